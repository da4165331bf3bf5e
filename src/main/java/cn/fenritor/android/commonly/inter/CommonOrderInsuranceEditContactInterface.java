/*
 * Callback that hands one Contact to the implementer's refreshEditontact.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

public interface CommonOrderInsuranceEditContactInterface {
	public void refreshEditontact(Contact contact);
}
