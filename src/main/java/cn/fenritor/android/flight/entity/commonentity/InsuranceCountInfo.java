/*
 * Pairs an int count with a chosen flag; a new instance has count 0 and ischoosed false until the
 * setters are called.
 */
package cn.fenritor.android.flight.entity.commonentity;

public class InsuranceCountInfo {
	private int count;
	private boolean ischoosed;
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public boolean isIschoosed() {
		return ischoosed;
	}
	public void setIschoosed(boolean ischoosed) {
		this.ischoosed = ischoosed;
	}
	
}
