/*
 * Shows the order list fragment, passing the "type" extra on to it as the "TYPE" argument.
 */
package cn.fenritor.android.index.activity;

import android.os.Bundle;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MemberCentAllOrderFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.member_cent_allorders_layout)
public class MemberCentAllordersActivity extends BaseActivity {
    int type;
    MemberCentAllOrderFragment orderFragment = new MemberCentAllOrderFragment();

    @Override
    public void initWidget() {
        initJumpData();
        getSupportFragmentManager().beginTransaction().replace(R.id.member_cent_allorders_content_layout,orderFragment).commit();
    }

    private void initJumpData(){
        // A missing extra defaults to 0. The arguments are set before replace attaches the
        // fragment, and the fragment API requires that order.
        type = getIntent().getIntExtra("type",0);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE",type);
        orderFragment.setArguments(bundle);
    }

}
