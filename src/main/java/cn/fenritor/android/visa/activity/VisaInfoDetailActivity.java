/*
 * Shows the detail page of one visa product. The intent's qzid and gysid are read, four fragments
 * are placed into the layout's containers, and the product detail is requested from the server on
 * the first resume. The parsed response is kept in detailResponse and drives the rest: the title,
 * favourite state and share action in the top bar, the customer-service contact rows, the fragment
 * contents, and the data handed to the order screen by excuteJump. The click handlers for QQ,
 * hotline, favourite and share all read detailResponse, which is only assigned when a request's
 * success callback runs. Coming back from the login screen with request code 111 reloads the
 * detail.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.DefineScrollView;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailTaocanInfos;
import cn.fenritor.android.visa.entity.VisaListDivideInfos;
import cn.fenritor.android.visa.fragment.VisaInfoDetailBootomFragment;
import cn.fenritor.android.visa.fragment.VisaInfoDetailListDetailInfoFragment;
import cn.fenritor.android.visa.fragment.VisaInfoDetailListInfoFragment;
import cn.fenritor.android.visa.fragment.VisaInfoDetailMateriFragment;
import cn.fenritor.android.visa.logic.VisaYudingLogic;
import cn.fenritor.android.visa.request.VisaInfoDetailRequest;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 签证产品详情页面
 */
@ContentView(R.layout.visainfodetailactivity_layout)
public class VisaInfoDetailActivity extends BaseActivity {
	/**
	 * Title bar. Its title, favourite button and share button are only configured in initTopView,
	 * after the detail has loaded.
	 */
	@ViewInject(R.id.visainfodetailactivity_topview)
	TopView topview;
	@ViewInject(R.id.visainfodetailactivity_scroolview)
	public DefineScrollView scroolview;

	// listing信息
	@ViewInject(R.id.visainfodetailactivity_listinginfolineral)
	LinearLayout listinginfolineral;
	/**
	 * Receives the whole response through refreshFragmentData.
	 */
	VisaInfoDetailListInfoFragment listinfofragment = new VisaInfoDetailListInfoFragment();
	// 产品信息和附加信息
	@ViewInject(R.id.visainfodetailactivity_detailinfolineral)
	LinearLayout detailinfolineral;
	/**
	 * Receives the six label/value rows built in refreshFragmentViewShow.
	 */
	public VisaInfoDetailListDetailInfoFragment detailinfoFragment = new VisaInfoDetailListDetailInfoFragment();

	// 办理材料
	@ViewInject(R.id.visainfodetailactivity_detailmateriallineral)
	LinearLayout detailmateriallineral;
	/**
	 * Refreshed with the whole response. Any exception it throws is swallowed in
	 * refreshFragmentViewShow.
	 */
	public VisaInfoDetailMateriFragment materifragment = new VisaInfoDetailMateriFragment();

	// 底部购票信息
	@ViewInject(R.id.visainfodetailactivity_bootom)
	LinearLayout detailactivity_bootom;
	/**
	 * Its height is subtracted from the screen height when computing zhongjianlineralheight.
	 */
	VisaInfoDetailBootomFragment bootomfragment = new VisaInfoDetailBootomFragment();

	// 中间区域可用高度
	public int zhongjianlineralheight;

	/**
	 * Null until the first success callback. It is replaced even when the server reports failure,
	 * so a failed reload overwrites earlier data.
	 */
	private VisaInfoDetailResponse detailResponse;
	/**
	 * Rebuilt on every refresh with six entries: content holds the label and title holds the
	 * value, which is empty when blank.
	 */
	public List<FlightDialogNoticeInfo> detaiinfolist;

	/**
	 * Supplier id from the "gysid" intent extra. It is null when the extra is absent, and the
	 * request then leaves that field unset.
	 */
	public String gysid;
	/**
	 * Visa product id from the "qzid" intent extra, null when absent.
	 */
	public String qzid;

	public VisaListDivideInfos product;

	/**
	 * Shown only when the response's kfqq is non-blank.
	 */
	@ViewInject(R.id.visainfodetail_qqquery_layout)
	LinearLayout qqquery_layout;

	@ViewInject(R.id.visainfodetail_hotline_layout)
	LinearLayout hotline_layout;
	/**
	 * Hidden when both kfqq and kfdh are blank, shown otherwise.
	 */
	@ViewInject(R.id.visainfodetail_connect_layout)
	LinearLayout connect_layout;

	@ViewInject(R.id.visainfodetail_qqquery_number_tv)
	TextView qqNumber_tv;

	@ViewInject(R.id.visainfodetail_hotline_tel_tv)
	TextView tel_tv;

	/**
	 * Hidden whenever at least one of kfqq and kfdh is blank. This code never sets it visible, so
	 * it can only show if the layout shows it by default.
	 */
	@ViewInject(R.id.visainfodetail_connect_spilt_line)
	View spilt_line;

	@Override
	public void initWidget() {
		// Fills qzid and gysid, which dogetRequestData later copies into the request.
		initJumpData();
		// A single transaction replaces all four containers. commit() schedules the transaction
		// rather than running it at once.
		android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.visainfodetailactivity_listinginfolineral, listinfofragment)
				.replace(R.id.visainfodetailactivity_detailinfolineral, detailinfoFragment).replace(R.id.visainfodetailactivity_detailmateriallineral, materifragment)
				.replace(R.id.visainfodetailactivity_bootom, bootomfragment).commit();

		qqquery_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens QQ with the customer-service number from the loaded detail.
				CommonlyLogic.goToQQ(VisaInfoDetailActivity.this, detailResponse.getKfqq());

			}
		});
		hotline_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dials the hotline number from the loaded detail.
				AppInfoUtils.call(detailResponse.getKfdh(), VisaInfoDetailActivity.this);

			}
		});
	}

	@Override
	protected void onResume() {
		// The flag limits the automatic request to the first resume, so returning from other
		// screens does not reload. A reload after login goes through onActivityResult instead.
		if (isfirst) {
			dogetRequestData();
			isfirst = false;
		}
		super.onResume();
	}

	/**
	 * 获取数据
	 */
	private void dogetRequestData() {
		// Only non-null ids are set. The request is serialised to XML and sent through
		// RequestForJson, which is built for the current app travel type.
		VisaInfoDetailRequest detailrequest = new VisaInfoDetailRequest();
		if (qzid != null) {
			detailrequest.setQzid(qzid);
		}
		if (gysid != null) {
			detailrequest.setGy_shbh(gysid);
		}
		ProgressDialog dialog = new ProgressDialog(VisaInfoDetailActivity.this, true, true);
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		dialog.startNetWork(requestForJson.queryVisaProductDetail(detailrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				// Parsed before isSuccess is checked, so detailResponse always holds the latest
				// parsed reply.
				detailResponse = PraseUtils.parseJson(result, VisaInfoDetailResponse.class);
				if (detailResponse.isSuccess()) {
					String title1 = detailResponse.getGjmc();
					String title2 = detailResponse.getQzlxmc();
					// Blank parts become empty strings around the dash. For example, gjmc "美国"
					// with a blank qzlxmc gives "美国-". With both blank the result is "-", which is
					// not blank, so initTopView shows "-" rather than its "签证详情" fallback.
					initTopView((StringUtils.isNotBlank(title1) ? title1 : "") + "-" + (StringUtils.isNotBlank(title2) ? title2 : ""));
					refreshFragmentViewShow(detailResponse);
					// The contact block is hidden when neither channel exists. Otherwise each row
					// is shown with its prefixed value only when its own field is non-blank.
					if (StringUtils.isBlank(detailResponse.getKfqq()) && StringUtils.isBlank(detailResponse.getKfdh())) {
						SetViewUtils.setVisible(connect_layout, false);
					} else {
						SetViewUtils.setVisible(connect_layout, true);
						if (StringUtils.isNotBlank(detailResponse.getKfqq())) {
							SetViewUtils.setVisible(qqquery_layout, true);
							SetViewUtils.setView(qqNumber_tv, "QQ：" + detailResponse.getKfqq());
						} else {
							SetViewUtils.setVisible(qqquery_layout, false);
						}
						if (StringUtils.isNotBlank(detailResponse.getKfdh())) {
							SetViewUtils.setVisible(hotline_layout, true);
							SetViewUtils.setView(tel_tv, "tel：" + detailResponse.getKfdh());
						} else {
							SetViewUtils.setVisible(hotline_layout, false);
						}
					}
					if (StringUtils.isBlank(detailResponse.getKfqq()) || StringUtils.isBlank(detailResponse.getKfdh())) {
						SetViewUtils.setVisible(spilt_line, false);
					}
				} else {
					// Shows the server's rtp message, or a generic failure text when rtp is null.
					ToastUtils.Toast_default(detailResponse.getRtp() == null ? "获取详情信息失败！" : detailResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// On a network failure only a toast appears; detailResponse keeps its previous
				// value.
				ToastUtils.Toast_default("网络异常请重试！");
			}
		});

	}

	// 数据刷新显示
	private void refreshFragmentViewShow(VisaInfoDetailResponse reponse) {
		// The list fragment gets the raw response, while the detail fragment gets rows derived
		// from it below.
		listinfofragment.refreshFragmentData(reponse);

		// The row order is fixed: consulate area, processing days, validity, maximum stay, entry
		// count, submission method.
		detaiinfolist = new ArrayList<FlightDialogNoticeInfo>();
		FlightDialogNoticeInfo info1 = new FlightDialogNoticeInfo();
		info1.setContent("办理领区");
		info1.setTitle(StringUtils.isNotBlank(reponse.getLqhf()) ? reponse.getLqhf() : "");
		detaiinfolist.add(info1);
		FlightDialogNoticeInfo info2 = new FlightDialogNoticeInfo();
		info2.setContent("办理时长(工作日)");
		info2.setTitle(StringUtils.isNotBlank(reponse.getBlsc()) ? reponse.getBlsc() : "");
		detaiinfolist.add(info2);
		String validity = reponse.getYxq();
		FlightDialogNoticeInfo info = new FlightDialogNoticeInfo();
		info.setContent("有效期限");
		info.setTitle(StringUtils.isNotBlank(validity) ? validity : "");
		detaiinfolist.add(info);
		String maxStay = reponse.getTlq();
		FlightDialogNoticeInfo info3 = new FlightDialogNoticeInfo();
		info3.setContent("最多停留");
		info3.setTitle(StringUtils.isNotBlank(maxStay) ? maxStay : "");
		detaiinfolist.add(info3);
		String entryCount = reponse.getRjcs();
		FlightDialogNoticeInfo info4 = new FlightDialogNoticeInfo();
		info4.setContent("入境次数");
		info4.setTitle(StringUtils.isNotBlank(entryCount) ? entryCount : "");
		detaiinfolist.add(info4);
		FlightDialogNoticeInfo info5 = new FlightDialogNoticeInfo();
		info5.setContent("申请提交");
		info5.setTitle(StringUtils.isNotBlank(reponse.getSqfl()) ? reponse.getSqfl() : "");
		detaiinfolist.add(info5);
		detailinfoFragment.refreshFragmentShow(detaiinfolist);
		// The exception is swallowed so that the height calculation below still runs when the
		// materials fragment fails.
		try {
			materifragment.refreshFragmentShow(reponse);
		} catch (Exception e) {
		}

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int widthPixels = outMetrics.widthPixels;
		int heightPixels = outMetrics.heightPixels;

		// Screen height minus the status bar, the top bar and the bottom fragment. For example,
		// 1920 − (72 + 144) − 150 = 1554 px. If the top bar has not been laid out yet, its
		// getHeight() is 0 and the result is larger.
		zhongjianlineralheight = heightPixels - getStatusandTopViewBarHeight() - bootomfragment.getFragmentHeight();
	}

	public void refreshBootomFragmentViewShow() {
	}

	/**
	 * Stores the response in VisaYudingLogic for the order screen. In B2C mode, a logged-in member
	 * whose zt is "0" gets the login dialog, any other logged-in member goes straight to
	 * VisaEditOrderinfoActivity, and a guest is sent to the login screen with type 1 and the
	 * B2C/B2G target classes as extras. B2G starts the order screen directly. Any other travel
	 * type does nothing.
	 */
	public void excuteJump() {
		VisaYudingLogic.setVisaInfoDetailResponse(detailResponse);
		Intent intent = new Intent(this, VisaEditOrderinfoActivity.class);
		if ("B2C".equals(apptraveltype)) {
			if (CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN == CacheLoginMemberInfo.getLogin_status()) {
				if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
					MemberLoginLogic.showLoginDialog(this, VisaEditOrderinfoActivity.class, VisaMainActivity.class, VisaEditOrderinfoActivity.class);
				} else {
					startActivity(new Intent(this, VisaEditOrderinfoActivity.class));
				}
			} else {
				Intent in = new Intent(this, VeApplication.getInitLoginClass());
				in.putExtra("type", 1);
				in.putExtra("B2C_JUMP", VisaEditOrderinfoActivity.class);
				in.putExtra("B2G_JUMP", VisaMainActivity.class);
				startActivity(in);
			}
		} else if ("B2G".equals(apptraveltype)) {
			startActivity(intent);
		}
	}

	public void getpriceView() {
	}

	// 编造假数据测试-----------------------------
	private VisaInfoDetailResponse getFailData() {
		VisaInfoDetailResponse detailresponse = new VisaInfoDetailResponse();
		detailresponse.setQzlx("10025001");
		detailresponse.setGjdm("123");
		detailresponse.setGjmc("美国");
		detailresponse.setLqhf("成都");
		detailresponse.setBlsc("8-9天");
		detailresponse.setYxq("15个小时");
		detailresponse.setTlq("3小时");
		detailresponse.setRjcs("1次");
		detailresponse.setSqfl("委托代交");
		detailresponse.setBhxm("单位，我的，我的，我的");
		detailresponse.setFwbz("看后感多久就会少看会");
		detailresponse.setQxgz("送签前取消收取100/人,送签后收取300元/人");
		detailresponse.setXssm("我的服务费等对方的身份");
		detailresponse.setZysx("需要在规定时间内支付订单!");

		List<VisaInfoDetailFuwuInfos> visaInfoDetailFuwuInfoses = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			VisaInfoDetailFuwuInfos visaInfoDetailFuwuInfos = new VisaInfoDetailFuwuInfos();
			visaInfoDetailFuwuInfos.setGy_shbh("1001");
			visaInfoDetailFuwuInfos.setGymc("翼虎");
			visaInfoDetailFuwuInfos.setXsj("1200");
			List<VisaInfoDetailTaocanInfos> visaInfoDetailTaocanInfoses = new ArrayList<>();
			VisaInfoDetailTaocanInfos visaInfoDetailTaocanInfos = new VisaInfoDetailTaocanInfos();
			visaInfoDetailTaocanInfos.setCpid("111");
			visaInfoDetailTaocanInfos.setTcfl("1");
			visaInfoDetailTaocanInfos.setTcflmc("标准服务");
			List<VisaInfoDetailPackageInfo> visaInfoDetailPackageInfoList = new ArrayList<>();
			for (int j = 0; j < 2; j++) {
				VisaInfoDetailPackageInfo visaInfoDetailPackageInfo = new VisaInfoDetailPackageInfo();
				visaInfoDetailPackageInfo.setScj("1200");
				visaInfoDetailPackageInfo.setQzid("5245");
				visaInfoDetailPackageInfo.setQzmc("美国加急预约服务");
				visaInfoDetailPackageInfo.setCql("0.89");
				visaInfoDetailPackageInfoList.add(visaInfoDetailPackageInfo);
			}
			visaInfoDetailTaocanInfos.setQzjh(visaInfoDetailPackageInfoList);
			visaInfoDetailTaocanInfoses.add(visaInfoDetailTaocanInfos);
			visaInfoDetailFuwuInfos.setTcjh(visaInfoDetailTaocanInfoses);
			visaInfoDetailFuwuInfoses.add(visaInfoDetailFuwuInfos);
		}
		return detailresponse;

	}

	/**
	 * getStringExtra returns null for a missing extra.
	 */
	private void initJumpData() {
		qzid = getIntent().getStringExtra("qzid");
		gysid = getIntent().getStringExtra("gysid");
	}

	/**
	 * A blank name falls back to "签证详情". sfsc "0" or "1" sets the favourite state; any other value
	 * leaves isCanStore unchanged.
	 */
	private void initTopView(String name) {

		if (StringUtils.isNotBlank(name)) {
			topview.setTitle(name);
		} else {
			topview.setTitle("签证详情");
		}
		if ("0".equals(detailResponse.getSfsc())) {
			isCanStore = false;
		} else if ("1".equals(detailResponse.getSfsc())) {
			isCanStore = true;
		}
		topview.setRightButton(R.mipmap.share);
		refreshStoreView(isCanStore);

		topview.setStoreButton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// A logged-in user toggles the favourite: "D" when already stored, "A" otherwise.
				// A guest is sent to login with request code 111, whose return triggers a reload.
				if (CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN == CacheLoginMemberInfo.getLogin_status()) {
					if (isCanStore) {
						store("D");
					} else {
						store("A");
					}
				} else {
					Intent in = new Intent(VisaInfoDetailActivity.this, VeApplication.getInitLoginClass());
					in.putExtra("type", 1);
					startActivityForResult(in, 111);
				}
			}
		});
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// The share link joins the service address saved under WXXTFWDZ with the showMore
				// page path and the product's qzid and gy_shbh query parameters.
				String url = SharedPreferencesUtils.get(PropertiesUtil.WXXTFWDZ) + "/webs/visa/showMore.jsp?qzid=" + detailResponse.getQzid() + "&gy_shbh="
						+ detailResponse.getGy_shbh();
				String text = detailResponse.getGjmc() + " " + detailResponse.getQzlxmc() + " " + detailResponse.getLqhf();
				// The share image is looked up as mipmap "visa_" + country code. It is written to
				// external storage only if found, but the same path is passed to the share call
				// either way.
				String imgName = "visa_" + detailResponse.getGjdm();
				int resId = getResourceName(imgName);
				if (resId != 0) {
					saveDrawableById(resId, imgName, Bitmap.CompressFormat.PNG);
				}
				SharedUtils.showShareNomalwithimgpath(VisaInfoDetailActivity.this, detailResponse.getQzmc(), text,
						Environment.getExternalStorageDirectory().getPath() + "/" + imgName + ".png", url);
			}

		});
	}

	/**
	 * 通过图片名称获取在mipmap里面的资源Id
	 * 
	 * @param imageName
	 * @return 资源id，获取失败时为0
	 */
	public static int getResourceName(String imageName) {
		int resId;
		try {
			resId = VeApplication.getAppContext().getResources()
					.getIdentifier(imageName.toLowerCase(), "mipmap", VeApplication.getAppContext().getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
			resId = 0;
		}
		return resId;
	}

	/**
	 * Writes the drawable to external storage as name + ".png", whatever format is passed,
	 * replacing any existing file. Quality 100 is ignored for lossless PNG. An IOException is
	 * printed and not rethrown.
	 */
	public void saveDrawableById(int id, String name, Bitmap.CompressFormat format) {
		Drawable drawable = getResources().getDrawable(id);
		Bitmap bitmap = drawableToBitmap(drawable);
		String path = Environment.getExternalStorageDirectory().getPath() + "/" + name + ".png";
		File file = new File(path);
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(format, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for a null drawable. Any other drawable is cast to BitmapDrawable, so the
	 * method expects that type.
	 */
	public Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable == null) {
			return null;
		}
		bitmap = ((BitmapDrawable) drawable).getBitmap();

		return bitmap;
	}

	/**
	 * Whether the product is currently in the favourites. It is set from sfsc and then from each
	 * favourite request's result.
	 */
	boolean isCanStore;
	/**
	 * True until the first onResume has started the detail request.
	 */
	private boolean isfirst = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads after the login screen returns with any result data. resultCode is not checked.
		if (data != null && 111 == requestCode) {
			dogetRequestData();
		}
	}

	/**
	 * Favourite request. B2C sends the product id as cpid and B2G as cpbh, with product type
	 * "0900". If detailResponse is null, the request is sent with none of these fields set. The
	 * callback's boolean becomes the new favourite state and icon.
	 */
	private void store(final String type) {
		CollectProductRequest request = new CollectProductRequest();
		if (detailResponse != null) {
			if ("B2C".equals(apptraveltype)) {
				request.setCpid(detailResponse.getQzid());
			} else if ("B2G".equals(apptraveltype)) {
				request.setCpbh(detailResponse.getQzid());
			}
			request.setCplx("0900");
			request.setCzlx(type);
			request.setCpmc(detailResponse.getQzmc());
			request.setZdj(detailResponse.getScj());
			request.setTbtp(detailResponse.getGjdm());
			request.setGysid(detailResponse.getGy_shbh());
		}
		CommonlyLogic.collectProductNet(this, request, new ResultImpl() {
			@Override
			public void onResult(boolean result) {
				isCanStore = result;
				refreshStoreView(result);
			}
		});
	}

	/**
	 * Picks the filled or empty favourite icon.
	 */
	private void refreshStoreView(boolean isStore) {
		if (isStore) {
			topview.setRightStoreButtonBg(R.mipmap.has_store);
		} else {
			topview.setRightStoreButtonBg(R.mipmap.store);
		}
	}

	/**
	 * Reads the system status_bar_height dimension, which is 0 when it is not found, and adds the
	 * top bar's current height.
	 */
	public int getStatusandTopViewBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {// 根据资源ID获取响应的尺寸值
			result = getResources().getDimensionPixelSize(resourceId);
		}
		int topviewheight = topview.getHeight();
		return result + topviewheight;
	}

	/**
	 * Logs the clicked button's view id.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View view, GroupButton.ButtonConfig config) {
			LogUtils.e("config_id", config.getViewId());
			if (config.getTitle().equals("预订")) {
			}
		}
	};

}
