/*
 * Shows a travel budget table for one period and keeps its header, date picker and list in step
 * with the server's reply. On view creation `date` is set to the current year-month, the header is
 * filled, and the first fetch starts. A successful reply can replace `type`, which decides whether
 * the period is shown and picked by year, quarter or month. Each reply's arrays are wrapped into
 * up to three named rows for the adapter, while errorLayout switches between the list, an empty
 * state and error states with retry. Picking a new date rewrites `date`, refreshes the header and
 * fetches again.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentTravelBudgetAdapter;
import cn.fenritor.android.member.entity.MemberCentBudgetEntity;
import cn.fenritor.android.member.request.MemberCentGetGrysListRequest;
import cn.fenritor.android.member.response.MemberCentGetGrysListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberCentTravelBudgetFragment extends BaseFragment {

    /**
     * One request object is reused for every fetch; only its period is set before each send.
     */
    MemberCentGetGrysListRequest request = new MemberCentGetGrysListRequest();
    MemberCentTravelBudgetAdapter adapter;
    TimePickerView dayStartDialog;
    /**
     * "1", "2" and "3" pick year, quarter and month in refreshChooseDateType, and any other value
     * falls back to year; it changes only when the server sends a non-blank value.
     */
    String type = "1";
    /**
     * Period sent to the server: the year-month prefix at start, or after a pick the year joined
     * with the month or with the quarter's first month.
     */
    String date;
    /**
     * This starting value is overwritten by refreshChooseDateType in onViewCreated, before the
     * picker is first built.
     */
    TimePickerView.Type dateType = TimePickerView.Type.YEAR_QUARTER;
    /**
     * Rebuilt by doDataHandle on each successful reply; null until the first one.
     */
    ArrayList<MemberCentBudgetEntity> list;

    @ViewInject(R.id.member_cent_travel_budget_date_lly)
    LinearLayout date_lly;
    @ViewInject(R.id.member_cent_travel_budget_date_tv)
    TextView date_tv;
    @ViewInject(R.id.member_cent_travel_budget_title_tv)
    TextView title_tv;
    @ViewInject(R.id.member_cent_travel_budget_data_lv)
    ListView data_lv;
    @ViewInject(R.id.member_cent_travel_budget_data_errorlayout)
    ContentErrorLayout errorLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cent_travel_budget_fragment, container, false);
        // Binds the @ViewInject fields, which stay null until this runs.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the first seven characters, so a yyyy-MM-dd short date such as "2024-05-17"
        // becomes "2024-05".
        date = VeDate.getStringDateShort().substring(0, 7);
        // Must follow the assignment above, since the header is formatted from `date`.
        refreshChooseDateType();
        errorLayout.init(data_lv, 1);
        adapter = new MemberCentTravelBudgetAdapter(getActivity());
        data_lv.setAdapter(adapter);
        errorLayout.setSuccessViewShow();
        // Retry reruns the fetch with whatever `date` currently holds.
        errorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getGrysList();
            }
        });
        getGrysList();
        date_lly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseDateDialog();
            }
        });
    }

    public void showChooseDateDialog() {
        // The picker is built once and cached; later opens only reapply dateType, because a reply
        // may have changed `type` since the last open.
        if (dayStartDialog == null) {
            dayStartDialog = SetViewUtils.showDateChooseDialog(getActivity(), dateType, "选择日期",
                    VeDate.getStringDateShort(), -100, 0, false, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                            if (dateType == TimePickerView.Type.YEAR_QUARTER) {
                                // A quarter maps to its first month, e.g. quarter 3 gives (3 - 1)
                                // * 3 + 1 = 7, so date becomes "2024-7" with no zero padding.
                                date = year + "-" + ((Integer.parseInt(month) -1) * 3 + 1);
                            } else {
                                date = year + "-" + month;
                            }
                            // The header is refreshed before the reload so it shows the new period
                            // at once.
                            refreshChooseDateType();
                            getGrysList();
                        }
                    }, false);
            dayStartDialog.show();
        } else {
            dayStartDialog.setType(dateType);
            dayStartDialog.show();
        }
    }

    public void refreshChooseDateType() {
        // Both strings are computed every time, though each branch uses only one.
        String dateFormat = FormatUtils.formatDateShwoafterminute(date, "yyyy-MM", true, false, false, false);
        String quarterDateFormat = FormatUtils.formatQuarterDateShwo(date, "yyyy-MM", true);
        if ("1".equals(type)) {
            dateType = TimePickerView.Type.YEAR;
            // substring(0, 5) and substring(0, 8) take leading parts of the formatted text, so it
            // must be at least that long or a StringIndexOutOfBoundsException is thrown.
            refreshData("年度差旅预算表", dateFormat.substring(0, 5));
        } else if ("2".equals(type)) {
            dateType = TimePickerView.Type.YEAR_QUARTER;
            refreshData("季度差旅预算表", quarterDateFormat);
        } else if ("3".equals(type)) {
            dateType = TimePickerView.Type.YEAR_MONTH;
            refreshData("月度差旅预算表", dateFormat.substring(0, 8));
        } else {
            dateType = TimePickerView.Type.YEAR;
            refreshData("年度差旅预算表", dateFormat.substring(0, 5));
        }
    }

    public void refreshData(String title, String date) {
        SetViewUtils.setView(title_tv, title);
        SetViewUtils.setView(date_tv, date);
    }

    public void getGrysList() {
        // The period must be set before toXML serialises the request.
        request.setQj(date);
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getGrysList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                MemberCentGetGrysListResponse response = PraseUtils.parseJson(result, MemberCentGetGrysListResponse.class);
                if (response.isSuccess()) {
                    // A blank flag keeps the previous type, so the view stays on its last year,
                    // quarter or month mode.
                    if (StringUtils.isNotBlank(response.getYsbz())) {
                        type = response.getYsbz();
                    }
                    // Runs after `type` may have changed, so the title and picker mode follow the
                    // server's setting.
                    refreshChooseDateType();
                    doDataHandle(response);
                    // Every array may be missing or empty, leaving the list empty and showing the
                    // no-data view.
                    if (list != null&&!list.isEmpty()) {
                        errorLayout.setSuccessViewShow();
                        adapter.refreshData(list);
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                    }
                } else {
                    // The server answered but reported failure; its rtp text is shown with the
                    // service error message.
                    errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException ex, String errormsg, ProgressDialog progressDialog) {
                // With a connection, a generic error with a refresh button is shown; without one,
                // a no-network view adds a 去设置 button that calls CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, errormsg);
                } else {
                    errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", errormsg);
                    errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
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
     * Builds rows in a fixed order, department, project, then cost center, skipping any null or
     * empty array, so the list holds zero to three entries.
     */
    private void doDataHandle(MemberCentGetGrysListResponse response) {
        list = new ArrayList<>();
        if (response.getBmjh() != null && !response.getBmjh().isEmpty()) {
            MemberCentBudgetEntity entity1 = new MemberCentBudgetEntity();
            entity1.setName("部门");
            entity1.setYsjh(response.getBmjh());
            list.add(entity1);
        }
        if (response.getXmjh() != null && !response.getXmjh().isEmpty()) {
            MemberCentBudgetEntity entity2 = new MemberCentBudgetEntity();
            entity2.setName("项目");
            entity2.setYsjh(response.getXmjh());
            list.add(entity2);
        }
        if (response.getCbzxjh() != null && !response.getCbzxjh().isEmpty()) {
            MemberCentBudgetEntity entity3 = new MemberCentBudgetEntity();
            entity3.setName("成本中心");
            entity3.setYsjh(response.getCbzxjh());
            list.add(entity3);
        }
    }

}
