/*
 * Holds the city and area found near a location, and can turn the area into a HotelPoi.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.HotelPoi;

public class NearLocationResponse  extends BaseResponse
{
	private static final long serialVersionUID = 1L;
	private String cid;//城市代码
	private String cnm;//城市名称
	private String arn;//区域名称
	private String add;//附近的地名
	
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCnm() {
		return cnm;
	}
	public void setCnm(String cnm) {
		this.cnm = cnm;
	}
	
	public String getArn() {
		return arn;
	}
	public void setArn(String arn) {
		this.arn = arn;
	}
	public String getAdd() {
		return add;
	}
	public void setAdd(String add) {
		this.add = add;
	}
	
	/**
	 * Sets the HotelPoi name to arn, lon to x and lat to y, so x must be the longitude. The fields
	 * cid, cnm and add are not copied. For example, x=116.4 and y=39.9 give lon "116.4" and lat
	 * "39.9".
	 */
	public HotelPoi changToPOI(double x,double y){
		HotelPoi poiInfo=new HotelPoi();
		poiInfo.setPnm(arn);
		poiInfo.setLon(String.valueOf(x));
		poiInfo.setLat(String.valueOf(y));
		return poiInfo;
	}
}
