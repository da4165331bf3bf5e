package cn.fenritor.android.member.inter;

import cn.fenritor.android.member.entity.MemberCentSumaryinfos;

import java.util.List;

/**
 * 未关闭费用结算单选中和删除结算单监听
 */
public interface MemberCentSettlementOrderInter {
	
	/**
	 * 刷新选中的费用结算单列表数据
	 * @param checkedDatas
	 */
	void refreshcheckedmembercentsettlementorder(List<MemberCentSumaryinfos> checkedDatas);
	
	/**
	 * 删除未关闭结算单列表数据
	 * @param memberCentSumaryinfos
	 */
	void deletemembercentsettlementorder(MemberCentSumaryinfos memberCentSumaryinfos);

}
