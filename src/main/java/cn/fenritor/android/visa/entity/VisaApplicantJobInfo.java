/*
 * Serializable node that ties the jtc and jtn values to the list of VisaNecessaryDataInfo docs
 * that applies to them. It can be built empty and filled by setters, or filled all at once by the
 * three-argument constructor.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

public class VisaApplicantJobInfo implements Serializable{
	private String jtc;//一级节点
	private String jtn;//二级节点，表明某种旅行人类型的信息
	private List<VisaNecessaryDataInfo> docs;//申请条件
	
	public VisaApplicantJobInfo() {
	}
	/**
	 * Stores the given list reference as it is, so later changes to the caller's list show through
	 * getDocs; null is accepted and stored.
	 */
	public VisaApplicantJobInfo(String jtc, String jtn,
			List<VisaNecessaryDataInfo> docs) {
		super();
		this.jtc = jtc;
		this.jtn = jtn;
		this.docs = docs;
	}
	public String getJtc() {
		return jtc;
	}
	public void setJtc(String jtc) {
		this.jtc = jtc;
	}
	public String getJtn() {
		return jtn;
	}
	public void setJtn(String jtn) {
		this.jtn = jtn;
	}
	public List<VisaNecessaryDataInfo> getDocs() {
		return docs;
	}
	public void setDocs(List<VisaNecessaryDataInfo> docs) {
		this.docs = docs;
	}
	
}
