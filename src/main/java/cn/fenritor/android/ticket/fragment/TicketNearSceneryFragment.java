/*
 * Loads and pages the scenery list for the screen, with the query mode chosen by the host intent
 * (city, coordinates, keyword and others). One NearSceneryRequest is built from the intent extras,
 * sent as XML through a ProgressDialog, and the parsed NearSceneryResponse fills
 * SceneryListAdapter. Pulling down reloads from offset 0, and pulling up advances start by count
 * (20) while the server's total exceeds it. The request, start, nearList, adapter and cityCode
 * fields are shared: the filter fragment changes the order code and triggers reloads through the
 * host activity. setResultRequest applies screening results and then reloads page 0.
 */
package cn.fenritor.android.ticket.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.adapter.SceneryListAdapter;
import cn.fenritor.android.ticket.entity.Distance;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.NearSceneryRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TicketNearSceneryFragment extends BaseFragment {
    @ViewInject(R.id.near_scenery_listview)
    PullToRefreshListView listview;
    public SceneryListAdapter adapter;
    @ViewInject(R.id.near_scenery_error_deal)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.near_scenery_load)
    ImageView near_scenery_load_img;
    @ViewInject(R.id.near_scenery_rly)
    RelativeLayout near_scenery_rly;
    private ObjectAnimator ob;
    public NearSceneryRequest request;
    public NearSceneryResponse response;
    @ViewInject(R.id.near_scenery_tip)
    TextView tip;
    public ArrayList<NearScenery> nearList;
    private boolean isRefresh = true;
    /**
     * total is the server's total count from the last successful response, start is the offset of
     * the last page asked for, and count is the page size. Example with total 35: the first page
     * is requested at start 0; a pull-up moves start to 20 and requests it; the next pull-up moves
     * it to 40, and since 35 > 40 is false it only toasts.
     */
    int total;
    int start = 0;
    final int count = 20;
    String cityCode;
    /**
     * Ensures the intent's theme is copied into TicketDataCache only on the first
     * setRequestContent call. Later calls, from retry or screening results, leave the cached theme
     * list alone.
     */
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_near_scenery_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();

    }

    private void initData() {
        request = new NearSceneryRequest();
        request.setStart(0);
        request.setCount(count);
        // Default order "4" is not one of the filter bar's sort codes. Coordinate queries (type 1)
        // replace it with "6" in setRequestContent.
        request.setOrderBy("4");

        // Must follow the creation of the request, because setRequestContent writes the intent
        // values into it.
        setRequestContent();
        contentErrorLayout.init(listview, 1);
        adapter = new SceneryListAdapter(getActivity());
        listview.setAdapter(adapter);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {//上拉加载下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                requestNet(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // start is advanced before the check. If the request fails, requestNet's callbacks
                // subtract count again, so the next pull-up retries the same page.
                start += count;
                if (total > start) {
                    requestNet(start, true);
                } else {
                    ToastUtils.Toast_default("数据已加载完成");
                    // No request is made at the end of the data, so the pull-up indicator is
                    // closed here after a 1000 ms delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listview.onRefreshComplete();//延时执行
                        }
                    }, 1000);

                }
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isRefresh) {
                    isRefresh = false;
                } else {
                    isRefresh = true;
                }
            }
        });

        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {//重新刷新
            @Override
            public void doButtonOnclick() {
                // Retry builds a fresh request, which drops any screening price, theme or level.
                // It restores order "4", clears the cached ScreenBean, resets the filter bar's
                // labels and hides its red dot.
                request = new NearSceneryRequest();
                start = 0;
                request.setOrderBy("4");
                setRequestContent();
                requestNet(start, false);
                ((TicketNearSceneryActivity) getActivity()).filterFragment.refreshView();
                TicketDataCache.getInstance().setScreenBean(null);
                ((TicketNearSceneryActivity) getActivity()).filterFragment.setRedDotVisible(false);//红点隐藏
            }
        });
        requestNet(start, false);
    }

    /**
     * 设置请求参数
     */
    private void setRequestContent() {
        Intent intentTp = getActivity().getIntent();
        // type 0 = city query, 1 = coordinate query, 2 and 3 set only the query type, 4 = keyword
        // search. A missing extra defaults to 0.
        int type = intentTp.getIntExtra("type", 0);
        String content = intentTp.getStringExtra("Content");
        cityCode = intentTp.getStringExtra("CityCode");
        Theme theme = (Theme) intentTp.getSerializableExtra("theme");
        Distance distance = (Distance) intentTp.getSerializableExtra("Distance");

        switch (type) {
            case 0://按城市查询
                request.setCxlx("0");
                if (StringUtils.isNotBlank(cityCode)) {
                    request.setCsbh(cityCode);

                    //获取到跳转主方法参数是当前城市时位置变动以实时定位为准
                    if (TicketLogic.isCurrentCity(cityCode)) {
                        request.setWd(VeApplication.mlatitude + "");//纬度
                        request.setJd(VeApplication.mlontitude + "");//经度
                    }
                }
                if (theme != null) {
                    request.setZtbh(theme.getZtbh());
                    if (isFirst) {//首次进入
                        isFirst = false;
                        ArrayList<Theme> themeList = new ArrayList<>();
                        themeList.add(theme);
                        TicketDataCache.getInstance().allChooseListTheme = themeList;
                    }
                    // The red dot follows request.isHasScreen() once the intent's theme has been
                    // applied.
                    if (request.isHasScreen()) {
                        ((TicketNearSceneryActivity) getActivity()).filterFragment.setRedDotVisible(true);//可见
                    } else {
                        ((TicketNearSceneryActivity) getActivity()).filterFragment.setRedDotVisible(false);//不可见
                    }
                }
                break;
            case 1://按坐标查询
                request.setCxlx("1");
                if (distance != null) {
                    request.setWd(distance.getWd());//纬度
                    request.setJd(distance.getJd());//经度
                }
                request.setOrderBy("6");
                break;
            case 2:
                request.setCxlx("2");
                break;
            case 3:
                request.setCxlx("3");

                break;
            case 4://按关键字搜索
                // Without a "Content" extra, neither the query type nor the keyword is set.
                if (content != null) {
                    request.setCxlx("4");
                    request.setValue(content);
                }
                break;
            default:
                break;
        }
    }

    /**
     * start here shadows the field of the same name. isAdd true appends the page to the adapter;
     * false replaces the list. Both are final because the anonymous callback reads them.
     */
    public void requestNet(final int start, final boolean isAdd) {
        request.setStart(start);
        request.setCount(count);
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), true, true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryCityScenic(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                Log.e("response", result);
                response = PraseUtils.parseJson(result, NearSceneryResponse.class);
                // On success, the loading container shown by an earlier first-page failure is
                // hidden and its spinning animator is cancelled.
                if (response.isSuccess()) {
                    near_scenery_rly.setVisibility(View.GONE);
                    if (ob != null) {
                        ob.cancel();
                    }
                    listview.onRefreshComplete();
                    total = response.getTotalCount();
                    // An isAround value of "1" means the results are surrounding scenery: the tip
                    // is shown and the title changes to "周边景点".
                    if ("1".equals(response.getIsAround())) {//判断是否为周边景点
                        SetViewUtils.setVisible(tip, true);
                        initView(isAdd);
                        ((TicketNearSceneryActivity) getActivity()).refreshTitle("周边景点");
                    } else {
                        SetViewUtils.setVisible(tip, false);
                        initView(isAdd);

                    }
                } else {
                    listview.onRefreshComplete();
                    if (isAdd) {
                        // Rolls back the field start, which the pull-up handler advanced before
                        // calling.
                        TicketNearSceneryFragment.this.start = start - count;
                    }
                    SetViewUtils.setVisible(tip, false);
                    ((TicketNearSceneryActivity) getActivity()).initTopView(0);
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                listview.onRefreshComplete();
                if (isAdd) {
                    TicketNearSceneryFragment.this.start = start - count;
                }
                // Only a failure on the first page (start 0) replaces the screen with the loading
                // and error views. A failed pull-up keeps the rows already shown.
                if (start == 0) {
                    ((TicketNearSceneryActivity) getActivity()).initTopView(0);
                    near_scenery_rly.setVisibility(View.VISIBLE);
                    if (ob != null) {
                        ob.cancel();
                    }
                    ob = ObjectAnimator.ofFloat(near_scenery_load_img, "rotation", 0f, 360f);
                    // Turns 360 degrees every 500 ms without stopping. The success path hides
                    // the container and cancels the animator.
                    ob.setRepeatCount(ValueAnimator.INFINITE);
                    ob.setInterpolator(new LinearInterpolator());
                    ob.setDuration(500);
                    ob.start();
                    // When the device is connected, a refresh message is shown. When it is not, a
                    // no-network image is shown with a "去设置" button that calls
                    // CommonlyLogic.jumpActivity.
                    if (CommonlyLogic.isNetworkConnected(getActivity())) {
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    } else {
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                        contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                            @Override
                            public void doButtonOnclick() {
                                CommonlyLogic.jumpActivity(getActivity());
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * 填充界面
     */
    private void initView(boolean isAdd) {
        ((TicketNearSceneryActivity) getActivity()).initTopView(total);
        // The header first shows the server total and is reset to 0 when the page has no rows. In
        // that case the no-data view is shown and the adapter is not touched.
        nearList = response.getJqjh();
        if (nearList == null || nearList.isEmpty()) {
            ((TicketNearSceneryActivity) getActivity()).initTopView(0);
            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
            return;
        }
        contentErrorLayout.setSuccessViewShow();
        // The adapter is given the query type and city number of the request that produced these
        // rows.
        adapter.setType(request.getCxlx());
        adapter.setCsbh(request.getCsbh());
        adapter.refreshSceneryListAdapter(nearList, isAdd);
    }

    /**
     * 刷新筛选结果
     */
    public void setResultRequest(ScreenBean result) {
        // The intent values are re-applied to the existing request, so the order code and paging
        // stay as they were. The screening values then overwrite price, level and theme; a blank
        // theme string becomes "", which replaces any theme taken from the intent.
        setRequestContent();
        request.setMinPrice(result.getMinPrice());
        request.setMaxPrice(result.getMaxPrice());
        if (StringUtils.isNotBlank(result.getThemes())) {
            request.setZtbh(result.getThemes());
        } else {
            request.setZtbh("");
        }
        request.setJqdj(result.getLevel());
        if (request.isHasScreen()) {
            ((TicketNearSceneryActivity) getActivity()).filterFragment.setRedDotVisible(true);//可见
        } else {
            ((TicketNearSceneryActivity) getActivity()).filterFragment.setRedDotVisible(false);//不可见
        }
        // A new screening always reloads from offset 0 and replaces the list.
        start = 0;
        requestNet(start, false);
    }
}
