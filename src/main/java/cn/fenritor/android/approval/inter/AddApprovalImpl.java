/*
 * Callback passing a first-time flag and a list of selected contacts.
 */
package cn.fenritor.android.approval.inter;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.util.ArrayList;

public interface AddApprovalImpl {
    void isFirst(boolean first, ArrayList<Contact> selectedList);
}
