/*
 * Callback handing one sqdh string to its implementer.
 */
package cn.fenritor.android.approval.inter;

public interface ApplyNumImpl {
	public void getSqdh(String sqdh);
}
