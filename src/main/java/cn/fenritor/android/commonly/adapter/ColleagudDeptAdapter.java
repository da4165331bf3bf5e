/*
 * Lists departments with at most one marked checked, drawing the checked one in red with its
 * bottom line shown. refrshAdd loads data, refreshCurrentDepId moves the check to a position and
 * getChoosedDepartMent reads it back; the first two redraw the list.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.BookSection;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class ColleagudDeptAdapter extends BaseAdapter{
	private ArrayList<BookSection> bookSections;
	private Activity context;
	public ColleagudDeptAdapter(Activity context){
		bookSections=new ArrayList<BookSection>();
		this.context=context;
	}
	/**
	 * isRefrsh true appends deps to the current list, false replaces its contents; deps must not
	 * be null.
	 */
	public void refrshAdd(boolean isRefrsh,ArrayList<BookSection> deps){
		if(!isRefrsh){
			bookSections.clear();
		}
		bookSections.addAll(deps);
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return bookSections.size();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView viewHolder;
		if(convertView==null){
			viewHolder=new HolderView();
			convertView= LayoutInflater.from(context).inflate(R.layout.to_book_dept_range_h_item,null);
			viewHolder.dept_name=(TextView) convertView.findViewById(R.id.dept_name);
			viewHolder.bottom_line=convertView.findViewById(R.id.bottom_line);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(HolderView) convertView.getTag();
		}
		BookSection dept=getItem(position);
		if(dept!=null){
			// Both branches set colour, bottom line and text, so a recycled row never keeps the
			// previous department's look.
			if(dept.ischecked()){
				viewHolder.dept_name.setTextColor(Color.RED);
				SetViewUtils.setVisible(viewHolder.bottom_line, true);
				SetViewUtils.setView(viewHolder.dept_name, dept.getBmmc());
			}else{
				viewHolder.dept_name.setTextColor(Color.BLACK);
				SetViewUtils.setVisible(viewHolder.bottom_line,false);
				SetViewUtils.setView(viewHolder.dept_name, dept.getBmmc());
			}
		}
		return convertView;
	}
	@Override
	public BookSection getItem(int arg0) {
		return bookSections.get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	/**
	 * Clears every flag, then checks currendindex, which must be a valid position whenever the
	 * list is not empty; on an empty list it only redraws.
	 */
	public void refreshCurrentDepId(int currendindex){
		if(bookSections!=null && !bookSections.isEmpty()){
			for (int i = 0; i < bookSections.size(); i++) {
				bookSections.get(i).setIschecked(false);
			}
			bookSections.get(currendindex).setIschecked(true);
		}
		this.notifyDataSetChanged();
	}
	/**
	 * Returns the first checked department, or null when none is checked or the list is empty.
	 */
	public BookSection getChoosedDepartMent() {
		BookSection section = null;
		if(bookSections!=null&&!bookSections.isEmpty()){
			for (int i = 0; i < bookSections.size(); i++) {
				section = bookSections.get(i);
				if(section!=null) {
					boolean ischecked = section.ischecked();
					if(ischecked)
						return section;
				}
			}
		}
		return null;
	}

	private static class HolderView{
        TextView dept_name;
        View bottom_line;
	}
}
