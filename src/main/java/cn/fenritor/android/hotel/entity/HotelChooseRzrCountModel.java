/*
 * Holds guest-selection counts read through HotelCacheSearch, with a child-age list that starts
 * null. Because it implements Serializable, every object held in its fields, including
 * ChildrenChooseAge items, must be serializable for an instance to be written out.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelChooseRzrCountModel implements Serializable {

	/** 房间数量 默认是1 */
	private int roomchooseCount = 1;
	/** 人数默认是1 */
	private int peoplechooseCount = 1;
	/** 儿童年龄 */
	private ArrayList<ChildrenChooseAge> childrenChooseAges;
	/**
	 * No setter here links choosecount to the other counts or rejects negatives, so callers keep
	 * them consistent.
	 */
	private int choosecount = 0;

	public int getRoomchooseCount() {
		return roomchooseCount;
	}

	public void setRoomchooseCount(int roomchooseCount) {
		this.roomchooseCount = roomchooseCount;
	}

	public int getPeoplechooseCount() {
		return peoplechooseCount;
	}

	public void setPeoplechooseCount(int peoplechooseCount) {
		this.peoplechooseCount = peoplechooseCount;
	}

	public ArrayList<ChildrenChooseAge> getChildrenChooseAges() {
		return childrenChooseAges;
	}

	public void setChildrenChooseAges(ArrayList<ChildrenChooseAge> childrenChooseAges) {
		this.childrenChooseAges = childrenChooseAges;
	}

	public int getChoosecount() {
		return choosecount;
	}

	public void setChoosecount(int choosecount) {
		this.choosecount = choosecount;
	}

}
