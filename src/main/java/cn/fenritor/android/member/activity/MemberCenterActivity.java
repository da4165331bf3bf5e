package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MemberCentFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;

/**
 * 个人中心 as a screen of its own, for the company home that has no bottom bar: it holds the member
 * centre fragment with its back arrow shown.
 */
@ContentView(R.layout.member_center_activity)
public class MemberCenterActivity extends BaseActivity {

    @Override
    public void initWidget() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.member_center_activity_fragment_layout, new MemberCentFragment())
                .commit();
    }
}
