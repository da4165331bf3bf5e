/*
 * Empty BaseFragment subclass that adds no behavior of its own.
 */
package cn.fenritor.android.travel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TravelCustommadeCompanyFragment extends BaseFragment {
}
