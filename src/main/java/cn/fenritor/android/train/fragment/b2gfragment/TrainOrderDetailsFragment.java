/*
 * Displays a train order by splitting one TrainOrder object across several child fragments, each
 * placed in its own container view. On creation it reads the order from the arguments, builds an
 * argument bundle for each child and attaches all children in one transaction. Later data arrives
 * through refreshFragmentData, which pushes values into the children that are already attached.
 * Pull-to-refresh and a successful cancel or refund call requestOrderDetials on the host, which
 * must be a TrainOrderDetailsActivity because getActivity() is cast to it. The field oridreDetails
 * is read only from the arguments and is what cancelOrder and ticketRefundHd act on.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPayInfo;
import cn.fenritor.android.train.request.TrainCancelRequest;
import cn.fenritor.android.train.request.TrainRetrunTicketRequest;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainOrderDetailsFragment extends BaseFragment {
	/**
	 * The view fields are filled by x.view().inject in onCreateView and stay null until then.
	 */
	@ViewInject(R.id.scrool_view)
	PullToRefreshScrollView scrollView;

	@ViewInject(R.id.ll_order_info)
	LinearLayout ll_order_info;
	@ViewInject(R.id.ll_checi_info)
	LinearLayout ll_checi_info;
	@ViewInject(R.id.ll_choose_info)
	LinearLayout ll_choose_info;
	@ViewInject(R.id.ll_passengerInfo)
	LinearLayout ll_passengerInfo;
	@ViewInject(R.id.ll_contact_Info)
	LinearLayout ll_contact_Info;
	@ViewInject(R.id.ll_pay_info)
	LinearLayout ll_pay_info;

	/**
	 * Set only in initView from the "TrainOrder" argument; refreshFragmentData's parameter shadows
	 * it, so cancelOrder and ticketRefundHd keep using the argument order.
	 */
	TrainOrder oridreDetails;

	/**
	 * Children are created together with this fragment, so the same instances receive arguments in
	 * initView and refreshView calls afterwards.
	 */
	TrainOrderInfoFragment orderInfo = new TrainOrderInfoFragment(1);
	public TraincheciFragment traincheciFragment = new TraincheciFragment(1);
	TrainScrambleForTicketsInfoFragment ticketsInfoFragment = new TrainScrambleForTicketsInfoFragment();
	TrainOrderDetailsOrderProductFragment orderProductFragment = new TrainOrderDetailsOrderProductFragment();
	public PassengerInformationFragmnet informationFragmnet = new PassengerInformationFragmnet(0);
	public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
	public CommonPaymentInformationFragment detailPayInfoFragment = new CommonPaymentInformationFragment();
	ContentErrorLayout contentErrorLayout;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Injection must run before initView, which reads scrollView and the container fields
		// right away.
		contentErrorLayout=(ContentErrorLayout) inflater.inflate(R.layout.train_order_details_fragment, container, false);
		x.view().inject(this, contentErrorLayout);
		initView();
		return contentErrorLayout;
	}

	private void initView() {
		contentErrorLayout.init(scrollView, 1);
		if (getArguments() != null) {
			oridreDetails = (TrainOrder) getArguments().getSerializable(
					"TrainOrder");
		}
		// An unsuccessful or missing order skips all bundle building and goes to
		// refreshFragmentData, whose identical check makes it do nothing, so the children are
		// still attached but without arguments.
		if (oridreDetails != null&&oridreDetails.isSuccess()) {
			Bundle bundle = new Bundle();
			String orderState = oridreDetails.getDdxx().getDdzw();
			// apptraveltype is not declared here. For B2G the state gains suffixes, e.g. Ddzw "X",
			// Cllx "1", Spzw "Y" gives "X|因公|Y"; Cllx other than "1" or "2" adds nothing and a
			// blank Spzw adds nothing.
			if ("B2G".equals(apptraveltype)) {

				if ("1".equals(oridreDetails.getClxx().getCllx())) {
					orderState = orderState + "|因公";
				} else if ("2".equals(oridreDetails.getClxx().getCllx())) {
					orderState = orderState + "|因私";
				}
				if (StringUtils.isNotBlank(oridreDetails.getDdxx().getSpzw())) {
					orderState=orderState+"|"+oridreDetails.getDdxx().getSpzw();
				}
			}
			bundle.putString("TIP", oridreDetails.getDdxx().getCwyy());
			bundle.putString("ORDER", oridreDetails.getDdxx().getDdbh());
			bundle.putString("NUMBER", oridreDetails.getDdxx().getQpdh());
			bundle.putString("STATE", orderState);
			bundle.putString("TIME", oridreDetails.getDdxx().getYdsj());
			// True only when Sfqpd is "1" and Ddzt is "1A"; Sfqpd "1" with Ddzt "2" gives false.
			bundle.putBoolean(
					"IsScramble",
					"1".equals(oridreDetails.getDdxx().getSfqpd()) && "1A".equals(oridreDetails.getDdxx().getDdzt()) ? true : false);
			// An empty string stands in when the order has no Qpxx.
			bundle.putString("ScrambleWay",
					oridreDetails.getQpxx() != null ? oridreDetails.getQpxx().getQpfs() : "");
			orderInfo.setArguments(bundle);

			Bundle checiBundle = new Bundle();
			checiBundle.putSerializable("TrainOrder", oridreDetails);
			checiBundle.putString("Bycard", oridreDetails.getDdxx().getBycard());
			traincheciFragment.setArguments(checiBundle);

			Bundle choosebundle = new Bundle();
			choosebundle.putInt("Model", 3);
			// Without Qpxx the child gets only the model value 3.
			if (oridreDetails.getQpxx() != null) {
				choosebundle.putSerializable("TrainScrambleForTicket",
						oridreDetails.getQpxx());
			}
			ticketsInfoFragment.setArguments(choosebundle);

			// Visibility depends on Sfqpd alone, not on Ddzt as IsScramble does.
			SetViewUtils.setVisible(ll_choose_info,
					"1".equals(oridreDetails.getDdxx().getSfqpd()));

			Bundle otherProductbundle = new Bundle();
			otherProductbundle.putSerializable("TrainOrder", oridreDetails);
			orderProductFragment.setArguments(otherProductbundle);

			Bundle passengerInfobundle = new Bundle();
			passengerInfobundle.putSerializable("TrainPassengerInfo",
					oridreDetails.getCkjh());
			informationFragmnet.setArguments(passengerInfobundle);

			// Payment details are shown only when Zfzt is "1" and Zfxx exists; otherwise the
			// container is hidden, yet its fragment is still attached below with no arguments.
			if ("1".equals(oridreDetails.getDdxx().getZfzt())
					&& oridreDetails.getZfxx() != null) {
				SetViewUtils.setVisible(ll_pay_info, true);
				Bundle payBundle = new Bundle();
				payBundle.putInt("TYPE", 0);
				payBundle.putString("MODEL", oridreDetails.getZfxx().getZffs());
				payBundle.putString("PRICE", oridreDetails.getZfxx().getZfje());
				payBundle.putString("ACCOUNT", oridreDetails.getZfxx().getZfzh());
				payBundle.putString("TIME", oridreDetails.getZfxx().getZfsj());
				detailPayInfoFragment.setArguments(payBundle);
			} else {
				SetViewUtils.setVisible(ll_pay_info, false);
			}
			Bundle contactBundle = new Bundle();
			contactBundle.putString("LXR_XM", oridreDetails.getLxrxx().getLxr());
			contactBundle.putString("LXR_DH", oridreDetails.getLxrxx().getLxsj());
			contactBundle.putString("LXR_YX", oridreDetails.getLxrxx().getLxyx());
			contactInfoFrament.setArguments(contactBundle);

			((TrainOrderDetailsActivity)getActivity()).refreshBottomView(oridreDetails);
		}else{
			refreshFragmentData(oridreDetails);
		}
		// All seven children are placed on every creation, whatever the order state;
		// commitAllowingStateLoss lets the commit proceed even after the activity has saved its
		// state.
		getChildFragmentManager().beginTransaction()
				.replace(R.id.ll_order_info, orderInfo)
				.replace(R.id.ll_checi_info, traincheciFragment)
				.replace(R.id.ll_passengerInfo, informationFragmnet)
				.replace(R.id.ll_contact_Info, contactInfoFrament)
				.replace(R.id.ll_pay_info, detailPayInfoFragment)
				.replace(R.id.ll_jump_other_product_layout, orderProductFragment)
				.replace(R.id.ll_choose_info, ticketsInfoFragment)
				.commitAllowingStateLoss();
		scrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Builds an abbreviated date and time of this refresh for the pull header
						// label.
						String label = DateUtils.formatDateTime(getActivity()
								.getApplicationContext(), System
								.currentTimeMillis(),
								(DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
						// Update the LastUpdatedLabel
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel("最后加载时间:" + label);
						((TrainOrderDetailsActivity) getActivity()).requestOrderDetials();
					}
				});
	}

	/**
	 * Updates the attached children from a newly loaded order; when the order is null or
	 * unsuccessful it returns without showing the success view or ending the refresh spinner.
	 */
	public void refreshFragmentData(TrainOrder oridreDetails){
		if (oridreDetails != null && oridreDetails.isSuccess()) {
			
			// The success view and the end of the pull-refresh animation come first, so the user
			// sees content even if a later child update throws.
			contentErrorLayout.setSuccessViewShow();
			scrollView.onRefreshComplete();
			if (oridreDetails != null) {
					if (oridreDetails.getDdxx() != null) {
						String orderState = oridreDetails.getDdxx().getDdzw();
						if ("B2G".equals(apptraveltype)) {

							if ("1".equals(oridreDetails.getClxx().getCllx())) {
								orderState = orderState + "|因公";
							} else if ("2".equals(oridreDetails.getClxx()
									.getCllx())) {
								orderState = orderState + "|因私";
							}
							if (StringUtils.isNotBlank(oridreDetails.getDdxx()
									.getSpzw())) {
								orderState = orderState
										+ "|"
										+ oridreDetails.getDdxx()
												.getSpzw();
							}
						}
						// Same rule as the IsScramble argument: Sfqpd "1" and Ddzt "1A".
						boolean isScramble = "1".equals(oridreDetails.getDdxx()
								.getSfqpd())
								&& "1A".equals(oridreDetails.getDdxx().getDdzt()) ? true
								: false;
						String scrambleWay = oridreDetails.getQpxx() != null ? oridreDetails
								.getQpxx().getQpfs() : "";
						orderInfo.refreshView(oridreDetails.getDdxx().getCwyy(),
								oridreDetails.getDdxx().getDdbh(), oridreDetails
										.getDdxx().getQpdh(), orderState,
								oridreDetails.getDdxx().getYdsj(), isScramble,
								scrambleWay);
						// Shares initView's payment rule: Zfzt "1" and Zfxx present, else the
						// container is hidden.
						TrainPayInfo payInfo = oridreDetails.getZfxx();
						if ("1".equals(oridreDetails.getDdxx().getZfzt())
								&& payInfo != null) {
							SetViewUtils.setVisible(ll_pay_info, true);
							// Zfje goes through String.valueOf, so a null amount becomes the text
							// "null" rather than failing.
							detailPayInfoFragment.refreshView(0,
									payInfo.getZffs(),
									String.valueOf(payInfo.getZfje()),
									payInfo.getZfzh(), payInfo.getZfsj());
						} else {
							SetViewUtils.setVisible(ll_pay_info, false);
						}
					}
					// Without Qpxx the scramble child keeps whatever values it showed before.
					if (oridreDetails.getQpxx() != null) {
						ticketsInfoFragment.refreshView(
								oridreDetails.getQpxx().getDqcc(), oridreDetails
										.getQpxx().getDqzwmc(), oridreDetails
										.getQpxx().getDqrq());
					}

					SetViewUtils.setVisible(ll_choose_info,
							"1".equals(oridreDetails.getDdxx().getSfqpd()));
					// These children take the whole order or passenger list and build their own
					// views from it.
					traincheciFragment.setView(oridreDetails);
					informationFragmnet.setTpgs(oridreDetails.getCkjh());
					// Contact info is refreshed only when Lxrxx exists; otherwise the earlier
					// contact values remain.
					if (oridreDetails.getLxrxx() != null) {
						contactInfoFrament.refreshContactInfoFragmentData(
								oridreDetails.getLxrxx().getLxr(), oridreDetails
										.getLxrxx().getLxsj(), oridreDetails
										.getLxrxx().getLxyx());
					}
					((TrainOrderDetailsActivity)getActivity()).refreshBottomView(oridreDetails);
			}
		}
		
	}
	
	/**
	 * Cancels the order from the arguments, sending its version and order number as XML through a
	 * progress-dialog request.
	 */
	public void cancelOrder(){
		TrainCancelRequest cancelRequest = new TrainCancelRequest();
		cancelRequest.setVersion(oridreDetails.getVersion());
		cancelRequest.setDdbh(oridreDetails.getDdxx().getDdbh());
		new ProgressDialog(getActivity()).startNetWork(
				new RequestForJson(apptraveltype).trainCancel(cancelRequest
						.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					// Failures are ignored here, so nothing beyond what ProgressDialog itself does
					// is shown.
					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {

					}

					@Override
					public String onSuccess(String json) {
						BaseResponse response = PraseUtils.parseJson(json,
								BaseResponse.class);
						// On success a toast is shown and the host reloads the details; otherwise
						// the server's Rtp text is shown.
						if (response.isSuccess()) {
							ToastUtils.Toast_default("取消成功");
							((TrainOrderDetailsActivity) getActivity())
									.requestOrderDetials();
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						// The return value is null in both branches.
						return null;
					}
				});
	}

	/**
	 * Requests a refund for every passenger in the order's Ckjh list, sent with the order number.
	 */
	public void ticketRefundHd(){
		TrainRetrunTicketRequest retrunTicketRequest=new TrainRetrunTicketRequest();
		StringBuilder trainPepoleName=new StringBuilder();
		// Joins each passenger's Cpbh with a trailing comma: "A" and "B" give "A,B,".
		for (int i = 0; i < oridreDetails.getCkjh().size(); i++) {
			trainPepoleName.append(oridreDetails.getCkjh().get(i).getCpbh()+",");
		}
		retrunTicketRequest.setDdbh(oridreDetails.getDdxx().getDdbh());
		// Cutting the last character leaves "A,B"; an empty list gives length 0, so substring(0,
		// -1) throws StringIndexOutOfBoundsException.
		retrunTicketRequest.setPh(trainPepoleName.toString().substring(0,trainPepoleName.length()-1));

		new ProgressDialog(getActivity()).startNetWork(
				new RequestForJson(apptraveltype).trainRetrunTicket(retrunTicketRequest
						.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {

					}

					@Override
					public String onSuccess(String json) {
						BaseResponse response = PraseUtils.parseJson(json,
								BaseResponse.class);
						// Unlike cancelOrder, success shows no toast and only reloads the details.
						if (response.isSuccess()) {
							((TrainOrderDetailsActivity) getActivity())
									.requestOrderDetials();
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
				});
	}
	}
