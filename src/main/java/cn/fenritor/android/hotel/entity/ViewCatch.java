/*
 * Holds references to a detail View and a price View through plain accessors. Unlike the other
 * entities here, it does not implement Serializable.
 */
package cn.fenritor.android.hotel.entity;

import android.view.View;

public class ViewCatch  {
	private View detailview;
	private View priceView;
	public  View getPriceView() {
		return priceView;
	}
	public  void setPriceView(View priceView) {
		this.priceView = priceView;
	}
	public  View getDetailview() {
		return detailview;
	}
	public  void setDetailview(View detailview) {
		this.detailview = detailview;
	}
	
	
}
