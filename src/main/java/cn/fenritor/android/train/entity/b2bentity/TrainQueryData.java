/*
 * Gathers the inputs of a train search into one Serializable object that can be passed along
 * whole: departure and arrival cities, the departure date as a string, and the chosen passengers.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainQueryData implements Serializable{

	private CityContent startCity;//出发城市
	private CityContent endCity;//到达城市
	private String cfrq;//出发日期
	private ArrayList<Contact> choosePerson;//乘车人
	public CityContent getStartCity() {
		return startCity;
	}
	public void setStartCity(CityContent startCity) {
		this.startCity = startCity;
	}
	public CityContent getEndCity() {
		return endCity;
	}
	public void setEndCity(CityContent endCity) {
		this.endCity = endCity;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes passengers
	 * changes this object's state.
	 */
	public ArrayList<Contact> getChoosePerson() {
		return choosePerson;
	}
	public void setChoosePerson(ArrayList<Contact> choosePerson) {
		this.choosePerson = choosePerson;
	}
	
	
}
