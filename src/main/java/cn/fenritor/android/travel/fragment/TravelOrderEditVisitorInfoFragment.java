/*
 * Keeps and shows the list of contacts for an order form: travellers (MODEL 0), a car user (MODEL
 * 1) or service users (MODEL 2), where the mode comes from the fragment arguments. onCreateView
 * reads the mode, onViewCreated creates the empty list and wires the title click to the matching
 * picker, and the first onResume fills in default contacts. Picker and edit results arrive in
 * onActivityResult, which replaces or patches the list. Every change goes through refreshView,
 * which rebuilds the rows, recounts adults and children, and notifies the host activity.
 * checkInVisitorInfo validates the same list before submission.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderEditActivity;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 旅游--订单填写页 --旅客信息模块Fragment
 */
public class TravelOrderEditVisitorInfoFragment  extends BaseFragment{
    /**
     * fragment视图
     */
    View view;
    /**
     * 常旅客信息列表容器
     */
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_add_visitor)
    LinearLayout addVisitor;
    /**
     * 是否首次加载，首次加载时获取默认常旅客
     */
    boolean isFirst = true;

    /**
     * 成人数量
     * */
    int adultNumber = 0;
    /**
     * 儿童数量
     * */
    int childNumber = 0;

    /**
     * 用于展示已选择常旅客
     */
    public ArrayList<Contact> contacts ;
    /**
     * 成人和儿童数量，默认值为（0成人 0个儿童）
     * */
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_number_tv)
    TextView number_tv;

    /**
     * 选择添加游客
     * */
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_choose_number)
    ImageView choose_number_img;

    /**
     * 游客添加标题
     * */
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_title)
    RelativeLayout visitor_info_fragment_title;


    /**
     * 出行人标题
     * */
    @ViewInject(R.id.travel_order_edit_visitor_info_type)
    TextView visitor_info_type;

    /**
     * 当前修改乘客位置
     * */
    private int currentPosition ;

    /**
     * The count fields are reset and recounted from contacts on every refreshView, so a value set
     * through the setters lasts only until the next redraw.
     */
    public int getAdultNumber() {
        return adultNumber;
    }

    public void setAdultNumber(int adultNumber) {
        this.adultNumber = adultNumber;
    }

    public int getChildNumber() {
        return childNumber;
    }

    public void setChildNumber(int childNumber) {
        this.childNumber = childNumber;
    }

    /**
     * Returns the field itself, not a copy; a 101 result later replaces the field with a new list,
     * so a reference taken earlier can go stale.
     */
    public ArrayList<Contact> getContacts() {
        return contacts;
    }
     /**
      *TravelOrderEditVisitorInfoFragement  公用fragement
      * 0 旅游出行人  1 用车人  2 使用人
     * */
    int model  = 0 ;
    /**
     * The mode defaults to 0 when there are no arguments or no "MODEL" key; views are injected
     * here so that onViewCreated can use them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.travel_edit_edit_visitor_info_fragment, container, false);
        x.view().inject(this, view);
        Bundle bundle  = getArguments();
        if (null != bundle) {
            model = bundle.getInt("MODEL",0);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list starts empty on every view creation; the first entries are added in
        // initVipContact on the first onResume.
        contacts = new ArrayList<>();
        // In B2G when CommonlyLogic.booleanisYuDingren() is false, the picker icon is hidden and
        // the title has no listener, so the list can't be changed from here.
        if("B2G".equals(VeApplication.getAppTravelType()) &&  ! CommonlyLogic.booleanisYuDingren()){
            //B2G类型，并且使用人是本人、只能添加出行人
            SetViewUtils.setVisible(choose_number_img, false);
            visitor_info_fragment_title.setOnClickListener(null);
        }else{
            /**
             * 展示选择的按钮
             * */
            SetViewUtils.setVisible(choose_number_img, true);
            visitor_info_fragment_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three modes start the picker with request code 101, so their results
                    // share one branch in onActivityResult, which replaces the whole list.
                    if(0 == model){
                        //如果是旅游出行人  就调转至常用出行人界面
                        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                        intent.putExtra("contacts", contacts);
                        intent.putExtra("MODEL", 9);
                        // The picker cap comes from getPredeterminedNumber; for example, a kdsl of
                        // "12" is capped to 9.
                        intent.putExtra("MAXCOUNT", getPredeterminedNumber());
                        TeamInfo info = ((TravelOrderEditActivity)getActivity()).chooseTravelDateFragment.getTravelDate() ;
                        // Children are disallowed when no date is chosen, or when the child price
                        // etjg is blank or parses to zero; for example, "0.00" parses to 0.0,
                        // which equals 0, so the extra is false.
                        if(null == info || StringUtils.isBlank(info.getEtjg()) || 0 == Double.parseDouble(info.getEtjg())){
                            //不可添加儿童
                            intent.putExtra("CAN_CHOOSE_CHILD", false);
                        }
                        // Every picker launch in this fragment, including jumpChoosePerson, sends
                        // CAN_CHOOSE_BADY as false.
                        intent.putExtra("CAN_CHOOSE_BADY", false);
                        startActivityForResult(intent, 101);
                    }else if(1 == model) {
                        //如果是包车出行人  就调转至常用出行人界面
                        Intent intent = new Intent(getActivity(),
                                SelectCommonContactsActivity.class);
                        intent.putExtra("contacts", contacts);
                        intent.putExtra("MODEL", 12);
                        // The car user picker allows only one contact.
                        intent.putExtra("MAXCOUNT", 1);
                        intent.putExtra("CAN_CHOOSE_BADY", false);
                        startActivityForResult(intent, 101);
                    }else if(2 == model){
                        //如果是使用人
                        if("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1){
                            boolean canyuguke =  CacheB2GData.booleanYgkzCxr();
                            if(canyuguke){
                                //预定控制可以预订控制中的乘客
                                VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getContext(), CacheB2GData.getKzxcInfo().getSpContacts(), 27, new QuerySprDialogInter() {
                                    @Override
                                    public void ChooseSprContacts(List<Contact> sprcontacts) {
                                        contacts.addAll(sprcontacts);
                                        refreshView();
                                    }
                                });
                            }else{
                                //不可使用预定控制中的乘客
                                jumpChoosePerson();
                            }
                        }else{
                            //不可使用预定控制中的乘客
                            jumpChoosePerson();
                        }
                    }
                }
            });
        }

        /**
         * 设置标题
         * */
        if(1 == model){
            //用车人
            SetViewUtils.setView(visitor_info_type, "用车人信息");
            //用车人不需要输入乘客数量
            SetViewUtils.setVisible(number_tv, false);
            // This runs after the listener setup above, so for the car user mode in B2G with
            // search type 1 it removes the title listener again whatever the earlier branch set.
            if("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()){
                //B2G预定类型，不可选择用车人
                SetViewUtils.setVisible(choose_number_img, false);
                visitor_info_fragment_title.setOnClickListener(null);
            }
        }else if(2 == model){
            //使用人
            SetViewUtils.setView(visitor_info_type, "使用人信息");
            // setTextSize with one argument uses scaled pixels, so this is 16sp.
            visitor_info_type.setTextSize(16);
            //使用人不需要输入乘客数量
            SetViewUtils.setVisible(number_tv, false);
        }
    }

    /**
     * 进入选择界面
     * */
    private void jumpChoosePerson(){
        // Opens the picker in MODEL 27 with up to 10 contacts; the result comes back as request
        // 101.
        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
        intent.putExtra("contacts", contacts);
        intent.putExtra("MODEL", 27);
        intent.putExtra("MAXCOUNT", 10);
        intent.putExtra("CAN_CHOOSE_BADY", false);
        startActivityForResult(intent, 101);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag makes the default contacts load only once. Later resumes, such as returning
        // from the picker, keep the list that onActivityResult set.
        if(isFirst){
            isFirst = false;
             initVipContact();//初始化常旅客信息
        }
    }

    /**
     * 计算可选人数，最多9人
     * */
    private int getPredeterminedNumber(){
        // Returns 0 when checkTravelDate(false) fails or kdsl is blank. Otherwise it parses kdsl
        // and caps it at 9: "5" gives 5 and "15" gives 9.
        int getNumber = 0 ;
        boolean isTrue = ((TravelOrderEditActivity)getActivity()).chooseTravelDateFragment.checkTravelDate(false);
        if(isTrue){
            TeamInfo teamInfo = ((TravelOrderEditActivity)getActivity()).chooseTravelDateFragment.getTravelDate();
            if(StringUtils.isNotBlank(teamInfo.getKdsl())){
                getNumber  = Integer.parseInt(teamInfo.getKdsl()) ;
                if(getNumber > 9){
                    getNumber = 9 ;
                }
            }
        }
        return  getNumber ;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, for example when the started screen closes without setting result data,
        // leaves the list untouched.
        if(null != data){
            if(101 == requestCode){//出行人设置
                //用于展示已选择常旅客
                contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                refreshView();
            }else if(115 == requestCode){//出行人详情修改
                Contact contact =  (Contact) data.getSerializableExtra("Contact");
                // currentPosition was stored by the row click just before request 115 started, so
                // the edited contact replaces the row it came from.
                contacts.set(currentPosition, contact);
                refreshView();
            }
            // In car user mode, the list is saved to SpecialCache after any non-null result;
            // initVipContact reads entry 0 back from there.
            if(1 == model){
                //保存用车人信息
                SpecialCache.getInstance().setChoosesContact(contacts);
            }
        }
    }

    /**
     * 首次加载  初始化常旅客信息
     * */
    private void initVipContact(){
        // The cached contact at index 0 is fetched for every mode, but only modes 0 and 2 use it.
        Contact vipContact = CacheData.getVipContact(0);
        if(model == 0){
            //如果是旅游出行人
            if(vipContact != null){//设置常旅客缓存
                contacts.add(vipContact);
            }
        }else if(1 == model){
            // The car user mode starts from the first contact already saved in SpecialCache rather
            // than from the cached frequent contact.
            contacts.add(SpecialCache.getInstance().getChoosesContact().get(0));
        }else if(2 == model){
            //使用人
            if("B2G".equals(apptraveltype) && CacheB2GData.getSearchType() == 1){
                //如果是预定类型
                if(CacheData.Contacts != null && !CacheData.Contacts.isEmpty()) {
                    contacts.addAll(CacheData.Contacts);
                }
            }else{
                if(vipContact != null){//设置常旅客缓存
                    contacts.add(vipContact);
                }
            }
        }
        // The rows, counts and host callbacks are drawn here once the defaults are in place.
        refreshView();
    }
    /**
     * 绘制已添加游客列表
     */
    public void refreshView(){
        // Both counts are zeroed because the loop below recounts them from the list.
        adultNumber =  0 ;
        childNumber =  0 ;
        // All rows are discarded and inflated again on each call, so row views never outlive a
        // list change.
        addVisitor.removeAllViews();
        // When the traveller list is empty, only the 0/0 count and the total price are refreshed;
        // refreshContacts is not called in this case.
        if(model == 0 && (contacts == null || contacts.isEmpty()) ){
            //如果是旅游并且没有出行人信息，只刷新人数和总价
            refreshVisitorNumber() ;
            ((TravelOrderEditActivity)getActivity()).refreshTotalOrderPriceView();
        }else{
            for (int i = 0 ; i < contacts.size(); i++) {
                // The index is captured for the row's listeners. Each delete or edit ends in
                // another refreshView, so the captured indices always match the current list.
                final int count = i ;
                Contact info = contacts.get(count) ;
                View visitorInfo_view = LayoutInflater.from(getActivity()).inflate(R.layout.travel_order_edit_visitor_item_layout, null);
                ImageView delete_img =  (ImageView) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_delete_img);
                /**
                 * 游客姓名
                 * */
                TextView visitor_name_tv =  (TextView)visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_name_tv);
                /**
                 * 儿童或成人（图片展示）
                 * */
                ImageView visitor_type_img =  (ImageView)visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_type_iv);
                /**
                 * 游客电话
                 * */
                TextView visitor_phone_tv =  (TextView)visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_phone_tv);
                /**
                 * 游客证件类型
                 * */
                TextView identity_tv = (TextView)visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_identity_tv);
                LinearLayout identity_lly = (LinearLayout)visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_identity_lly);
                TextView identity_id_tv = (TextView)visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_identity_id_tv);

                /**
                 * 成本中心
                 * */
                LinearLayout cost_center_lly = (LinearLayout) visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_cost_center_lly);
                TextView cost_center_tv = (TextView)visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_cost_center_tv);

                ImageView view = (ImageView)visitorInfo_view.findViewById(R.id.travel_order_edit_visitor_info_visitor_arrow_right);

                if(1 == model){
                    //用车人不需要设置证件信息
                    SetViewUtils.setVisible(identity_lly, false);
                }


                // In B2G the delete icon shows only when CommonlyLogic.booleanisYuDingren() is
                // true; outside B2G it keeps its layout visibility.
                if("B2G".equals(apptraveltype)){
                    //仅预订人显示删除按钮
                    SetViewUtils.setVisible(delete_img, CommonlyLogic.booleanisYuDingren());
                }
                delete_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A deletion needs confirmation and is refused when only one contact is
                        // left. The confirm callback removes the captured index and redraws.
                        if(contacts.size() > 1){
                            DialogInterface dialogInterface  =    new  DialogInterface() {
                                @Override
                                public void execute() {
                                    contacts.remove(count);
                                    refreshView();
                                }
                            };
                            TrainLogic.TextDialog(getContext() , "", "是否确定删除该出行人",dialogInterface);
                        }else{
                            ToastUtils.Toast_default("请至少保留一位出行人");
                        }
                    }
                });
                visitorInfo_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only contacts that pass CommonlyLogic.iscaneditThisContact open the edit
                        // screen; the index is kept for the 115 result.
                        if(CommonlyLogic.iscaneditThisContact(contacts.get(count),true)){
                            currentPosition = count ;
                            Intent intent  = new Intent(getActivity() ,RegularPassengerEditActivity.class);
                            ArrayList<ZJDX> ZJJH = null ;
                            // The YYCJ extra and certificate list differ by mode. Mode 0 sends 9
                            // with TravelLogic.canSupportCertType(), mode 1 sends 12 with no list,
                            // and mode 2 sends 1 with canAirSerSupportCertType().
                            if(model == 0){
                                intent.putExtra("YYCJ", 9);
                                ZJJH = TravelLogic.canSupportCertType();
                                intent.putExtra("ZJJH", ZJJH);
                            }else if(1 == model){
                                intent.putExtra("YYCJ", 12);
                            }else if(2 == model){
                                intent.putExtra("YYCJ", 1);
                                ZJJH = TravelLogic.canAirSerSupportCertType();
                                intent.putExtra("ZJJH", ZJJH);
                            }
                            intent.putExtra("TYPE", 1);
                            intent.putExtra("MODEL", 1);
                            intent.putExtra("Contact", contacts.get(count));
                            startActivityForResult(intent, 115);
                        }
                    }
                });
                // Passenger type "1" counts as adult and "2" as child; any other value gets no
                // icon and no count. For example, types "1","2","1" give 2 adults and 1 child.
                if("1".equals(info.getPassengertype())){
                    visitor_type_img.setImageResource(R.mipmap.travel_adult);
                    adultNumber ++ ;
                }else if("2".equals(info.getPassengertype())){
                    visitor_type_img.setImageResource(R.mipmap.travel_child);
                    childNumber ++ ;
                }
                SetViewUtils.setView(visitor_name_tv, info.getName());
                // The phone is shown through CommonlyLogic.formatPhonejiamiShow, not as stored.
                SetViewUtils.setView(visitor_phone_tv, CommonlyLogic.formatPhonejiamiShow(info.getPhone()));

                // Service users take their certificate from TravelLogic.getUseZJDX; the other
                // modes pick one from the contact's zjjh list. When neither finds one, the
                // identity fields keep their inflated text.
                ZJDX zjdx = null ;
                if(2 == model){
                    //使用人
                    zjdx =  TravelLogic.getUseZJDX(info);
                }else{
                    zjdx =  OrderLogic.getShowZjdx(info.getZjjh()) ;
                }

                if(null != zjdx){
                    SetViewUtils.setView(identity_tv, TravelLogic.formatTypeToName(zjdx.getZjlx()));
                    SetViewUtils.setView(identity_id_tv, CommonlyLogic.formatIDjiamiShow(zjdx.getZjlx(), zjdx.getZjhm()));
                }

                // The cost centre row shows only in B2G with search type 1, and it is filled from
                // getCmc only when getCct is not blank.
                if("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()){
                    //B2G预定类型
                    SetViewUtils.setVisible(cost_center_lly, true);
                    if (StringUtils.isNotBlank(info.getCct())){
                        SetViewUtils.setView(cost_center_tv, info.getCmc());
                    }
                }else{
                    SetViewUtils.setVisible(cost_center_lly, false);
                }

                addVisitor.addView(visitorInfo_view);
            }

            // Host callbacks depend on the mode, so the host must be a TravelOrderEditActivity in
            // mode 0 and an AirportServiceOrderEditActivity in mode 2; mode 1 notifies no one.
            if(model == 0 ){
                refreshVisitorNumber() ;
                ((TravelOrderEditActivity)getActivity()).refreshTotalOrderPriceView();
                ((TravelOrderEditActivity)getActivity()).refreshContacts(contacts);
            }else if(2 == model){
                ((AirportServiceOrderEditActivity)getActivity()).refreshBottomPrice();
            }
        }

    }
    /**
     * 刷新出行人数量
     * */
    public void refreshVisitorNumber(){
        // For example, 2 adults and 1 child display "(2成人   1儿童)", and the same counts go to
        // chooseTravelNumberFragment on the host.
        SetViewUtils.setView(number_tv, "(" + adultNumber + "成人   " + childNumber + "儿童)");
        ((TravelOrderEditActivity)getActivity()).chooseTravelNumberFragment.refreshNumber(adultNumber, childNumber);
    }
    /**
     * 判断乘客信息是否完整
     * */
    public boolean checkInVisitorInfo(){
        // The checks run contact by contact in a fixed order: name, phone, certificate,
        // certificate number, code check, then sex. The first failure shows a toast and returns
        // false.
        String toast = "" ;
        Contact contact = null ;
        ZJDX zjdx = null ;
        String passengerType  = "" ;
        if(model == 0 ){
            passengerType = "旅客" ;
        }else if(1 == model){
            passengerType = "乘车人" ;
        }else if(2 == model){
            passengerType = "使用人" ;
        }
        // A null or empty list fails at once with the mode's label, for example "使用人信息不能为空".
        if(null == contacts || contacts.isEmpty()){
            ToastUtils.Toast_default(passengerType + "信息不能为空");
            return false ;
        }else{
            for (int i = 0; i < contacts.size(); i++) {
                contact = contacts.get(i);
                // CheckColumn.checkOrderEditName returns a non-blank message when the name fails,
                // and that message is appended to the toast.
                toast = CheckColumn.checkOrderEditName(contact.getName());
                if(StringUtils.isNotBlank(toast)){
                    // Car user messages leave out the position because that picker allows only one
                    // contact.
                    if(1 == model){
                        ToastUtils.Toast_default(passengerType +toast);
                    }else{
                        ToastUtils.Toast_default("第"+(i + 1)+"个"+passengerType+"的"+toast);
                    }
                    return false ;
                }
                if(!CheckColumn.checkPhone(contact.getPhone())){
                    if(1 == model){
                        ToastUtils.Toast_default(passengerType+"的手机号码格式有误！");
                    }else{
                        ToastUtils.Toast_default("第"+(i + 1)+"个"+passengerType+"的手机号码格式有误！");
                    }
                    return false ;
                }else{
                    // The car user mode checks only name and phone, so the certificate and sex
                    // checks are skipped.
                    if(1 == model){
                        continue;
                    }
                    if(2 == model){
                        zjdx = TravelLogic.getUseZJDX(contact) ;
                    }else{
                        zjdx = OrderLogic.getShowZjdx(contact.getZjjh()) ;
                    }
                    if(null == zjdx){
                        ToastUtils.Toast_default("第"+(i + 1)+"个旅客证件类型不能为空");
                        return false ;
                    }
                    if(StringUtils.isBlank(zjdx.getZjhm())){
                        ToastUtils.Toast_default("第"+(i + 1)+"个乘机人证件号码不能为空");
                        return false ;
                    }
                    // When the certificate type equals the code 1003401, the number must also pass
                    // CheckColumn.checkSFZ, whose non-blank message is shown after the contact's
                    // position.
                    if("1003401".equals(zjdx.getZjlx()) && StringUtils.isNotBlank(CheckColumn.checkSFZ(zjdx.getZjhm()))){
                        ToastUtils.Toast_default("第"+(i + 1)+"个旅客"+CheckColumn.checkSFZ(zjdx.getZjhm()));
                        return false ;
                    }
                    // Sex is required only in traveller mode; the service user mode stops after
                    // the certificate checks.
                    if(model == 0){
                        //作为旅游出行人，需要填写性别
                        if(StringUtils.isBlank(contact.getSex())){
                            ToastUtils.Toast_default("第"+(i + 1)+"个旅客性别不能为空");
                            return false ;
                        }
                    }
                }
            }
            // Reached only when every contact has passed every check for its mode.
            return true ;
        }
    }
}
