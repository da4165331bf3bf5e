/*
 * Builds one special-car search tab. It holds a child search-condition fragment for places, a
 * passenger picker and, when the app travel type is "B2G", a child travel-standard fragment. The
 * tab position pos decides which TYPE (12 or 24) the travel fragment gets and which ViewPager slot
 * receives this view. A search click checks travel info, places, passenger name and phone,
 * distance, login status and time, writing into the shared SpecialCache request along the way. It
 * then asks RentCarLogic whether an unpaid order exists before opening the model list or the
 * activity's trip-standard lookup. Picker and login results come back through onActivityResult and
 * are forwarded to the cache, child fragments and the host activity.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SpecialCarServiceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the passenger picker, matched in onActivityResult; code 104 goes instead to
     * the travel fragment.
     */
    private final int JUMP_CHOOSE_PERSON = 100;
    /**
     * Request code for the login screen; its result always triggers the activity's loginedRequ,
     * even without data.
     */
    private final int LOGIN_CHOOSE_PERSON = 18;
    LinearLayout fragment_travle_layout;
    private SubmitButton special_car_service_fragment_search;
    private TextView special_car_service_fragment_person;
    LinearLayout travelStarandLayout;
    TextView travelStarandTv;
     RelativeLayout choose_layout;
     ImageView choose_img;
    /**
     * Travel-standard child. It exists only in "B2G" mode, and refreshVipView replaces it with a
     * new instance.
     */
    private VipTravelFragment fragment;


    //传参
    @SuppressLint("ValidFragment")
    public SpecialCarServiceFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
        // pos is also put into the arguments so a fragment rebuilt through the no-argument
        // constructor gets it back in onCreateView.
        this.viewPagerForScrollView = viewPagerForScrollView;
        this.pos = pos;
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        setArguments(bundle);
    }

    /**
     * Used when the system recreates the fragment; pos comes back from the arguments and the pager
     * from the container.
     */
    public SpecialCarServiceFragment() {
    }

    //对activity传参（地点选择)
    public SpecailCarSearchConditionFragment searchConditionFragment = new SpecailCarSearchConditionFragment();
    private ArrayList<Contact> contacts = new ArrayList<>();
    private ViewPagerForScrollView viewPagerForScrollView;
    private int pos;
    /**
     * JUMP_TO from the host intent, defaulting to 0. Together with isChangeTo, the values 2 and 4
     * make refreshLocationView ignore location updates.
     */
    int jump;
    boolean isChangeTo;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.special_car_service_fragment, container, false);
        if (getArguments() != null) {
            // Falls back to the current pos when the arguments lack the key.
            pos = getArguments().getInt("pos", pos);
        }
        // Without a pager from the constructor, the container itself is used when it is a
        // ViewPagerForScrollView.
        if (viewPagerForScrollView == null && container instanceof ViewPagerForScrollView) {
            viewPagerForScrollView = (ViewPagerForScrollView) container;
        }

        fragment_travle_layout =(LinearLayout) v.findViewById(R.id.special_car_service_fragment_travle_layout);
        special_car_service_fragment_search =(SubmitButton)v.findViewById(R.id.special_car_service_fragment_search);
        special_car_service_fragment_person =(TextView)v.findViewById(R.id.special_car_service_fragment_person);
        travelStarandLayout = (LinearLayout)v.findViewById(R.id.special_car_service_fragment_travel_starand_lly);
        travelStarandTv = (TextView) v.findViewById(R.id.special_car_service_fragment_travel_starand_tv);
        choose_layout =(RelativeLayout)v.findViewById(R.id.special_car_service_fragment_person_layout );
        choose_img = (ImageView)v.findViewById(R.id.special_car_service_fragment_person_icon);
        


        // Read from the host activity's intent each time the view is built.
        jump = getActivity().getIntent().getIntExtra("JUMP_TO", 0);
        isChangeTo=getActivity().getIntent().getBooleanExtra("IsChangeTo",false);
        // One transaction carries both child replacements and is committed once at the end of this
        // method.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();// fragment事务
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            fragment = new VipTravelFragment();//差旅标准处理类
            SetViewUtils.setVisible(fragment_travle_layout, true);
            Bundle args = new Bundle();//参数集合
            // pos 0 gives TYPE 12 and pos 1 gives TYPE 24. Any other pos puts no TYPE into the
            // arguments.
            if (pos == 0) {
                args.putInt("TYPE", 12);
            } else if (pos == 1) {
                args.putInt("TYPE", 24);
            }
            fragment.setArguments(args);
            fragment.setFragmentinterface(cfi);
            ft.replace(R.id.special_car_service_fragment_travle_layout, fragment);//标准处理类 加载到动态加载栏框架布局
            // Replaces cfi, set just above, with a listener whose callbacks do nothing.
            // Travel-type changes in this instance are therefore not sent to the activity, while
            // an instance made by refreshVipView keeps cfi.
            fragment.setFragmentinterface(new CommonFragmentInterface() {//重新设置，不作任何处理
                @Override
                public void againGetTravelStandPrice() {
                }

                @Override
                public void refreshTravelType(int type) {

                }

                @Override
                public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {
                }
            });
        } else {
            SetViewUtils.setVisible(fragment_travle_layout, false);
        }
        // The search-condition fragment is the same field instance each time the view is rebuilt,
        // so its state survives.
        ft.replace(R.id.special_car_service_fragment_earch_layout, searchConditionFragment).commit();//地点选择框,同上

        choose_layout.setOnClickListener( this);//选择乘车人
        special_car_service_fragment_search.setOnClickListener(this);//搜索车型
        // Gives the pager this view for slot pos.
        if (viewPagerForScrollView != null) {
            viewPagerForScrollView.setObjectForPosition(v, pos);
        }
        return v;
    }

    public void refreshTravelStradanShow() {
        //暂空
    }

    /**
     * Passes the chosen place and the isBack flag straight to the search-condition fragment.
     */
    public void refreshDestinationData(HzlBen hzlBen, int isBack) {
        searchConditionFragment.refreshDestinationData(hzlBen, isBack);
    }

    /**
     * Builds a fresh travel fragment in its own transaction with the same pos-to-TYPE rule, or
     * hides the travel area outside "B2G".
     */
    public void refreshVipView(){
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(fragment_travle_layout, true);
            fragment = new VipTravelFragment();//差旅标准处理类
            Bundle args = new Bundle();//参数集合
            if (pos == 0) {
                args.putInt("TYPE", 12);
            } else if (pos == 1) {
                args.putInt("TYPE", 24);
            }
            fragment.setArguments(args);
            fragment.setFragmentinterface(cfi);
            // commitAllowingStateLoss lets the replacement run after the host state is saved, but
            // the change can then be lost on restore.
            getChildFragmentManager().beginTransaction().replace(R.id.special_car_service_fragment_travle_layout, fragment).commitAllowingStateLoss();
        } else {
            SetViewUtils.setVisible(fragment_travle_layout, false);
        }
    }

    public void refreshTravleType(int travleType) {

        // Only acts when the type differs. travleType 1 calls setTravel(true) and any other value
        // calls setTravel(false); for example, a current type of 1 with an incoming 2 gives
        // setTravel(false).
        if (fragment != null&&fragment.getTravelType()!=travleType) {
            fragment.setTravel(1 == travleType);
        }

    }

    public void refreshTravleItems(String travleitems) {
        if (fragment != null) {
          fragment.setTravelitemsText(travleitems);
        }
    }

    /**
     * Hides the icon and removes the click listener, so the passenger can no longer be changed.
     */
    public void setChooseImgGone(){
        SetViewUtils.setVisible(choose_img,false);
        choose_layout.setOnClickListener(null);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.special_car_service_fragment_person_layout://点击选择乘车人
                // A logged-in member whose Zt is "0" gets the login dialog instead of the picker.
                // A member who is not logged in is sent to the login screen.
                if (CacheLoginMemberInfo.isLogin()) {
                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                        MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                        return;
                    }
                    Intent intent = new Intent(v.getContext(),
                            SelectCommonContactsActivity.class);
                    // MODEL 12 with MAXCOUNT 1 allows a single passenger; the current choice from
                    // the cache is passed in.
                    intent.putExtra("MODEL", 12);
                    intent.putExtra("MAXCOUNT", 1);
                    intent.putExtra("contacts", (Serializable) SpecialCache
                            .getInstance().getChoosesContact());
                    startActivityForResult(intent, JUMP_CHOOSE_PERSON);
                } else {
                    Intent intent = new Intent(v.getContext(), VeApplication.getInitLoginClass());
                    startActivityForResult(intent, LOGIN_CHOOSE_PERSON);
                }
                break;
            case R.id.special_car_service_fragment_search://搜索车型
                // The request object is held in SpecialCache, so the setters below change the
                // shared request in place.
                SearchSpecialProductListRequest specialProduct = SpecialCache.getInstance()
                        .getProductListRequest();
                CommonTravelInfo travelInfo = null;
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    // In "B2G" mode the search stops here without a message from this class when
                    // the travel info is incomplete.
                    if (!fragment.booleanTravelInfoIsComplete()) {
                        return;
                    }
                    fragment.getContact();
                    travelInfo = CacheB2GData.getCurrenttravelinfo();
                    specialProduct.setCllx(String.valueOf(fragment.getTravelType()));//车辆类型
                }
                // If checkChoose returns false, nothing further happens here.
                if (searchConditionFragment.checkChoose()) {
                    if (SpecialCache.getInstance().getChoosesContact() != null
                            && !SpecialCache.getInstance().getChoosesContact().isEmpty()) {
                        // A blank result means the name was accepted. Otherwise the returned text
                        // follows "乘车人" in the toast below.
                        String obj = CheckColumn.checkOrderEditName(SpecialCache
                                .getInstance().getChoosesContact().get(0)
                                .getName());//name 非空
                        if (StringUtils.isBlank(obj)) {
                            if (CheckColumn.checkPhone(SpecialCache.getInstance()
                                    .getChoosesContact().get(0).getPhone()
                                  )) {//手机号校验
                                // Writes the screen's choices into the request before the next
                                // line reads its coordinates.
                                setRequestParameter();//缓存 界面 request参数
                                // The start and destination points must be at most 300 apart by
                                // RentCarLogic.getDistance: 300 passes and 300.5 shows the toast.
                                boolean canVisit = RentCarLogic.getDistance(specialProduct.getCfjd(), specialProduct.getCfwd(), specialProduct.getMdjd(), specialProduct.getMdwd()) <= 300;//距离大于300 不可访问
                                if (canVisit) {
                                    // This gate blocks only a logged-in member whose Zt is "0"; a
                                    // member who is not logged in continues.
                                    if (CacheLoginMemberInfo.isLogin()) {
                                        if ("0".equals(CacheLoginMemberInfo.getVipMember()
                                                .getZt())) {
                                            MemberLoginLogic.showLoginDialog(
                                                    getActivity(), null, null, null);
                                            return;
                                        }
                                    }
                                    SpecialCache.getInstance().setFlg(1);
                                    if(travelInfo!=null){
                                        //差旅信息--旅客事项
                                        specialProduct.setClsx(travelInfo.getTravelitems());
                                    }
                                    // Uses the employee id of the first chosen contact, matching
                                    // the name and phone checked above.
                                    specialProduct.setCkid(SpecialCache.getInstance()
                                            .getChoosesContact().get(0).getEmpId());//员工id
                                    // When checkTime fails, nothing further happens here.
                                    if (specialProduct.checkTime()) {
                                        // The callback runs once the unpaid-order query answers;
                                        // when one exists, nothing is opened.
                                        RentCarLogic.requestQueryNoPayOrder(getActivity(), new RentCarLogic.CheckNoPayOrder() {//检查无支付完成的订单
                                            @Override
                                            public void callback(boolean isHas) {
                                                if (!isHas) {
                                                    // In "B2G" mode with search type 1 inside the search
                                                    // activity, the trip standard is fetched first.
                                                    // Every other case opens the model list directly.
                                                    if (getActivity() instanceof RentCarSpecialCarSearchActivity && "B2G".equals(VeApplication.getAppTravelType())
                                                            && 1 == CacheB2GData.getSearchType()) {  //B2G 动态访问服务器

                                                        ((RentCarSpecialCarSearchActivity) getActivity())
                                                                .getTripStandard(1, "100005");
                                                    } else {
                                                        Intent intent = new Intent(
                                                                v.getContext(),
                                                                RentCarSpecialModelListActivity.class); //车型列表
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        });

                                    }
                                } else {
                                    ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                                }
                            } else {
                                ToastUtils.Toast_default("乘车人手机号码格式有误");
                            }
                        } else {
                            ToastUtils.Toast_default("乘车人" + obj);
                        }
                    } else {
                        ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setRequestParameter() {
        searchConditionFragment.setRequestParameter();
    }

    public void refreshLocationView(Dzdx dzdx, String cityCode) {
        // Location updates are ignored only when IsChangeTo is true and JUMP_TO is 2 or 4. For
        // example, jump 2 with isChangeTo false still updates.
        if(!(isChangeTo&&(jump==2||jump==4))){
        searchConditionFragment.refreshLocationShow(dzdx, cityCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data, none of the result routing runs, but the login check below still does.
        if (data != null) {
            if (JUMP_CHOOSE_PERSON == requestCode) {
                List<Contact> contacts = (List<Contact>) data
                        .getSerializableExtra("contacts");
                if (contacts != null) {
                    // Stores the chosen contacts in the shared cache, then lets the search
                    // activity sync its display.
                    SpecialCache.getInstance().setChoosesContact(contacts);   //返回 Contact

                    if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                        ((RentCarSpecialCarSearchActivity) getActivity())
                                .sysChoosePerson();
                    }
                }
            } else {
                // Code 104 is handed to the travel fragment.
                if (104 == requestCode) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }//差旅处理
            }
            // Every result that carries data also reaches the search-condition fragment, including
            // passenger-picker results.
            searchConditionFragment.onActivityResult(requestCode, resultCode, data);//处理地点传回信息   Dzdx
        }
        // Runs even when the login screen returned no data, and casts the host to
        // RentCarSpecialCarSearchActivity.
        if (LOGIN_CHOOSE_PERSON == requestCode) {
            ((RentCarSpecialCarSearchActivity)getActivity()).loginedRequ();
        }
    }

    /**
     * Shows the name, followed by two spaces and the phone formatted by formatPhonejiamiShow only
     * when the phone is not blank. For example, a blank phone shows just the name; a null contact
     * leaves the view unchanged.
     */
    public void refreshChoosePerson(Contact contact) {
        if (contact != null) {
            StringBuilder personStr = new StringBuilder();
            personStr.append(contact.getName());
            if (StringUtils.isNotBlank(contact.getPhone())) {
                personStr.append("  "
                        + (contact.getPhone() == null ? "" : CommonlyLogic
                        .formatPhonejiamiShow(contact.getPhone())));
            }
            SetViewUtils.setView(
                    special_car_service_fragment_person,
                    personStr.toString());
        }

    }

    /**
     * Forwards travel-type changes to the search activity through sysTravleType; the other two
     * callbacks do nothing.
     */
    cn.fenritor.android.flight.inter.CommonFragmentInterface cfi = new CommonFragmentInterface() {

        @Override
        public void againGetTravelStandPrice() {
        }

        @Override
        public void refreshTravelType(int type) {
            if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                ((RentCarSpecialCarSearchActivity) getActivity()).sysTravleType(type);
            }
        }

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {

        }
    };

    /**
     * When a trip-standard response is cached, shows the Clbz text of its first Gkjh entry.
     * Otherwise the layout keeps its current visibility.
     */
    public void refreshTripStandardshow() {
        if(CacheB2GData.tripStandardResponse!=null){
            SetViewUtils.setVisible(travelStarandLayout,true);
            SetViewUtils.setView(travelStarandTv,CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
        }
    }
}
