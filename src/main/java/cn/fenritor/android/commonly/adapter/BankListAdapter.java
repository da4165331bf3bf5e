/*
 * Shows a flat list of PayBankBean banks in one of two layouts chosen by model. Model 1 shows only
 * a bank logo loaded from the item's picture address. Model 2 shows the bank code and name under
 * alphabetic catalog labels and returns the tapped bank to the calling activity. A check mark
 * marks the row whose bank name equals name, which setName can change. ViewHolder caches the child
 * views of reused rows, and updateData swaps the list and redraws.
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

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

public class BankListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Not null-checked, so getCount and getItem require a non-null list.
	 */
	private ArrayList<PayBankBean> list = null;
	/**
	 * Only the first constructor sets this. The second leaves it at 0, where getView updates just
	 * the check mark.
	 */
	private int model;//1：热门  2：列表
	private String name;
	public BankListAdapter(Context mContext,ArrayList<PayBankBean> list , int model) {
		this.mContext = mContext;
		this.list = list;
		this.model =model;
	}
	public BankListAdapter(Context mContext,ArrayList<PayBankBean> list ,String name) {
		this.mContext = mContext;
		this.list = list;
		this.name = name;
	}
	
	
	public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * This does not call notifyDataSetChanged, so the caller must redraw.
     */
    public void setList(ArrayList<PayBankBean> list) {
		this.list = list;
	}
	public int getCount() {
		return list.size();
	}

	public PayBankBean getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.bank_list_item, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.bank_list_item_title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.bank_list_item_catalog);
			viewHolder.imageview = (ImageView) view.findViewById(R.id.bank_list_item_imageview);
			viewHolder.code = (TextView) view.findViewById(R.id.bank_list_item_code);
			viewHolder.bank_list_item_img = (ImageView) view.findViewById(R.id.bank_list_item_img);
			// Applied only when a row is inflated. That suffices because model is fixed per
			// adapter, so reused rows already carry this layout: title and label hidden, logo
			// sized 120 by 26 through ScreenUtils.getDimenT.
			if(1==model){
				SetViewUtils.setVisible(viewHolder.tvTitle, false);
				SetViewUtils.setVisible(viewHolder.tvLetter, false);
				viewHolder.bank_list_item_img.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getDimenT(120, mContext), ScreenUtils.getDimenT(26, mContext)));
			}
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final PayBankBean mContent = getItem(position);
		if(mContent!=null){
			//选中框显示与隐藏
			if(StringUtils.isNotBlank(name)&&name.equals(mContent.getYhmc())){
				viewHolder.imageview.setVisibility(View.VISIBLE);
			}else{
				viewHolder.imageview.setVisibility(View.GONE);	
			}
			if(1==model){
				if(StringUtils.isNotBlank(mContent.getPic())){
					// An item without a picture hides the image, and an item with one shows it
					// again.
					SetViewUtils.setVisible(viewHolder.bank_list_item_img, true);
					// xUtils loads the picture from getPic into the logo view.
					x.image().bind(viewHolder.bank_list_item_img, mContent.getPic());
				}else{
					SetViewUtils.setVisible(viewHolder.bank_list_item_img, false);
				}
			}else if(2==model){
				viewHolder.code.setText(mContent.getYhbm());
				viewHolder.tvTitle.setText(mContent.getYhmc());
				try {
					String title = mContent.getLetter();
					// The first row always shows a fixed heading instead of its letter. With
					// letters A, A, B, row 0 shows the heading, row 1 hides its label because A
					// equals A, and row 2 shows "B". Labels therefore rely on equal letters being
					// adjacent in the list.
					if (position == 0) {
						viewHolder.tvLetter.setVisibility(View.VISIBLE);
						viewHolder.tvLetter.setText("选择银行");
					}else{
						String lastCatalog = getItem(position - 1).getLetter();
						// A new letter shows its catalog label and a repeated one hides it; a
						// null letter throws and is caught below.
						if (title.equals(lastCatalog)) {
							viewHolder.tvLetter.setVisibility(View.GONE);
						} else {
							viewHolder.tvLetter.setVisibility(View.VISIBLE);
							viewHolder.tvLetter.setText(title);
						}
					}
				} catch (Exception e) {
					// After a failure the label keeps whatever visibility and text the recycled
					// row last had.
					e.printStackTrace();
				}
				// Only model 2 rows are clickable. The bank goes back under "CHOOLSED" with result
				// code 101.
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("CHOOLSED", mContent);
						((Activity)mContext).setResult(101, intent);
						((Activity)mContext).finish();
					}
				}); 
			}
		}
		return view;
	}

	/**
	 * A null list is ignored and the current rows stay.
	 */
	public void updateData(ArrayList<PayBankBean> screendata) {
		if(screendata!=null){
			this.list = screendata;
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Holds the looked-up child views in the row's tag, so reused rows skip findViewById.
	 */
	public static final class ViewHolder {
		public TextView code;
		public TextView tvLetter;
		public TextView tvTitle;
		public ImageView imageview;
		public ImageView bank_list_item_img;
	}
}
