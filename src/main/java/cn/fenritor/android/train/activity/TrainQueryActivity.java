/*
 * Runs the train-ticket search screen: it assembles a form from fragments for departure and
 * arrival city, date, a travel-standard panel shown only in "B2G" mode, a submit button and a
 * bottom section. A previous query can be restored from the intent extra "TrainCacheTravelInfo".
 * initWidget runs initData before initBindFragment, because the fragments' arguments and the B2G
 * panel depend on values initData sets. A typed search, a voice result or a tapped history entry
 * fills the form; the typed and voice paths go through requestQuery, which checks the date and
 * cities, saves them and opens TrainListActivity. In "B2G" mode, TravelXckzInfo limits on dates
 * and destinations reach the city and date fragments through controlDateAndPlace.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveCityFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.voice.VoiceDialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.train.adapter.b2gadapter.TrainHistoryCityAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainCacheTravelInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainQueryData;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.android.train.fragment.b2gfragment.SubmitButFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainQueryBottomFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.TrainOrdCityInterface;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**火车票主页
 */
@ContentView(R.layout.act_tarin_query)
public class TrainQueryActivity extends BaseActivity implements TrainOrdCityInterface {
    private static final String TAG                  = "TrainQueryActivity";
    /**
     * Created in initBindFragment, so it is null until initWidget runs; the history click handler,
     * voice input, requestQuery and controlDateAndPlace all read or write the chosen cities
     * through it.
     */
    public StartorArriveCityFragment   sacf;         //出发到达地
    /**
     * Supplies the departure date in subexecute and receives the date limits computed in
     * controlDateAndPlace.
     */
    public StartorArriveDayFragment    sadf;        //出发日期
    public SubmitButFragment submitButFragment;     //提交按钮
    @ViewInject(R.id.cxtopView)
    TopView          cxtopView;
    @ViewInject(R.id.dynamicadd_viptravel_lines)
    LinearLayout     viptravel_lines;
    @ViewInject(R.id.lltoCityfoCity)
    LinearLayout lltoCityfoCity;
    @ViewInject(R.id.llDate)
    LinearLayout llDate;
    @ViewInject(R.id.llchalvbiaozhun)
    LinearLayout llchalvbiaozhun;
    @ViewInject(R.id.rl_sub)
    RelativeLayout rl_sub;
    @ViewInject(R.id.l_buttom_view)
    LinearLayout l_buttom_view;
    /**
     * Created with the activity and placed into l_buttom_view by initBindFragment's transaction.
     */
    TrainQueryBottomFragment trainQueryBottomFragment = new TrainQueryBottomFragment();
    @ViewInject(R.id.train_advertisement_layout)
    LinearLayout     advertisement_layout;
    AdvFragment advFragment;
    /**
     * Set to true only in initData when apptraveltype is "B2G"; initBindFragment attaches
     * vipTravelFragment only when it is true, so initData must run first.
     */
    private boolean isshow  = false;
    @ViewInject(R.id.train_history_city_layout)
    LinearLayout     train_historycity_layout;      //历史记录
    @ViewInject(R.id.train_historycity_list)
    HorizontalListView     train_historycity_list; //历史记录列表

    /**
     * Filled by readcacheDate on every onResume, not when it is attached to the list.
     */
    private TrainHistoryCityAdapter           cityAdapter = new TrainHistoryCityAdapter(this);
    /**
     * The click handler indexes this list by row position, so it must stay the same list last
     * given to cityAdapter; readcacheDate replaces it on each resume.
     */
    ArrayList<TrainSearchHistory> hist;

    /**
     * Assigned in checkSearchTicketRequest from the city fragment's current choice, not kept in
     * sync otherwise.
     */
    private CityContent foCityContent;                      //出发地
    private CityContent toCityContent;                      //目的地
    //差旅参数
    public  VipTravelFragment vipTravelFragment;
    /**
     * Taken from the intent's TrainCacheTravelInfo; passed to vipTravelFragment as
     * "jumptravelinfo" and, in B2G mode, read by the delayed setup in initWidget.
     */
    RentCarTravelInfo travelInfo;
    /**
     * Cached query that supplies default start and arrival cities, the chosen person and, through
     * refreshView, the shared start date.
     */
    TrainQueryData trainQueryData;
    /**
     * One callback object shared by vipTravelFragment, sacf and sadf, so any of them can trigger
     * these actions on this screen.
     */
    CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {
        @Override
        public void againGetTravelStandPrice() {
            // Asks the travel fragment to fetch the travel standards again.
            vipTravelFragment.getQueryTravelStandardsData();

        }

        @Override
        public void refreshTravelType(int type) {

        }

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {
            // Outside "B2G" mode the new info is ignored; inside it, the fragment keeps the info
            // and the same object is then used, and possibly changed, by controlDateAndPlace.
            if ("B2G".equals(apptraveltype)) {
                vipTravelFragment.setTravelXckzInfo(xckzInfo);
                controlDateAndPlace(xckzInfo);
            }
        }
    };
    private String startData;
    private String endData;
    boolean isFirst = true;

    @Override
    public void initWidget() {
        // Order matters: initData fills travelInfo, trainQueryData and isshow, which
        // initBindFragment reads when it builds the fragments' arguments.
        initData();
        initBindFragment();
        refreshHistoryView();
        refreshView();

        if ("B2G".equals(VeApplication.getAppTravelType()) && travelInfo != null) {
            // commit() in initBindFragment only schedules the transaction, so this work is posted
            // 500 ms later instead of running at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A cllx of 1 sets the travel flag true and any other number sets it false;
                    // parseInt throws if cllx is not a number.
                    if (1 == Integer.parseInt(travelInfo.getCllx())) {
                        vipTravelFragment.setTravel(true);
                    } else {
                        vipTravelFragment.setTravel(false);
                    }
                    vipTravelFragment.setTravelitemsText(travelInfo.getClsx());
                }
            }, 500);
        }
        // Defaults to true, so the coupon dialog data is requested unless the caller passes false.
        boolean isShowCouponsDialog = getIntent().getBooleanExtra("isShowCouponsDialog", true);
        if (isShowCouponsDialog) {
            // 处理优惠券
            CommonlyLogic.getCouponseDialogDatas(this, false, false, "", "0600", "2", null);
        }

    }

    private void refreshView() {
        // With no cached query, CacheData.startdate keeps whatever value it already held.
        if (trainQueryData != null) {
            //给查询页设置默认值
            CacheData.startdate = trainQueryData.getCfrq();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history on each resume so the list reflects searches stored while another screen
        // was on top.
        readcacheDate();
    }

    private void initData() {
        // 设置标题
        cxtopView.setTitle(getResources().getString(R.string.trianquery));
        // "B2G" shows the travel-standard area and enables isshow; any other type hides it.
        if(apptraveltype.equals("B2G")) {
            viptravel_lines.setVisibility(View.VISIBLE);
            isshow=true;
        }else {
            viptravel_lines.setVisibility(View.GONE);
        }
        cxtopView.setRightButtonBg(R.mipmap.auvgo_icon_phone_blue);
        cxtopView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Dials the number stored in shared preferences under PropertiesUtil.PHONE.
                AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), TrainQueryActivity.this);
            }
        });

        // The extra may be absent; then trainQueryData and travelInfo stay null and the fragments
        // start without defaults.
        TrainCacheTravelInfo cacheTravelInfo = (TrainCacheTravelInfo)getIntent().getSerializableExtra("TrainCacheTravelInfo");
        if(cacheTravelInfo != null){
            trainQueryData = cacheTravelInfo.getTrainQueryData();
            travelInfo = cacheTravelInfo.getTravelInfo();
        }
    }

    private void initBindFragment() {
        //初始化差旅
        vipTravelFragment = new VipTravelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 3);
        // travelInfo may be null here; the person is added only when a cached query exists.
        bundle.putSerializable("jumptravelinfo", travelInfo);
        if(trainQueryData != null){
            bundle.putSerializable("Contact",trainQueryData.getChoosePerson());
        }
        vipTravelFragment.setArguments(bundle);
        vipTravelFragment.setFragmentinterface(fragmentinterface);
        //出发地、到达地碎片
        sacf = new StartorArriveCityFragment(1,fragmentinterface);
        //出发日期碎片
        sadf = new StartorArriveDayFragment(1,fragmentinterface);
        //传bundle给fragment
        Bundle startbundle = new Bundle();
        // One bundle holding either city key, or neither, is shared by both sacf and sadf.
        if(trainQueryData != null && trainQueryData.getStartCity() != null){
            startbundle.putSerializable("choosestartcitycontent", trainQueryData.getStartCity());
        }
        if(trainQueryData != null && trainQueryData.getEndCity()!= null){
            startbundle.putSerializable("choosearrivecitycontent", trainQueryData.getEndCity());
        }
        sacf.setArguments(startbundle);
        sadf.setArguments(startbundle);
        //查询按钮碎片
        submitButFragment= new SubmitButFragment();
        FragmentManager fragment = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragment.beginTransaction();
        // For each fragment not yet added, any views already in its container are removed before
        // replace, and all replacements go into one transaction committed once below.
        if (!sacf.isAdded()) {
            if(lltoCityfoCity.getChildCount()>0){
                lltoCityfoCity.removeAllViews();
            }
            beginTransaction.replace(R.id.lltoCityfoCity, sacf);
        }
        // The travel fragment is attached only in B2G mode, although it is always created above.
        if (!vipTravelFragment.isAdded()&&isshow) {
            if(llchalvbiaozhun.getChildCount()>0){
                llchalvbiaozhun.removeAllViews();
            }
            beginTransaction.replace(R.id.llchalvbiaozhun, vipTravelFragment);
        }
        if (!sadf.isAdded()) {
            if(llDate.getChildCount()>0){
                llDate.removeAllViews();
            }
            beginTransaction.replace(R.id.llDate, sadf);
        }

        if(!submitButFragment.isAdded()){
            if(rl_sub.getChildCount()>0){
                rl_sub.removeAllViews();
            }
            beginTransaction.replace(R.id.rl_sub,submitButFragment);
        }
        if(!trainQueryBottomFragment.isAdded()){
            if(l_buttom_view.getChildCount()>0){
                l_buttom_view.removeAllViews();
            }
            beginTransaction.replace(R.id.l_buttom_view,trainQueryBottomFragment);
        }
        beginTransaction.commit();

        //设置最大可选日期
        sadf.setMaxDate(VeDate.getNextDay(VeDate.getStringDateShort(), TrainLogic.getYdrq()));
    }
    /**
     * 刷新历史记录
     */
    private void refreshHistoryView() {
        // The adapter is empty until readcacheDate fills it in onResume.
        train_historycity_list.setAdapter(cityAdapter);
        //历史城市列表点击事件
        train_historycity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds new start and arrival CityContent objects from the entry's codes and
                // names instead of reusing a stored object.
                TrainSearchHistory historyCity = hist.get(position);
                CityContent startCityContent = new CityContent();
                startCityContent.setCityCode(historyCity.getCityCode());
                startCityContent.setCityName(historyCity.getCityName());
                sacf.setStartCity(startCityContent);
                CityContent ddCityContent = new CityContent();
                ddCityContent.setCityCode(historyCity.getDdCityCode());
                ddCityContent.setCityName(historyCity.getDdCityName());
                sacf.setArriveCity(ddCityContent);
                // In B2G mode with travel type 1, the travel fragment's current xckz limits are
                // applied again to the city and date fragments after the new cities are set.
                if ("B2G".equals(apptraveltype)&&1 == vipTravelFragment.getTravelType()) {
                    controlDateAndPlace(vipTravelFragment.getXckzInfo());

                }
            }
        });
    }

    /**
     * 读历史缓存数据
     */
    private void readcacheDate() {
        // When the result is null or empty the layout is hidden, and the adapter keeps its
        // previous rows.
        hist = TrainBookLogic.getSearchHistoryData(1);
        if (null != hist && !hist.isEmpty()) {
            cityAdapter.refresh(hist);
            SetViewUtils.setVisible(train_historycity_layout,true);
        } else {
            SetViewUtils.setVisible(train_historycity_layout,false);
        }
    }
    /**
     * 语音
     */
    public void vicoexecute(){
        // Only the first VoiceData of a result is used; a null response or an empty list does
        // nothing and shows no message.
        new VoiceDialog(this, 3, new VoiceDialog.VoiceResultListener<VoiceResult>() {
            @Override
            public void onSuccess(VoiceResult response) {
                if (response != null) {
                    List<VoiceData> voiceDatas = response.getVoiceDatas();
                    if (voiceDatas != null && voiceDatas.size() > 0) {
                        VoiceData voiceData = voiceDatas.get(0);
                        final String depName = voiceData.getDepName();
                        final String depCode = voiceData.getDepCode();
                        final String arrName = voiceData.getArrName();
                        final String arrCode = voiceData.getArrCode();
                        final String date = voiceData.getDate();

                        CityContent depcityContent = new CityContent();
                        depcityContent.setCityName(depName);
                        depcityContent.setCityCode(depCode);
                        CityContent arriveContent = new CityContent();
                        arriveContent.setCityName(arrName);
                        arriveContent.setCityCode(arrCode);
                        // A voice result is queried only when all five fields are non-empty; its
                        // cities and date are put on the form first, which the query checks and saves.
                        if(!TextUtils.isEmpty(depName)&&!TextUtils.isEmpty(depCode)&& !TextUtils.isEmpty(arrName)&& !TextUtils.isEmpty(arrCode)&& !TextUtils.isEmpty(date)){
                            sacf.setStartCity(depcityContent);
                            sacf.setArriveCity(arriveContent);
                            sadf.setstartdate(date);
                            requestQuery(date, depCode, arrCode);
                        }else {
                            ToastUtils.Toast_default("语音信息有误,请重新输入!");
                        }


                    }
                }
            }
        }).showVoiceDialog();
    }

    /**
     * Returns silently when either city is unset; otherwise the date comes from the date fragment.
     */
    public void subexecute(){

        if(sacf.getDepartCityContent()==null||sacf.getArriveCityContent()==null){
            return;
        }

        requestQuery(sadf.getStartData(),sacf.getDepartCityContent().getCityCode(),sacf.getArriveCityContent().getCityCode());
    }
    /**
     * Precondition: both cities are set and the departure one has a non-null code, which
     * subexecute checks and the voice path ensures before calling requestQuery.
     */
    public boolean checkSearchTicketRequest() {
        foCityContent = sacf.getDepartCityContent();
        toCityContent = sacf.getArriveCityContent();
        // Equal codes show a toast and block the search.
        if (foCityContent.getCityCode().equals(toCityContent.getCityCode())) {
            ToastUtils.Toast_default(TrainQueryActivity.this, R.string.foCityAndToCityisUnOnly);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the date, then the cities, saves them, and in B2G business travel also requires
     * complete travel info before the list screen opens.
     */
    public void requestQuery(String data, String foCity, String toCity) {
        Date nowdate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String today = sdf.format(nowdate);
        try {
            // A date string for today parses to midnight, which is before now, so the equality
            // test keeps today allowed; an earlier day fails both tests and is rejected.
            Date dataDate = sdf.parse(data);  // 注：data为字符串
            boolean flag = dataDate.before(nowdate);
            if(flag && !today.equals(data)) {
                ToastUtils.Toast_default(this, R.string.Date_can_not_be_less_than_today);
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (checkSearchTicketRequest()) {
             if("B2G".equals(apptraveltype)){
                 // The travel type is cached before the completeness check, so it is stored even
                 // when the query is later blocked.
                 SharedPreferencesUtils.put("CACHETRAININFO",vipTravelFragment.getTravelType());
            }
            // Cities and date are saved before the completeness check, so they are kept even when
            // the list screen does not open.
            sacf.saveCityData();
            // 最近一次储存的日期
            CacheData.startdate=data;
              //只有公务出差时才需校验差旅信息是否完整
            if(!"B2G".equals(apptraveltype) || 1!=vipTravelFragment.getTravelType() || vipTravelFragment.booleanTravelInfoIsComplete()) {
                TrainQueryRequst request=new TrainQueryRequst();
                request.setCfzd(foCity);
                request.setDdzd(toCity);
                request.setCcrq(data);
                if("B2G".equals(apptraveltype)){
                    // cllx comes from CacheB2GData.getSearchType(), while traveller ids are added
                    // only when the searchType field equals 1.
                    request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
                    if(CacheB2GData.searchType==1){
                        List<Contact>  contactArrayList=vipTravelFragment.getContact();
                        StringBuilder builder=new StringBuilder();
                        if((contactArrayList!=null&&!contactArrayList.isEmpty())){
                            // Blank employee ids are skipped; for ids A, blank and B the builder
                            // holds "A,B,".
                            for (int i = 0; i < contactArrayList.size(); i++) {
                                if(StringUtils.isNotBlank(contactArrayList.get(i).getEmpId())){
                                    builder.append(contactArrayList.get(i).getEmpId()+",");
                                }
                            }
                        }

                        if(StringUtils.isNotBlank(builder.toString())&& builder.toString().length() > 0){
                            // Drops the trailing comma, giving "A,B"; with no non-blank id, cxryid
                            // stays unset.
                            request.setCxryid(builder.toString().substring(0,builder.length() - 1));
                        }
                    }
                }
                // Stores the current minimum and maximum choosable days in the shared
                // CacheTrainB2GData instance before leaving.
                CacheTrainB2GData.getInstance().setMinChooseDay(TrainBookLogic.getCanChooseMinDate());
                CacheTrainB2GData.getInstance().setMaxChooseDay(TrainBookLogic.getCanChooseMaxDate());
                request.setCxlx("0");
                Intent in = new Intent(this, TrainListActivity.class);
                in.putExtra("TrainQueryRequst", request);
                startActivity(in);
            }

        }
    }

    private void initAdvData() {
        VisaAdvitiseRequest advrequest = new VisaAdvitiseRequest();
        if (apptraveltype.equals("B2C")) {
            advrequest.setGgwbh("ASMS-0600-C-AZ-1");
        } else if (apptraveltype.equals("B2G")) {
            advrequest.setGgwbh("ASMS-0600-G-AZ-1");
        }
        advrequest.setCfcs(foCityContent.getCityCode());
        advrequest.setDdcs(toCityContent.getCityCode());
        advrequest.setCfrq(startData);
        cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(this, advrequest, new AdvitiseResult() {

            @Override
            public void getAdvResult(List<VisaAdavitiseinfos> ggjh) {
                if (ggjh != null && !ggjh.isEmpty()) {
                    advFragment.initImgView(1,TravelLogic.getAdvUrls(ggjh));
                }
            }
        });
    }

    /**
     * 目的地、出发时间控制
     * @param xckzInfo
     */
    private void controlDateAndPlace(TravelXckzInfo xckzInfo){
        // A null info clears the limits on both the date and the city fragment.
        if(xckzInfo != null){

            /****************出发日期***********************/
            boolean kzrq = xckzInfo.isKzrq();
            if(kzrq){
                // start compares rqs with the minimum choosable date and arrive compares rqz with
                // the maximum; parseInt throws if getTwoDay returns a non-number.
                int start = Integer.parseInt(VeDate.getTwoDay(xckzInfo.getRqs(), TrainBookLogic.getCanChooseMinDate()));
                int arrive = Integer.parseInt(VeDate.getTwoDay(xckzInfo.getRqz(), TrainBookLogic.getCanChooseMaxDate()));

                // Example: start -2, rqz against the minimum 5 and arrive -3 take this branch, so
                // rqs becomes the minimum choosable date.
                if (start < 0 && Integer.parseInt(VeDate.getTwoDay(xckzInfo.getRqz(), TrainBookLogic.getCanChooseMinDate())) > 0 && arrive < 0) {
                    xckzInfo.setRqs(TrainBookLogic.getCanChooseMinDate());
                    sadf.setTravelXckzInfo(xckzInfo);

                } else if (start >= 0 && arrive < 0) {
                    sadf.setTravelXckzInfo(xckzInfo);
                } else if (start >= 0 && Integer.parseInt(VeDate.getTwoDay(xckzInfo.getRqs(), TrainBookLogic.getCanChooseMaxDate())) < 0 && arrive > 0) {
                    xckzInfo.setRqz(TrainBookLogic.getCanChooseMaxDate());
                    sadf.setTravelXckzInfo(xckzInfo);
                } else {
                    // Any other combination drops the date limits and clears kzrq on the shared
                    // info object, which later callers then see as having no date control.
                    sadf.setTravelXckzInfo(null);
                    xckzInfo.setKzrq(false);
                }
            }else{
                sadf.setTravelXckzInfo(null);
            }
            /*******************目的地********************/
            boolean kzdz = xckzInfo.isKzdz();
            // When kzdz is set, destination limits go to the city fragment; otherwise they are
            // cleared.
            if(kzdz){
                sacf.setTravelXckzInfo(xckzInfo);
            }else{
                sacf.setTravelXckzInfo(null);
            }
        }else{
            sadf.setTravelXckzInfo(null);
            sacf.setTravelXckzInfo(null);
        }
    }


    @Override
    public void action(TrainQueryRequst ben) {
        // A history row is saved only when both codes are non-blank and both are found by
        // getTrainCity; otherwise nothing is stored.
        CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
        TrainSearchHistory history = new TrainSearchHistory();
        if (StringUtils.isNotBlank(ben.getCfzd()) && StringUtils.isNotBlank(ben.getDdzd())) {
            history.setCityCode(ben.getCfzd());
            if (cityCompose.getTrainCity(ben.getCfzd()) != null) {
                history.setCityName(cityCompose.getTrainCity(ben.getCfzd()).getTrainName());
                history.setDdCityCode(ben.getDdzd());
                if (cityCompose.getTrainCity(ben.getDdzd()) != null) {
                    history.setDdCityName(cityCompose.getTrainCity(ben.getDdzd()).getTrainName());
                    // createDate is the current time in milliseconds as a string, and startTime is
                    // the request's ccrq.
                    history.setCreateDate(String.valueOf(System.currentTimeMillis()));
                    history.setStartTime(ben.getCcrq());
                    VeDbUtils.saveTrainCityHistory(history);
                }

            }
        }
    }
}
