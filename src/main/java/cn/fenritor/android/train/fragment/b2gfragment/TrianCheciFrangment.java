/*
 * Shows the details of one train on the order and details screens, and lets the user change the
 * seat class. The train comes from the CacheTrainB2GData singleton, and the chosen seat class is
 * written back there. onActivityCreated reads that cached train and binds it into the view that
 * onCreateView inflated. Two bundle flags, "ISSCRAMBLE" and "TrainWriteOrder", change what is
 * shown. When a new seat class is picked in the bottom dialog, the fragment updates the cache and
 * asks the host TrainWriteOrderActivity to refresh its price, travel standard and seat-map parts.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * Holds no train data of its own; each value is read from the shared cache when the activity is
 * created.
 */
public class TrianCheciFrangment extends BaseFragment{

    private RelativeLayout frangment_rl_write_oredr;
    /**
     * This is the train read from the cache; if the cache holds none, the fragment leaves every
     * view unbound.
     */
    private TrainCcdx trainCcdx;
    private TextView frangment_tv_trainName;
    /**
     * Set from the "ISSCRAMBLE" argument; when it is true, the ID-card notice stays hidden.
     */
    boolean isScramble;
    private TextView frangment_tv_train_data;
    private TextView frangment_tv_fromcity;
    private TextView frangment_tv_tocity;
    private TextView frangment_tv_act_time;
    private TextView frangment_tv_consume;
    private TextView frangment_tv_to_time;
    private TextView frangment_goupiaoxuzi;
    private TextView frangment_tv_time_limit;
    private Button frangment_btnSelect;
    /**
     * Root view from onCreateView; every findViewById below depends on it, so onActivityCreated
     * must run after inflation.
     */
    private View viewt;
    private TextView frangment_tVseatPrice;
    private TextView frangment_tVseatType;
    private ImageView frangment_trin_icon;
    private TextView frangment_tv_totime;
    private TextView frangment_tv_arrivetime;
    private LinearLayout train_need_card_layout;
    /**
     * Rebuilt on each seat-change request, so only the latest dialog is dismissed by the item
     * handler.
     */
    private CustomDialog seatSelectionDialog;
    private TextView frangment_tv_stop_information;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewt = inflater.inflate(R.layout.frangment_checi_xiangqin, container, false);
        return viewt;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a cached train, the method skips everything, including the click listeners and
        // the order-panel visibility.
        trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        if (trainCcdx != null) {
            if (getArguments() != null) {
                isScramble = getArguments().getBoolean("ISSCRAMBLE");
            }
            frangment_tv_trainName = (TextView) viewt.findViewById(R.id.frangment_tv_trainName);
            frangment_tv_train_data = (TextView) viewt.findViewById(R.id.frangment_tv_train_data);
            frangment_tv_fromcity = (TextView) viewt.findViewById(R.id.frangment_tv_fromcity);
            frangment_tv_stop_information = (TextView) viewt.findViewById(R.id.frangment_tv_stop_information);
            frangment_tv_tocity = (TextView) viewt.findViewById(R.id.frangment_tv_tocity);
            frangment_tv_act_time = (TextView) viewt.findViewById(R.id.frangment_tv_act_time);
            frangment_tv_consume = (TextView) viewt.findViewById(R.id.frangment_tv_consume);
            frangment_tv_to_time = (TextView) viewt.findViewById(R.id.frangment_tv_to_time);
            frangment_tv_totime = (TextView) viewt.findViewById(R.id.frangment_tv_totime);
            frangment_tv_arrivetime = (TextView) viewt.findViewById(R.id.frangment_tv_arrivetime);
            frangment_goupiaoxuzi = (TextView) viewt.findViewById(R.id.frangment_goupiaoxuzi);
            frangment_tv_time_limit = (TextView) viewt.findViewById(R.id.frangment_tv_time_limit);
            frangment_rl_write_oredr = (RelativeLayout) viewt.findViewById(R.id.frangment_rl_write_oredr);
            frangment_btnSelect = (Button) viewt.findViewById(R.id.frangment_btnSelect);
            frangment_tVseatPrice = (TextView) viewt.findViewById(R.id.frangment_tVseatPrice);
            frangment_tVseatType = (TextView) viewt.findViewById(R.id.frangment_tVseatType);
            frangment_trin_icon = (ImageView) viewt.findViewById(R.id.frangment_trin_icon);
            train_need_card_layout = (LinearLayout) viewt.findViewById(R.id.train_need_card_layout);
            //在填写订单界面时显示已选座席
            if (getActivity() instanceof TrainWriteOrderActivity) {
                // The seat class chosen earlier is read from the cache, so both the host screen
                // and this fragment start from the same selection.
                chooseTrainZwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
                ((TrainWriteOrderActivity) getActivity()).refreshNoSeat(chooseTrainZwdx.getZwmc());
                SetViewUtils.setView(frangment_tVseatPrice, "¥"+chooseTrainZwdx.getCpjg());
                SetViewUtils.setView(frangment_tVseatType, chooseTrainZwdx.getZwmc());
            }

            TrainBookLogic.setImagerView(getActivity(), trainCcdx, frangment_trin_icon);//设置车次类型
            // The card notice shows only for a normal booking whose Bycard flag is exactly "1"; a
            // null flag counts as not "1".
            SetViewUtils.setVisible(train_need_card_layout,!isScramble && "1".equals(trainCcdx.getBycard()));
            SetViewUtils.setView(frangment_tv_consume, TrainLogic.getUseTime(trainCcdx.getYxsj()));//行时时长
            // Yxts is the number of extra days the trip spans; it must be numeric text or parseInt
            // throws.
            int intArd = Integer.parseInt(trainCcdx.getYxts());
            if (intArd > 0) {
                SetViewUtils.setVisible(frangment_tv_time_limit, true);
                // The arrival-day badge reads "+1" or "+2" for short spans, while 3 extra days
                // gives "N3"; zero or less hides the badge.
                switch (intArd) {
                    case 1:
                        SetViewUtils.setView(frangment_tv_time_limit, "+1");
                        break;
                    case 2:
                        SetViewUtils.setView(frangment_tv_time_limit, "+2");
                        break;
                    default:
                        SetViewUtils.setView(frangment_tv_time_limit, "N" + intArd);
                }
            } else {
                SetViewUtils.setVisible(frangment_tv_time_limit, false);
            }
            //出发日期
            String date = CacheTrainB2GData.getInstance().getQueryTime();
            //到达日期
            final String arriveDate = VeDate.getNextDay(date, trainCcdx.getYxts());
                SetViewUtils.setView(frangment_tv_trainName, trainCcdx.getCch());
                // The query time must be at least ten characters long, because its first ten are
                // taken as the date part.
                SetViewUtils.setView(frangment_tv_train_data, VeDate.getHotelDate(date.substring(0,10),true));
                SetViewUtils.setView(frangment_tv_tocity, trainCcdx.getCfzw());
                SetViewUtils.setView(frangment_tv_fromcity, trainCcdx.getDdzw());
                SetViewUtils.setView(frangment_tv_act_time, trainCcdx.getCfsj());
                SetViewUtils.setView(frangment_tv_to_time, trainCcdx.getDdsj());
                SetViewUtils.setView(frangment_tv_totime, VeDate.getFormateHotelDate(date,false));
                SetViewUtils.setView(frangment_tv_arrivetime, VeDate.getFormateHotelDate(arriveDate,false));
                frangment_btnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The seat list is built again on each tap, so changes to the cached
                        // train's seats are picked up.
                        List<TrainZwdx> pxTrainZwdxes = new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh());
                        // With one seat class or none there is nothing to switch to, so only a
                        // toast is shown; a null list falls through to the dialog.
                        if(pxTrainZwdxes!= null &&pxTrainZwdxes.size()<=1){
                            ToastUtils.Toast_default("当前车次无可更换座席");
                        }else{
                            initPopuptWindow();
                        }

                    }
                });
                frangment_goupiaoxuzi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TrainBookLogic.tootiltrianPopwind(getActivity());
                    }
                });
                frangment_tv_stop_information.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TrainLogic.stopInfostoprequest(getActivity(),apptraveltype, trainCcdx, CacheTrainB2GData.getInstance().getQueryTime());
                    }
                });
            // Without arguments, the order panel keeps its layout-defined visibility.
            if (getArguments() != null) {
                boolean show = getArguments().getBoolean("TrainWriteOrder", false);
                if (show) {
                    viewt.findViewById(R.id.frangment_rl_write_oredr).setVisibility(View.VISIBLE);
                } else {
                    viewt.findViewById(R.id.frangment_rl_write_oredr).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Current seat class; it is shared by onActivityCreated, the dialog and getChooseTrainZwdx.
     */
    TrainZwdx chooseTrainZwdx;
    List<TrainZwdx>  listTrainzwdx;

    /**
     * Opens a bottom single-choice dialog of seat classes, with the current class preselected.
     */
    private void initPopuptWindow() {
        seatSelectionDialog = new CustomDialog(getActivity());
        seatSelectionDialog.setTitle(getResources().getString(R.string.chongxingxuanzuo));
        seatSelectionDialog.setType(1);
        seatSelectionDialog.showDialogBottom();
        final List<TrainZwdx> pxTrainZwdxes = new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh());
        // Falls back to the first row when no seat class has been chosen or its name isn't in the
        // list.
        int select_int =getPosition(pxTrainZwdxes,chooseTrainZwdx);
        seatSelectionDialog.setSingleItems(TrainBookLogic.formatList(pxTrainZwdxes), select_int, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The index comes from the same list that fed the dialog, so the position maps
                // straight to a seat class.
                chooseTrainZwdx = pxTrainZwdxes.get(position);
                CacheTrainB2GData.getInstance().setTrainZwdx(chooseTrainZwdx);
                ((TrainWriteOrderActivity) getActivity()).refreshNoSeat(chooseTrainZwdx.getZwmc());
                frangment_tVseatPrice.setText("¥" + chooseTrainZwdx.getCpjg());
                frangment_tVseatType.setText(chooseTrainZwdx.getZwmc());
                ((TrainWriteOrderActivity) getActivity()).refreshPrice();
                ((TrainWriteOrderActivity) getActivity()).trainSelectPassengerFragment.getTravelStandar();
                // Only trains whose number begins with C, G or D refresh the activity's
                // seat-choice fragment.
                if(trainCcdx.getCch().startsWith("C")||trainCcdx.getCch().startsWith("G")||trainCcdx.getCch().startsWith("D")){
                    ((TrainWriteOrderActivity) getActivity()).onLinesChooseSeatFrgment.refreshData(chooseTrainZwdx);
                }
                // If the class breaks travel policy, a warning dialog shows the description from
                // the first entry in its violation list.
                if (chooseTrainZwdx != null && chooseTrainZwdx.isWbTravel()) {
                    TrainLogic.travleViolationPromotDialog(getActivity(), "违背提醒", "违背事项:\n" + chooseTrainZwdx.getWbsxjh().get(0).getWbsxsm());
                }
                seatSelectionDialog.dismiss();
            }
        });
    }

    /**
     * Returns null until a seat class is read from the cache or picked in the dialog.
     */
    public TrainZwdx getChooseTrainZwdx(){
        return chooseTrainZwdx;
    }

    /**
     * Matches on the seat name, not on object identity; for example, with names A, B, C and a
     * chosen B, the loop returns 1.
     */
    private int getPosition(List<TrainZwdx> listzwdx,TrainZwdx zwdx){
        if( listzwdx != null && !listzwdx.isEmpty()&&zwdx!=null){
            for (int i = 0; i < listzwdx.size(); i++) {
                if(zwdx.getZwmc().equals(listzwdx.get(i).getZwmc())){
                    return i;
                }
            }
        }
        // Returns 0 for a null or empty list, a null seat, or a name that isn't found, so the
        // dialog then highlights the first row.
        return 0;
    }
  }
