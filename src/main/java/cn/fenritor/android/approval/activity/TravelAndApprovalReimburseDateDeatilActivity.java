/*
 * Shows the date entries of one TravelAndApprovalDetailCityinfos received as the "data" extra. The
 * header shows the city name and a first-to-last date range, and the entries are listed through
 * TravelAndApprovalReimburseDateAdapter. The submit button returns the adapter's current list as
 * "selectinfos" with result code 100 and closes. The back button closes without setting a result,
 * so the caller receives the default cancelled result.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimburseDateAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_reimburse_itemdetail_layout)
public class TravelAndApprovalReimburseDateDeatilActivity extends BaseActivity {

    @ViewInject(R.id.travelandapproval_reimburse_topview)
    TopView topView;

    @ViewInject(R.id.travelandapproval_reimburse_listview)
    ListViewForScrollView listView;

    @ViewInject(R.id.travelandapproval_reimburse_city_tv)
    TextView city_tv;
    @ViewInject(R.id.travelandapproval_reimburse_people_tv)
    TextView date_tv;

    @ViewInject(R.id.travelandapproval_reimburse_bottom_layout)
    SubmitButton submitButton;

    TravelAndApprovalReimburseDateAdapter adapter;

    TravelAndApprovalDetailCityinfos infos;

    @Override
    public void initWidget() {
        // Must run before upDate below, because it is what assigns infos.
        intJumpData();
        initTopView();
        adapter = new TravelAndApprovalReimburseDateAdapter(this);
        listView.setAdapter(adapter);

        // Feeds the sjrqjh entries into the adapter, whose list is what submit later returns.
        adapter.upDate(infos.getSjrqjh());

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The cast is needed for putExtra, so the adapter's list must actually be
                // Serializable at runtime.
                intent.putExtra("selectinfos", (Serializable) adapter.getList());
                // Code 100 is what the caller receives alongside "selectinfos" in its result
                // handler.
                setResult(100, intent);
                finish();
            }
        });
    }

    private void intJumpData() {
        infos = (TravelAndApprovalDetailCityinfos) getIntent().getSerializableExtra("data");
        if (infos != null) {
            // Builds the range from the first and last entries, so sjrqjh needs at least one
            // entry. The start goes through VeDate.format, while the end keeps cxrq from index 5
            // on; for a yyyy-MM-dd value this drops the year and hyphen, leaving MM-dd.
            String date = VeDate.format(infos.getSjrqjh().get(0).getCxrq()) + " 至 " + infos.getSjrqjh().get(infos.getSjrqjh().size() - 1).getCxrq().substring(5);
            SetViewUtils.setView(date_tv, date);
            SetViewUtils.setView(city_tv, infos.getCitymc());
        }
    }

    private void initTopView() {
        topView.setTitle("出差申请单明细");
        // Finishes without setResult, so the caller gets no "selectinfos" data on this path.
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

}
