/*
 * Lists the user's frequent contacts with server-side paging and a text search, and lets the user
 * add or delete entries. initBundData reads the TYPE argument into lb and the isOne flag. Together
 * these decide whether the add row shows, how the adapter is built and which add label appears.
 * refreshView(boolean) puts the list into refreshing, and the refresh listeners call
 * refreshView(int, boolean): start resets to 0 on pull-down and moves on by 20 on pull-up. That
 * method builds a CommonContactRequest from the page and the search text, then replaces or appends
 * adapter rows, stops paging after a short page, or shows an empty or error view. A soft-keyboard
 * listener shows the search button only while the keyboard is open.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonContactRequest;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.CommonContactResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SoftKeyBoardListener;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.CommonContactsInfoAdapter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

//常用联系人
public class CommonContactsInfoFragment extends BaseFragment implements View.OnClickListener {
    // 内容布局显示的布局
    private LinearLayout fragment_layout;
    // 列表
    private PullToRefreshListView listView;
    // 搜索内容
    private ClearEditText contact_search_edit_t;
    // 搜索按钮
    private TextView contact_search_btn_t, add_tv;
    // 内容布局样式类
    private ContentErrorLayout contentLayout;
    // 适配器
    private CommonContactsInfoAdapter adapter;
    // 添加的布局
    private LinearLayout add_layout;
    // 请求的实体类
    private CommonContactRequest request;
    /**
     * Hidden when the very first reply is empty; shown again whenever a page has rows.
     */
    private RelativeLayout search_layouts;
    /**
     * Offset of the page being requested: 0 after pull-down, plus 20 on each pull-up, so
     * successive pages ask from 0, 20, 40.
     */
    private int start = 0;
    /**
     * Page size sent with every request; the fullness check in onSuccess compares against the
     * literal 20.
     */
    int count = 20;
    /**
     * Holds the TYPE argument, default "1". It stays null when there are no arguments, and every
     * check then behaves as for "1". Only "2" and "3" change behavior here.
     */
    String lb;
    /**
     * When true, it forces the add row visible and passes true for both adapter flags, whatever lb
     * holds.
     */
    boolean isOne;
    /**
     * True until the first reply or failure arrives, which lets an empty first result hide the
     * search bar.
     */
    boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the code below: it creates request and sets lb and isOne, which the
        // branches here and every search read.
        initBundData();
        View view = inflater.inflate(R.layout.act_common_contacts_info_fragment, container, false);
        search_layouts = (RelativeLayout) view.findViewById(R.id.search_layouts);
        contact_search_btn_t = (TextView) view.findViewById(R.id.contact_search_btn_t);
        contact_search_edit_t = (ClearEditText) view.findViewById(R.id.contact_search_edit_t);
        add_layout = (LinearLayout) view.findViewById(R.id.common_contacts_info_fragment_add_layout);
        add_tv = (TextView) view.findViewById(R.id.common_contacts_info_fragment_add_tv);
        contentLayout = (ContentErrorLayout) view.findViewById(R.id.common_contacts_info_fragment_contentlayout);
        fragment_layout = (LinearLayout) view.findViewById(R.id.common_contacts_info_fragment_layout);
        listView = (PullToRefreshListView) view.findViewById(R.id.common_contacts_info_fragment_listview);
        if (isOne) {
            SetViewUtils.setVisible(add_layout, isOne);
            adapter = new CommonContactsInfoAdapter(getActivity(), isOne, isOne);
        } else {
            // Without isOne, the add row and both adapter flags follow whether lb is "2".
            SetViewUtils.setVisible(add_layout, "2".equals(lb));
            adapter = new CommonContactsInfoAdapter(getActivity(), "2".equals(lb), "2".equals(lb));
        }
        listView.setAdapter(adapter);
        contentLayout.init(fragment_layout, 1);
        // For "3" and "2", the add row label and the empty view's button get matching text. Both
        // open RegularPassengerEditActivity with a new Contact carrying lb, TYPE 0, the host
        // activity's simple class name and request code 17. Any other lb sets neither here.
        if ("3".equals(lb)) {
            SetViewUtils.setView(add_tv, "添加常用旅客");
            contentLayout.setCommonLeftButtonLayout("添加常用旅客", null, new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    Contact ben=new Contact();
                    ben.setLx(lb);
                    Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                    intent.putExtra("TYPE", 0);
                    intent.putExtra("JUMP_CLASS", getActivity().getClass().getSimpleName());
                    intent.putExtra("Contact", ben);
                    getActivity().startActivityForResult(intent, 17);
                }
            }, null);
        } else if ("2".equals(lb)) {
            SetViewUtils.setView(add_tv, "添加外部人员");
            contentLayout.setCommonLeftButtonLayout("添加外部人员", null, new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    Contact ben=new Contact();
                    ben.setLx(lb);
                    Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                    intent.putExtra("TYPE", 0);
                    intent.putExtra("JUMP_CLASS", getActivity().getClass().getSimpleName());
                    intent.putExtra("Contact", ben);
                    getActivity().startActivityForResult(intent, 17);
                }
            }, null);
        }
        contentLayout.setErrorXianShow(false);
        // Both directions start enabled; onSuccess narrows this to pull-down only once a page
        // comes back short.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // 下拉刷新
                start = 0;
                // Restarting at offset 0 with isAdd false makes the adapter replace its rows
                // instead of appending.
                refreshView(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // 上拉刷新
                start = start + 20;
                // isAdd true makes the adapter append the next page; for example, the second
                // pull-up after a reset asks for 20 rows from offset 40.
                refreshView(start, true);
            }
        });
        contact_search_btn_t.setOnClickListener(this);
        add_layout.setOnClickListener(this);
        // The isFinishing checks skip view updates while the host activity is closing.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // 键盘展开
                if (!getActivity().isFinishing())
                    SetViewUtils.setVisible(contact_search_btn_t, true);
            }

            @Override
            public void keyBoardHide(int height) {
                // 键盘关闭
                if (!getActivity().isFinishing())
                    SetViewUtils.setVisible(contact_search_btn_t, false);
            }
        });
        return view;
    }

    private void initBundData() {
        // One request object per view creation; each search overwrites its fields before sending.
        request = new CommonContactRequest();
        if (getArguments() != null) {
            lb = getArguments().getString("TYPE", "1");
            isOne=getArguments().getBoolean("isOne",false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so entries added or edited on the edit screen appear on return.
        refreshView(false);
    }

    //重新显示数据(判断是否显示列表，是否刷新显示内容)
    public void refreshView(boolean isFush) {
        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    // 搜索数据
    public void refreshView(int start, final boolean isAdd) {
        request.setStart(start);
        request.setCount(count);
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            request.setCxtj(contact_search_edit_t.getTextTrim());
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            request.setLkxm(contact_search_edit_t.getTextTrim());
        }
        // Only B2G sets lb on the request: "2" when this screen's lb is "2", and "1" in every
        // other case, null included.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            if ("2".equals(lb)) {
                request.setLb("2");
            } else {
                request.setLb("1");
            }
        }
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).frequentPassengerSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Stops the refresh indicator and shows the list before parsing, so each reply
                // ends the spinner whatever it contains.
                contentLayout.setSuccessViewShow();
                listView.onRefreshComplete();
                CommonContactResponse response = PraseUtils.parseJson(json, CommonContactResponse.class);
                if (response.isSuccess()) {
                    List<ClksjdxBen> cos = response.getClksjjh();
                    if (cos != null && !cos.isEmpty()) {
                        isFirst = false;
                        SetViewUtils.setVisible(search_layouts, true);
                        // A page shorter than 20 means there are no more rows, so pull-up is
                        // turned off and a finished toast shows; for example, 13 rows at offset 40
                        // leaves only pull-down. Exactly 20 rows keeps both directions, and the
                        // next pull-up then gets an empty reply.
                        if (cos.size() < 20) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            ToastUtils.Toast_default("数据已加载完成");
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        adapter.refreshAdapter(response.getClksjjh(), isAdd);
                    } else {
                        // After an empty pull-up, paging is also turned off; in both cases the
                        // empty view below takes the list's place.
                        if (isAdd) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // An empty first reply hides the search bar. Later empty replies, such as
                        // a search with no match, keep it visible so the text can be changed.
                        if (isFirst) {
                            SetViewUtils.setVisible(search_layouts, false);
                            isFirst = false;
                        } else {
                            SetViewUtils.setVisible(search_layouts, true);
                        }
                        // The empty view's add button shows for B2C or for lb "2", and stays
                        // hidden otherwise.
                        if ("B2C".equals(apptraveltype)) {
                            contentLayout.setButtonsVisible(true);
                        } else if ("2".equals(lb)) {
                            contentLayout.setButtonsVisible(true);
                        } else {
                            contentLayout.setButtonsVisible(false);
                        }
                        // With search text, the message quotes that text as a no-match notice;
                        // without it, the generic no-content text shows.
                        if (StringUtils.isNotBlank(contact_search_edit_t.getTextTrim())) {
                            contentLayout.setFailViewShowMesage(R.mipmap.no_data, "未搜索到与“" + contact_search_edit_t.getTextTrim() + "”相关的联系人");
                        } else {
                            contentLayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容\n\r添加之后买票出游更便捷");
                        }
                    }
                } else {
                    // A business failure shows the server-error view and clears isFirst, so a
                    // later empty reply keeps the search bar.
                    isFirst = false;
                    contentLayout.setButtonsVisible(false);
                    contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                isFirst = false;
                contentLayout.setButtonsVisible(false);
                listView.onRefreshComplete();
                // When connected, the system-exception image shows with refresh_data; when
                // offline, the no-net image shows plus a 去设置 button that calls
                // CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    contentLayout.setOtherButtonOnclickListener("去设置", new
                            ContentErrorLayoutInterface() {

                                @Override
                                public void doButtonOnclick() {
                                    CommonlyLogic.jumpActivity(getActivity());
                                }
                            });
                }
            }
        });
    }

    /**
     * B2G deletes through the add-or-modify call with xglx D and the contact's clkid as psgid.
     * Other types send clkid in a ModifyCommonContactRequest to deleteFrequentPassenger. Both
     * replies are parsed as BaseResponse: success shows a toast and reloads through
     * refreshView(false), and failure shows the server's rtp text as a toast.
     */
    public void daleteRequestForjson(ClksjdxBen item) {
        RequestParams param;
        if ("B2G".equals(apptraveltype)) {
            FrequentPassengerAddOrModifyRequest request = new FrequentPassengerAddOrModifyRequest();
            request.setXglx("D");
            request.setPsgid(item.getClkid());
            param = new RequestForJson(VeApplication.getAppTravelType()).frequentPassengerAddOrModify(request.toXML());
        } else {
            ModifyCommonContactRequest request = new ModifyCommonContactRequest();
            request.setClkid(item.getClkid());
            param = new RequestForJson(apptraveltype).deleteFrequentPassenger(request.toXML());
        }
        new ProgressDialog(getActivity(), true).startNetWork(param, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                if (response.isSuccess()) {
                    ToastUtils.Toast_default("删除成功");
                    refreshView(false);
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_search_btn_t:
                // 更新搜索数据
                refreshView(false);
                break;
            // Same launch as the empty-view buttons. It is started on the host activity, so the
            // result for request code 17 reaches that activity's onActivityResult.
            case R.id.common_contacts_info_fragment_add_layout:
                Contact ben=new Contact();
                ben.setLx(lb);
                Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                intent.putExtra("TYPE", 0);
                intent.putExtra("JUMP_CLASS", getActivity().getClass().getSimpleName());
                intent.putExtra("Contact", ben);
                getActivity().startActivityForResult(intent, 17);
                break;
            default:
                break;
        }
    }
}
