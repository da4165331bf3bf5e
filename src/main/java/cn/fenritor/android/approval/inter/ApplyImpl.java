/*
 * Callback reporting a single boolean through isSuccess.
 */
package cn.fenritor.android.approval.inter;

public interface ApplyImpl {
	public void isSuccess(boolean istrue);
}
