/*
 * Shows a paged, pull-to-refresh list of contacts to choose from, plus an optional button for
 * adding a person. Fragment arguments and the host activity's intent configure one reused request
 * object (product code, cllx, list type) before the first load in onCreateView.
 * doCommonContactRequest either restarts at offset 0 and clears the adapter, or fetches the next
 * page of 20 and appends it. Returned rows go through formatData with settings read from the host
 * SelectCommonContactsActivity. Selections made in the adapter call the host's refreshBootomView.
 * A search sets the query text and reloads without a dialog, reporting success or failure through
 * searchCallBack.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.CommonContactListAdapter;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonContactRequest;
import cn.fenritor.android.commonly.response.CommonContactResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class CommonContactListFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout add_layout;
    private TextView add_tv;
    private ContentErrorLayout contenterrorlayout;
    private ListViewForScrollView chooselistview;
    PullToRefreshScrollView scrollview;
    public CommonContactListAdapter chooseAdapter;
    public boolean docommoncontactrequestcomplete = false;

    /**
     * Reused by every load, so fields set on it persist; in particular a search term from doSearch
     * stays applied to later pull-downs, retries and pages until another search replaces it.
     */
    private CommonContactRequest request = new CommonContactRequest();

    /**
     * Offset of the page most recently requested: 0, 20, 40 and so on, reset to 0 on each clean
     * load.
     */
    private int start = 0;
    private int count = 20;
    private int total;

    /**
     * 要选择的乘机人最大数目
     */
    private int maxcount;
    /**
     * 选择模式
     */
    private int selecttype;
    private int model;
    /**
     * Taken from the host activity's intent extra "MODEL" (default 2), not from the fragment
     * arguments; it picks the product code and is passed to the edit screen as "TAG".
     */
    private int scenetype;
    private String cllx;
    /**
     * From the "LB" argument: "2" means external people (labelled add button, request lx "3",
     * adapter flag), "3" means common persons.
     */
    private String lb;
    /**
     * 搜索提交回调标识
     */
    private MemberLoginLogic.RequestCallBack searchCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the adapter is created and before the first load, because both use
        // maxcount, selecttype, model, lb and the request fields set here.
        initBindData();
        View rootView = inflater.inflate(R.layout.commoncontactlistfragment, container, false);
        add_layout = (RelativeLayout) rootView.findViewById(R.id.common_contact_list_fragment_add_layout);
        add_tv = (TextView) rootView.findViewById(R.id.common_contact_list_fragment_add);
        contenterrorlayout = (ContentErrorLayout) rootView.findViewById(R.id.common_contact_list_fragment_contenterrorlayout);
        scrollview = (PullToRefreshScrollView) rootView.findViewById(R.id.common_contact_list_fragment_scrollview);
        chooselistview = (ListViewForScrollView) rootView.findViewById(R.id.common_contact_list_fragment_chooselistview);
        contenterrorlayout.init(scrollview, 1);
        /*******************************************************
         * 用于选择的适配器初始化
         **************************************************/
        if (getActivity() instanceof SelectCommonContactsActivity) {
            // The adapter gets the host's chooseds list, limits and scene type. Its callback asks
            // the host to redraw the bottom bar whenever the selection changes.
            chooseAdapter = new CommonContactListAdapter(getActivity(), ((SelectCommonContactsActivity) getActivity()).chooseds, selecttype, model, ((SelectCommonContactsActivity) getActivity()).sceneType, maxcount, "2".equals(lb), new ToBookRangeAdapter.RangeCallBack() {
                @Override
                public void execut() {
                    ((SelectCommonContactsActivity) getActivity()).refreshBootomView(CommonContactListFragment.this);
                }
            });
            chooselistview.setAdapter(chooseAdapter);
        }
        initAddShow();
        // First load starts from offset 0 and shows the progress dialog.
        doCommonContactRequest(true);
        return rootView;
    }

    private void initBindData() {
        if (getArguments() != null) {
            // Missing arguments default to a limit of 9, select type 0 and model 0.
            maxcount = getArguments().getInt("MAX_COUNT", 9);
            selecttype = getArguments().getInt("SELECT_TYPE", 0);
            model = getArguments().getInt("MODEL");
            // cllx is only sent in the B2G travel type, defaulting to "2"; in other types the
            // request's cllx is left as it was.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                cllx = getArguments().getString("CLLX", "2");
                request.setCllx(cllx);
            }
            lb = getArguments().getString("LB");
            scenetype = getActivity().getIntent().getIntExtra("MODEL", 2);
            initProductTypeParam();
        }
    }

    // Maps the scene type to the product code sent with the request
    private void initProductTypeParam() {
        String tjcp = "";
        // Each group of scene types shares one product code; e.g. scenetype 16 sends "0100", or
        // "0200" when the host's isNational is true. A scene type in no group, such as 25, leaves
        // tjcp empty.
        if (1 == scenetype || 4 == scenetype || 6 == scenetype || 16 == scenetype || 31 == scenetype || 41 == scenetype || 46 == scenetype) {
            tjcp = "0100";
            if (((SelectCommonContactsActivity) getActivity()).isNational) {
                tjcp = "0200";
            }
        } else if (2 == scenetype || 7 == scenetype || 17 == scenetype) {
            tjcp = "0300";
        } else if (3 == scenetype || 5 == scenetype || 8 == scenetype || 18 == scenetype) {
            tjcp = "0600";
        } else if (12 == scenetype || 22 == scenetype || 23 == scenetype) {
            tjcp = "1000";
        } else if (9 == scenetype || 13 == scenetype || 19 == scenetype) {
            tjcp = "0700";
        } else if (10 == scenetype || 14 == scenetype || 20 == scenetype) {
            tjcp = "0800";
        } else if (11 == scenetype || 15 == scenetype || 21 == scenetype) {
            tjcp = "0900";
        } else if (27 == scenetype) {
            tjcp = "0500";
        }
        request.setTjcp(tjcp);
    }

    private void initAddShow() {
        // With lb "2" the add button is always shown with the external-person label; with "3" it
        // is shown only in the B2C travel type; for any other lb its visibility stays as the
        // layout defines it.
        if ("2".equals(lb)) {
            SetViewUtils.setVisible(add_layout, true);
            SetViewUtils.setView(add_tv, "新增外部人员");
        } else if ("3".equals(lb)) {
            SetViewUtils.setVisible(add_layout, "B2C".equals(VeApplication.getAppTravelType()));
        }
        // The click listener is attached only after visibility is decided, so a hidden button
        // never gets one.
        if (add_layout.getVisibility() == View.VISIBLE) {
            add_layout.setOnClickListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH enables pull-down for a full reload and pull-up for the next page.
        scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                doCommonContactRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // start is advanced before the request is sent. A failed load-more rolls it
                // back, so the next pull-up asks for the failed page again.
                start += count;
                request.setStart(start);
                doCommonContactRequest(false);
            }
        });

        contenterrorlayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doCommonContactRequest(true);
            }
        });
    }

    public void setSearchCallBack(MemberLoginLogic.RequestCallBack searchCallBack) {
        this.searchCallBack = searchCallBack;
    }

    /**
     * Sets the query text and reloads from offset 0 without a progress dialog; the outcome goes to
     * searchCallBack.
     */
    public void doSearch(String cxtj) {
        request.setCxtj(cxtj);
        doCommonContactRequest(true, false);
    }

    public void doCommonContactRequest(boolean isclean) {
        doCommonContactRequest(isclean, true);
    }

    /**
     * A clean load resets the offset, re-enables both pull directions, empties the adapter and
     * shows the content view before sending. A non-clean load keeps the rows already loaded and
     * appends the next page.
     */
    public void doCommonContactRequest(boolean isclean, boolean isShowDialog) {
        if (isclean) {
            start = 0;
            request.setStart(0);
            scrollview.setMode(PullToRefreshBase.Mode.BOTH);
            chooseAdapter.cleanAdapterdata();
            contenterrorlayout.setSuccessViewShow();
        }
        // In B2G the list type follows lb: "3" for external people, "1" otherwise; other travel
        // types leave lx as it is.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            if ("2".equals(lb)) {
                request.setLx("3");
            } else {
                request.setLx("1");
            }
        }
        // The request body is serialized here, so start, cxtj and lx must already be set;
        // isShowDialog only controls whether a progress dialog appears.
        new ProgressDialog(getActivity(), isShowDialog).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonContact(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Skips all handling if the response arrives after the host has gone or is
                // finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    scrollview.onRefreshComplete();
                    CommonContactResponse response = PraseUtils.parseJson(json, CommonContactResponse.class);
                    if (response.isSuccess()) {
                        // An empty page on load-more changes nothing on screen. On a clean load,
                        // an empty response or an empty result from formatData shows the no-data
                        // view.
                        if (response.getClksjjh() != null && !response.getClksjjh().isEmpty()) {
                            ArrayList<Contact> datas = response.formatData(true, true, ((SelectCommonContactsActivity)getActivity()).uncontacts, ((SelectCommonContactsActivity)getActivity()).canChooseZj, ((SelectCommonContactsActivity)getActivity()).isNational, ((SelectCommonContactsActivity)getActivity()).sceneType, ((SelectCommonContactsActivity)getActivity()).canChooseErk, ((SelectCommonContactsActivity) getActivity()).isCheckPhone);
                            chooseAdapter.updateData(datas, isclean);
                            if (datas.isEmpty() && isclean) {
                                contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                            }
                        } else if (isclean) {
                            contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                        }
                        // The search callback gets true for any successful response, including one
                        // with no rows.
                        if (searchCallBack != null) {
                            searchCallBack.execut(true);
                        }
                    } else {
                        // A server-reported failure replaces the list with an error view showing
                        // rtp only on a clean load. On load-more the loaded rows stay, a toast is
                        // shown and the offset is rolled back, e.g. from 40 to 20.
                        if (isclean) {
                            contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.serviceerror), response.getRtp());
                        } else {
                            ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
                            start -= count;
                            request.setStart(start);
                        }
                        if (searchCallBack != null) {
                            searchCallBack.execut(false);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Unlike the server-failure branch, a network failure shows the error view for
                // load-more as well, after rolling the offset back. The view offers a refresh when
                // connected, or a "去设置" button that opens the settings jump when offline.
                scrollview.onRefreshComplete();
                if (!isclean) {
                    start -= count;
                    request.setStart(start);
                }
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    contenterrorlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(getActivity());
                        }
                    });
                }
                if (searchCallBack != null) {
                    searchCallBack.execut(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_contact_list_fragment_add_layout:
                // The new contact's lx is set to lb so it belongs to the list being shown. The
                // request code is also chosen by lb, and since startActivityForResult is called on
                // the activity, the result goes to the host's onActivityResult and not to this
                // fragment.
                Contact contact = new Contact();
                contact.setLx(lb);
                Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                intent.putExtra("TAG", scenetype);
                intent.putExtra("TYPE", 0);
                intent.putExtra("MODEL", 0);
                intent.putExtra("PHONE_IS_REQUIRED", ((SelectCommonContactsActivity) getActivity()).phoneIsRequired);
                intent.putExtra("Contact", contact);
                if (getActivity() instanceof SelectCommonContactsActivity) {
                    intent.putExtra("YYCJ", ((SelectCommonContactsActivity) getActivity()).sceneType);
                }
                if ("2".equals(lb)) {
                    // 外部--新增外部人员
                    getActivity().startActivityForResult(intent, SelectCommonContactsActivity.ADD_OR_UPDATE_OUT_PERSON);
                } else if ("3".equals(lb)) {
                    getActivity().startActivityForResult(intent, SelectCommonContactsActivity.ADD_OR_UPDATE_COMM_PERSON);
                }
                break;
        }
    }

    /**
     * Lets the host ask the adapter to recompute its chosen marks via formatChoosed and redraw; it
     * does nothing when no adapter was built.
     */
    public void refreshDataChoose() {
        if (chooseAdapter != null) {
            chooseAdapter.formatChoosed();
            chooseAdapter.notifyDataSetChanged();
        }
    }
}
