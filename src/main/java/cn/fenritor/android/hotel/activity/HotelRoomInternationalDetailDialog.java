/*
 * Full-screen dialog activity for an international room: it shows the first chosen room of the
 * cached hotel and its first rate plan, and leads to HotelInternationalOrderEditActivity.
 * initWidget stretches the window, reads the cached hotel into hotelRoom and the image request,
 * installs an AdvFragment, fills the views, then wires the close area. The first onResume loads
 * room images once. Guarantee and cancel rules, plus three fixed-text rows, are inflated as
 * title/value rows into ydxzlineral, not placed in fixed layouts. The submit click follows the
 * same B2C login and B2G violation-notice branches as the domestic dialog, and the activity's own
 * onClick only finishes it when the close area is tapped.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HqfxtpRequest;
import cn.fenritor.android.hotel.response.HqfxtpResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the xUtils ContentView annotation, and the ViewInject fields below are
 * bound from that layout.
 */
@ContentView(R.layout.hotel_room_internationalinfo_dialog)
public class HotelRoomInternationalDetailDialog extends BaseActivity implements View.OnClickListener {

    /**
     * 酒店房型图片
     */
    ArrayList<String> urls = new ArrayList<String>();
    private AdvFragment imageFragment;
    /**
     * Filled by initJumpData, then serialized by refreshRoomImgs on the first onResume.
     */
    HqfxtpRequest hqfxtpRequest = new HqfxtpRequest();// 查询当前最新
    /**
     * Makes the image request run once, on the first onResume, and not on later resumes.
     */
    boolean isFirstFlag = true;
    /**
     * Null when the cache holds no hotel; in that case initShowValue fills nothing, adds no rows
     * and attaches no submit listener.
     */
    private HotelRoom hotelRoom;
    /**
     * Tapping this area closes the activity through onClick.
     */
    @ViewInject( R.id.hotel_room_internationalinfo_dialog_dismisslineral)
    LinearLayout dismisslineral;
    /**
     * Container that addChildydxzView fills with title/value rows.
     */
    @ViewInject(R.id.hotel_room_internationalinfo_dialog_ydxzlineral)
    LinearLayout ydxzlineral;
    @Override
    public void initWidget() {
        // -1 is MATCH_PARENT for both width and height, so the dialog-style window fills the
        // screen.
        getWindow().setLayout(-1, -1);
        // Must run before initShowValue, which depends on hotelRoom being set.
        initJumpData();
        imageFragment = new AdvFragment(5, urls);
        // Places the image fragment into hotel_room_info_image_layout, replacing any fragment
        // already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.hotel_room_info_image_layout, imageFragment).commit();
        initShowValue();
        // Only the close area uses this activity as its listener; submit gets its own anonymous
        // listener.
        dismisslineral.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstFlag) {
            isFirstFlag = false;
            refreshRoomImgs();
        }
    }

    /**
     * 获取跳转的值
     */
    private void initJumpData() {
        Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
        if (hotel != null) {
            Hotel selectedHotel =  hotel;
            hqfxtpRequest.setJdid(selectedHotel.getJdid());
            // Only the first selected room is read; a null room leaves the request with just the
            // hotel id.
            hotelRoom  = selectedHotel.getChooseRms().get(0);
            if (hotelRoom != null) {
                hqfxtpRequest.setFxid(hotelRoom.getFxid());
                hqfxtpRequest.setTplx("1");
                hqfxtpRequest.setTpcc("2");
            }

        }
    }

    /**
     * 主动请求刷新页面酒店的房型图片
     */
    private void refreshRoomImgs() {
        ProgressDialog pd = new ProgressDialog(this,false);
        // The endpoint depends on the app travel type, and the body is the request's XML form.
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Hotel_hqfxtp(hqfxtpRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // The response is parsed from JSON even though the request was sent as XML.
                HqfxtpResponse hqfxtpResponse = PraseUtils.parseJson(result, HqfxtpResponse.class);
                if (hqfxtpResponse.isSuccess()) {
                    if(imageFragment != null){
                        ArrayList<String> urls = hqfxtpResponse.formatUrl();
                        // 填充
                        if (urls.isEmpty()) {
                            imageFragment.initDefaultImgResView(R.mipmap.nopage);
                        } else {
                            imageFragment.initImgView(5, urls);
                        }
                    }
                }
                return null;
            }

            // Failures are ignored, so the fragment keeps its initial content.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
            }
        });

    }
    /**
     * 初始化房型数据
     */
    private void initShowValue(){

        final TextView submit = (TextView)findViewById(R.id.hotel_room_info_room_submit);
        if(hotelRoom != null){
            // Clears earlier rows so the container holds only the rows added in this pass.
            ydxzlineral.removeAllViews();
            //面积
            if(StringUtils.isNotBlank(hotelRoom.getMj())) {
                SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_area), hotelRoom.getMj());
            }
            //床型
            StringBuilder sb_bead = new StringBuilder();
            if(StringUtils.isNotBlank(hotelRoom.getCxms())) {
                sb_bead.append(hotelRoom.getCxms());
            }
            // The bed view shows the room's cx value.
            SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_bed), hotelRoom.getCx());

            SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_broadband), hotelRoom.getNet());

            SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_floor), hotelRoom.getLc());

            //价格计划
            final ArrayList<RoomRatePlan> rps = hotelRoom.getChoosedRp();
            if(rps != null && !rps.isEmpty()){
                final RoomRatePlan roomRatePlan = rps.get(0);
                // Per the inline comment, srft "2" means the room is full, and the submit button
                // is hidden.
                SetViewUtils.setVisible(submit, !"2".equals(roomRatePlan.getSrft()));//是否是满房
                SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_room_type), HotelLogic.getHotelPayType(roomRatePlan.getZflx()));
                // Unlike the domestic dialog, the price is shown without a currency prefix.
                SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_room_price), FormatUtils.formatPrice(roomRatePlan.getSrxsj()));
                SetViewUtils.setView((TextView)findViewById(R.id.hotel_room_info_name), roomRatePlan.getJhmc());
                if(StringUtils.isNotBlank(roomRatePlan.getDbgzms())) {
                    // fromHtml followed by toString drops the markup and keeps plain text, because
                    // the row sets a String.
                    String   toString = Html.fromHtml(roomRatePlan.getDbgzms()).toString();
                    // Rows appear in call order: guarantee, then cancel if present, then the three
                    // fixed rows.
                    addChildydxzView("担保规则",toString);
                }
                if(StringUtils.isNotBlank(roomRatePlan.getQxgz())) {
                    String   toString = Html.fromHtml(roomRatePlan.getQxgz()).toString();
                    addChildydxzView("取消规则",toString);
                }
                // These three rows are added for every rate plan with the fixed text shown,
                // whatever the plan contains.
                addChildydxzView("限时特惠","显示特惠");
                addChildydxzView("早餐说明","早餐说明");
                addChildydxzView("价格计划说明","价格计划 说明");
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a travel type other than B2C or B2G, a tap does nothing.
                        if ("B2C".equals(VeApplication.getAppTravelType())) {
                            if (CacheLoginMemberInfo.isLogin()) {
                                // A logged-in member whose zt is "0" goes through showLoginDialog
                                // instead of straight to the international order editor.
                                if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
                                    MemberLoginLogic.showLoginDialog(HotelRoomInternationalDetailDialog.this, HotelInternationalOrderEditActivity.class, HotelSearchAcitivity.class,HotelInternationalOrderEditActivity.class);
                                }else{
                                    startActivity(new Intent(HotelRoomInternationalDetailDialog.this, HotelInternationalOrderEditActivity.class));
                                }
                            } else {
                                // Opens the login screen with type 1 and the screens to continue
                                // to after login for B2C and B2G.
                                Intent intent = new Intent(HotelRoomInternationalDetailDialog.this,
                                        VeApplication.getInitLoginClass());
                                intent.putExtra("type", 1);
                                intent.putExtra("B2C_JUMP", HotelInternationalOrderEditActivity.class);
                                intent.putExtra("B2G_JUMP", HotelSearchAcitivity.class);
                                startActivity(intent);
                            }
                        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
                            // A violating plan shows its wbms text under a title; only confirm
                            // continues to the order editor.
                            if(roomRatePlan.booleanIsWeibei()){
                                List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
                                FlightDialogNoticeInfo dialogNoticeInfo  = new FlightDialogNoticeInfo();
                                dialogNoticeInfo.setTitle("违背事项:");
                                dialogNoticeInfo.setContent(roomRatePlan.getWbms());
                                noticeinfolist.add(dialogNoticeInfo);
                                FlightCommonLogic.showCabinlistNoticeInfoDialog(HotelRoomInternationalDetailDialog.this, noticeinfolist, new FlightNoticeDialogInterface() {

                                    @Override
                                    public void confirm() {
                                        startActivity(new Intent(HotelRoomInternationalDetailDialog.this, HotelInternationalOrderEditActivity.class));

                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }else{
                                startActivity(new Intent(HotelRoomInternationalDetailDialog.this, HotelInternationalOrderEditActivity.class));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 添加一行标题和内容
     * @param title
     * @param value
     */
    private void addChildydxzView  (String title, String value){
        // Inflating with a null parent means the item root's layout_ attributes are ignored, so
        // addView gives it the LinearLayout default parameters.
        View inflate = LayoutInflater.from(this).inflate(R.layout.hotel_room_internationalinfo_dialog_ydxz_item, null);
        TextView  ydxz_item_title= (TextView) inflate.findViewById(R.id.hotel_room_internationalinfo_dialog_ydxz_item_title);
        TextView  ydxz_item_value= (TextView) inflate.findViewById(R.id.hotel_room_internationalinfo_dialog_ydxz_item_value);
        SetViewUtils.setView(ydxz_item_title, title);
        SetViewUtils.setView(ydxz_item_value, value);
        // Each call appends one row to the end of ydxzlineral.
        ydxzlineral.addView(inflate);
    }

    @Override
    public void onClick(View v) {
        // Only the close area is handled here; any other id falls through with no effect.
        switch (v.getId()){
            case R.id.hotel_room_internationalinfo_dialog_dismisslineral://关闭弹窗
                finish();
                   break;
        }

    }
}
