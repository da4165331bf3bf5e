/*
 * Shows and edits the three choices of a ticket-grabbing request: trains, seats and travel dates.
 * The "Model" argument picks the mode. Model 1 seeds the lists from the passed train, the cached
 * default seat and the cached query date, and makes each row clickable. Model 2 shows a
 * ScrambleForTicketInfo, and model 3 shows the plain strings of a TrainScrambleForTicket. In model
 * 1 the train row opens TrainScrambleForTicketListActivity, whose result replaces chooseList and
 * prunes result, while the seat and date rows open bottom dialogs whose confirm button overwrites
 * result or chooseDate. getScrambleForTicketInfo packs the lists and the default seat for the
 * caller.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.activity.TrainScrambleForTicketListActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainScrambleForTicketsDataAdapter;
import cn.fenritor.android.train.adapter.b2gadapter.TrainScrambleForTicketsInfoAdapter;
import cn.fenritor.android.train.entity.b2bentity.ScrambleForTicketInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainScrambleForTicket;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类描述:抢票(填写信息)
 */
public class TrainScrambleForTicketsInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each of the three rows (train, seat, date) has a caption, a value text, an arrow image and a
     * clickable layout; initData shows the arrow images only in model 1.
     */
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_checi)
    TextView choose_checi;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_checi_tv)
    TextView choose_checi_tv;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_checi_img)
    ImageView choose_checi_img;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_checi_layout)
    RelativeLayout choose_checi_layout;

    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_seat)
    TextView choose_seat;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_seat_tv)
    TextView choose_seat_tv;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_seat_img)
    ImageView choose_seat_img;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_seat_layout)
    RelativeLayout choose_seat_layout;

    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_date)
    TextView choose_date;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_date_tv)
    TextView choose_date_tv;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_date_img)
    ImageView choose_date_img;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_date_layout)
    RelativeLayout choose_date_layout;

    TrainCcdx trainCcdx;//默认选中的车次
    TrainZwdx zwmc;//默认座位
    /**
     * Kept in step with the chosen trains: onActivityResult drops seats the new trains no longer
     * offer.
     */
    ArrayList<TrainZwdx> result = new ArrayList<>();//已选座位
    ArrayList<String> chooseDate = new ArrayList<>();//选中日期
    ArrayList<TrainCcdx> chooseList = new ArrayList<>();//选中车次列表

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_scramble_for_tickets_info_fragment, container, false);
        // Binds the @ViewInject fields to this view; initData runs later in onViewCreated, so
        // every field it touches is already set.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // Without arguments nothing is set up and the rows keep their layout defaults; a model
        // other than 1, 2 or 3 only hides the arrow images.
        if (getArguments() != null) {
            int model = getArguments().getInt("Model");
            SetViewUtils.setVisible(choose_checi_img, 1 == model);
            SetViewUtils.setVisible(choose_seat_img, 1 == model);
            SetViewUtils.setVisible(choose_date_img, 1 == model);
            if (1 == model) {
                trainCcdx = (TrainCcdx) getArguments().getSerializable("TrainCcdx");
                // zwmc is set only in model 1, which is also the only mode that attaches click
                // listeners, so the seat dialog and formatTrainZw, which call methods on zwmc, are
                // reached only here.
                zwmc = CacheTrainB2GData.getInstance().getTrainZwdx();
                choose_checi_layout.setOnClickListener(this);
                choose_seat_layout.setOnClickListener(this);
                choose_date_layout.setOnClickListener(this);
                if (trainCcdx != null) {
                    refreshView(trainCcdx);
                }
            } else if (2 == model) {
                trainCcdx = (TrainCcdx) getArguments().getSerializable("TrainCcdx");
                ScrambleForTicketInfo scrambleForTicketInfo = (ScrambleForTicketInfo) getArguments().getSerializable("ScrambleForTicketInfo");
                if (scrambleForTicketInfo != null) {
                    refreshView(scrambleForTicketInfo);
                }
            } else if (3 == model) {
                TrainScrambleForTicket trainScrambleForTicket = (TrainScrambleForTicket) getArguments().getSerializable("TrainScrambleForTicket");
                if (trainScrambleForTicket != null) {
                    refreshView(trainScrambleForTicket.getDqcc(), trainScrambleForTicket.getDqzwmc(), trainScrambleForTicket.getDqrq());
                }
            }
        }
    }

    /**
     * Appends rather than replaces, so each call adds one more entry to all three lists; in model
     * 1 it runs once, leaving the passed train, the default seat and the cached query date.
     */
    public void refreshView(TrainCcdx trainCcdx) {
        result.add(zwmc);
        chooseList.add(trainCcdx);
        chooseDate.add(CacheTrainB2GData.getInstance().getQueryTime());
        SetViewUtils.setView(choose_checi_tv, TrainBookLogic.formatCci(chooseList));
        SetViewUtils.setView(choose_seat_tv, formatZwxx(result));
        SetViewUtils.setView(choose_date_tv, formatDate(chooseDate));
    }

    /**
     * Rows whose string is blank are hidden; dqcc and dqzwmc are shown as given, while dqrq is a
     * comma-separated date string reformatted by formatDateData.
     */
    public void refreshView(String dqcc, String dqzwmc, String dqrq) {
        SetViewUtils.setVisible(choose_checi_layout, StringUtils.isNotBlank(dqcc));
        SetViewUtils.setVisible(choose_seat_layout, StringUtils.isNotBlank(dqzwmc));
        SetViewUtils.setVisible(choose_date_layout, StringUtils.isNotBlank(dqrq));
        SetViewUtils.setView(choose_checi, "已选车次");
        SetViewUtils.setView(choose_seat, "已选座席");
        SetViewUtils.setView(choose_date, "已选日期");
        SetViewUtils.setView(choose_checi_tv, dqcc);
        SetViewUtils.setView(choose_seat_tv, dqzwmc);
        SetViewUtils.setView(choose_date_tv, formatDateData(dqrq));
    }

    /**
     * Only redraws the labels; the fragment's own lists and zwmc are left as they were.
     */
    public void refreshView(ScrambleForTicketInfo scrambleForTicketInfo) {
        SetViewUtils.setView(choose_checi, "已选车次");
        SetViewUtils.setView(choose_seat, "已选座席");
        SetViewUtils.setView(choose_date, "已选日期");
        SetViewUtils.setView(choose_checi_tv, TrainBookLogic.formatCci(scrambleForTicketInfo.getChooseList()));
        SetViewUtils.setView(choose_seat_tv, formatZwxx(scrambleForTicketInfo.getResult()));
        SetViewUtils.setView(choose_date_tv, formatDate(scrambleForTicketInfo.getChooseDate()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.train_scramble_for_tickets_info_fragment_choose_checi_layout:
                Intent intent = new Intent(getActivity(), TrainScrambleForTicketListActivity.class);
                // The list activity receives the current selection and the default train; request
                // code 100 is the one onActivityResult checks.
                intent.putExtra("TrainCcdx", chooseList);
                intent.putExtra("DefaultChoose", trainCcdx);
                startActivityForResult(intent, 100);
                break;
            case R.id.train_scramble_for_tickets_info_fragment_choose_seat_layout:
                // The offered seats come from formatTrainZw over the chosen trains plus the
                // default one, and the current result is passed as the chosen data.
                showChooseSeatDialog(getActivity(),
                        zwmc.getZwmc(),
                        formatTrainZw(chooseList),
                        result);
                break;
            case R.id.train_scramble_for_tickets_info_fragment_choose_date_layout:
                // The candidate dates are a three-day window built around the cached query date by
                // formatDate(String).
                String date = CacheTrainB2GData.getInstance().getQueryTime();
                showChooseDataDialog(getActivity(), date, formatDate(date), chooseDate);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without an Intent leaves the selection untouched; resultCode is not checked.
        if (100 == requestCode && data != null) {
            chooseList = (ArrayList<TrainCcdx>) data.getSerializableExtra("TrainCcdx");
            // Seats the new trains no longer offer are dropped from result before the labels are
            // redrawn; a blank label falls back to "建议多选".
            formatScreenData(formatTrainZw(chooseList));
            SetViewUtils.setView(choose_checi_tv, StringUtils.isBlank(TrainBookLogic.formatCci(chooseList)) ? "建议多选" : TrainBookLogic.formatCci(chooseList));
            SetViewUtils.setView(choose_seat_tv, StringUtils.isBlank(formatZwxx(result)) ? "建议多选" : formatZwxx(result));
        }
    }

    private void formatScreenData(ArrayList<TrainZwdx> formatTrainZw) {
        // Removes in place by index, and the i-- after a removal keeps the next element from being
        // skipped: for [A, B, C] with B not offered, B goes at i = 1, i drops to 0, and the loop
        // then checks C at index 1.
        for (int i = 0; i < result.size(); i++) {

            TrainZwdx containChooseZw = getContainZw(formatTrainZw, result.get(i).getZwmc());
            if (containChooseZw == null) {
                result.remove(result.get(i));
                i--;
            }
        }
    }

    private String formatZwxx(ArrayList<TrainZwdx> result) {
        StringBuilder stringBuilder = new StringBuilder();
        // Joins seat names with commas and cuts the trailing one, so [硬座, 硬卧] gives "硬座,硬卧"; null
        // or empty input gives an empty string, which onActivityResult and the seat dialog replace
        // with "建议多选".
        if (result != null && !result.isEmpty()) {
            for (TrainZwdx trainCcdx : result) {
                stringBuilder.append(trainCcdx.getZwmc());
                stringBuilder.append(",");
            }
            return stringBuilder.toString().substring(0, stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    private String formatDate(List<String> result) {
        StringBuilder stringBuilder = new StringBuilder();
        // Same join as formatZwxx, but each raw date first passes through VeDate.getHotelDate.
        if (result != null && !result.isEmpty()) {
            for (String date : result) {
                stringBuilder.append(VeDate.getHotelDate(date, false, false, false));
                stringBuilder.append(",");
            }
            return stringBuilder.toString().substring(0, stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    private String formatDateData(String result) {
        StringBuilder stringBuilder = new StringBuilder();
        // Splits a comma-separated date string, formats each part with VeDate.getHotelDate and
        // joins them again; a blank string gives an empty one.
        if (StringUtils.isNotBlank(result)) {
            String[] date = result.split(",");
            for (int i = 0; i < date.length; i++) {
                stringBuilder.append(VeDate.getHotelDate(date[i], false, false, false));
                stringBuilder.append(",");
            }
            return stringBuilder.toString().substring(0, stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    private ArrayList<String> formatDate(String startTime) {
        ArrayList<String> date = new ArrayList<>();
        // Builds three consecutive days containing startTime. When VeDate.getTwoDay reports "0"
        // against the cached minimum day, the window starts there (start, +1, +2). When it reports
        // "0" against the cached maximum, the window ends there (-2, -1, start). Otherwise
        // startTime sits in the middle (-1, start, +1). The minimum check wins if both match.
        if ("0".equals(VeDate.getTwoDay(startTime, CacheTrainB2GData.getInstance().getMinChooseDay()))) {
            date.add(startTime);
            date.add(VeDate.getNextDay(startTime, "1"));
            date.add(VeDate.getNextDay(startTime, "2"));
        } else if ("0".equals(VeDate.getTwoDay(startTime, CacheTrainB2GData.getInstance().getMaxChooseDay()))) {
            date.add(VeDate.getNextDay(startTime, "-2"));
            date.add(VeDate.getNextDay(startTime, "-1"));
            date.add(startTime);
        } else {
            date.add(VeDate.getNextDay(startTime, "-1"));
            date.add(startTime);
            date.add(VeDate.getNextDay(startTime, "1"));
        }
        return date;
    }

    private ArrayList<TrainZwdx> formatTrainZw(ArrayList<TrainCcdx> chooseList) {
        if (chooseList == null) {
            chooseList = new ArrayList<>();
        }
        // The default train is appended for the length of the call so its seats are offered too,
        // and it is removed before returning; the passed list, which may be the chooseList field,
        // is changed while this runs. A null argument is replaced by a local list, and the field
        // stays null.
        chooseList.add(trainCcdx);
        ArrayList<TrainZwdx> result = new ArrayList<>();
        // The default seat is always first in the offered list.
        result.add(zwmc);
        for (int i = 0; i < chooseList.size(); i++) {
            List<TrainZwdx> zwjh = chooseList.get(i).getZwjh();
            if (zwjh != null && !zwjh.isEmpty()) {
                for (int j = 0; j < zwjh.size(); j++) {
                    TrainZwdx trainZwdx = zwjh.get(j);
                    // Seats named "无座" are never offered; seats are keyed by name across all
                    // trains, so each name appears once.
                    if (!"无座".equals(trainZwdx.getZwmc()) && !zwmc.equals(trainZwdx.getZwmc())) {
                        //去重
                        if (getContainZw(result, trainZwdx.getZwmc()) != null) {
                            TrainZwdx containChooseZw = getContainZw(result, trainZwdx.getZwmc());
                            //如果新添加进来的座位的价格高于已选座位的价格,交换座位
                            if (Double.parseDouble(trainZwdx.getCpjg()) > Double.parseDouble(containChooseZw.getCpjg())) {
                                result.remove(containChooseZw);
                                result.add(trainZwdx);
                            }
                        } else {
                            result.add(trainZwdx);
                        }
                    }
                }
            }
        }
        // remove drops the first equal element, so if the list already held a train equal to the
        // default, that earlier entry is the one taken out.
        chooseList.remove(trainCcdx);
        return result;
    }

    /**
     * Linear search by seat name that returns the first match, or null for a null, empty or
     * non-matching list; zwmc must not be null, since equals is called on it.
     */
    public TrainZwdx getContainZw(ArrayList<TrainZwdx> result, String zwmc) {
        if (result == null || result.isEmpty()) {
            return null;
        }
        for (TrainZwdx trainZwdx : result) {
            if (zwmc.equals(trainZwdx.getZwmc())) {
                return trainZwdx;
            }
        }
        return null;
    }

    /**
     * Cancel closes the dialog and leaves result as it was; confirm redraws the seat label and
     * replaces result with the adapter's chosen list. The seat click passes the default seat's
     * name as nowDate.
     */
    public void showChooseSeatDialog(Context context, String nowDate, List<TrainZwdx> diaplayList, ArrayList<TrainZwdx> chooseData) {
        final CustomDialog dateDialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.train_scramble_for_ticket_dialog, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.train_scramble_for_ticket_dialog_recyle);
        TextView dialog_title = (TextView) view.findViewById(R.id.train_scramble_for_ticket_dialog_title);
        TextView tip = (TextView) view.findViewById(R.id.train_scramble_for_ticket_dialog_tip);
        SetViewUtils.setView(tip, "多选几个座席，抢票成功率更高，选择后暂时收取最高票价，默认抢票为无座，出票后实际情况退还差额");
        SetViewUtils.setView(dialog_title, "请选择备选座席");
        final TrainScrambleForTicketsInfoAdapter adapter = new TrainScrambleForTicketsInfoAdapter(context, diaplayList, chooseData, nowDate);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layout);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.train_scramble_for_ticket_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
        view.findViewById(R.id.train_scramble_for_ticket_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中的座位
                SetViewUtils.setView(choose_seat_tv, StringUtils.isBlank(formatZwxx(adapter.getChooseArray())) ? "建议多选" : formatZwxx(adapter.getChooseArray()));
                result = adapter.getChooseArray();
                dateDialog.dismiss();
            }
        });
        dateDialog.setTitleGone();
        dateDialog.setType(1);
        dateDialog.showDialogBottom();
        dateDialog.setCustomView(view);
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Works like showChooseSeatDialog, but for dates: confirm replaces chooseDate with the
     * adapter's chosen list and redraws the date label through formatDate(List).
     */
    public void showChooseDataDialog(Context context, String nowDate, ArrayList<String> datas, ArrayList<String> chooseData) {
        final CustomDialog dateDialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.train_scramble_for_ticket_dialog, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.train_scramble_for_ticket_dialog_recyle);
        TextView dialog_title = (TextView) view.findViewById(R.id.train_scramble_for_ticket_dialog_title);
        TextView tip = (TextView) view.findViewById(R.id.train_scramble_for_ticket_dialog_tip);
        SetViewUtils.setView(tip, "多选几个日期，抢票成功率会更高");
        SetViewUtils.setView(dialog_title, "请选择备选日期");
        final TrainScrambleForTicketsDataAdapter adapter = new TrainScrambleForTicketsDataAdapter(context, nowDate, datas, chooseData);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layout);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.train_scramble_for_ticket_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
        view.findViewById(R.id.train_scramble_for_ticket_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中的日期
                SetViewUtils.setView(choose_date_tv, StringUtils.isBlank(formatDate(adapter.getChooseArray())) ? "建议多选" : formatDate(adapter.getChooseArray()));
                chooseDate = adapter.getChooseArray();
                dateDialog.dismiss();
            }
        });
        dateDialog.setTitleGone();
        dateDialog.setType(1);
        dateDialog.showDialogBottom();
        dateDialog.setCustomView(view);
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Packs the three selections and the default seat into the type that model 2 displays; in
     * models 2 and 3 the lists are still the empty ones created with the fragment, and zwmc is
     * null.
     */
    public ScrambleForTicketInfo getScrambleForTicketInfo() {
        ScrambleForTicketInfo scrambleForTicketInfo = new ScrambleForTicketInfo();
        scrambleForTicketInfo.setChooseDate(chooseDate);
        scrambleForTicketInfo.setChooseList(chooseList);
        scrambleForTicketInfo.setResult(result);
        scrambleForTicketInfo.setDefaultChooseZw(zwmc);
        return scrambleForTicketInfo;
    }
}
