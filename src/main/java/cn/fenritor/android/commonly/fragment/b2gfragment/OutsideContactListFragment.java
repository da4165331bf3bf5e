/*
 * An empty fragment subclass with no views or behaviour of its own.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class OutsideContactListFragment extends BaseFragment {

}
