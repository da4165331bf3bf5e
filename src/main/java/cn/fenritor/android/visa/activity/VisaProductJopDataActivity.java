/*
 * Shows the list of materials for one applicant category passed in through the intent, with that
 * category's name as the title and a back button that closes the screen. When the extra is absent,
 * nothing is set up: there is no title, no back action and no adapter.
 */
package cn.fenritor.android.visa.activity;

import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.adapter.VisaProductJobDataAdapter;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_product_jobdata_layout)
public class VisaProductJopDataActivity extends BaseActivity {
    @ViewInject(R.id.visa_product_jobdata_topview)
    TopView topView;
    @ViewInject(R.id.visa_product_jobdata_listview)
    ListView jobListview;
    VisaProductJobDataAdapter adapter;
    VisaInfoDetailProfessionalListInfo item;

    @Override
    public void initWidget() {
        // getSerializableExtra returns null when the extra is missing, and the check below relies
        // on that.
        item = (VisaInfoDetailProfessionalListInfo) getIntent().getSerializableExtra("visaInfoDetailProfessionalMaterial");
        if (item != null){
            topView.setTitle(item.getRqmc());
            topView.setGoBackbutton(new TopView.Dobutton() {

                @Override
                public void execute() {
                    finish();
                }
            });
            // A colour value of 0 is fully transparent, so pressed rows show no highlight.
            jobListview.setSelector(new ColorDrawable(0));
            // The raw cast requires getZljh to return an ArrayList at runtime.
            adapter = new VisaProductJobDataAdapter(VisaProductJopDataActivity.this,(ArrayList)item.getZljh());
            jobListview.setAdapter(adapter);
        }
        
    }

}
