/*
 * Shows the details of one changed train order from a SearchTrainGqDetailResponse that the host
 * passes in the fragment arguments under "SearchTrainGqDetailResponse". On first view creation,
 * initView builds argument bundles from that response for five child fragments (order info, train
 * info, passengers, contact, payment) and attaches them into containers inside this layout.
 * refreshFragmentData later pushes a newer response into the same, already attached children
 * through their own refresh methods, rather than attaching them again. Both paths cast the host
 * activity to TrainEndorseOrderDetailsActivity, and a pull from the top asks that activity to
 * request fresh data.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.ChangePayInfo;
import cn.fenritor.android.train.entity.b2bentity.SearchTrainGqDetailRequest;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainChangeOrderDetailsFragment extends BaseFragment {
    @ViewInject(R.id.change_ll_order_info)
    LinearLayout ll_order_info;//订单信息布局

    @ViewInject((R.id.change_ll_checi_info))
    LinearLayout change_ll_checi_info;//车次信息布局

    @ViewInject(R.id.change_ll_old_order_info_layout)
    LinearLayout old_order_info_layout;

    /**
     * Child fragments are created once with the fragment and reused: initView gives them
     * arguments, and refreshFragmentData calls methods on these same instances.
     */
    TrainOrderInfoFragment orderInfo=new TrainOrderInfoFragment(3);//订单信息

    public TraincheciFragment change_traincheciFragment=new TraincheciFragment(3);//车次信息

    @ViewInject(R.id.change_ll_passengerInfo)
    LinearLayout change_ll_passengerInfo;//乘客信息
    public PassengerInformationFragmnet change_informationFragmnet=new PassengerInformationFragmnet(2);//乘客信息

    @ViewInject(R.id.change_ll_contact_Info)
    LinearLayout change_ll_contact_Info;//联系人信息

    public OrderDetailContactInfoFrament change_contactInfoFrament=new OrderDetailContactInfoFrament();//联系人信息

    @ViewInject(R.id.change_llpayFragment)
    LinearLayout change_llpayFragment;
    private  CommonPaymentInformationFragment detailPayInfoFragment=new  CommonPaymentInformationFragment();

    @ViewInject(R.id.change_cn)
    PullToRefreshScrollView change_cn;
    ContentErrorLayout contentErrorLayout;
    private SearchTrainGqDetailRequest request;
    SearchTrainGqDetailResponse response;

    String orderNumber;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root itself is the ContentErrorLayout, and injection runs against it, so
        // every @ViewInject field is set before onViewCreated calls initView.
        contentErrorLayout=(ContentErrorLayout) inflater.inflate(R.layout.act_change_order_details,container,false);
        x.view().inject(this,contentErrorLayout);
        return contentErrorLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        contentErrorLayout.init(change_cn,1);
        // This row is inflated with no parent and added below. A click opens the original order's
        // details using whatever orderNumber holds at click time, so a later refreshFragmentData
        // that changes the number is picked up. The number is null until a response with a
        // non-null getDdxx() has been read.
        RelativeLayout info = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.train_order_details_check_old_order_layout, null);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TrainOrderDetailsActivity.class).putExtra("Orderid", orderNumber));
            }
        });
        old_order_info_layout.addView(info);
        // The response comes only from the arguments. When they or the stored value are missing,
        // the whole block below is skipped: no child is attached and no pull-to-refresh listener
        // is set.
        if(getArguments()!=null){
            response=(SearchTrainGqDetailResponse) getArguments().getSerializable("SearchTrainGqDetailResponse");
        }
        if (response != null) {
            if (response.isSuccess()) {
                //订单信息
                if (response.getDdxx() != null) {
                    orderNumber = response.getDdxx().getYddh();
                    Bundle bundle = new Bundle();
                    // The status text is derived only for the "B2G" apptraveltype inherited from
                    // BaseFragment. A getCllx() of "1" appends "|因公", "2" appends "|因私", and a
                    // non-blank getSpzw() is appended after a "|". Example: ddzw "A", cllx "1",
                    // spzw "B" gives "A|因公|B"; for any other travel type ddzw is used unchanged.
                    String ddzw=response.getDdxx().getDdzw();
                    if("B2G".equals(apptraveltype)){
                        if("1".equals(response.getClxx().getCllx())){
                            ddzw+="|因公";
                        }else if("2".equals(response.getClxx().getCllx())){
                            ddzw+="|因私";
                        }
                        if(StringUtils.isNotBlank(response.getDdxx().getSpzw())){
                            ddzw+="|"+response.getDdxx().getSpzw();
                        }
                    }
                    // TIP and ORDER are put as null in the same positions that refreshFragmentData
                    // later passes as the first two nulls to orderInfo.refreshView.
                    bundle.putString("TIP",null);//提示
                    bundle.putString("ORDER",null);//占位
                    bundle.putString("NUMBER", response.getDdxx().getGqdh());
                    bundle.putString("STATE",ddzw);//订单状态
                    bundle.putString("TIME",response.getDdxx().getSqsj());//下单时间
                    orderInfo.setArguments(bundle);
                }
                Bundle checi=new Bundle();
                checi.putSerializable("SearchTrainGqDetailResponse",response);
                checi.putString("Bycard",response.getDdxx().getBycard());
                change_traincheciFragment.setArguments(checi);//车次信息

                //乘客信息
                Bundle passenger = new Bundle();
                passenger.putSerializable("ChangePassengerInfo",response.getCkjh());
                change_informationFragmnet.setArguments(passenger);

                // The payment section is shown only when getZfzt() equals "1" and payment data
                // exists. Otherwise its container is hidden, but detailPayInfoFragment is still
                // attached below with no arguments.
                if("1".equals(response.getDdxx().getZfzt())&&response.getZfxx()!=null){
                    SetViewUtils.setVisible(change_llpayFragment,true);
                    Bundle bundle1 = new Bundle();
                    // TYPE marks the sign of the amount: 0 for zero or positive, 1 for negative. A
                    // blank amount keeps 0, and a non-numeric one throws NumberFormatException,
                    // which is caught here so type also stays 0. Example: "-12.5" gives 1, "30"
                    // gives 0.
                    int type=0;
                    try{
                        if(StringUtils.isNotBlank(response.getZfxx().getZfje()))
                        {
                            if(Double.parseDouble(response.getZfxx().getZfje())>=0){
                                type=0;
                            }else{
                                type=1;
                            }
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    bundle1.putInt("TYPE", type);
                    //支付方式
                    bundle1.putString("MODEL", response.getZfxx().getZffs());
                    //支付价格
                    bundle1.putString("PRICE", response.getZfxx().getZfje());
                    //支付账户
                    bundle1.putString("ACCOUNT", response.getZfxx().getZfzh());
                    bundle1.putString("TIME", response.getZfxx().getZfsj());//支付时间
                    detailPayInfoFragment.setArguments(bundle1);
                }else{
                    SetViewUtils.setVisible(change_llpayFragment,false);
                }

                Bundle contact = new Bundle();
                contact.putString("LXR_XM",response.getLxrxx().getLxr());
                contact.putString("LXR_DH",response.getLxrxx().getLxsj());
                contact.putString("LXR_YX",response.getLxrxx().getLxyx());
                change_contactInfoFrament.setArguments(contact);

                ((TrainEndorseOrderDetailsActivity) getActivity()).refreshBottomView(response);
            }else{
                // A failed response goes through the same handler used for later reloads, which
                // switches the layout to the failure view with the server's getRtp() text.
                refreshFragmentData(response);
            }
            // All five children are attached whether or not the response succeeded, so on failure
            // they get no arguments. This fragment's child fragment manager is used, as the
            // containers lie in its view.
            getChildFragmentManager().beginTransaction().
                    replace(R.id.change_ll_order_info, orderInfo).
                    replace(R.id.change_ll_checi_info, change_traincheciFragment).
                    replace(R.id.change_ll_passengerInfo, change_informationFragmnet).
                    replace(R.id.change_ll_contact_Info, change_contactInfoFrament).
                    replace(R.id.change_llpayFragment, detailPayInfoFragment)
                    .commit();


            // Only pulling from the top is enabled: this screen has no paging, just a full reload
            // through the host activity.
            change_cn.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            change_cn.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    ((TrainEndorseOrderDetailsActivity)getActivity()).request();
                }
            });
        }
    }


    /**
     * Updates the already attached children in place, so it relies on initView having attached
     * them first. A null response is ignored. A failed one shows the service-error view, and only
     * a successful one ends the pull-to-refresh state through onRefreshComplete.
     */
    public void refreshFragmentData(SearchTrainGqDetailResponse response) {
        if(response!=null){
            if(response.isSuccess()){
                contentErrorLayout.setSuccessViewShow();
                change_cn.onRefreshComplete();
                //订单信息
                if (response.getDdxx() != null) {
                    orderNumber = response.getDdxx().getYddh();
                    // Same status derivation as in initView: suffixes are added only for "B2G",
                    // from getCllx() and a non-blank getSpzw().
                    String ddzw=response.getDdxx().getDdzw();
                    if("B2G".equals(apptraveltype)){
                        if("1".equals(response.getClxx().getCllx())){
                            ddzw+="|因公";
                        }else if("2".equals(response.getClxx().getCllx())){
                            ddzw+="|因私";
                        }
                        if(StringUtils.isNotBlank(response.getDdxx().getSpzw())){
                            ddzw+="|"+response.getDdxx().getSpzw();
                        }
                    }
                    orderInfo.refreshView(null, null, response.getDdxx().getGqdh(), ddzw, response.getDdxx().getSqsj());
                }
                //车次信息
                change_traincheciFragment.setView(response);


                //乘客信息
                change_informationFragmnet.setChangfs(response.getCkjh());


                //联系人信息
                if(response.getLxrxx()!=null){
                    // Contact data is left as it was when the response has no getLxrxx().
                    change_contactInfoFrament.refreshContactInfoFragmentData(response.getLxrxx().getLxr(),response.getLxrxx().getLxsj(),response.getLxrxx().getLxyx());
                }


                //支付信息
                ChangePayInfo changePayInfo=response.getZfxx();
                // Same visibility rule and sign-to-type mapping as in initView, with the refreshed
                // values passed straight to the already attached payment fragment.
                if("1".equals(response.getDdxx().getZfzt())&&changePayInfo!=null){
                    SetViewUtils.setVisible(change_llpayFragment,true);
                    int type=0;
                    try{
                       if(StringUtils.isNotBlank(changePayInfo.getZfje()))
                    {
                        if(Double.parseDouble(changePayInfo.getZfje())>=0){
                            type=0;
                        }else{
                            type=1;
                        }
                    }
                    }catch (Exception e){
                         e.printStackTrace();
                    }
                    detailPayInfoFragment.refreshView(type,changePayInfo.getZffs(),String.valueOf(changePayInfo.getZfje()),changePayInfo.getZfzh(),response.getZfxx().getZfsj());
                }else{
                    SetViewUtils.setVisible(change_llpayFragment,false);
                }


                ((TrainEndorseOrderDetailsActivity)getActivity()).refreshBottomView(response);
            }else{
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),response.getRtp());
            }
        }
    }


}
