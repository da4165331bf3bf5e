/*
 * Callback reporting a single boolean through isDownLoadSuccess.
 */
package cn.fenritor.android.approval.inter;

public interface DownSuccessImpl {
	public void isDownLoadSuccess(boolean istrue);
}
