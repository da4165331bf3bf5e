/*
 * Holder class that only nests the RefreshFragmentHeight callback, which takes a position and a
 * height.
 */
package cn.fenritor.android.commonly.inter;

public class ViewPagerInter {
	/*
	 * 动态修改viewpager高度时候的回调函数
	 */
	public interface RefreshFragmentHeight {
		public void refreshHeight(int position, int height);
	}
}
