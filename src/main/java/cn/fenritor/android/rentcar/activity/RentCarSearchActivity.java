/*
 * Shows a search screen whose title comes from the optional TITLE_NAME extra, hosting a
 * RentcarSearchFrameFragment that does the actual work.
 */
package cn.fenritor.android.rentcar.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RentcarSearchFrameFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rentcar_search_activity)
public class RentCarSearchActivity extends BaseActivity {

    @ViewInject(R.id.rentcar_search_topview)
    TopView topView;
    public RentcarSearchFrameFragment frameFragment;

    @Override
    public void initWidget() {
        String titleName = getIntent().getStringExtra("TITLE_NAME");
        // A missing or blank extra leaves the title defined by the layout unchanged.
        if (StringUtils.isNotBlank(titleName)) {
            topView.setTitle(titleName);
        }
        frameFragment = new RentcarSearchFrameFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.rentcar_search_lly, frameFragment).commit();
    }

    /**
     * frameFragment is assigned only in initWidget, so this must not be called before initWidget
     * has run.
     */
    public void getCarHistory() {
        frameFragment.getCarHistory();
    }

}
