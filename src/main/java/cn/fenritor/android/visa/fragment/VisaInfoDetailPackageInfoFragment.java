/*
 * Lists the visa service providers for the visa shown by VisaInfoDetailActivity. onViewCreated
 * binds the list view to a VisaInfoDetailFuwushangAdapter that is kept across view recreation. The
 * first onResume sends a single network request with the activity's qzid, and a successful JSON
 * reply replaces the adapter's data. A result carrying RESULT 2 from a started activity calls
 * excuteJumpNotVip through the adapter chain with the package info held in VisaCache.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.adapter.VisaInfoDetailFuwushangAdapter;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailTaocanInfos;
import cn.fenritor.android.visa.request.VisaInfoDetailRequest;
import cn.fenritor.android.visa.response.VisaInfoDetailFuwuResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;

public class VisaInfoDetailPackageInfoFragment extends BaseFragment {

	private View view;
	@ViewInject(R.id.visainfodetailpackageinfofragment_listview)
	ListViewForScrollView listView;


	VisaInfoDetailFuwushangAdapter adapter;
	List<VisaInfoDetailFuwuInfos> list;
	/**
	 * Makes the request run on the first onResume of this instance only; later resumes, such as a
	 * return from another screen, keep the data already loaded.
	 */
	boolean isFirst = true;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.visainfodetailpackageinfofragment, container, false);
		org.xutils.x.view().inject(this,view);
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The list and adapter are built on the first view creation and kept, so a recreated
		// view is bound to the already loaded data.
		if(adapter == null){
			list = new ArrayList<>();
			adapter = new VisaInfoDetailFuwushangAdapter(getActivity(),list);
		}
		listView.setAdapter(adapter);

	}

	@Override
	public void onResume() {
		super.onResume();
		if(isFirst){
			isFirst = false;
			dogetRequestData();
		}
	}

	/**
	 * 刷新界面
	 *
	 * @param reponse
	 */
	private void refreshFragmentViewShow(VisaInfoDetailFuwuResponse reponse) {
		// Passes only the provider collection from getFwsjh to the adapter.
		adapter.update(reponse.getFwsjh());
	}

	/**
	 * Builds an XML request body, copying qzid from the host activity only when it is set, and
	 * posts it through ProgressDialog to queryServiceproviders for the app's travel type. The cast
	 * needs the fragment to be hosted by VisaInfoDetailActivity; any other host throws
	 * ClassCastException.
	 */
	private void dogetRequestData() {
		VisaInfoDetailRequest detailrequest = new VisaInfoDetailRequest();
		if(((VisaInfoDetailActivity)getActivity()).qzid!=null)
			detailrequest.setQzid(((VisaInfoDetailActivity)getActivity()).qzid);
		String xmlRequest = detailrequest.toXML();
		new ProgressDialog(getActivity(), true, true)
				.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryServiceproviders(xmlRequest),
						new ProgressDialog.HpptRequestCallBackImpl() {//发送网络请求
							@Override
							public String onSuccess(String json) {
								VisaInfoDetailFuwuResponse response = PraseUtils.parseJson(json,VisaInfoDetailFuwuResponse.class);
								// On a failed business result the server message rtp is shown, or
								// a fixed message when rtp is null, and the list keeps its
								// previous contents.
								if (response.isSuccess()) {
									refreshFragmentViewShow(response);
								} else {
									ToastUtils.Toast_default((response.getRtp() == null) ? "未获取到服务商列表！" : response.getRtp());

								}
								return null;
							}

							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
								// Network errors only show a toast; isFirst is already false, so
								// the request is not sent again on the next resume.
								ToastUtils.Toast_default("服务商接口请求出错！");
							}
						});
	}

	/**
	 * Returns the root view's current height, which is 0 until the view has been laid out.
	 */
	public int getFragmentHeight(){
		return this.view.getHeight();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// getIntExtra defaults to 1, so a result without RESULT, or with any value other than 2,
		// does nothing here; null data is skipped before the lookup.
		if(data!=null&&data.getIntExtra("RESULT",1) == 2){
			adapter.adapter.adapter.excuteJumpNotVip(VisaCache.getInstance().visaInfoDetailPackageInfo);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private VisaInfoDetailFuwuResponse getFailData() {
		VisaInfoDetailFuwuResponse detailresponse = new VisaInfoDetailFuwuResponse();
		detailresponse.setFzid("1001");
		List<VisaInfoDetailFuwuInfos> visaInfoDetailFuwuInfoses = new ArrayList<>();
		for(int i = 0 ; i < 3;i++){
			VisaInfoDetailFuwuInfos visaInfoDetailFuwuInfos = new VisaInfoDetailFuwuInfos();
			visaInfoDetailFuwuInfos.setGy_shbh("1001");
			visaInfoDetailFuwuInfos.setGymc("示例服务商");
			visaInfoDetailFuwuInfos.setXsj("1200");
			List<VisaInfoDetailTaocanInfos> visaInfoDetailTaocanInfoses = new ArrayList<>();
			VisaInfoDetailTaocanInfos visaInfoDetailTaocanInfos = new VisaInfoDetailTaocanInfos();
			visaInfoDetailTaocanInfos.setCpid("111");;
			visaInfoDetailTaocanInfos.setTcfl("1");
			visaInfoDetailTaocanInfos.setTcflmc("标准服务");
			List<VisaInfoDetailPackageInfo> visaInfoDetailPackageInfoList = new ArrayList<>();
			for(int j = 0 ; j<2;j++){
				VisaInfoDetailPackageInfo visaInfoDetailPackageInfo = new VisaInfoDetailPackageInfo();
				visaInfoDetailPackageInfo.setScj("1200");
				visaInfoDetailPackageInfo.setQzid("5245");
				visaInfoDetailPackageInfo.setQzmc("美国加急预约服务");
				visaInfoDetailPackageInfo.setCql("0.89");
				visaInfoDetailPackageInfo.setBhxm("");
				visaInfoDetailPackageInfo.setQxgz("");
				visaInfoDetailPackageInfoList.add(visaInfoDetailPackageInfo);
			}
			visaInfoDetailTaocanInfos.setQzjh(visaInfoDetailPackageInfoList);
			visaInfoDetailTaocanInfoses.add(visaInfoDetailTaocanInfos);
			visaInfoDetailFuwuInfos.setTcjh(visaInfoDetailTaocanInfoses);
			visaInfoDetailFuwuInfoses.add(visaInfoDetailFuwuInfos);
		}
		return detailresponse;
	}
}
