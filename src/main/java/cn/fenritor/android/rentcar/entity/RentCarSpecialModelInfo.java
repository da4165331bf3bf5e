package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A special-car model group and the offers of its suppliers; zdygje is the lowest estimated fare
 * among them.
 */
public class RentCarSpecialModelInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cxzbh;// 车型组编号
	private String cxzmc;// 车型组名称
	private String cxtp;// 车型图片
	private double zdygje;// 最低预估金额
	private ArrayList<RentCarSpecialModelDetails> gysjh;// 供应商集合

	public String getCxzbh() {
		return cxzbh;
	}

	public void setCxzbh(String cxzbh) {
		this.cxzbh = cxzbh;
	}

	public String getCxzmc() {
		return cxzmc;
	}

	public void setCxzmc(String cxzmc) {
		this.cxzmc = cxzmc;
	}

	public String getCxtp() {
		return cxtp;
	}

	public void setCxtp(String cxtp) {
		this.cxtp = cxtp;
	}

	public double getZdygje() {
		return zdygje;
	}

	public void setZdygje(double zdygje) {
		this.zdygje = zdygje;
	}

	public ArrayList<RentCarSpecialModelDetails> getGysjh() {
		return gysjh;
	}

	public void setGysjh(ArrayList<RentCarSpecialModelDetails> gysjh) {
		this.gysjh = gysjh;
	}
}
