package cn.fenritor.android.ticket.inter;

/**
 *   *     滚动到底部监听器
 *   */
public interface OnBottomListener{
	/**
	 * 要求的操作 ：滚动到底部
	 */
    public void onBottom();
}
