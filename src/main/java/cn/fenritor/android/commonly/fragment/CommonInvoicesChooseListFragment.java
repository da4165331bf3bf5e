/*
 * Lists invoice headers in a pull-to-refresh list with paging, and offers add and delete. onResume
 * and other refreshes call refreshView, which only puts the list into its refreshing state; loads
 * start from the refresh listener. Pull-down calls doGetCommonInvoicesChooseData(true), which
 * resets the request start, the adapter and total. Pull-up runs only while the adapter count is
 * below total, and calls it with false to append the next page. The adapter, listRequest and total
 * are shared by these paths. A successful delete or a result code of 100 or 101 from the add
 * screen triggers another refresh.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.AddOrEditInvoiceHeaderActivity;
import cn.fenritor.android.commonly.adapter.CommonInvoicesChooseAdapter;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.AddOrEditInvoiceHeaderRequest;
import cn.fenritor.android.commonly.request.CommonInvoicesListRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.CommonInvoicesListResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonInvoicesChooseListFragment extends BaseFragment {

    //发票抬头列表
    @ViewInject(R.id.commoninvoiceschooseactivity_fragment_layout)
    LinearLayout fragment_layout;
    @ViewInject(R.id.commoninvoiceschooseactivity_layout_lv)
    PullToRefreshListView layout_lv;
    @ViewInject(R.id.commoninvoiceschooseactivity_layout_contenterrorlayout)
    ContentErrorLayout contenterrorlayout;

    //选择发票抬头页面添加发票
    @ViewInject(R.id.commoninvoiceschooseactivity_layout_lineral)
    LinearLayout add_layout_lineral;

    //发票列表适配器
    private CommonInvoicesChooseAdapter choosedatasadapter;
    //当前发票
    private CommonInvoiceInfo choosedinvoiceinfo;

    /**
     * Total row count reported by the server (sjzts), set only by a clean load and reset to 0 when
     * one starts. It is compared with the adapter count to allow pull-up and to detect the last
     * page.
     */
    private int total;

    //类型
    private int type;
    //使用场景
    private int scenarios;
    //搜索类型
    private int searchtype = 2;


    //发票抬头  列表请求
    private CommonInvoicesListRequest listRequest = new CommonInvoicesListRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commoninvoiceschooselistfragment_layout, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
            scenarios = bundle.getInt("SCENARIOS", 0);
            searchtype = bundle.getInt("SEARCHTYPE", 2);
            choosedinvoiceinfo = (CommonInvoiceInfo) bundle.getSerializable("invoiceinfo");
        }

        // Must run before the success and fail views are switched by refreshView and the load
        // callbacks.
        contenterrorlayout.init(fragment_layout, 1);
        // The empty-state button launches the same add screen, with the same extras and request
        // code 100, as the add_layout_lineral row.
        contenterrorlayout.setCommonLeftButtonLayout("添加发票抬头", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                //跳转增加发票抬头页面
                Intent intent = new Intent(getActivity(), AddOrEditInvoiceHeaderActivity.class);
                intent.putExtra("TYPE", type);
                intent.putExtra("SCENARIOS", scenarios);
                intent.putExtra("FLAG", 0);
                startActivityForResult(intent, 100);
            }
        }, null);
        contenterrorlayout.setErrorXianShow(false);

        //初始化列表数据
        choosedatasadapter = new CommonInvoicesChooseAdapter(getActivity(), type, scenarios, choosedinvoiceinfo, new CommonInvoiceInter() {
            @Override
            public void deletaCommonInfo(CommonInvoiceInfo invoiceinfo) {
                //删除发票抬头
                if (invoiceinfo != null) {
                    AddOrEditInvoiceHeaderRequest headerrequest = new AddOrEditInvoiceHeaderRequest();
                    headerrequest.setXglx("D");
                    headerrequest.setTtbh(invoiceinfo.getTtbh());
                    headerrequest.setFplx(invoiceinfo.getFplx());
                    headerrequest.setYgys(invoiceinfo.getYgys());
                    headerrequest.setFptt(invoiceinfo.getFptt());
                    headerrequest.setNsrsbh(invoiceinfo.getNsrsbh());
                    headerrequest.setGsdz(invoiceinfo.getGsdz());
                    headerrequest.setGsdh(invoiceinfo.getGsdh());
                    headerrequest.setYhmc(invoiceinfo.getYhmc());
                    headerrequest.setYhzh(invoiceinfo.getYhzh());
                    docaozuoCommonInvoceInfoRequest(headerrequest);
                }
            }

        });
        layout_lv.setAdapter(choosedatasadapter);


        add_layout_lineral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转增加发票抬头页面
                Intent intent = new Intent(getActivity(), AddOrEditInvoiceHeaderActivity.class);
                intent.putExtra("TYPE", type);
                intent.putExtra("SCENARIOS", scenarios);
                intent.putExtra("FLAG", 0);
                startActivityForResult(intent, 100);
            }
        });

        // Pull-down restarts from the first row; pull-up appends a page after the rows already
        // shown.
        layout_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下啦刷新（集体清除）
                doGetCommonInvoicesChooseData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                if (choosedatasadapter.getCount() < total) {
                    // The next start is the current count. For example, with 20 rows loaded,
                    // start becomes 20.
                    listRequest.setStart(choosedatasadapter.getCount());
                    doGetCommonInvoicesChooseData(false);
                }
            }
        });


        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView(false);
    }

    /**
     * 刷新记录
     *
     * @param isFush 是否清空
     */
    public void refreshView(boolean isFush) {
        // With isFush false, pull-up is re-enabled with Mode.BOTH after a previous last-page
        // switch, and any fail view is cleared. With true, only setRefreshing runs; every call in
        // this class passes false.
        if (!isFush) {
            layout_lv.setMode(PullToRefreshBase.Mode.BOTH);
            contenterrorlayout.setSuccessViewShow();
        }
        layout_lv.setRefreshing();
    }


    /**
     * 发票抬头操作请求
     */
    private void docaozuoCommonInvoceInfoRequest(AddOrEditInvoiceHeaderRequest headerRequest) {
        // The header is sent as XML from toXML through modifyInvoiceTitle, the same call used for
        // the "D" deletion built in the adapter callback.
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyInvoiceTitle(headerRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
                // On success the whole list is reloaded, so the deleted row disappears and total
                // is taken fresh. On a server-side failure the returned rtp text is shown and the
                // list is kept.
                if (baseResponse.isSuccess()) {
                    refreshView(false);
                    ToastUtils.Toast_default("发票删除成功");
                } else {
                    ToastUtils.Toast_default(baseResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //操作发票返回更新
        if (resultCode == 100) {
            refreshView(false);
        } else if (resultCode == 101) {
            refreshView(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 获取常用发票数据
     */
    public void doGetCommonInvoicesChooseData(final boolean isclean) {
        // The success view is restored before each request so that an earlier empty or error view
        // does not cover newly loaded rows.
        contenterrorlayout.setSuccessViewShow();
        // A clean load clears rows, start and total before the request returns, so pull-up stays
        // blocked (count 0 is not below total 0) until the first page sets total.
        if (isclean) {
            listRequest.setStart(0);
            choosedatasadapter.cleanAdapter();
            layout_lv.setMode(PullToRefreshBase.Mode.BOTH);
            total = 0;
        }
        // The search type goes out as text, for example 2 becomes "2".
        listRequest.setYgys(searchtype + "");
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getInvoiceTitles(listRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                CommonInvoicesListResponse commonInvoicesListResponse = PraseUtils.parseJson(json, CommonInvoicesListResponse.class);
                // The refresh indicator stops for every parsed response, success or not, before
                // the result is examined.
                layout_lv.onRefreshComplete();
                if (commonInvoicesListResponse.isSuccess()) {
                    //刷新时总条数赋值
                    if (isclean) {
                        total = commonInvoicesListResponse.getSjzts();
                    }
                    List<CommonInvoiceInfo> jhlist = commonInvoicesListResponse.getFpttjh();
                    // Example with total 45: pages of 20, 20 and 5 give counts 20, 40 and 45. Only
                    // after the third page is count >= total, so pull-up is switched off and
                    // "信息加载完毕" is shown.
                    if (jhlist != null && !jhlist.isEmpty()) {
                        if (isclean) {
                            //下啦刷新 单独加载
                            choosedatasadapter.refreshData(jhlist);
                        } else {
                            //加载更多加载
                            List<CommonInvoiceInfo> infoList = choosedatasadapter.getData();
                            infoList.addAll(jhlist);
                            choosedatasadapter.refreshData(infoList);
                        }
                        //已全部加载
                        if (choosedatasadapter.getCount() >= total) {
                            layout_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            ToastUtils.Toast_default("信息加载完毕");
                        }
                    } else {
                        // An empty first page shows the no-data view with its buttons visible, so
                        // the "添加发票抬头" button is reachable.
                        if (isclean) {
                            contenterrorlayout.setButtonsVisible(true);
                            contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容\n\r添加之后填写订单更便捷");
                        } else {
                            // An empty later page ends paging if total is already reached.
                            // Otherwise a toast is shown and Mode.BOTH is left, so the user can
                            // pull up again.
                            if (choosedatasadapter.getCount() >= total) {
                                layout_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                ToastUtils.Toast_default("信息加载完毕");
                            } else {
                                ToastUtils.Toast_default("未获取到更多发票信息");
                            }
                        }
                    }
                } else {
                    // A server-reported failure on a clean load replaces the list with the error
                    // view and hides its buttons. On a later page only a toast is shown, and the
                    // loaded rows stay visible.
                    if (isclean) {
                        contenterrorlayout.setButtonsVisible(false);
                        contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
                    } else {
                        ToastUtils.Toast_default("获取更多发票信息异常");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // On a transport failure, even for a pull-up, the fail view is shown without
                // buttons. The image is chosen by whether the device reports a network connection,
                // and msg is the detail text.
                contenterrorlayout.setButtonsVisible(false);
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                }
                layout_lv.onRefreshComplete();
            }
        });
    }


    /**
     * Callback through which the adapter asks this fragment to delete a header; the only
     * implementation here is the anonymous one passed to the adapter in onViewCreated.
     */
    public interface CommonInvoiceInter {
        /**
         * 删除发票
         */
        void deletaCommonInfo(CommonInvoiceInfo invoiceinfo);
    }

}
