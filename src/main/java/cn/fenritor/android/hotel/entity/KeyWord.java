/*
 * Holds one keyword or filter choice whose kind is the fllx code. It also carries the xzq/xzmc,
 * xjs/xjsmc and xlmc values and the lists of trading areas and stations. getShowValue and getCode
 * decide which fields describe the choice from the raw fllx field. The nested TradingArea and
 * MetroStation items keep their own isCheck flags, which getCheckSQ, getCheckZD and cleanDisChoose
 * read and reset.
 */
package cn.fenritor.android.hotel.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * 关键字实体
 *
 */
public class KeyWord implements Serializable{
	
    private String mc;//关键字
    private String jd;
    private String wd;
    private String fllx;
    private boolean isCheck;
    private String xjs;//区域 县级市
	private String xjsmc;
	private String xlmc;//地铁线路
	private String xzq;//行政区
	private String xzmc;//行政区名称
	private ArrayList<TradingArea> syqjh;
	private ArrayList<MetroStation> zdjh;
	
    

    public  KeyWord() {
    	super();
    	// xzq starts as "", so getCode with fllx "1" returns an empty code rather than the text
    	// "null" when no district was set.
    	xzq="";
    }

    public  String getXzq() {
		return xzq;
	}

	public  void setXzq(String xzq) {
		this.xzq = xzq;
	}
    
    public  String getXzmc() {
		return xzmc;
	}

	public  void setXzmc(String xzmc) {
		this.xzmc = xzmc;
	}
    
	public  ArrayList<TradingArea> getSyqjh() {
		return syqjh;
	}

	public  void setSyqjh(ArrayList<TradingArea> syqjh) {
		this.syqjh = syqjh;
	}

	public  ArrayList<MetroStation> getZdjh() {
		return zdjh;
	}

	public  void setZdjh(ArrayList<MetroStation> zdjh) {
		this.zdjh = zdjh;
	}
	
	public  String getMc() {
		return mc;
	}
	public  void setMc(String mc) {
		this.mc = mc;
	}
	public  String getJd() {
		return jd;
	}
	public  void setJd(String jd) {
		this.jd = jd;
	}
	public  String getWd() {
		return wd;
	}
	public  void setWd(String wd) {
		this.wd = wd;
	}
	
	public  String getFllx() {
		// Callers see "3" and "4" folded into "2". getShowValue and getCode read the field
		// directly, so a keyword with fllx "3" reports "2" here but still displays mc.
		if("3".equals(fllx) || "4".equals(fllx)){
			return "2";
		}
		return fllx;
	}
	public  void setFllx(String fllx) {
		this.fllx = fllx;
	}
	
	
	public  boolean isCheck() {
		return isCheck;
	}

	public  void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	
    public  String getXjs() {
		return xjs;
	}

	public  void setXjs(String xjs) {
		this.xjs = xjs;
	}

	public  String getXjsmc() {
		return xjsmc;
	}

	public  void setXjsmc(String xjsmc) {
		this.xjsmc = xjsmc;
	}

	public  String getXlmc() {
		return xlmc;
	}

	public  void setXlmc(String xlmc) {
		this.xlmc = xlmc;
	}

	public  String getShowValue(){
		return getShowValue(true);
	}
    /* 根据不同的类型返回相关信息
     * 
     */
    public  String getShowValue(boolean isApp){
    	// Only fllx "1", "3", "5" and "6" produce text; any other value, including null, returns
    	// "". With isApp, "1" appends the name of the checked trading area unless it is blank or
    	// "不限", so xzmc "A" and sqmc "B" give "A B". With isApp, "6" appends the checked station
    	// and adds a lone trailing space when that station's name is empty.
    	StringBuilder sb = new StringBuilder();
		if("1".equals(fllx)){
    		sb.append(TextUtils.isEmpty(xzmc)?"":xzmc);
    		if(isApp){
    			TradingArea temp = getCheckSQ();
    			if(temp!=null && StringUtils.isNotBlank(temp.getSqmc()) && !"不限".equals(temp.getSqmc())){
        			sb.append(" "+temp.getSqmc());
        		}
    		}
    		
    	}else if("3".equals(fllx)){
    		sb.append(TextUtils.isEmpty(mc)?"":mc);
    	}else if("5".equals(fllx)){ 
    		sb.append(TextUtils.isEmpty(xjsmc)?"":xjsmc);
    	}else if("6".equals(fllx)){
    		sb.append(TextUtils.isEmpty(xlmc)?"":xlmc);
    		if(isApp){
    			MetroStation station = getCheckZD();
    			if(station!=null){
    				sb.append(" "+(TextUtils.isEmpty(station.getZdmc())?"":station.getZdmc()));
    			}
    		}
    	}
    	return sb.toString();
    }
    
    /**
     * 筛选出选择的商圈
     * 
     */
    public  TradingArea getCheckSQ(){
    	if(syqjh!=null &&!syqjh.isEmpty()){
    		for (TradingArea temp : syqjh) {
				if(temp.isCheck()){
					return temp;
				}
			}
    	}
    	return null;
    }
    
    /**
     * 筛选出选择的站点
     * 
     */
    public  MetroStation getCheckZD(){
    	if(zdjh!=null && !zdjh.isEmpty()){
    		for (MetroStation temp : zdjh) {
				if(temp.isCheck()){
					return temp;
				}
			}
    	}
    	return null;
    }
    
    public  String getCode() {
		// Only fllx "1" and "5" have a code. xjs is appended as it is, so an unset xjs under "5"
		// gives the text "null"; every other type gives "".
		StringBuilder sb = new StringBuilder();
		if("1".equals(fllx)){
    		sb.append(xzq);
    	}else if("5".equals(fllx)){
    		sb.append(xjs);
    	}
		return sb.toString();
	}
    
    /**
     * 清空数据
     * 
     */
    public  void cleanDisChoose(){
    	// Clears this keyword's own flag, then clears only the first checked entry in each list.
    	// This relies on at most one entry per list being checked.
    	setCheck(false);
    	if(syqjh!=null && !syqjh.isEmpty()){//清除商圈选择状态
    		for (TradingArea temp : syqjh) {
				if(temp.isCheck()){
					temp.setCheck(false);
					break;
				}
			}
    	}
    	if(zdjh!=null && !zdjh.isEmpty()){//清除站点选择状态
    		for (MetroStation temp : zdjh) {
				if(temp.isCheck()){
					temp.setCheck(false);
					break;
				}
			}
    	}
    }
    
}
