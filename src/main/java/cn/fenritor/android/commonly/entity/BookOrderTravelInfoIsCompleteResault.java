/*
 * Bundles an int type, an int index and a Contact, with both ints starting at 0 and the contact at
 * null until set.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.io.Serializable;

public class BookOrderTravelInfoIsCompleteResault implements Serializable {
	private int type;
	private int index;
	private Contact contact;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

}
