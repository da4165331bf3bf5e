/*
 * Shows the employee's travel subsidy standards as a row of tabs. initWidget sets the title, binds
 * the content layout to the pager and sends one request. On success each non-null standard becomes
 * its own fragment tab. A failed call, an unsuccessful response or an empty list hides the top
 * info bar and shows an error or no-data view, each with its own image and message.
 */
package cn.fenritor.android.approval.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.Subsidyatandardinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalSubsidystandardFragment;
import cn.fenritor.android.approval.response.BZGZResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @des 补助标准界面
 */
@ContentView(R.layout.travelandapproval_subsidystandard_layout)
public class TravelAndApprovalSubsidystandardActivity extends BaseActivity {
    @ViewInject(R.id.subsidystandard_topview)
    TopView topView;
    @ViewInject(R.id.subsidystandard_topinfos_ll)
    private LinearLayout subsidystandard_topinfos_ll;
    @ViewInject(R.id.subsidystandard_contentlayout)
    private ContentErrorLayout contentlayout;
    @ViewInject(R.id.subsidystandard_topinfos_tv)
    private TextView subsidystandard_topinfos_tv;
    @ViewInject(R.id.subsidystandard_viewpager)
    private HorizontalScrollToolButtom viewpager;

    @Override
    public void initWidget() {
        topView.setTitle("补助标准");

        // Binding happens before refreshView, so the content layout is already tied to the pager
        // when the callbacks switch its state.
        contentlayout.init(viewpager, 1);
        refreshView();
    }

    private void refreshView() {
        // The success state is shown first so the pager area is visible while the request runs;
        // the callbacks replace it with a fail view when something goes wrong.
        contentlayout.setSuccessViewShow();
        BaseRequest request = new BaseRequest();
        // Sends a default BaseRequest, with no fields set here, serialized to XML for the BZGZ
        // call; the dialog shows progress while it runs.
        new ProgressDialog(this, false, true).startNetWork(new RequestForJson(apptraveltype).BZGZ(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                List<TravelAndApprovalShijianinfos> staffRank = ApprovalCache.getInstance().staffRank;
                BZGZResponse countrysubsidyresponse = PraseUtils.parseJson(result, BZGZResponse.class);
                // For an unsuccessful response the server's own message from getRtp is shown
                // instead of the generic service-error text used in onFailure.
                if (countrysubsidyresponse.isSuccess()) {
                    refreshBindFragment(countrysubsidyresponse.getCcbzList());
                } else {
                    subsidystandard_topinfos_ll.setVisibility(View.GONE);
                    contentlayout.setFailViewShow(countrysubsidyresponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                subsidystandard_topinfos_ll.setVisibility(View.GONE);
                contentlayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror));
            }
        });
    }

    /**
     * Fragments and tab titles are added in pairs inside the same null check, so index i of each
     * list always refers to the same item; for example [A, null, B] yields two tabs, A and B.
     */
    private void refreshBindFragment(ArrayList<Subsidyatandardinfos> ccbzList) {
        if (ccbzList != null && !ccbzList.isEmpty()) {
            subsidystandard_topinfos_ll.setVisibility(View.VISIBLE);
            // The rank label comes from the logged-in member's cached data, not from this
            // response.
            subsidystandard_topinfos_tv.setText("您的职级为" + getStaffZhiJi() + "，您当前的补助标准如下：");
            ArrayList<Fragment> fragments = new ArrayList<>();
            ArrayList<String> icatorStr = new ArrayList<>();
            for (Subsidyatandardinfos item : ccbzList) {
                if (item != null) {
                    TravelAndApprovalSubsidystandardFragment subsidystandardFragment = new TravelAndApprovalSubsidystandardFragment();
                    Bundle bundle = new Bundle();
                    // The item travels as a Serializable argument rather than through a
                    // constructor, so it survives fragment recreation by the FragmentManager.
                    bundle.putSerializable("Subsidyatandardinfos", item);
                    subsidystandardFragment.setArguments(bundle);
                    fragments.add(subsidystandardFragment);
                    icatorStr.add(item.getBzxmc());
                }
            }
            viewpager.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(super.getSupportFragmentManager(), fragments));
        } else {
            // Covers both a null list and an empty one, and shows the no-data image rather than
            // the system-error one.
            subsidystandard_topinfos_ll.setVisibility(View.GONE);
            contentlayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.data_null));
        }
    }

    /**
     * Maps the member's rank code "1" to "4" to a display label. A blank code, or any other value
     * such as "5", keeps the default label.
     */
    private String getStaffZhiJi() {
        String ygzj = CacheLoginMemberInfo.getVipMember().getYgzj();
        String staffJiBie = "暂无职级";
        if (StringUtils.isNotBlank(ygzj)) {
            if ("1".equals(ygzj)) {
                staffJiBie = "普通员工";
            } else if ("2".equals(ygzj)) {
                staffJiBie = "主管级";
            } else if ("3".equals(ygzj)) {
                staffJiBie = "经理级";
            } else if ("4".equals(ygzj)) {
                staffJiBie = "董事长";
            }
        }
        return staffJiBie;
    }
}
