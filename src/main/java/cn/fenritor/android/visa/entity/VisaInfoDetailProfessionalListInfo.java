/*
 * Serializable group named by rqfl and rqmc that owns a zljh list of
 * VisaInfoDetailProfessionalMaterial. It also has a private ischeck flag, false until setIscheck
 * runs, and the flag is read through ischeck().
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

public class VisaInfoDetailProfessionalListInfo implements Serializable{
	private String rqfl;
	private String rqmc;
	private boolean ischeck;
	/**
	 * The list and its entries are both Serializable, so the whole group can be serialized
	 * together.
	 */
	private List<VisaInfoDetailProfessionalMaterial> zljh;
	public boolean ischeck() {
		return ischeck;
	}
	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
	public String getRqfl() {
		return rqfl;
	}
	public void setRqfl(String rqfl) {
		this.rqfl = rqfl;
	}
	public String getRqmc() {
		return rqmc;
	}
	public void setRqmc(String rqmc) {
		this.rqmc = rqmc;
	}
	public List<VisaInfoDetailProfessionalMaterial> getZljh() {
		return zljh;
	}
	public void setZljh(List<VisaInfoDetailProfessionalMaterial> zljh) {
		this.zljh = zljh;
	}
	
}
