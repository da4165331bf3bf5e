/*
 * Lets the user pick a visit date for a ticket order (today, tomorrow, or any date from a
 * calendar) and, when the cached product uses sessions, a session for that date. initData reads
 * the cached SceneryDetailsProduct for today's and tomorrow's prices, whether each can be booked,
 * and whether sessions apply. Every accepted date choice goes through isChoose to move the
 * highlight, reports the date through the DataCallBack, and sends the price to the host's
 * datenumfragment. With sessions it then queries the session list for the date and offers it in a
 * bottom dialog. The host must be a TicketWriteOrderActivity and reads the result through
 * checkInput, getChooseDate and getChooseSession.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.entity.ScreeningInfo;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.GetScreeningInfoRequest;
import cn.fenritor.android.ticket.response.GetScreeningInfoResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 使用日期界面
 */
public class TicketOrderUseDateFragment extends BaseFragment implements View.OnClickListener {


    @ViewInject(R.id.select_time_today_tv)
    TextView select_time_today_tv;

    @ViewInject(R.id.select_time_today_layout)
    RelativeLayout select_time_today_layout;

    @ViewInject(R.id.select_time_today_can_book_img)
    ImageView today_can_book_img;


    @ViewInject(R.id.select_time_tomorrow_tv)
    TextView select_time_tomorrow_tv;
    @ViewInject(R.id.select_time_tomorrow_layout)
    RelativeLayout select_time_tomorrow_layout;
    @ViewInject(R.id.select_time_tomorrow_book_img)
    ImageView tomorrow_book_img;


    @ViewInject(R.id.select_time_much_more_tv)
    TextView select_time_much_more_tv;
    @ViewInject(R.id.select_time_much_more_layout)
    RelativeLayout select_time_much_more_layout;
    @ViewInject(R.id.select_time_much_more_book_img)
    ImageView select_time_much_more_book_img;


    @ViewInject(R.id.select_session_tv)
    TextView select_session_tv;
    @ViewInject(R.id.select_session_layout)
    LinearLayout select_session_layout;


    /**
     * Stays false unless the cached product's Jrkd is "1", so a missing product or any other value
     * leaves the today tile unbookable.
     */
    private boolean todayIsCanBook = false;
    private boolean tomorrowIsCanBook = false;
    /**
     * Last date returned by the calendar; isChoose passes it to the "more" tile, which reads it
     * only when that tile is selected.
     */
    private String returnDate;

    /**
     * 日历返回日期的键
     */
    private static final String CHOOSE_DATE = "CHOOSE_DATE";
    /**
     * 日历返回价格的键
     */
    private static final String CHOOSE_PRICE = "CHOOSE_PRICE";
    /**
     * 今天的日期
     */
    String today;
    /**
     * 明天的日期
     */
    String tomorrow;

    /**
     * Prices come from the cached product (Jrxsj and Mrxsj) and are passed to datenumfragment when
     * today or tomorrow is picked.
     */
    String todayPrice;
    String tomorrowPrice;

    /**
     * 选择的时间
     */
    String chooseDate;
    /**
     * 选择日期的 requestCode
     */
    public static final int DATA = 300;

    /**
     * Optional listener; each accepted date choice is passed to it as a string.
     */
    private DataCallBack callBack;
    /**
     * false   无场次
     * true    有场次
     */
    private boolean isChooseSession = false;

    /**
     * One request is reused: Cpid and Gy_shbh are set once in initData, and Lyrq is overwritten by
     * each session query.
     */
    GetScreeningInfoRequest request = new GetScreeningInfoRequest();

    /**
     * Holds the last session query result; chooseSession clears it before each query, so the
     * session tile queries again if no list has loaded.
     */
    GetScreeningInfoResponse response;
    ScreeningInfo chooseSession;
    /**
     * Index into the session list; it is reset to 0 on each query and becomes the preselected row
     * when the dialog is shown again.
     */
    int choosePosition;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_order_use_date_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Click listeners are set first, so the tiles respond even when no product is cached; in that
     * case both flags stay false and the date taps do nothing.
     */
    private void initData() {
        select_time_today_layout.setOnClickListener(this);
        select_time_tomorrow_layout.setOnClickListener(this);
        select_time_much_more_layout.setOnClickListener(this);
        select_session_layout.setOnClickListener(this);
        SceneryDetailsProduct sceneryDetailsProduct = SceneryDetailsCacheUtils.getProduct();
        if (sceneryDetailsProduct != null) {
            todayPrice = sceneryDetailsProduct.getJrxsj();
            tomorrowPrice = sceneryDetailsProduct.getMrxsj();
            if ("0".equals(sceneryDetailsProduct.getJrkd())) {
                //不可订
                todayIsCanBook = false;
            } else if ("1".equals(sceneryDetailsProduct.getJrkd())) {
                //可订
                todayIsCanBook = true;
            }

            if ("0".equals(sceneryDetailsProduct.getMrkd())) {
                //不可订
                tomorrowIsCanBook = false;
            } else if ("1".equals(sceneryDetailsProduct.getMrkd())) {
                //可订
                tomorrowIsCanBook = true;
            }
            today = VeDate.getStringDateShort();
            // Tomorrow is derived from today's short date string by VeDate.getNextDay with "1".
            tomorrow = VeDate.getNextDay(today, "1");
            refreshTodayTextColor(todayIsCanBook);
            refreshTomorrowTextColor(tomorrowIsCanBook);

            // Sfzccc "1" turns on session selection: the session tile is shown and the request
            // gets the product and supplier ids it needs.
            if ("1".equals(sceneryDetailsProduct.getSfzccc())) {
                //有场次
                isChooseSession = true;
                SetViewUtils.setVisible(select_session_layout, true);
                request.setCpid(sceneryDetailsProduct.getCpid());
                request.setGy_shbh(sceneryDetailsProduct.getGy_shbh());
            } else {
                //无场次
                SetViewUtils.setVisible(select_session_layout, false);
                isChooseSession = false;
            }
        }
    }

    public void setCallBack(DataCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_time_today_layout:
                // Taps on a tile that cannot be booked are ignored, leaving the previous choice
                // and highlight in place.
                if (todayIsCanBook) {
                    isChoose(true, false, false);
                    chooseDate = today;
                    if (callBack != null) {
                        callBack.execute(chooseDate);
                    }
                    ((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByPrice(todayPrice);
                    // Changing the date drops any chosen session and loads the sessions for the
                    // new date.
                    if (isChooseSession) {
                        chooseSession(chooseDate);
                    }
                }
                break;
            case R.id.select_time_tomorrow_layout:
                if (tomorrowIsCanBook) {
                    isChoose(false, true, false);
                    chooseDate = tomorrow;
                    if (callBack != null) {
                        callBack.execute(chooseDate);
                    }
                    ((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByPrice(tomorrowPrice);
                    if (isChooseSession) {
                        chooseSession(chooseDate);
                    }
                }
                break;
            // Opens the calendar with the current choice preselected; its result comes back to
            // onActivityResult under request code DATA.
            case R.id.select_time_much_more_layout:
                Intent intent = new Intent();
                intent.setClass(getActivity(), CalendarActivity.class);
                Bundle bun = new Bundle();
                bun.putString("TITEL_VALUE", "选择日期");
                bun.putString("DATE", chooseDate);
                bun.putInt("MODEL", 3);
                intent.putExtras(bun);
                startActivityForResult(intent, DATA);
                break;
            case R.id.select_session_layout:
                // The session tile needs a date first; with no loaded list it queries again,
                // otherwise it reopens the dialog on the existing list.
                if (StringUtils.isBlank(chooseDate)) {
                    ToastUtils.Toast_default("请选择日期");
                } else if (response == null || response.getCcList() == null || response.getCcList().isEmpty()) {
                    chooseSession(chooseDate);
                } else {
                    chooseSessionDialog();
                }
                break;
        }

    }

    /**
     * 显示今日的文字
     */
    private void refreshTodayTextColor(boolean isCanBook) {
        // Bookable days show the date with its first five characters cut off, in blue; otherwise
        // "不可订" in gray.
        if (isCanBook) {
            SetViewUtils.setTextColor(getActivity(), select_time_today_tv, R.color.indicator_blue);
            SetViewUtils.setView(select_time_today_tv, "今天" + "\n" + today.substring(5, today.length()));
        } else {
            SetViewUtils.setTextColor(getActivity(), select_time_today_tv, R.color.text_pale_dark_gray);
            SetViewUtils.setView(select_time_today_tv, "今天" + "\n" + "不可订");
        }
    }

    /**
     * 显示明天的文字
     */
    private void refreshTomorrowTextColor(boolean isCanBook) {
        if (isCanBook) {
            SetViewUtils.setTextColor(getActivity(), select_time_tomorrow_tv, R.color.indicator_blue);
            // The cut-off end is taken from today's length, which assumes both date strings are
            // the same length.
            SetViewUtils.setView(select_time_tomorrow_tv, "明天" + "\n" + tomorrow.substring(5, today.length()));
        } else {
            SetViewUtils.setTextColor(getActivity(), select_time_tomorrow_tv, R.color.text_pale_dark_gray);
            SetViewUtils.setView(select_time_tomorrow_tv, "明天" + "\n" + "不可订");
        }
    }

    /**
     * 更多所选择的时间
     *
     * @param date 显示的日期
     */
    private void refreshMoreTextColor(String date,boolean isChoose){
        // The text is set to blue in both branches; only the label and frame change between the
        // chosen date and the default "更多 日期" label.
        SetViewUtils.setTextColor(getActivity(), select_time_much_more_tv, R.color.indicator_blue);
        if(isChoose){
            // Shows the weekday from VeDate.getWeekz above the date with its first five characters
            // removed.
            SetViewUtils.setView(select_time_much_more_tv, VeDate.getWeekz(date)+"\n"+date.substring(5, date.length()));
            refreshDateChoose(select_time_much_more_book_img, select_time_much_more_layout, true);
        } else {
            SetViewUtils.setView(select_time_much_more_tv, "更多" + "\n" + "日期");
            refreshDateChoose(select_time_much_more_book_img, select_time_much_more_layout, false);
        }

    }

    /**
     * 更新日期的选中状态（边框和标记图）
     *
     * @param imageView 对应被点击的
     * @param view      对应的view
     * @param isChoose  true 被点击了
     *                  false 没被点击
     */
    private void refreshDateChoose(ImageView imageView, View view, boolean isChoose) {
        // The chosen tile gets the blue frame and a visible mark image; the others get the gray
        // frame and a hidden mark.
        if (isChoose) {
            view.setBackgroundResource(R.drawable.ticket_blue_frame);
        } else {
            view.setBackgroundResource(R.drawable.ticket_gray_frame);
        }
         SetViewUtils.setVisible(imageView,isChoose);
    }

    /**
     * 点击日期
     *
     * @param isToday    ture:  今天 点击了
     *                   false: 今天 不是选中状态
     * @param isTomorrow ture:  明天 点击了
     *                   false: 明天 不是选中状态
     * @param isMore     ture:  更多 点击了
     *                   false: 更多 不是选中状态
     */
    private void isChoose(boolean isToday, boolean isTomorrow, boolean isMore) {
        // Callers pass exactly one true flag, so one tile is highlighted and the other two are
        // reset each time.
        refreshDateChoose(today_can_book_img, select_time_today_layout, isToday);
        refreshDateChoose(tomorrow_book_img, select_time_tomorrow_layout, isTomorrow);
        refreshMoreTextColor(returnDate,isMore);

    }

    public String getChooseDate() {
        return chooseDate;
    }

    /**
     * 确认输入完成
     *
     * @return true:  通过
     */
    public boolean checkInput() {
        // Date is checked before session, so only the first missing item is reported in a toast;
        // it returns true only when both are satisfied.
        boolean flg = false;
        if (StringUtils.isBlank(chooseDate)) {
            ToastUtils.Toast_default("请选择日期");
        } else if (isChooseSession && chooseSession == null) {
            ToastUtils.Toast_default("请选择场次");
        } else {
            flg = true;
        }
        return flg;
    }

    /**
     * 查询所选日期的场次
     *
     * @param date 游玩日期
     */
    private void chooseSession(String date) {
        // Clears the previous session, index and response before the network call, so checkInput
        // fails until a session from the new list is picked.
        request.setLyrq(date);
        setChooseSession(null);
        choosePosition = 0;
        response = null;
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getScreeningInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                Log.d("response", json);
                response = PraseUtils.parseJson(json, GetScreeningInfoResponse.class);
                // The dialog opens only on success with a non-empty list; otherwise no session is
                // chosen and a tap on the session tile queries again.
                if (response.isSuccess() && response.getCcList() != null && !response.getCcList().isEmpty()) {
                    //弹出选择框
                    chooseSessionDialog();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                ToastUtils.Toast_default(msg);
            }
        });
    }

    /**
     * 选择场次弹窗
     */
    private void chooseSessionDialog() {
        // The item labels follow the order of getCcList, so a dialog position maps directly to the
        // ScreeningInfo at that index.
        String item[] = TicketLogic.formatSessionInfo(response.getCcList());
        // The tile shows the item at choosePosition before the dialog opens, but chooseSession is
        // set only when a row is tapped.
        SetViewUtils.setView(select_session_tv, item[choosePosition]);
        SetViewUtils.setTextColor(getActivity(), select_session_tv, R.color.text_pale_black);
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("请选择场次");
        dialog.setType(1);
        dialog.setSingleItems(item, choosePosition, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped index so the next dialog preselects it.
                choosePosition = position;
                SetViewUtils.setView(select_session_tv, item[position]);
                setChooseSession(response.getCcList().get(position));
                dialog.dismiss();
            }
        });
        dialog.showDialogBottom();
    }

    public ScreeningInfo getChooseSession() {
        return chooseSession;
    }

    public void setChooseSession(ScreeningInfo chooseSession) {
        this.chooseSession = chooseSession;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        // A null Intent (e.g. calendar closed without a result) is ignored.
        if (data != null) {
            switch (requestCode) {
                case DATA:
                    returnDate = data.getStringExtra(CHOOSE_DATE);
                    String price = data.getStringExtra(CHOOSE_PRICE);
                    // When VeDate.getTwoDay compares the returned date with today's and gives "0",
                    // the pick is treated as the today tile; "1" maps to tomorrow; anything else
                    // highlights the "more" tile with that date.
                    if("0".equals(VeDate.getTwoDay(returnDate, VeDate.getStringDateShort().toString()))) {
                        if (todayIsCanBook) {
                            isChoose(true, false, false);
                            chooseDate = today;
                        }else {
                           // Today is not bookable: the highlight and chooseDate are left as they
                           // were, and clearing price stops the price update below.
                           ToastUtils.Toast_default("今天不可预订");
                           price = null;
                        }

                    } else if ("1".equals(VeDate.getTwoDay(returnDate, VeDate.getStringDateShort().toString()))) {
                        if (tomorrowIsCanBook) {
                            isChoose(false, true, false);
                            chooseDate = tomorrow;
                        }else {
                            ToastUtils.Toast_default("明天不可预订");
                            price = null;
                        }
                    } else {
                        isChoose(false,false,true);
                        chooseDate = returnDate;
                    }
                    // The callback runs in every branch, so after a refused day it receives the
                    // previous choice again, which may be null.
                    if(callBack!=null){
                        callBack.execute(chooseDate);
                    }
                    if(StringUtils.isNotBlank(price)){
                        ((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByPrice(price);
                    }
                    // With sessions enabled, the session list is queried again for whatever
                    // chooseDate now holds.
                    if (isChooseSession) {
                        chooseSession(chooseDate);
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
