/*
 * Shows the notification options of a member order form: a grid of four delivery channels (短信, 邮件,
 * 微信, App) and the phone and email rows that go with 短信 and 邮件. The host MemberCentMyOrderActivity
 * supplies the order record being edited and the dialog used to pick channels. onViewCreated reads
 * the isedit argument, hides both contact rows and fills them from the cached login. It then
 * builds the channel list and, in edit mode, ticks the saved channels from the order's code
 * string. resetView and the checkIsChoose methods later work on the ticks kept in orderType and in
 * the adapter's list.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.adapter.MemberCentOrderTypeAdapter;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Views are bound by xUtils injection in onCreateView, so the annotated fields stay null until
 * that call has run.
 */
public class MembercentMyorderMoreinfoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.membercent_myorder_ordertype_tv)
    public TextView ordertype_tv;   //订单接收方式
    @ViewInject(R.id.membercent_myorder_mobilphone_tv)
    public TextView mobilphone_edit;    //短信刷选信息
    @ViewInject(R.id.membercent_myorder_email_edittext)
    public ClearEditText email_edit;    //邮箱刷选信息
    @ViewInject(R.id.membercent_myorder_mobilphone_arrow)
    ImageView mobilphone_arrow;
    @ViewInject(R.id.membercent_myorder_ordertype_gridview)
    GridView gridView;
    @ViewInject(R.id.membercent_myorder_mobilphone_layout)
    public RelativeLayout mobilphone_layout;
    @ViewInject(R.id.img_mobilphone)
    ImageView img_mobilphone;
    @ViewInject(R.id.membercent_myorder_email_layout)
    public RelativeLayout email_layout;
    @ViewInject(R.id.img_email)
    ImageView img_email;

    /**
     * Login snapshot taken when the fragment is built; it is read again only in onActivityResult,
     * so later changes to the cache are picked up only there.
     */
    LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
    ArrayList<VisaOrderListFilter> orderType;
    /**
     * orderType_arr and orderCode_arr are parallel arrays: the label at index i belongs to the
     * code at index i. setData relies on this order (0 短信, 1 邮件, 2 微信, 3 App) when it ticks
     * orderType entries by position.
     */
    String[] orderType_arr = new String[]{"短信", "邮件", "微信", "App"};
    String[] orderCode_arr = new String[]{"81051801", "81051803", "81051804", "81051805"};
    MemberCentOrderTypeAdapter orderTypeAdapter;
    MembercentMyorderListInfos orderinfos;
    /**
     * Set from the arguments in initJumpData; any value other than 1 makes setData restore
     * nothing.
     */
    int isedit;   //0 添加  1 修改
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.membercent_myorder_moreinfo_fragment, container, false);
        // Injection must run on the inflated view before it is returned, because onViewCreated
        // uses the bound fields at once.
        x.view().inject(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host activity to be MemberCentMyOrderActivity; when orderinfos is
        // null, setData restores nothing.
        orderinfos = ((MemberCentMyOrderActivity) getActivity()).membercentMyorderListInfos;
        // isedit has to be read before the setVisibleorGone calls below, which check it.
        initJumpData();
        // Both contact rows start hidden; setData shows them again only for a saved 短信 or 邮件
        // channel.
        setVisibleorGone(1, false);
        setVisibleorGone(2, false);
        // A bound phone number is shown read-only with no arrow; without one the field stays
        // editable and the arrow shows.
        if (loginResponse.getSjh() == null ) {  //未绑定手机号时可编辑
            mobilphone_edit.setEnabled(true);
            SetViewUtils.setVisible(mobilphone_arrow, true);
        } else {
            mobilphone_edit.setText(loginResponse.getSjh());
            mobilphone_edit.setEnabled(false);
            SetViewUtils.setVisible(mobilphone_arrow, false);
        }
        if (loginResponse.getEmail() == null) {//未绑定邮箱时可编辑
            email_edit.setEnabled(true);
            email_edit.setShowClean(true);
        } else {
            email_edit.setText(loginResponse.getEmail());
            email_edit.setEnabled(false);
            email_edit.setShowClean(false);
        }
        // initData must run before setData, which indexes orderType by position, and before the
        // adapter receives the list.
        initData();
        setData();
        orderTypeAdapter = new MemberCentOrderTypeAdapter(getActivity());
        gridView.setAdapter(orderTypeAdapter);
        orderTypeAdapter.refreshData(orderType);
        ordertype_tv.setOnClickListener(this);
    }

    /**
     * Clears every channel tick and hides both contact rows, keeping the list itself for reuse; it
     * does nothing if the list was never built.
     */
    public void resetView() {
        if (orderType == null || orderType.isEmpty()) return;
        for (int i = 0; i < orderType.size(); i++) {
            orderType.get(i).setIschoosed(false);
        }
        orderTypeAdapter.refreshData(orderType);
        SetViewUtils.setVisible(mobilphone_layout, false);
        SetViewUtils.setVisible(email_layout, false);
    }

    /**
     * Builds the four channel entries only when the list is null or empty, so ticks already set
     * survive a second call.
     */
    private void initData() {
        if (orderType == null || orderType.size() == 0) {
            orderType = new ArrayList<>();
            for (int i = 0; i < orderType_arr.length; i++) {
                VisaOrderListFilter orderTypeItem = new VisaOrderListFilter();
                orderTypeItem.setName(orderType_arr[i]);
                orderTypeItem.setCode(orderCode_arr[i]);
                orderType.add(orderTypeItem);
            }
        }
    }

    /**
     * In edit mode, restores the saved channels from the order's tsfs string, which holds either
     * one 8-character code or several joined by "/" or ",".
     */
    private void setData() {
        if (isedit == 1 && orderinfos != null) {
            String tsfs = orderinfos.getTsfs();
            String newtsfs;
            if (tsfs.contains("/")) {
                newtsfs = tsfs.replaceAll("/", "").replaceAll(",", "");
            } else if (tsfs.contains(",")) {
                newtsfs = tsfs.replaceAll(",", "");
            } else {
                newtsfs = tsfs;
            }
            // len is the number of separators removed. For example, "81051801/81051803" has 17
            // characters and 16 once stripped, so len is 1 and the multi-code branch runs. A
            // value mixing "/" and "," loses both kinds.
            int len = tsfs.length() - newtsfs.length();
            // sb collects each matched label followed by a comma. For "81051801,81051804" the loop
            // reads "81051801" then "81051804", so sb becomes "短信,微信,".
            StringBuffer sb = new StringBuffer();
            if (len > 0) {
                // The stripped string is read in fixed 8-character steps, so every code must be
                // exactly 8 characters long. A trailing block shorter than 8 characters is skipped.
                for (int i = 0; i + 8 <= newtsfs.length(); i += 8) {
                    // A block that matches none of the four codes adds no label and ticks nothing.
                    String tsfsItem = newtsfs.substring(i, i + 8);
                    // Each 短信 or 邮件 match ticks its entry by fixed index and shows the matching
                    // contact row. The row is filled read-only from the login when a value is
                    // bound and is left editable otherwise.
                    if (tsfsItem.equals("81051801")) {   //短信
                        sb.append("短信,");
                        orderType.get(0).setIschoosed(true);
                        setVisibleorGone(1, true);
                        if (loginResponse.getSjh() != null) {
                            mobilphone_edit.setText(loginResponse.getSjh());
                            mobilphone_edit.setEnabled(false);
                            SetViewUtils.setVisible(mobilphone_arrow, false);
                        } else {
                            mobilphone_edit.setEnabled(true);
                            SetViewUtils.setVisible(mobilphone_arrow, true);
                        }
                    } else if (tsfsItem.equals("81051803")) {   //邮件
                        sb.append("邮件,");
                        orderType.get(1).setIschoosed(true);
                        setVisibleorGone(2, true);
                        if (loginResponse.getEmail() != null) {
                            email_edit.setText(loginResponse.getEmail());
                            email_edit.setEnabled(false);
                            email_edit.setShowClean(false);
                        } else {
                            email_edit.setEnabled(true);
                            email_edit.setShowClean(true);
                        }
                    } else if (tsfsItem.equals("81051804")) {   //微信
                        sb.append("微信,");
                        orderType.get(2).setIschoosed(true);
                    } else if (tsfsItem.equals("81051805")) {   //app
                        sb.append("App,");
                        orderType.get(3).setIschoosed(true);
                    }
                }
                // The last character is the trailing comma, so "短信,微信," is shown as "短信,微信".
                ordertype_tv.setText(sb.substring(0, sb.length() - 1));
                // The email row is hidden again when no email code was read, as for
                // "81051801,81051804" above.
                if (sb.indexOf("邮件") == -1) {
                    setVisibleorGone(2, false);
                }
            } else {
                // With no separator, the whole string is compared against each code; an unknown
                // code leaves the label and every tick unchanged.
                if (tsfs.equals("81051801")) { //短信
                    ordertype_tv.setText("短信");
                    orderType.get(0).setIschoosed(true);
                    setVisibleorGone(1, true);
                    if (loginResponse.getSjh() != null) {
                        mobilphone_edit.setText(loginResponse.getSjh());
                        mobilphone_edit.setEnabled(false);
                        SetViewUtils.setVisible(mobilphone_arrow, false);
                    } else {
                        mobilphone_edit.setEnabled(true);
                        SetViewUtils.setVisible(mobilphone_arrow, true);
                    }
                } else if (tsfs.equals("81051803")) {  //邮件
                    ordertype_tv.setText("邮件");
                    orderType.get(1).setIschoosed(true);
                    setVisibleorGone(2, true);
                    if (loginResponse.getEmail() != null) {
                        email_edit.setText(loginResponse.getEmail());
                        email_edit.setEnabled(false);
                        email_edit.setShowClean(false);
                    } else {
                        email_edit.setEnabled(true);
                        email_edit.setShowClean(true);
                    }
                } else if (tsfs.equals("81051804")) { //微信
                    ordertype_tv.setText("微信");
                    orderType.get(2).setIschoosed(true);
                    setVisibleorGone(2, false);
                } else if (tsfs.equals("81051805")) { //app
                    ordertype_tv.setText("App");
                    orderType.get(3).setIschoosed(true);
                    setVisibleorGone(2, false);
                }
            }
        }

    }

    private void initJumpData() {
        // getArguments() must return a bundle, so the fragment has to be created with arguments; a
        // missing isedit key reads as 0, the add mode.
        isedit = getArguments().getInt("isedit");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.membercent_myorder_ordertype_tv:  //订单接受方式
                 ((MemberCentMyOrderActivity) getActivity()).baseinfoFragment.showDialog(orderType, ordertype_tv, 1);
                break;
        }
    }

    /**
     * type 1 controls the phone row and any other value the email row. isShow false hides both the
     * row and its icon.
     */
    public void setVisibleorGone(int type, final boolean isShow) {
        if (type == 1) {    //短信
            if (isShow) {
                /**没登录时订单接收方式点击事件，登录完成记得删除。**/
                if (isedit != 1) {
                    if ("B2C".equals(StringUtils.isBlank(loginResponse.getSjh()))) {   //个人用户且没登录
                        mobilphone_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MemberLoginLogic.showLoginDialog(getActivity(),null,null,null);
                            }
                        });
                    }
                }
                // Under the B2G travel type, a blank phone number keeps the row and icon hidden
                // even when asked to show; in every other case both are made visible.
                if ("B2G".equals(VeApplication.getAppTravelType())&&StringUtils.isBlank(loginResponse.getSjh())) {    //公商旅且没登陆
                     img_mobilphone.setVisibility(View.GONE);
                     mobilphone_layout.setVisibility(View.GONE);
                } else {
                     img_mobilphone.setVisibility(View.VISIBLE);
                     mobilphone_layout.setVisibility(View.VISIBLE);
                }

            } else {
                img_mobilphone.setVisibility(View.GONE);
                mobilphone_layout.setVisibility(View.GONE);
            }
        } else {   //邮件
            if (isShow) {
                // The email field is editable only while the login has no email bound.
                if (loginResponse.getEmail() == null) {//未绑定邮箱时可编辑
                    email_edit.setEnabled(true);
                }else{
                    email_edit.setEnabled(false);
                }
                // Same rule as the phone row: under B2G a blank email keeps the email row and icon
                // hidden.
                if ("B2G".equals(VeApplication.getAppTravelType())&&StringUtils.isBlank(loginResponse.getEmail())) {     //公商旅且没登陆
                    img_email.setVisibility(View.GONE);
                     email_layout.setVisibility(View.GONE);
                } else {
                     img_email.setVisibility(View.VISIBLE);
                     email_layout.setVisibility(View.VISIBLE);
                }
            } else {
                img_email.setVisibility(View.GONE);
                email_layout.setVisibility(View.GONE);
            }
        }
    }
     /*
         判断是否绑定了手机
      */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 111 the cached login is read again; any other request code changes
        // nothing here.
        if (111 == requestCode) {
            // Replacing the field means later setVisibleorGone calls check the new login. The
            // phone field is then shown read-only with the arrow hidden.
            loginResponse = CacheLoginMemberInfo.getVipMember();
            if (loginResponse != null) {
                SetViewUtils.setView(mobilphone_edit, loginResponse.getSjh());
                mobilphone_edit.setEnabled(false);
                SetViewUtils.setVisible(mobilphone_arrow,false);
            }
        }
    }

    /**
     * Returns true as soon as any entry in the adapter's list is ticked; a null or empty list
     * gives false.
     */
    public boolean checkIsChooseOrderType() {
        ArrayList<VisaOrderListFilter> filters = orderTypeAdapter.getList();
        if (filters != null && !filters.isEmpty()) {
            for (int i = 0; i < filters.size(); i++) {
                VisaOrderListFilter filter = filters.get(i);
                if (filter.ischoosed()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否选中了发送短信
     *
     * @return
     */
    public boolean checkIsChooseMessage() {
        // Finds the 短信 entry by its code rather than its position and returns its tick; false when
        // no entry carries that code.
        ArrayList<VisaOrderListFilter> filters = orderTypeAdapter.getList();
        if (filters != null && !filters.isEmpty()) {
            for (int i = 0; i < filters.size(); i++) {
                VisaOrderListFilter filter = filters.get(i);
                if ("81051801".equals(filter.getCode())) {
                    return filter.ischoosed();
                }
            }
        }
        return false;
    }

    /**
     * 判断是否选中了发送邮件
     *
     * @return
     */
    public boolean checkIsChooseEmail() {
        // Same lookup as checkIsChooseMessage, keyed by the 邮件 code instead.
        ArrayList<VisaOrderListFilter> filters = orderTypeAdapter.getList();
        if (filters != null && !filters.isEmpty()) {
            for (int i = 0; i < filters.size(); i++) {
                VisaOrderListFilter filter = filters.get(i);
                if ("81051803".equals(filter.getCode())) {
                    return filter.ischoosed();
                }
            }
        }
        return false;
    }
}
