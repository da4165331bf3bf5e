/*
 * Builds the home-page product menu grid from a fixed set of ProductMenu entries, each with an
 * icon, a product code, a name and the same sfrm value. onCreateView inflates the layout and lets
 * xUtils inject gridView. onViewCreated then creates the adapter and fills it with all eight
 * entries plus a dimension argument. getAvailableProducts can replace that set with one filtered
 * by the product codes the server returns, and refreshAdapterData lets a caller supply its own
 * list. The adapter must exist before any of these refresh calls, so they only work after
 * onViewCreated.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.IndexProductMenuAdapter;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexZGLTProductMenuFragment extends BaseFragment {

    /**
     * Filled by x.view().inject in onCreateView from the id in this annotation; null before that.
     */
    @ViewInject(R.id.index_product_menu_fragment_gridview)
    ScrollViewForGridView gridView;
    IndexProductMenuAdapter adapter;
    ArrayList<ProductMenu> list;
    /**
     * Holds the last parsed product response; setBindData reads its cpbh string, so this must be
     * set before that method runs.
     */
    GetAvailableProductsResponse response;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.index_product_menu_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because setDefaultBindData pushes data into the adapter that
        // initView creates.
        initView();
        setDefaultBindData();


    }

    private void  initView(){
        adapter = new IndexProductMenuAdapter(getActivity());
        gridView.setAdapter(adapter);
    }

    /**
     * Sends an empty BaseRequest as XML and parses the JSON reply. The grid changes only when the
     * reply succeeds with a non-blank cpbh; a reply that is not a success shows its rtp text as a
     * toast and leaves the current grid.
     */
    private void getAvailableProducts(){
        BaseRequest request = new BaseRequest();
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAvailableProducts(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result,GetAvailableProductsResponse.class);
                if(response.isSuccess()){
                    // A successful reply with a blank cpbh keeps the current grid; otherwise
                    // setBindData would find no codes and leave only the first entry.
                    if(StringUtils.isNotBlank(response.getCpbh())){
                        setBindData();
                    }
                }else{
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * Rebuilds the list in the same order as setDefaultBindData. Only the first entry is added
     * unconditionally; each other entry is added when its own code appears as a substring of cpbh.
     * For example, cpbh "0100,0300,0800" yields three entries: the first one, the "0300" entry and
     * the "0800" entry.
     */
    private void setBindData(){
        list = new ArrayList<>();
        ProductMenu productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_flight);
        productMenu.setCpbh("0100");
        productMenu.setCpmc("机票");
        productMenu.setSfrm("0");
        list.add(productMenu);

        ProductMenu productMenu2 = new ProductMenu();
        productMenu2.setResId(R.mipmap.icon_index_zglt_hotel);
        productMenu2.setCpbh("0200");
        productMenu2.setCpmc("酒店");
        productMenu2.setSfrm("0");
        if(response.getCpbh().contains("0200"))
            list.add(productMenu2);

        ProductMenu productMenu3 = new ProductMenu();
        productMenu3.setResId(R.mipmap.icon_index_zglt_train);
        productMenu3.setCpbh("0300");
        productMenu3.setCpmc("火车票");
        productMenu3.setSfrm("0");
        if(response.getCpbh().contains("0300"))
            list.add(productMenu3);

        ProductMenu productMenu4 = new ProductMenu();
        productMenu4.setResId(R.mipmap.icon_index_zglt_car);
        productMenu4.setCpbh("1000");
        productMenu4.setCpmc("用车");
        productMenu4.setSfrm("0");
        if(response.getCpbh().contains("1000"))
            list.add(productMenu4);

        ProductMenu productMenu5 = new ProductMenu();
        productMenu5.setResId(R.mipmap.icon_index_zglt_travel);
        productMenu5.setCpbh("0700");
        productMenu5.setCpmc("度假");
        productMenu5.setSfrm("0");
        if(response.getCpbh().contains("0700"))
            list.add(productMenu5);

        ProductMenu productMenu6 = new ProductMenu();
        productMenu6.setResId(R.mipmap.icon_index_zglt_admissionticket);
        productMenu6.setCpbh("0800");
        productMenu6.setCpmc("门票");
        productMenu6.setSfrm("0");
        if(response.getCpbh().contains("0800"))
            list.add(productMenu6);

        ProductMenu productMenu7= new ProductMenu();
        productMenu7.setResId(R.mipmap.icon_index_zglt_visa);
        productMenu7.setCpbh("0900");
        productMenu7.setCpmc("签证");
        productMenu7.setSfrm("0");
        if(response.getCpbh().contains("0900"))
            list.add(productMenu7);

        ProductMenu productMenu8 = new ProductMenu();
        productMenu8.setResId(R.mipmap.icon_index_zglt_airportservice);
        productMenu8.setCpbh("0500");
        productMenu8.setCpmc("机场服务");
        productMenu8.setSfrm("0");
        if(response.getCpbh().contains("0500"))
            list.add(productMenu8);

        // Unlike the default fill, no dimension is passed here, so the adapter is refreshed
        // through its one-argument form.
        adapter.refreshData(list);
    }

    /**
     * Fills the grid with all eight entries, so the menu is complete before, or without, any
     * server reply.
     */
    private void setDefaultBindData(){
        list = new ArrayList<>();
        ProductMenu productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_flight);
        productMenu.setCpbh("0100");
        productMenu.setCpmc("机票");
        productMenu.setSfrm("0");
        list.add(productMenu);

        ProductMenu productMenu2 = new ProductMenu();
        productMenu2.setResId(R.mipmap.icon_index_zglt_hotel);
        productMenu2.setCpbh("0200");
        productMenu2.setCpmc("酒店");
        productMenu2.setSfrm("0");
            list.add(productMenu2);

        ProductMenu productMenu3 = new ProductMenu();
        productMenu3.setResId(R.mipmap.icon_index_zglt_train);
        productMenu3.setCpbh("0300");
        productMenu3.setCpmc("火车票");
        productMenu3.setSfrm("0");
        list.add(productMenu3);

        ProductMenu productMenu4 = new ProductMenu();
        productMenu4.setResId(R.mipmap.icon_index_zglt_car);
        productMenu4.setCpbh("1000");
        productMenu4.setCpmc("用车");
        productMenu4.setSfrm("0");
        list.add(productMenu4);

        ProductMenu productMenu5 = new ProductMenu();
        productMenu5.setResId(R.mipmap.icon_index_zglt_travel);
        productMenu5.setCpbh("0700");
        productMenu5.setCpmc("度假");
        productMenu5.setSfrm("0");
        list.add(productMenu5);

        ProductMenu productMenu6 = new ProductMenu();
        productMenu6.setResId(R.mipmap.icon_index_zglt_admissionticket);
        productMenu6.setCpbh("0800");
        productMenu6.setCpmc("门票");
        productMenu6.setSfrm("0");
        list.add(productMenu6);

        ProductMenu productMenu7= new ProductMenu();
        productMenu7.setResId(R.mipmap.icon_index_zglt_visa);
        productMenu7.setCpbh("0900");
        productMenu7.setCpmc("签证");
        productMenu7.setSfrm("0");
        list.add(productMenu7);

        ProductMenu productMenu8 = new ProductMenu();
        productMenu8.setResId(R.mipmap.icon_index_zglt_airportservice);
        productMenu8.setCpbh("0500");
        productMenu8.setCpmc("机场服务");
        productMenu8.setSfrm("0");
        list.add(productMenu8);

        // getDimension returns the dp_35 value in pixels as a float, and the cast drops the
        // fraction before it reaches the adapter.
        adapter.refreshData(list,(int)getActivity().getResources().getDimension(R.dimen.dp_35));
    }
    /**
     * Throws NullPointerException if called before onViewCreated, because adapter is still null
     * then.
     */
    public void refreshAdapterData(ArrayList<ProductMenu> list){
        adapter.refreshData(list);
    }

}
