/*
 * Groups contact entries under one sort letter by passing both straight to PinLetterBaseEntity.
 */
package cn.fenritor.android.commonly.entity;

import java.util.List;

public class ContactGroupData extends PinLetterBaseEntity{

	public ContactGroupData(String sortLetters, List<? extends PinLetterBaseItemEntity> pinLetterBaseItemEntity) {
		super(sortLetters, pinLetterBaseItemEntity);
	}
}
