/*
 * Holds the expense detail lists of one approval application, grouped by kind, plus a string rcrq,
 * and gives a deeper copy through clone(). clone() first takes Object.clone()'s field-by-field
 * copy, then swaps in five fresh lists built by the private copy helpers. Each helper clones its
 * list element by element. The helpers are called on this, not on the copy, so they read the
 * original's lists. Getters and setters pass list references through unchanged, so a caller
 * editing a returned list edits this object.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TravalAndApprovalAddApplyPriceTypeModel implements Serializable,Cloneable{
	@Override
	public TravalAndApprovalAddApplyPriceTypeModel clone() throws CloneNotSupportedException {
		// Object.clone() copies every field by reference, so at this point copy and original share
		// all lists. rcrq, zdxcjh and displayXcjh stay shared after return, because no step below
		// replaces them.
		TravalAndApprovalAddApplyPriceTypeModel response = (TravalAndApprovalAddApplyPriceTypeModel)super.clone();
		// Each set call replaces one shared list with a new ArrayList. A null or empty source list
		// yields an empty list on the copy, not null.
		response.setJtxcjh(jtjhClone());
		response.setZsxcjh(zsjhClone());
		response.setZdfjh(zdjhClone());
		response.setQtxcjh(qtjhClone());
		response.setCcbzjh(ccjhClone());
		return response;
	}

	/**
	 * Builds a new list holding each element's own clone() result, in iteration order. An element
	 * whose clone() throws CloneNotSupportedException has its stack trace printed and is left out,
	 * so the copy can be shorter than the source.
	 */
	private  ArrayList<TravelAndApprovalAddApplyTrafficinfos> jtjhClone(){
		ArrayList<TravelAndApprovalAddApplyTrafficinfos> listData = new ArrayList<TravelAndApprovalAddApplyTrafficinfos>();
		if(jtxcjh!=null&&!jtxcjh.isEmpty()){
			TravelAndApprovalAddApplyTrafficinfos item;
		    Iterator<TravelAndApprovalAddApplyTrafficinfos> iter = jtxcjh.iterator();  
		    while (iter.hasNext()) {  
		    	item = iter.next();
		        try {
					listData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}      
		    }
		}
		return listData;
	}
	/**
	 * Same element-by-element copy as jtjhClone, for zsxcjh. The next three helpers repeat it for
	 * zdfjh, qtxcjh and ccbzjh.
	 */
	private ArrayList<TravelAndApprovalAddApplyLiveinfos> zsjhClone(){
		ArrayList<TravelAndApprovalAddApplyLiveinfos> listData = new ArrayList<TravelAndApprovalAddApplyLiveinfos>();
		if(zsxcjh!=null&&!zsxcjh.isEmpty()){
			TravelAndApprovalAddApplyLiveinfos item;
		    Iterator<TravelAndApprovalAddApplyLiveinfos> iter = zsxcjh.iterator();  
		    while (iter.hasNext()) {  
		    	item = iter.next(); 
				try {
					listData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}   
		    }
		}
		return listData;
	}
	/**
	 * Copies zdfjh only. zdxcjh holds the same element type but is not touched by clone().
	 */
	private ArrayList<TravelAndApprovalAddApplyTreatinfos> zdjhClone(){
		ArrayList<TravelAndApprovalAddApplyTreatinfos> listData = new ArrayList<TravelAndApprovalAddApplyTreatinfos>();
		if(zdfjh!=null&&!zdfjh.isEmpty()){
			TravelAndApprovalAddApplyTreatinfos item;
		    Iterator<TravelAndApprovalAddApplyTreatinfos> iter = zdfjh.iterator();  
		    while (iter.hasNext()) {  
		    	item = iter.next(); 
		    	try {
					listData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}        
		    }
		}
		return listData;
	}
	private ArrayList<TravelAndApprovalAddApplyOtherinfos> qtjhClone(){
		ArrayList<TravelAndApprovalAddApplyOtherinfos> listData = new ArrayList<TravelAndApprovalAddApplyOtherinfos>();
		if(qtxcjh!=null&&!qtxcjh.isEmpty()){
			TravelAndApprovalAddApplyOtherinfos item;
		    Iterator<TravelAndApprovalAddApplyOtherinfos> iter = qtxcjh.iterator();  
		    while (iter.hasNext()) {  
		    	item = iter.next();
		    	try {
					listData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}       
		    }
		}
		return listData;
	}
	private ArrayList<TravelAndApprovalAddApplyCcbzinfos> ccjhClone(){
		ArrayList<TravelAndApprovalAddApplyCcbzinfos> listData = new ArrayList<TravelAndApprovalAddApplyCcbzinfos>();
		if(ccbzjh!=null&&!ccbzjh.isEmpty()){
			TravelAndApprovalAddApplyCcbzinfos item;
		    Iterator<TravelAndApprovalAddApplyCcbzinfos> iter = ccbzjh.iterator();  
		    while (iter.hasNext()) {  
		    	item = iter.next();
		    	try {
					listData.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}       
		    }
		}
		return listData;
	}

	private String rcrq;
	private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
	private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;
	private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
	private List<TravelAndApprovalAddApplyTreatinfos> zdfjh;
	/**
	 * Separate list from zdfjh despite sharing its element type. A clone shares this list with the
	 * original.
	 */
	private List<TravelAndApprovalAddApplyTreatinfos> zdxcjh;
	private List<TravelAndApprovalAddApplyCcbzinfos> ccbzjh;
	/**
	 * Not rebuilt by clone(), so the copy and the original point at the same display list.
	 */
	private List<TravelAndApprovalTravelDisplayInfos> displayXcjh;
	
	
	public List<TravelAndApprovalAddApplyTreatinfos> getZdxcjh() {
		return zdxcjh;
	}
	public void setZdxcjh(List<TravelAndApprovalAddApplyTreatinfos> zdxcjh) {
		this.zdxcjh = zdxcjh;
	}
	public List<TravelAndApprovalTravelDisplayInfos> getDisplayXcjh() {
		return displayXcjh;
	}
	public void setDisplayXcjh(List<TravelAndApprovalTravelDisplayInfos> displayXcjh) {
		this.displayXcjh = displayXcjh;
	}
	public List<TravelAndApprovalAddApplyCcbzinfos> getCcbzjh() {
		return ccbzjh;
	}
	public void setCcbzjh(List<TravelAndApprovalAddApplyCcbzinfos> ccbzjh) {
		this.ccbzjh = ccbzjh;
	}
	public String getRcrq() {
		return rcrq;
	}
	public void setRcrq(String rcrq) {
		this.rcrq = rcrq;
	}
	public List<TravelAndApprovalAddApplyTrafficinfos> getJtxcjh() {
		return jtxcjh;
	}
	public void setJtxcjh(List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh) {
		this.jtxcjh = jtxcjh;
	}
	public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh() {
		return zsxcjh;
	}
	public void setZsxcjh(List<TravelAndApprovalAddApplyLiveinfos> zsxcjh) {
		this.zsxcjh = zsxcjh;
	}
	public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh() {
		return qtxcjh;
	}
	public void setQtxcjh(List<TravelAndApprovalAddApplyOtherinfos> qtxcjh) {
		this.qtxcjh = qtxcjh;
	}
	public List<TravelAndApprovalAddApplyTreatinfos> getZdfjh() {
		return zdfjh;
	}
	public void setZdfjh(List<TravelAndApprovalAddApplyTreatinfos> zdfjh) {
		this.zdfjh = zdfjh;
	}

	
	
	
}
