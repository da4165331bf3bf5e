package cn.fenritor.android.libary.customview.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Honeycomb of hexagon cells for the home menu: rows of three and two cells alternate, the short
 * rows shifted by half a cell, and each row tucks a quarter cell into the row above. Every cell
 * added is also listed in ViewListHelper, where the cells find each other while being dragged.
 */
public class SexangleViewGroup extends ViewGroup {

    /** The cells of the menu in menu order, shared by the cells for drag and drop. */
    public static class ViewListHelper {
        private static ViewListHelper instance;
        public final List<SexangleImageView> viewList = new ArrayList<SexangleImageView>();

        public static synchronized ViewListHelper getInstance() {
            if (instance == null) {
                instance = new ViewListHelper();
            }
            return instance;
        }
    }

    private static final int LONG_ROW = 3;

    public SexangleViewGroup(Context context) {
        super(context);
    }

    public SexangleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof SexangleImageView) {
            List<SexangleImageView> list = ViewListHelper.getInstance().viewList;
            if (!list.contains(child)) {
                list.add((SexangleImageView) child);
            }
        }
    }

    /** Width of one cell: a third of the group. */
    private int cellWidth(int width) {
        return (width - getPaddingLeft() - getPaddingRight()) / LONG_ROW;
    }

    /** A pointy-top hexagon is 2/sqrt(3) times as tall as it is wide. */
    private int cellHeight(int cellWidth) {
        return (int) (cellWidth * 2 / Math.sqrt(3));
    }

    /** Row and column of the cell at index: rows hold 3, 2, 3, 2 ... cells. */
    private int[] rowAndColumn(int index) {
        int row = 0;
        int remaining = index;
        while (true) {
            int inRow = row % 2 == 0 ? LONG_ROW : LONG_ROW - 1;
            if (remaining < inRow) {
                return new int[]{row, remaining};
            }
            remaining -= inRow;
            row++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cw = cellWidth(width);
        int ch = cellHeight(cw);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
        int rows = count == 0 ? 0 : rowAndColumn(count - 1)[0] + 1;
        int height = rows == 0 ? 0 : ch + (rows - 1) * ch * 3 / 4;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cw = cellWidth(r - l);
        int ch = cellHeight(cw);
        for (int i = 0; i < getChildCount(); i++) {
            int[] rc = rowAndColumn(i);
            int left = getPaddingLeft() + rc[1] * cw + (rc[0] % 2 == 1 ? cw / 2 : 0);
            int top = getPaddingTop() + rc[0] * ch * 3 / 4;
            getChildAt(i).layout(left, top, left + cw, top + ch);
        }
    }
}
