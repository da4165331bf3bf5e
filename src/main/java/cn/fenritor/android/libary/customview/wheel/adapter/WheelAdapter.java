package cn.fenritor.android.libary.customview.wheel.adapter;

/**
 * Wheel adapter.
 */
public interface WheelAdapter<T> {
    
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     * @param index the item index
     * @return the wheel item text or null
     */
    public T getItem(int index);
    /**
     * Gets a wheel item position by param.
     * @param o a wheel item 
     * @return the item index in wheel
     */
    public int indexOf(T o);
}
