/*
 * Renders the itinerary detail entries of a travel application as list rows, drawing each entry in
 * one of three layouts (flight/train, hotel or other) chosen by comparing its cplx code against
 * the shared taveAndapprovaccplx table. The rows come from a display list supplied through
 * updataData. The full trip plan xcjh and the parent group adapter come from the constructor. When
 * type is 3, each row also gets edit and delete buttons. Delete first removes the entry from the
 * nested lists inside xcjh through getOnclickIndexItem, then calls deleteEmptyDisplayXcjh, then
 * refreshes the group adapter. Edit sends the entry, xcjh and its three indices to an editor
 * activity.
 */
package cn.fenritor.android.approval.adapter;

import static cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic.deleteEmptyDisplayXcjh;
import static cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic.taveAndapprovaccplx;
import static cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic.taveAndapprovaname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddLiveActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.inter.HotelInter.SimpleDialogCallBack;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Child adapter meant to sit inside a row of the group adapter; it only renders what updataData
 * gives it and does not rebuild its own list after a delete.
 */
public class TravelAndApprovalApplyDeatilNewXcInfoTraveAdapter extends BaseAdapter{
	private final Context context;
	/**
	 * Mode flag: only 3 selects the delete-item layout and wires the edit and delete buttons; any
	 * other value gives a read-only row.
	 */
	private final int type;
	/**
	 * Rows to display; stays null until updataData is called, and getCount reports 0 while it is
	 * null.
	 */
	private List<TravelAndApprovalTravelDisplayInfos> jtxcjh;
	/**
	 * Whole trip plan, whose nested displayXcjh, jtxcjh, zsxcjh and qtxcjh lists are searched and
	 * changed on delete, and which is passed whole to the editor activities.
	 */
	private final ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh;
	private ArrayList<SwipeView> unClosedSwipeView=new ArrayList<SwipeView>();
	/**
	 * May be null; when present it is refreshed after a delete so the enclosing list redraws.
	 */
	private final TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter travelAndApprovalApplyDeatilNewXcInfoGroupAdapter;

	/**
	 * The xcjh argument must really be an ArrayList, or the cast throws ClassCastException; the
	 * ArrayList type is what the Intent extras below are given. The context must be an Activity,
	 * because the click handlers cast it to start activities and show dialogs.
	 */
	public TravelAndApprovalApplyDeatilNewXcInfoTraveAdapter(Context context,int type, List<TravelAndApprovalAddApplyTravelinfos> xcjh,TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter travelAndApprovalApplyDeatilNewXcInfoGroupAdapter) {
		this.context=context;
		this.type=type;
		this.xcjh=(ArrayList<TravelAndApprovalAddApplyTravelinfos>) xcjh;
		this.travelAndApprovalApplyDeatilNewXcInfoGroupAdapter=travelAndApprovalApplyDeatilNewXcInfoGroupAdapter;
	}
	
	@Override
	public int getCount() {
		// Returning 0 for a null list keeps getView from being called before updataData has run.
		return jtxcjh==null?0:jtxcjh.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Safe to index directly only because getCount bounds position by the same list.
		final TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos=jtxcjh.get(position);
		CommonViewHolder commonViewHolder ;
		// Type 3 inflates a different layout that holds the edit and delete images looked up
		// below.
		if(3==type){
			commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_deleteitem);
		}else{
			commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_item);
		}
		final View flightview=commonViewHolder.getView(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_item_flightlayoutinclude);//包含飞机，火车的view
		final View hotelview=commonViewHolder.getView(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_item_hotellayoutinclude);
		final View otherview=commonViewHolder.getView(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_item_otherlayoutinclude);
		final LinearLayout convertViewItemLiner=(LinearLayout) commonViewHolder.getView(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_item_liner);
		//飞机或者火车
		ImageView flightorderimg=(ImageView) commonViewHolder.getView(R.id.xcinfo_item_flightlayout_orderimg);
		TextView flightordername=(TextView) commonViewHolder.getView(R.id.xcinfo_item_flightlayout_ordername);
		ImageView flightorderweibeiimg=(ImageView) commonViewHolder.getView(R.id.xcinfo_item_flightlayout_orderweibeiimg);
		TextView flightordeprice=(TextView) commonViewHolder.getView(R.id.xcinfo_item_flightlayout_ordeprice);
		TextView flightlayout_cfrq=(TextView) commonViewHolder.getView(R.id.xcinfo_item_flightlayout_cfrq);
		TextView flightcfd=(TextView) commonViewHolder.getView(R.id.xcinfo_item_flightlayout_cfd);
		TextView flightcfsj=(TextView) commonViewHolder.getView(R.id.xcinfo_item_flightlayout_cfsj);
		TextView flightlayout_number=(TextView) commonViewHolder.getView(R.id.xcinfo_item_flightlayout_number);
		TextView flightlayout_type=(TextView) commonViewHolder.getView(R.id.xcinfo_item_flightlayout_type);
		TextView flightlayout_mdd=(TextView) commonViewHolder.getView(R.id.xcinfo_item_flightlayout_mdd);
		TextView flightlayout_ddsj=(TextView) commonViewHolder.getView(R.id.xcinfo_item_flightlayout_ddsj);
		
		//hotel
		ImageView hotelorderimg=(ImageView) commonViewHolder.getView(R.id.xcinfo_item_hotellayout_orderimg);
		TextView hotelordername=(TextView) commonViewHolder.getView(R.id.xcinfo_item_hotellayout_ordername);
		ImageView hotelorderweibeiimg=(ImageView) commonViewHolder.getView(R.id.xcinfo_item_hotellayout_orderweibeiimg);
		TextView hotelprice=(TextView) commonViewHolder.getView(R.id.xcinfo_item_hotellayout_priceshow);
		TextView hotelcfrq=(TextView) commonViewHolder.getView(R.id.xcinfo_item_hotellayout_cfrq);
		TextView hotelnamemc=(TextView) commonViewHolder.getView(R.id.xcinfo_item_hotellayout_hotelname);
		TextView hotelloactionname=(TextView) commonViewHolder.getView(R.id.xcinfo_item_hotellayout_hotelloactionname);
		TextView hotelfxname=(TextView) commonViewHolder.getView(R.id.xcinfo_item_hotellayout_hotelfxname);
		TextView hoteljys=(TextView) commonViewHolder.getView(R.id.xcinfo_item_hotellayout_hoteljys);
		//other
		ImageView otherorderimg=(ImageView) commonViewHolder.getView(R.id.xcinfo_item_otherlayout_orderimg);
		TextView otherlayout_ordername=(TextView) commonViewHolder.getView(R.id.xcinfo_item_otherlayout_ordername);
		ImageView otherorderweibeiimg=(ImageView) commonViewHolder.getView(R.id.xcinfo_item_otherlayout_orderweibeiimg);
		TextView otherlayout_ordeprice=(TextView) commonViewHolder.getView(R.id.xcinfo_item_otherlayout_ordeprice);
		TextView otherlayout_name=(TextView) commonViewHolder.getView(R.id.xcinfo_item_otherlayout_name);
		LinearLayout more_alllineral=(LinearLayout) commonViewHolder.getView(R.id.xcinfo_item_more_alllineral);
		TextView item_more_tv=(TextView) commonViewHolder.getView(R.id.xcinfo_item_more_tv);
		ImageView editimage=(ImageView) commonViewHolder.getView(R.id.travelandapproval_edit_layout_editimg);
		ImageView deleteimg=(ImageView) commonViewHolder.getView(R.id.travelandapproval_edit_layout_deleteimg);
		// All three sections are hidden first so a recycled view never keeps a section left
		// visible by its previous row; exactly one is then shown below.
		SetViewUtils.setVisible(flightview, false);
		SetViewUtils.setVisible(hotelview, false);
		SetViewUtils.setVisible(otherview, false);
		// Codes at indexes 0 and 2 share the flight layout and differ only in icon and title.
		// Index 1 takes the hotel layout, and every other code, including an unknown one, falls to
		// the other layout.
		if(taveAndapprovaccplx[0].equals(travelAndApprovalTravelDisplayInfos.getCplx())||taveAndapprovaccplx[2].equals(travelAndApprovalTravelDisplayInfos.getCplx())){//飞机或者是火车
				SetViewUtils.setVisible(flightview, true);
				if(taveAndapprovaccplx[0].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
					flightorderimg.setImageResource(R.mipmap.plane_icon);
					SetViewUtils.setView(flightordername, taveAndapprovaname[0]+"订单");
				}else if(taveAndapprovaccplx[2].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
					flightorderimg.setImageResource(R.mipmap.train_icon_approve);
					SetViewUtils.setView(flightordername, taveAndapprovaname[2]+"订单");
				}
				SetViewUtils.setView(flightordeprice, "¥"+travelAndApprovalTravelDisplayInfos.getFyhj());
				SetViewUtils.setView(flightlayout_cfrq, travelAndApprovalTravelDisplayInfos.getCfrq());
				SetViewUtils.setView(flightcfd, travelAndApprovalTravelDisplayInfos.getXccfd());
				// Shows only the part after the first space. For example "D 08:30" shows "08:30",
				// while a value with no space is shown whole and a null or empty value shows an
				// empty string.
				String cfsj = travelAndApprovalTravelDisplayInfos.getCfsj();
				if(!TextUtils.isEmpty(cfsj)){
					String[] split = cfsj.split(" ");
					if(split.length>=2){
						SetViewUtils.setView(flightcfsj, split[1]);
					} else {
						SetViewUtils.setView(flightcfsj, cfsj);
					}
				} else {
					SetViewUtils.setView(flightcfsj, "");
				}
				SetViewUtils.setView(flightlayout_number, travelAndApprovalTravelDisplayInfos.getHbh());
				SetViewUtils.setView(flightlayout_type, travelAndApprovalTravelDisplayInfos.getCw());
				SetViewUtils.setView(flightlayout_mdd, travelAndApprovalTravelDisplayInfos.getXcddd());
				// Arrival time uses the same rule as departure time: the second space-separated
				// token if there is one, otherwise the raw value.
				String ddsj = travelAndApprovalTravelDisplayInfos.getDdsj();
				if(!TextUtils.isEmpty(ddsj)){
					String[] split = ddsj.split(" ");
					if(split.length>=2){
						SetViewUtils.setView(flightlayout_ddsj, split[1]);
					} else {
						SetViewUtils.setView(flightlayout_ddsj, ddsj);
					}
				} else {
					SetViewUtils.setView(flightlayout_ddsj, "");
				}
		}else if(taveAndapprovaccplx[1].equals(travelAndApprovalTravelDisplayInfos.getCplx())){//住宿
			SetViewUtils.setVisible(hotelview, true);
			SetViewUtils.setView(hotelprice, "¥"+travelAndApprovalTravelDisplayInfos.getFyhj());
			SetViewUtils.setView(hotelcfrq, travelAndApprovalTravelDisplayInfos.getCfrq());
			SetViewUtils.setView(hotelnamemc, travelAndApprovalTravelDisplayInfos.getJdmc());
			SetViewUtils.setView(hotelloactionname, travelAndApprovalTravelDisplayInfos.getXccfd());
			SetViewUtils.setView(hotelfxname, travelAndApprovalTravelDisplayInfos.getRoommc());
			// Night count is the day difference between ldrq and cfrq as returned by
			// VeDate.getTwoDay. Integer.parseInt throws NumberFormatException if that result is
			// not a plain integer, which would stop the row from being drawn.
			int days=Integer.parseInt(VeDate.getTwoDay(travelAndApprovalTravelDisplayInfos.getLdrq(), travelAndApprovalTravelDisplayInfos.getCfrq()));
			String fjs=travelAndApprovalTravelDisplayInfos.getFjs();
			// With fjs "2" and days 3 the label reads "|2间|3晚"; a null fjs is shown as the text
			// "null".
			SetViewUtils.setView(hoteljys, "|"+fjs+"间|"+(days)+"晚");
		}else{
			SetViewUtils.setVisible(otherview, true);
			SetViewUtils.setView(otherlayout_ordeprice, "¥"+travelAndApprovalTravelDisplayInfos.getFyhj());
			// Index 4 and index 3 get their own titles; any code not matched earlier gets the
			// title at index 5.
			if(taveAndapprovaccplx[4].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
				SetViewUtils.setView(otherlayout_ordername, taveAndapprovaname[4]+"订单");
			}else if(taveAndapprovaccplx[3].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
				SetViewUtils.setView(otherlayout_ordername, taveAndapprovaname[3]+"订单");
			}else{
				SetViewUtils.setView(otherlayout_ordername, taveAndapprovaname[5]+"订单");
			}
			SetViewUtils.setView(otherlayout_name, travelAndApprovalTravelDisplayInfos.getCplxmc());
		}
		String fysm = travelAndApprovalTravelDisplayInfos.getFysm();
		// An empty or null fee note hides the whole note section; the text is still set so a
		// recycled view does not keep the old note.
		if(TextUtils.isEmpty(fysm)){
			SetViewUtils.setView(item_more_tv, fysm);
			SetViewUtils.setVisible(more_alllineral, false);
		}else{
			SetViewUtils.setVisible(more_alllineral, true);
			SetViewUtils.setView(item_more_tv, fysm);
		}
		// Listeners are attached only in type 3. Other layouts leave these images untouched, so
		// they are never dereferenced there.
		if(type==3){
			deleteimg.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Deletion runs only after the user confirms in the dialog; the dialog is
					// closed before the lists are changed.
					HotelLogic.callSimplePormoDialog((Activity)context, "是否确认删除？", "确定", new SimpleDialogCallBack() {
						
						@Override
						public void execut(CustomDialog customDialog) {
							customDialog.dismiss();
							// Passing true makes the lookup remove the matching entries from both
							// the display list and the typed list inside xcjh, rather than just
							// report where they are.
							getOnclickIndexItem(travelAndApprovalTravelDisplayInfos,xcjh,true);
							deleteEmptyDisplayXcjh(xcjh);
							// Only the parent adapter is notified. This adapter's own rows change
							// only when updataData is called again with a new list.
							if(travelAndApprovalApplyDeatilNewXcInfoGroupAdapter!=null){
								travelAndApprovalApplyDeatilNewXcInfoGroupAdapter.notifyDataSetChanged();
							}
						}
					});
				}
			});
			editimage.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Codes 0, 2 and 4 open the traffic editor, so an index-4 entry is edited as
					// traffic even though it is drawn in the other layout; getOnclickIndexItem
					// uses the same three codes to pick the traffic lists.
					if(taveAndapprovaccplx[0].equals(travelAndApprovalTravelDisplayInfos.getCplx())||taveAndapprovaccplx[2].equals(travelAndApprovalTravelDisplayInfos.getCplx())||taveAndapprovaccplx[4].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
						TravelAndApprovalAddApplyTrafficinfos trafficinfos=travelAndApprovalTravelDisplayInfos.getTrafficinfos();
						Intent intent=new Intent(context,TravelAndApprovalAddTrafficActivity.class);
						intent.putExtra("TAG", 1);
						intent.putExtra("jtlist", trafficinfos);
						intent.putExtra("xcjh", xcjh);
						// Lookup only (false), so nothing is removed; the array holds the outer
						// plan index, the display index and the typed-list index.
						int[] ints = getOnclickIndexItem(travelAndApprovalTravelDisplayInfos,xcjh,false);
						intent.putExtra("index", ints);
						((Activity)context).startActivityForResult(intent, 102);
						
					}else if(taveAndapprovaccplx[1].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
						TravelAndApprovalAddApplyLiveinfos liveinfos = travelAndApprovalTravelDisplayInfos.getLiveinfos();
						Intent intent=new Intent(context,TravelAndApprovalAddLiveActivity.class);
						intent.putExtra("zslist", liveinfos);
						intent.putExtra("TAG", 1);
						intent.putExtra("xcjh",xcjh);
						int[] ints = getOnclickIndexItem(travelAndApprovalTravelDisplayInfos,xcjh,false);
						intent.putExtra("index", ints);
						((Activity)context).startActivityForResult(intent, 102);
					}else {
						TravelAndApprovalAddApplyOtherinfos otherinfos = travelAndApprovalTravelDisplayInfos.getOtherinfos();
						Intent intent=new Intent(context,TravelAndApprovalAddOtherActivity.class);
						intent.putExtra("qtlist", otherinfos);
						intent.putExtra("xcjh", xcjh);
						intent.putExtra("TAG", 1);
						int[] ints = getOnclickIndexItem(travelAndApprovalTravelDisplayInfos, xcjh,false);
						intent.putExtra("index", ints);
						((Activity)context).startActivityForResult(intent, 102);	
					}
				}
			});
		}
		return commonViewHolder.convertView;
	}
	/**
	 * Finds an entry by object identity (==), not equals, so it only matches the very instances
	 * stored in xcjh2's nested lists. It returns {outer index, index in displayXcjh, index in the
	 * typed list}, all 0 when nothing matches, so a real match at index 0 cannot be told apart
	 * from no match. The outer loop never stops early; a match in a later outer entry overwrites
	 * the indices found in an earlier one. When isdelete is true, each matching element is
	 * removed.
	 */
	private int[] getOnclickIndexItem(TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos,ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh2,boolean isdelete){
		int[] position=new int[3];
		// A null or empty plan skips the search and yields {0, 0, 0}.
		if(xcjh2!=null&&!xcjh2.isEmpty()){
			for (int i = 0; i < xcjh2.size(); i++) {
				TravelAndApprovalAddApplyTravelinfos travelAndApprovalAddApplyTravelinfos = xcjh2.get(i);
				if(taveAndapprovaccplx[0].equals(travelAndApprovalTravelDisplayInfos.getCplx())||taveAndapprovaccplx[2].equals(travelAndApprovalTravelDisplayInfos.getCplx())||taveAndapprovaccplx[4].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
					TravelAndApprovalAddApplyTrafficinfos trafficinfos = travelAndApprovalTravelDisplayInfos.getTrafficinfos();
					List<TravelAndApprovalTravelDisplayInfos> displayXcjh = travelAndApprovalAddApplyTravelinfos.getDisplayXcjh();
					List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh = travelAndApprovalAddApplyTravelinfos.getJtxcjh();
					if(displayXcjh!=null&&!displayXcjh.isEmpty()){
						for (int j = 0; j < displayXcjh.size(); j++) {
							TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos2 = displayXcjh.get(j);
							TravelAndApprovalAddApplyTrafficinfos trafficinfos2 = travelAndApprovalTravelDisplayInfos2.getTrafficinfos();
							if(trafficinfos2!=null){
								// The display row is matched through the traffic object it wraps,
								// because that same instance is also stored in jtxcjh.
								if(trafficinfos==trafficinfos2){
									position[0]=i;
									position[1]=j;
									if(isdelete){
										// Removing while indexing forward is fine here only
										// because the loop breaks right after, so the shifted
										// indexes are never visited.
										displayXcjh.remove(j);
									}
									break;
								}
							}
						}
					}
					if(jtxcjh!=null&&!jtxcjh.isEmpty()){
						for (int k = 0; k < jtxcjh.size(); k++) {
							TravelAndApprovalAddApplyTrafficinfos travelAndApprovalAddApplyTrafficinfos2 = jtxcjh.get(k);
							// Same identity test on the typed traffic list; position[2] is this
							// list's index and can differ from the display index j.
							if(trafficinfos==travelAndApprovalAddApplyTrafficinfos2){
								position[2]=k;
								// Removes at most one element per outer entry, because of the
								// break that follows.
								if(isdelete){
									jtxcjh.remove(k);
								}
								break;
							}
						}
					}
				}else if(taveAndapprovaccplx[1].equals(travelAndApprovalTravelDisplayInfos.getCplx())){
					TravelAndApprovalAddApplyLiveinfos liveinfos = travelAndApprovalTravelDisplayInfos.getLiveinfos();
					List<TravelAndApprovalTravelDisplayInfos> displayXcjh = travelAndApprovalAddApplyTravelinfos.getDisplayXcjh();
					List<TravelAndApprovalAddApplyLiveinfos> zsxcjh = travelAndApprovalAddApplyTravelinfos.getZsxcjh();
					if(displayXcjh!=null&&!displayXcjh.isEmpty()){
						for (int j = 0; j < displayXcjh.size(); j++) {
							TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos2 = displayXcjh.get(j);
							TravelAndApprovalAddApplyLiveinfos liveinfos2 = travelAndApprovalTravelDisplayInfos2.getLiveinfos();
							if(liveinfos2!=null){
								if(liveinfos==liveinfos2){
									position[0]=i;
									position[1]=j;
									if(isdelete){
										displayXcjh.remove(j);
									}
									break;
								}
							}
						}
					}
					if(zsxcjh!=null&&!zsxcjh.isEmpty()){
						for (int k = 0; k < zsxcjh.size(); k++) {
							TravelAndApprovalAddApplyLiveinfos travelAndApprovalAddApplyLiveinfos2 = zsxcjh.get(k);
							if(liveinfos==travelAndApprovalAddApplyLiveinfos2){
								position[2]=k;
								if(isdelete){
									zsxcjh.remove(k);
								}
								break;
							}
						}
					}
				} else {
					TravelAndApprovalAddApplyOtherinfos othersinfos = travelAndApprovalTravelDisplayInfos.getOtherinfos();
					List<TravelAndApprovalTravelDisplayInfos> displayXcjh = travelAndApprovalAddApplyTravelinfos.getDisplayXcjh();
					List<TravelAndApprovalAddApplyOtherinfos> qtxcjh = travelAndApprovalAddApplyTravelinfos.getQtxcjh();
					if(displayXcjh!=null&&!displayXcjh.isEmpty()){
						for (int j = 0; j < displayXcjh.size(); j++) {
							TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos2 = displayXcjh.get(j);
							TravelAndApprovalAddApplyOtherinfos otherinfos = travelAndApprovalTravelDisplayInfos2.getOtherinfos();
							if(otherinfos!=null){
								if(othersinfos==otherinfos){
									position[0]=i;
									position[1]=j;
									if(isdelete){
										displayXcjh.remove(j);
									}
									break;
								}
							}
						}
					}
					if(qtxcjh!=null&&!qtxcjh.isEmpty()){
						for (int k = 0; k < qtxcjh.size(); k++) {
							TravelAndApprovalAddApplyOtherinfos travelAndApprovalAddApplyOtherinfos = qtxcjh.get(k);
							if(othersinfos==travelAndApprovalAddApplyOtherinfos){
								position[2]=k;
								if(isdelete){
									qtxcjh.remove(k);
								}
								break;
							}
						}
					}
				}
			}
		}
		// Each slot still holds 0 if its list was never searched or held no match.
		return position;
	}
	/**
	 * Swaps in a new row list by reference without copying, and triggers a redraw.
	 */
	public void updataData(List<TravelAndApprovalTravelDisplayInfos> jtxcjh) {
		this.jtxcjh=jtxcjh;
		notifyDataSetChanged();
	}
}
