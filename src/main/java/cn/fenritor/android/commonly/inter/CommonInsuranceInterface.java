/*
 * Two callbacks with no result: one takes a processType string, the other takes no arguments.
 */
package cn.fenritor.android.commonly.inter;

public interface CommonInsuranceInterface {
	public void refreshTitleViewShow(String processType);
	public void refreshChooseContacts();
}
