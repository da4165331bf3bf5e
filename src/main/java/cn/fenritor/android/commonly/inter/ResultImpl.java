/*
 * Callback reporting a single success flag through onResult.
 */
package cn.fenritor.android.commonly.inter;

public interface ResultImpl {
     public void onResult(boolean isSucess);
}
