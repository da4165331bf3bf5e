/*
 * Plain bean of five String fields with paired accessors and no logic. Because it does not
 * implement Serializable, Java serialization of it throws NotSerializableException.
 */
package cn.fenritor.android.visa.entity;

public class VisaFillinfoDistributionInfos {
	private String psfs;
	private String psdz;
	private String psf;
	private String lxr;
	private String lxdh;
	public String getPsfs() {
		return psfs;
	}
	public void setPsfs(String psfs) {
		this.psfs = psfs;
	}
	public String getPsdz() {
		return psdz;
	}
	public void setPsdz(String psdz) {
		this.psdz = psdz;
	}
	public String getPsf() {
		return psf;
	}
	public void setPsf(String psf) {
		this.psf = psf;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	
}
