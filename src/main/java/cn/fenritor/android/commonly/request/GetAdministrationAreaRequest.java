/*
 * Adds three caller-set strings, csxgsj, xzqxgsj and sfsc, to the base request; none has a
 * default, so unset ones stay null and are omitted from the XML.
 */
package cn.fenritor.android.commonly.request;

public class GetAdministrationAreaRequest extends BaseRequest{
	private String csxgsj;
	private String xzqxgsj;
	private String sfsc;
	
	public String getXzqxgsj() {
		return xzqxgsj;
	}

	public void setXzqxgsj(String xzqxgsj) {
		this.xzqxgsj = xzqxgsj;
	}

	public String getCsxgsj() {
		return csxgsj;
	}

	public void setCsxgsj(String csxgsj) {
		this.csxgsj = csxgsj;
	}

	public String getSfsc() {
		return sfsc;
	}

	public void setSfsc(String sfsc) {
		this.sfsc = sfsc;
	}
}
