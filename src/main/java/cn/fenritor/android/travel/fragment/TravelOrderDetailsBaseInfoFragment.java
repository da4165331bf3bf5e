/*
 * Assembles the top of the travel order detail screen from six child fragments: order number,
 * product, service agreement, visitors, contact and payment, each placed into its own container
 * layout. When the view is created it reads the order detail response from its arguments, puts a
 * copy into each child's arguments, then adds all children in a single child transaction and wires
 * pull-to-refresh to ask the host activity to reload. When new data arrives, refreshView pushes
 * the response into each child directly and closes the pull indicator. The payment section is
 * visible only when the payment state is "1", and both paths also ask the host to redraw its
 * bottom price bar.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情头部（订单信息部分，产品信息，游客信息，联系信息，服务协议部分，支付信息）
 *
 */
public class TravelOrderDetailsBaseInfoFragment extends BaseFragment
{
	/**
	 * Container views bound by the xUtils injector in onCreateView; each one's id is the target of
	 * a child fragment replace in initView.
	 */
	@ViewInject(R.id.travel_order_details_order_info_lly)
	LinearLayout					order_info_lly;
	@ViewInject(R.id.travel_order_details_product_info_lly)
	LinearLayout					product_info_lly;
	@ViewInject(R.id.travel_order_details_service_info_lly)
	LinearLayout					service_info_lly;
	@ViewInject(R.id.travel_order_details_tourist_info_lly)
	LinearLayout					tourist_info_lly;
	@ViewInject(R.id.travel_order_details_contact_info_lly)
	LinearLayout					contact_info_lly;
	@ViewInject(R.id.travel_order_details_pay_info_lly)
	public LinearLayout				pay_info_lly;
	/**
	 * Public so the host can reach the pull-to-refresh view; refreshView calls onRefreshComplete
	 * on it once new data has been applied.
	 */
	@ViewInject(R.id.travel_order_details_base_info_pulltorefresh)
	public PullToRefreshScrollView	pullToRefreshScrollView;

	/**
	 * Children are created once with this fragment and reused, so the isAdded checks in initView
	 * decide whether arguments and placement are still needed.
	 */
	public TravelOrderNumInfoFragment							orderNumInfoFragment		= new TravelOrderNumInfoFragment();												// 订单信息
	public TravelOrderDetailsProductInfoFragment				productInfoFragment		= new TravelOrderDetailsProductInfoFragment();									// 订单产品信息
	TravelOrderDetailsServiceFragment							serviceFragment	= new TravelOrderDetailsServiceFragment();										// 订单服务协议信息
	public TravelVisitorInfoFragment							visitorInfoFragment	= new TravelVisitorInfoFragment();												// 订单游客信息
	public OrderDetailContactInfoFrament	 contactInfoFrament	= new OrderDetailContactInfoFrament();											// 订单联系信息
	public CommonPaymentInformationFragment	 payInfoFragment		= new CommonPaymentInformationFragment();										// 订单支付信息

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.travel_order_details_base_info_fragment, container, false);
		// Injection must run here, before onViewCreated, because initView reads the container
		// fields immediately.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initView();
	}

	private void initView()
	{
		 FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
		// Without arguments the children are still added below but start with no data, leaving
		// refreshView to fill them later.
		if(getArguments()!=null){
			TravelGetTripOrdersDetailResponse response = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
			if(response==null) return;
			Bundle bundle_orderNo = new Bundle();
			bundle_orderNo.putSerializable("TravelGetTripOrdersDetailResponse",response);
			bundle_orderNo.putInt("TYPE",0);
			// Arguments are set only while each child is not yet added, since a fragment that is
			// already active rejects new arguments; TYPE 0 matches the value refreshView later
			// passes to this child.
			if (!orderNumInfoFragment.isAdded()) orderNumInfoFragment.setArguments(bundle_orderNo);

			Bundle bundle_pro = new Bundle();
			bundle_pro.putSerializable("TravelGetTripOrdersDetailResponse",response);
			if (!productInfoFragment.isAdded()) productInfoFragment.setArguments(bundle_pro);

			Bundle bundle_ench = new Bundle();
			bundle_ench.putSerializable("TravelGetTripOrdersDetailResponse",response);
			if (!visitorInfoFragment.isAdded()) visitorInfoFragment.setArguments(bundle_ench);

			Bundle bundle_contact = new Bundle();
			bundle_contact.putSerializable("TravelGetTripOrdersDetailResponse",response);
			if (!contactInfoFrament.isAdded()) contactInfoFrament.setArguments(bundle_contact);

			Bundle flightContaBundle = new Bundle();
			flightContaBundle.putString("LXR_XM", response.getLxr());
			flightContaBundle.putString("LXR_DH", response.getLxdh());
			flightContaBundle.putString("LXR_YX", response.getDzyx());
			if (!contactInfoFrament.isAdded()) contactInfoFrament.setArguments(flightContaBundle);

			// A payment state of "1" marks a paid order, as the inline note says; only then are
			// payment records formatted and the payment container shown, otherwise the container
			// is hidden though the payment child is still added below.
			if ("1".equals(response.getZfzt()))
			{// 已支付
				Bundle bundle = new Bundle();
				bundle.putInt("TYPE", 0);
				bundle.putSerializable("CommonOrderDetailPayInfos", response.formatPayInfo());
				if (!payInfoFragment.isAdded()) payInfoFragment.setArguments(bundle);
				SetViewUtils.setVisible(pay_info_lly, true);
			}
			else
			{
				SetViewUtils.setVisible(pay_info_lly, false);
			}
			// The host can be either order detail activity, so each type is checked before asking
			// it to redraw its bottom price bar; any other host is left alone.
			if((getActivity()instanceof TravelCommonOrderDetailsActivity)){
				((TravelCommonOrderDetailsActivity) getActivity()).refreshBootomPriceView();
			}else if((getActivity()instanceof TravelRefundOrderDetailsActivity)){
				((TravelRefundOrderDetailsActivity) getActivity()).refreshBootomPriceView();
			}

		}
		// Clearing leftover views before replace leaves the container holding only the fragment's
		// own view; the same pattern repeats for every section.
		if (!orderNumInfoFragment.isAdded())
		{
			if (order_info_lly.getChildCount() > 0)
			{
				order_info_lly.removeAllViews();
			}
			beginTransaction.replace(R.id.travel_order_details_order_info_lly, orderNumInfoFragment);
		}
		if (!productInfoFragment.isAdded())
		{
			if (product_info_lly.getChildCount() > 0)
			{
				product_info_lly.removeAllViews();
			}

			beginTransaction.replace(R.id.travel_order_details_product_info_lly, productInfoFragment);
		}
		if (!serviceFragment.isAdded())
		{
			if (service_info_lly.getChildCount() > 0)
			{
				service_info_lly.removeAllViews();
			}
			beginTransaction.replace(R.id.travel_order_details_service_info_lly, serviceFragment);
		}
		if (!visitorInfoFragment.isAdded())
		{
			if (tourist_info_lly.getChildCount() > 0)
			{
				tourist_info_lly.removeAllViews();
			}
			beginTransaction.replace(R.id.travel_order_details_tourist_info_lly, visitorInfoFragment);
		}
		if (!contactInfoFrament.isAdded())
		{
			if (contact_info_lly.getChildCount() > 0)
			{
				contact_info_lly.removeAllViews();
			}
			beginTransaction.replace(R.id.travel_order_details_contact_info_lly, contactInfoFrament);
		}

		if (!payInfoFragment.isAdded())
		{
			if (pay_info_lly.getChildCount() > 0)
			{
				pay_info_lly.removeAllViews();
			}
			beginTransaction.replace(R.id.travel_order_details_pay_info_lly, payInfoFragment);
		}
		// All six additions go out in one commit, so the children appear together once the
		// transaction runs.
		beginTransaction.commit();
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
			{
				// The label shows the abbreviated date and time of the pull, set before the host
				// activity is asked to reload.
				String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
				if((getActivity()instanceof TravelCommonOrderDetailsActivity))
					( (TravelCommonOrderDetailsActivity)getActivity()).refreshView();
				else if((getActivity()instanceof TravelRefundOrderDetailsActivity))
					( (TravelRefundOrderDetailsActivity)getActivity()).refreshView();
			}
		});
	}

	public void refreshView(TravelGetTripOrdersDetailResponse response)
	{
		// A missing or unsuccessful response leaves every section unchanged.
		if(response==null||!response.isSuccess()) return;
			pullToRefreshScrollView.onRefreshComplete();
			// Children are updated through their own refresh methods rather than arguments,
			// because by now they are added and their views exist.
			orderNumInfoFragment.refreshView(response,  0);
			orderNumInfoFragment.refreshTravelState(response.getCllx(), response.getSpztmc());
			productInfoFragment.refreshView(response);
			visitorInfoFragment.changeToContacts(response.getLkxxjh());
		// A Kxg value of "1" becomes the true flag passed to the visitor fragment; any other
		// value, including null, gives false.
		visitorInfoFragment.refreshView("1".equals(response.getKxg()));
			contactInfoFrament.refreshContactInfoFragmentData(response.getLxr(),response.getLxdh(),response.getDzyx());
			// Mirrors the paid check in initView, here also pushing freshly formatted payment
			// records into the existing payment fragment.
			if("1".equals(response.getZfzt())){
				SetViewUtils.setVisible(pay_info_lly, true);
				payInfoFragment.refreshView(0, response.formatPayInfo());
			}else{
				SetViewUtils.setVisible(pay_info_lly, false);
			}
			if((getActivity()instanceof TravelCommonOrderDetailsActivity)){
				((TravelCommonOrderDetailsActivity) getActivity()).refreshBootomPriceView();
			}else if((getActivity()instanceof TravelRefundOrderDetailsActivity)){
				((TravelRefundOrderDetailsActivity) getActivity()).refreshBootomPriceView();
			}
	}

}
