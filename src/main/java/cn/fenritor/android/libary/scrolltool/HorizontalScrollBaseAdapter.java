package cn.fenritor.android.libary.scrolltool;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Feeds a HorizontalScrollToolButtom: the menu titles and, for each, the fragment shown as its
 * page; told when the shown page changes.
 */
public abstract class HorizontalScrollBaseAdapter {

    private HorizontalScrollToolButtom horizontalScrollMenu;

    public abstract List<String> getMenuItems();

    public abstract List<Fragment> getContentFragments();

    public abstract void onPageChanged(Fragment fragment, int position);

    public void setHorizontalScrollMenu(HorizontalScrollToolButtom horizontalScrollMenu) {
        this.horizontalScrollMenu = horizontalScrollMenu;
    }

    /** Number of pages. */
    public int getCount() {
        List<Fragment> fragments = getContentFragments();
        return fragments == null ? 0 : fragments.size();
    }

    /** The page fragment at position, or null when there is none. */
    public Fragment getFragment(int position) {
        List<Fragment> fragments = getContentFragments();
        if (fragments != null && position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }
}
