/*
 * Builds an airport service order detail screen from a GetOrderDetailResponse passed in the
 * fragment arguments. Eight child fragments are created once as fields. initView fills their
 * argument bundles from the response and commits one transaction that places each child in its
 * container. refreshView later pushes a new response into those same attached instances through
 * their own refresh methods. Pulling the scroll view down only asks a host
 * AirportServiceOrderDetailsActivity to refresh. formatContact and getRuleInfo turn response
 * fields into the Contact and rule list that both paths give to the children.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.airportservice.entity.OrderDetailsProductInfo;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.travel.fragment.TravelOrderNumInfoFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceOrderDetailsBaseFragment extends BaseFragment {

    @ViewInject(R.id.airport_service_order_details_base_fragment_pull_to_refresh)
    PullToRefreshScrollView pull_to_refresh_scrool_view;
    @ViewInject(R.id.airport_service_order_details_base_fragment_meet_info)
    LinearLayout meet_info;
    @ViewInject(R.id.airport_service_order_details_base_fragment_order_info)
    LinearLayout order_info;
    @ViewInject(R.id.airport_service_order_details_base_fragment_pay_info)
    LinearLayout pay_info;
    /**
     * Child instances live as long as this fragment, so refreshView updates the same objects that
     * initView attached.
     */
    TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();
    AirportServiceOrderDetailsInfoFragment infoFragment = new AirportServiceOrderDetailsInfoFragment();
    AirportServiceRuleFragment ruleFragment = new AirportServiceRuleFragment();
    AirportServiceOrderInfoFragment orderInfoFragment = new AirportServiceOrderInfoFragment();
    /**
     * Public, so code outside this class can reach the user info child directly.
     */
    public AirportServiceUserInfoFragment userInfoFragment = new AirportServiceUserInfoFragment();
    AirportServiceDockingFragment dockingFragment = new AirportServiceDockingFragment();
    OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    CommonPaymentInformationFragment paymentInformationFragment = new CommonPaymentInformationFragment();
    ContentErrorLayout contentErrorLayout;

    GetOrderDetailResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is the ContentErrorLayout itself, so it serves both as the injection
        // root and as the returned view.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.airport_service_order_details_base_fragment, container, false);
        x.view().inject(this, contentErrorLayout);
        // Runs after injection because it uses the injected scroll view and containers.
        initView();
        pull_to_refresh_scrool_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The refresh is handed on only when the host is
                // AirportServiceOrderDetailsActivity; onRefreshComplete is called only from
                // refreshView in this class.
                if (getActivity() instanceof AirportServiceOrderDetailsActivity){
                    ((AirportServiceOrderDetailsActivity)getActivity()).refreshView();
                }
            }
        });

        return contentErrorLayout;
    }

    private void initView() {
        contentErrorLayout.init(pull_to_refresh_scrool_view, 1);
        if (getArguments() != null) {
            // Arguments are optional; without them response stays null and the else branch below
            // runs.
            response=(GetOrderDetailResponse) getArguments().getSerializable("GetOrderDetailResponse");
        }
        // On this path only argument bundles are set; none of the children's refresh methods are
        // called.
        if (response != null && response.isSuccess()) {
            //订单编号信息
            {
                Bundle bundle = new Bundle();
                bundle.putString("OrderNumName", "订单编号:");
                bundle.putString("OrderNumContent", response.getDdbh());
                bundle.putString("OrderState", response.getDdzt());
                StringBuffer stringBuffer=new StringBuffer();
                // The status suffix is added for B2G only. cllx "1" adds |因公, "2" adds |因私, and a
                // non-blank spztmc adds one more segment. For example, ddztzw "A" with cllx "1"
                // and spztmc "B" gives "A|因公|B". refreshView builds the same string.
                if ("B2G".equals(VeApplication.getAppTravelType())){
                    if ("1".equals(response.getCllx())){
                        stringBuffer.append("|因公");
                    }else if ("2".equals(response.getCllx())){
                        stringBuffer.append("|因私");
                    }
                    if (StringUtils.isNotBlank(response.getSpztmc())){
                        stringBuffer.append("|"+response.getSpztmc());
                    }
                }
                bundle.putString("StateContent", response.getDdztzw()+stringBuffer.toString());
                bundle.putString("TimeName", "预订时间:");
                bundle.putString("TimeContent",response.getXdsj());
                orderNumInfoFragment.setArguments(bundle);
            }
            //服务信息
            if (response.getCpdx() != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("AirportServiceDetailsInfo", AirportServiceLogic.formateServiceInfo(response.getCpdx()));
                bundle.putString("TITLE", response.getCpdx().formateTitle());
                infoFragment.setArguments(bundle);
            }
            //使用规则
            {
                Bundle bundle = new Bundle();
                // ruleFragment gets its rule list only when cpdx is present, yet it is still
                // placed by the transaction below.
                if (response.getCpdx()!=null) {
                    bundle.putSerializable("RULES", getRuleInfo(response));
                    ruleFragment.setArguments(bundle);
                }
            }
            //使用信息
            if (response.getCpdx()!=null&&"05000501".equals(response.getCpdx().getCplx())){
                SetViewUtils.setVisible(meet_info,true);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Contact", formatContact(response));
                dockingFragment.setArguments(bundle);
            }else {
                SetViewUtils.setVisible(meet_info,false);
            }
            {
                Bundle bundle = new Bundle();
                if (response.getCpdx()!=null){
                    // The flight number is left out when there is no cpdx, while the service time
                    // fwsj is put unconditionally.
                    bundle.putString("FlightNumber",response.getCpdx().getHbh());
                }
                bundle.putString("FlightTime",response.getFwsj());
                orderInfoFragment.setArguments(bundle);
            }
            //使用人
            {
                Bundle bundle = new Bundle();
                bundle.putSerializable("OrderDetailUserInfo", response.getSyrjh());
                userInfoFragment.setArguments(bundle);
            }
            //联系人
            {
                Bundle bundle = new Bundle();
                bundle.putString("LXR_XM", response.getLxr());
                bundle.putString("LXR_DH", response.getSjh());
                bundle.putString("LXR_YX", response.getDzyx());
                contactInfoFrament.setArguments(bundle);
            }
            //支付信息
            if ("1".equals(response.getZfzt())&&response.getZfdx()!=null) {
                SetViewUtils.setVisible(pay_info,true);
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 0);
                bundle.putString("MODEL", response.getZfdx().getZffs());
                bundle.putString("PRICE", response.getZfdx().getZfje());
                bundle.putString("ACCOUNT", response.getZfdx().getZfzh());
                bundle.putString("TIME", response.getZfdx().getZfsj());
                paymentInformationFragment.setArguments(bundle);
            }else {
                SetViewUtils.setVisible(pay_info,false);
            }

        } else {
            // A null response makes refreshView do nothing, while an unsuccessful one shows the
            // server-error view; in both cases the children are committed below, some without
            // arguments.
            refreshView(response);
        }
        // Each replace targets a container in the injected layout; meet_info and pay_info are
        // themselves containers, so setting their visibility also shows or hides the child inside.
        getChildFragmentManager().beginTransaction()
                // 订单编号信息
                .replace(R.id.airport_service_order_details_base_fragment_order_info_layout, orderNumInfoFragment)
                .replace(R.id.airport_service_order_details_base_fragment_info_layout, infoFragment)
                .replace(R.id.airport_service_order_details_base_fragment_rule_info, ruleFragment)
                .replace(R.id.airport_service_order_details_base_fragment_order_info,orderInfoFragment)
                .replace(R.id.airport_service_order_details_base_fragment_use_info, userInfoFragment).replace(R.id.airport_service_order_details_base_fragment_meet_info,dockingFragment)
                //联系人信息
                .replace(R.id.airport_service_order_details_base_fragment_link_info,contactInfoFrament)
                // 支付信息
                .replace(R.id.airport_service_order_details_base_fragment_pay_info,paymentInformationFragment).commit();
    }

    /**
     * Used for later loads once initView has attached the children, since it calls their refresh
     * methods directly; a null response is ignored entirely.
     */
    public void refreshView(GetOrderDetailResponse response) {
        if (response != null) {
            // The null check covers calls made before onCreateView has injected the views.
            if (pull_to_refresh_scrool_view != null) {
                pull_to_refresh_scrool_view.onRefreshComplete();
            }
            if (response.isSuccess()) {
                contentErrorLayout.setSuccessViewShow();
                //订单编号信息
                StringBuffer stringBuffer=new StringBuffer();
                if ("B2G".equals(VeApplication.getAppTravelType())){
                    if ("1".equals(response.getCllx())){
                        stringBuffer.append("|因公");
                    }else if ("2".equals(response.getCllx())){
                        stringBuffer.append("|因私");
                    }
                    if (StringUtils.isNotBlank(response.getSpztmc())){
                        stringBuffer.append("|"+response.getSpztmc());
                    }
                }
                orderNumInfoFragment.refreshView("订单编号:", response.getDdbh(), response.getDdzt(),response.getDdztzw()+stringBuffer.toString(), "预订时间:", response.getXdsj());
                // 服务信息
                OrderDetailsProductInfo orderDetailsProductInfo = response.getCpdx();
                // Service info keeps its previous content when cpdx is missing, whereas the flight
                // number below falls back to an empty string.
                if (orderDetailsProductInfo != null) {
                    infoFragment.refreshView(orderDetailsProductInfo.formateTitle(), AirportServiceLogic.formateServiceInfo(orderDetailsProductInfo));
                }
                //使用规则信息
                ruleFragment.refreshView(getRuleInfo(response));
                orderInfoFragment.refreshView(response.getCpdx()!=null?response.getCpdx().getHbh():"",response.getFwsj());
                //使用信息
                userInfoFragment.refreshView(response.getSyrjh());
                // On each successful refresh dockingFragment receives a Contact, which is empty
                // when the reply has no booker name or phone.
                dockingFragment.formatShow(formatContact(response));
                // 联系人信息
                contactInfoFrament.refreshContactInfoFragmentData(response.getLxr(), response.getSjh(), response.getDzyx());
                //支付信息
                if("1".equals(response.getZfzt())&&response.getZfdx()!=null)
                {
                    SetViewUtils.setVisible(pay_info,true);
                    paymentInformationFragment.refreshView(0,response.getZfdx().getZffs(),response.getZfdx().getZfje(),response.getZfdx().getZfzh(),response.getZfdx().getZfsj());
                }else {
                    SetViewUtils.setVisible(pay_info,false);
                }
            } else {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
            }
        }
    }

    /**
     * 转换申请人信息
     */
    private Contact formatContact(GetOrderDetailResponse response) {
        // Returns a Contact, never null; its fields stay unset unless the booker's name or phone
        // is non-blank.
        Contact contact = new Contact();
        if (StringUtils.isNotBlank(response.getDjr()) || StringUtils.isNotBlank(response.getDjrsj())) {
            contact.setName(response.getDjr());
            contact.setPhone(response.getDjrsj());
            if (StringUtils.isNotBlank(response.getDjrxb())) {
                // 男 maps to M and 女 maps to F; any other value leaves sex unset.
                if ("男".equals(response.getDjrxb())) {
                    contact.setSex("M");
                } else if ("女".equals(response.getDjrxb())) {
                    contact.setSex("F");
                }
            }
            // Adds exactly one ID entry with type code 1003401 and the number from djrzjhm, even
            // when that number is blank.
            ArrayList<ZJDX> zjhms = new ArrayList<>();
            ZJDX zjdx = new ZJDX();
            zjdx.setZjlx("1003401");
            zjdx.setZjhm(response.getDjrzjhm());
            zjhms.add(zjdx);
            contact.setZjjh(zjhms);
        }
        return contact;
    }

    /**
     * 获取规则参数
     */
    private ArrayList<AirportServiceRule> getRuleInfo(GetOrderDetailResponse response) {
        // The list always starts with the fixed usage rule. A cancellation rule, taken from
        // cpdx.qxgz, is added only when that text is non-blank, so the list has one or two
        // entries.
        ArrayList<AirportServiceRule> arrayList = new ArrayList<>();
        // rule is created before the check but added to the list only when qxgz has text.
        AirportServiceRule rule = new AirportServiceRule();
        AirportServiceRule rule1 = new AirportServiceRule();
        rule1.setGzlxmc("使用规则");
        rule1.setGzsm("单次享受指定机场的机场服务，购买后至指定的服务地址出示服务预约码即可。");
        arrayList.add(rule1);
        if (response.getCpdx() != null && StringUtils.isNotBlank(response.getCpdx().getQxgz())) {
            rule.setGzsm(response.getCpdx().getQxgz());
            rule.setGzlxmc("取消规则");
            arrayList.add(rule);
        }
        return arrayList;
    }
}
