/*
 * Shows a name filter for an order-list screen: a title label and a clearable text box. Callers
 * fill the box with refreshShow and read its trimmed text with getScreenName. The title depends on
 * the order type, which comes from the constructor, and on an optional "tag" argument. The type is
 * kept in the saved state because a fragment built with the no-argument constructor starts at type
 * 1. onViewCreated sets titles in several steps, and the last matching step wins.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

public class OrderListScreenNameFragment extends BaseFragment{

	private ClearEditText name;
	private int type;
	private TextView title_tv;
	private RelativeLayout all_layout;
	private int tag;

	public OrderListScreenNameFragment(int type) {
		this.type = type;
		initShow();
	}

	public OrderListScreenNameFragment(){
		this(1);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the type saved in onSaveInstanceState; without this, a recreated fragment would
		// keep the default type 1.
		if(savedInstanceState!=null){
			type = savedInstanceState.getInt("type", type);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type", type);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.order_list_screen_name_fragment, container, false);
		name= (ClearEditText) view.findViewById(R.id.flight_order_list_screen_name_fragment_name);
		title_tv= (TextView) view.findViewById(R.id.order_list_screen_name_fragment_tv);
		all_layout=(RelativeLayout) view.findViewById(R.id.all_layout);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initShow runs before tag is read from the arguments, so at this point tag still holds
		// its earlier value, which is 0 the first time.
		initShow();
		if(getArguments()!=null){
			tag = getArguments().getInt("tag",1);
			if(tag==2){
				SetViewUtils.setView(title_tv, "申请人姓名");
			}else if(tag==33||tag==34){
				SetViewUtils.setView(title_tv, "出行人");
			}
			// Types 21, 22, 24 and 25 hide the whole name row, but only when arguments are
			// present.
			if(type==21||type==22||type==24||type==25){
				all_layout.setVisibility(View.GONE);
			}else{
				all_layout.setVisibility(View.VISIBLE);
			}
		}
		// This step runs last, so types 2 and 7 override the titles set from the tag. For example,
		// type 2 with tag 2 ends with the title 入住人.
		if(2==type||7==type){
			SetViewUtils.setView(title_tv, "入住人");
		}
	}

	public void refreshShow(String requestName){
		SetViewUtils.setView(name,requestName);
	}
	public String getScreenName() {
		// Returns an empty string until the view has been created.
		return name!=null?name.getTextTrim():"";
	}

	private void initShow() {
		if(type==10||type==14){
			SetViewUtils.setView(title_tv,"取票人姓名");
		}else if(type==2){
			SetViewUtils.setView(title_tv,"入住人姓名");
		}else if(type==23){
			SetViewUtils.setView(title_tv,"出差人姓名");
		}else{
			// Reached only for types other than 10, 14, 2 and 23.
			if(tag==33 || tag==34){
				SetViewUtils.setView(title_tv,"出行人");
			}else{
				SetViewUtils.setView(title_tv,"乘车人姓名");
			}

		}

	}
}
