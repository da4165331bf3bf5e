/*
 * Manages the traffic section of a travel-approval form: one fixed row plus any number of added
 * rows, each with a ticket type, departure and arrival cities, times, cabin or seat, budget and
 * reason. Fragment arguments supply the dates, cities and travellers, and in edit mode the saved
 * entries that prefill the rows. Cities are shared by all rows: a pick in any row updates
 * ApprovalCache and every row's text, and an arrival pick also updates the host's lodging
 * fragment. A row's search button opens a flight or train listing, and onActivityResult copies the
 * cached choice into the row recorded in searchRow. The host calls cheackEdit to validate, then
 * getJtxcjh to build one entry per row, fixed row first.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Handles clicks for the fixed row's controls only; each added row gets its own anonymous
 * listeners in refreshAddLayout.
 */
public class TravelAndApprovalUnderTrafficFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Read from the arguments; isEdit makes onViewCreated load the "jtxcjh" entries and prefill
     * rows from them.
     */
    boolean isEdit,isDetail;
    /**
     * Tapping this layout appends one more row through addView.
     */
    @ViewInject(R.id.travelandapproval_underdetail_traffic_addview_layout)
    LinearLayout        addview_layout;
    /**
     * Container for the added rows; its added children stay in the same order as viewList.
     */
    @ViewInject(R.id.travelandapproval_underdetail_traffic_layout)
    LinearLayout        traffic_layout;
    /**
     * The label text set here is the value that search, the cabin dialog and getJtxcjh compare, so
     * only the three labels written by showSelectDialog and setData are recognised.
     */
    @ViewInject(R.id.underdetail_pricetype_tv)
    TextView            pricetype_tv;
    @ViewInject(R.id.underdetail_departurecity_tv)
    TextView            departurecity_tv;
    @ViewInject(R.id.underdetail_arrivecity_tv)
    TextView            arrivecity_tv;
    @ViewInject(R.id.underdetail_search_tv)
    TextView            search_tv;
    @ViewInject(R.id.underdetail_search_budget_edit)
    ClearEditText       budget_edit;
    @ViewInject(R.id.underdetail_search_departruetime_edit)
    TextView            departruetime_edit;
    @ViewInject(R.id.underdetail_search_arrive_edit)
    TextView            arrive_edit;
    @ViewInject(R.id.underdetail_search_cabin_edit)
    TextView            cabin_edit;
    @ViewInject(R.id.underdetail_search_reason_edit)
    ClearEditText       reason_edit;
    @ViewInject(R.id.underdetail_traffic_delete_layout)
    LinearLayout        delete_layout;
    /**
     * Title above the cabin field; showSelectDialog switches it between the flight wording and the
     * train wording.
     */
    @ViewInject(R.id.underdetail_search_cabin_title_tv)
    TextView            cabin_title_tv;
    /**
     * Choices for both the departure and the arrival city dialogs; its first element becomes the
     * initial arrival city.
     */
    List<CityContent>  endCitys;
    /**
     * Saved entries in edit mode: entry 0 fills the fixed row, and entry i + 1 fills added row i.
     */
    List<TravelAndApprovalAddApplyTrafficinfos> editJtxcjh;

    /**
     * Added row views in screen order; a row's index here is the number that searchRow and
     * showSelectDialog use to find it.
     */
    List<View>                  viewList       = new ArrayList<>();
    ArrayList<CityContent> arriveCitys    = new ArrayList<>();
    String[]                    pricetype      = new String[]{"飞机票","火车票"};
    String[]                    typecode       = new String[]{"01001","06001"};
    /**
     * Rebuilt from scratch on every getJtxcjh call.
     */
    List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
    /**
     * Departure city shared by every row; searches and getJtxcjh read it, and the departure city
     * dialog replaces it.
     */
    CityContent                 startCity;
    /**
     * dateStart is the departure date given to both searches and stored as cfrq in each entry.
     */
    String                dateStart,dateEnd;
    /**
     * -1 means the fixed row started the last search; any other value is the viewList index of the
     * added row that did.
     */
    int                   searchRow = -1;
    /**
     * Travellers whose names and ids are joined into every entry built by getJtxcjh.
     */
    ArrayList<Contact> contacts;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.travelandapproval_undertraffic_fragment, container, false);
        // Fills every @ViewInject field from rootview; until this runs all those view fields are
        // null, so onViewCreated and later code depend on it.
        x.view().inject(this, rootview);
        return rootview;
    }

    /**
     * Only the field changes; no row is redrawn, but the next search and the next getJtxcjh call
     * use the new date.
     */
    public void refreshStartDate(String date){
        dateStart = date;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here; the two booleans default to false when absent.
        isEdit = getArguments().getBoolean("isEdit",false);
        isDetail = getArguments().getBoolean("isDetail",false);
        dateStart = getArguments().getString("dateStart");
        dateEnd = getArguments().getString("dateEnd");
        startCity = (CityContent) getArguments().getSerializable("startCity");
        endCitys = (List<CityContent>) getArguments().getSerializable("endCity");
        contacts = (ArrayList<Contact>) getArguments().getSerializable("contacts");
        // The first choice becomes the shared arrival city, which refreshAddLayout and getJtxcjh
        // later read without a null check.
        if(endCitys!=null && !endCitys.isEmpty()){
            ApprovalCache.getInstance().endCity = endCitys.get(0);
            SetViewUtils.setView(arrivecity_tv,ApprovalCache.getInstance().endCity.getCityName());
        }
        if(startCity!=null){
            SetViewUtils.setView(departurecity_tv,startCity.getCityName());
        }
        // The prefill runs before the listeners below are attached; rows created by setData get
        // their own listeners from refreshAddLayout.
        if(isEdit){
            editJtxcjh = (List<TravelAndApprovalAddApplyTrafficinfos>)getArguments().getSerializable("jtxcjh");
            setData();
        }
        // Only the fixed row's views are wired here.
        pricetype_tv.setOnClickListener(this);
        departurecity_tv.setOnClickListener(this);
        arrivecity_tv.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        departruetime_edit.setOnClickListener(this);
        arrive_edit.setOnClickListener(this);
        cabin_edit.setOnClickListener(this);
        addview_layout.setOnClickListener(this);
    }

    /**
     * Copies saved entry 0 into the fixed row, then adds one row per remaining entry; each addView
     * call re-runs refreshAddLayout, which fills the added rows from the later entries. An empty
     * or null list leaves the form blank.
     */
    private void setData() {
        if(editJtxcjh==null || editJtxcjh.isEmpty()){

        }else {
            // Type codes map to labels: "1" domestic flight, "2" train, "4" international flight;
            // any other code leaves the label unchanged, and a null code would throw on equals.
            if(editJtxcjh.get(0).getJtcplx().equals("1")){
                pricetype_tv.setText("国内机票");
            }else if(editJtxcjh.get(0).getJtcplx().equals("2")){
                pricetype_tv.setText("火车票");
            }else if(editJtxcjh.get(0).getJtcplx().equals("4")){
                pricetype_tv.setText("国际机票");
            }
            // The saved city names are shown as text only; startCity and the cached arrival city
            // keep whatever the arguments gave.
            departurecity_tv.setText(editJtxcjh.get(0).getXccfd());
            arrivecity_tv.setText(editJtxcjh.get(0).getXcddd());
            reason_edit.setText(editJtxcjh.get(0).getFysm());
            budget_edit.setText(editJtxcjh.get(0).getXxfyhj());

            // the first entry fills the fixed row, each further entry gets an added row
            for(int i=0;i<editJtxcjh.size()-1;i++){
                addView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the fixed row's clicked view.
        switch (v.getId()){
            case R.id.underdetail_pricetype_tv:
                showSelectDialog(-1);
                break;
            case R.id.underdetail_departurecity_tv:
                ShowCityDialog(true);
                break;
            case R.id.underdetail_arrivecity_tv:
                ShowCityDialog(false);
                break;
            // Flight search needs both cities to resolve to flight cities. If either lookup
            // returns null, nothing happens. The train branch below behaves the same way with
            // its train-city lookups. Both branches require startCity and
            // ApprovalCache's endCity to be non-null.
            case R.id.underdetail_search_tv:
                // Marks the fixed row as the target for the coming onActivityResult.
                searchRow = -1;
                if(pricetype_tv.getText().equals("国内机票")||pricetype_tv.getText().equals("国际机票")){
                    CityContent flightCity = VeDbUtils.searchFlightCityByHotelCode(startCity.getCityCode());
                    CityContent flightCity2 = VeDbUtils.searchFlightCityByHotelCode(ApprovalCache.getInstance().endCity.getCityCode());
                    if(flightCity!=null && flightCity2!=null){
                        // The search fields are written into the shared request object held by
                        // CacheFlightCommonData, not put into the Intent.
                        FlightB2GSearchRequest flightRequest = CacheFlightCommonData.goSearchRequest;
                        flightRequest.setCfcs(flightCity.getCityCode());
                        flightRequest.setDdcs(flightCity2.getCityCode());
                        flightRequest.setCfrq(dateStart);
                        // The resolved city names are also saved in SharedPreferences under these
                        // two keys.
                        SharedPreferencesUtils.put("DepartCityNAME",flightCity.getCityName());
                        SharedPreferencesUtils.put("ArrivelCityNAME",flightCity2.getCityName());
                        startActivityForResult(new Intent(getActivity(), FlightTicketListingActivity.class),101);
                    }
                }else if(pricetype_tv.getText().equals("火车票")){
                    // Unlike the flight search, the train request is a new object sent in the
                    // Intent extra "TrainQueryRequst", with JUMP_CLASS naming this host activity.
                    TrainQueryRequst trainQueryRequst = new TrainQueryRequst();
                    CityContent flightCity = VeDbUtils.searchTrainCityByHotelCode(startCity.getCityCode());
                    CityContent flightCity2 = VeDbUtils.searchTrainCityByHotelCode(ApprovalCache.getInstance().endCity.getCityCode());
                    // break leaves the switch, so no listing is opened.
                    if(flightCity==null || flightCity2==null) break;
                    trainQueryRequst.setCfzd(flightCity.getCityCode());
                    trainQueryRequst.setDdzd(flightCity2.getCityCode());
                    trainQueryRequst.setCcrq(dateStart);
                    Intent in = new Intent(getActivity(), TrainListActivity.class);
                    in.putExtra("TrainQueryRequst",trainQueryRequst);
                    in.putExtra("JUMP_CLASS",TravelAndApprovalAddTravelDetailActivity.class.getSimpleName());
                    startActivityForResult(in,102);
                }
                break;
            case R.id.underdetail_search_departruetime_edit:
                // The picker starts from the current time given by VeDate.getStringDate and writes
                // the parts it returns into the field.
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.ALL, "出发时间选择", VeDate.getStringDate(), 2, true, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                        // Parts are joined as year-month-day hour:minute, so hour "09" and minute
                        // "30" end the text with "09:30".
                        departruetime_edit.setText(year+"-"+month+"-"+day+" "+hour+":"+minus);
                    }
                });
                break;
            case R.id.underdetail_search_arrive_edit:
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.ALL, "到达时间选择", VeDate.getStringDate(), 2, true, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                        arrive_edit.setText(year+"-"+month+"-"+day+" "+hour+":"+minus);
                    }
                });
                break;
            case R.id.underdetail_search_cabin_edit:
                // Any label that is not a flight label, including an unset one, gets the train
                // seat list.
                if(pricetype_tv.getText().equals("国内机票")||pricetype_tv.getText().equals("国际机票")){
                    showCabinDialog(cabin_edit,true);
                }else{
                    showCabinDialog(cabin_edit,false);
                }
                break;
            case R.id.travelandapproval_underdetail_traffic_addview_layout:
                addView();
                break;
        }
    }

    /**
     * Shows a bottom list of cabin classes for flights or seat classes for trains and writes the
     * pick into cabin_tv, so one method serves the fixed row and every added row.
     */
    private void showCabinDialog(final TextView cabin_tv, boolean isFlight) {
        CustomDialog dialog = new CustomDialog(getActivity());
        final String[] items;
        if(isFlight){
            dialog.setTitle("选择舱位");
            items = new String[]{"不限","经济舱","明珠舱","公务舱","头等舱"};
        }else {
            dialog.setTitle("选择座席");
            items = new String[]{"不限","硬座","软卧","二等座","一等座","商务座"};
        }
        dialog.setType(1);
        dialog.setDialogHeight(2,3);
        dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same items array shown in the list, so position 1 writes
                // the second entry.
                cabin_tv.setText(items[position]);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }
    /**
     * Lets the user pick a departure (isFirst true) or arrival city from endCitys and spreads the
     * name to every row; endCitys must be non-null, and an empty list gives an empty dialog.
     */
    public void ShowCityDialog(final boolean isFirst){
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("选择城市");
        dialog.setType(1);
        // items and iditems are filled in parallel from endCitys; the click handler reads the
        // chosen CityContent straight from endCitys by position.
        final String[] items = new String[endCitys.size()];
        final String[] iditems = new String[endCitys.size()];
        for(int i=0;i<endCitys.size();i++){
            items[i] = endCitys.get(i).getCityName();
            iditems[i] = endCitys.get(i).getCityCode();
        }
        dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A departure pick updates both ApprovalCache.inStartCity and this fragment's
                // startCity; an arrival pick updates only ApprovalCache.endCity, which searches
                // and getJtxcjh read.
                if(isFirst){
                    ApprovalCache.getInstance().inStartCity = endCitys.get(position);
                    TravelAndApprovalUnderTrafficFragment.this.startCity = endCitys.get(position);
                }else{
                    ApprovalCache.getInstance().endCity = endCitys.get(position);
                }
                if(isFirst){
                    departurecity_tv.setText(items[position]);
                }else{
                    arrivecity_tv.setText(items[position]);
                }
                // All rows share one pair of cities, so each added row gets the same new name.
                for(int i=0;i<viewList.size();i++){
                    View view2 = viewList.get(i);
                    TextView startCity = (TextView) view2.findViewById(R.id.underdetail_departurecity_tv);
                    TextView endCity = (TextView) view2.findViewById(R.id.underdetail_arrivecity_tv);
                    if(isFirst){
                        startCity.setText(items[position]);
                    }else{
                        endCity.setText(items[position]);
                    }
                }
                // Only an arrival pick reaches the host, which must be
                // TravelAndApprovalAddTravelDetailActivity or the cast throws; its liveFragment
                // city field and each of its rows take the same name.
                if(!isFirst){
                    ((TravelAndApprovalAddTravelDetailActivity)getActivity()).liveFragment.livecity_tv.setText(items[position]);
                    for(int i=0;i<((TravelAndApprovalAddTravelDetailActivity)getActivity()).liveFragment.getViewList().size();i++){
                        TextView liveCity_tv = (TextView) ((TravelAndApprovalAddTravelDetailActivity)getActivity()).liveFragment.getViewList().get(i).findViewById(R.id.underdetail_hotel_livecity_tv);
                        liveCity_tv.setText(items[position]);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setDialogHeight(2, 3);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }
    /**
     * Inflates a new row, appends it to both traffic_layout and viewList, and gives it a delete
     * control; refreshAddLayout then binds its listeners and fills it.
     */
    private void addView() {
        final View view = View.inflate(getActivity(), R.layout.underdetail_traffic_addview_layout, null);
        traffic_layout.addView(view);
        viewList.add(view);
        // Rebinds every row so each listener's captured index matches the row's current place in
        // viewList.
        refreshAddLayout();
        ImageView line = (ImageView) view.findViewById(R.id.underdetail_traffic_delete_line);
        LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.underdetail_traffic_delete_layout);
        line.setVisibility(View.VISIBLE);
        delete_layout.setVisibility(View.VISIBLE);
        ((TextView)view.findViewById(R.id.underdetail_traffic_delete_tv)).setText("删除费用");
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal from both lists and the refresh must go together; with rows 0, 1 and 2,
                // deleting row 1 turns old row 2 into index 1, and the refresh rebinds its
                // listeners with that index.
                traffic_layout.removeView(view);
                viewList.remove(view);
                refreshAddLayout();
            }
        });
    }
    /**
     * Re-runs on every add and delete and sets up all added rows again: it rewrites their city
     * text from the shared cities, reapplies saved entries by index in edit mode, and replaces
     * every listener. startCity and ApprovalCache's endCity must be non-null.
     */
    private void refreshAddLayout() {
        if(viewList==null||viewList.isEmpty()){
        }else{
            for(int i=0;i<viewList.size();i++){
                // Copied into a per-iteration local so each row's listeners keep their own index.
                int count = i;
                View view = viewList.get(i);
                final TextView type = (TextView) view.findViewById(R.id.underdetail_pricetype_tv);
                final TextView startcity = (TextView) view.findViewById(R.id.underdetail_departurecity_tv);
                final TextView endCity = (TextView) view.findViewById(R.id.underdetail_arrivecity_tv);
                TextView search = (TextView) view.findViewById(R.id.underdetail_search_tv);
                final TextView starttime = (TextView) view.findViewById(R.id.underdetail_search_departruetime_edit);
                final TextView endtime = (TextView) view.findViewById(R.id.underdetail_search_arrive_edit);
                final TextView cabin = (TextView) view.findViewById(R.id.underdetail_search_cabin_edit);
                final ClearEditText text = (ClearEditText) view.findViewById(R.id.underdetail_search_budget_edit);
                final ClearEditText reason = (ClearEditText) view.findViewById(R.id.underdetail_search_reason_edit);
                // Every call overwrites the row's city text with the shared cities.
                startcity.setText(startCity.getCityName());
                SetViewUtils.setView(endCity,ApprovalCache.getInstance().endCity.getCityName());
                // In edit mode, added row i reads editJtxcjh.get(i + 1), because entry 0 fills the
                // fixed row. Rows beyond the saved entries keep their defaults.
                if(isEdit && i+1<editJtxcjh.size()){
                    if(editJtxcjh.get(i+1).getJtcplx().equals("1")){
                        type.setText("国内机票");
                    }else if(editJtxcjh.get(i+1).getJtcplx().equals("2")){
                        type.setText("火车票");
                    }else if(editJtxcjh.get(i+1).getJtcplx().equals("4")){
                        type.setText("国际机票");
                    }
                    startcity.setText(editJtxcjh.get(i+1).getXccfd());
                    endCity.setText(editJtxcjh.get(i+1).getXcddd());
                    reason.setText(editJtxcjh.get(i+1).getFysm());
                    text.setText(editJtxcjh.get(i+1).getXxfyhj());
                }

                // The row's index tells showSelectDialog which row's label to change.
                type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSelectDialog(count);
                    }
                });
                // The row's own label picks the flight or train list.
                cabin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(type.getText().equals("国内机票")||type.getText().equals("国际机票")){
                            showCabinDialog(cabin,true);
                        }else{
                            showCabinDialog(cabin,false);
                        }
                    }
                });
                // The search button in an added row checks the row's own type. It searches with
                // the shared cities and dateStart.
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recorded so onActivityResult writes into this row rather than the fixed
                        // row.
                        searchRow = count;
                        if(type.getText().equals("国内机票")||type.getText().equals("国际机票")){
                            CityContent flightCity = VeDbUtils.searchFlightCityByHotelCode(startCity.getCityCode());
                            CityContent flightCity2 = VeDbUtils.searchFlightCityByHotelCode(ApprovalCache.getInstance().endCity.getCityCode());
                            // Uses the same shared request object as the fixed row's flight
                            // search, so a search from any row overwrites the same fields.
                            FlightB2GSearchRequest flightRequest = CacheFlightCommonData.goSearchRequest;
                            flightRequest.setCfcs(flightCity.getCityCode());
                            flightRequest.setDdcs(flightCity2.getCityCode());
                            flightRequest.setCfrq(dateStart);
                            startActivityForResult(new Intent(getActivity(), FlightTicketListingActivity.class),101);
                        }else if(type.getText().equals("火车票")){
                            TrainQueryRequst trainQueryRequst = new TrainQueryRequst();
                            CityContent flightCity = VeDbUtils.searchTrainCityByHotelCode(startCity.getCityCode());
                            CityContent flightCity2 = VeDbUtils.searchTrainCityByHotelCode(ApprovalCache.getInstance().endCity.getCityCode());
                            // return leaves the listener without starting a search.
                            if(flightCity==null || flightCity2==null) return;
                            trainQueryRequst.setCfzd(flightCity.getCityCode());
                            trainQueryRequst.setDdzd(flightCity2.getCityCode());
                            trainQueryRequst.setCcrq(dateStart);
                            Intent in = new Intent(getActivity(), TrainListActivity.class);
                            in.putExtra("TrainQueryRequst",trainQueryRequst);
                            in.putExtra("JUMP_CLASS",TravelAndApprovalAddTravelDetailActivity.class.getSimpleName());
                            startActivityForResult(in,102);
                        }
                    }
                });
                // Both pickers write into this row's own time fields.
                starttime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.ALL, "出发时间选择", VeDate.getStringDate(), 2, true, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                                starttime.setText(year+"-"+month+"-"+day+" "+hour+":"+minus);
                            }
                        });
                    }
                });
                endtime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.ALL, "到达时间选择", VeDate.getStringDate(), 2, true, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                                endtime.setText(year+"-"+month+"-"+day+" "+hour+":"+minus);
                            }
                        });
                    }
                });
                // These open the shared city dialog, so a pick made from any row changes the
                // cities of all rows.
                startcity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowCityDialog(true);
                    }
                });
                endCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowCityDialog(false);
                    }
                });
            }
        }
    }
    /**
     * Results from both searches are read from the flight and train caches, not from the Intent,
     * and resultCode is ignored. Whatever the caches hold is written into the row whose search
     * was last started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Targets default to the fixed row's views.
        TextView starttime = departruetime_edit, endtime = arrive_edit, cabin = cabin_edit;
        ClearEditText budget = budget_edit;
        // Only an index still inside viewList selects an added row; an index that no longer fits,
        // such as after rows were deleted, sends the values to the fixed row.
        if(searchRow>=0 && searchRow<viewList.size()){
            View row = viewList.get(searchRow);
            starttime = (TextView) row.findViewById(R.id.underdetail_search_departruetime_edit);
            endtime = (TextView) row.findViewById(R.id.underdetail_search_arrive_edit);
            cabin = (TextView) row.findViewById(R.id.underdetail_search_cabin_edit);
            budget = (ClearEditText) row.findViewById(R.id.underdetail_search_budget_edit);
        }
        switch (requestCode){
            case 101:
                // The chosen flight is read from travelDataMap under "GO_FLIGHT_DATA"; each level
                // is null-checked, so missing data leaves the fields as they were.
                FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
                if(flightTicketOrderCache!=null){
                    FilghtTicketListingInfo info = flightTicketOrderCache.getCachelistinfo();
                    if(info!=null){
                        SetViewUtils.setView(starttime, info.getCfsj());
                        SetViewUtils.setView(endtime, info.getDdsj());
                        FlightTicketDetailResInfo cabinInfo = info.getCwdx();
                        if(cabinInfo!=null){
                            SetViewUtils.setView(cabin, cabinInfo.getCwmc());
                            // The cabin's xsj value goes through FormatUtils.formatPrice before it
                            // fills the budget.
                            SetViewUtils.setView(budget, FormatUtils.formatPrice(cabinInfo.getXsj()));
                        }
                    }
                }
                break;
            case 102:
                // The chosen train comes from the train cache singleton; times are filled whenever
                // a train is cached.
                TrainCcdx trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
                if(trainCcdx!=null){
                    SetViewUtils.setView(starttime,trainCcdx.getCfsj());
                    SetViewUtils.setView(endtime,trainCcdx.getDdsj());
                    List<TrainZwdx> zwdxes = trainCcdx.getZwjh();
                    // Seat name and price are filled only when the train has a non-empty seat list
                    // and a seat is cached; the seat itself is read from the cache, not from that
                    // list.
                    if(zwdxes!=null && !zwdxes.isEmpty()){
                        TrainZwdx zwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
                        if(zwdx!=null){
                            SetViewUtils.setView(cabin,zwdx.getZwmc());
                            SetViewUtils.setView(budget,zwdx.getCpjg());
                        }
                    }
                }
                break;
        }

    }

    /**
     * Builds a departure city from the hotel city history in SharedPreferences and publishes it as
     * ApprovalCache.startCity.
     */
    private void initStartCity() {
        startCity = new CityContent();
        String checkCityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
        String checkCityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
        // Both saved values must be non-blank; if either is blank the built-in code and name are
        // used instead.
        if (StringUtils.isNotBlank(checkCityName) && StringUtils.isNotBlank(checkCityCode)) {
            startCity.setCityCode(checkCityCode);
            startCity.setCityName(checkCityName);
        } else {
            startCity.setCityCode("10458");
            startCity.setCityName("武汉");
        }
        ApprovalCache.getInstance().startCity = startCity;
    }

    /**
     * Opens a dialog with domestic flight, international flight and train choices. count -1 sets
     * the fixed row's label and cabin title, and any other value sets those of viewList row count;
     * the label text is what the rest of the class matches on.
     */
    private void showSelectDialog(final int count) {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.travalandapproval_traffic_dialog, null);
        final TextView gnflight = (TextView) view.findViewById(R.id.travelandapproval_selecttype_gnflight_tv);
        final TextView gjflight = (TextView) view.findViewById(R.id.travelandapproval_selecttype_gjflight_tv);
        final TextView train_tv = (TextView) view.findViewById(R.id.travelandapproval_selecttype_train_tv);
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
        gnflight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the value the fixed row's click handler passes.
                if (count == -1) {
                    pricetype_tv.setText("国内机票");
                    cabin_title_tv.setText("舱位");
                }else{
                    // count comes from refreshAddLayout and must still be a valid viewList index.
                    View view = viewList.get(count);
                    TextView type = (TextView) view.findViewById(R.id.underdetail_pricetype_tv);
                    // The variable endCity holds the row's cabin title view, which gets the flight
                    // wording here and the seat wording in the train branch.
                    TextView endCity = (TextView) view.findViewById(R.id.underdetail_search_cabin_title_tv);
                    type.setText("国内机票");
                    endCity.setText("舱位");
                }
                dialog.dismiss();
            }
        });
        gjflight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count == -1) {
                    pricetype_tv.setText("国际机票");
                    cabin_title_tv.setText("舱位");
                }else{
                    View view = viewList.get(count);
                    TextView type = (TextView) view.findViewById(R.id.underdetail_pricetype_tv);
                    TextView endCity = (TextView) view.findViewById(R.id.underdetail_search_cabin_title_tv);
                    type.setText("国际机票");
                    endCity.setText("舱位");
                }
                dialog.dismiss();
            }
        });
        train_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count == -1) {
                    pricetype_tv.setText("火车票");
                    cabin_title_tv.setText("座席");
                } else {
                    View view = viewList.get(count);
                    TextView type = (TextView) view.findViewById(R.id.underdetail_pricetype_tv);
                    TextView endCity = (TextView) view.findViewById(R.id.underdetail_search_cabin_title_tv);
                    type.setText("火车票");
                    endCity.setText("座席");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true only when the fixed row and every added row have an arrival city and a budget,
     * showing a toast for each one that is missing. For example, with three added rows and one
     * missing its budget, n ends at 2, which is not 3, so the result is false.
     */
    public boolean cheackEdit(){
        boolean isCheack = false;
        int n=0;
        if(TextUtils.isEmpty(arrivecity_tv.getText())){

            ToastUtils.Toast_default("选择到达城市");
        }else if(TextUtils.isEmpty(budget_edit.getTextTrim())){
            ToastUtils.Toast_default("填写费用预算");
        }else {
            // With no added rows a valid fixed row is enough, so the method returns here.
            if(viewList==null || viewList.isEmpty())
                return true;
            for(int i=0;i<viewList.size();i++){
                View view = viewList.get(i);
                TextView arriveCity = (TextView) view.findViewById(R.id.underdetail_arrivecity_tv);
                ClearEditText budget = (ClearEditText) view.findViewById(R.id.underdetail_search_budget_edit);
                // Each invalid row shows its own toast, so several may appear in one check.
                if(TextUtils.isEmpty(arriveCity.getText())){
                    ToastUtils.Toast_default("选择到达城市");
                }else if(TextUtils.isEmpty(budget.getTextTrim())) {
                    ToastUtils.Toast_default("填写费用预算");
                }else {
                    n++;
                }
            }
        }
        // This part is reached only with added rows or an invalid fixed row; an invalid fixed row
        // leaves n at 0, so it returns false.
        if(viewList.size()==0){
            isCheack = false;
        }else if(n==viewList.size()){
            isCheack = true;
        }else{
            isCheack = false;
        }
        return isCheack;
    }
    /**
     * Builds the entries the host submits: the fixed row first, then one per added row in viewList
     * order. Each call makes a new list.
     */
    public List<TravelAndApprovalAddApplyTrafficinfos> getJtxcjh(){
        //1第一次非添加的
        jtxcjh = new ArrayList<>();
        TravelAndApprovalAddApplyTrafficinfos trafficinfos = new TravelAndApprovalAddApplyTrafficinfos();
        // Budget and reason are taken as trimmed text from the edit fields.
        trafficinfos.setXxfyhj(budget_edit.getTextTrim());
        //机票
        if(pricetype_tv.getText().toString().equals("国内机票")){
            trafficinfos.setJtcplx("1");
        }else if(pricetype_tv.getText().toString().equals("国际机票")){
            trafficinfos.setJtcplx("4");
        }else if(pricetype_tv.getText().toString().equals("火车票")){
            trafficinfos.setJtcplx("2");
        }
        // Cities come from the shared startCity and cached arrival city, not from the text shown
        // in the row.
        trafficinfos.setXccfd(startCity.getCityName());
        trafficinfos.setXccfdszm(startCity.getCityCode());
        trafficinfos.setXcddd(ApprovalCache.getInstance().endCity.getCityName());
        trafficinfos.setXcdddszm(ApprovalCache.getInstance().endCity.getCityCode());
        trafficinfos.setCfrq(dateStart);
        // Traveller names and ids are joined with commas; for contacts A and B the names become
        // "A,B," and then "A,B".
        StringBuffer nameSb = new StringBuffer();
        StringBuffer idSb = new StringBuffer();
        for(int i=0;i<contacts.size();i++){
            Contact contact = contacts.get(i);
            nameSb.append(contact.getName()+",");
            idSb.append(contact.getEmpId()+",");
        }
        // The trailing comma is dropped with substring(0, length - 1), so contacts must hold at
        // least one traveller.
        trafficinfos.setCxrxm(nameSb.substring(0,nameSb.length()-1));
        trafficinfos.setCxrid(idSb.substring(0,idSb.length()-1));
        // The fixed row stores this category constant in fylb.
        trafficinfos.setFylb("31201160401");
        trafficinfos.setFysm(reason_edit.getTextTrim().toString());
        jtxcjh.add(trafficinfos);

        //添加的
        if(viewList.size()==0){
        }else{
            // Added rows read their own type, budget and reason views; everything else is shared.
            for(int i=0;i<viewList.size();i++){
                View view = viewList.get(i);
                final TextView type = (TextView) view.findViewById(R.id.underdetail_pricetype_tv);
                ClearEditText budget = (ClearEditText) view.findViewById(R.id.underdetail_search_budget_edit);
                ClearEditText reason = (ClearEditText) view.findViewById(R.id.underdetail_search_reason_edit);
                TravelAndApprovalAddApplyTrafficinfos trafficinfos2 = new TravelAndApprovalAddApplyTrafficinfos();
                trafficinfos2.setXxfyhj(budget.getTextTrim());
                // Added rows take the same codes as the fixed row for the labels set by
                // showSelectDialog.
                if(type.getText().toString().equals("国内机票")){
                    trafficinfos2.setJtcplx("1");
                }else if(type.getText().toString().equals("国际机票")){
                    trafficinfos2.setJtcplx("4");
                }else if(type.getText().toString().equals("火车票")){
                    trafficinfos2.setJtcplx("2");
                }
                // Every added row gets the same cities and dateStart as the fixed row.
                trafficinfos2.setXccfd(startCity.getCityName());
                trafficinfos2.setXccfdszm(startCity.getCityCode());
                trafficinfos2.setXcddd(ApprovalCache.getInstance().endCity.getCityName());
                trafficinfos2.setXcdddszm(ApprovalCache.getInstance().endCity.getCityCode());
                trafficinfos2.setCfrq(dateStart);
                StringBuffer nameSb2 = new StringBuffer();
                StringBuffer idSb2 = new StringBuffer();
                for(int j=0;j<contacts.size();j++){
                    Contact contact = contacts.get(j);
                    nameSb2.append(contact.getName()+",");
                    idSb2.append(contact.getEmpId()+",");
                }
                trafficinfos2.setCxrxm(nameSb2.substring(0,nameSb2.length()-1));
                trafficinfos2.setCxrid(idSb2.substring(0,idSb2.length()-1));
                // Added rows set fylb to "1" and store the constant in jtid, where the fixed row
                // stores the constant in fylb.
                trafficinfos2.setFylb("1");
                trafficinfos2.setFysm(reason.getTextTrim().toString());
                trafficinfos2.setJtid("31201160401");
                jtxcjh.add(trafficinfos2);
            }
        }
        return jtxcjh;
    }
}
