/*
 * Runs the screen for refunding or changing a train ticket, chosen by the integer "TYPE" intent
 * extra: 0 refunds a TrainOrder, 1 changes a TrainOrder, and 2 refunds a
 * SearchTrainGqDetailResponse. initWidget reads the matching extra, sets the title bar and places
 * three fragments: trip info, passenger selection and a bottom price bar. On resume, the refund
 * types send a price-match request through TrainLogic, while the change type fills the bar at
 * once. setBottomPriceInfoAttribute turns a match response into price rows and one action button,
 * which either submits a refund or, once checkInfo passes, caches the order and opens the train
 * list.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTicketPriceInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainReturnAndEndorseFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TraincheciFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.android.train.request.TrainRetrunTicketRequest;
import cn.fenritor.android.train.response.MatchTrainBxResponse;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.android.train.response.TrainRetrunTicketResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_return_and_endorse)
public class TrainReturnAndEndorseActivity extends BaseActivity {

	@ViewInject(R.id.act_train_return_and_endorse_topview)       TopView topView;
	@ViewInject(R.id.act_train_return_and_endorse_ccxx_layout)   LinearLayout    ccxx_layout;
	@ViewInject(R.id.act_train_return_and_endorse_content_layout)LinearLayout    content_layout;
	@ViewInject(R.id.train_return_and_endorse_fragment_bottom_layout)
	LinearLayout bottom_layout;
	@ViewInject(R.id.act_train_return_and_endorse_cancle_reason_layout)
	LinearLayout cancle_reason_layout;
	@ViewInject(R.id.act_train_return_and_endorse_reason_layout)
	EditText reason_layout;
	
	/**
	 * Holds the passenger selection (getAllChooseList), the new destination city code and the
	 * chosen date, which checkInfo, jumpTo, formatPriceData and ticketRefundHd all read.
	 */
	TrainReturnAndEndorseFragment trainReturnAndEndorseFragment=new TrainReturnAndEndorseFragment();
	TraincheciFragment       traincheciFragment;
	public CommonBottomPriceFragment submitfragment = new CommonBottomPriceFragment();    // 底部提交订单栏布局
	/**
	 * Holds 0, 1 or 2 from the intent; trainOrder is set only for 0 and 1, and response only for
	 * 2.
	 */
	int type;
	TrainOrder                trainOrder;
	SearchTrainGqDetailResponse response;
	/**
	 * Chooses the type-1 button label and the same-station check in checkInfo, and is cached by
	 * jumpTo; onDestroy resets the cached copy.
	 */
	public boolean isChangeArrive;          //true变更到站，false改签，默认false
	@Override
	public void initWidget() {
		type=getIntent().getIntExtra("TYPE", 0);
		if(0==type||1==type){
			trainOrder=(TrainOrder) getIntent().getSerializableExtra("TrainOrder");
		}else if(2==type){
			response=(SearchTrainGqDetailResponse) getIntent().getSerializableExtra("SearchTrainGqDetailResponse");
		}
		initTopView();
		initBindFragment();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(0==type||2==type){
			MatchTrainBxRequest requeset=new MatchTrainBxRequest();
			// Every refund match sends ywlx "2", with the departure date and time joined by a
			// single space.
			requeset.setYwlx("2");
			ArrayList<TrainPassengerInfo> trainPerson;
			if(type==0){
				requeset.setCfsj(trainOrder.getCcxx().getCfrq()+" "+trainOrder.getCcxx().getCfsj());
				if(null!=trainOrder.getClxx()){
					requeset.setCllx(trainOrder.getClxx().getCllx());
				}
				// screenChoosePerson filters ckjh; only the size of its result and the first
				// entry's drpj are used below.
				trainPerson=TrainBookLogic.screenChoosePerson(trainOrder.getCkjh());//筛选旅客
			}else{
				requeset.setCfsj(response.getXccxx().getXcfrq()+" "+response.getXccxx().getXcfsj());
				if(null!=response.getClxx()){
					requeset.setCllx(response.getClxx().getCllx());
				}
				trainPerson=TrainBookLogic.screenChoosePerson(response.formateTrainPassengerInfo());//筛选旅客
			}
			// A fare entry is added only when exactly one passenger remains, with sxh "0" and that
			// passenger's drpj as ckpj; with zero or several passengers pjjh stays unset.
			if(null!=trainPerson&&1==trainPerson.size()){
				ArrayList<TrainTicketPriceInfo> infos=new ArrayList<>();
				TrainTicketPriceInfo info=new TrainTicketPriceInfo();
				info.setSxh("0");
				info.setCkpj(trainPerson.get(0).getDrpj());
				infos.add(info);
				requeset.setPjjh(infos);
			}
			TrainLogic.matchTrainBxRequest(this, requeset);
		}else if(1==type){
			// The change flow sends no match request, so the bar is built from a null response:
			// formatPriceData then returns no rows and the total is 0.
			setBottomPriceInfoAttribute(null);//底部栏
		}
	}

    /**
     * 
     * 方法说明 ： 初始化顶部布局
     */
	private void initTopView() {
		if(0==type||2==type){
			topView.setTitle("车票退票");
			topView.setRightButtontext("退票说明");
			if(type == 0){
			   // The cancel-reason input is shown only when cllx is "1"; ticketRefundHd sends the
			   // typed reason under the same condition.
			   if(null != trainOrder.getClxx() && "1".equals(trainOrder.getClxx().getCllx())){
				   SetViewUtils.setVisible(cancle_reason_layout, true);
			   }else{
				   SetViewUtils.setVisible(cancle_reason_layout, false);
			   }
			}else{
				if(null != response.getClxx() && "1".equals(response.getClxx().getCllx())){
					SetViewUtils.setVisible(cancle_reason_layout, true);
				}else{
					SetViewUtils.setVisible(cancle_reason_layout, false);
				}
			}
		}else if(1==type){
			topView.setTitle("车票改签");
			topView.setRightButtontext("改签说明");
		}
		// The right-hand button opens the refund explanation for types 0 and 2, or the change
		// explanation for type 1.
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				if(0==type||2==type){
					TrainOrderLogic.getReturnExplainDialog(TrainReturnAndEndorseActivity.this);
				}else if(1==type){
					TrainOrderLogic.getChangeExplainDialog(TrainReturnAndEndorseActivity.this);
				}
			}
		});
	}

    /**
     * 
     * 方法说明 ：绑定Fragment
     */
	private void initBindFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fm.beginTransaction();
		Bundle bun=new Bundle();
		// Types 0 and 1 give the trip fragment mode 4 with the order; type 2 gives it mode 3 with
		// the change-detail response. Both pass Bycard from ddxx.
		if(1==type||0==type){
			traincheciFragment=new TraincheciFragment(4);
        	bun.putSerializable("TrainOrder", trainOrder);
        	bun.putString("Bycard", trainOrder.getDdxx().getBycard());
		}else if(2==type){
			traincheciFragment=new TraincheciFragment(3);
			bun.putSerializable("SearchTrainGqDetailResponse", response);
			bun.putString("Bycard", response.getDdxx().getBycard());
		}
		traincheciFragment.setArguments(bun);
		// Each replace is skipped if its fragment is already added, and any views left in the
		// container are cleared first; all three replacements share one transaction, committed at
		// the end.
		if (!traincheciFragment.isAdded()) {
			if (ccxx_layout.getChildCount() > 0) {
				ccxx_layout.removeAllViews();
			}
			beginTransaction.replace(R.id.act_train_return_and_endorse_ccxx_layout, traincheciFragment);
		}
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE", type);
		if(0==type||1==type){
			bundle.putSerializable("TrainOrder", trainOrder);
		}else if(2==type){
			bundle.putSerializable("SearchTrainGqDetailResponse", response);
		}
		trainReturnAndEndorseFragment.setArguments(bundle);
		if (!trainReturnAndEndorseFragment.isAdded()) {
			if (content_layout.getChildCount() > 0) {
				content_layout.removeAllViews();
			}
			beginTransaction.replace(R.id.act_train_return_and_endorse_content_layout, trainReturnAndEndorseFragment);
		}
		if (!submitfragment.isAdded()) {
			if (bottom_layout.getChildCount() > 0) {
				bottom_layout.removeAllViews();
			}
			beginTransaction.replace(R.id.train_return_and_endorse_fragment_bottom_layout, submitfragment);
		}
		beginTransaction.commit();
	}
	
	/**
	 * Dispatches on the button title text, so these strings must match the ones set in
	 * setBottomPriceInfoAttribute. A refund first asks for confirmation, and ticketRefundHd runs
	 * only after the user confirms.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View v, ButtonConfig config) {
			if(config.getTitle().equals("申请退票")){//退票
				if (checkInfo()) {
					TrainLogic.TextDialog(TrainReturnAndEndorseActivity.this, "温馨提示", "确定退票？", new DialogInterface() {
						@Override
						public void execute() {
							ticketRefundHd();
						}
					});
				}
			}else if(config.getTitle().equals("下一步")
					|| config.getTitle().equals("变更到站")){	// 下一步
				if (checkInfo()) {
					jumpTo();
				}
			}
		}
	};

	/**
	 * allPrice is zeroed first because formatPriceData only adds to it; the formatted total then
	 * becomes the bar price. Type 1 gets one button, "变更到站" when isChangeArrive and "下一步"
	 * otherwise, and hides the total order layout; types 0 and 2 get "申请退票".
	 */
	public void setBottomPriceInfoAttribute(MatchTrainBxResponse response){
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		allPrice=0;
		ArrayList<PriceInfo> data = formatPriceData(response);
		submitfragment.refreshPriceData(data);

		// 设置总价
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(allPrice));
		// 设置按钮
		ArrayList<ButtonConfig> buttonConfigs = new ArrayList<ButtonConfig>();
		if(1 == type){
			if(isChangeArrive){//变更到站
				ButtonConfig config = new ButtonConfig("变更到站");
				buttonConfigs.add(config);
			}else{//下一步
				ButtonConfig config = new ButtonConfig("下一步");
				buttonConfigs.add(config);
			}
			submitfragment.setTotalOrderLayoutShow(false);
		}else if(0==type || 2==type){
			ButtonConfig config = new ButtonConfig("申请退票");
			buttonConfigs.add(config);
		}
		
		bottomPriceInfo.setTitle("预估应退 ：");
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	
    /**
     * 
     * 方法说明 ：格式化价格数据
     * @param bxResponse
     * @return
     */
	private ArrayList<PriceInfo> formatPriceData(MatchTrainBxResponse bxResponse) {
		// Ticket prices and insurance are entered as negative amounts and the 12306 and service
		// fees as positive ones, each also added to allPrice. Example: chosen fares 100 and 50,
		// with fee entries carrying sxf "5" and "2.5" and fwf 3 and 0, give rows -150, 7.5 and 3
		// and an allPrice of -139.5.
		ArrayList<MatchTrainBxPriceInfo> list=null;
		if(null!=bxResponse){
			list=bxResponse.getFyjh();
		}
		ArrayList<PriceInfo> data = new ArrayList<PriceInfo>();
		double allTicketPrice = 0;//所有票的票价总和
		double sxf = 0, fwf = 0;
		// Fees are summed only inside this block, so with no chosen passengers or an empty fyjh,
		// sxf and fwf stay 0 and the fee rows below are skipped too.
		if (list != null && !list.isEmpty() && trainReturnAndEndorseFragment.getAllChooseList()!=null && !trainReturnAndEndorseFragment.getAllChooseList().isEmpty() ) { // 不含服务费和手续费
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("票价");
			ArrayList<PriceItem> itemList = new ArrayList<PriceItem>();
			for (TrainPassengerInfo result:trainReturnAndEndorseFragment.getAllChooseList()) {
				PriceItem item = new PriceItem();
				item.setType(3);
				item.setName(result.getCkmc());
				item.setUnitPrice(String.valueOf(result.getDrpj()));
				itemList.add(item);
			}
		    // Index i walks fyjh and the chosen list together, so fyjh must not be longer than the
		    // chosen list, and each drpj string must parse as a number. The total covers the first
		    // fyjh.size() passengers, while itemList lists every chosen passenger.
		    for (int i = 0; i < list.size(); i++) {
		    	// A blank sxf is skipped; fwf counts only when positive and is summed with
		    	// Arith.add.
		    	if(StringUtils.isNotBlank(list.get(i).getSxf())){
		    	   sxf += Double.parseDouble(list.get(i).getSxf());
		    	}
		    	if(list.get(i).getFwf()>0){
			       fwf=Arith.add(fwf,list.get(i).getFwf());
		    	}
		    	allTicketPrice+=Double.parseDouble(trainReturnAndEndorseFragment.getAllChooseList().get(i).getDrpj());
			}
		    //总价
		    priceInfo.setTotoalPrice(-allTicketPrice);
			priceInfo.setFjjh(itemList);
			data.add(priceInfo);
			allPrice+=-allTicketPrice;
		}
		// A fee that sums to exactly zero gets no row.
		if(list != null && !list.isEmpty() && 0.0!=sxf){//手续费
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("应收12306手续费");
			priceInfo.setTotoalPrice(sxf);
			data.add(priceInfo);
			allPrice+=sxf;
		}
		if(list != null && !list.isEmpty()&& 0.0!=fwf){ // 服务费
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("应收服务费");
			priceInfo.setTotoalPrice(fwf);
			data.add(priceInfo);
			allPrice+=fwf;
		}
		
		// Insurance is listed only when sftb is "1". The list comes from trainOrder for type 0 and
		// from response for type 2, and each zbxf must parse as a number.
		if(null!=bxResponse&&"1".equals(bxResponse.getSftb())){
			ArrayList<TrainInsuranceInfo> insuranceList =null;
			if(type==0){
				insuranceList=trainOrder.getBxjh();
			}else if(2==type){
				insuranceList=response.getBxjh();
			}
			if (insuranceList != null && !insuranceList.isEmpty()) { // 保险
				PriceInfo priceInfo = new PriceInfo();
				priceInfo.setName("保险费");
				double allInsurance=0;
				ArrayList<PriceItem> itemList = new ArrayList<PriceItem>();
				for (TrainInsuranceInfo result:insuranceList) {
					PriceItem item = new PriceItem();
					item.setType(3);
					item.setName(result.getBxmc());
					item.setUnitPrice(result.getZbxf());
					allInsurance += Double.parseDouble(result.getZbxf());
					itemList.add(item);
				}
				priceInfo.setTotoalPrice(-allInsurance);
				priceInfo.setFjjh(itemList);
				data.add(priceInfo);
				 allPrice+=-allInsurance;
			}
		}
		return data;
	}
	
	/**
	 * Reached only from the type-1 buttons, so trainOrder is set. Writes the chosen passengers
	 * back into the order and caches it with the endorse and change-arrival flags. It then starts
	 * TrainListActivity with a query from the original departure station to the fragment's city
	 * code on the chosen date.
	 */
	private void jumpTo(){
		trainOrder.setCkjh(trainReturnAndEndorseFragment.getAllChooseList());
		CacheTrainB2GData.getInstance().setTrainOrder(trainOrder);
		CacheTrainB2GData.getInstance().setEndorse(true);
		CacheTrainB2GData.getInstance().setChangeArrive(isChangeArrive);
		Intent in = new Intent(this, TrainListActivity.class);
		TrainQueryRequst request=new TrainQueryRequst();
		request.setCfzd(trainOrder.getCcxx().getCfzd());
		request.setDdzd(trainReturnAndEndorseFragment.getCityCode());
		request.setCcrq(trainReturnAndEndorseFragment.getChooseDate());
		// 判断出发区间是否在4 8 小时内
		if (TrainOrderLogic.isContain48Hour(this,trainOrder.getCcxx().getCfrq(),trainOrder.getCcxx().getCfsj())) {
			// When isContain48Hour holds for the original departure, the pickable dates run from
			// today to the original departure date; otherwise they run from getNextDay(today, "0")
			// to today shifted by TrainLogic.getYdrq().
			CacheTrainB2GData.getInstance().setMinChooseDay(VeDate.getStringDateShort());
			CacheTrainB2GData.getInstance().setMaxChooseDay(trainOrder.getCcxx().getCfrq());
		} else {
			CacheTrainB2GData.getInstance().setMinChooseDay(VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
			CacheTrainB2GData.getInstance().setMaxChooseDay(VeDate.getNextDay(VeDate.getStringDateShort(), TrainLogic.getYdrq()));
		}
		// For B2G the query carries cllx, and with cllx "1" it also carries cxryid. That value
		// holds the non-blank clkid of each passenger in ckjh, which now holds the selection,
		// joined by commas with the trailing comma cut; for example "a", "" and "b" give "a,b".
		if(apptraveltype.equals("B2G")) {
			request.setCllx(trainOrder.getClxx().getCllx());
			if("1".equals(trainOrder.getClxx().getCllx())) {
				StringBuilder builder=new StringBuilder();
    			ArrayList<TrainPassengerInfo> contactArrayList=trainOrder.getCkjh();
    			if (null!=contactArrayList&&!contactArrayList.isEmpty()) {  
				   for (int i = 0; i < contactArrayList.size(); i++) {
				      if(StringUtils.isNotBlank(contactArrayList.get(i).getClkid())) {
					      builder.append(contactArrayList.get(i).getClkid() + ",");
				      }
				   }
    			}
    			if(StringUtils.isNotBlank(builder.toString())) {
				    if(builder.toString().length()>0) {
		    	        request.setCxryid(builder.toString().substring(0, builder.length()-1));
	                }
			    }
		    }
        }
		request.setCxlx("1");
		in.putExtra("TrainQueryRequst", request);
		startActivity(in);
	}
	
	/**
	 * Running total for the bottom bar, reset in setBottomPriceInfoAttribute and accumulated in
	 * formatPriceData.
	 */
	double allPrice;
	
	//退票
	public void ticketRefundHd() {
		// ph is the cpbh of each chosen passenger, joined by commas with the trailing comma cut.
		// Type 0 sends the order's ddbh and version; type 2 sends the response's yddh as ddbh. The
		// typed reason goes into tpsqyy only when cllx is "1".
		TrainRetrunTicketRequest retrunTicketRequest=new TrainRetrunTicketRequest();
        StringBuilder sb=new StringBuilder();
        ArrayList<TrainPassengerInfo> ckjh=trainReturnAndEndorseFragment.getAllChooseList();
		for(int i=0;i<ckjh.size();i++){
			sb.append(ckjh.get(i).getCpbh()+",");
		}
		if(type==0){
			retrunTicketRequest.setDdbh(trainOrder.getDdxx().getDdbh());
			retrunTicketRequest.setVersion(trainOrder.getVersion());
			if(null != trainOrder.getClxx() && "1".equals(trainOrder.getClxx().getCllx())){
				retrunTicketRequest.setTpsqyy(reason_layout.getText().toString());
			}
		}else{
			retrunTicketRequest.setDdbh(response.getDdxx().getYddh());
			if(null != response.getClxx() && "1".equals(response.getClxx().getCllx())){
				retrunTicketRequest.setTpsqyy(reason_layout.getText().toString());
			}
		}
		if(StringUtils.isNotBlank(sb.toString())){
			retrunTicketRequest.setPh(sb.substring(0, sb.length()-1));
		}
		new ProgressDialog(this).startNetWork(new RequestForJson(apptraveltype).trainRetrunTicket(retrunTicketRequest.toXML()),
		new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			}

			@Override
			public String onSuccess(String result) {
				// On success with a tpdh, the first comma-separated tpdh opens
				// TrainReturnOrderDetailsActivity in MODEL 3, and this screen and any other
				// instances of it are closed. Success without a tpdh only shows a notice dialog. A
				// failed response shows rtp, or "申请失败" when rtp is blank.
				TrainRetrunTicketResponse response=PraseUtils.parseJson(result,TrainRetrunTicketResponse.class);
				if(response.isSuccess()){
					if(StringUtils.isNotBlank(response.getTpdh())){
						Intent intent = new Intent(TrainReturnAndEndorseActivity.this, TrainReturnOrderDetailsActivity.class);
						String[] str = response.getTpdh().split(",");
						if(str.length>0){
							intent.putExtra("Orderid", str[0]);
						}else{
							intent.putExtra("Orderid", response.getTpdh());
						}
						intent.putExtra("MODEL", 3);
						startActivity(intent);
						TrainReturnAndEndorseActivity.this.finish();
						VeApplication.clean_acitivitys(TrainReturnAndEndorseActivity.class);
						return null;
					}else{
						TrainLogic.travleViolationPromotDialog(TrainReturnAndEndorseActivity.this, "退票申请成功", "您已成功提交退票申请，正在为您审核办理，请关注退票详情查看办理进度");
						return null;
					}
				}else{
					String msg = "申请失败";
					if (StringUtils.isNotBlank(response.getRtp())) {
						msg = response.getRtp();
					}
					ToastUtils.Toast_default(msg);
				}
				return null;
			}
		});
	}

	/**
	 * Refund types need only a non-empty selection. Type 1 also needs a non-blank chosen date and,
	 * when changing arrival, a city code that differs from the original departure station;
	 * otherwise a toast is shown and the check fails. An empty selection shows a toast naming
	 * either change or refund.
	 */
	private boolean checkInfo() {
		boolean flag = false;
		if(trainReturnAndEndorseFragment.getAllChooseList() != null && !trainReturnAndEndorseFragment.getAllChooseList().isEmpty()){
			if(1==type){
				if(isChangeArrive){
					if(trainOrder.getCcxx().getCfzd().equals(trainReturnAndEndorseFragment.getCityCode())){
	                   Toast.makeText(this, R.string.foCityAndToCityisUnOnly, Toast.LENGTH_SHORT).show();
	                   return flag;
	                }
				}
				if(StringUtils.isNotBlank(trainReturnAndEndorseFragment.getChooseDate())){
					flag = true;
				}
			}else{
				flag = true;
			}
		}else{
			if(1==type){
				ToastUtils.Toast_default("请选择需要改签的旅客");
			}else{
				ToastUtils.Toast_default("请选择需要退票的旅客");
			}
		}
		return flag;
	}
	
	@Override
	protected void onDestroy() {
		 // Clears the cached endorse and change-arrival flags that jumpTo set, so they do not
		 // outlive this change screen.
		 if(1==type){
			 CacheTrainB2GData.getInstance().setEndorse(false);
			 CacheTrainB2GData.getInstance().setChangeArrive(false);
		 }
		super.onDestroy();
	}
}
