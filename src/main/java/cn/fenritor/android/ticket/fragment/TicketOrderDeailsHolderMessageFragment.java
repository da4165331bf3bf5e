/*
 * Lists the ticket holders of an order, one inflated row each, under a heading that reads pickup
 * info or refund info depending on TYPE. onCreateView only inflates and keeps the root.
 * onActivityCreated then finds the header and row container in it and, if arguments exist, passes
 * TYPE, the "OrderDetailsTicketHolders" list and "SFXYZJ" to resrefhView. resrefhView is public,
 * so callers can redraw with new data after the fragment is set up.
 */
package cn.fenritor.android.ticket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 门票订单详情---取票信息
 * 
 */
@SuppressLint("ValidFragment")
public class TicketOrderDeailsHolderMessageFragment extends BaseFragment {
	/**取票人textview*/
	TextView name_tv;
	/**type 0=取票 1=退票*/
	int type;
	/**取票人信息列表*/
	public  LinearLayout ticket_hodlers_item_lly;
	/**
	 * Root kept from onCreateView, because the child views are looked up from it in
	 * onActivityCreated and resrefhView sets its visibility.
	 */
	View view;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate( R.layout.ticket_order_details_holder_message_fragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Lookups happen here, after onCreateView has stored view; calling resrefhView before this
		// point would hit null fields.
		name_tv = (TextView)view.findViewById(R.id.ticket_detail_hodlers_name_tv);
		ticket_hodlers_item_lly = (LinearLayout)view.findViewById(R.id.ticket_detail_hodlers_item_lly);
		if(getArguments() != null){
			type = getArguments().getInt("TYPE",0);
			ArrayList<OrderDetailsTicketHolders> qprjh = (ArrayList<OrderDetailsTicketHolders>) getArguments().getSerializable("OrderDetailsTicketHolders");
			String sfxyzj = getArguments().getString("SFXYZJ");
			resrefhView(type,qprjh,sfxyzj);
		}
	}

	/**
	 * 更新界面
	 * @param type
	 * @param qprjh
	 */
	public void resrefhView(int type,ArrayList<OrderDetailsTicketHolders> qprjh,String sfxyzj){
		// A null or empty list returns before anything changes, so the root keeps whatever
		// visibility it had and any earlier rows remain.
		if(qprjh == null || qprjh.isEmpty()){
			return;
		}
		SetViewUtils.setVisible(view,true);
		// Types other than 0 and 1 leave the heading text unchanged.
		if(type == 0){
			SetViewUtils.setView(name_tv,"取票人信息");
		}else if(1==type){
			SetViewUtils.setView(name_tv,"退票人信息");
		}
		// Clearing first makes each call replace the rows instead of adding to them.
		ticket_hodlers_item_lly.removeAllViews();
		for(int i = 0;i < qprjh.size(); i++){
		   	// Rows are inflated without a parent, so the layout params of their XML root are not
		   	// applied until addView.
		   	LinearLayout relview = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ticket_dails_holder_item, null);
			LinearLayout card_dails_cert_type_layout = (LinearLayout) relview.findViewById(R.id.card_dails_cert_type_layout);
		   	TextView number_tv = (TextView)relview.findViewById(R.id.ticket_dails_holder_number_tv);
		   	TextView ticket_dails_holder_name_tv = (TextView)relview.findViewById(R.id.ticket_dails_holder_name_tv);
			TextView order_state_tv = (TextView)relview.findViewById(R.id.ticket_dails_holder_order_state_tv);
			TextView phone_number_tv = (TextView)relview.findViewById(R.id.ticket_dails_holder_phone_number_tv);
			TextView card_dails_cert_type_tv = (TextView) relview.findViewById(R.id.card_dails_cert_type_tv);
			TextView card_dails_cert_num_tv = (TextView) relview.findViewById(R.id.card_dails_cert_num_tv);
		    // The split image is hidden on the first row only, so separators appear between rows.
		    SetViewUtils.setVisible(relview.findViewById(R.id.ticket_dails_holder_split_img),0 != i);
			// Only when SFXYZJ is "1" does a row show a refund mark (a getSftp of "1" shows 已退票),
			// the label 身份证, and the number from CommonlyLogic.formatIDjiamiShow with getZjlx and
			// getZjhm; otherwise the whole certificate block is hidden.
			if ("1".equals(sfxyzj)) {
				SetViewUtils.setVisible(card_dails_cert_type_layout, true);
				if ("1".equals(qprjh.get(i).getSftp()))
					SetViewUtils.setView(order_state_tv, "已退票");
				else
					SetViewUtils.setView(order_state_tv, "");
				SetViewUtils.setView(card_dails_cert_type_tv,"身份证");
				SetViewUtils.setView(card_dails_cert_num_tv, CommonlyLogic.formatIDjiamiShow(qprjh.get(i).getZjlx(),qprjh.get(i).getZjhm()));
			}else {
				SetViewUtils.setVisible(card_dails_cert_type_layout, false);
			}

		   	// Rows are numbered from 1, and blank phone or name values show as empty text.
		   	SetViewUtils.setView(number_tv,String.valueOf(i+1));
			SetViewUtils.setView(phone_number_tv,StringUtils.isNotBlank(qprjh.get(i).getSjhm())?qprjh.get(i).getSjhm():"");
			SetViewUtils.setView(ticket_dails_holder_name_tv,StringUtils.isNotBlank(qprjh.get(i).getYkxm())?qprjh.get(i).getYkxm():"");
		   	ticket_hodlers_item_lly.addView(relview);
		}
	}
}
