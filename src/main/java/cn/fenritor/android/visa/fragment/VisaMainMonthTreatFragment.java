/*
 * Loads the visa monthly-discount list into a RecyclerView that does not scroll vertically, in one
 * of two modes chosen by whether a ViewPagerForScrollView was passed to the constructor. With a
 * pager, net_layout is registered with the pager at position modle - 1, the content layout and
 * split line start hidden, and errorLayout shows the loading, empty, error and not-opened states;
 * without one, monthTreat_layout is shown on success and hidden on failure, and errorLayout shows
 * no state messages. Within this class only the errorLayout retry button calls doRequest, which
 * needs the adapter and views from onViewCreated. clanData empties the adapter.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.adapter.VisaMainMonthTreatAdapter;
import cn.fenritor.android.visa.entity.VisaMainMonthtreatinfos;
import cn.fenritor.android.visa.response.VisaMainMonthtreatResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 签证主页月特惠专区Fragment
 * 
 */
public class VisaMainMonthTreatFragment extends BaseFragment {

	@ViewInject(R.id.visamain_monthtreat_layout)
	LinearLayout monthTreat_layout;
	@ViewInject(R.id.visamain_monthtreat_listview)
	RecyclerView listViewForScrollView;
	ViewPagerForScrollView viewPager;
	@ViewInject(R.id.visamain_monthtreat_title)
	TextView title;
	@ViewInject(R.id.visamain_monthtreat_errorlayout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.visamain_monthtreat_net_layout)
	RelativeLayout net_layout;
	@ViewInject(R.id.visamain_monthtreat_splite_line)
	ImageView splite_line;
	int modle;
	boolean isFirst = true;
	private VisaMainMonthTreatAdapter adapter;
	private List<VisaMainMonthtreatinfos> list;

	public VisaMainMonthTreatFragment() {
	}

	/**
	 * modle is used as a 1-based position, so the pager receives modle - 1.
	 */
	public VisaMainMonthTreatFragment(int modle,
			ViewPagerForScrollView viewPager) {
		this.modle = modle;
		this.viewPager = viewPager;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visamain_monthtreat_fragment,
				container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		list = new ArrayList<>();
		adapter = new VisaMainMonthTreatAdapter(getActivity(), list, apptraveltype);
		// Overriding canScrollVertically keeps the list from scrolling vertically by itself.
		LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		listViewForScrollView.setLayoutManager(manager);
		listViewForScrollView.setVerticalScrollBarEnabled(false);
		listViewForScrollView.setAdapter(adapter);
		// Only pager mode hides the content layout up front and lets errorLayout cover the list.
		if (viewPager != null) {
			viewPager.setObjectForPosition(net_layout, modle - 1);
			SetViewUtils.setVisible(monthTreat_layout, false);
			SetViewUtils.setVisible(splite_line, false);
			errorLayout.init(listViewForScrollView, 1);
			SetViewUtils.setVisible(errorLayout, true);
		}
		// The list is kept from taking focus, whether by key or by touch.
		listViewForScrollView.setFocusable(false);
		listViewForScrollView.setFocusableInTouchMode(false);
		errorLayout.setErrorXianShow(false);
		errorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				doRequest();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the flag is cleared here; no request is sent on resume.
		if (isFirst) {
			isFirst = false;
		}
	}

	/**
	 * 请求数据并解析
	 */
	public void doRequest() {
		// The request goes out only when CacheData reports the product code open; otherwise pager
		// mode shows the not-opened message and non-pager mode changes nothing.
		if (CacheData.isOpenCurrentProduct("0900")) {
			// A plain BaseRequest with no fields set is serialized as the body.
			BaseRequest request = new BaseRequest();
			String requestXml = request.toXML();
			if (viewPager != null) {
				// A 30 by 30 loading image is shown only in pager mode.
				errorLayout.showRequestimg(R.mipmap.requestlittleimg, 30, 30,
						true);
			}
			final ProgressDialog progDialog = new ProgressDialog(getActivity(), false);
			RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
			progDialog.startNetWork(requestForJson.queryDiscounts(requestXml),
					new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String json) {
							VisaMainMonthtreatResponse visaMainMonthtreatResponse = PraseUtils
									.parseJson(json,
											VisaMainMonthtreatResponse.class);
							// On success pager mode clears the error view while non-pager mode
							// shows the layout; a non-null, non-empty list goes to the adapter,
							// and an empty one shows a message only in pager mode.
							if (visaMainMonthtreatResponse.isSuccess()) {
								if (viewPager != null) {
									errorLayout.setSuccessViewShow();
								}
								if (viewPager == null) {
									monthTreat_layout.setVisibility(View.VISIBLE);
								}
								if (visaMainMonthtreatResponse.getQzjh() != null
										&& !visaMainMonthtreatResponse
												.getQzjh().isEmpty()) {
									adapter.update(visaMainMonthtreatResponse);
								} else {
									if (viewPager != null) {
										errorLayout.setFailViewShowMesage(
												R.mipmap.no_data, "抱歉，没有查询到结果！");
									}
								}
							} else {
								// A non-success response hides the layout in both modes, with an
								// error message only in pager mode.
								monthTreat_layout.setVisibility(View.GONE);
								if (viewPager != null) {
									errorLayout
											.setFailViewShowMesage(
													R.mipmap.system_wrong,
													"系统异常，请稍后再试！");
								}
							}
							return null;
						}

						@Override
						public void onFailure(HttpException error, String msg,
								ProgressDialog dialog) {
							// The layout is hidden before the activity check, which guards the
							// getActivity() calls the network check needs.
							monthTreat_layout.setVisibility(View.GONE);
							if (getActivity() == null
									|| getActivity().isFinishing()) {
								return;
							} else if (viewPager != null) {
								if (CommonlyLogic
										.isNetworkConnected(getActivity())) {
									errorLayout
											.setFailViewShowMesage(
													R.mipmap.system_exception,
													R.string.refresh_data, msg);
								} else {
									errorLayout.setFailViewShowMesage(
											R.mipmap.no_net, "", msg);
								}
							}
						}
					});
		} else {
			if (viewPager != null) {
				errorLayout.setFailViewShowMesage(R.mipmap.no_data,
						"该产品尚未开通，请联系客服！！！");
			}
		}
	}

	/**
	 * Builds a local sample response holding two identical discount entries.
	 */
	private VisaMainMonthtreatResponse getFailData() {
		VisaMainMonthtreatResponse visaMainMonthtreatResponse = new VisaMainMonthtreatResponse();
		List<VisaMainMonthtreatinfos> monthtreatinfoses = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			VisaMainMonthtreatinfos visaMainMonthtreatinfos = new VisaMainMonthtreatinfos(
					"08c706daa1195085d3d6da87feb68166", "韩国个人旅游签证，上海送签",
					"10025001", "上海", "1200", "0001001", "111", "翼虎",
					"这是一个销售说明");
			monthtreatinfoses.add(visaMainMonthtreatinfos);
		}
		visaMainMonthtreatResponse.setQzjh(monthtreatinfoses);
		return visaMainMonthtreatResponse;
	}

	/**
	 * The null check covers calls made before onViewCreated creates the adapter; an empty response
	 * clears its rows.
	 */
	public void clanData() {
		if (null != adapter) {
			adapter.update(new VisaMainMonthtreatResponse());
		}
	}
}
