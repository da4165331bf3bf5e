/*
 * Callback that hands a list of Contact entries to the implementer through ChooseSprContacts.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.util.List;

/**
 *
 * 选择申请人返回Contact实体类接口
 * 
 */
public interface QuerySprDialogInter {

	public void ChooseSprContacts(List<Contact> contacts);
}
