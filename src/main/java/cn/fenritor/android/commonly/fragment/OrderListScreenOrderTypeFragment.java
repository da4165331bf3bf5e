/*
 * Provides the order-state or order-type filter of a common order-list screen: a row showing the
 * chosen label that opens a bottom dialog of choices. initData picks two parallel arrays from
 * OrderLogic by type: display labels and request codes. For types 1, 4 and 6 the pick also depends
 * on the app travel type. Types 21 and 35 allow several choices and keep the chosen positions as a
 * comma-separated string in moreindex; every other type keeps a single position in
 * orderTypeChoosePos. refreshShowByRequest turns request codes into positions and updates the
 * label, and getChooseChode turns the positions back into codes for the request.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

/**
 * 通用订单筛选
 * @类描述 订单类型
 */
public class OrderListScreenOrderTypeFragment extends BaseFragment {

    // 订单类型
    private String[] orderTypeValue;
    /**
     * Parallel to orderTypeValue: getChooseChode returns the code at the same position as the
     * chosen label.
     */
    private String[] orderTypeCode;
    /**
     * The single-choice position. refreshShowByRequest sets it to 0 for a blank code.
     */
    private int orderTypeChoosePos;
    /**
     * Created on the first click and then reused, so its title reflects the type at that moment.
     */
    private CustomDialog orderTypeDialog;
    private TextView order_type;// 显示选中的类型
    private TextView order_title_tv;// 标题
    /**
     * Selects both the arrays loaded by initData and the titles. It is saved in the instance state
     * because the no-argument constructor starts at 1.
     */
    private int type = 1;//订单类型

    /**
     * Comma-separated positions in orderTypeValue, such as "0,2". Empty means nothing is chosen,
     * and the view then shows the first label.
     */
    private String moreindex="";//多选时选中的位置


    public OrderListScreenOrderTypeFragment(){
        // Loads the type-1 arrays first. A type that initData does not map keeps these arrays.
        initData();
    }


    public OrderListScreenOrderTypeFragment(int type){
        this();
        this.type=type;
        // Reloads the arrays for the given type, replacing the type-1 arrays that this() loaded.
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState!=null){
            // The saved type replaces the default 1 from the no-argument constructor, and the
            // arrays are reloaded to match.
            type = savedInstanceState.getInt("type", type);
            initData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.order_list_screen_order_type_fragment, container, false);
        order_type= (TextView) view.findViewById(R.id.order_list_screen_order_type_fragment_type);
        order_title_tv= (TextView) view.findViewById(R.id.order_list_screen_order_type_fragment_tv);
        // The whole fragment view acts as the button that opens the choice dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderTypeDialog==null){
                    orderTypeDialog = new CustomDialog(getActivity());
                    // The dialog title is chosen by type groups; any type not listed gets the
                    // order-state title.
                    if(type==21||type==33||type==34){
                        orderTypeDialog.setTitle("订单类型选择");
                    }else if(type==24){
                        orderTypeDialog.setTitle("消费类型选择");
                    }else if(type==22||type==23||type==25){
                        orderTypeDialog.setTitle("单据状态选择");
                    }else if(type==28||type==29){
                        orderTypeDialog.setTitle("是否已报销");
                    }else{
                        orderTypeDialog.setTitle("订单状态选择");
                    }
                    orderTypeDialog.setType(1);
                }
                // Items are set again on each click so the dialog marks the current selection.
                // With null arrays, the dialog is shown with whatever items it already had.
                if(orderTypeValue!=null){
                    if(type==21||type==35){
                        //多选
                        orderTypeDialog.setMoreItems(orderTypeValue,moreindex, false, new DataCallBack() {
                            @Override
                            public void execute(String json) {
                                // The dialog's string becomes moreindex, which
                                // refreshMoreindexViewShow and getChooseChode split on commas and
                                // parse as positions.
                                moreindex=json;
                                refreshMoreindexViewShow();
                            }
                        });
                    }else{
                        //单选
                        orderTypeDialog.setSingleItems(orderTypeValue, orderTypeChoosePos, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The tapped position becomes the single choice; then the label is
                                // refreshed and the dialog closed.
                                orderTypeChoosePos=position;
                                refreshShow(orderTypeChoosePos);
                                orderTypeDialog.dismiss();
                            }
                        });
                    }

                }
                orderTypeDialog.showDialogBottom();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the same type groups as the dialog title chosen on the first click.
        if(type==21||type==33||type==34){
            order_title_tv.setText("订单类型");
        }else if(type==24){
            order_title_tv.setText("消费类型");
        }else if(type==22||type==23||type==25){
            order_title_tv.setText("单据状态");
        }else if(type==28||type==29){
            order_title_tv.setText("是否已报销");
        }else{
            order_title_tv.setText("订单状态");
        }
    }

    /**
     * 加载订单状态
     */
    private void initData() {
        // Types 1, 6 and 4 choose between two array pairs by the app travel type. Only the exact
        // string B2C selects the first pair.
        if(1==type){
            //机票订单类型
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                // B2C客户端
                orderTypeValue=OrderLogic.figltOrderTypeValue;
                orderTypeCode=OrderLogic.figltOrderTypeCode;
            } else {
                // B2G客户端
                orderTypeValue=OrderLogic.figltOrderTypeValueB2G;
                orderTypeCode=OrderLogic.figltOrderTypeCodeB2G;
            }
        }else if(2==type){
            //酒店正常订单状态
            orderTypeValue=OrderLogic.hotelNomalOrderTypeValue;
            orderTypeCode=OrderLogic.hotelNomalOrderTypeCode;

        }else if(9==type){
            //机酒订单列表
            orderTypeValue=OrderLogic.travelCommonOrderTypeValue;
            orderTypeCode=OrderLogic.travelCommonOrderTypeCode;
        }else if(13==type){
            //机酒退票单状态
            orderTypeValue=OrderLogic.travelRefundOrderTypeValue;
            orderTypeCode=OrderLogic.travelRefundOrderTypeCode;
        } else if(10==type){
            //门票订单列表
            orderTypeValue=OrderLogic.ticketOrderTypeValue;
            orderTypeCode=OrderLogic.ticketOrderTypeCode;
        }else if(14==type){
            //门票退票列表
            orderTypeValue=OrderLogic.ticketRefundOrderTypeValue;
            orderTypeCode=OrderLogic.ticketRefundOrderTypeCode;
        }else if(11==type){
            //签证预订单列表状态
            orderTypeValue=OrderLogic.visaOrderStateValue;
            orderTypeCode=OrderLogic.visaOrderStateCode;
        }else if(15==type){
            //签证退款单状态
            orderTypeValue=OrderLogic.visaRefundOrderStateValue;
            orderTypeCode=OrderLogic.visaRefundOrderStateCode;
        }else if(7==type){
            //酒店退款单状态
            orderTypeValue=OrderLogic.hotelRefundOrderTypeValue;
            orderTypeCode=OrderLogic.hotelRefundOrderTypeCode;
        }else if(6==type){
            //机票退款单状态
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                // B2C客户端
                orderTypeValue=OrderLogic.figltRefundOrderTypeValue;
                orderTypeCode=OrderLogic.figltRefundOrderTypeCode;
            } else {
                // B2G客户端
                orderTypeValue=OrderLogic.figltRefundOrderTypeValueB2G;
                orderTypeCode=OrderLogic.figltRefundOrderTypeCodeB2G;
            }
        }else if(4==type){
            //机票改签单状态
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                // B2C客户端
                orderTypeValue=OrderLogic.figltEndorseOrderTypeValue;
                orderTypeCode=OrderLogic.figltEndorseOrderTypeCode;
            } else {
                // B2G客户端
                orderTypeValue=OrderLogic.figltEndorseOrderTypeValueB2G;
                orderTypeCode=OrderLogic.figltEndorseOrderTypeCodeB2G;
            }

        }else if(12==type){
            orderTypeValue=OrderLogic.rentcarNomalOrderTypeValue;
            orderTypeCode=OrderLogic.rentcarNomalOrderTypeCode;
        }else if(16==type){
            orderTypeValue=OrderLogic.rentcarRefundOrderTypeValue;
            orderTypeCode=OrderLogic.rentcarRefundOrderTypeCode;
        }else if(3==type){
            orderTypeValue=OrderLogic.trainNomalOrderTypeValue;
            orderTypeCode=OrderLogic.trainNomalOrderTypeCode;
        }else if(5==type){
            orderTypeValue=OrderLogic.trainGqOrderTypeValue;
            orderTypeCode=OrderLogic.trainGqOrderTypeCode;
        }else if(8==type){
            orderTypeValue=OrderLogic.trainReturnOrderTypeValue;
            orderTypeCode=OrderLogic.trainReturnOrderTypeCode;
        }else if(20==type){
            //定制订单
            orderTypeValue=OrderLogic.travelCustomMadeOrderTypeValue;
            orderTypeCode=OrderLogic.travelCustomMadeOrderTypeCode;
        }else if(21==type){
            //订单商务审批
            orderTypeValue=OrderLogic.approvalOrderTypeValue;
            orderTypeCode=OrderLogic.approvalOrderTypeCode;
        }else if(22==type){
            orderTypeValue=OrderLogic.reimburseOrderStateValue;
            orderTypeCode=OrderLogic.reimburseOrderStateCode;
        }else if(23==type){
            orderTypeValue=OrderLogic.applyOrderStateValue;
            orderTypeCode=OrderLogic.applyOrderStateCode;
        } else if(25==type){
            orderTypeValue=OrderLogic.borrowOrderStateValue;
            orderTypeCode=OrderLogic.borrowOrderStateCode;
        }else if(24==type){
            orderTypeValue=OrderLogic.supplyConsumeTypeValue;
            orderTypeCode=OrderLogic.supplyConsumeTypeCode;
        }else if(28==type){
            // Types 28 and 29 load the same arrays, as do 33 and 34, and also 21 and 35.
            orderTypeValue=OrderLogic.getReimburseIsneedReimburseValue;
            orderTypeCode=OrderLogic.getReimburseIsneedReimburseCode;
        }else if(29==type){
            orderTypeValue=OrderLogic.getReimburseIsneedReimburseValue;
            orderTypeCode=OrderLogic.getReimburseIsneedReimburseCode;
        }else if(18==type){
            //机场服务单状态选择
            orderTypeValue=OrderLogic.airportServiceOrderdateStateValue;
            orderTypeCode=OrderLogic.airportServiceOrderdateStateCode;
        }else if(17==type){
            //机场服务退单状态选择
            orderTypeValue=OrderLogic.airportServiceReturnOrderdateStateValue;
            orderTypeCode=OrderLogic.airportServiceReturnOrderdateStateCode;
        }else if(30==type){
            //预存款账单类型
            orderTypeValue=OrderLogic.preDepositBillTypeValue;
            orderTypeCode=OrderLogic.preDepositBillTypeCode;
        }else if(31==type){
            //充值记录的业务类型
            orderTypeValue=OrderLogic.rechargeRecordTypeValue;
            orderTypeCode=OrderLogic.rechargeRecordTypeCode;
        }else if(32==type){
            //收支明细的类型
            orderTypeValue=OrderLogic.cashRegisterTypeValue;
            orderTypeCode=OrderLogic.cashRegisterTypeCode;
        }else if(33==type){
            //差旅订单状态选择
            orderTypeValue=OrderLogic.travelTypeValue;
            orderTypeCode=OrderLogic.travelTypeCode;
        }else if(34==type){
            //差旅申请单状态选择
            orderTypeValue=OrderLogic.travelTypeValue;
            orderTypeCode=OrderLogic.travelTypeCode;
        }else if(35==type){
            //审批订单状态
            orderTypeValue=OrderLogic.approvalOrderTypeValue;
            orderTypeCode=OrderLogic.approvalOrderTypeCode;
        }
    }

    /**
     * 刷新UI
     *
     * @param pos
     */
    public void refreshShow(int pos) {
        // The position is stored even when it is out of range. In that case the label shows an
        // empty string, and getChooseChode returns an empty code.
        orderTypeChoosePos = pos;
        SetViewUtils.setView(order_type, orderTypeValue != null&&orderTypeValue.length>orderTypeChoosePos ? orderTypeValue[orderTypeChoosePos] : "");
    }


    public String getChooseChode(){
        String choosecode = "";
        // Types 21 and 35 are the multi-choice types, matching the dialog and
        // refreshShowByRequest.
        if(type==21||type==35){
           //多选
            if(TextUtils.isEmpty(moreindex)){
                choosecode="";
            }else {
                // Each position is mapped to its code and the codes are joined with commas. For
                // example, moreindex "0,2" gives orderTypeCode[0] + "," + orderTypeCode[2].
                String[] s = moreindex.split(",");
                for(int i=0;i<s.length;i++) {
                    String j = s[i];
                    // Each entry is parsed as an integer and used directly as an index into
                    // orderTypeCode.
                    int x=Integer.parseInt(j);
                    String m = orderTypeCode[x];
                    if(i==0) {
                        choosecode = m;
                    }else {
                        choosecode = choosecode+","+m;
                    }
                }
            }

        }else {
            //单选
            choosecode = orderTypeCode != null&&orderTypeCode.length>orderTypeChoosePos ? orderTypeCode[orderTypeChoosePos] : "";
        }
       return choosecode;
    }

    public void refreshShowByRequest(String typeCode) {
        if(type==21||type==35){
            //订单     多选
            if(TextUtils.isEmpty(typeCode)){
                // An empty request code selects position 0 in multi-choice mode. The first label
                // is then shown, and getChooseChode returns the first code.
                moreindex="0";
            }else {
                // Each code is looked up with OrderLogic.getOrderTypPosByCode, and the positions
                // are joined with commas, which reverses getChooseChode. For example, codes found
                // at positions 1 and 3 give moreindex "1,3".
                String[] s = typeCode.split(",");
                for(int i=0;i<s.length;i++) {
                    String j = s[i];
                    int pos = OrderLogic.getOrderTypPosByCode(orderTypeCode, j);
                    if(i==0) {
                        moreindex=String.valueOf(pos);
                    }else {
                        moreindex = moreindex+","+String.valueOf(pos);
                    }
                }
            }
            // Refreshes the label from the rebuilt moreindex.
            refreshMoreindexViewShow();

        }else {
            //单选
            if (StringUtils.isNotBlank(typeCode)) {
                // For a single choice, the code's position is looked up in orderTypeCode; a blank
                // code falls back to position 0.
                orderTypeChoosePos = OrderLogic.getOrderTypPosByCode(orderTypeCode, typeCode);
                refreshShow(orderTypeChoosePos);
            } else {
                orderTypeChoosePos = 0;
                refreshShow(orderTypeChoosePos);
            }
        }

    }

    //多选状态
    public void refreshMoreindexViewShow() {
        // With nothing chosen the first label is shown, which requires orderTypeValue to be
        // non-null and non-empty.
        if (TextUtils.isEmpty(moreindex)) {
            SetViewUtils.setView(order_type,orderTypeValue[0]);
        } else {
            String string="";
            // Labels for the chosen positions are joined with commas in the same order as
            // moreindex.
            String[] s = moreindex.split(",");
            if(s!=null && s.length>0){
                for(int i=0;i<s.length;i++) {
                    String j = s[i];
                    int pos=Integer.parseInt(j);
                    if(i==0) {
                        string=orderTypeValue[pos];
                    }else {
                        string=string+","+orderTypeValue[pos];
                    }
                }
            }
            SetViewUtils.setView(order_type,string);
        }
    }
}
