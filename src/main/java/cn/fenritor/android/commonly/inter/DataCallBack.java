/*
 * Single callback that hands one String message to the implementer.
 */
package cn.fenritor.android.commonly.inter;

public interface DataCallBack {
	public void execute(String message);
}
