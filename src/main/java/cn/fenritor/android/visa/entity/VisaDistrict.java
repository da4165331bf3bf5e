package cn.fenritor.android.visa.entity;

public class VisaDistrict {
	/**
	 * The value is stored as a String, and the codes listed below are not checked here.
	 */
	private String lqhf;
//1.江苏 2.广东 3:重庆 4.北京 5.上海 
	public String getLqhf() {
		return lqhf;
	}

	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
	}

}
