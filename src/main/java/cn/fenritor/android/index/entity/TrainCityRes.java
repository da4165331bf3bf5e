/*
 * Serializable bean for train city data with five string fields. Two converters copy tcd, tnm and
 * ten into a new TrainCity or TrainHotCity object.
 */
package cn.fenritor.android.index.entity;

import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainHotCity;

import java.io.Serializable;

public class TrainCityRes implements Serializable {
	/**
	 * With an explicit version, the runtime does not derive one from the class shape. Field
	 * changes that Java serialization tolerates then do not invalidate older serialized data.
	 */
	private static final long serialVersionUID = 1L;
	private String tcd;
	private String tnm;
	private String ten;
    private String tst;
	private String tsf;

	public String getTcd() {
		return tcd;
	}

	public void setTcd(String tcd) {
		this.tcd = tcd;
	}

	public String getTnm() {
		return tnm;
	}

	public void setTnm(String tnm) {
		this.tnm = tnm;
	}

	public String getTen() {
		return ten;
	}

	public void setTen(String ten) {
		this.ten = ten;
	}

	public String getTst() {
		return tst;
	}

	public void setTst(String tst) {
		this.tst = tst;
	}

	public String getTsf() {
		return tsf;
	}

	public void setTsf(String tsf) {
		this.tsf = tsf;
	}

    /**
     * Builds a fresh TrainCity on each call from tcd, tnm and ten only. tst and tsf are not
     * carried over, and null fields are handed to the setters as they are.
     */
    public TrainCity changeTo(){
        TrainCity city = new TrainCity();
        city.setTrainCode(tcd);
        city.setTrainName(tnm);
        city.setTraineName(ten);
        return city;
    }

    /**
     * Performs the same three-field copy as changeTo but into a TrainHotCity, so the two results
     * differ only in type.
     */
    public TrainHotCity changeToHot(){
        TrainHotCity hotCity = new TrainHotCity();
        hotCity.setTrainCode(tcd);
        hotCity.setTrainName(tnm);
        hotCity.setTraineName(ten);
        return hotCity;
    }
}
