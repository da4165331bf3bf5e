package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * Serializable passenger; the field comments give the wire name, type and whether it is required.
 */
public class Visitor implements Serializable{

	/**
	 *    乘客姓		pan 	 	string 	        是
	 */
	private String pan;
	
	/**
	 * 		乘客名		pat 	 	string 	        是
	 */
	private String pat;
	
	/**
	 * 		乘客身份		piy 	 	string 	        是
	 */
	private String piy;
	
	/**
	 *乘客性别		sex 	 	string 	        是	    M：男 ,F：女
	 */
	private String sex;
	
	/**
	 *乘客电话		phn 	 	string 	        否	
	 */
	private String phn;
	
	/**
	 * 主键		id 	 	 	String 	        否
	 */
	private String id;

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getPat() {
		return pat;
	}

	public void setPat(String pat) {
		this.pat = pat;
	}

	public String getPiy() {
		return piy;
	}

	public void setPiy(String piy) {
		this.piy = piy;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhn() {
		return phn;
	}

	public void setPhn(String phn) {
		this.phn = phn;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
