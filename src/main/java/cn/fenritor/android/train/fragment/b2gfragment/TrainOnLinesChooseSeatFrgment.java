/*
 * Builds a grid for choosing specific seats on a train, with one or two rows depending on how many
 * passengers are booking, and turns the selection into a seat-code string for the order.
 * onViewCreated reads the seat type and train number from the arguments. initDatanNumber then
 * works out the passenger count from the host activity and caches, wires the grid adapter and
 * calls initData. initData rebuilds the cells through formatData and sizes the grid in
 * initViewData, or hides the section when the train or seat type does not allow choosing. The host
 * later calls refreshData, refreshPersonNumber, checkData and formateRequest, and the selection
 * itself lives in the adapter's getChooseSeats() list.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.train.activity.TrainEndorseCheckActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainOnLinesChooseSeatAdapter;
import cn.fenritor.android.train.entity.b2bentity.OnLinesChooseSeat;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainOnLinesChooseSeatFrgment extends BaseFragment {

    @ViewInject(R.id.train_on_lines_choose_seat_frgment_content)
    TextView content_tv;

    @ViewInject(R.id.train_on_lines_choose_seat_frgment_layout)
    LinearLayout seat_frgment_layout;
    @ViewInject(R.id.train_on_lines_choose_seat_dialog_gv)
    ScrollViewForGridView city_list;

    TrainOnLinesChooseSeatAdapter      city_adapter;
    /**
     * Grid cells produced by formatData, including the window and aisle marker cells; the list is
     * cleared and refilled on every rebuild.
     */
    ArrayList<OnLinesChooseSeat>       list          = new ArrayList<>();
    /**
     * Handed to the adapter in initViewData and emptied by cleanData; taps and formateRequest read
     * the adapter's getChooseSeats() instead.
     */
    ArrayList<OnLinesChooseSeat>       chooseSeats   = new ArrayList<>();
    TrainZwdx                          trainSeatType;
    String                             trainNumber;
    //座位个数
    int                                number;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_on_lines_choose_seat_frgment
                , container, false);
        x.view().inject(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            trainSeatType = (TrainZwdx) getArguments().get("TrainZwdx");
            trainNumber = getArguments().getString("TrainNumber");
            //设置是否可以选座
            if (TrainBookLogic.isCanOnLineChooseSeat(trainNumber)) {
                SetViewUtils.setVisible(seat_frgment_layout, true);
            } else {
                SetViewUtils.setVisible(seat_frgment_layout, false);
            }
        }
        initDatanNumber();
    }


    private void initDatanNumber() {
        // The count source depends on the host; for TrainEndorseCheckActivity it is the size of
        // the cached order's getCkjh() list.
        if (getActivity() instanceof TrainEndorseCheckActivity) {
            TrainOrder trainOrder = CacheTrainB2GData.getInstance().getTrainOrder();
            if (trainOrder != null) {
                number = trainOrder.getCkjh().size();
            }
        } else if (getActivity() instanceof TrainWriteOrderActivity) {
            ArrayList<Contact> allChoose = CacheTrainB2GData.getInstance().getCurrentChoosePerson();
            if (allChoose != null && !allChoose.isEmpty()) {
                number = allChoose.size();
            } else if ("B2C".equals(apptraveltype) || ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 2)) {
                Contact contact = CacheData.getVipContact(1);
                if (contact != null) {
                    number = 1;
                }
            } else if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                if (CacheB2GData.Contacts != null) {
                    number = CacheB2GData.Contacts.size();
                }
            }
        }
        city_adapter = new TrainOnLinesChooseSeatAdapter(getActivity());
        city_list.setAdapter(city_adapter);//为GirdView装配适配器
        city_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
        city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // number stays 0 when none of the sources above produced a count, so taps then
                // only show a prompt to pick passengers.
                if (number != 0) {
                    OnLinesChooseSeat seat = city_adapter.getItem(position);
                    // Tapping a selected cell deselects it; tapping a new cell when the selection
                    // is full replaces the most recently added entry, so with number 2 and [1A,
                    // 1C] chosen, tapping 1F gives [1A, 1F].
                    if (city_adapter.getChooseSeats().contains(seat)) {
                        city_adapter.getChooseSeats().remove(seat);
                    } else {
                        if (city_adapter.getChooseSeats().size() == number) {
                            city_adapter.getChooseSeats().remove(city_adapter.getChooseSeats().size() - 1);
                            city_adapter.getChooseSeats().add(seat);
                        } else {
                            city_adapter.getChooseSeats().add(seat);
                        }
                    }
                    city_adapter.notifyDataSetChanged();
                    // The label is rebuilt from the whole selection after every tap.
                    SetViewUtils.setView(content_tv, "座位号：" + formatShow(city_adapter.getChooseSeats()));
                } else {
                    ToastUtils.Toast_default("请选择乘车人");
                }
            }
        });
        // Runs last, so the adapter exists before initViewData hands it the cells.
        initData();
    }

    public void initData() {
        //设置是否可以选座
        if (TrainBookLogic.isCanOnLineChooseSeat(trainNumber) && TrainBookLogic.isCanChoose(trainSeatType)) {
            formatData();
            initViewData();
            SetViewUtils.setVisible(seat_frgment_layout, true);
        } else {
            SetViewUtils.setVisible(seat_frgment_layout, false);
        }
    }

    /**
     * 初始化页面
     */
    private void initViewData() {
        // Column counts match the cells formatData keeps from the eight-entry pattern, so each
        // grid row is one seat row: 9 and P drop B and D to leave 6, M drops B to leave 7, and
        // other types keep all 8.
        if ("9".equals(trainSeatType.getZwlx()) || "P".equals(trainSeatType.getZwlx())) {
            city_list.setNumColumns(6);
        } else {
            if ("M".equals(trainSeatType.getZwlx())) {
                city_list.setNumColumns(7);
            } else {
                city_list.setNumColumns(8);
            }
        }
        city_adapter.refreshData(number, list, chooseSeats);
    }

    public void refreshData(TrainZwdx trainZwdx) {
        // The seat type is replaced before initData so the new layout applies, and cleanData runs
        // afterwards so no code from the old layout stays selected.
        this.trainSeatType = trainZwdx;
        initData();
        cleanData();
    }

    /**
     * 刷新乘车人数量
     */
    public void refreshPersonNumber() {
        if (getActivity() instanceof TrainWriteOrderActivity) {
            // Reads the count from the host's passenger fragment and rebuilds, which can switch
            // the grid between one and two rows.
            number = ((TrainWriteOrderActivity) getActivity()).trainSelectPassengerFragment.getChoose().size();
            initData();
        }
    }

    /**
     * 格式化数据显示
     */
    private void formatData() {
        // One row for a single passenger and two once number exceeds 1; each row repeats the same
        // seat pattern.
        int hang = 1;
        if(number>1){
            hang = 2;
        }
        list.clear();
        String[] seat = {"靠窗", "A", "B", "C", "过道", "D", "F", "靠窗"}; //座位
        String[] type = {"0", "1", "1", "1", "0", "1", "1", "0"};         //0表示靠窗或过道标识 1表示座位

        for (int i = 0; i < hang; i++) {
            for (int j = 0; j < seat.length; j++) {
                if ("9".equals(trainSeatType.getZwlx()) || "P".equals(trainSeatType.getZwlx())) {
                    if ("B".equals(seat[j]) || "D".equals(seat[j])) {
                        continue;
                    } else {
                        addToList(j, i, seat, type);
                    }
                } else {
                    if ("M".equals(trainSeatType.getZwlx())) {
                        if ("B".equals(seat[j])) {
                            continue;
                        } else {
                            addToList(j, i, seat, type);
                        }
                    } else {
                        addToList(j, i, seat, type);
                    }
                }
            }
        }
    }
    /**
     * 加入list
     */
    private void addToList (int j,int i,String[] seat,String[] type){
        OnLinesChooseSeat temp = new OnLinesChooseSeat();
        temp.setName(seat[j]);
        // i + 1 is added before the string, so the code is the row number followed by the name,
        // such as 1A or 2F; direction holds the same row number.
        temp.setCode(i+1 + seat[j]);
        temp.setType(type[j]);
        temp.setDirection(i + 1);
        list.add(temp);
    }
    /**
     * 格式化显示对象
     */
    private String formatShow(ArrayList<OnLinesChooseSeat> chooseSeats) {
        StringBuilder builder = new StringBuilder();
        // Seats that share one row are listed plainly; seats from both rows are grouped by row
        // whatever the tap order, so selecting 2F and then 1A gives 前排A,后排F.
        if (judge(chooseSeats)) {
            for (OnLinesChooseSeat chooseSeat : chooseSeats) {
                builder.append(chooseSeat.getName());
                builder.append(",");
            }
        } else {
            StringBuilder forword = new StringBuilder();
            StringBuilder back = new StringBuilder();
            for (OnLinesChooseSeat chooseSeat : chooseSeats) {
                if (1 == chooseSeat.getDirection()) {
                    forword.append(chooseSeat.getName());
                    forword.append(",");
                } else {
                    back.append(chooseSeat.getName());
                    back.append(",");
                }
            }
            builder.append("前排");
            builder.append(forword);
            builder.append("后排");
            builder.append(back);
        }
        // Drops the trailing comma; an empty selection gives an empty string.
        return builder.toString().length() > 0 ? builder.toString().substring(0, builder.length() - 1) : builder.toString();
    }

    /**
     * 判断是否在一排
     */
    private boolean judge(ArrayList<OnLinesChooseSeat> chooseSeats) {
        // An empty or one-element list returns true, so no row labels are added.
        for (OnLinesChooseSeat chooseSeat : chooseSeats) {
            if (chooseSeats.get(0).getDirection() == chooseSeat.getDirection()) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 清除数据
     */
    public void cleanData() {
        SetViewUtils.setView(content_tv, "");
        // Clears the label, this fragment's list and, once the adapter exists, the adapter's own
        // selection.
        chooseSeats.clear();
        if (city_adapter != null) {
            city_adapter.cleanChooseList();
        }
    }

    /**
     * Joins the selected codes in selection order with no separator, such as 1A2F, or returns an
     * empty string when nothing is chosen.
     */
    public String formateRequest() {
        StringBuilder builder = new StringBuilder();
        if (city_adapter.getChooseSeats() != null && !city_adapter.getChooseSeats().isEmpty()) {
            for (OnLinesChooseSeat chooseSeat : city_adapter.getChooseSeats()) {
                builder.append(chooseSeat.getCode());
            }
        }
        return builder.toString();
    }

    /**
     * 检查是否按照个数选择
     */
    public boolean checkData() {
        // Fails only when choosing is allowed, some seats are selected and their count differs
        // from number; an empty selection passes, while number 2 with one seat chosen shows the
        // toast and returns false.
        if (TrainBookLogic.isCanOnLineChooseSeat(trainNumber)) {
            if (city_adapter != null) {
                if (city_adapter.getChooseSeats() != null && !city_adapter.getChooseSeats().isEmpty()) {
                    if (city_adapter.getChooseSeats().size() != number) {
                        ToastUtils.Toast_default("请按照乘车人个数选择对应的席位！");
                        return false;
                    }
                }
            }
        }
        return true;
    }

}
