/*
 * Lists saved bank cards in one of two modes picked by model. Selection mode (0) marks the card
 * matching cardNumber and hands the tapped record back to the caller. Edit mode (1) opens an
 * editor for a record and lets rows swipe open to show a delete action. Every row view is cast to
 * SwipeView, and all rows' swipe listeners share unClosedSwipeView so that opening one row closes
 * the others. The context is cast to Activity to return results, show the dialog and start the
 * editor.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.member.activity.BankEditActivity;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BankHistoryAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Never null, because the constructors and setList replace a null with an empty list.
	 */
	private List<BankHistory> list = null;
	/**
	 * Matched against getCkrzjhm. It is set only by the second constructor, which leaves model at
	 * 0.
	 */
	private String cardNumber;
	/**
	 * Rows that are swiping or open, shared by the listeners of every row.
	 */
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();
	int model=0;//0 ： 选择  1：编辑
	public BankHistoryAdapter(Context mContext,int model,List<BankHistory> list ) {
		this.mContext = mContext;
		this.list = list == null ? new ArrayList<BankHistory>() : list;
		this.model=model;
	}
	
	public BankHistoryAdapter(Context mContext,List<BankHistory> list ,String cardNumber) {
		this.mContext = mContext;
		this.list = list == null ? new ArrayList<BankHistory>() : list;
		this.cardNumber = cardNumber;
	}
	/**
	 * Unlike refreshDatas, this does not call notifyDataSetChanged, so the caller must redraw.
	 */
	public void setList(List<BankHistory> list) {
		this.list = list == null ? new ArrayList<BankHistory>() : list;
	}
	public int getCount() {
		return list.size();
	}

	public BankHistory getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// The casts to SwipeView below require this layout's root view to be a SwipeView.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.bank_history_list_item, null);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.bank_list_item_title);
			viewHolder.card = (TextView) convertView.findViewById(R.id.bank_list_item_card);
			viewHolder.imageview_layout =(RelativeLayout)convertView.findViewById(R.id.bank_list_item_imageview_layout);
			viewHolder.imageview = (ImageView) convertView.findViewById(R.id.bank_list_item_imageview);
			viewHolder.delete = (TextView) convertView.findViewById(R.id.bank_list_item_delete);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final BankHistory item = getItem(position);
		if(item!=null){
			// PayLogic turns the record's getKlx into a card type name and getYhkh into the
			// displayed card number.
			viewHolder.tvTitle.setText(PayLogic.getBankCardTypeName(item.getKlx()));
			viewHolder.card.setText(PayLogic.formatCardNumberShow(item.getYhkh()));
		
		if(1==model){
			viewHolder.imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens BankEditActivity for this record with YYCJ 2 and IS_DO_NET true under
					// request code 111, so the answer arrives in the context activity's
					// onActivityResult.
					Intent intent = new Intent(mContext, BankEditActivity.class);
					intent.putExtra("YYCJ", 2);
					intent.putExtra("IS_DO_NET", true);
					intent.putExtra("BankHistory", item);
					((Activity)mContext).startActivityForResult(intent, 111);
				}
			});
			((SwipeView) convertView).setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {
				@Override
				public void onSwiping(SwipeView closedSwipeView) {
					// Tracks a row as soon as it starts moving, so a later onOpen elsewhere can
					// close it.
					unClosedSwipeView.add(closedSwipeView);
				}
				@Override
				public void onOpen(SwipeView openedSwipeView) {
					// Closes every tracked row except the one just opened, then makes sure the
					// opened one is tracked. For example, with A tracked and B opening, A.close()
					// is called and B is added.
					for (int i = 0; i < unClosedSwipeView.size(); i++) {
						if (unClosedSwipeView.get(i) != openedSwipeView) {
							unClosedSwipeView.get(i).close();
						}
					}
					if (!unClosedSwipeView.contains(openedSwipeView)) {
						unClosedSwipeView.add(openedSwipeView);
					}
				}
				@Override
				public void onClose(SwipeView closedSwipeView) {
					unClosedSwipeView.remove(closedSwipeView);
				}
			});
			viewHolder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// On confirm, the record is passed to bankFragment for deletion only when the
					// context is a CommonInfoActivity. Either way the dialog is dismissed.
					HotelLogic.callSimplePormoDialog((Activity) mContext, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
								@Override
								public void execut(CustomDialog customDialog) {
									if(mContext instanceof CommonInfoActivity){
										((CommonInfoActivity)mContext).bankFragment.daleteRequestForjson(item);
									}
									customDialog.dismiss();
								}
					});
				}
			});
		}else{
			((SwipeView) convertView).setScrollAble(false);
			// The mark shows only when cardNumber is non-blank and equals this record's
			// getCkrzjhm.
			SetViewUtils.setVisible(viewHolder.imageview,StringUtils.isNotBlank(cardNumber) && cardNumber.equals(item.getCkrzjhm()));
			// Only the card number text is the tap target here, not the whole row.
			viewHolder.card.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					// The record goes back under "CHOOLSED" with result code 101, and the activity
					// finishes.
					intent.putExtra("CHOOLSED", item);
					((Activity)mContext).setResult(101, intent);
					((Activity)mContext).finish();
				}
			}); 
		}
		}
		return convertView;
	}

	/**
	 * A null list is ignored, keeping the current rows.
	 */
	public void refreshDatas(ArrayList<BankHistory> yhkjh) {
		if(yhkjh!=null){
			this.list = yhkjh;
			notifyDataSetChanged();
		}
	}
	
	public static final class ViewHolder {
		private TextView card;
		private TextView tvTitle;
		private ImageView imageview;
		private RelativeLayout imageview_layout;
		private TextView delete;
	}
}
