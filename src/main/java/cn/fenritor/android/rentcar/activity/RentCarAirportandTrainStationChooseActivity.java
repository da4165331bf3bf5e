/*
 * Lets the user pick an airport terminal or a train station from a server-supplied list. The type
 * and any already chosen station come in through the launching intent, and the type goes into a
 * request object that is reused for every fetch. The first fetch fills a grouped expandable list.
 * Each edit in the search box sets the request key and fetches again, and results can come back as
 * a flat list instead. A sequence counter makes sure only the newest request's response or failure
 * reaches the screen, and empty or failed results show a message in the error layout.
 */
package cn.fenritor.android.rentcar.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.adapter.AirportandTrainstationAdapter;
import cn.fenritor.android.rentcar.adapter.AirportandTrainstationExpandAdapter;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationGroupinfo;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationinfo;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.AirportandTrainStationRequest;
import cn.fenritor.android.rentcar.response.RecentCarAirportandTrainStationinResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 火车站机场楼选择
 */
@ContentView(R.layout.airportandtrainstationchooseactivity_layout)
public class RentCarAirportandTrainStationChooseActivity extends BaseActivity {

    @ViewInject(R.id.airportandtrainstation_topview)
    TopView topview;
    @ViewInject(R.id.airportandtrainstation_lv)
    ListView airportandtrainstation_lv;
    @ViewInject(R.id.airportandtrainstation_search_edit)
    ClearEditText airportandtrainstation_search_edit;
    @ViewInject(R.id.airportandtrainstation_expandlv)
    ExpandableListView expandlv;

    @ViewInject(R.id.airportandtrainstation_contenterrorlayout)
    ContentErrorLayout contenterrorlayout;

    @ViewInject(R.id.airportandtrainstation_success_real)
    RelativeLayout success_real;

    /**
     * Taken from the intent extra "TYPE" with a default of 1: value 1 gives the terminal title and
     * 2 the station title. It is sent to the server as a string, so the default 1 is sent as "1".
     */
    private int type;
    private AirportandTrainstationAdapter stationlvadapter;
    /**
     * Station passed in by the launching screen; both adapters receive it when they are built.
     */
    private RecentCarAirportandTrainStationinfo chooseinfo;

    private AirportandTrainstationExpandAdapter trainstationExpandAdapter;
    /**
     * A single request object shared by all fetches; the search watcher changes its key before
     * each resend.
     */
    private AirportandTrainStationRequest stationrequest;
    private boolean issearch = false;
    /**
     * Incremented for each request sent. Example: the initial load is request 1, typing "a" sends
     * 2 and "ab" sends 3; if the reply to 2 arrives after 3 was sent, 2 != 3 and that reply is
     * dropped.
     */
    private int requestSeq = 0;

    @Override
    public void initWidget() {
        // Must run before initView, because initView reads type and chooseinfo to set the title
        // and build both adapters.
        initJumpData();
        initView();
        stationrequest = new AirportandTrainStationRequest();
        stationrequest.setType("" + this.type);

        dorequestData();
    }

    private void dorequestData() {
        // The search flag is captured when the request is sent and copied to the field when its
        // response is shown, so the success callback shows the flat list or the grouped list
        // according to that request; refreshShowandGone reads the same field. Responses of
        // superseded requests are ignored.
        final boolean requestSearch = stationrequest.issearch();
        // The counter is incremented before its value is captured, so this request's id always
        // equals requestSeq until a newer request is sent.
        final int requestId = ++requestSeq;
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                .CAR_B2C_getStation(stationrequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        if (requestId != requestSeq) {
                            return null;
                        }
                        issearch = requestSearch;
                        RecentCarAirportandTrainStationinResponse stationinResponse =
                                PraseUtils.parseJson(result,
                                        RecentCarAirportandTrainStationinResponse.class);

                        if (stationinResponse.isSuccess()) {
                            List<RecentCarAirportandTrainStationinfo> stationList =
                                    stationinResponse.getCzjh();
                            // A null or empty list leaves both adapters untouched and shows the
                            // no-data text instead.
                            if (stationList == null || stationList.isEmpty()) {
                                contenterrorlayout.setFailViewShow(getResources().getString(
                                        R.string.flight_internodata));
                            } else {
                                if (issearch) {
                                    // Visibility is switched before the data is set, so the list
                                    // that receives data is the one shown.
                                    refreshShowandGone();
                                    stationlvadapter.refreshAdapterData(stationList);
                                } else {
                                    refreshShowandGone();
                                    // RentCarLogic does the grouping; an empty grouping is treated
                                    // the same as an empty station list.
                                    List<RecentCarAirportandTrainStationGroupinfo> expandlvStationData =
                                            RentCarLogic.getExpandlvStationData(stationList);
                                    if (expandlvStationData == null || expandlvStationData.isEmpty()) {
                                        contenterrorlayout.setFailViewShow(getResources().getString(
                                                R.string.flight_internodata));
                                    } else {
                                        trainstationExpandAdapter
                                                .refreshExpandadapterData(expandlvStationData);
                                    }
                                }

                            }
                        } else {
                            // Uses the server's rtp message when it is non-empty, otherwise the
                            // generic no-data text.
                            contenterrorlayout
                                    .setFailViewShow(TextUtils.isEmpty(stationinResponse.getRtp()) ? getResources()
                                            .getString(R.string.flight_internodata)
                                            : stationinResponse.getRtp());
                        }

                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // Failures of superseded requests are ignored too, so a late network error
                        // cannot cover the newest result.
                        if (requestId != requestSeq) {
                            return;
                        }
                        contenterrorlayout.setFailViewShow(getResources().getString(
                                R.string.flight_interneterror));

                    }
                });

    }

    /**
     * Exactly one of the two lists is visible at a time, chosen by issearch.
     */
    private void refreshShowandGone() {
        if (issearch) {
            airportandtrainstation_lv.setVisibility(View.VISIBLE);
            expandlv.setVisibility(View.GONE);
        } else {
            airportandtrainstation_lv.setVisibility(View.GONE);
            expandlv.setVisibility(View.VISIBLE);

        }
    }

    private void initView() {
        if (type == 1) {
            topview.setTitle("航站楼选择");
        } else if (type == 2) {
            topview.setTitle("车站楼选择");
        }

        stationlvadapter = new AirportandTrainstationAdapter(this, chooseinfo);
        airportandtrainstation_lv.setAdapter(stationlvadapter);

        trainstationExpandAdapter = new AirportandTrainstationExpandAdapter(this, chooseinfo);
        expandlv.setAdapter(trainstationExpandAdapter);

        // Ties the error layout to success_real, the content view it swaps with its failure
        // message.
        contenterrorlayout.init(success_real, 1);

    }

    private void initJumpData() {
        this.type = getIntent().getIntExtra("TYPE", 1);
        this.chooseinfo =
                (RecentCarAirportandTrainStationinfo) getIntent().getSerializableExtra(
                        "RecentCarAirportandTrainStationinfo");
        // Only afterTextChanged acts; the other three callbacks are empty.
        airportandtrainstation_search_edit.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a fetch, including clearing the box, which sends an empty
                // key.
                String string = s.toString();
                stationrequest.setKey(string);
                dorequestData();
            }
        });
    }

}
