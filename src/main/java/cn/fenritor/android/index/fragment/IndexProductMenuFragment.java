/*
 * Fills the home page's product grid with up to eight entries, each made of an icon, a product
 * code and a label. onViewCreated binds the injected grid to IndexProductMenuAdapter and shows
 * every entry through setDefaultBindData. getAvailableProducts asks the server which products are
 * open and stores their codes as one comma-separated string in CacheData.cpbh. setBindData builds
 * a list filtered by such a string. refreshAdapterData lets a caller replace the grid contents
 * with a list of its own.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.IndexProductMenuAdapter;
import cn.fenritor.android.index.entity.OpenProductInfo;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexProductMenuFragment extends BaseFragment {
	/**
	 * Filled by x.view().inject in onCreateView, so it stays null until that call runs.
	 */
	@ViewInject(R.id.index_product_menu_fragment_gridview)
	ScrollViewForGridView gridView;
	IndexProductMenuAdapter adapter;
	ArrayList<ProductMenu> list;
	/**
	 * Last parsed product response, kept after the request returns.
	 */
	GetAvailableProductsResponse response;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.index_product_menu_fragment, container, false);
		// Injection has to follow inflation because it looks the grid up in the inflated view;
		// onViewCreated then relies on gridView being set.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new IndexProductMenuAdapter(getActivity());
		gridView.setAdapter(adapter);
		setDefaultBindData();
	}

	private void getAvailableProducts() {
		BaseRequest request = new BaseRequest();
		// 获得请求参数
		RequestParams params = new RequestForJson(VeApplication.getAppTravelType()).getAvailableProducts(request.toXML());
		// 请求网络数据
		new ProgressDialog(getActivity()).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				// Only a successful response changes CacheData.cpbh; after a failed response or a
				// network error the earlier value stays.
				response = PraseUtils.parseJson(result, GetAvailableProductsResponse.class);
				if (response.isSuccess()) {
					String cpbh = "";
					if (response.getCpjh() != null) {
						cpbh = getOpenProductNumber(response.getCpjh());
					}
					// A non-blank top-level cpbh overrides the joined list and gets "0100,0200,"
					// in front, e.g. "0300,0600" becomes "0100,0200,0300,0600"; when cpjh is null
					// and cpbh is blank, the stored value is "".
					if (StringUtils.isNotBlank(response.getCpbh())) {
						cpbh = "0100,0200," + response.getCpbh();
					}
					CacheData.cpbh = cpbh;
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}

	/**
	 * Joins the codes in list order with commas and no trailing comma, e.g. codes 0300 and 0600
	 * give "0300,0600"; an empty list gives "".
	 */
	private String getOpenProductNumber(ArrayList<OpenProductInfo> cpjh) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < cpjh.size(); i++) {
			sb.append(cpjh.get(i).getCpbh());
			if (i != cpjh.size() - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * An entry is added when its code occurs anywhere in cpbh as a substring, not only as a whole
	 * comma-separated item, and the plane entry accepts either 0100 or 0200. The order is fixed,
	 * e.g. "0100,0200,0300" yields the plane and hotel entries.
	 */
	private void setBindData(String cpbh) {
		// list is replaced with a new ArrayList on every call, so the adapter receives a fresh
		// list each time.
		list = new ArrayList<>();
		ProductMenu productMenu1 = new ProductMenu();
		productMenu1.setResId(R.mipmap.icon_index_plane);
		productMenu1.setCpbh("0100");
		productMenu1.setCpmc("机票");
		productMenu1.setSfrm("0");
		if (cpbh.contains("0100") || cpbh.contains("0200")) {
			list.add(productMenu1);
		}
		ProductMenu productMenu2 = new ProductMenu();
		productMenu2.setResId(R.mipmap.icon_index_hotel);
		productMenu2.setCpbh("0300");
		productMenu2.setCpmc("酒店");
		productMenu2.setSfrm("0");
		if (cpbh.contains("0300")) {
			list.add(productMenu2);
		}
		ProductMenu productMenu3 = new ProductMenu();
		productMenu3.setResId(R.mipmap.icon_index_train);
		productMenu3.setCpbh("0600");
		productMenu3.setCpmc("火车票");
		productMenu3.setSfrm("0");
		if (cpbh.contains("0600")) {
			list.add(productMenu3);
		}
		ProductMenu productMenu4 = new ProductMenu();
		productMenu4.setResId(R.mipmap.icon_index_car);
		productMenu4.setCpbh("1000");
		productMenu4.setCpmc("用车");
		productMenu4.setSfrm("0");
		if (cpbh.contains("1000")) {
			list.add(productMenu4);
		}
		ProductMenu productMenu5 = new ProductMenu();
		productMenu5.setResId(R.mipmap.icon_index_trip);
		productMenu5.setCpbh("0700");
		productMenu5.setCpmc("度假");
		productMenu5.setSfrm("0");
		if (cpbh.contains("0700")) {
			list.add(productMenu5);
		}
		ProductMenu productMenu6 = new ProductMenu();
		productMenu6.setResId(R.mipmap.icon_index_admissionticket);
		productMenu6.setCpbh("0800");
		productMenu6.setCpmc("门票");
		productMenu6.setSfrm("0");
		if (cpbh.contains("0800")) {
			list.add(productMenu6);
		}
		ProductMenu productMenu7 = new ProductMenu();
		productMenu7.setResId(R.mipmap.icon_index_visa);
		productMenu7.setCpbh("0900");
		productMenu7.setCpmc("签证");
		productMenu7.setSfrm("0");
		if (cpbh.contains("0900")) {
			list.add(productMenu7);
		}
		ProductMenu productMenu8 = new ProductMenu();
		productMenu8.setResId(R.mipmap.icon_index_airportservice);
		productMenu8.setCpbh("0500");
		productMenu8.setCpmc("机场服务");
		productMenu8.setSfrm("0");
		if (cpbh.contains("0500")) {
			list.add(productMenu8);
		}
		adapter.refreshData(list);
	}

	/**
	 * Same eight entries in the same order as setBindData, but unfiltered, so the grid shows every
	 * product whichever ones are open.
	 */
	private void setDefaultBindData() {
		list = new ArrayList<>();
		ProductMenu productMenu1 = new ProductMenu();
		productMenu1.setResId(R.mipmap.icon_index_plane);
		productMenu1.setCpbh("0100");
		productMenu1.setCpmc("机票");
		productMenu1.setSfrm("0");
		list.add(productMenu1);
		ProductMenu productMenu2 = new ProductMenu();
		productMenu2.setResId(R.mipmap.icon_index_hotel);
		productMenu2.setCpbh("0300");
		productMenu2.setCpmc("酒店");
		productMenu2.setSfrm("0");
		list.add(productMenu2);
		ProductMenu productMenu3 = new ProductMenu();
		productMenu3.setResId(R.mipmap.icon_index_train);
		productMenu3.setCpbh("0600");
		productMenu3.setCpmc("火车票");
		productMenu3.setSfrm("0");
		list.add(productMenu3);
		ProductMenu productMenu4 = new ProductMenu();
		productMenu4.setResId(R.mipmap.icon_index_car);
		productMenu4.setCpbh("1000");
		productMenu4.setCpmc("用车");
		productMenu4.setSfrm("0");
		list.add(productMenu4);
		ProductMenu productMenu5 = new ProductMenu();
		productMenu5.setResId(R.mipmap.icon_index_trip);
		productMenu5.setCpbh("0700");
		productMenu5.setCpmc("度假");
		productMenu5.setSfrm("0");
		list.add(productMenu5);
		ProductMenu productMenu6 = new ProductMenu();
		productMenu6.setResId(R.mipmap.icon_index_admissionticket);
		productMenu6.setCpbh("0800");
		productMenu6.setCpmc("门票");
		productMenu6.setSfrm("0");
		list.add(productMenu6);
		ProductMenu productMenu7 = new ProductMenu();
		productMenu7.setResId(R.mipmap.icon_index_visa);
		productMenu7.setCpbh("0900");
		productMenu7.setCpmc("签证");
		productMenu7.setSfrm("0");
		list.add(productMenu7);
		ProductMenu productMenu8 = new ProductMenu();
		productMenu8.setResId(R.mipmap.icon_index_airportservice);
		productMenu8.setCpbh("0500");
		productMenu8.setCpmc("机场服务");
		productMenu8.setSfrm("0");
		list.add(productMenu8);
		adapter.refreshData(list);

	}

	/**
	 * Needs onViewCreated to have run, since that is where adapter is created.
	 */
	public void refreshAdapterData(ArrayList<ProductMenu> list) {
		adapter.refreshData(list);
	}
}
