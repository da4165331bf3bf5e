/*
 * Sort-and-filter bar above the nearby-scenery list. Each of the three sort tabs (price, level,
 * distance) flips its own direction on every tap, relabels and highlights itself, and resets the
 * other two tabs to their plain labels in white. It then writes an order code into the list
 * fragment's shared request, resets that fragment's paging and reloads page 0. The filter tab
 * opens TicketScreenActivity for a result instead of sorting. Every action reaches the list
 * fragment through the host TicketNearSceneryActivity, so this fragment only works inside that
 * activity and after the list fragment exists.
 */
package cn.fenritor.android.ticket.fragment;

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

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.activity.TicketScreenActivity;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.x;

public class TicketNearSceneryFilterFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout price_rly;
    private LinearLayout level_rly;
    private LinearLayout distance_rly;
    private RelativeLayout filter_rly;
    private ImageView red_dit;
    /**
     * All three direction flags start at 2, so the first tap on a tab takes the "== 2" branch and
     * sorts ascending. The second tap sees 1 and sorts descending. The flags only change on taps;
     * refreshView leaves them as they are.
     */
    public int typeFlag = 2;
    public int levelFlag = 2;
    public int distanceFlag = 2;
    private TextView price_tv;
    private TextView level_tv;
    private TextView distance_tv;

    private ArrayList<NearScenery> nslist;
    /**
     * Request code passed to startActivityForResult when the screening activity is opened from the
     * filter tab.
     */
    private static int NEARSCENERYFITEL = 888;//筛选回调

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_filter_fragment, container, false);
        x.view().inject(this, view);
        initData(view);
        return view;
    }


    private void initData(View view) {
        price_rly = (LinearLayout) view.findViewById(R.id.price_rly);
        level_rly = (LinearLayout) view.findViewById(R.id.level_rly);
        filter_rly = (RelativeLayout) view.findViewById(R.id.filter_rly);
        distance_rly = (LinearLayout) view.findViewById(R.id.distance_rly);
        //红点
        red_dit = (ImageView) view.findViewById(R.id.red_dit);
        price_tv = (TextView) view.findViewById(R.id.price_tv);
        level_tv = (TextView) view.findViewById(R.id.level_tv);
        distance_tv = (TextView) view.findViewById(R.id.distance_tv);
        price_rly.setOnClickListener(this);
        level_rly.setOnClickListener(this);
        distance_rly.setOnClickListener(this);
        filter_rly.setOnClickListener(this);
        // Reads the same "type" extra the list fragment uses to pick its query mode, defaulting to
        // 0. Type 4 is a keyword search, and the distance tab is hidden for it.
        int type = getActivity().getIntent().getIntExtra("type", 0);
        SetViewUtils.setVisible(distance_rly, 4 != type);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Captures the list fragment's current nearList reference at the moment of the tap. The
        // adapter refresh after each sort redraws this reference with isAdd false, while rows from
        // the new request are filled in by the list fragment's own initView.
        nslist = ((TicketNearSceneryActivity) getActivity()).ticketNearSceneryFragment.nearList;
        switch (v.getId()) {
            case R.id.price_rly://按价格排序
                SetViewUtils.setView(distance_tv, "距离");
                SetViewUtils.setView(level_tv, "等级");
                SetViewUtils.setTextColor(getActivity(), price_tv, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), level_tv, R.color.white);
                SetViewUtils.setTextColor(getActivity(), distance_tv, R.color.white);
                // Example: typeFlag 2 (initial) → set to 1, label "价格从低到高", order "0". Next tap:
                // typeFlag 1 → set to 2, label "价格从高到低", order "1".
                if (typeFlag == 1) {
                    typeFlag = 2;
                    SetViewUtils.setView(price_tv, "价格从高到低");
                    sortSceneryOrder("1");
                } else if (typeFlag == 2) {
                    typeFlag = 1;
                    SetViewUtils.setView(price_tv, "价格从低到高");
                    sortSceneryOrder("0");
                }
                ((TicketNearSceneryActivity) getActivity()).ticketNearSceneryFragment.adapter.refreshSceneryListAdapter(nslist, false);
                break;
            case R.id.level_rly://按等级排序
                SetViewUtils.setView(price_tv, "价格");
                SetViewUtils.setView(distance_tv, "距离");
                SetViewUtils.setTextColor(getActivity(), price_tv, R.color.white);
                SetViewUtils.setTextColor(getActivity(), level_tv, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), distance_tv, R.color.white);
                // Same toggle for level: the first tap (flag 2) sends "2", low to high; the next
                // tap sends "3", high to low.
                if (levelFlag == 1) {
                    levelFlag = 2;
                    sortSceneryOrder("3");
                    SetViewUtils.setView(level_tv, "等级从高到低");
                } else if (levelFlag == 2) {
                    levelFlag = 1;
                    sortSceneryOrder("2");
                    SetViewUtils.setView(level_tv, "等级从低到高");
                }
                ((TicketNearSceneryActivity) getActivity()).ticketNearSceneryFragment.adapter.refreshSceneryListAdapter(nslist, false);
                break;
            case R.id.distance_rly://距离排序
                SetViewUtils.setView(price_tv, "价格");
                SetViewUtils.setView(level_tv, "等级");
                SetViewUtils.setTextColor(getActivity(), price_tv, R.color.white);
                SetViewUtils.setTextColor(getActivity(), level_tv, R.color.white);
                SetViewUtils.setTextColor(getActivity(), distance_tv, R.color.screen_color);
                // Distance toggle: the first tap (flag 2) sends "6", near to far; the next tap
                // sends "7", far to near. This tab is hidden when type is 4.
                if (1 == distanceFlag) {
                    distanceFlag = 2;
                    sortSceneryOrder("7");
                    SetViewUtils.setView(distance_tv, "距离从远到近");
                } else if (2 == distanceFlag) {
                    distanceFlag = 1;
                    sortSceneryOrder("6");
                    SetViewUtils.setView(distance_tv, "距离从近到远");
                }
                ((TicketNearSceneryActivity) getActivity()).ticketNearSceneryFragment.adapter.refreshSceneryListAdapter(nslist, false);
                break;
            case R.id.filter_rly:
                // Forwards the cityCode that the list fragment read from the host intent in
                // setRequestContent. The screening result comes back under NEARSCENERYFITEL.
                intent = new Intent();
                intent.putExtra("CityCode", ((TicketNearSceneryActivity) getActivity()).ticketNearSceneryFragment.cityCode);
                intent.setClass(getActivity(), TicketScreenActivity.class);
                startActivityForResult(intent, NEARSCENERYFITEL);
                break;
            default:
                break;
        }
    }

    /**
     * @param visible 筛选红点是否可见
     */
    public void setRedDotVisible(boolean visible) {
        // red_dit stays null until initData runs in onCreateView. The list fragment calls this
        // method from setRequestContent and setResultRequest, so the guard lets those calls arrive
        // before this view is inflated without failing.
        if (red_dit != null) {
            SetViewUtils.setVisible(red_dit, visible);
        }
    }

    /**
     * 排序类型 "0"：价格从低到高，"1":价格从高到低，"2"：等级从低到高，"3"：等级从高到低，"6"：距离从近到远，"7"：距离从远到近
     */
    private void sortSceneryOrder(String type) {
        ((TicketNearSceneryActivity) getActivity()).ticketNearSceneryFragment.request.setOrderBy(type);
        ((TicketNearSceneryActivity) getActivity()).ticketNearSceneryFragment.start = 0;
        ((TicketNearSceneryActivity) getActivity()).ticketNearSceneryFragment.requestNet(0, false);
    }

    /**
     * 刷新界面
     */
    public void refreshView() {
        // Called by the list fragment's retry button to clear every tab's highlight and direction
        // suffix. The direction flags are not reset, so the next tap on a tab continues from its
        // previous direction.
        SetViewUtils.setView(price_tv, "价格");
        SetViewUtils.setView(level_tv, "等级");
        SetViewUtils.setView(distance_tv, "距离");
        SetViewUtils.setTextColor(getActivity(), price_tv, R.color.white);
        SetViewUtils.setTextColor(getActivity(), level_tv, R.color.white);
        SetViewUtils.setTextColor(getActivity(), distance_tv, R.color.white);
    }
}
