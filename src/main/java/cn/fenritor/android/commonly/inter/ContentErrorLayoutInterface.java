/*
 * Single no-argument callback, doButtonOnclick, that passes nothing back to the caller.
 */
package cn.fenritor.android.commonly.inter;

public interface ContentErrorLayoutInterface {
	public void doButtonOnclick();
}
