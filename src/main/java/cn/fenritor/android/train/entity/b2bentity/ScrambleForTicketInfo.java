/*
 * Serializable holder that bundles three lists (TrainZwdx items, date strings and TrainCcdx items)
 * with a default TrainZwdx, a String and a TrainGrabTicketSelect. The accessors store and return
 * the references they are given. A caller that edits a list it got from or passed to this object
 * therefore also changes the list held here.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.ArrayList;

public class ScrambleForTicketInfo implements Serializable{
	/**
	 * These three fields have package access, so classes in this package can read or replace them
	 * without going through the accessors.
	 */
	ArrayList<TrainZwdx> result;
	ArrayList<String> chooseDate;
	ArrayList<TrainCcdx> chooseList;
	private TrainZwdx defaultChooseZw;
	private String grabTicketWay;
	private TrainGrabTicketSelect grabTicketSpeed;
	
	
	public TrainGrabTicketSelect getGrabTicketSpeed() {
		return grabTicketSpeed;
	}
	public void setGrabTicketSpeed(TrainGrabTicketSelect grabTicketSpeed) {
		this.grabTicketSpeed = grabTicketSpeed;
	}
	public String getGrabTicketWay() {
		return grabTicketWay;
	}
	public void setGrabTicketWay(String grabTicketWay) {
		this.grabTicketWay = grabTicketWay;
	}
	public ArrayList<TrainZwdx> getResult() {
		return result;
	}
	public void setResult(ArrayList<TrainZwdx> result) {
		this.result = result;
	}
	public ArrayList<String> getChooseDate() {
		return chooseDate;
	}
	public void setChooseDate(ArrayList<String> chooseDate) {
		this.chooseDate = chooseDate;
	}
	public ArrayList<TrainCcdx> getChooseList() {
		return chooseList;
	}
	public void setChooseList(ArrayList<TrainCcdx> chooseList) {
		this.chooseList = chooseList;
	}
	public TrainZwdx getDefaultChooseZw() {
		return defaultChooseZw;
	}
	public void setDefaultChooseZw(TrainZwdx defaultChooseZw) {
		this.defaultChooseZw = defaultChooseZw;
	}
	
}
