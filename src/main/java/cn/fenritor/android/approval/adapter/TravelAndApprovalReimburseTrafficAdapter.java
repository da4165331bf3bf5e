/*
 * Lists the reimbursement detail rows of one expense category, each with a dated title built from
 * its type code and its amount. Tapping a row opens TravelAndApprovalGenerateDetailActivity with
 * the whole travel or daily body list from the shared ApprovalCache. When scene is 0, rows also
 * get a delete icon and a long-press menu to edit or delete. Deleting goes through deleteDialog,
 * which lowers the owning fragment's total and removes the row at the same index from this list
 * and the cache's selectList. It then writes the shorter list back into the cache field picked by
 * the category that the constructor fixed from the first row.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddExpenseActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.List;

public class TravelAndApprovalReimburseTrafficAdapter extends BaseAdapter {
	Context context;
	List<TravelAndApprovalReimburseDetailBodyinfos> list;
	int scene;// 0：可删除和长按修改，其它：只查看
	/**
	 * Forwarded unchanged as the TAG extra, but only by the row-tap intent; the long-press edit
	 * intent does not send it.
	 */
	int tag;
	boolean clOrrc;// true：差旅报销，false：日常报销
	int model;
	boolean isShowSp;
	String fylx;// jt：交通，zs：住宿，qt：其它

	public TravelAndApprovalReimburseTrafficAdapter(Context context, List<TravelAndApprovalReimburseDetailBodyinfos> list, int scene, int tag,
			int model, boolean isShowSp, boolean clOrrc) {
		this.context = context;
		this.list = list;
		this.scene = scene;
		this.tag = tag;
		this.model = model;
		this.isShowSp = isShowSp;
		this.clOrrc = clOrrc;
		// Reads list.get(0), so the list must be non-null and non-empty here even though getCount
		// tolerates null. The first row's code sets the category for the whole adapter: 01001,
		// 06001 and 10001 give jt, 03001 gives zs, and anything else, such as 99003, gives qt.
		if (list.get(0).getYelx().equals("01001") || list.get(0).getYelx().equals("06001") || list.get(0).getYelx().equals("10001")) {
			fylx = "jt";
		} else if (list.get(0).getYelx().equals("03001")) {
			fylx = "zs";
		} else {
			fylx = "qt";
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalReimburseDetailBodyinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimburse_item);
		ImageView delete_img = (ImageView) viewHolder.getView(R.id.travelandapproval_reimburse_delete_img);
		RelativeLayout item_layout = (RelativeLayout) viewHolder.getView(R.id.travelandapproval_reimburse_item_layout);
		TextView title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_reimburse_title_tv);
		TextView price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_reimburse_price_tv);
		TravelAndApprovalReimburseDetailBodyinfos item = getItem(position);
		
		// The click listener is reassigned on every bind, so a reused row view always acts on the
		// position captured from this call.
		item_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int i = position;
				Intent intent = new Intent(context, TravelAndApprovalGenerateDetailActivity.class);
				// The detail screen gets a one-based position: row 0 sends 1.
				intent.putExtra("position", i+1);
				if (clOrrc) {
					// selectlist is built from the whole cached travel body list, not from this
					// adapter's rows alone, and the raw cached list travels alongside it.
					intent.putExtra("selectlist", (Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().bodyinfos));
					intent.putExtra("TravelAndApprovalReimburseDetailBodyinfos",(Serializable)ApprovalCache.getInstance().bodyinfos);
				} else {
					intent.putExtra("selectlist", (Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().dailyBodyinfos));
					intent.putExtra("TravelAndApprovalReimburseDetailBodyinfos",(Serializable)ApprovalCache.getInstance().dailyBodyinfos);
				}
				intent.putExtra("SCENE", scene);
				intent.putExtra("TAG", tag);
				intent.putExtra("model", model);
				intent.putExtra("IS_PEND", isShowSp);
				// The shared isItem flag is set before launch, so it is already true when the
				// detail screen starts.
				ApprovalCache.getInstance().isItem = true;
				// Only the two expense activities start the screen for a result, with request code
				// 100; any other context starts it without a result.
				if (context instanceof TravelAndApprovalAddExpenseActivity) {
					((TravelAndApprovalAddExpenseActivity) context).startActivityForResult(intent, 100);
				} else if (context instanceof TravelAndApprovalExpenseDetailActivity) {
					((TravelAndApprovalExpenseDetailActivity) context).startActivityForResult(intent, 100);
				} else {
					context.startActivity(intent);
				}
			}
		});
		
		// scene is fixed per adapter, so the else branch never has to clear a long-click listener
		// from an earlier bind.
		if (scene == 0) {
			SetViewUtils.setVisible(delete_img, true);
			// 删除行程
			delete_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int i = position;
					deleteDialog(i);
				}
			});
			//长按修改和删除
			item_layout.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					final int index = position;
					final CustomDialog dialog = new CustomDialog(context);
					View view = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
					dialog.setContentView(view);
					TextView update = (TextView) view.findViewById(R.id.travelandapproval_delete_update_tv);
					TextView delete = (TextView) view.findViewById(R.id.travelandapproval_delete_delete_tv);
					TextView cancel = (TextView) view.findViewById(R.id.travelandapproval_delete_cancel_tv);
					update.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Unlike the row tap, this edit intent sends no TAG or raw body list,
							// does not set isItem, and casts context to Activity.
							Intent intent = new Intent(context, TravelAndApprovalGenerateDetailActivity.class);
							intent.putExtra("position", position + 1);
							if (clOrrc) {
								intent.putExtra("selectlist", (Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().bodyinfos));
							} else {
								intent.putExtra("selectlist", (Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().dailyBodyinfos));
							}
							intent.putExtra("SCENE", scene);
							intent.putExtra("model", model);
							intent.putExtra("IS_PEND", isShowSp);
							((Activity) context).startActivityForResult(intent, 100);
						}
					});
					delete.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							int i = position;
							deleteDialog(i);
							// The menu closes after the separate confirmation dialog has been
							// opened, so only the confirmation remains on screen.
							dialog.dismiss();
						}
					});
					cancel.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.setCanceledOnTouchOutside(true);
					dialog.showDialog();
					// Returning true consumes the long press, so the row click does not also
					// fire after the dialog opens.
					return true;
				}
			});
			
		} else {
			SetViewUtils.setVisible(delete_img, false);
		}
		// 01001 机票
		// 03001 住宿
		// 06001 火车票
		// 08001 门票
		// 09001 签证
		// 10001 租车用车
		// 07001 旅游
		// 05001 机场服务
		// 99003、99005 借支
		// 99004、99006、00001 费用补录
		// 99010 补助单
		if (item.getYelx().equals("01001")) {// 机票
			// Each title is the date, a label for the code, then the route text. Only the codes
			// from 99003 onward and the fallback replace a null route with an empty string.
			title_tv.setText(item.getFyfsrq() + " 飞机票 " + item.getXcxx());
		} else if (item.getYelx().equals("06001")) {// 火车票
			title_tv.setText(item.getFyfsrq() + " 火车票 " + item.getXcxx());
		} else if (item.getYelx().equals("10001")) {// 租车用车
			title_tv.setText(item.getFyfsrq() + " 用车-" + item.getXcxx());
		} else if (item.getYelx().equals("03001")) {// 住宿
			title_tv.setText(item.getFyfsrq() + " 酒店 " + item.getXcxx());
		} else if (item.getYelx().equals("07001")) {//旅游
			title_tv.setText(item.getFyfsrq() + " 旅游 " + item.getXcxx());
		} else if (item.getYelx().equals("08001")) {//门票
			title_tv.setText(item.getFyfsrq() + " 门票 " + item.getXcxx());
		}  else if (item.getYelx().equals("09001")) {//签证
			title_tv.setText(item.getFyfsrq() + " 签证 " + item.getXcxx());
		} else if (item.getYelx().equals("05001")) {//机场服务
			title_tv.setText(item.getFyfsrq() + " 机场服务 " + item.getXcxx());
		}  else if (item.getYelx().equals("99003") || item.getYelx().equals("99005")) {// 借支
			title_tv.setText(item.getFyfsrq() + " 借支 " + (item.getXcxx() == null ? "" : item.getXcxx()));
		} else if (item.getYelx().equals("99004") || item.getYelx().equals("99006") || item.getYelx().equals("00001")) {//费用补录
			title_tv.setText(item.getFyfsrq() + " 费用补录 " + (item.getXcxx() == null ? "" : item.getXcxx()));
		} else if (item.getYelx().equals("99010")) {
			title_tv.setText(item.getFyfsrq() + " 补助单 " + (item.getXcxx()==null?"":item.getXcxx()));
		} else{
			title_tv.setText(item.getFyfsrq() + " " + (item.getXcxx()==null?"":item.getXcxx()));
		}
		// bxje is shown as stored, with only a yuan sign in front.
		price_tv.setText("¥" + item.getBxje());
		return viewHolder.convertView;
	}

	// 删除处理报销明细
	private void deleteDialog(final int i) {
		// Nothing changes unless the right-hand button is pressed; the left button and an outside
		// touch just close the dialog.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("提示");
		dialog.setMessage("您是否确定删除本段行程？");
		dialog.setRightButton("确定", new OnClickListener() {

			@Override
			public void onClick(View v) {
				// context must be TravelAndApprovalAddExpenseActivity. bxje is parsed with
				// Double.parseDouble, so it must be numeric text. The price is refreshed before
				// the removal because it reads list.get(i).
				if (((TravelAndApprovalAddExpenseActivity)context).clOrRc) {//差旅
					((TravelAndApprovalAddExpenseActivity)context).travelFragment.refreshPrice(Double.parseDouble(list.get(i).getBxje()));
				} else {//日常
					((TravelAndApprovalAddExpenseActivity)context).dailyFragment.refreshPrice(Double.parseDouble(list.get(i).getBxje()));
				}
				// The same index is removed from this list and from the cache's selectList, which
				// relies on the two being index-aligned. Example: deleting row 1 of three jt rows
				// with bxje "120.5" calls refreshPrice(120.5), leaves two rows, and the traffic
				// section stays visible.
				list.remove(i);
				ApprovalCache.getInstance().selectList.remove(i);
				notifyDataSetChanged();
				if (fylx.equals("jt")) {
					// The adapter's own list object becomes the cache's jtBodyinfos, so later
					// changes to either are seen through both.
					ApprovalCache.getInstance().jtBodyinfos = list;
					((TravelAndApprovalAddExpenseActivity)context).travelFragment.trafficFragment.refreshView(list);
					// Sections are numbered 1 traffic, 2 lodging and 3 other; a section is hidden
					// once its list is empty.
					if (!list.isEmpty()) {
						((TravelAndApprovalAddExpenseActivity)context).travelFragment.setJtVisibleOrGone(1,true);
					} else {
						((TravelAndApprovalAddExpenseActivity)context).travelFragment.setJtVisibleOrGone(1,false);
					}
				} else if (fylx.equals("zs")) {
					ApprovalCache.getInstance().zsBodyinfos = list;
					((TravelAndApprovalAddExpenseActivity)context).travelFragment.liveFragment.refreshView(list);
					if (!list.isEmpty()) {
						((TravelAndApprovalAddExpenseActivity)context).travelFragment.setJtVisibleOrGone(2,true);
					} else {
						((TravelAndApprovalAddExpenseActivity)context).travelFragment.setJtVisibleOrGone(2,false);
					}
				} else if (fylx.equals("qt")) {
					ApprovalCache.getInstance().qtBodyinfos = list;
					// The qt branch follows the activity's clOrRc flag, not this adapter's clOrrc
					// field, to choose the travel "other" fragment or the daily fragment.
					if (((TravelAndApprovalAddExpenseActivity)context).clOrRc) {
						((TravelAndApprovalAddExpenseActivity)context).travelFragment.otherFragment.refreshView(list);
						if (!list.isEmpty()) {
							((TravelAndApprovalAddExpenseActivity)context).travelFragment.setJtVisibleOrGone(3,true);
						} else {
							((TravelAndApprovalAddExpenseActivity)context).travelFragment.setJtVisibleOrGone(3,false);
						}
					} else {
						((TravelAndApprovalAddExpenseActivity)context).dailyFragment.dailyFragment.refreshView(list);
						if (!list.isEmpty()) {
							((TravelAndApprovalAddExpenseActivity)context).dailyFragment.setJtVisibleOrGone(true);
						} else {
							((TravelAndApprovalAddExpenseActivity)context).dailyFragment.setJtVisibleOrGone(false);
						}
					}
					
				}
				dialog.dismiss();
			}
		});
		dialog.setLeftButton("取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}
}
