/*
 * Shows car models as groups of an expandable list, with each group's children being the products
 * returned by getCarModelClassify(type), and turns a tapped product into an order. The group view
 * shows a model summary. The child view shows product price, tags and billing label, and wires
 * three click handlers. Booking a 301 or 201 product builds the shared request field from
 * SpecialCache and sends it through a ProgressDialog. The success callback either opens the
 * reserved screen or fills the shared payRequest and routes to the pay screen or, through
 * jumpToPay and goToPay, to a direct payment.
 */
package cn.fenritor.android.rentcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBack;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.response.PaySubjectResponse;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderEditActivity;
import cn.fenritor.android.rentcar.activity.RentCarPriceRuleActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.entity.CarModelDetails;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import cn.fenritor.android.rentcar.request.RentCarCreateOrderRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.response.CreateSpecialOrderResponse;
import cn.fenritor.android.rentcar.response.RentCarCreateOrderResponse;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CarModelAadapter extends BaseExpandableListAdapter{

	Context context;
	ArrayList<CarModelInfo> listdatas;
	/**
	 * Rebuilt by setRequestData for each booking and read later by the network and payment
	 * callbacks, for example to pick YCLX or TYPE: 2 when getYcsj() is non-blank, else 1.
	 */
	RentCarCreateOrderRequest request;
	/**
	 * Passed to getCarModelClassify everywhere, in counting, binding and order building, so a
	 * child position means the same product in each of them.
	 */
	int type;
	/**
	 * One instance reused across bookings; each successful order overwrites its czlx, ddlist,
	 * spmc, spms and zfzje before it is paid.
	 */
	PayRequest payRequest = new PayRequest();
	/**
	 * Replaced by each order request; the callbacks and jumpToPay dismiss whichever dialog this
	 * field holds at that moment.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Dismissed on a successful order response when it is non-null.
	 */
	CustomDialog customDialog;
	/**
	 * Built once with its title and refreshed with the tapped product by each product details
	 * click.
	 */
	private PromotDialog promotDialog;

	/**
	 * Starts with an empty list, so both counts are zero until refreshView supplies data.
	 */
	public CarModelAadapter(Context context,int type){
		this.context = context;
		this.listdatas = new ArrayList<CarModelInfo>();
		this.type=type;
		promotDialog = new PromotDialog(context);
		promotDialog.setTitle("产品说明");
	}
	@Override
	public int getGroupCount() {
		// The null check covers refreshView being given null.
		return listdatas==null?0:listdatas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		if(listdatas!=null&&listdatas.size()!=0){
			// The group index is taken as valid; only an empty or null list is guarded.
			ArrayList<CarModelDetails> carDetailsDatas=listdatas.get(groupPosition).getCarModelClassify(type); 
			count=carDetailsDatas==null?0:carDetailsDatas.size();
		}
		return count;
	}

	@Override
	public CarModelInfo getGroup(int groupPosition) {
		return listdatas.get(groupPosition);
	}

	@Override
	public CarModelDetails getChild(int groupPosition, int childPosition) {
		// Uses the same type-filtered list as getChildrenCount, so any index below that count
		// resolves.
		return listdatas.get(groupPosition).getCarModelClassify(type).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups; with hasStableIds returning false the list does not rely
		// on them between refreshes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * 取车型信息展示
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HolderView holder;
		// A recycled row already carries its HolderView as tag, so findViewById runs only once per
		// inflated row.
		if(convertView==null){
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.model_list_info_group_item, null);
			holder.arrow_below = (ImageView) convertView.findViewById(R.id.list_info_arrow_below);//下拉箭头
			holder.splite_line_tv =(TextView) convertView.findViewById(R.id.group_view_splite_line_tv);
			holder.car_img = (ImageView) convertView.findViewById(R.id.list_info_group_car_iv);//车辆图片
			holder.model_type_tv = (TextView) convertView.findViewById(R.id.list_info_group_model_type_tv);//车型
			holder.lowest_price_tv = (TextView) convertView.findViewById(R.id.list_info_group_lowest_price_tv);//最低
			holder.seat_num_tv = (TextView) convertView.findViewById(R.id.list_info_group_seat_num_tv);//可坐人数
			holder.luggage_num_tv = (TextView) convertView.findViewById(R.id.list_info_group_luggage_num_tv);//可放行李
			holder.model_details_tv = (TextView) convertView.findViewById(R.id.list_info_group_model_details_tv);//车型详情
			
			convertView.setTag(holder);
		}
		else{
			holder = (HolderView) convertView.getTag();
		}
		
		
		// The separator is hidden on the first group so nothing is drawn above the top row.
		if(groupPosition==0){
			holder.splite_line_tv.setVisibility(View.GONE);
		}
		else{
			holder.splite_line_tv.setVisibility(View.VISIBLE);
		}
		
		// The arrow image follows the expanded state on every bind, because recycled rows keep the
		// previous image.
		if(isExpanded){
			holder.arrow_below.setBackgroundResource(R.mipmap.car_pull_up);
		}
		else{
			holder.arrow_below.setBackgroundResource(R.mipmap.car_pull_down);
		}
		CarModelInfo carModelInfo = listdatas.get(groupPosition);
		//车型名称
		SetViewUtils.setView(holder.model_type_tv,carModelInfo.getCxzmc());
		//最低价格
		SetViewUtils.setView(holder.lowest_price_tv,"¥"+FormatUtils.formatPrice(carModelInfo.getJg()));
		//可坐人数
		
		SetViewUtils.setView(holder.seat_num_tv,"X"+carModelInfo.getZws());

		//可放行李

		int dxls=0;
		// Total luggage is the sum of the two counts; "2" and "1" give "X3", and a blank count
		// adds 0.
		int xxls=0;
		try{
			if(StringUtils.isNotBlank(carModelInfo.getDxls())) {
				dxls=Integer.parseInt(carModelInfo.getDxls());
			}
			if(StringUtils.isNotBlank(carModelInfo.getXxls())) {
				xxls=Integer.parseInt(carModelInfo.getXxls());
			}
			SetViewUtils.setView(holder.luggage_num_tv,"X"+(dxls+xxls));
		}catch (Exception e){
			e.printStackTrace();
		}


		//车型详情
		SetViewUtils.setView(holder.model_details_tv,carModelInfo.getCxmc());
		// The image is bound only for a non-blank address; the failure image is sized 75 by 45.
		if(StringUtils.isNotBlank(carModelInfo.getCxtp())){
			ImageOptions imageOptions =TravelLogic.getCarFailedImage(75, 45);
			x.image().bind(holder.car_img, carModelInfo.getCxtp(),imageOptions);

		}
		return convertView;
	}

	/**
	 * 取产品信息展示
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		HolderView holder;
		// Child rows use their own layout but share the HolderView type, filling only the child
		// fields.
		if(convertView==null){
			holder  = new HolderView();
			convertView = View.inflate(context, R.layout.model_list_info_child_item, null);
			holder.supplier_img = (ImageView) convertView.findViewById(R.id.list_info_car_supplier_pic);//品牌图片
			holder.product_details_btn = (Button) convertView.findViewById(R.id.list_info_child_product_details_btn);//产品详情
			holder.service_cost_lly= (LinearLayout) convertView.findViewById(R.id.model_list_info_child_item_service_cost_lly);
			holder.service_cost_tv= (TextView) convertView.findViewById(R.id.model_list_info_child_item_service_cost_tv);
			holder.book_btn = (Button) convertView.findViewById(R.id.list_info_child_item_book_btn);//预定
			holder.name_tv = (TextView) convertView.findViewById(R.id.list_info_car_model_name_tv);//产品名称
			holder.price_tv = (TextView) convertView.findViewById(R.id.list_info_child_item_price_tv);//价格
			holder.sorce_tv = (TextView) convertView.findViewById(R.id.list_info_child_product_sorce);//评分
			holder.car_model_type_tv = (ImageView) convertView.findViewById(R.id.list_info_car_model_type_tv);//小标签
			holder.dispatch_rate_tv = (TextView) convertView.findViewById(R.id.list_info_child_product_dispatch_rate);//派车率
			holder.double_price_tv = (TextView) convertView.findViewById(R.id.model_list_info_child_item_double_price_tv);
			holder.double_price_img = (ImageView) convertView.findViewById(R.id.model_list_info_child_item_double_price_img);
			holder.price_rule_img = (ImageView) convertView.findViewById(R.id.model_list_info_child_item_price_rule_img);
			holder.price_lly = (LinearLayout) convertView.findViewById(R.id.list_info_child_item_price_lly);
			convertView.setTag(holder);
		}
		else{
			holder = (HolderView) convertView.getTag();
		}
		
		final CarModelInfo carModelInfo = listdatas.get(groupPosition);
		final ArrayList<CarModelDetails> detailses = carModelInfo.getCarModelClassify(type);
		// The product comes from the same filtered list the child count was based on.
		final CarModelDetails carModelDetails=detailses.get(childPosition);
		// For a null product the row keeps its inflated or recycled content and no click handlers
		// are rebound.
		if(carModelDetails!=null){
			ImageOptions imageOptions =TravelLogic.getThemeFailedImage(16, 16);
			x.image().bind(holder.supplier_img, carModelDetails.getGystb(), imageOptions);
			//供应商
			SetViewUtils.setView(holder.name_tv,carModelDetails.getGysmc());
			//价格
			SetViewUtils.setView(holder.price_tv,"¥"+FormatUtils.formatPrice(carModelDetails.getXsjg()));
			// The service fee row appears only for a fee above zero and then shows the fee with a
			// "+" prefix.
			if(carModelDetails.getFwf()>0){
				SetViewUtils.setVisible(holder.service_cost_lly,true);
				SetViewUtils.setView(holder.service_cost_tv,"+"+carModelDetails.getFwf());
			}else{
				SetViewUtils.setVisible(holder.service_cost_lly,false);
			}
			//评分
			if( StringUtils.isNotBlank(carModelDetails.getPf())){
				SetViewUtils.setView(holder.sorce_tv,carModelDetails.getPf());
			}
			//派车率
			if(StringUtils.isNotBlank(carModelDetails.getCgl())){
				SetViewUtils.setView(holder.dispatch_rate_tv,"分 | 派车成功率"+carModelDetails.getCgl());
			}
				// The 301 and 201 categories show a small tag and the price rule icon and hide the
				// product details button; any other value reverses all three.
				if("301".equals(carModelDetails.getJjmslb())||"201".equals(carModelDetails.getJjmslb())){
					//极简
					SetViewUtils.setVisible(holder.car_model_type_tv,true);
					SetViewUtils.setVisible(holder.price_rule_img,true);
					SetViewUtils.setVisible(holder.product_details_btn,false);
					if("301".equals(carModelDetails.getJjmslb())){
						//快车
						holder.car_model_type_tv.setBackgroundResource(R.mipmap.icon_fast_car);
					}else{
						//专车
						holder.car_model_type_tv.setBackgroundResource(R.mipmap.icon_special_car);
					}
				}
				else{
					SetViewUtils.setVisible(holder.car_model_type_tv,false);
					SetViewUtils.setVisible(holder.price_rule_img,false);
					SetViewUtils.setVisible(holder.product_details_btn,true);
				}
			
			// A "0" billing rule shows the mileage label; otherwise "1" in sfykj shows the fixed
			// price label and anything else shows the estimated label with its extra image.
			if("0".equals(carModelDetails.getFfgz())){
				//按里程计费
				SetViewUtils.setView(holder.double_price_tv,"按里程计费");
				SetViewUtils.setVisible(holder.double_price_img,false);
				
			}
			else{
				//一口价
				if("1".equals(carModelDetails.getSfykj())){
					SetViewUtils.setView(holder.double_price_tv,"一口价");
					SetViewUtils.setVisible(holder.double_price_img,false);
				}
				else{
					//预估价
					SetViewUtils.setView(holder.double_price_tv,"预估价");
					SetViewUtils.setVisible(holder.double_price_img,true);
				}
			}
			//产品详情按钮
			holder.product_details_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog is filled with the product of this row; the handler captures
					// carModelDetails, so each rebind replaces it.
					if(promotDialog!=null){
						promotDialog.refreshCarModel(carModelDetails);
					}
				}
			});
			//价格详情按钮
			holder.price_lly.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only 301 and 201 products open the price rule screen; the supplier number
					// goes under the key "gyshbh" and the city comes from the cached search
					// request.
					if("301".equals(carModelDetails.getJjmslb())||"201".equals(carModelDetails.getJjmslb())){
					Intent intent = new Intent(context,RentCarPriceRuleActivity.class);
					intent.putExtra("gyshbh",carModelDetails.getGysbh());
					intent.putExtra("cplxbh","10000501");
					intent.putExtra("csid",SpecialCache.getInstance().getSearchCarProductListRequest().getCfcs());
							intent.putExtra("cxzbh",carModelInfo.getCxid());
					context.startActivity(intent);
					}
				}
			});
			//下单按钮
			holder.book_btn.setOnClickListener(new OnClickListener() {
				@Override
					public void onClick(View v) {
					//违背差标，不能预订
					if("1".equals(carModelDetails.getJggkfs())) {
						final CustomDialog dialog = new CustomDialog(context);
						dialog.setTitle("违背差标提醒");
						String message = StringUtils.isNotBlank(carModelDetails.getWbyy())?"违背差标："+carModelDetails.getWbyy():"违背差标，不能预订";
						dialog.setMessage(message);
						dialog.setRightButton("确定", new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.showDialog();
					}else {
						//极速请求派车下单，请求后台进行下单
						if("301".equals(carModelDetails.getJjmslb())||"201".equals(carModelDetails.getJjmslb())){
							doDownOrderPop(carModelInfo,childPosition);
						}
						//往实时发单
						else{
							Intent intent = new Intent(context, RentCarOrderEditActivity.class);
							intent.putExtra("CarModelInfo",carModelInfo);
							// The edit screen gets the index in getCplist(), which can differ from
							// childPosition, the index in the filtered list; indexOf gives -1 when
							// the product is absent.
							intent.putExtra("Position",carModelInfo.getCplist().indexOf(carModelDetails));
							context.startActivity(intent);
						}
					}
				}


			});
		}
		return convertView;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are never selectable; all interaction goes through the buttons and layouts wired in
		// getChildView.
		return false;
	}
	
	private static class HolderView{
		ImageView arrow_below;
		TextView splite_line_tv;
		ImageView car_img;
		TextView model_type_tv;
		TextView lowest_price_tv;
		TextView seat_num_tv;
		TextView luggage_num_tv;
		TextView model_details_tv;
		LinearLayout service_cost_lly;
		TextView service_cost_tv;
		ImageView supplier_img;
		Button product_details_btn;
		Button book_btn;
		TextView name_tv;
		TextView price_tv;
		TextView sorce_tv;
		ImageView car_model_type_tv;
		TextView dispatch_rate_tv;
		TextView double_price_tv;
		ImageView double_price_img;
		ImageView price_rule_img;
		LinearLayout price_lly;
	}
	
	/**
	 * Keeps the caller's list itself, not a copy, and redraws both levels.
	 */
	public void refreshView(ArrayList<CarModelInfo> datas){
		this.listdatas = datas;
		notifyDataSetChanged();
	}

	/**
	 * The returned dialog's button opens the order detail screen for the given order number, then
	 * closes the dialog.
	 */
	private CustomDialog payFailedDialog(final String ddbh){
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("支付失败");
		dialog.setRightButton("确定", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, RentCarOrderDetailActivity.class);
				intent.putExtra("OrderId", ddbh);
				context.startActivity(intent);
				dialog.dismiss();
			}
		});
		return dialog;
	}

	/**
	 * Passes the child position on unchanged, so it must index the type-filtered list.
	 */
	public void doDownOrderPop(CarModelInfo carModelInfo,int childPosition){
		doRequestCreateOrder(carModelInfo,childPosition);
	}

	/*
	*取车下单接口
	*
	*/
	private void getRequestData(final CarModelDetails carModelDetails) {
		progressDialog=new ProgressDialog(context);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createSpecialOrder(request.toXML()),CreateSpecialOrderResponse.class, new HpptRequestCallBack<CreateSpecialOrderResponse>() {

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}

			@Override
			public String onSuccess(CreateSpecialOrderResponse response, ProgressDialog dialog) {
				// A successful response caches the version and order number in CacheRentCat;
				// goToPay later reads that order number.
				if(response.isSuccess()){
					if(customDialog!=null){
						customDialog.dismiss();
					}
					final CustomDialog payFailedDialog = CarModelAadapter.this.payFailedDialog(response.getDdbh()) ;
					CacheRentCat.getInstance().setVesion(response.getVersion());
					CacheRentCat.getInstance().setOrderID(response.getDdbh());
					final Intent amountIntent = new Intent();
					final ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
					OrderInfo order = new OrderInfo();
					order.setCpbh("1000");
					order.setDdbh(response.getDdbh());
					order.setDdlx("10001");
					// Here the amount is always fwf plus twice xsjg; xsjg "50" with fwf 5 gives
					// 105.0, and a blank or non-numeric xsjg makes parseDouble throw.
					order.setDdje(String.valueOf(Arith.add(carModelDetails.getFwf(), Arith.mul(Double.parseDouble(carModelDetails.getXsjg()), 2))));
					orderInfos.add(order);

					final Bundle orderBundle = new Bundle();
					orderBundle.putSerializable("OrderInfos",orderInfos);
					// YCLX is 2 when a use time was searched, otherwise 1.
					orderBundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj())?2:1);
					PaySubjectRequest paySubjectRequest = new PaySubjectRequest();
					paySubjectRequest.setCzlx("81053405");
					paySubjectRequest.setDdlist(orderInfos);
					payRequest.setCzlx("81053405");
					payRequest.setDdlist(orderInfos);
					payRequest.setSpmc(PayLogic.changeChode("12"));
					payRequest.setSpms(PayLogic.changeChode("12"));
					payRequest.setZfzje(payRequest.getPrice()+"");
					// B2G builds format the payment request with the cached search type before
					// either branch uses it.
					if("B2G".equals(VeApplication.getAppTravelType())){
						payRequest.formatB2GCLLX(CacheB2GData.getSearchType()+"");
					}
					// Only a B2G search of type 1 first queries the payable subjects; every other
					// case opens the pay screen at once.
					if("B2G".equals(VeApplication.getAppTravelType())&&1==CacheB2GData.getSearchType()) {
						PayLogic.paySubjects(context, false, PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"), paySubjectRequest, new HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String result) {
								PaySubjectResponse subjectResponse = PraseUtils.parseJson(result, PaySubjectResponse.class);
								if (subjectResponse.isSuccess()) {
									ArrayList<PayTypeBean> ycks = subjectResponse.getYckjh();
									payRequest.setJylsh(subjectResponse.getJylsh());
									// With no subjects returned the pay screen opens directly;
									// otherwise jumpToPay compares balances against the amount.
									if (null == ycks || ycks.isEmpty()) {
										Intent intent = new Intent(context, WXPayEntryActivity.class);
										Bundle bundle = new Bundle();
										bundle.putString("SceneType", "12");
										if("B2G".equals(VeApplication.getAppTravelType())){
											bundle.putString("CLLX",CacheB2GData.getSearchType()+"");
										}
										bundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj())?2:1);
										bundle.putSerializable("OrderInfos", payRequest.getDdlist());
										intent.putExtras(bundle);
										context.startActivity(intent);
									} else {
										jumpToPay(ycks, carModelDetails, amountIntent, orderBundle, payFailedDialog);
									}
								} else {
									// A failed subject query closes the progress dialog and shows
									// a toast; the created order stays as it is.
									if (progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
									ToastUtils.Toast_default("支付失败");
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
								if (progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								ToastUtils.Toast_default("支付失败");
							}
						});
					}
					else {
						amountIntent.setClass(context, WXPayEntryActivity.class);
						orderBundle.putString("SceneType", "12");
						if ("B2G".equals(VeApplication.getAppTravelType())) {
							orderBundle.putString("CLLX", CacheB2GData.getSearchType() + "");
						}
						orderBundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
						orderBundle.putSerializable("OrderInfos", payRequest.getDdlist());
						amountIntent.putExtras(orderBundle);
						context.startActivity(amountIntent);
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}

				} else{
					// A rejected order shows the server's getRtp() text.
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
		});
		
	}

	/**
	 * 请求下单接口
	 */
	private void doRequestCreateOrder(final CarModelInfo carModelInfo,final int position){
		// setRequestData must run before startNetWork, because request.toXML() reads the request
		// it builds.
		progressDialog = new ProgressDialog(context);
		setRequestData(carModelInfo,position);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).catcreateOrder(request.toXML()), RentCarCreateOrderResponse.class, new HpptRequestCallBack<RentCarCreateOrderResponse>() {

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}

			@Override
			public String onSuccess(RentCarCreateOrderResponse result, ProgressDialog dialog) {
				if(result.isSuccess()){
					if(customDialog!=null){
						customDialog.dismiss();
					}
					// A "0" billing rule needs no prepayment, so the order goes straight to the
					// reserved screen.
					if("0".equals(result.getFfgz())){
						Intent intent = new Intent(context, RentCarReservedAvtivity.class);
						intent.putExtra("OrderID", result.getOrderNumber());
						context.startActivity(intent);
						// Called after startActivity with the reserved screen's class.
						VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
					}
					else{
						final CustomDialog payFailedDialog = CarModelAadapter.this.payFailedDialog(result.getOrderNumber()) ;
						CacheRentCat.getInstance().setOrderID(result.getOrderNumber());
						final Intent amountIntent = new Intent();
						final ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
						OrderInfo order = new OrderInfo();
						order.setCpbh("1000");
						order.setDdbh(result.getOrderNumber());
						order.setDdlx("10001");
						// The product is looked up with position in the type-filtered child list.
						final CarModelDetails carModelDetails = carModelInfo.getCarModelClassify(type).get(position);
						// Amount to pay: with xsjg "50" and fwf 5, a fixed price ("1") gives 55.0
						// and any other value gives 105.0.
						double  yfje;
						if(!"1".equals(carModelDetails.getSfykj())){
							yfje = Arith.add(carModelDetails.getFwf(), Arith.mul(Double.parseDouble(carModelDetails.getXsjg()), 2));
						}else{
							yfje = Arith.add(carModelDetails.getFwf(), Double.parseDouble(carModelDetails.getXsjg()));
						}
						order.setDdje(String.valueOf(yfje));
						orderInfos.add(order);

						final Bundle orderBundle = new Bundle();
						orderBundle.putSerializable("OrderInfos",orderInfos);
						// The same bundle is reused by jumpToPay if no balance covers the amount.
						orderBundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj())?2:1);
						PaySubjectRequest paySubjectRequest = new PaySubjectRequest();
						paySubjectRequest.setCzlx("81053405");
						paySubjectRequest.setDdlist(orderInfos);
						payRequest.setCzlx("81053405");
						payRequest.setDdlist(orderInfos);
						payRequest.setSpmc(PayLogic.changeChode("12"));
						payRequest.setSpms(PayLogic.changeChode("12"));
						payRequest.setZfzje(payRequest.getPrice()+"");
						if("B2G".equals(VeApplication.getAppTravelType())){
							payRequest.formatB2GCLLX(CacheB2GData.getSearchType()+"");
						}
						// From here the payment routing matches the one in getRequestData, using
						// the amount computed above.
						if("B2G".equals(VeApplication.getAppTravelType())&&1==CacheB2GData.getSearchType()) {
							PayLogic.paySubjects(context, false, PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"), paySubjectRequest, new HpptRequestCallBackImpl() {

								@Override
								public String onSuccess(String result) {
									PaySubjectResponse subjectResponse = PraseUtils.parseJson(result, PaySubjectResponse.class);
									if (subjectResponse.isSuccess()) {
										ArrayList<PayTypeBean> ycks = subjectResponse.getYckjh();
										payRequest.setJylsh(subjectResponse.getJylsh());
										if (null == ycks || ycks.isEmpty()) {
											Intent intent = new Intent(context, WXPayEntryActivity.class);
											Bundle bundle = new Bundle();
											bundle.putString("SceneType", "12");
											if("B2G".equals(VeApplication.getAppTravelType())){
												bundle.putString("CLLX",CacheB2GData.getSearchType()+"");
											}
											bundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj())?2:1);
											bundle.putSerializable("OrderInfos", payRequest.getDdlist());
											intent.putExtras(bundle);
											context.startActivity(intent);
										} else {
											// Hands over this product so jumpToPay recomputes the
											// same amount for its balance checks.
											jumpToPay(ycks, carModelDetails, amountIntent, orderBundle, payFailedDialog);
										}
									} else {
										if (progressDialog.isShowing()) {
											progressDialog.dismiss();
										}
										ToastUtils.Toast_default("支付失败");
									}
									return null;
								}

								@Override
								public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
									if (progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
									ToastUtils.Toast_default("支付失败");
								}
							});
						}
						else {
							amountIntent.setClass(context, WXPayEntryActivity.class);
							orderBundle.putString("SceneType", "12");
							if ("B2G".equals(VeApplication.getAppTravelType())) {
								orderBundle.putString("CLLX", CacheB2GData.getSearchType() + "");
							}
							orderBundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
							orderBundle.putSerializable("OrderInfos", payRequest.getDdlist());
							amountIntent.putExtras(orderBundle);
							context.startActivity(amountIntent);
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
					}
				}
				else{
					// Both rejected orders and failed payment steps close the progress dialog
					// before showing a toast.
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
					ToastUtils.Toast_default(result.getRtp());
				}
				return null;
			}
		});
	}
	
	/**
	 * Reads the first chosen contact from SpecialCache, so at least one contact must be chosen
	 * before booking.
	 */
	private void setRequestData(CarModelInfo carModelInfo,final int position) {
		request = new RentCarCreateOrderRequest();
		request.setCxid(carModelInfo.getCxid());
		CarModelDetails carModelDetails = carModelInfo.getCarModelClassify(type).get(position);
		request.setCpid(carModelDetails.getCpid());
		request.setCkxm(SpecialCache.getInstance().getChoosesContact().get(0).getName());
		// Spaces are removed from the phone, so "12 34" becomes "1234".
		request.setCksj(SpecialCache.getInstance().getChoosesContact().get(0).getPhone().replace(" ",""));
		// Only B2C builds send the contact's employee number.
		if("B2C".equals(VeApplication.getAppTravelType())){
		    request.setClkid(SpecialCache.getInstance().getChoosesContact().get(0).getEmpNo());
		}
		
		// Route, time and address fields are copied from the cached search request so the order
		// matches the search that listed the product.
		SearchCarProductListRequest searchRequest = SpecialCache.getInstance().getSearchCarProductListRequest();
		request.setJslx(searchRequest.getJslx());
        request.setCfcs(searchRequest.getCfcs());
        request.setMdcs(searchRequest.getMdcs());
        request.setCfjd(searchRequest.getCfjd());
        request.setCfwd(searchRequest.getCfwd());
        request.setMdjd(searchRequest.getMdjd());
        request.setMdwd(searchRequest.getMdwd());
        request.setYcsj(searchRequest.getYcsj());
        request.setHbcc(searchRequest.getHbcch());
        request.setCfxxdz(searchRequest.getCfxxdz());
        request.setDdxxdz(searchRequest.getDdxxdz());
        // B2G builds copy cllx, and a "1" there also adds clsx and the contact's getCct() and
        // getCmc() values.
        if("B2G".equals(VeApplication.getAppTravelType())){
			request.setCllx(SpecialCache.getInstance().getProductListRequest().getCllx());
			if("1".equals(SpecialCache.getInstance().getProductListRequest().getCllx())){
				request.setClsx(searchRequest.getClsx());
				request.setCbzx(SpecialCache.getInstance().getChoosesContact().get(0).getCct());
				request.setCbzxmc(SpecialCache.getInstance().getChoosesContact().get(0).getCmc());
			}
		}
	}

	/**
	 * Picks a payment source whose available balance covers the amount, trying the bean from
	 * getPayBean first and the one from getYCKPayBean second, and opens the pay screen when
	 * neither is enough.
	 */
	private void jumpToPay(ArrayList<PayTypeBean> ycks,final CarModelDetails carModelDetails,Intent amountIntent,Bundle orderBundle,CustomDialog dialog) {
		double ygje = 0;
		double xyqk;
		double yckye;
		// The required amount is fwf plus xsjg for fixed price products, and fwf plus twice xsjg otherwise.
		if(!"1".equals(carModelDetails.getSfykj())){
			ygje = Arith.add(carModelDetails.getFwf(), Arith.mul(Double.parseDouble(carModelDetails.getXsjg()), 2));
		}else{
			ygje = Arith.add(carModelDetails.getFwf(), Double.parseDouble(carModelDetails.getXsjg()));
		}
		PayTypeBean item_xyqk = PayLogic.getPayBean(ycks);
		// A blank balance counts as 0, so that source cannot cover any positive amount.
		if (StringUtils.isNotBlank(item_xyqk.getKyye())) {
			xyqk = Double.parseDouble(item_xyqk.getKyye());
		} else {
			xyqk = 0;
		}
		// The check is strict: with an amount of 105.0 a balance of "105" is not enough, while
		// "200" selects this source.
		if (xyqk > ygje) {
			payRequest.setZffsid(item_xyqk.getZffsid());
			goToPay();
		} else {
			PayTypeBean item_yck = PayLogic.getYCKPayBean(ycks);
			if (StringUtils.isNotBlank(item_yck.getKyye())) {
				yckye = Double.parseDouble(item_yck.getKyye());
			} else {
				yckye = 0;
			}
			if (yckye > ygje) {
				payRequest.setZffsid(item_yck.getZffsid());
				goToPay();
			} else {
				// When neither balance is enough, the progress dialog is closed before the pay
				// screen opens with the order bundle.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				amountIntent.setClass(context, WXPayEntryActivity.class);
				orderBundle.putString("SceneType", "12");
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					orderBundle.putString("CLLX", CacheB2GData.getSearchType() + "");
				}
				orderBundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
				orderBundle.putSerializable("OrderInfos", payRequest.getDdlist());
				amountIntent.putExtras(orderBundle);
				context.startActivity(amountIntent);
			}
		}
	}

	/**
	 * Pays with the zffsid chosen by jumpToPay; context is cast to Activity, so the adapter must
	 * be built with an Activity.
	 */
	private void goToPay() {
		if("B2G".equals(VeApplication.getAppTravelType())){
		payRequest.formatB2GCLLX(CacheB2GData.getSearchType()+"");
		}
		PayLogic.createPayment((Activity)context, false, PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"), payRequest, progressDialog, new DataCallBack() {
			
			@Override
			public void execute(String result) {
				PayResponse payResponse = PraseUtils.parseJson(result, PayResponse.class);
				// A "1" payment status opens the reserved screen with the order number cached when
				// the order was created.
				if("1".equals(payResponse.getZfzt())){
					//支付成功
					Intent intent = new Intent(context, RentCarReservedAvtivity.class);
					intent.putExtra("OrderID", CacheRentCat.getInstance().getOrderID());
					intent.putExtra("TYPE", StringUtils.isNotBlank(request.getYcsj())?2:1);
					context.startActivity(intent);
					VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
				}
				else{
					// Any other status shows a toast and closes the progress dialog, leaving the
					// user on the list.
					ToastUtils.Toast_default("支付失败");
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
				
			}
		});
	}
}
