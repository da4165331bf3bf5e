/*
 * Callback pair for an email prompt: confirm receives the entered text, cancle takes nothing.
 */
package cn.fenritor.android.checkin.inter;

public interface CommonInputEmailInterface {
	void confirm(String email);
	void cancle();
}
