/*
 * Callback contract handing a single Contact to the implementer's execute method.
 */
package cn.fenritor.android.train.prot.b2gprot;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

public interface AddChildInterface {
    void execute(Contact contact);
}
