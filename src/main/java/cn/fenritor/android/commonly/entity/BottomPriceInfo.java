/*
 * Bundles the settings for a bottom price bar: titles, price text, notices, an optional view, a
 * button set with its click listener, and display flags with defaults. Nothing is validated, and
 * each getter returns exactly what was last set.
 */
package cn.fenritor.android.commonly.entity;

import android.view.View;

import cn.fenritor.android.libary.customview.button.GroupButton;

import java.util.ArrayList;

public class BottomPriceInfo {
	private int id;//传选择编码
	/**
	 * This flag and hideTitle both start false until set.
	 */
	private boolean isviewheightmatch_parent;
	private boolean hideTitle;
	private String detail_title;//显示在合计金额下面的字段
	/**
	 * Starts true, so the price shows unless a caller turns it off.
	 */
	private boolean isshowprice=true;//是否显示金额
	private String title;//左侧合计金额
	private String price;//右边显示的钱数
	private String pricenotice;//合计价格右边的提示信息
	private String pricebootomnotice;//底部提示
	public int getShowpopheight() {
		return showpopheight;
	}
	public void setShowpopheight(int showpopheight) {
		this.showpopheight = showpopheight;
	}
	/**
	 * Defaults to 50 when no setter is called; its accessors sit above the declaration.
	 */
	private int showpopheight=50;
	private View view;//浮层上的view视图
	/**
	 * Button configurations for a GroupButton, stored and returned as the same list.
	 */
	private ArrayList<GroupButton.ButtonConfig> buttons;
	/**
	 * Click listener that goes with the buttons list.
	 */
	private GroupButton.OnItemsClickListener oscl;
	public boolean isHideTitle() {
		return hideTitle;
	}
	public void setHideTitle(boolean hideTitle) {
		this.hideTitle = hideTitle;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getDetail_title() {
		return detail_title;
	}
	public void setDetail_title(String detail_title) {
		this.detail_title = detail_title;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public boolean isviewheightmatch_parent() {
		return isviewheightmatch_parent;
	}
	public void setIsviewheightmatch_parent(boolean isviewheightmatch_parent) {
		this.isviewheightmatch_parent = isviewheightmatch_parent;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

	public View getView() {
		return view;
	}
	public void setView(View view) {
		this.view = view;
	}
	public ArrayList<GroupButton.ButtonConfig> getButtons() {
		return buttons;
	}
	public void setButtons(ArrayList<GroupButton.ButtonConfig> buttons) {
		this.buttons = buttons;
	}
	public GroupButton.OnItemsClickListener getOscl() {
		return oscl;
	}
	public void setOscl(GroupButton.OnItemsClickListener oscl) {
		this.oscl = oscl;
	}
	public boolean isshowprice() {
		return isshowprice;
	}
	public void setIsshowprice(boolean isshowprice) {
		this.isshowprice = isshowprice;
	}
	public String getPricenotice() {
		return pricenotice;
	}
	public void setPricenotice(String pricenotice) {
		this.pricenotice = pricenotice;
	}
	public String getPricebootomnotice() {
		return pricebootomnotice;
	}
	public void setPricebootomnotice(String pricebootomnotice) {
		this.pricebootomnotice = pricebootomnotice;
	}

}
