/*
 * Callback that hands one ValidataWorktiemResponse to the implementer through onResult.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.response.ValidataWorktiemResponse;

/**
 * 重复出行判断
 */
public interface ValidataWorktiemInter {
	public void onResult(ValidataWorktiemResponse response);
}
