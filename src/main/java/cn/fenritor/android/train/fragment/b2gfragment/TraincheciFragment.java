/*
 * Fills a shared train-trip card from one of three data objects, chosen by the integer type: 1 and
 * 4 read a TrainOrder, 2 reads a SearchTrainReturnTicketDetailResponse, and 3 and 5 read a
 * SearchTrainGqDetailResponse. onCreateView restores the type, inflates the layout and runs
 * initView, which binds the views and shows or hides blocks by type. It then runs initData, which
 * pulls the matching object and the "Bycard" flag from the fragment arguments and calls
 * refreshValue to write every text view. The setView overloads swap in new data later and redraw,
 * and onClick sends stop-information requests for the new or original trip or opens the notice
 * popup.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.android.train.response.SearchTrainReturnTicketDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

/**
 * The view fields are assigned only in initView, so every method that writes to them, including
 * refreshValue reached through setView, expects onCreateView to have run first.
 */
public class TraincheciFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    /**
     * Selects both the visible blocks and the data source; any value other than 1 to 5 leaves
     * every trip view unfilled and only applies the card flag.
     */
    private int type;
    private TextView tv_trainName, tv_train_data, tv_fromcity, tv_tocity;
    TextView tv_start_month, tv_end_month;
    /**
     * These and the other old_ fields are written only in cases 3 and 5, where they hold the
     * original trip next to the new one.
     */
    TextView old_tv_month, old_tv_end_month;
    private TextView tv_to_time, tv_act_time, tv_consume, goupiaoxuzi, tv_time_limit, tv_common_tip, tv_stop_information;
    private ImageView trin_icon;
    private RelativeLayout titlebar, rl_old_train;
    private TextView tv_checi_wenan;

    private TextView old_tv_trainName, old_tv_train_data, old_tv_fromcity, old_tv_tocity, old_tv_act_time,
            old_tv_to_time, old_tv_time_limit;
    private LinearLayout ll_old_visible;
    private TextView old_goupiaoxuzhi, old_tv_consume;

    /**
     * Of the three data fields, initData sets only the one matching type; the others stay null
     * unless a setView overload fills them.
     */
    TrainOrder trainOrder;
    private SearchTrainGqDetailResponse chengs_response;
    SearchTrainReturnTicketDetailResponse returnDetails;
    LinearLayout train_need_card_layout;
    TextView train_need_card_tv;

    /**
     * Raw "Bycard" argument; only the exact string "1" shows train_need_card_layout, and null or
     * any other value hides it.
     */
    private String bycard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The system recreates fragments through the no-argument constructor, which leaves type at
        // 0, so the value saved in onSaveInstanceState is read back here; the current field is the
        // default when the key is absent.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", type);
        }
        view = inflater.inflate(R.layout.tarin_common_view, container, false);
        // initView must come before the listener calls and initData, because both use views it
        // looks up and initData ends by writing into them through refreshValue.
        initView();
        goupiaoxuzi.setOnClickListener(this);
        old_goupiaoxuzhi.setOnClickListener(this);
        // initData reads getArguments() for every type, so the fragment must be given an arguments
        // Bundle before it is shown.
        initData();
        return view;
    }

    /**
     * With no saved state, type stays 0 here, and initView and refreshValue then change only the
     * card-flag visibility.
     */
    public TraincheciFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    /**
     * The type given here is kept in the saved instance state, so a fragment recreated through
     * the no-argument constructor gets it back in onCreateView.
     */
    public TraincheciFragment(int type) {
        this.type = type;
    }

    @SuppressLint("NewApi")
    public void refreshValue() {
        // Calling equals on the literal keeps a null bycard from throwing and simply hides the
        // layout.
        SetViewUtils.setVisible(train_need_card_layout, "1".equals(bycard));
        // Cases 1 and 4 skip drawing when trainOrder is null, but cases 2, 3 and 5 read their
        // object directly, so it must be set for those types.
        switch (type) {
            case 1:
                if (trainOrder != null) {
                    SetViewUtils.setView(tv_trainName, trainOrder.getCcxx().getCch());
                    // substring(0, 10) keeps only the first ten characters of the departure value,
                    // for example the date part of a date followed by a time; a value shorter than
                    // ten characters throws StringIndexOutOfBoundsException.
                    SetViewUtils.setView(tv_train_data,
                            VeDate.getHotelDate(trainOrder.getCcxx().getCfrq().substring(0, 10), true));
                    SetViewUtils.setView(tv_fromcity, trainOrder.getCcxx().getCfzw());
                    SetViewUtils.setView(tv_tocity, trainOrder.getCcxx().getDdzw());
                    SetViewUtils.setView(tv_act_time, trainOrder.getCcxx().getCfsj());
                    SetViewUtils.setView(tv_to_time, trainOrder.getCcxx().getDdsj());
                    SetViewUtils.setView(tv_consume, TrainLogic.getUseTime(trainOrder.getCcxx().getYxsj()));
                    // getTwoDay gets the arrival date first and the departure date second, and
                    // refreshYxts writes into tv_time_limit from that result.
                    TrainLogic.refreshYxts(tv_time_limit,
                            VeDate.getTwoDay(trainOrder.getCcxx().getDdrq(), trainOrder.getCcxx().getCfrq()));
                    trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
                    SetViewUtils.setView(tv_start_month,
                            VeDate.getFormateHotelDate(trainOrder.getCcxx().getCfrq(), false));
                    SetViewUtils.setView(tv_end_month, VeDate.getFormateHotelDate(trainOrder.getCcxx().getDdrq(), false));
                    // The tip is only ever made visible here and never hidden, so a blank value
                    // leaves tv_common_tip as the layout or an earlier call left it.
                    if (StringUtils.isNotBlank(trainOrder.getDdxx().getCwyy())) {
                        SetViewUtils.setVisible(tv_common_tip, true);
                        SetViewUtils.setView(tv_common_tip, trainOrder.getDdxx().getCwyy());
                    }

                }
                break;
            // Same fields as case 1, but with no null check on returnDetails and no tip line.
            case 2:
                SetViewUtils.setView(tv_trainName, returnDetails.getCcxx().getCch());
                SetViewUtils.setView(tv_train_data,
                        VeDate.getHotelDate(returnDetails.getCcxx().getCfrq().substring(0, 10), true));
                SetViewUtils.setView(tv_fromcity, returnDetails.getCcxx().getCfzw());
                SetViewUtils.setView(tv_tocity, returnDetails.getCcxx().getDdzw());
                SetViewUtils.setView(tv_act_time, returnDetails.getCcxx().getCfsj());
                SetViewUtils.setView(tv_to_time, returnDetails.getCcxx().getDdsj());
                TrainLogic.refreshYxts(tv_time_limit,
                        VeDate.getTwoDay(returnDetails.getCcxx().getDdrq(), returnDetails.getCcxx().getCfrq()));
                SetViewUtils.setView(tv_consume, TrainLogic.getUseTime(returnDetails.getCcxx().getYxsj()));
                trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
                SetViewUtils.setView(tv_start_month, VeDate.getFormateHotelDate(returnDetails.getCcxx().getCfrq(), false));
                SetViewUtils.setView(tv_end_month, VeDate.getFormateHotelDate(returnDetails.getCcxx().getDdrq(), false));
                break;
            // The original trip from getYccxx goes into the old_ views, and the new trip from
            // getXccxx goes into the main views, whose header is relabelled.
            case 3:

                SetViewUtils.setView(old_tv_trainName, chengs_response.getYccxx().getYcch());
                SetViewUtils.setView(old_tv_train_data,
                        VeDate.getHotelDate(chengs_response.getYccxx().getYcfrq().substring(0, 10), true));
                SetViewUtils.setView(old_tv_fromcity, chengs_response.getYccxx().getCfzw());
                SetViewUtils.setView(old_tv_tocity, chengs_response.getYccxx().getDdzw());
                SetViewUtils.setView(old_tv_act_time, chengs_response.getYccxx().getYcfsj());
                SetViewUtils.setView(old_tv_to_time, chengs_response.getYccxx().getYddsj());
                SetViewUtils.setView(old_tv_month, VeDate.getFormateHotelDate(chengs_response.getYccxx().getYcfrq(), false));
                SetViewUtils.setView(old_tv_end_month, VeDate.getFormateHotelDate(chengs_response.getYccxx().getYddrq(), false));
                TrainLogic.refreshYxts(old_tv_time_limit,
                        VeDate.getTwoDay(chengs_response.getYccxx().getYddrq(), chengs_response.getYccxx().getYcfrq()));
                // Each travel-time conversion in this case has its own try, so a failure only logs
                // and the remaining fields are still written; cases 1 and 2 make the same call
                // without a try.
                try {
                    SetViewUtils.setView(old_tv_consume, TrainLogic.getUseTime(chengs_response.getYccxx().getYyxsj()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    SetViewUtils.setView(tv_consume, TrainLogic.getUseTime(chengs_response.getXccxx().getXyxsj()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Replaces the header text of the main block, so it names the new train while the
                // old_ block shows the original.
                SetViewUtils.setView(tv_checi_wenan, "新车次信息");
                SetViewUtils.setView(tv_trainName, chengs_response.getXccxx().getXcch());
                SetViewUtils.setView(tv_train_data,
                        VeDate.getHotelDate(chengs_response.getXccxx().getXcfrq().substring(0, 10), true));
                SetViewUtils.setView(tv_fromcity, chengs_response.getXccxx().getCfzw());
                TrainLogic.refreshYxts(tv_time_limit,
                        VeDate.getTwoDay(chengs_response.getXccxx().getXddrq(), chengs_response.getXccxx().getXcfrq()));
                SetViewUtils.setView(tv_tocity, chengs_response.getXccxx().getDdzw());
                SetViewUtils.setView(tv_act_time, chengs_response.getXccxx().getXcfsj());
                SetViewUtils.setView(tv_to_time, chengs_response.getXccxx().getXddsj());

                trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
                SetViewUtils.setView(tv_start_month,
                        VeDate.getFormateHotelDate(chengs_response.getXccxx().getXcfrq(), false));
                SetViewUtils.setView(tv_end_month,
                        VeDate.getFormateHotelDate(chengs_response.getXccxx().getXddrq(), false));

                break;
            // Fills the same fields as case 1 but guards the travel-time call with a try and shows
            // no tip; initView hides the title bar for this type only.
            case 4:
                if (trainOrder != null) {
                    SetViewUtils.setView(tv_trainName, trainOrder.getCcxx().getCch());
                    SetViewUtils.setView(tv_train_data,
                            VeDate.getHotelDate(trainOrder.getCcxx().getCfrq().substring(0, 10), true));
                    SetViewUtils.setView(tv_fromcity, trainOrder.getCcxx().getCfzw());
                    SetViewUtils.setView(tv_tocity, trainOrder.getCcxx().getDdzw());
                    SetViewUtils.setView(tv_act_time, trainOrder.getCcxx().getCfsj());
                    SetViewUtils.setView(tv_to_time, trainOrder.getCcxx().getDdsj());
                    TrainLogic.refreshYxts(tv_time_limit,
                            VeDate.getTwoDay(trainOrder.getCcxx().getDdrq(), trainOrder.getCcxx().getCfrq()));
                    try {
                        SetViewUtils.setView(tv_consume, TrainLogic.getUseTime(trainOrder.getCcxx().getYxsj()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
                    SetViewUtils.setView(tv_start_month,
                            VeDate.getFormateHotelDate(trainOrder.getCcxx().getCfrq(), false));
                    SetViewUtils.setView(tv_end_month, VeDate.getFormateHotelDate(trainOrder.getCcxx().getDdrq(), false));
                }
                break;
            // Same drawing as case 3, except that tv_time_limit for the new trip is not written
            // here.
            case 5:
                SetViewUtils.setView(old_tv_trainName, chengs_response.getYccxx().getYcch());
                SetViewUtils.setView(old_tv_train_data,
                        VeDate.getHotelDate(chengs_response.getYccxx().getYcfrq().substring(0, 10), true));
                SetViewUtils.setView(old_tv_fromcity, chengs_response.getYccxx().getCfzw());
                SetViewUtils.setView(old_tv_tocity, chengs_response.getYccxx().getDdzw());
                SetViewUtils.setView(old_tv_act_time, chengs_response.getYccxx().getYcfsj());
                SetViewUtils.setView(old_tv_to_time, chengs_response.getYccxx().getYddsj());
                SetViewUtils.setView(old_tv_month, VeDate.getFormateHotelDate(chengs_response.getYccxx().getYcfrq(), false));
                SetViewUtils.setView(old_tv_end_month, VeDate.getFormateHotelDate(chengs_response.getYccxx().getYddrq(), false));
                TrainLogic.refreshYxts(old_tv_time_limit,
                        VeDate.getTwoDay(chengs_response.getYccxx().getYddrq(), chengs_response.getYccxx().getYcfrq()));
                try {
                    SetViewUtils.setView(old_tv_consume, TrainLogic.getUseTime(chengs_response.getYccxx().getYyxsj()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    SetViewUtils.setView(tv_consume, TrainLogic.getUseTime(chengs_response.getXccxx().getXyxsj()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SetViewUtils.setView(tv_checi_wenan, "新车次信息");
                SetViewUtils.setView(tv_trainName, chengs_response.getXccxx().getXcch());
                SetViewUtils.setView(tv_train_data,
                        VeDate.getHotelDate(chengs_response.getXccxx().getXcfrq().substring(0, 10), true));
                SetViewUtils.setView(tv_fromcity, chengs_response.getXccxx().getCfzw());
                SetViewUtils.setView(tv_tocity, chengs_response.getXccxx().getDdzw());
                SetViewUtils.setView(tv_act_time, chengs_response.getXccxx().getXcfsj());
                SetViewUtils.setView(tv_to_time, chengs_response.getXccxx().getXddsj());
                trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
                SetViewUtils.setView(tv_start_month,
                        VeDate.getFormateHotelDate(chengs_response.getXccxx().getXcfrq(), false));
                SetViewUtils.setView(tv_end_month,
                        VeDate.getFormateHotelDate(chengs_response.getXccxx().getXddrq(), false));
                break;
            default:
                break;
        }
    }

    /**
     * Binds every view from the inflated layout and then sets visibility by type; it must run
     * after view is assigned in onCreateView.
     */
    private void initView() {
        goupiaoxuzi = (TextView) view.findViewById(R.id.goupiaoxuzi);
        tv_trainName = (TextView) view.findViewById(R.id.tv_trainName);
        tv_train_data = (TextView) view.findViewById(R.id.tv_train_data);
        tv_fromcity = (TextView) view.findViewById(R.id.tv_fromcity);
        tv_tocity = (TextView) view.findViewById(R.id.tv_tocity);
        tv_start_month = (TextView) view.findViewById(R.id.tv_start_month);
        tv_end_month = (TextView) view.findViewById(R.id.tv_end_month);

        old_tv_month = (TextView) view.findViewById(R.id.old_tv_month);
        old_tv_end_month = (TextView) view.findViewById(R.id.old_tv_end_month);

        tv_act_time = (TextView) view.findViewById(R.id.tv_act_time);
        tv_consume = (TextView) view.findViewById(R.id.tv_consume);
        tv_to_time = (TextView) view.findViewById(R.id.tv_to_time);
        tv_time_limit = (TextView) view.findViewById(R.id.tv_time_limit);
        titlebar = (RelativeLayout) view.findViewById(R.id.titlebar);
        // The view is looked up again to attach the click listener, which the same shared onClick
        // handles.
        view.findViewById(R.id.tv_consume).setOnClickListener(this);

        view.findViewById(R.id.tv_stop_information).setOnClickListener(this);
        view.findViewById(R.id.tv_old_trin_stop_information).setOnClickListener(this);
        trin_icon = (ImageView) view.findViewById(R.id.trin_icon);
        tv_checi_wenan = (TextView) view.findViewById(R.id.tv_checi_wenan);
        tv_checi_wenan = (TextView) view.findViewById(R.id.tv_checi_wenan);

        train_need_card_layout = (LinearLayout) view.findViewById(R.id.train_need_card_layout);
        train_need_card_tv = (TextView) view.findViewById(R.id.train_need_card_tv);

        old_tv_consume = (TextView) view.findViewById(R.id.old_tv_consume);
        rl_old_train = (RelativeLayout) view.findViewById(R.id.rl_old_train);
        old_tv_trainName = (TextView) view.findViewById(R.id.old_tv_trainName);
        old_tv_train_data = (TextView) view.findViewById(R.id.old_tv_train_data);
        old_tv_time_limit = (TextView) view.findViewById(R.id.old_tv_time_limit);
        old_tv_fromcity = (TextView) view.findViewById(R.id.old_tv_fromcity);
        old_tv_tocity = (TextView) view.findViewById(R.id.old_tv_tocity);
        old_tv_act_time = (TextView) view.findViewById(R.id.old_tv_act_time);
        old_tv_to_time = (TextView) view.findViewById(R.id.old_tv_to_time);
        ll_old_visible = (LinearLayout) view.findViewById(R.id.ll_old_visible);
        // The field uses the name old_goupiaoxuzhi but is bound to the original_goupiaoxuzi id,
        // which onClick matches to open the notice popup.
        old_goupiaoxuzhi = (TextView) view.findViewById(R.id.original_goupiaoxuzi);
        // types 3 and 5 also show the original train block
        switch (type) {
            case 1:
                // Types 1 and 2 show the title bar and hide the original-trip block, and they
                // leave rl_old_train with its layout default.
                titlebar.setVisibility(View.VISIBLE);
                ll_old_visible.setVisibility(View.GONE);
                break;
            case 2:
                titlebar.setVisibility(View.VISIBLE);
                ll_old_visible.setVisibility(View.GONE);
                break;
            case 3:
                titlebar.setVisibility(View.VISIBLE);
                rl_old_train.setVisibility(View.VISIBLE);
                ll_old_visible.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Type 4 is the only type that hides the title bar; types 3 and 5 below also force
                // rl_old_train visible.
                titlebar.setVisibility(View.GONE);
                ll_old_visible.setVisibility(View.GONE);
                break;
            case 5:
                titlebar.setVisibility(View.VISIBLE);
                rl_old_train.setVisibility(View.VISIBLE);
                ll_old_visible.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Argument keys match the class names, so callers must put the object under "TrainOrder",
     * "SearchTrainGqDetailResponse" or "SearchTrainReturnTicketDetailResponse" according to the
     * type.
     */
    private void initData() {
        if (1 == type || 4 == type) {
            trainOrder = (TrainOrder) getArguments().getSerializable("TrainOrder");
        } else if (3 == type || 5 == type) {
            chengs_response = (SearchTrainGqDetailResponse) getArguments().getSerializable(
                    "SearchTrainGqDetailResponse");
        } else if (2 == type) {
            returnDetails = (SearchTrainReturnTicketDetailResponse) getArguments().getSerializable(
                    "SearchTrainReturnTicketDetailResponse");
        }
        // The card flag is read for every type, including types that match none of the branches
        // above.
        bycard = getArguments().getString("Bycard");
        refreshValue();
    }

    /**
     * Replaces the data and redraws at once; it has an effect only when type is 1 or 4, and it
     * must be called after the views exist, because refreshValue calls trin_icon directly.
     */
    public void setView(TrainOrder trainOrder) {
        this.trainOrder = trainOrder;
        refreshValue();
    }

    /**
     * Used when type is 3 or 5; refreshValue dereferences this object for those types without a
     * null check.
     */
    public void setView(SearchTrainGqDetailResponse chengs_response) {
        this.chengs_response = chengs_response;
        refreshValue();
    }

    /**
     * Used when type is 2; the object is read in refreshValue and, on a stop-information click, in
     * onClick.
     */
    public void setView(SearchTrainReturnTicketDetailResponse returnDetails) {
        this.returnDetails = returnDetails;
        refreshValue();
    }

    @Override
    public void onClick(View v) {
        // Each stop-information branch passes "B2G" when the data object's getClxx() is non-null
        // and "B2C" otherwise, plus that object's formatted data and departure date.
        switch (v.getId()) {

            case R.id.tv_stop_information:
                // Types 1 and 4 read trainOrder here, so a click with a null trainOrder throws
                // even though refreshValue skips drawing in that case.
                if (1 == type || 4 == type) {
                    TrainLogic.stopInfostoprequest(getActivity(), trainOrder.getClxx() != null ? "B2G" : "B2C",
                            trainOrder.formatCcdxData(), trainOrder.getCcxx().getCfrq());
                } else if (type == 2) {
                    TrainLogic.stopInfostoprequest(getActivity(),
                            returnDetails.getClxx() != null ? "B2G" : "B2C", returnDetails.formatCcdxData(),
                            returnDetails.getCcxx().getCfrq());
                } else if (3 == type || 5 == type) {
                    // For types 3 and 5 the main link asks about the new trip, using
                    // formatNewCcdxData and its departure date.
                    TrainLogic.stopInfostoprequest(getActivity(), chengs_response.getClxx() != null ? "B2G" : "B2C",
                            chengs_response.formatNewCcdxData(), chengs_response.getXccxx().getXcfrq());
                }

                break;
            case R.id.goupiaoxuzi:
                TrainBookLogic.tootiltrianPopwind(getActivity());
                break;
            case R.id.tv_old_trin_stop_information:
                // This link is reachable in practice only for types 3 and 5, where initView shows
                // the original-trip block and chengs_response is set.
                TrainLogic.stopInfostoprequest(getActivity(), chengs_response.getClxx() != null ? "B2G" : "B2C",
                        chengs_response.formatOldCcdxData(), chengs_response.getYccxx().getYcfrq());
                break;
            // Both notice links open the same popup, whichever trip block they sit in.
            case R.id.original_goupiaoxuzi:
                TrainBookLogic.tootiltrianPopwind(getActivity());
                break;

            default:
                break;
        }
    }
}
