/*
 * Keeps filter choices: a list of Category, two text values and two counts. The fields are public
 * and also have getters and setters, so both routes read and write the same state. isChoose tells
 * whether a given Category is already in the list.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旅游查询筛选缓存
 */
public class TravelRouteScreenCacheData implements Serializable {
	public ArrayList<Category> list;
	public String numDayContent;
	public String budgetContent;
	public int budgetCount;
	public int numDayCount;
	
	public ArrayList<Category> getList() {
		return list;
	}
	
	public void setList(ArrayList<Category> list) {
		this.list = list;
	}
	
	public String getNumDayContent() {
		return numDayContent;
	}
	
	public void setNumDayContent(String numDayContent) {
		this.numDayContent = numDayContent;
	}
	
	public String getBudgetContent() {
		return budgetContent;
	}
	
	public void setBudgetContent(String budgetContent) {
		this.budgetContent = budgetContent;
	}
	
	public int getBudgetCount() {
		return budgetCount;
	}
	
	public void setBudgetCount(int budgetCount) {
		this.budgetCount = budgetCount;
	}
	
	public int getNumDayCount() {
		return numDayCount;
	}
	
	public void setNumDayCount(int numDayCount) {
		this.numDayCount = numDayCount;
	}
	
	/**
	 * Matches by getJtgj equality rather than object identity and stops at the first hit; a null
	 * list, an empty list or a null category returns false. Each entry in list must return a
	 * non-null getJtgj, since equals is called on it.
	 */
	public boolean isChoose(Category category) {
		boolean isChoose = false;
		if (null != list && !list.isEmpty() && null != category) {
			for (Category temp : list) {
				if (temp.getJtgj().equals(category.getJtgj())) {
					isChoose = true;
					break;
				}
			}
		}
		return isChoose;
	}
}
