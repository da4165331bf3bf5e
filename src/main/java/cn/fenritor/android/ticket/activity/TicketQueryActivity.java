/*
 * Hosts the ticket query screen and keeps one current city in step across the activity,
 * TicketDataCache and four embedded fragments. initWidget resolves the city from the cache or the
 * saved hotel city history. It then attaches the search control, advertisement, theme menu and hot
 * recommendation fragments in a single transaction, sets the title, asks the server for the
 * nearest place and may request the coupon dialog. The first onResume loads advertisement images
 * and hot scenic data. A city change arrives either from the location prompt or from a city list
 * result, and both paths go through refreshView, which writes the field and the cache and then
 * reloads the title and the fragments.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.ticket.fragment.SearchControlFragment;
import cn.fenritor.android.ticket.fragment.TicketHotRecommendFragment;
import cn.fenritor.android.ticket.fragment.TicketMenuFragment;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_ticket_query)
public class TicketQueryActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.topview_ticket_query)
    TopView topview_ticket_query;
    // 当前定位城市
    public CityContent currentCity;
    /**
     * Created on the first showPopwindow call and reused by later calls.
     */
    PopupWindow popupWindow;

    @ViewInject(R.id.ll_query_control)
    LinearLayout ll_query_control;
    @ViewInject(R.id.ll_adv)
    LinearLayout ll_adv;
    @ViewInject(R.id.ll_theme)
    LinearLayout ll_theme;
    @ViewInject(R.id.ll_hot)
    LinearLayout ll_hot;

    /**
     * Kept after the transaction commits so that initData and refreshView can tell each fragment
     * to reload.
     */
    private SearchControlFragment searchControlFragment;
    private AdvFragment advFragment;
    private TicketHotRecommendFragment ticketHotRecommendFragment;
    private TicketMenuFragment ticketMenuFragment;

    @Override
    public void initWidget() {
        // initCurrentCity runs first because refreshTitle and the location callback both read
        // currentCity.
        initCurrentCity();
        initBindFragment();
        refreshTitle();
        getNearPlace();
        // The extra defaults to true, so the coupon dialog request is skipped only when the caller
        // passes false.
        boolean isShowCouponsDialog = getIntent().getBooleanExtra("isShowCouponsDialog", true);
        if (isShowCouponsDialog) CommonlyLogic.getCouponseDialogDatas(this, false, false, "", "0800", "2", null);
    }

    private void initBindFragment() {
        // All four fragments go into this one transaction. Each container is emptied first if it
        // already has child views, so the fragment becomes its only content.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 机票控制部分
        searchControlFragment = new SearchControlFragment(TicketSearchActivity.class, 1);
        if (!searchControlFragment.isAdded()) {
            if (ll_query_control.getChildCount() > 0) ll_query_control.removeAllViews();
            ft.replace(R.id.ll_query_control, searchControlFragment);
        }
        // 广告部分
        ArrayList<String> strings = new ArrayList<String>();
        strings.add("http://cyjctrip.qiniudn.com/156508/1408424997030p18vmans4i1rov1j78caktbkbiu2.jpg");
        strings.add("http://hd.shm.com.cn/upload/hd/103/20119172041531.jpg");
        strings.add("http://i2.f.itc.cn/upload/chengde/38085/a_380845121.jpg");
        strings.add("http://img5.iqilu.com/c/u/2013/0711/1373518891425.jpg");
        advFragment = new AdvFragment(1, strings);
        if (!advFragment.isAdded()) {
            if (ll_adv.getChildCount() > 0) ll_adv.removeAllViews();
            ft.replace(R.id.ll_adv, advFragment);
        }
        // 主题产品
        ticketMenuFragment = new TicketMenuFragment();
        if (!ticketMenuFragment.isAdded()) {
            if (ll_theme.getChildCount() > 0) ll_theme.removeAllViews();
            ft.replace(R.id.ll_theme, ticketMenuFragment);
        }

        // 热门景区推荐
        ticketHotRecommendFragment = new TicketHotRecommendFragment();
        if (!ticketHotRecommendFragment.isAdded()) {
            if (ll_hot.getChildCount() > 0) ll_hot.removeAllViews();
            ft.replace(R.id.ll_hot, ticketHotRecommendFragment);
        }

        // commit schedules the transaction rather than running it at once, so the fragments may
        // not be attached yet when initWidget goes on.
        ft.commit();
    }

    /**
     * Guards onResume so that initData runs on the first resume only, not each time the user comes
     * back to this screen.
     */
    boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            initData();
        }
    }

    private void initData() {
        VisaAdvitiseRequest advrequest = new VisaAdvitiseRequest();
        // The ad slot code depends on apptraveltype. For any value other than B2C or B2G it is
        // left unset.
        if (apptraveltype.equals("B2C"))
            advrequest.setGgwbh("ASMS-0800-C-AZ-1");
        else if (apptraveltype.equals("B2G"))
            advrequest.setGgwbh("ASMS-0800-G-AZ-1");
        cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(this, advrequest, new AdvitiseResult() {
            @Override
            public void getAdvResult(final List<VisaAdavitiseinfos> ggjh) {
                // A null or empty list leaves the initial images in place.
                if (ggjh != null && !ggjh.isEmpty()) {

                    advFragment.initImgView(1, TravelLogic.getAdvUrls(ggjh));
                    // 设置广告条目的点击事件
                    advFragment.setOnItemClicker(new AdvFragment.OnItemClicker() {
                        @Override
                        public void onItemClick(int position) {
                            // The click position indexes ggjh directly, which relies on positions
                            // matching the list given to initImgView. Entries with a blank link
                            // address do nothing when clicked.
                            if (StringUtils.isNotBlank(ggjh.get(position).getTpljdz())) {
                                Intent intent = new Intent(TicketQueryActivity.this, TravelH5QuerySearchActivity.class);
                                intent.putExtra("MODEL", 4);// 浏览页面广告条目模式，
                                intent.putExtra("URL", ggjh.get(position).getTpljdz());
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });
        // 热门景区推荐
        ticketHotRecommendFragment.HotScenicRequest();
    }

    /**
     * 初始化当前城市
     */
    private void initCurrentCity() {
        currentCity = TicketDataCache.getInstance().currentCity;
        // The cached city is kept unless it is null or both its code and its name are blank.
        if (currentCity == null || (StringUtils.isBlank(currentCity.getCityCode()) && StringUtils.isBlank(currentCity.getCityName()))) {
            currentCity = new CityContent();
            // 从缓存中取出上次选择的城市作为默认选择城市
            String checkCityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
            String checkCityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
            // If either saved value is blank, the new city stays empty but is still put into the
            // cache, so later reads get a non-null object.
            if (StringUtils.isNotBlank(checkCityName) && StringUtils.isNotBlank(checkCityCode)) {
                currentCity.setCityCode(checkCityCode);
                currentCity.setCityName(checkCityName);
            }
            TicketDataCache.getInstance().currentCity = currentCity;
        }
    }

    /**
     * 酒店定位当前所在城市
     */
    private void getNearPlace() {
        // One dialog instance serves both the success path and the failure path.
        final CustomDialog dialog = new CustomDialog(this);
        final CityContent nearPlaceCity = new CityContent();
        GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
        // Longitude goes into Jd and latitude into Wd. Both come from static fields on
        // VeApplication and are sent as text.
        nearPlaceRequest.setJd(String.valueOf(VeApplication.mlontitude));
        nearPlaceRequest.setWd(String.valueOf(VeApplication.mlatitude));
        nearPlaceRequest.setYwlx("1");
        HotelLogic.getNearPlace(this, nearPlaceRequest, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {
            }

            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                // Only the first entry of Dzjh is used. Other response types, a null or empty
                // list, or a null first item lead to no prompt.
                if (baseResponse instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse response = (GetNearPlaceResponse) baseResponse;
                    List<Dzdx> dzdxList = response.getDzjh();
                    if (dzdxList != null && !dzdxList.isEmpty()) {
                        Dzdx item = dzdxList.get(0);
                        if (item != null) {
                            nearPlaceCity.setCityName(item.getCsmc());
                            nearPlaceCity.setCityId(item.getCsbh());
                            // Csbh is stored as both the id and the code of the located city.
                            nearPlaceCity.setCityCode(item.getCsbh());
                            // StringUtils.equals is null-safe, so two null codes count as equal
                            // and raise no prompt. A blank current code with a located code of,
                            // say, "X1" differs and does raise the prompt. Confirming passes the
                            // located city to refreshView; declining keeps the current city.
                            if (currentCity != null && !StringUtils.equals(currentCity.getCityCode(), item.getCsbh())) {
                                dialog.setMessage("您的当前定位城市为" + item.getCsmc() + ",是否切换");
                                dialog.showDialog();
                                dialog.setRightButton(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        refreshView(nearPlaceCity);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setLeftButton(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void requestFail() {
                // On failure, confirming opens the city list with MODEL 8 and the cached city
                // under request code 102. The chosen city is handled in onActivityResult.
                dialog.setMessage("定位当前城市失败，是否手工选择城市");
                dialog.showDialog();
                dialog.setRightButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(TicketQueryActivity.this, CityListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("MODEL", 8);
                        bundle.putSerializable("CURRENT_CITY", TicketDataCache.getInstance().currentCity);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 102);
                    }
                });
                dialog.setLeftButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 刷新页面内容
     *
     * @param currentCity
     */
    private void refreshView(CityContent currentCity) {
        // The field and the cache are updated together so the title launcher, which reads the
        // cache, passes the new city on.
        this.currentCity = currentCity;
        TicketDataCache.getInstance().currentCity = currentCity;
        refreshTitle();
        // The search control gets only the city name, while the menu and hot fragments are asked
        // to request their data again.
        searchControlFragment.refreshView(currentCity.getCityName());
        // 重新请求数据
        ticketMenuFragment.requestData();
        ticketHotRecommendFragment.HotScenicRequest();
    }

    /**
     * 刷新TitleView
     */
    private void refreshTitle() {
        // This method is called from initWidget and from refreshView, so the title and both button
        // handlers are set again on every city change. A null city leaves the title text as it
        // was.
        if (currentCity != null) topview_ticket_query.setTitle(currentCity.getCityName());
        topview_ticket_query.setTitleImageVisible(true);
        topview_ticket_query.setDoTitleButton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(TicketQueryActivity.this, CityListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("MODEL", 8);
                // Reads the cache rather than the field, and both refresh paths keep the two in
                // sync.
                bundle.putSerializable("CURRENT_CITY", TicketDataCache.getInstance().currentCity);
                intent.putExtras(bundle);
                startActivityForResult(intent, 102);
            }
        });
        topview_ticket_query.setRightButtonBg(R.mipmap.more);
        topview_ticket_query.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                showPopwindow();
            }
        });
    }

    private void showPopwindow() {
        View popwindowview = View.inflate(this, R.layout.ticket_query_show_popwindow_layout, null);
        // The size is 120 by 140 dp converted to pixels. The true flag makes the window focusable.
        if (popupWindow == null) popupWindow = new PopupWindow(popwindowview, ScreenUtils.dip2px(this, 120), ScreenUtils.dip2px(this, 140), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches go on to the window's normal handling.
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The x offset is the anchor width minus the popup width, so the popup's right edge lines
        // up with the top view's right edge. For example, a 1080 px bar and a 360 px popup give an
        // offset of 720.
        popupWindow.showAsDropDown(topview_ticket_query, topview_ticket_query.getWidth() - popupWindow.getWidth(), 0);
        LinearLayout favorate = (LinearLayout) popwindowview.findViewById(R.id.ticket_query_show_popwindow_myfavorate_layout);
        LinearLayout phone = (LinearLayout) popwindowview.findViewById(R.id.ticket_query_show_popwindow_askphone_layout);
        LinearLayout degree = (LinearLayout) popwindowview.findViewById(R.id.ticket_query_show_popwindow_degree_layout);
        // The three menu items route their clicks to this activity's onClick.
        favorate.setOnClickListener(this);
        phone.setOnClickListener(this);
        degree.setOnClickListener(this);
    }

    private void dismissPopWindows() {
        // Dismisses only when the window is showing.
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each menu item first closes the popup.
            case R.id.ticket_query_show_popwindow_myfavorate_layout: {
                dismissPopWindows();
                // Logged-in members open favorites directly. Anyone else is sent to the login
                // class with type 1 and the favorites class in clzz.
                if (CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN == CacheLoginMemberInfo.getLogin_status()) {
                    startActivity(new Intent(TicketQueryActivity.this, MemberCentMyFavorateActivity.class));
                } else {
                    Intent in = new Intent(this, VeApplication.getInitLoginClass());
					in.putExtra("type", 1);
					in.putExtra("clzz", MemberCentMyFavorateActivity.class);
					startActivity(in);
                }
            }
            break;
            case R.id.ticket_query_show_popwindow_askphone_layout:
                dismissPopWindows();
                // The number dialed is read from shared preferences under the PropertiesUtil.PHONE
                // key.
                AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), TicketQueryActivity.this);
                break;
            case R.id.ticket_query_show_popwindow_degree_layout: {
                dismissPopWindows();
				if (CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN == CacheLoginMemberInfo.getLogin_status()) {
					// A logged-in member whose Zt equals "0" gets the login dialog, with
					// TicketOrderListActivity given for all three targets, instead of the order
					// list.
					if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
						MemberLoginLogic.showLoginDialog(TicketQueryActivity.this, TicketOrderListActivity.class, TicketOrderListActivity.class, TicketOrderListActivity.class);
					} else{
						startActivity(new Intent(TicketQueryActivity.this, TicketOrderListActivity.class));
					}
				} else {
					// Not logged in: the login class receives type 1 and TicketOrderListActivity
					// in clzz.
					Intent intent = new Intent(this, VeApplication.getInitLoginClass());
					intent.putExtra("type", 1);
					intent.putExtra("clzz", TicketOrderListActivity.class);
					startActivity(intent);
				}
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 100 is handled, whatever the request code was.
        switch (resultCode) {
            case 100:
                if (data != null) {
                    // The field is assigned before the name check. A returned city with a null
                    // name therefore replaces currentCity here without updating the cache, the
                    // title or the fragments.
                    currentCity = (CityContent) data.getSerializableExtra("cityContent");
                    if (currentCity != null) {
                        if (currentCity.getCityName() != null) refreshView(currentCity);
                    }
                }
                break;

            default:
                break;
        }
    }
}
