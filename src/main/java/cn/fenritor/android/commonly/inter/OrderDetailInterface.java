/*
 * Two callbacks: refreshViewRequest with no arguments, and one that receives a
 * CommonSendApproveInterface instance.
 */
package cn.fenritor.android.commonly.inter;

public interface OrderDetailInterface {
	public void refreshViewRequest();
	public void refreshCommonSendApproveInterface(CommonSendApproveInterface commonSendApproveInterface);
}
