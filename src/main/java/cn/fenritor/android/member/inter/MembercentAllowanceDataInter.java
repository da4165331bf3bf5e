package cn.fenritor.android.member.inter;

/**
 * Dates, type and value arrive as strings; implementers parse and validate them.
 */
public interface MembercentAllowanceDataInter {
	/**
	 * 刷新补贴数据
	 * @param beginDate
	 * @param endDate
	 * @param allowanceType
	 * @param allowanceValue
	 */
	void refreshAllowanceInfos(String beginDate, String endDate, String allowanceType, String allowanceValue);

}
