package cn.fenritor.android.commonly.inter;

/**
 * 刷新新增审批列表
 * 
 */
public interface CommonApprovaInter {
	/**
	 * 刷新数据
	 */
	public void refreshData(boolean show,String xjh,String yycj);
}
