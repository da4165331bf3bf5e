/*
 * Lets the user pick a departure date from a grid of TeamInfo entries and shows the chosen entry's
 * cfsj date, adult price and kdsl value under the grid. refreshView fills the adapter,
 * pre-selecting the first entry and folding long lists into seven dates plus a placeholder cell.
 * The adapter holds the selection, which getTravelDate reads and checkTravelDate tests.
 * refreshHasChooseViewShow rereads that selection to show or hide the detail row.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.travel.adapter.TravelChooseTravelDateAdapter;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelChooseTravelDateFragment extends BaseFragment {

    @ViewInject(R.id.travel_choose_travel_date_gridview)
    ScrollViewForGridView gridView;

    @ViewInject(R.id.travel_choose_travel_date_click_rly)
    RelativeLayout choose_travel_date_click_rly;

    @ViewInject(R.id.travel_choose_travel_date_show_lly)
    LinearLayout choose_travel_date_show_lly;

    @ViewInject(R.id.travel_choose_travel_date_show_date_tv)
    TextView show_date_tv;

    @ViewInject(R.id.travel_choose_travel_date_show_price_tv)
    TextView show_price_tv;

    @ViewInject(R.id.travel_choose_travel_date_show_reserve_number_tv)
    TextView reserve_number_tv;

    TravelChooseTravelDateAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_choose_travel_date_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
        super.onViewCreated(view, savedInstanceState);
    }

    public void setReserveInfoData(String travelData, String travelAdultNumber, String travelChildNumber, int type) {
    }


    private void initView() {
        // The adapter is given this fragment as well as the activity.
        adapter = new TravelChooseTravelDateAdapter(getActivity(), this);
        gridView.setAdapter(adapter);
        initData();
    }


    /**
     * @param teamInfos : 多个团期信息
     */
    public void refreshView(final ArrayList<TeamInfo> teamInfos) {
        // The first date, if any, is always
        // pre-selected.
        if (teamInfos != null) {
            // The flag is set on the caller's own TeamInfo object.
            if (!teamInfos.isEmpty()) {
                teamInfos.get(0).setChoose(true);
            }
            // Eight or fewer dates are shown in full in mode 1; with ten dates, the first seven
            // plus a placeholder make eight cells in mode 2.
            if (teamInfos.size() <= 8) {
                adapter.refreshData(teamInfos, 1);
            } else {
                ArrayList<TeamInfo> list = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    list.add(teamInfos.get(i));
                }
                // The placeholder has only cfsj set, to the "more dates" label.
                TeamInfo teamInfo = new TeamInfo();
                teamInfo.setCfsj("更多日期");
                list.add(teamInfo);
                adapter.refreshData(list, 2);
            }
        }
        // Runs even when teamInfos is null, so the detail row follows whatever the adapter still
        // holds.
        refreshHasChooseViewShow();
    }

    /**
     * Null when no date is chosen, which checkTravelDate and refreshHasChooseViewShow rely on.
     */
    public TeamInfo getTravelDate() {
        return adapter.getChooseDate();
    }

    /**
     * Returns false when nothing is chosen and shows the prompt only when isToast is true.
     */
    public boolean checkTravelDate(boolean isToast) {
        TeamInfo teamInfo = getTravelDate();
        if (teamInfo == null) {
            if (isToast) {
                ToastUtils.Toast_default("请选择出行日期");
            }
            return false;
        }
        return true;
    }

    private void initData() {
    }

    /**
     * 当选择了出行日期后，控制展示对应的信息
     */
    public void refreshHasChooseViewShow() {
        // Silent check, since this runs on every refresh rather than on a user action.
        if (checkTravelDate(false)) {
            if (!choose_travel_date_show_lly.isShown()) {
                choose_travel_date_show_lly.setVisibility(View.VISIBLE);
            }
            TeamInfo teamInfo = getTravelDate();
            SetViewUtils.setView(show_date_tv, teamInfo.getCfsj());
            // The adult price label is built from crjg passed through FormatUtils.formatPrice.
            SetViewUtils.setView(show_price_tv, "成人价:¥" + FormatUtils.formatPrice(teamInfo.getCrjg()));
            SetViewUtils.setView(reserve_number_tv, teamInfo.getKdsl());
        } else {
            if (choose_travel_date_show_lly.isShown()) {
                choose_travel_date_show_lly.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏已选择日期的信息展示
     */
    public void setHasChooseViewDown() {
        // Hides the detail row without changing the adapter's selection.
        if (choose_travel_date_show_lly.isShown()) {
            choose_travel_date_show_lly.setVisibility(View.GONE);
        }
    }

    /**
     * Passes one more date, presumably chosen from the fuller list, to the adapter.
     */
    public void refreshMoreScheduleData(TeamInfo info) {
        adapter.refreshMoreScheduleData(info);
    }

}
