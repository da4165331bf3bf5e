/*
 * Shows one flight refund order's details and runs the actions allowed on it. initWidget reads the
 * order number and approval flags from the launching Intent. The first onResume then fetches the
 * refund detail, and refreshFragmentData spreads the parsed response over delivery, traveller,
 * price-breakdown and bottom-button views. Each bottom button is dispatched by its title to
 * cancel, confirm, submit for approval, approve or reject, stop approval, or jump to the next
 * order; most successful actions fetch the detail again. State shared across these steps:
 * parserefundJson, orderdetailOthderDdlx and the isfirst… flags, which decide whether views are
 * built or only refreshed.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.fragment.FlightOrderRefundDetailBaseInfoFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightConfirmRefundRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightCancelReturnTicketOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightGetRefundInfoByNoRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;

/**
 * 退票_详情页
 */
public class FlightOrderRefundDetailActivity extends OrderDetailActivity
{

	@ViewInject(R.id.flightorderrefunddetailactivity_topview)
	TopView topview;
	/**
	 * Created with the activity; after each fetch its pull-to-refresh view is completed and it
	 * receives the whole parsed response.
	 */
	FlightOrderRefundDetailBaseInfoFragment refundDetailBaseInfoFragment = new FlightOrderRefundDetailBaseInfoFragment();

	/**
	 * Null until the first response arrives; cancel, confirm and approval actions read getOrn()
	 * and getJbxx() from it, so they depend on a fetch having completed.
	 */
	private FlightGetRefundInfoByNoResponse parserefundJson;
	/**
	 * Taken from the "refundordernumber" extra; sent as ddbh in the detail request and copied into
	 * the response's orn.
	 */
	private String refundordernumber;
	/**
	 * When 1, initView passes this class to VeApplication.clean_acitivitys and goBack sets the
	 * order-list refresh flags.
	 */
	private int whatflag;// 页面来源标志

	/**
	 * Makes onResume fetch only on the first resume; later fetches come from actions, retries or
	 * approval callbacks.
	 */
	private boolean isfirst = true;
	/**
	 * While true, views are built through initView and the fragment fill is delayed; afterwards
	 * refreshView is used and the fill runs at once.
	 */
	private boolean isfirstrefreshViewShow = true;//判断是否第一次初始化视图
	public String jumpclassname;
	/**
	 * Only assigned when delivery info is present and needed, never cleared, so a later refresh
	 * without delivery passes the earlier value.
	 */
	private OrderDetailDistribution distribution;
	private String bmpid;
	/**
	 * From the IS_PEND and IS_KZZ extras, default false; with spmodel 2 they add the
	 * approve/reject and stop-approval buttons.
	 */
	private boolean is_pend, is_kzz;
	/**
	 * From the "MODEL" extra, default 1; value 2 replaces the cancel/confirm/submit buttons with
	 * approval buttons.
	 */
	private int spmodel;//当前登陆人的审批模式
	/**
	 * From the "CZLX" extra, default 0; 1 adds the next-order button.
	 */
	private int czlx;
	/**
	 * Set after a successful approve, reject or stop so the following refresh no longer offers
	 * those buttons.
	 */
	private boolean isfirstshowpassorunpass = false;//判断是否是审批过或者审批不过后刷新的页面
	/**
	 * Reads the Intent extras before the first onResume fetch, which needs refundordernumber, and
	 * routes swipe-back through goBack so it behaves like the back key.
	 */
	@Override
	public void initWidget()
	{
		initView();
		setSwipeBackInterface(new SwipeBackInterface()
		{
			@Override
			public boolean finishActivity()
			{
				goBack();
				return true;
			}
		});

	}


	@Override
	protected void onResume()
	{
		// Fetches before super.onResume(), and only once because isfirst is cleared first.
		if (isfirst)
		{
			isfirst = false;
			doRefundOrderInfoRequest();
		}
		super.onResume();
	}


	/**
	 * 查看订单详情
	 */
	public void doRefundOrderInfoRequest()
	{
		// Called at the start of every fetch, including retries from the error layout's button.
		contralSuccessViewShow();
		FlightGetRefundInfoByNoRequest refundinforequest = new FlightGetRefundInfoByNoRequest();
		refundinforequest.setDdbh(refundordernumber);
		// The app travel type given here also picks the B2G or B2C branch in refreshFragmentData.
		RequestForJson requestjson = new RequestForJson(VeApplication.getAppTravelType());
		ProgressDialog dialog = new ProgressDialog(this, true, true);
		dialog.startNetWork(requestjson.getRefundInfoByNo(refundinforequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
		{
			@Override
			public String onSuccess(String json)
			{
				String errormsg = null;
				// The response can arrive after the activity is finishing; parsing and view
				// updates are skipped then.
				if(FlightOrderRefundDetailActivity.this!=null&&!FlightOrderRefundDetailActivity.this.isFinishing())
				{
					parserefundJson = PraseUtils.parseJson(json, FlightGetRefundInfoByNoResponse.class);
					// Stores the requested number in the response so later confirm, cancel and
					// approval calls can read it through getOrn().
					parserefundJson.setOrn(refundordernumber);
					// The fragment's scroll view may not exist yet, so completion is only
					// signalled when it does.
					if (refundDetailBaseInfoFragment.pulltorefreshscroolview != null)
					{
						refundDetailBaseInfoFragment.pulltorefreshscroolview.onRefreshComplete();
					}
					// On success the views are filled; otherwise the fail layout shows rtp, or a
					// default message when rtp is empty, with a retry button wired to
					// commonbuttonlayoutInterface.
					if (parserefundJson.isSuccess())
					{
						refreshFragmentData();
					} else
					{
						//失败弹框
						contralFailViewShow(TextUtils.isEmpty(parserefundJson.getRtp()) ? "订单详数据获取失败" : parserefundJson.getRtp(), 2, commonbuttonlayoutInterface);
					}
				}
				// errormsg stays null on every path here; failures go through the fail layout
				// instead.
				return errormsg;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog)
			{
				// A network failure uses fail type 0 and the same retry button as a business
				// failure.
				contralFailViewShow(msg, 0, commonbuttonlayoutInterface);
				if (refundDetailBaseInfoFragment.pulltorefreshscroolview != null)
				{
					refundDetailBaseInfoFragment.pulltorefreshscroolview.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * 封装详情页数据到fragment中
	 */
	protected void refreshFragmentData()
	{
		// Does nothing when jbxx is null: no views, prices, buttons or fragment data are updated.
		FlightGetRefundBaseInfo jbxx = parserefundJson.getJbxx();
		FlightOrderDeliveryAndInvoiceInfo fppsxx = parserefundJson.getFppsxx();
		PriceDetailedBen priceben = new PriceDetailedBen();
		// Fills priceben with the per-item refund amounts read by the breakdown below.
		FlightCommonLogic.initRefundDetailPriceInfo(parserefundJson, priceben);
		if (jbxx != null)
		{
			String ddlx = jbxx.getDdlx();

			// Static cache flag, also read by doApprovel; for example ddlx "0" sets it true,
			// orderdetailOthderDdlx becomes "02002" and the approval type becomes "31".
			CacheFlightCommonData.flightisinternational = "0".equals(ddlx); // 国际国内标识

			// 订单类型 01002表示国内机票订单数据 02002表示国际机票订单数据
			if (CacheFlightCommonData.flightisinternational)
				orderdetailOthderDdlx = "02002";
			else
				orderdetailOthderDdlx = "01002";

			// 配送信息数据初始化
			if (fppsxx != null && !"无需配送".equals(fppsxx.getPsfs()))
			{
				// Built when delivery info exists and the delivery mode is not "无需配送"; fields are
				// copied one to one.
				distribution = new OrderDetailDistribution();
				distribution.setFptt(fppsxx.getFptt());
				distribution.setFplx(fppsxx.getFplx());
				distribution.setFpmx(fppsxx.getFpmx());
				distribution.setNsrsbh(fppsxx.getNsrsb());
				distribution.setSjr(fppsxx.getSjr());
				distribution.setSjdz(fppsxx.getSjdz());
				distribution.setSjrdh(fppsxx.getSjrdh());
				distribution.setPsfs(fppsxx.getPsfs());
				distribution.setKd(fppsxx.getKd());
				distribution.setYjpsf(fppsxx.getYjpsf());
			}

			// Only B2G shows the traveller section; any other travel type, including B2C, passes
			// null travel info.
			if ("B2G".equals(VeApplication.getAppTravelType()))
			{
				// 初始化订单出行人信息
				OrderDetailTravel detailtravel = new OrderDetailTravel();
				FlightOrderDetailTravelInfo clxx = parserefundJson.getClxx();
				// With no clxx, detailtravel stays an empty object but is still passed when cllx
				// is "1".
				if (clxx != null)
				{
					// 差旅信息
					detailtravel.setClsx(clxx.getCcsx());
					detailtravel.setQysph(clxx.getQysph());
					detailtravel.setXmmc(clxx.getXmmc());
					detailtravel.setWbyy(clxx.getWbyysm());
					// 差旅人员信息
					ArrayList<Contact> contacts = new ArrayList<Contact>();
					List<FlightGetRefundDetailPassengerInfoResponse> cjrjh = parserefundJson.getCjrjh();
					if (cjrjh != null && !cjrjh.isEmpty())
					{
						// Each passenger becomes one Contact carrying a single ZJDX built from its
						// document type and number.
						for (int i = 0; i < cjrjh.size(); i++)
						{
							FlightGetRefundDetailPassengerInfoResponse flightOrderDetailPassengerInfo = cjrjh.get(i);
							Contact contact = new Contact();
							contact.setName(flightOrderDetailPassengerInfo.getCjrxm());// 成员姓名
							contact.setEmpId(flightOrderDetailPassengerInfo.getCjrid());
							contact.setPassengertype(flightOrderDetailPassengerInfo.getCjrlx());
							ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
							ZJDX zjdx = new ZJDX();
							zjdx.setZjlx(flightOrderDetailPassengerInfo.getZjlx());
							zjdx.setZjhm(flightOrderDetailPassengerInfo.getZjhm());
							zjjh.add(zjdx);
							contact.setZjjh(zjjh);
							contact.setPhone(flightOrderDetailPassengerInfo.getCjrsj());
							contact.setWbsx(flightOrderDetailPassengerInfo.getWbsxdm());
							contact.setWbsxmc(flightOrderDetailPassengerInfo.getWbsxsm());
							contact.setCct(flightOrderDetailPassengerInfo.getCbzxdm());
							contact.setCmc(flightOrderDetailPassengerInfo.getCbzxmc());
							contacts.add(contact);
						}
					}
					detailtravel.setDatas(contacts);
				}

				// Defaults to "2"; the traveller section is shown only when jbxx.getCllx() is "1".
				String cllx = "2";
				if (jbxx != null && "1".equals(jbxx.getCllx()))
				{
					cllx = "1";
				}
				// The first load attaches refundDetailBaseInfoFragment through initView; later
				// loads only call refreshView.
				if (isfirstrefreshViewShow)
				{
					if ("1".equals(cllx))
					{
						initView(refundDetailBaseInfoFragment, true, distribution, detailtravel, true);
					} else
					{
						initView(refundDetailBaseInfoFragment, true, distribution, null, false);
					}
				}else
				{
					if ("1".equals(cllx))
					{
						refreshView(distribution, detailtravel);
					} else
					{
						refreshView(distribution, null);
					}
				}
			} else if ("B2C".equals(VeApplication.getAppTravelType()))
			{
				//判断是否是第一次加载视图
				if (isfirstrefreshViewShow)
				{
					// B2C never shows the traveller section.
					initView(refundDetailBaseInfoFragment, true, distribution, null, false);
				}else
				{
					refreshView(distribution, null);
				}
			}
			// 封装底部订单信息
			BottomPriceInfo bootompriceInfo = new BottomPriceInfo();
			String ddzt = jbxx.getDdzt();
			bootompriceInfo.setTitle("退票合计:");
			// The total shown is the refund amount ytje, formatted by FormatUtils.formatPrice.
			String yfje = jbxx.getYtje();
			// 已取消且退票金额为0时不显示价格
			if ("已取消".equals(ddzt) && (TextUtils.isEmpty(yfje) || "0.0".equals(yfje)|| "0".equals(yfje)))
			{
				// For example ddzt "已取消" with ytje "0" hides the price and shows "¥0", and no
				// breakdown is sent to priceFragment.
				bootompriceInfo.setIsshowprice(false);
				bootompriceInfo.setPricenotice("¥0");
			} else
			{
				bootompriceInfo.setPrice(FormatUtils.formatPrice(yfje));
				ArrayList<PriceInfo> priceinfos = new ArrayList<PriceInfo>();

				// 1、添加票价
				double tjpxsj = priceben.getTjpxsj();
				// Each breakdown item is skipped when FormatUtils.formatPrice renders it as "0";
				// items keep the order written here.
				if (!"0".equals(FormatUtils.formatPrice(tjpxsj)))
				{
					PriceInfo tjpxsjinfo = new PriceInfo();
					tjpxsjinfo.setName("票价");
					tjpxsjinfo.setTotoalPrice(tjpxsj);
					priceinfos.add(tjpxsjinfo);
				}

				// 2、添加机票奖励
				double tjpjpjl = priceben.getTjpjpjl();
				if (!"0".equals(FormatUtils.formatPrice(tjpjpjl)))
				{
					PriceInfo tjprysinfo = new PriceInfo();
					tjprysinfo.setName("机票奖励");
					tjprysinfo.setTotoalPrice(tjpjpjl);
					priceinfos.add(tjprysinfo);
				}

				// 3、添加机建
				double tjpjj = priceben.getTjpjj();
				if (!"0".equals(FormatUtils.formatPrice(tjpjj)))
				{
					PriceInfo tjpjjandsfinfo = new PriceInfo();
					tjpjjandsfinfo.setName("机建");
					tjpjjandsfinfo.setTotoalPrice(tjpjj);
					priceinfos.add(tjpjjandsfinfo);
				}

				double tjpjec = priceben.getTjpjec();
				if (!"0".equals(FormatUtils.formatPrice(tjpjec)))
				{
					PriceInfo tjpjjandsfinfo = new PriceInfo();
					tjpjjandsfinfo.setName("接车");
					tjpjjandsfinfo.setTotoalPrice(tjpjec);
					priceinfos.add(tjpjjandsfinfo);
				}

				double tjpsf = priceben.getTjpsf();
				if (!"0".equals(FormatUtils.formatPrice(tjpsf)))
				{
					PriceInfo tjpjjandsfinfo = new PriceInfo();
					tjpjjandsfinfo.setName("税费");
					tjpjjandsfinfo.setTotoalPrice(tjpsf);
					priceinfos.add(tjpjjandsfinfo);
				}

				double tjpqtsx = priceben.getTjpqtsx();
				if (!"0".equals(FormatUtils.formatPrice(tjpqtsx)))
				{
					PriceInfo tjpjjandsfinfo = new PriceInfo();
					tjpjjandsfinfo.setName("其他费用");
					tjpjjandsfinfo.setTotoalPrice(tjpqtsx);
					priceinfos.add(tjpjjandsfinfo);
				}

				double tjpsxf = priceben.getTjpsxf();
				if (!"0".equals(FormatUtils.formatPrice(tjpsxf)))
				{
					PriceInfo tjpjjandsfinfo = new PriceInfo();
					tjpjjandsfinfo.setName("手续费");
					tjpjjandsfinfo.setTotoalPrice(tjpsxf);
					priceinfos.add(tjpjjandsfinfo);
				}

				double tjpsfwf = priceben.getTjpsfwf();
				if (!"0".equals(FormatUtils.formatPrice(tjpsfwf)))
				{
					PriceInfo tjpjjandsfinfo = new PriceInfo();
					tjpjjandsfinfo.setName("收服务费");
					tjpjjandsfinfo.setTotoalPrice(tjpsfwf);
					priceinfos.add(tjpjjandsfinfo);
				}

				// 4、添加保险金额
				double tjpbxje = priceben.getTjpbxje();
				if (!"0".equals(FormatUtils.formatPrice(tjpbxje)))
				{
					PriceInfo tjpnxje = new PriceInfo();
					tjpnxje.setName("保险金额");
					tjpnxje.setTotoalPrice(tjpbxje);
					priceinfos.add(tjpnxje);
				}

				// 5、刷新费用明细数据
				priceFragment.refreshPriceData(priceinfos, "退票合计");
				priceFragment.setUserPriceInfoDialog(true);
			}

			// 底部按钮
			ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
			//spmodel=2 先审后预定
			if(spmodel!=2){
				String sfkqx = jbxx.getSfkqx();
				if ("1".equals(sfkqx))
				{
					GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
					config.setTitle("取消");
					buttons.add(config);
				}
				String sfkqr = jbxx.getSfkqr();
				if ("1".equals(sfkqr))
				{
					GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
					config.setTitle("确认");
					buttons.add(config);
				}
				String sfkss = jbxx.getSfkss();
				if ("1".equals(sfkss))
				{
					GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
					config.setTitle("送审");
					buttons.add(config);
				}
			}
			//spmodel=2 先审后预定 is_pend当前审批人是否包涵本公司的人员
			if (spmodel == 2 && is_pend && !isfirstshowpassorunpass)
			{
				buttons.add(new GroupButton.ButtonConfig("不通过"));
				buttons.add(new GroupButton.ButtonConfig("通过"));
			}
			//spmodel=2 先审后预定 is_kzz订单号所对应的出行人员是否包涵本公司的人员
			if (spmodel == 2 && is_kzz&& !isfirstshowpassorunpass)
			{
				buttons.add(new GroupButton.ButtonConfig("终止审批"));
			}
			// The next-order button is added in every approval mode when czlx is 1.
			if (czlx == 1)
			{
				buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
			}
			bootompriceInfo.setButtons(buttons);
			// bootombuttononclick dispatches by title, so these titles must match the strings it
			// compares.
			bootompriceInfo.setOscl(bootombuttononclick);
			refreshBootomPriceViewShow(bootompriceInfo);
			//判断是否第一次，需要延时加载数据
			if(isfirstrefreshViewShow)
			{
				// On the first load the fragment fill waits 300 ms after initView has attached the
				// fragment.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						refundDetailBaseInfoFragment.refreshBaseFragmentViewShow(parserefundJson);
					}
				}, 300);
			}else
			{
				//不是第一次，不需要延时加载数据
				refundDetailBaseInfoFragment.refreshBaseFragmentViewShow(parserefundJson);
			}
			//如果是第一次加载视图，则加载完之后的下次加载就不是第一次了
			if(isfirstrefreshViewShow)
			{
				// Cleared only after a load where jbxx was present, so a load without jbxx leaves
				// the next load still treated as the first.
				isfirstrefreshViewShow = false;
			}
		}
	}

	private void initView()
	{
		setTitleValue("退票详情");
		// These extras must be set by the caller; missing ints and booleans fall back to the
		// defaults given here.
		refundordernumber = getIntent().getStringExtra("refundordernumber");
		whatflag = getIntent().getIntExtra("whatflag", 0);
		jumpclassname = getIntent().getStringExtra("JUMPCLASSNAME");
		// BPMID is read as a Serializable and cast to String, then passed to
		// TravelLogic.approveOrder.
		bmpid = (String) getIntent().getSerializableExtra("BPMID");
		is_pend = getIntent().getBooleanExtra("IS_PEND", false);
		spmodel = getIntent().getIntExtra("MODEL", 1);
		is_kzz = getIntent().getBooleanExtra("IS_KZZ", false);
		czlx = getIntent().getIntExtra("CZLX", 0);
		// Cached flight search data is cleared each time this page is set up.
		CacheFlightCommonData.clearn_Searchdata();
		if (whatflag == 1)
		{
			VeApplication.clean_acitivitys(FlightOrderRefundDetailActivity.class);
		}
		setDoBack(new TopView.Dobutton()
		{
			@Override
			public void execute()
			{
				goBack();
			}
		});

	}
	private void doConfirmRefundRequest()
	{
		// Needs a loaded response with jbxx; for example ytje "120" gives the prompt
		// "本次退票将会退给您¥120,是否确认退票?".
		String ytje = parserefundJson.getJbxx().getYtje();
		String notice = "本次退票将会退给您¥"+ytje;
		FlightCommonLogic.showNoticeInfoDialog(this, "提示", notice+",是否确认退票?", new FlightNoticeDialogInterface()
		{

			@Override
			public void confirm()
			{
				FlightConfirmRefundRequest orderrequest = new FlightConfirmRefundRequest();
				orderrequest.setDdbh(parserefundJson.getOrn());
				// 网络请求
				RequestForJson requestjson = new RequestForJson(VeApplication.getAppTravelType());
				ProgressDialog dialog = new ProgressDialog(FlightOrderRefundDetailActivity.this, true, true);
				dialog.startNetWork(requestjson.confirmRefundService(orderrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
				{
					@Override
					public String onSuccess(String json)
					{
						// Success reloads the detail; failure returns rtp, or a default text when
						// rtp is null, as the error for the progress dialog.
						BaseResponse parseJson = PraseUtils.parseJson(json, BaseResponse.class);
						String errormsg = null;
						if (parseJson.isSuccess())
						{
							doRefundOrderInfoRequest();
						} else
						{
							errormsg = parseJson.getRtp() == null ? "确认退票失败!" : parseJson.getRtp();
						}
						return errormsg;
					}

					// Network failures add no handling of their own here.
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog)
					{
					}
				});
			}

			@Override
			public void cancel()
			{
			}
		});
	}
	/**
	 * Compares titles with equals, so a button title that matches no branch does nothing.
	 */
	GroupButton.OnItemsClickListener bootombuttononclick = new GroupButton.OnItemsClickListener()
	{
		@Override
		public void onClick(View v, GroupButton.ButtonConfig config)
		{
			if (config.getTitle().equals("取消"))
			{
				//取消
				doCancleRefundOrder();
			}
			else if (config.getTitle().equals("确认"))
			{
				//这里是对退票订单的确认
				doConfirmRefundRequest();
			}
			else if (config.getTitle().equals("送审"))
			{
				doApprovel(false);
			}
			else if (config.getTitle().equals("通过"))
			{
				checkApprove(true);
			}
			else if (config.getTitle().equals("不通过"))
			{
				checkApprove(false);
			}
			else if (config.getTitle().equals("终止审批"))
			{
				stopApprove();
			}
			else if(config.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder)))
			{
                TravelLogic.toNextApproveOrder(FlightOrderRefundDetailActivity.this,refundordernumber);
			}
		}


	};
	/**
	 * b true means pass and false means reject; the order type, the order number from the response
	 * and bmpid go to TravelLogic.approveOrder.
	 */
	protected void checkApprove(boolean b)
	{
		TravelLogic.approveOrder(this, b, new ResultImpl()
		{
			@Override
			public void onResult(boolean ok)
			{
				if(FlightOrderRefundDetailActivity.this!=null&&!FlightOrderRefundDetailActivity.this.isFinishing())
				{
					if (ok)
					{
						// Set before the reload so the refreshed buttons no longer include the
						// approval actions.
						isfirstshowpassorunpass = true;
						doRefundOrderInfoRequest();
						//这里刷新审批页面，并显示
						refreshApprovalFragment();
					}
				}
			}
		}, orderdetailOthderDdlx, parserefundJson.getOrn(),bmpid);

	}

	/**
	 * 终止审批
	 */
	private void stopApprove()
	{
		// Uses orderdetailOthderDdlx, which stays "" until a response with jbxx has been loaded.
		TravelLogic.stopApproveOrder(orderdetailOthderDdlx, parserefundJson.getOrn(), FlightOrderRefundDetailActivity.this, new ResultImpl()
		{
			@Override
			public void onResult(boolean ok)
			{
				//终止审批成功
				if(FlightOrderRefundDetailActivity.this!=null&&!FlightOrderRefundDetailActivity.this.isFinishing())
				{
					if (ok)
					{
						isfirstshowpassorunpass = true;
						doRefundOrderInfoRequest();
						//这里刷新审批页面，并显示
						refreshApprovalFragment();
					}
				}
			}
		});
	}

	/**
	 * Returns result code 200 with an Intent carrying an empty-keyed extra; for whatflag 1 it also
	 * sets PlaneOrderListActivity's static refresh flag and index 1.
	 */
	protected void goBack()
	{
		Intent intent = new Intent();
		intent.putExtra("", "");
		setResult(200, intent);
		finish();
		if(whatflag==1){
			PlaneOrderListActivity.isneedqzrefresh = true;
			PlaneOrderListActivity.qzrefreshIndex = 1;
		}
	}

	/**
	 * 返回上一层
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed and routed to goBack; other keys go to the default handling.
		boolean onKeyDown = false;
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			onKeyDown = true;
			goBack();
		} else
		{
			onKeyDown = super.onKeyDown(keyCode, event);
		}
		return onKeyDown;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The chosen approvers are converted and forwarded only when the list is non-empty; the
		// WRITETRAVELINFOCOMPLETE branch takes no action.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE)
		{
			if (data != null)
			{
				// Reads the "CHOOSES" extra as a Contact list; data is non-null here but its
				// extras are used directly.
				ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("CHOOSES");
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty())
				{
					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				}
			}
		} else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE)
		{}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public String getDDLX()
	{
		// Returns "" until refreshFragmentData has set the order type.
		return orderdetailOthderDdlx;
	}

	@Override
	public String getDDBH()
	{
		// Returns the number from the Intent rather than the response, so it is available before
		// any fetch.
		return refundordernumber;
	}

	/**
	 * 退票订单取消
	 */
	protected void doCancleRefundOrder()
	{
		// A confirmed cancel sends the order number from the loaded response; success reloads the
		// detail and failure returns rtp or a default text as the error.
		FlightCommonLogic.showNoticeInfoDialog(this, "提示", "确定取消该订单么", new FlightNoticeDialogInterface()
		{

			@Override
			public void confirm()
			{
				FlightCancelReturnTicketOrderRequest orderrequest = new FlightCancelReturnTicketOrderRequest();
				orderrequest.setDdbh(parserefundJson.getOrn());
				// 网络请求
				RequestForJson requestjson = new RequestForJson(VeApplication.getAppTravelType());
				ProgressDialog dialog = new ProgressDialog(FlightOrderRefundDetailActivity.this, true, true);
				dialog.startNetWork(requestjson.cancelReturnTicketOrder(orderrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
				{
					@Override
					public String onSuccess(String json)
					{
						BaseResponse parseJson = PraseUtils.parseJson(json, BaseResponse.class);
						String errormsg = null;
						if (parseJson.isSuccess())
						{
							doRefundOrderInfoRequest();
						} else
						{
							errormsg = parseJson.getRtp() == null ? "退票申请失败!" : parseJson.getRtp();
						}
						return errormsg;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog)
					{

					}
				});
			}

			@Override
			public void cancel()
			{
			}
		});
	}
	/**
	 * Sends the loaded order as the only related order, or an empty list when no response exists
	 * yet; the type argument is "31" for international and "1" otherwise.
	 */
	public void doApprovel(boolean isneedvalidateTravel)
	{

		List<RelatedOrderInfo> orderinfolist = new ArrayList<RelatedOrderInfo>();
		if (parserefundJson != null)
		{
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setOtp(orderdetailOthderDdlx);
			info.setOno(parserefundJson.getOrn());
			orderinfolist.add(info);
		}
		CommonlyLogic.showApprovalViewShow(this, CacheFlightCommonData.flightisinternational ? "31" : "1", "1", isneedvalidateTravel, orderinfolist, null, null, new OrderDetailInterface()
		{
			@Override
			public void refreshViewRequest()
			{
				//送审的成功的回调，刷新页面
				doRefundOrderInfoRequest();
			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface)
			{
				// Kept so that approvers chosen in the picker, returned through onActivityResult,
				// can be handed back to the approval view.
				thisapproveinterface = approveinterface;
			}
		});

	}
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople)
	{
		// 选择审批人回调刷新视图
		if (thisapproveinterface != null)
		{
			// Does nothing until doApprovel has received the approval interface.
			thisapproveinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
		}
	}
	private CommonSendApproveInterface thisapproveinterface;

	ContentErrorLayoutInterface commonbuttonlayoutInterface = new ContentErrorLayoutInterface()
	{
		@Override
		public void doButtonOnclick()
		{
			// The error layout's retry button runs the whole detail fetch again.
			doRefundOrderInfoRequest();
		}
	};
	/**
	 * "01002" for domestic and "02002" for international once loaded; it is passed to the approval
	 * calls and returned by getDDLX.
	 */
	String orderdetailOthderDdlx = "";

}
