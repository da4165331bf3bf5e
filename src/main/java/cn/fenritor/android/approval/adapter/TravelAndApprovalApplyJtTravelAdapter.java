/*
 * Renders each traffic entry of one travel item as a row with a title line, a price and an
 * optional bracketed detail line, and lets the user open, edit or delete the entry. getView builds
 * the row texts from the entry's ticket-type code, date, places and times. Tapping a row opens
 * TravelAndApprovalAddTrafficActivity for result (request code 102) through the hosting
 * TravelAndApprovalApplyDeatilActivity. When noEdit is false, the delete icon and a long press
 * lead to dialogs that remove the entry from the list passed in and refresh the rows. upDate swaps
 * in a new list and travel object.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalApplyJtTravelAdapter extends BaseAdapter {
	Context context;
	/**
	 * When true, the delete icon is hidden and no long-press handler is attached; the value is
	 * also forwarded to the editor as the "noEdit" extra.
	 */
	boolean noEdit;
	List<TravelAndApprovalAddApplyTrafficinfos> list;
	/**
	 * Travel object forwarded unchanged as the "xcdx" extra on every editor launch; set by the
	 * constructor and replaced by upDate.
	 */
	TravelAndApprovalAddApplyTravelinfos xcdx;

	public TravelAndApprovalApplyJtTravelAdapter(Context context, List<TravelAndApprovalAddApplyTrafficinfos> list,
												 TravelAndApprovalAddApplyTravelinfos xcdx, boolean noEdit) {
		this.context = context;
		this.list = list;
		this.xcdx = xcdx;
		this.noEdit = noEdit;
	}

	public int getCount() {
		// A null list yields zero rows, so the framework never asks getItem for a row.
		return list == null ? 0 : list.size();
	}

	public TravelAndApprovalAddApplyTrafficinfos getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// All row views are looked up through the holder, and the holder's convertView is what
		// getView returns.
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(
				convertView, context, R.layout.travelandapproval_travel_item);
		ImageView delete_img=(ImageView) viewHolder.getView(R.id.travelandapproval_travel_delete_img);
		TextView title_tv=(TextView) viewHolder.getView(R.id.travelandapproval_travel_title_tv);
		TextView price_tv=(TextView) viewHolder.getView(R.id.travelandapproval_travel_price_tv);
		TextView detail_tv=(TextView) viewHolder.getView(R.id.travelandapproval_travel_detail_info_tv);
		LinearLayout detail_layout=(LinearLayout) viewHolder.getView(R.id.travelandapproval_travel_layout);
		final TravelAndApprovalAddApplyTrafficinfos item = getItem(position);
		if (item != null) {
			StringBuffer sbt=new StringBuffer();
			// Codes "1" and "4" both get the air-ticket label and "2" the train-ticket label; any
			// other non-blank code uses the entry's own name from getJtcplxmc. A blank code adds
			// no label.
			if (StringUtils.isNotBlank(item.getJtcplx())) {
				if("1".equals(item.getJtcplx())||"4".equals(item.getJtcplx())){
					sbt.append("飞机票").append(" ");
				}else if("2".equals(item.getJtcplx())){
					sbt.append("火车票").append(" ");
				}else{
					sbt.append(item.getJtcplxmc()).append(" ");
				}
			}
			// Code "3" shows only the date. Every other code shows date, departure place and
			// optional time, a hyphen, then arrival place and optional time, with no space between
			// place and time. Example: xccfd "A", cfsj "08:00", xcddd "B", blank ddsj gives
			// "<date> A08:00-B".
			if("3".equals(item.getJtcplx())){
				sbt.append(VeDate.getCalenderDate(item.getCfrq(), false)).append(" ");
			}else{
			sbt.append( VeDate.getCalenderDate(item.getCfrq(), false)).append(" ");
			sbt.append(item.getXccfd());
			if (StringUtils.isNotBlank(item.getCfsj())) {
				sbt.append(item.getCfsj());
			}
			sbt.append("-");
			sbt.append(item.getXcddd());
			if (StringUtils.isNotBlank(item.getDdsj())) {
				sbt.append(item.getDdsj());
			}
			}
			SetViewUtils.setView(title_tv, sbt.toString());
			// The price text is always prefixed with the yuan sign, whatever formatPrice returns.
			SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getXxfyhj()));
			StringBuffer sb=new StringBuffer();
			// The detail line is hidden only when both hbh and cw are null. Otherwise the parts
			// sit inside brackets; for example, code "2" with hbh "G1" and null cw gives
			// "(车次：G1)".
			if (item.getHbh()==null&&item.getCw()==null) {
				SetViewUtils.setVisible(detail_tv, false);
			}else{
				sb.append("(");
				if("1".equals(item.getJtcplx())||"4".equals(item.getJtcplx())){
									if (item.getHbh()!=null) {
										sb.append("航班号："+item.getHbh());
									}
									if (item.getCw()!=null) {
										sb.append(" 舱位："+item.getCw());
									}
					}
					if("2".equals(item.getJtcplx())){
						if (item.getHbh()!=null) {
							sb.append("车次："+item.getHbh());
						}
						if (item.getCw()!=null) {
							sb.append(" 座次："+item.getCw());
						}
					}
				sb.append(")");
			SetViewUtils.setView(detail_tv, sb.toString());
			}
			// The editor receives the entry itself, its position and TAG 1. The cast requires the
			// adapter's context to be TravelAndApprovalApplyDeatilActivity, which then receives
			// the result under code 102.
			detail_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int i = position;
					Intent jtswxq = new Intent(context, TravelAndApprovalAddTrafficActivity.class);
					jtswxq.putExtra("xcdx", xcdx);
					jtswxq.putExtra("jtlist", list.get(i));
					jtswxq.putExtra("TAG",1 );
					jtswxq.putExtra("noEdit", noEdit);
					jtswxq.putExtra("position", i);
					((TravelAndApprovalApplyDeatilActivity)context).startActivityForResult(jtswxq, 102);
				}
			});
			if(noEdit){
				SetViewUtils.setVisible(delete_img, false);
			}else{
				delete_img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int i = position;
						deleteDialog(i);
					}
				});
				detail_layout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						int i =position;
						longClick(i);
						// Returning true consumes the long press so the click does not also fire.
						return true;
					}
				});
			}
		}
		return viewHolder.convertView;
	}

	/**
	 * On confirm, the entry at index i is removed from the same list object the adapter was given,
	 * so the caller's list shrinks too, and the rows are redrawn. Cancel or a tap outside only
	 * closes the dialog.
	 */
	private void deleteDialog(final int i) {
		final CustomDialog dialog=new CustomDialog(context);
		dialog.setTitle("提示");
		dialog.setMessage("您是否确定删除此行程？");
		dialog.setRightButton("确定", new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				list.remove(i);
				notifyDataSetChanged();
				dialog.dismiss();
			}
		});
		dialog.setLeftButton("取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}
	/**
	 * Opens a three-choice menu. Update repeats the row-click launch, delete goes on to the
	 * confirmation dialog, and each choice closes this menu.
	 */
	private void longClick(final int i) {
		final CustomDialog dialog=new CustomDialog(context);
		View contentView=View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
		dialog.setContentView(contentView);
		
		TextView update_tv=(TextView) contentView.findViewById(R.id.travelandapproval_delete_update_tv);
		TextView delete_tv=(TextView) contentView.findViewById(R.id.travelandapproval_delete_delete_tv);
		TextView cancel_tv=(TextView) contentView.findViewById(R.id.travelandapproval_delete_cancel_tv);
		
		update_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent jtswxq = new Intent(context, TravelAndApprovalAddTrafficActivity.class);
				jtswxq.putExtra("xcdx", xcdx);
				jtswxq.putExtra("jtlist", list.get(i));
				jtswxq.putExtra("TAG",1 );
				jtswxq.putExtra("noEdit", noEdit);
				jtswxq.putExtra("position", i);
				((TravelAndApprovalApplyDeatilActivity)context).startActivityForResult(jtswxq, 102);
				dialog.dismiss();
			}
		});
		delete_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteDialog(i);
				dialog.dismiss();
			}
		});
		cancel_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}

	/**
	 * Both references are replaced, so later clicks forward the new travel object and entries.
	 */
	public void upDate(List<TravelAndApprovalAddApplyTrafficinfos> jtlist,TravelAndApprovalAddApplyTravelinfos xcdx){
		this.list=jtlist;
		this.xcdx=xcdx;
		notifyDataSetChanged();
	}
}
