/*
 * Shows the B2G application-documents panel: a paged menu of four fixed entries and a rotating
 * notice strip. onViewCreated builds the entries, lays them out in the pager, prepares a 30-day
 * pending-approval request, wires notice taps to the detail screen and fetches the notices. The
 * fetched notices are kept in ggjh and shared by the tap handler and startRoll. The host uses
 * startRoll and stopRoll to control rotation. getApprovalList sends the prepared request, so
 * onViewCreated must have run before it is called.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalWaitApprovalResponse;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.entity.NoticeInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentNoticeDetailActivity;
import cn.fenritor.android.index.entity.ApplyBillEntity;
import cn.fenritor.android.index.response.B2GGetHomePageNoticesResponse;
import cn.fenritor.android.libary.customview.NoticeAutoSwitchViewFlipper;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 主页B2G申请单据界面
 */
public class B2GApplyBillFragment extends BaseFragment {

    /**
     * Menu entries filled by setBindData; initData lays them out and hands them to each page
     * fragment.
     */
    ArrayList<ApplyBillEntity> list;
    @ViewInject(R.id.b2g_apply_bill_fragment_menu_lly)
    private LinearLayout menu_lly;

    @ViewInject(R.id.b2g_apply_bill_fragment_view_page)
    private ViewPagerForScrollView view_page;

    /**
     * Index of the indicator dot currently highlighted; starts at 0 and is updated as pages
     * scroll.
     */
    int lastPositon;

    /**
     * Built in onViewCreated and used by getApprovalList; it is null before the view exists.
     */
    TravelAndApprovalWaitApprovalRequest request;

    @ViewInject(R.id.b2g_apply_bill_fragment_notice_lly)
    LinearLayout notice_lly;

    @ViewInject(R.id.b2g_apply_bill_fragment_notice_switch)
    NoticeAutoSwitchViewFlipper notice_switch;

    B2GGetHomePageNoticesResponse response;

    /**
     * Notices from the last successful fetch, null until then; the tap handler indexes into it and
     * startRoll checks its size.
     */
    private ArrayList<NoticeInfo> ggjh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b2g_apply_bill_fragment, container, false);
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setBindData has to fill list first, because initData returns at once on a null or empty
        // list.
        setBindData();
        initData(list);

        request = new TravelAndApprovalWaitApprovalRequest();
        // The end date is today; the start date is the end shifted by "-30" days, giving a 30-day
        // window that ends today.
        request.setJsrq(VeDate.getStringDateShort());
        request.setKsrq(VeDate.getNextDay(request.getJsrq(),"-30"));// 往前30天
        request.setSpzt("1");

        notice_switch.setOnItemClickListener(new NoticeAutoSwitchViewFlipper.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps are ignored until the notices have loaded.
                if (ggjh != null && ggjh.size() >= position) {
                    Intent intent = new Intent(getActivity(), MemberCentNoticeDetailActivity.class);
                    // Extras for the detail screen: a fixed type, the notice number and the notice
                    // type.
                    intent.putExtra("TYPE", 0);
                    intent.putExtra("GGBH", ggjh.get(position).getBh());
                    // 公告类型
                    intent.putExtra("GGLX", ggjh.get(position).getLx());
                    startActivity(intent);
                }
            }
        });

        // Runs after the tap listener is registered, so it is ready before the notices are shown.
        getHomePageNotices();
    }

    @Override
    public void onResume() {
        super.onResume();

        if ("B2G".equals(VeApplication.getAppTravelType())) {
        }

    }

    // 获得远程的审批列表
    public void getApprovalList() {
        // Clears the shared first-start flag each time the approval list is requested.
        CacheData.isFirstStart=false;
        // Sends the request as XML; the reply is parsed into a pending-approval response in
        // onSuccess, and failures are ignored.
        new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprovalList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                TravelAndApprovalWaitApprovalResponse response = PraseUtils.parseJson(json, TravelAndApprovalWaitApprovalResponse.class);

                if (response.isSuccess()) {

                    // The blank check keeps parseInt from seeing a null or empty count.
                    if (StringUtils.isNotBlank(response.getTotalcount())) {
                        if (Integer.parseInt(response.getTotalcount()) > 0) {
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException exception, String errormsg, ProgressDialog dialog) {

            }
        });

    }

    /**
     * Fills four fixed entries, each an icon resource with a label. The order here is the order
     * they take in the pager pages.
     */
    private void setBindData() {
        list = new ArrayList<>();

        // 单据审批
        ApplyBillEntity entity_1 = new ApplyBillEntity();
        entity_1.setResId(R.mipmap.icon_my_approval);
        entity_1.setName("单据审批");
        list.add(entity_1);

        // 我的单据
        ApplyBillEntity entity_2 = new ApplyBillEntity();
        entity_2.setResId(R.mipmap.icon_my_application);
        entity_2.setName("我的单据");
        list.add(entity_2);

        // 出差申请
        ApplyBillEntity entity_3 = new ApplyBillEntity();
        entity_3.setResId(R.mipmap.icon_travelapplication);
        entity_3.setName("出差申请");
        list.add(entity_3);

        // 报销
        ApplyBillEntity entity_4 = new ApplyBillEntity();
        entity_4.setResId(R.mipmap.icon_borroworder);
        entity_4.setName("报销");
        list.add(entity_4);

    }


    /**
     * Posts an empty base request. On success it stores the notices and refreshes the switcher;
     * otherwise it shows the reply's message as a toast. Network failures are ignored.
     */
    public void getHomePageNotices() {
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHomePageNotices(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                response = PraseUtils.parseJson(json, B2GGetHomePageNoticesResponse.class);

                if (response.isSuccess()) {
                    // Stored before the switcher refresh so that taps index the same list that is
                    // being shown.
                    ggjh = response.getGgjh();
                    notice_switch.refreshSwitchData(response.getGgjh());
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }

                return null;
            }

            @Override
            public void onFailure(HttpException exception, String errormsg, ProgressDialog dialog) {

            }
        });
    }

    public void startRoll() {
        // Rotation starts only with two or more notices; with none or one, nothing flips.
        if (ggjh !=null && ggjh.size() >1) {
            notice_switch.startFlipping();
        }
    }


    public void stopRoll() {
        notice_switch.stopFlipping();


    }


    /**
     * Splits the entries into pager pages, each a B2GTravelMenuFragment, and keeps the indicator
     * highlight in step with scrolling when there are more than four entries.
     */
    private void initData(final ArrayList<ApplyBillEntity> productMenus) {
        // With no entries the menu container and pager are left as they were.
        if (productMenus == null || productMenus.isEmpty()) return;

        // Empties the indicator container before the pages are rebuilt.
        menu_lly.removeAllViews();

        ArrayList<Fragment> fragments = new ArrayList<>();
        B2GTravelMenuFragment fragment;
        // size()/4 is integer division before ceil. Four entries give 1 page through the special
        // case; five give 5/4 = 1, then 1 + 1 = 2 pages.
        int length = (int) Math.ceil(productMenus.size() / 4);

        if (4 == productMenus.size()) {
            length = 1;
        } else {
            length++;
        }

        ImageView imageView;
        for (int i = 1; i <= length; i++) {
            // Each page gets the full list, its 1-based page number and the pager.
            fragment = new B2GTravelMenuFragment(productMenus, i, view_page);
            fragments.add(fragment);

            // Indicator dots are built only for more than four entries, and the first page's dot
            // starts highlighted.
            if (productMenus.size() > 4) {
                imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 0, 0, 0);
                imageView.setLayoutParams(params);
                if (1 == i) {
                    // 设置ImageView初始背景
                    imageView.setBackgroundResource(R.mipmap.travel_main_color_circle);

                } else {
                    imageView.setBackgroundResource(R.mipmap.travel_light_gray_circle);
                }
            }
        }

        CommonNoCacheFragmentAdapter adapter = new CommonNoCacheFragmentAdapter(getChildFragmentManager(), fragments);
        view_page.setAdapter(adapter);
        // Keeps every page alive offscreen, so swiping never re-creates a page fragment.
        view_page.setOffscreenPageLimit(fragments.size());
        view_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the highlight from the last dot to the current one; with four or fewer
                // entries nothing changes.
                if (productMenus.size() > 4) {
                    menu_lly.getChildAt(lastPositon).setBackgroundResource(R.mipmap.travel_light_gray_circle);
                    menu_lly.getChildAt(position).setBackgroundResource(R.mipmap.travel_main_color_circle);
                    lastPositon = position;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // resetHeight(0) is called on each page change, the same call made after setup.
                view_page.resetHeight(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        view_page.resetHeight(0);
        // Starts on the first page, which matches the initially highlighted dot.
        view_page.setCurrentItem(0);
    }


}
