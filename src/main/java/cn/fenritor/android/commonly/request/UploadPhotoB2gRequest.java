/*
 * Sends a list of UploadPhotoinfos entries as wjjh alongside the base fields.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.approval.entity.UploadPhotoinfos;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class UploadPhotoB2gRequest extends BaseRequest{
	private List<UploadPhotoinfos> wjjh;

	public List<UploadPhotoinfos> getWjjh() {
		return wjjh;
	}

	public void setWjjh(List<UploadPhotoinfos> wjjh) {
		this.wjjh = wjjh;
	}
	/**
	 * Replaces the base serializer so entries are aliased as wjdx and the root as request, using
	 * default XStream settings.
	 */
	@Override
	public String toXML() {
		XStream xstream = new XStream();
		xstream.alias("wjdx", UploadPhotoinfos.class);
		xstream.alias("request", UploadPhotoB2gRequest.class);
		return xstream.toXML(this);
	}
	
}
