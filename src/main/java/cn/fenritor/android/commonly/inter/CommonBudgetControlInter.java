package cn.fenritor.android.commonly.inter;

/**
 * 预算控制执行回调
 */
public interface CommonBudgetControlInter {
	/**
	 * 返回是否可以继续进行
	 */
	public void controlResult(boolean isContinue,boolean yszxtjsp,boolean jzsq);
}
