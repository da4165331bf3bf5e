package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * One picture of a room type in the price confirmation (tp); nothing reads its fields on this side.
 */
public class CGxdqrfxlbtpinfodetail implements Serializable {
	private static final long serialVersionUID = 1L;
}
