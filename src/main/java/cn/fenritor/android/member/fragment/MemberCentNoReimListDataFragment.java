/*
 * Defines an empty fragment that only inherits BaseFragment behaviour.
 */
package cn.fenritor.android.member.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class MemberCentNoReimListDataFragment extends BaseFragment{
}
