package cn.fenritor.android.libary.customview.wheel.model;

/**
 * Items shown in a picker supply their own display text through this method.
 */
public interface IPickerViewData {

    /**
     * PickerView will call this method to get text
     * Any object implement this interface will called this method to show items.
     *
     * @return text
     */
    String getPickerViewText();
}
