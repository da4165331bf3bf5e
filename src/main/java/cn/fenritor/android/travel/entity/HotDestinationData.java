/*
 * Thin subclass that passes a letters string and an item list straight to PinLetterBaseEntity's
 * constructor and adds nothing else.
 */
package cn.fenritor.android.travel.entity;

import cn.fenritor.android.commonly.entity.PinLetterBaseEntity;
import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;

import java.util.List;

public class HotDestinationData extends PinLetterBaseEntity {

    public HotDestinationData(String letters, List<? extends PinLetterBaseItemEntity> itemList) {
        super(letters, itemList);
    }
}
