/*
 * Shows one hotel's room page: it fills a RoomListRequest from HotelCache, adds an image fragment
 * and a hotel info fragment, and adds a room data fragment unless the cached search type is 2, in
 * which case it shows two phone links instead. The first onResume sends an hqfxtp request and
 * swaps in the image URLs it returns. Results from the date picker and the guest count picker
 * update the request and the cache, then ask the data fragment to reload with the same request
 * object. initeReuqestData must run before the first refresh, because both refresh paths reuse the
 * fields it sets.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.ChildrenChooseAge;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.fragment.HotelInternationalRoomListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelRoomInternationalListHotelInofFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HqfxtpRequest;
import cn.fenritor.android.hotel.request.RoomListRequest;
import cn.fenritor.android.hotel.response.HqfxtpResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.ScrollViewForStretchingView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_room_list_layout)
public class HotelInternationalRoomListActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.hotel_room_list_topview)
    private TopView hotel_room_list_topview;
    /**
     * Request codes matched in onActivityResult; 100 carries two chosen dates and 700 carries a
     * new guest and room count model.
     */
    public final int JUMP_IN_DATE = 100;
    public final int JUMP_TO_HOTEL_COUNTCHOOSE =700;
    /**
     * One request object lives for the whole activity; later edits change only the fields they
     * touch, so values set in initeReuqestData (jdid, xyid, gngj, cllx, ygzj) carry into every
     * refresh.
     */
    public RoomListRequest request = new RoomListRequest(); 
    private AdvFragment advFragment;
    private HotelInternationalRoomListDataFragment dataFragment;
    private HotelCache chacheData = HotelCache.getInstance();
    int model;
    @ViewInject(R.id.hotel_room_list_scrollview)
    public ScrollViewForStretchingView scrollview;
    public HotelRoomInternationalListHotelInofFragment hotelInfoFragment = new HotelRoomInternationalListHotelInofFragment();
    @ViewInject(R.id.hotel_room_list_agreement_layout)
    private LinearLayout agreement_layout;
    @ViewInject(R.id.hotel_room_list_agreement_service_phone)
    private TextView service_phone;
    @ViewInject(R.id.hotel_room_list_agreement_hotel_phone)
    private TextView hotel_phone;
    /**
     * jdid and tpcc are filled in initeReuqestData, and only when a hotel is cached; onResume
     * sends this request once.
     */
    HqfxtpRequest hqfxtpRequest=new HqfxtpRequest();
    @Override
    public void initWidget() {
        model = getIntent().getIntExtra("MODLE", 1);
        hotel_room_list_topview.setTitle("");
        // Runs before the fragments are created, so request is already filled when the data
        // fragment is attached.
        initeReuqestData();
        ArrayList<String> imgList = new ArrayList<String>();
        // The first image comes from the cached hotel's jdzy when it is not blank; otherwise the
        // image fragment starts with an empty list until the onResume request returns.
        if(chacheData.getChooseHotelCache()!=null&&StringUtils.isNotBlank(chacheData.getChooseHotelCache().getJdzy()))
            imgList.add(chacheData.getChooseHotelCache().getJdzy());
        advFragment = new AdvFragment(4, imgList);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.hotel_room_list_image_layout, advFragment)
            .replace(R.id.hotel_room_list_info_layout, hotelInfoFragment);
        // Only this branch creates dataFragment, so in search type 2 it stays null and refreshData
        // does nothing.
        if(2==HotelCache.getInstance().getHotelSearchType()){
            SetViewUtils.setVisible(agreement_layout, true);
            hotel_phone.setOnClickListener(this);
            service_phone.setOnClickListener(this);
        }else{
            dataFragment = new HotelInternationalRoomListDataFragment();
            SetViewUtils.setVisible(agreement_layout, false);
            transaction.replace(R.id.hotel_room_list_data_layout, dataFragment);
        }
        // All replacements go into one transaction, committed once after the branch chooses
        // whether the data fragment is added.
        transaction.commit();
        scrollview.setTranslucentView(hotel_room_list_topview.getTopview_content_layout());
    }

    /**
     * Copies the cached check-in and check-out days and hotel ids into the request, sets gngj to
     * "0" for an international search (with guest counts) or "1" otherwise, and for B2G adds cllx
     * and the joined employee ids.
     */
    private void initeReuqestData() {
        request.setRzrq(chacheData.getCheckInDay());
        request.setLdrq(chacheData.getCheckOutDay());
        Hotel ht = chacheData.getChooseHotelCache();
        if(ht!=null){
            request.setJdid(ht.getJdid());
            // xyid is sent only when the hotel has a non-blank value, so a blank one leaves the
            // field unset.
            if(StringUtils.isNotBlank(ht.getXyid())){
                request.setXyid(ht.getXyid());
            }
            hqfxtpRequest.setJdid(ht.getJdid());
            hqfxtpRequest.setTpcc("1");
        }
        boolean isinternationa = HotelCache.getInstance().getCacheSearch().isinternationa();
        if(isinternationa){
            request.setGngj("0");
            setRzrCountModel();
        }else{
            request.setGngj("1");
        }
        if("B2G".equals(apptraveltype)){
            request.setCllx(CacheB2GData.getSearchType()+"");
            // Each id is written with a leading comma, and the first comma is cut off afterwards:
            // ids "a" and "b" build ",a,b" and send "a,b". If no contact has an id, ygzj is "". If
            // the contact list is null or empty, ygzj is not set at all.
            StringBuilder ygzjsb = new StringBuilder();
            if(CacheData.Contacts!=null&&!CacheData.Contacts.isEmpty()){
                for(int i=0;i<CacheData.Contacts.size();i++){
                    Contact item = CacheData.Contacts.get(i);
                    if(item!=null&&StringUtils.isNotBlank(item.getEmpId())){
                        ygzjsb.append(",");
                        ygzjsb.append(item.getEmpId());
                    }
                }
                request.setYgzj(ygzjsb.toString().length()>1?ygzjsb.toString().substring(1):"");
            }
        }
    }

    /**
     * Copies the cached guest model into request as decimal strings, so 2 adults, 1 child and 1
     * room give adult "2", child "1" and fjs "1". Nothing changes when the model is null. It runs
     * from initeReuqestData only for international searches, but onActivityResult calls it after
     * any count choice.
     */
    private void setRzrCountModel() {
        HotelChooseRzrCountModel rzrscountmodel = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
        if(rzrscountmodel!=null){
            int peoplechooseCount = rzrscountmodel.getPeoplechooseCount();
            int roomchooseCount = rzrscountmodel.getRoomchooseCount();
            int choosecount = rzrscountmodel.getChoosecount();
            ArrayList<ChildrenChooseAge> childrenChooseAges = rzrscountmodel.getChildrenChooseAges();
            request.setAdult(peoplechooseCount+"");
            request.setChild(choosecount+"");
            // age holds the non-empty child age values joined by ",", for example "5" and "12"
            // become "5,12". age is reset to "" when there are no children or no age list,
            // so stale ages never go out with a child count of zero.
            if(choosecount>0){
                if(childrenChooseAges!=null&&!childrenChooseAges.isEmpty()){
                    StringBuffer buffer = new StringBuffer();
                    for(int i=0;i<childrenChooseAges.size();i++){
                        ChildrenChooseAge childrenChooseAge = childrenChooseAges.get(i);
                        String value = childrenChooseAge.getValue();
                        if(!TextUtils.isEmpty(value)){
                            buffer.append(buffer.length() > 0 ? "," : "").append(value);
                        }
                    }
                    request.setAge(buffer.toString());
                }else{
                    request.setAge("");
                }
            }else{
                request.setAge("");
            }
            request.setFjs(roomchooseCount+"");
        }
    
    }

    /**
     * Reloads with the shared request; it does nothing when no data fragment was added (search
     * type 2).
     */
    public void refreshData(){
        if(dataFragment!=null)
            dataFragment.refreshData(request);
    }
    /**
     * Makes the image request go out only on the first onResume of this instance, not each time
     * the user comes back from the date or count picker.
     */
    boolean isFirst = true;
    @Override
    protected void onResume() {
        super.onResume();
        if(isFirst){
            isFirst = false;
            new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Hotel_hqfxtp(hqfxtpRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        HqfxtpResponse parseJson = PraseUtils.parseJson(json, HqfxtpResponse.class);
                        // The images change only when the response succeeds and formatUrl gives at
                        // least one URL; a failed response or HTTP failure keeps the current
                        // images.
                        if(parseJson.isSuccess()){
                            ArrayList<String> formatUrl = parseJson.formatUrl();
                            if(formatUrl!=null&&!formatUrl.isEmpty())
                                refreshAdv(formatUrl);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg,
                            ProgressDialog dialog) {

                    }
                });
        }
    }

    public void refreshAdv(ArrayList<String> imgUrls){
        advFragment.initImgView(4, imgUrls);
    }
    @Override
    protected void onActivityResult(int requestCode, int arg1, Intent data) {
        super.onActivityResult(requestCode, arg1, data);
        if(data!=null){
            if(JUMP_IN_DATE==requestCode){
                ArrayList<DayData> seriaData = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
                // Only a result with exactly two dates is used: the first becomes rzrq and the
                // second ldrq. Any other count is ignored.
                if(seriaData!=null&&seriaData.size()==2){
                    request.setRzrq(VeDate.dateToStr(seriaData.get(0).getDate()));
                    request.setLdrq(VeDate.dateToStr(seriaData.get(1).getDate()));
                    HotelCache.getInstance().setCheckInDay(request.getRzrq());
                    // The night count comes from VeDate.getTwoDay on the new ldrq and rzrq, parsed
                    // as an int, and the cache keeps it with the new check-in day so the info
                    // fragment can show them.
                    HotelCache.getInstance().setNightCount(Integer.parseInt(VeDate.getTwoDay(request.getLdrq(), request.getRzrq())));
                    refreshData();
                    hotelInfoFragment.refreshDate();
                }
            }else if(JUMP_TO_HOTEL_COUNTCHOOSE == requestCode){
                // The chosen model replaces the cached one first, because both
                // refreshChooseCountShow and setRzrCountModel read it from the cache rather than
                // from this local variable.
                HotelChooseRzrCountModel model =(HotelChooseRzrCountModel) data.getSerializableExtra("HotelChooseRzrCountModel");
                HotelCache.getInstance().getCacheSearch().setRzrscountmodel(model);
                hotelInfoFragment.refreshChooseCountShow();
                setRzrCountModel();
                refreshData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // These listeners are set only in search type 2, so these clicks come only from the phone
        // links. The hotel's jddh or the stored "PHONE" value goes to HotelLogic.callPhone.
        switch(v.getId()){
            case R.id.hotel_room_list_agreement_hotel_phone:
                HotelLogic.callPhone(this, chacheData.getChooseHotelCache().getJddh());
                break;
            case R.id.hotel_room_list_agreement_service_phone:
                HotelLogic.callPhone(this, SharedPreferencesUtils.get("PHONE"));
                break;
        }
    }
}
