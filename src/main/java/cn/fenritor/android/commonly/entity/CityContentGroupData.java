/*
 * Groups city items under one letter, passing both straight to PinLetterBaseEntity without adding
 * any state of its own.
 */
package cn.fenritor.android.commonly.entity;

import java.util.List;

public class CityContentGroupData extends PinLetterBaseEntity {

    public CityContentGroupData(String letter, List<? extends PinLetterBaseItemEntity> itemEntityList) {
        super(letter, itemEntityList);
    }

}
