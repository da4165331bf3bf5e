/*
 * Reply that adds five string fields, sfysp, sptime, spfsmc, spztmc and spyj, to BaseResponse. It
 * only stores them and exposes getters and setters, with no checks or conversion.
 */
package cn.fenritor.android.commonly.response;

//判断工作时间
public class ValidataWorktiemResponse extends BaseResponse{
	private String sfysp;

	private String sptime;
	
	private String spfsmc;
	
	private String spztmc;
	
	private String spyj;

	public String getSfysp() {
		return sfysp;
	}

	public void setSfysp(String sfysp) {
		this.sfysp = sfysp;
	}

	public String getSptime() {
		return sptime;
	}

	public void setSptime(String sptime) {
		this.sptime = sptime;
	}

	public String getSpfsmc() {
		return spfsmc;
	}

	public void setSpfsmc(String spfsmc) {
		this.spfsmc = spfsmc;
	}

	public String getSpztmc() {
		return spztmc;
	}

	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}

	public String getSpyj() {
		return spyj;
	}

	public void setSpyj(String spyj) {
		this.spyj = spyj;
	}

}
