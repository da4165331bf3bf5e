/*
 * Maps wheel positions to consecutive integers: item i is minValue + i, the count is the length of
 * the inclusive span, and indexOf parses any object's string form back to an offset from minValue.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

/**
 * Wheel adapter for the whole numbers from minValue to maxValue, inclusive.
 */
@SuppressWarnings("rawtypes")
public class NumericWheelAdapter implements WheelAdapter {

    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        // An index outside 0..count-1 returns the integer 0 rather than null.
        return 0;
    }

    @Override
    public int getItemsCount() {
        // The max keeps a reversed range empty, e.g. min 5 and max 3 give 3 - 5 + 1 = -1, which
        // becomes 0.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public int indexOf(Object o) {
        try {
            // The result is not range-checked: "15" with minValue 1 gives 14 even when maxValue is
            // 12.
            return Integer.parseInt(String.valueOf(o)) - minValue;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
