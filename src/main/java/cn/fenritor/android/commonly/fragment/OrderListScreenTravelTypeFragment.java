/*
 * Single-choice filter whose option list depends on type. Type 24 uses the supplyIsneedReimburse
 * value and code arrays under the "是否需要报销" title, and any other type uses travelstatus and
 * travelstatuscodes. choosePos is the one shared selection. refreshShow sets it together with the
 * label, tapping the root view opens a bottom dialog preselecting it, and getChooseChode turns it
 * into a code. type is restored from the saved instance state after recreation.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class OrderListScreenTravelTypeFragment extends BaseFragment {
	
	private int type;
	private CustomDialog travelTypeDialog;
	private int choosePos;
	private TextView travle_type;
	private TextView title_tv;
	/**
	 * Leaves type at 0, which selects the travel-status lists.
	 */
	public OrderListScreenTravelTypeFragment() {
		super();
	}
	
	public OrderListScreenTravelTypeFragment(int type) {
		super();
		this.type = type;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		View rootView = inflater.inflate(R.layout.order_list_screen_travel_type_fragment, container, false);
		travle_type = (TextView) rootView.findViewById(R.id.order_list_screen_travel_type_fragment_type);
		title_tv = (TextView) rootView.findViewById(R.id.order_list_screen_travel_type_fragment_tv);
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is built on the first tap and reused; its title is fixed by the type
				// at that moment.
				if (travelTypeDialog == null) {
					travelTypeDialog = new CustomDialog(getActivity());
					if(type == 24){
						travelTypeDialog.setTitle("是否需要报销");
					}else{
						travelTypeDialog.setTitle("差旅类型选择");
					}
					travelTypeDialog.setType(1);
				}
				if (travelTypeDialog != null) {
					if (type == 24) {
						// The items are reset on every tap so the dialog opens on the current
						// choosePos, which refreshShowByRequest may have moved.
						travelTypeDialog.setSingleItems(OrderLogic.supplyIsneedReimburseValue, choosePos, new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								refreshShow(position);
								travelTypeDialog.dismiss();
							}
						});
					}else{
						travelTypeDialog.setSingleItems(OrderLogic.travelstatus, choosePos, new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								refreshShow(position);
								travelTypeDialog.dismiss();
							}
						});
					}
				}
				travelTypeDialog.showDialogBottom();
			}
		});
		// Shows the option at choosePos, which is 0 on a fresh fragment, before the view is
		// returned.
		refreshShow(choosePos);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The heading follows the same type 24 split as the dialog title and the option lists.
		if(type == 24){
			title_tv.setText("是否需要报销");
		}else{
			title_tv.setText("差旅类型");
		}
	}

	public String getChooseChode() {
		if (type == 24) {
			// A position beyond the code array yields the empty string instead of an index error.
			return OrderLogic.supplyIsneedReimburseCode.length>choosePos ? OrderLogic.supplyIsneedReimburseCode[choosePos] : "";
		}else{
			return OrderLogic.travelstatuscodes.length>choosePos ? OrderLogic.travelstatuscodes[choosePos] : "";
		}

	}
	
	/**
	 * Stores the position first, then draws the label; position must be a valid index into the
	 * value array for the current type.
	 */
	public void refreshShow(int position){
		choosePos = position;
		if (type == 24) {
			SetViewUtils.setView(travle_type, OrderLogic.supplyIsneedReimburseValue[position]);
		}else{
			SetViewUtils.setView(travle_type, OrderLogic.travelstatus[position]);
		}
	}


	public void refreshShowByRequest(String typeCode){
		// A blank code resets to position 0; otherwise the code is mapped to its position in the
		// code array that matches type.
		if(StringUtils.isNotBlank(typeCode)){
			if (type == 24) {
				int pos = OrderLogic.getOrderTypPosByCode(OrderLogic.supplyIsneedReimburseCode, typeCode);
				refreshShow(pos);
			}else{
				int pos = OrderLogic.getOrderTypPosByCode(OrderLogic.travelstatuscodes, typeCode);
				refreshShow(pos);
			}
		}else{
			refreshShow(0);
		}

	}
}
