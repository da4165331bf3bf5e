package cn.fenritor.android.flight.entity.commonentity;

/**
 * Describes one tab: its title, its title code, an arbitrary object and an isfirst flag, each with
 * a plain getter and setter.
 */
public class FlightOrderListTabStripData {
	private String title;// tabstripwidgget显示title
	private String titlecode;// 标题CODE
	/**
	 * Typed as Object, so any value fits and callers must cast it back to the type they stored.
	 */
	private Object clzaa;// 类对象
	/**
	 * Starts true, so a new tab reads as first until setIsfirst(false) is called.
	 */
	private boolean isfirst = true;

	public boolean isIsfirst() {
		return isfirst;
	}

	public void setIsfirst(boolean isfirst) {
		this.isfirst = isfirst;
	}

	public String getTitlecode() {
		return titlecode;
	}

	public void setTitlecode(String titlecode) {
		this.titlecode = titlecode;
	}

	public Object getClzaa() {
		return clzaa;
	}

	public void setClzaa(Object clzaa) {
		this.clzaa = clzaa;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
