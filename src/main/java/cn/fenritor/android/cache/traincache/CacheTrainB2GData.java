/*
 * Holds train-booking state in one process-wide instance reached through getInstance, so screens
 * can set the chosen train, seat, order, endorse and violation flags, date bounds and chosen
 * passengers, and other screens can read them later without passing them along. Apart from
 * restoreDefaults, every method reads or writes a single field. isServiceTime starts true and the
 * other fields start as null or false until set. All callers share the same object, so a value set
 * by one screen stays until another overwrites it.
 */
package cn.fenritor.android.cache.traincache;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;

import java.util.ArrayList;

public class CacheTrainB2GData {
	/**
	 * Starts true, so the service-time check reads as open until setServiceTime(false) is called.
	 */
	private boolean isServiceTime = true;
	public static CacheTrainB2GData cacheData;

	private TrainCcdx trainCcdx;
	private TrainZwdx trainZwdx;
	private TrainOrder trainOrder;
	private boolean isEndorse;// 是否改签

	private boolean isChangeArrive;// 改签中搜索出所有的车

	private String maxChooseDay;
	private String minChooseDay;

	private String queryTime;

	private boolean isViolate;// 是否违规

	private ArrayList<Contact> currentChoosePerson;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private CacheTrainB2GData() {
	}

	/**
	 * Synchronized lazy creation: the first call builds the instance, and later calls from any
	 * thread get that same one.
	 */
	public static synchronized CacheTrainB2GData getInstance() {
		if (cacheData == null) {
			cacheData = new CacheTrainB2GData();
		}
		return cacheData;
	}

	/**
	 * Resets each filter group so that only its first child is chosen; for example, a group with
	 * children A, B, C ends with A true, B false and C false. A group with no children is left as
	 * it is. The outer list and each group's child list must be non-null, or size() throws.
	 */
	public void restoreDefaults(ArrayList<SCreenGroupItem> screenGroupJh) {
		SCreenGroupItem item;
		ScreenChildBase son;
		for (int i = 0; i < screenGroupJh.size(); i++) {
			item = screenGroupJh.get(i);
			ArrayList<ScreenChildBase> childata = item.getChildata();
			for (int j = 0; j < childata.size(); j++) {
				son = childata.get(j);
				if (j == 0) {
					son.setChoose(true);
				} else {
					son.setChoose(false);
				}
			}
		}
	}

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}

	public boolean isViolate() {
		return isViolate;
	}

	public void setViolate(boolean isViolate) {
		this.isViolate = isViolate;
	}

	public TrainCcdx getTrainCcdx() {
		return trainCcdx;
	}

	public void setTrainCcdx(TrainCcdx trainCcdx) {
		this.trainCcdx = trainCcdx;
	}

	public TrainZwdx getTrainZwdx() {
		return trainZwdx;
	}

	public void setTrainZwdx(TrainZwdx trainZwdx) {
		this.trainZwdx = trainZwdx;
	}

	public TrainOrder getTrainOrder() {
		return trainOrder;
	}

	public void setTrainOrder(TrainOrder trainOrder) {
		this.trainOrder = trainOrder;
	}

	public boolean isEndorse() {
		return isEndorse;
	}

	public void setEndorse(boolean isEndorse) {
		this.isEndorse = isEndorse;
	}

	public boolean isServiceTime() {
		return isServiceTime;
	}

	/**
	 * @category 是否在服务时间
	 */
	public void setServiceTime(boolean isServiceTime) {
		this.isServiceTime = isServiceTime;
	}

	public boolean isChangeArrive() {
		return isChangeArrive;
	}

	public void setChangeArrive(boolean isChangeArrive) {
		this.isChangeArrive = isChangeArrive;
	}

	public String getMaxChooseDay() {
		return maxChooseDay;
	}

	public void setMaxChooseDay(String maxChooseDay) {
		this.maxChooseDay = maxChooseDay;
	}

	public String getMinChooseDay() {
		return minChooseDay;
	}

	public void setMinChooseDay(String minChooseDay) {
		this.minChooseDay = minChooseDay;
	}

	public ArrayList<Contact> getCurrentChoosePerson() {
		return currentChoosePerson;
	}

	public void setCurrentChoosePerson(ArrayList<Contact> currentChoosePerson) {
		this.currentChoosePerson = currentChoosePerson;
	}

}
