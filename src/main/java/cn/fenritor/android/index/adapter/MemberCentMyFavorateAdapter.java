/*
 * Shows the user's saved favourites as swipeable rows: each row gets a type label and image chosen
 * by `cplx`, a title and a price, and tapping it opens the matching detail screen and records a
 * browse-history entry. The delete button asks for confirmation, then sends a collect-product
 * request with `czlx` "D". On success the row is removed, the host activity's `favorateFragment`
 * is refreshed and the list is redrawn. The swipe callbacks track which rows are open so that
 * opening one closes the others. The code casts `context` to `Activity` and to
 * `MemberCentMyFavorateActivity`, so the adapter must be created with that activity.
 */
package cn.fenritor.android.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.index.entity.MemberCentMyfavorateinfos;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Implements the swipe listener itself because every bound row registers this adapter as its
 * listener, which lets one place keep the open-row bookkeeping.
 */
public class MemberCentMyFavorateAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener{

	private Context context;
	List<MemberCentMyfavorateinfos> list;
	
	public MemberCentMyFavorateAdapter(Context context, List<MemberCentMyfavorateinfos> list) {
		super();
		this.context = context;
		// The caller's list is kept by reference, and deletions remove entries from that same
		// list.
		this.list = list;
	}
	@Override
	public int getCount() {
		// A null list yields zero rows, so the adapter can be attached before data arrives.
		return list ==null ? 0 : list.size();
	}

	@Override
	public MemberCentMyfavorateinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id moves to another item after a row is deleted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// Children are looked up once per inflated view and cached in the tag, so a recycled view
		// keeps whatever the previous position set unless it is overwritten below.
		if(convertView==null){
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.member_cent_myfavorate_item, null);
			holder.typename_tv=(TextView) convertView.findViewById(R.id.member_cent_myfavorate_producttype_tv);
			holder.click_layout = (RelativeLayout) convertView.findViewById(R.id.member_cent_myfavorate_clicklayout);
			holder.title_tv=(TextView) convertView.findViewById(R.id.member_cent_myfavorate_title_tv);
			holder.price_tv=(TextView) convertView.findViewById(R.id.member_cent_myfavorate_price_tv);
			holder.delete_tv=(TextView) convertView.findViewById(R.id.membercent_myfavorate_delete_tv);
			holder.product_img=(ImageView) convertView.findViewById(R.id.member_cent_myfavorate_product_img);
			convertView.setTag(holder);
		}else{
			holder=(HolderView) convertView.getTag();
		}
		
		// `item` and `position` are final because the delete and click listeners capture them for
		// this bind.
		final MemberCentMyfavorateinfos item = getItem(position);
		
		ImageOptions imageOptions=TravelLogic.getFailedImage(85, 65);
		((SwipeView) convertView).setOnSwipeStatusChangeListener(this);
		holder.delete_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletion only proceeds from the dialog's confirm callback, and that dialog needs
				// an `Activity` rather than a plain `Context`.
				HotelLogic.callSimplePormoDialog((Activity)context,"是否确认删除？","确定",new HotelInter.SimpleDialogCallBack() {
					@Override
					public void execut(CustomDialog dialog) {
						dialog.dismiss();
						doDeleteRequest(item,position);
					}
				});
			}
		});
		
		// Codes outside the ten handled here set neither label nor image, so a recycled row keeps
		// its previous label and image.
		if(item.getCplx().equals("0100")){//机票
			SetViewUtils.setView(holder.typename_tv, "国内机票");
			x.image().bind(holder.product_img, item.getTbtp(),imageOptions);
		}else if(item.getCplx().equals("0200")){//国际机票
			SetViewUtils.setView(holder.typename_tv, "国际机票");
			x.image().bind(holder.product_img, item.getTbtp(),imageOptions);
		}else if(item.getCplx().equals("0300")){//酒店
			SetViewUtils.setView(holder.typename_tv, "酒店");
			x.image().bind(holder.product_img, item.getTbtp(),imageOptions);
		}else if(item.getCplx().equals("0400")){//保险
			SetViewUtils.setView(holder.typename_tv, "保险");
			x.image().bind(holder.product_img, item.getTbtp(),imageOptions);
		}else if(item.getCplx().equals("0500")){//机场服务
			SetViewUtils.setView(holder.typename_tv, "机场服务");
			x.image().bind(holder.product_img, item.getTbtp(),imageOptions);
		}else if(item.getCplx().equals("0600")){//火车票
			SetViewUtils.setView(holder.typename_tv, "火车票");
			x.image().bind(holder.product_img, item.getTbtp(),imageOptions);
		}else if(item.getCplx().equals("0700")){//旅游
			SetViewUtils.setView(holder.typename_tv, "旅游");
			x.image().bind(holder.product_img, item.getTbtp(),imageOptions);
		}else if(item.getCplx().equals("0800")){//门票
			SetViewUtils.setView(holder.typename_tv, "门票");
			x.image().bind(holder.product_img, item.getTbtp(),imageOptions);
		}else if(item.getCplx().equals("0900")){//签证
			SetViewUtils.setView(holder.typename_tv, "签证");
			// Visa images are loaded by a name built from the prefix plus `tbtp` (for example,
			// `tbtp` "a" gives "visa_a"), while all other types bind `tbtp` as an image source
			// through xUtils.
			SetViewUtils.set_img_BitmapCompress((Activity)context, holder.product_img, "visa_"+item.getTbtp());
		} else if(item.getCplx().equals("1000")){//用车
			SetViewUtils.setView(holder.typename_tv, "用车");
			x.image().bind(holder.product_img, item.getTbtp(),imageOptions);
		}
		
		SetViewUtils.setView(holder.title_tv, TravelLogic.formatRouteName(item.getCpmc()));
		// The price gets a yuan sign in front of the `FormatUtils` output.
		SetViewUtils.setView(holder.price_tv, "¥"+FormatUtils.formatPrice(item.getZdj()));
		holder.click_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// `type` stays null for codes that open no screen, and `storeBrowseHistory` still
				// runs with that null.
				String type = null;
				if(item.getCplx().equals("0100")){//机票
					Intent intent0100 = new Intent(context, FlightTicketCabinListActivity.class);
					intent0100.putExtra("cpbh", item.getCpbh());
					// Only domestic flights pass the extra `tag` value 1 along with `cpbh`.
					intent0100.putExtra("tag", 1);
					context.startActivity(intent0100);
					type = "0";
				}else if(item.getCplx().equals("0200")){//国际机票
					context.startActivity(new Intent(context, FlightTicketInternationalCabinListActivity.class).putExtra("cpbh", item.getCpbh()));
					type = "0";
				}else if(item.getCplx().equals("0300")){//酒店
					context.startActivity(new Intent(context, HotelRoomListActivity.class).putExtra("cpbh", item.getCpbh()));
					type = "2";
				}else if(item.getCplx().equals("0400")){//保险
					
				}else if(item.getCplx().equals("0500")){//机场服务
					
				}else if(item.getCplx().equals("0600")){//火车票
					// The train screen opens with no extras, so the favourite's `cpbh` is not
					// passed to it.
					context.startActivity(new Intent(context, TrainInfoActivity.class));
					type = "1";
				}else if(item.getCplx().equals("0700")){//旅游
					Intent intent0700 = new Intent(context, TravelH5QuerySearchActivity.class);
					// The travel screen takes the price and `cpbh` under its own keys, with
					// `MODEL` 1.
					intent0700.putExtra("ZDJG", item.getZdj());
					intent0700.putExtra("MODEL", 1);
					intent0700.putExtra("XLBH", item.getCpbh());
					context.startActivity(intent0700);
					type = "3";
				}else if(item.getCplx().equals("0800")){//门票
					 context.startActivity(new Intent(context, TicketSceneryDetailsActivity.class).putExtra("scenerId", item.getCpbh()));
					 type = "4";
				 }else if(item.getCplx().equals("0900")){//签证
						Intent intent0900 = new Intent(context, VisaInfoDetailActivity.class);
						// The visa screen needs both `gysid` and `cpbh`, the latter under the key
						// `qzid`.
						intent0900.putExtra("gysid", item.getGysid());
						intent0900.putExtra("qzid", item.getCpbh());
						context.startActivity(intent0900);
						type = "5";
				}else if(item.getCplx().equals("1000")){//用车
					
				}
				//存浏览历史表
				CommonlyLogic.storeBrowseHistory(type,item.getCpbh(),item.getCpmc(),item.getZdj(),item.getGysid());
				}
		});
		return convertView;
	}

	/**
	 * Caches one row's child views so that a recycled row skips the `findViewById` calls.
	 */
	class HolderView{
		TextView typename_tv;			//产品类型
		TextView title_tv;				//产品名称
		TextView price_tv;				//价格
		TextView delete_tv;				//删除按钮
		ImageView product_img;			//产品图片
		RelativeLayout click_layout;	//产品详情
	}

	/**
	 * Fills the shared `request` field and posts it through `ProgressDialog`, which shows progress
	 * and calls back `onSuccess` or `onFailure`.
	 */
	private void doDeleteRequest(final MemberCentMyfavorateinfos item,final int position) {
		// The host activity's `apptraveltype` decides the field: "B2G" sends the id as `cpbh`, and
		// every other value sends it as `cpid`.
		if("B2G".equals(((MemberCentMyFavorateActivity)context).apptraveltype)){
			request.setCpbh(item.getCpbh());
		}else{
			request.setCpid(item.getCpbh());
		}
		request.setCzlx("D");
		// The request body is `request.toXML()`, and the endpoint is built for the app-wide travel
		// type from `VeApplication`.
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_collectProduct(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
						// Local state changes only after the server reports success. The row is
						// removed at the position captured when it was bound, and the fragment is
						// refreshed before the list redraws.
						if(response.isSuccess()){
							list.remove(position);
							((MemberCentMyFavorateActivity)context).favorateFragment.refreshView(false);
							notifyDataSetChanged();
							ToastUtils.Toast_default("删除成功！");
						}else{
							// A server message in `rtp` is shown when present, otherwise a default
							// failure text.
							ToastUtils.Toast_default(response.getRtp()==null? "删除失败！" : response.getRtp());
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						ToastUtils.Toast_default("网络异常，请重试！");
					}
				});
	}
	
	/**
	 * Rows that are open or being swiped, kept so that opening one row can close the others.
	 */
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();
	/**
	 * One request object is reused for every deletion, and each call overwrites its fields before
	 * sending.
	 */
	CollectProductRequest request=new CollectProductRequest();
	@Override
	public void onOpen(SwipeView openedSwipeView) {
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
		// A closed row no longer needs closing, so it is dropped from tracking.
		unClosedSwipeView.remove(closedSwipeView);
	}


	@Override
	public void onSwiping(SwipeView swipingSwipeView) {
		// A row is tracked as soon as swiping starts, so a later `onOpen` of another row closes it
		// even if it never fully opened.
		unClosedSwipeView.add(swipingSwipeView);
	}
	/**
	 * 刷新数据
	 * 
	 * @param list
	 * */
	public void update(List<MemberCentMyfavorateinfos> list) {
		// A null argument is ignored and the current list is kept, while a non-null list replaces
		// the reference without copying.
		if(list!=null){
			this.list=list;
			notifyDataSetChanged();
		}
	}
}
