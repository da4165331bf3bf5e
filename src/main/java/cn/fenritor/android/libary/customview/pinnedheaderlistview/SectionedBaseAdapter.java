/*
 * Lays out a sectioned list in which each section takes one header row followed by its item rows.
 * Example: two sections holding 2 and 3 items give 7 rows: header 0 at position 0, items at 1 and
 * 2, header 1 at 3, items at 4 to 6. Subclasses supply the section and item counts, item data and
 * views, and the final list methods translate positions to (section, index in section) before
 * calling them. The counts and some lookups are cached, so a subclass must call
 * notifyDataSetChanged or notifyDataSetInvalidated whenever its sections change.
 */
package cn.fenritor.android.libary.customview.pinnedheaderlistview;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter for a list made of sections: each section is one header row followed by its item rows.
 * Subclasses describe sections and items; this class maps list positions to (section, item).
 */
public abstract class SectionedBaseAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedHeaderAdapter {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 0;

    /** First list position of each section (its header row). */
    private final SparseArray<Integer> sectionPositionCache = new SparseArray<Integer>();
    /** Section of each list position. */
    private final SparseArray<Integer> sectionCache = new SparseArray<Integer>();
    /** Item count of each section. */
    private final SparseArray<Integer> sectionCountCache = new SparseArray<Integer>();
    /**
     * -1 means not yet computed; 0 is a valid cached value for an empty adapter.
     */
    private int count = -1;
    private int sectionCount = -1;

    @Override
    public void notifyDataSetChanged() {
        // The caches are cleared before observers are told, so when the list queries again it sees
        // the new counts.
        clearCaches();
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        clearCaches();
        super.notifyDataSetInvalidated();
    }

    private void clearCaches() {
        sectionCache.clear();
        sectionPositionCache.clear();
        sectionCountCache.clear();
        count = -1;
        sectionCount = -1;
    }

    @Override
    public final int getCount() {
        if (count >= 0) {
            return count;
        }
        int total = 0;
        // Each section adds its item count plus one for its header; the counts (2, 3) give (2+1) +
        // (3+1) = 7.
        for (int i = 0; i < internalGetSectionCount(); i++) {
            total += internalGetCountForSection(i);
            total++; // the header row
        }
        count = total;
        return total;
    }

    @Override
    public final Object getItem(int position) {
        // For a header row the index in the section is -1, and that is what the subclass receives.
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
        }
        return getItemView(getSectionForPosition(position), getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        if (isSectionHeader(position)) {
            // Header types are numbered after all item types. With one item type and header type
            // 0, a header row reports type 1, and getViewTypeCount is 2.
            return getItemViewTypeCount() + getSectionHeaderViewType(getSectionForPosition(position));
        }
        return getItemViewType(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final int getViewTypeCount() {
        return getItemViewTypeCount() + getSectionHeaderViewTypeCount();
    }

    @Override
    public final int getSectionForPosition(int position) {
        // The cache holds only positions that fell inside a section.
        Integer cachedSection = sectionCache.get(position);
        if (cachedSection != null) {
            return cachedSection;
        }
        int sectionStart = 0;
        for (int i = 0; i < internalGetSectionCount(); i++) {
            int sectionCount = internalGetCountForSection(i);
            // The end is exclusive and includes the header row. For the sections (2, 3), section 0
            // covers positions 0 to 2 and section 1 covers 3 to 6.
            int sectionEnd = sectionStart + sectionCount + 1;
            if (position >= sectionStart && position < sectionEnd) {
                sectionCache.put(position, i);
                return i;
            }
            sectionStart = sectionEnd;
        }
        // A position past the last section maps to section 0 and is not cached.
        return 0;
    }

    /** Index of the item inside its section; -1 for the header row. */
    public int getPositionInSectionForPosition(int position) {
        int sectionStart = 0;
        for (int i = 0; i < internalGetSectionCount(); i++) {
            int sectionCount = internalGetCountForSection(i);
            int sectionEnd = sectionStart + sectionCount + 1;
            if (position >= sectionStart && position < sectionEnd) {
                return position - sectionStart - 1;
            }
            sectionStart = sectionEnd;
        }
        // A position past the last section gives 0.
        return 0;
    }

    @Override
    public final boolean isSectionHeader(int position) {
        int sectionStart = 0;
        for (int i = 0; i < internalGetSectionCount(); i++) {
            // Header rows sit exactly at each section's start, so the scan stops at a match or
            // once it has passed the position.
            if (position == sectionStart) {
                return true;
            } else if (position < sectionStart) {
                return false;
            }
            sectionStart += internalGetCountForSection(i) + 1;
        }
        return false;
    }

    /** List position of the header row of section. */
    public int getPositionForSection(int section) {
        Integer cached = sectionPositionCache.get(section);
        if (cached != null) {
            return cached;
        }
        int position = 0;
        for (int i = 0; i < section && i < internalGetSectionCount(); i++) {
            position += internalGetCountForSection(i) + 1;
        }
        sectionPositionCache.put(section, position);
        return position;
    }

    public int getItemViewType(int section, int position) {
        return ITEM_VIEW_TYPE;
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    @Override
    public int getSectionHeaderViewType(int section) {
        return HEADER_VIEW_TYPE;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    @Override
    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /**
     * Asks the subclass only once per section until the caches are cleared.
     */
    private int internalGetCountForSection(int section) {
        Integer cachedSectionCount = sectionCountCache.get(section);
        if (cachedSectionCount != null) {
            return cachedSectionCount;
        }
        int sectionCount = getCountForSection(section);
        sectionCountCache.put(section, sectionCount);
        return sectionCount;
    }

    private int internalGetSectionCount() {
        if (sectionCount >= 0) {
            return sectionCount;
        }
        sectionCount = getSectionCount();
        return sectionCount;
    }
}
