/*
 * Edits the start and end dates of one trip segment (an xcjh entry) and lets the user delete that
 * segment. State is shared through ApprovalCache: the segment list, the trip's overall start and
 * end dates, and currentTravel, the index of the segment being edited. Dates are picked in
 * CalendarActivity, started with request code 104 for the start and 105 for the end.
 * onActivityResult adjusts the other date when the pair conflicts, then writes both into the
 * segment and into the cache's dayStartDate and dayEndDate. Deleting keeps at least one segment
 * and moves the selection to a remaining one.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalTravelDetailAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalTravelDetailsFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_traveldetail_travel_startdate_tv)
    TextView startdate_tv;
    @ViewInject(R.id.travelandapproval_traveldetail_travel_startdate_layout)
    LinearLayout startdate_layout;
    @ViewInject(R.id.travelandapproval_traveldetail_travel_enddate_tv)
    TextView enddate_tv;
    @ViewInject(R.id.travelandapproval_traveldetail_travel_enddate_layout)
    LinearLayout enddate_layout;
    @ViewInject(R.id.travelandapproval_traveldetail_adddays_button)
    Button button;
    @ViewInject(R.id.travelandapproval_traveldetail_days_listview)
    ExpandableListViewForScrollView listView;
    @ViewInject(R.id.travelandapproval_traveldetail_delete_travel_img)
    ImageView delete_travel_img;

    /**
     * Overall trip bounds from the cache; they limit both date pickers.
     */
    String startdate;
    String enddate;
    /**
     * Dates of the segment being edited, as shown in the two text views.
     */
    String start_day;
    String end_day;
    /**
     * Both indices are read from the cache once, when the fragment object is built; refreshView
     * re-reads currentTravel.
     */
    int currentDay = ApprovalCache.getInstance().currentDay;
    int currentTravel = ApprovalCache.getInstance().currentTravel;

    /**
     * Holds the cache's own list object, so a removal here also changes the cached segment list.
     */
    List<TravelAndApprovalAddApplyTravelinfos> xcjh;
    TravelAndApprovalAddApplyTravelinfos xcdx;
    TravelAndApprovalTravelDetailAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_traveldetail_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        xcjh=ApprovalCache.getInstance().travelinfoses;//行程列表
        startdate = ApprovalCache.getInstance().travelStartDate;
        enddate  = ApprovalCache.getInstance().travelEndDate;
        adapter = new TravelAndApprovalTravelDetailAdapter(getActivity(),new ArrayList<>());
        listView.setAdapter(adapter);
        // Must run before the dates below are chosen, so that xcdx refers to the current segment.
        refreshView();
        if (xcdx != null) {
            start_day = xcdx.getXcrq();
            end_day = xcdx.getXcrqz();
        } else {
            // With no segment the dates default to the trip start and the day after it.
            start_day = startdate;
            end_day = VeDate.getNextDay(startdate, "1");
        }
        SetViewUtils.setView(startdate_tv, start_day);
        SetViewUtils.setView(enddate_tv, end_day);
        startdate_layout.setOnClickListener(this);
        enddate_layout.setOnClickListener(this);
        button.setOnClickListener(this);
        delete_travel_img.setOnClickListener(this);
    }



    /**
     * 刷新页面
     */
    public void refreshView() {
        currentTravel  = ApprovalCache.getInstance().currentTravel;
        if(xcjh!=null&&!xcjh.isEmpty()){
            // currentTravel must be a valid index into xcjh here, otherwise get throws.
            xcdx =xcjh.get(currentTravel);
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.travelandapproval_traveldetail_travel_startdate_layout:
                intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "行程出发日期");
                intent.putExtra("minDate", startdate);
                // The latest selectable day is one day after the trip end date.
                intent.putExtra("maxDate", VeDate.getNextDay(enddate, "1"));
                intent.putExtra("DATE", start_day);
                intent.putExtra("MODEL", 1);
                startActivityForResult(intent, 104);
                break;
            case R.id.travelandapproval_traveldetail_travel_enddate_layout:
                intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "行程结束日期");
                // The end picker cannot go earlier than the currently chosen segment start.
                intent.putExtra("minDate", start_day);
                intent.putExtra("maxDate", VeDate.getNextDay(enddate, "1"));
                intent.putExtra("DATE", end_day);
                intent.putExtra("MODEL", 1);
                startActivityForResult(intent, 105);
                break;
            case R.id.travelandapproval_traveldetail_delete_travel_img:
                removeTravel();
                break;
            case R.id.travelandapproval_traveldetail_adddays_button:
                addDay();
                break;
            default:
                break;
        }
    }


    /**
     * 删除行程
     */
    private void removeTravel() {
        // Deletion is refused when only one segment is left. It removes at the local
        // currentTravel, which refreshView last copied from the cache.
        if(xcjh!=null&&xcjh.size()>1){
            xcjh.remove(currentTravel);
            // Only removing the last segment moves the index. For example, with three segments and
            // currentTravel 2 the size becomes 2, so the index drops to 1; with currentTravel 0 it
            // stays 0 and now points at the former second segment.
            if(xcjh.size()==currentTravel){
                currentTravel--;
                ApprovalCache.getInstance().currentTravel=currentTravel;
            }

            // The day dates in the cache, the selected days and the date text views follow the
            // new current segment.
            xcdx=xcjh.get(currentTravel);
            ApprovalCache.getInstance().dayStartDate = xcdx.getXcrq();
            ApprovalCache.getInstance().dayEndDate = xcdx.getXcrqz();
            start_day = xcdx.getXcrq();
            end_day = xcdx.getXcrqz();
            SetViewUtils.setView(startdate_tv, start_day);
            SetViewUtils.setView(enddate_tv, end_day);
        }else{
            ToastUtils.Toast_default("您必须保留一段行程");
        }
    }


    private void addDay() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 104:
                if (data != null) {
                    start_day = data.getStringExtra("CHOOSE_DATE");
                    // getTwoDay's text is parsed as an int, so a non-numeric result throws
                    // NumberFormatException.
                    if (Integer.parseInt(VeDate.getTwoDay(end_day, start_day)) < 0) {
                        //结束日期早于开始日期时重置结束日期
                        if (Integer.parseInt(VeDate.getTwoDay(start_day, enddate)) == 0) {
                            //开始日期等于出差结束日期时，结束日期取开始日期
                            end_day = start_day;
                        } else {
                            // Otherwise the end moves to the day after the new start.
                            end_day = VeDate.getNextDay(start_day, "1");
                        }
                    }
                    // The cache's day dates and the segment at the cache's currentTravel index are
                    // updated together, and the end is written even when it did not change.
                    ApprovalCache.getInstance().dayStartDate = start_day;
                    ApprovalCache.getInstance().dayEndDate = end_day;
                    // Both the start and a possibly reset end_day are written back to the segment.
                    xcjh.get(ApprovalCache.getInstance().currentTravel).setXcrq(start_day);
                    xcjh.get(ApprovalCache.getInstance().currentTravel).setXcrqz(end_day);
                    startdate_tv.setText(start_day);
                    enddate_tv.setText(end_day);
                }
                break;
            case 105:
                // A null result Intent leaves every date unchanged.
                if (data != null) {
                    end_day = data.getStringExtra("CHOOSE_DATE");
                    if (Integer.parseInt(VeDate.getTwoDay(end_day, start_day)) < 0) {
                        // An end before the start pulls the start to the day before the end.
                        start_day = VeDate.getNextDay(end_day, "-1");
                    }
                    ApprovalCache.getInstance().dayStartDate = start_day;
                    ApprovalCache.getInstance().dayEndDate = end_day;
                    // Uses the cache's currentTravel, not the local field, to pick the segment to
                    // update.
                    xcjh.get(ApprovalCache.getInstance().currentTravel).setXcrq(start_day);
                    xcjh.get(ApprovalCache.getInstance().currentTravel).setXcrqz(end_day);
                    enddate_tv.setText(end_day);
                    startdate_tv.setText(start_day);
                }
                break;
            default:
                break;
        }
    }
}
