/*
 * Shows a grid of date-range buttons (one month, three months, half a year, this year, more) and
 * keeps a reimbursement-list request whose rqq and rqz dates follow the chosen button. Tapping one
 * of the first four rewrites the dates, marks that button through index, notifies the registered
 * ApplyListRefreshImpl and redraws the grid. Tapping the last button sets index to -1 and opens
 * OrderListScreenActivity with the request for result code 300. refreshRequest swaps in a new
 * request and redraws, and refreshViewShow clears the selection, after which getView can show a
 * custom range on the last button.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.inter.ApplyListRefreshImpl;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ApprovalTopButtonsFragment extends BaseFragment{
    @ViewInject(R.id.apply_top_button_time_grid)
    GridView apply_top_button_time_grid;
    private ArrayAdapter<String> adapter;
    /**
     * Button labels; both getView and the click handler treat the last entry as the custom-range
     * button.
     */
    String[] data=null;
    String [] code=null;
    /**
     * Selected button position, starting at 0; -1 means no preset is highlighted and the last
     * button may show a custom range.
     */
    int index=0;
    int more=0;
    /**
     * Read from the "type" argument, 0 when absent, and passed on as the TYPE extra to the filter
     * screen.
     */
    int type;
    /**
     * The adapter and the click handler both read this field at use time, so replacing it in
     * onViewCreated or refreshRequest is seen by later draws and clicks.
     */
    TravelAndApprovalGetReimburseListRequest  request=new TravelAndApprovalGetReimburseListRequest();
    View view;
    private ApplyListRefreshImpl applyListRefresh;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.approval_top_buttons_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView because the adapter is built from data; the arguments
        // are read afterwards, which works because getView reads the request field each time it
        // draws.
        initData();
        initView();
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            // Only types 28, 29 and 26 take a request from the arguments, and if that argument is
            // absent the default request stays.
            if (28 == type||29==type||26==type) {
                TravelAndApprovalGetReimburseListRequest request1 = (TravelAndApprovalGetReimburseListRequest) getArguments().getSerializable("TravelAndApprovalGetReimburseListRequest");
                if (request1 != null) {
                    request=request1;
                }
            }
        }
    }

    private void initData(){
        data=new String[]{"近一月","近三月","近半年","本年度","更多"};
        this.more=data.length-1;
    }
    private void  initView(){
        adapter=new ArrayAdapter<String>(getActivity(),R.layout.approval_top_buttons_fragment_item,data){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView==null){
                    convertView=getActivity().getLayoutInflater().inflate(R.layout.approval_top_buttons_fragment_item,null);
                }
                TextView textView= (TextView) convertView.findViewById(R.id.approval_top_buttons_fragment_item_tv);
                LinearLayout more_lv = (LinearLayout) convertView.findViewById(R.id.approval_top_buttons_fragment_item_more_lv);
                TextView rqs = (TextView) convertView.findViewById(R.id.approval_search_rqs_tv);
                TextView rqz = (TextView) convertView.findViewById(R.id.approval_search_rqz_tv);
                // The selected position is checked before the last-button case, so index must be
                // -1 for the custom-range layout to appear.
                if (position==index){
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackgroundResource(R.drawable.apply_baoxiao_top_flag_select_shape);
                }else if (position==data.length-1){
                    if (index == -1){
                        // The custom range is shown when either date differs from the default span
                        // of getNextDay(today, "-30") to today; a request that still holds that
                        // span shows the plain unselected more label instead.
                        if (!VeDate.getNextDay(VeDate.getStringDateShort(),"-30").equals(request.getRqq())|| !VeDate.getStringDateShort().equals(request.getRqz())) {
                            more_lv.setVisibility(View.VISIBLE);
                            textView.setVisibility(View.GONE);
                            SetViewUtils.setView(rqs,formatDate(request.getRqq()));
                            SetViewUtils.setView(rqz,formatDate(request.getRqz()));
                        }else {
                            more_lv.setVisibility(View.GONE);
                            textView.setText("更多");
                            textView.setVisibility(View.VISIBLE);
                            textView.setTextColor(getResources().getColor(R.color.indicator_blue));
                            textView.setBackgroundResource(R.drawable.apply_baoxiao_top_flag_unselect_shape);
                        }
                    }else {
                        more_lv.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("更多");
                        textView.setTextColor(getResources().getColor(R.color.indicator_blue));
                        textView.setBackgroundResource(R.drawable.apply_baoxiao_top_flag_unselect_shape);
                    }
                }else {
                    textView.setTextColor(getResources().getColor(R.color.indicator_blue));
                    textView.setBackgroundResource(R.drawable.apply_baoxiao_top_flag_unselect_shape);
                }
                // Runs for every position after the branches above, so the label text they set is
                // replaced by the array entry.
                textView.setText(getItem(position));
                return convertView;
            }
        };
        apply_top_button_time_grid.setAdapter(adapter);
        apply_top_button_time_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The more button leaves the request dates alone and does not redraw here; the new
                // selection only shows once refreshRequest or another redraw happens.
                if (position==data.length-1){
                    ApprovalTopButtonsFragment.this.index=-1;
                    Intent intent=new Intent(getActivity(), OrderListScreenActivity.class);
                    intent.putExtra("TYPE", type);
                    intent.putExtra("TravelAndApprovalGetReimburseListRequest",request);
                    startActivityForResult(intent,300);
                }else{
                    index=position;
                    // Positions 0 to 2 set rqq to either getNowYearMonthDate or the value of
                    // getBeforeOrNextTime with -1, -3 or -6, depending on what compareTime returns
                    // for that pair; position 3 always uses getNowYearMonthDate.
                    if (position==0){
                        if (VeDate.compareTime(VeDate.getNowYearMonthDate(),VeDate.getBeforeOrNextTime(-1))) {
                            request.setRqq(VeDate.getNowYearMonthDate());
                        }else {
                            request.setRqq(VeDate.getBeforeOrNextTime(-1));
                        }
                    }else if (position==1){
                        if (VeDate.compareTime(VeDate.getNowYearMonthDate(),VeDate.getBeforeOrNextTime(-3))) {
                            request.setRqq(VeDate.getNowYearMonthDate());
                        }else {
                            request.setRqq(VeDate.getBeforeOrNextTime(-3));
                        }
                    }else if (position==2){
                        if (VeDate.compareTime(VeDate.getNowYearMonthDate(),VeDate.getBeforeOrNextTime(-6))) {
                            request.setRqq(VeDate.getNowYearMonthDate());
                        }else {
                            request.setRqq(VeDate.getBeforeOrNextTime(-6));
                        }
                    }else if (position==3){
                        request.setRqq(VeDate.getNowYearMonthDate());
                    }
                    // The end date is always set to getStringDateShort, and index was updated
                    // before the callback and the redraw so both see the new selection.
                    request.setRqz(VeDate.getStringDateShort());
                    if(applyListRefresh!=null){
                        applyListRefresh.refreshViewData();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Drops the first two characters for display: a 10-character value becomes 8 characters, and
     * null or anything of length 2 or less becomes an empty string.
     */
    public String formatDate(String rq) {
        if (null != rq && rq.length() > 2) {
            rq = rq.substring(2);
        } else {
            rq = "";
        }
        return rq;
    }

    /**
     * Replaces the shared request and redraws the grid, which is how dates set outside this
     * fragment reach the custom-range button.
     */
    public void refreshRequest(TravelAndApprovalGetReimburseListRequest request){
        this.request=request;
        adapter.notifyDataSetChanged();
    }

    /**
     * Without a registered callback, preset taps still update the request and the grid but trigger
     * no list reload.
     */
    public void setApplyListRefreshImplCallback(ApplyListRefreshImpl applyListRefreshImplCallback){
        this.applyListRefresh=applyListRefreshImplCallback;
    }

    /**
     * Only changes the selection marker; the grid keeps its old look until something calls
     * notifyDataSetChanged, for example refreshRequest.
     */
    public void refreshViewShow(){
        this.index=-1;
    }
}
