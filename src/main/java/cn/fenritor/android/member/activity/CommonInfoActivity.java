/*
 * Tabbed screen for managing frequently used information: travellers, addresses, invoice titles
 * and, for B2C, bank cards. initBindFragment builds a list of tab titles and a list of pages in
 * step, reuses any page the system kept, and hands both to the tool button's pager. onClick opens
 * the add screen that fits the current tab. onActivityResult sends each returning result to the
 * fragment it concerns, by request code.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.CommonInvoicesChooseListFragment;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.CommonAddressInfoFragment;
import cn.fenritor.android.member.fragment.CommonBankFragment;
import cn.fenritor.android.member.fragment.CommonContactsInfoFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_common_info)
public class CommonInfoActivity extends BaseActivity implements View.OnClickListener {
    public static final int ADD_REQUEST_CODE = 17;// 添加常旅客返回码
    public static final int ADDRESS_REQUEST_CODE = 18;// 添加邮寄地址返回码
    public static final int ADDRESS_BANK_CODE = 111;// 添加銀行卡返回碼
    @ViewInject(R.id.common_info_topview)
    private TopView topView;
    @ViewInject(R.id.common_info_toolbutton)
    private HorizontalScrollToolButtom toolbutton;
    public CommonContactsInfoFragment conInfoFragment;// 内部常旅客
    private CommonInvoicesChooseListFragment invoicesFragment;// 发票抬头
    public CommonBankFragment bankFragment;// 银行卡
    public CommonAddressInfoFragment addressInfoFragment;// 邮寄地址

    public CommonContactsInfoFragment conInfoOutFragment;// 外部常旅客

    @Override
    public void initWidget() {
        topView.setTitle("常用信息管理");
        initBindFragment();
    }

    /**
     * 初始化绑定FRAGMENT
     */
    private void initBindFragment() {
        // icatorStr holds the tab titles and fragments the pages; each title is added in step with
        // its page, so index i of one belongs to index i of the other.
        ArrayList<String> icatorStr = new ArrayList<String>();
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // B2G gets two traveller tabs, TYPE "3" and TYPE "2"; other travel types get a single one,
        // TYPE "3" with isOne set.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            icatorStr.add("常旅客");
            conInfoFragment = new CommonContactsInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "3");
            conInfoFragment.setArguments(bundle);
            // The position passed is fragments.size() before the add, which is the index this page
            // will have in the pager.
            conInfoFragment = restored(fragments.size(), conInfoFragment);
            fragments.add(conInfoFragment);
            icatorStr.add("外部人员");
            conInfoOutFragment = new CommonContactsInfoFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("TYPE", "2");
            conInfoOutFragment.setArguments(bundle1);
            conInfoOutFragment = restored(fragments.size(), conInfoOutFragment);
            fragments.add(conInfoOutFragment);
        } else {
            icatorStr.add("常旅客");
            conInfoFragment = new CommonContactsInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "3");
            bundle.putBoolean("isOne", true);
            conInfoFragment.setArguments(bundle);
            conInfoFragment = restored(fragments.size(), conInfoFragment);
            fragments.add(conInfoFragment);
        }
        icatorStr.add("常用地址");
        icatorStr.add("发票");
        // The bank title here and the bank page below depend on the same apptraveltype test, which
        // keeps titles and pages aligned; e.g. B2C gives 常旅客, 常用地址, 发票, 银行卡 over four pages.
        if ("B2C".equals(apptraveltype)) {
            icatorStr.add("银行卡");
        }
        addressInfoFragment = new CommonAddressInfoFragment();
        invoicesFragment = new CommonInvoicesChooseListFragment();
        Bundle invoicesbundle = new Bundle();
        invoicesbundle.putInt("TYPE", 10);
        invoicesFragment.setArguments(invoicesbundle);
        addressInfoFragment = restored(fragments.size(), addressInfoFragment);
        fragments.add(addressInfoFragment);
        invoicesFragment = restored(fragments.size(), invoicesFragment);
        fragments.add(invoicesFragment);
        if ("B2C".equals(apptraveltype)) {
            bankFragment = restored(fragments.size(), new CommonBankFragment());
            fragments.add(bankFragment);
        }
        // One column per title.
        toolbutton.setColumnNum(icatorStr.size());
        toolbutton.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
        toolbutton.setLineShow(false);
    }

    /**
     * The page the system kept at this position when it made the screen anew (the pager shows that
     * one, not a new one), else the fragment given.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restored(int position, T fragment) {
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.horizontal_no_scroll_tool_buttom_vp + ":" + position);
        return page != null ? (T) page : fragment;
    }

    @Override
    public void onClick(View v) {
        // B2G has an extra 外部人员 tab at position 1, so positions above 0 shift down by one and
        // share the non-B2G cases. B2G tab 1 becomes 0 and opens the traveller editor, and tab 2
        // (常用地址) becomes 1 and opens the address editor. The invoice and bank tabs reach default
        // and do nothing.
        int position = toolbutton.getCurrentPosition();
        if ("B2G".equals(VeApplication.getAppTravelType()) && position > 0) {
            position--;
        }
        switch (position) {
            case 0:// 常旅客
                Intent intent = new Intent(this, RegularPassengerEditActivity.class);
                intent.putExtra("type", "I");
                startActivityForResult(intent, ADD_REQUEST_CODE);
                break;
            case 1:// 常用地址
                Intent intents = new Intent(this, AddressInfoActivity.class);
                intents.putExtra("type", "I");
                startActivityForResult(intents, ADDRESS_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 101 and 102 go to the invoice fragment unchanged.
        if (101 == requestCode || 102 == requestCode) {
            invoicesFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            switch (requestCode) {
                case ADD_REQUEST_CODE:
                    // After a traveller add, B2G reloads the 外部人员 list and other travel types
                    // reload the single traveller list.
                    if ("B2G".equals(VeApplication.getAppTravelType())) {
                        conInfoOutFragment.refreshView(false);
                    } else {
                        conInfoFragment.refreshView(false);
                    }
                    break;
                case ADDRESS_REQUEST_CODE:
                    // Result 100 is handed on to the address fragment's editCommonAddressFragment;
                    // any other result just reloads the address list.
                    if (resultCode == 100) {
                        addressInfoFragment.editCommonAddressFragment.onActivityResult(requestCode, resultCode, data);
                    } else {
                        addressInfoFragment.refreshView(false);
                    }
                    break;
                case ADDRESS_BANK_CODE:
                    // bankFragment is created only for B2C, so it can be null here.
                    if (bankFragment != null) {
                        bankFragment.refreshView(false);
                    }
                    break;
            }
        }
        // super runs only after the result has been routed to the fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
