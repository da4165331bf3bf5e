/*
 * Holds three strings for one detail entry, each with a plain getter and setter and no checks.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets a TravelInfo, which keeps an ArrayList of these, be serialized
 * together with its entries.
 */
public class TravelDetails implements Serializable{

	/**
	 *     交通工具名称
	 */
	private String jtmc; 
	 
	/**
	 *     交通说明
	 */
	private String jtsm; 
	 
	private String tjcs; 
	public void setJtmc(String jtmc){
		this.jtmc=jtmc;
	}
	public String getJtmc(){
		return this.jtmc;
	}
	public void setJtsm(String jtsm){
		this.jtsm=jtsm;
	}
	public String getJtsm(){
		return this.jtsm;
	}
	public void setTjcs(String tjcs){
		this.tjcs=tjcs;
	}
	public String getTjcs(){
		return this.tjcs;
	}
}
