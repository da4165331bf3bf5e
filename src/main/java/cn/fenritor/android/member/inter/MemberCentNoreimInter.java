package cn.fenritor.android.member.inter;

import cn.fenritor.android.member.entity.MemberCentDebetListinfos;

import java.util.List;

/**
 * 改变选中的结算单
 */
public interface MemberCentNoreimInter {
	
	/**
	 * 改变选中的费用结算单列表数据
	 * @param checkedDatas
	 */
	void refreshMembercentNoreimCheckedInter(List<MemberCentDebetListinfos> checkedDatas);

}
