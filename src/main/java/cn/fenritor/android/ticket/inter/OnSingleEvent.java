/*
 * Callback interface with a single no-argument action, execute().
 */
package cn.fenritor.android.ticket.inter;

public interface OnSingleEvent {
	public void execute();
}
