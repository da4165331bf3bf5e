/*
 * Hosts a theme-selection fragment above a bottom bar fragment, and counts and resets the selected
 * themes. The activity reads and changes the same ThemeType objects that allThemeFragment.getDatas
 * returns, so counts and resets act on the fragment's own data. The top-right reset clears every
 * choice flag, asks the fragment to refresh, and sets the bar count to 0. implementConfirmEvent
 * caches the choice through the fragment and finishes with result 142.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MemberCentMyOrderBottomFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.entity.ThemeType;
import cn.fenritor.android.travel.fragment.TravelAllThemeFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * <b>功能：</b> 全部主题<br>
 */
@ContentView(R.layout.member_cent_all_theme_activity)
public class MemberCentAllThemeActivity extends BaseActivity {
    @ViewInject(R.id.member_cent_all_theme_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_all_theme_data_layout)
    LinearLayout data_layout;
    @ViewInject(R.id.member_cent_all_theme_bottom_btn)
    LinearLayout bottom_btn;
    /**
     * The bottom bar fragment is built with argument 1. Both fragments are created along with the
     * activity and added once, in initWidget.
     */
    MemberCentMyOrderBottomFragment bottomFragment = new MemberCentMyOrderBottomFragment(1);
    TravelAllThemeFragment allThemeFragment = new TravelAllThemeFragment();

    @Override
    public void initWidget() {
        FragmentManager fmanager = getSupportFragmentManager();
        FragmentTransaction transaction = fmanager.beginTransaction();
        // Both fragments are added in one commit, into separate containers, so the data area and
        // the bottom bar appear together.
        transaction.add(R.id.member_cent_all_theme_data_layout,allThemeFragment)
                .add(R.id.member_cent_all_theme_bottom_btn,bottomFragment).commit();
        topView.setRightButtontext("重置");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                clearCurrentChoose();
                allThemeFragment.refreshData();
                // Zero is passed directly because every choice was just cleared, which avoids a
                // recount.
                refreshBottomView(0);
            }
        });
    }

    /**
     * The selection is cached before the screen finishes. The result intent carries no extras, so
     * the caller receives only code 142.
     */
    public void implementConfirmEvent(){
        allThemeFragment.cacheThemeNumber();
        Intent intent= new Intent();
        setResult(142, intent);
        finish();
    }


    /**
     * Recounts from the fragment data. For example, two groups with 1 and 2 chosen themes give 3,
     * so the bar shows "已选主题3个" and "3".
     */
    public void refreshBottomView() {
        int number = currentChooseDatasNumber();
        bottomFragment.refreshView("已选主题"+number+"个",String.valueOf(number));
    }

    public void refreshBottomView(int number){
        bottomFragment.refreshView("已选主题"+number+"个",String.valueOf(number));
    }

    public ArrayList<ThemeType> getDatas() {
        return allThemeFragment.getDatas();
    }

    /**
     * Counts the chosen HotTheme entries across all groups, and a null or empty group list gives
     * 0. Each group's ztjh list must be non-null.
     */
    public int currentChooseDatasNumber() {
        int count = 0;
        ArrayList<ThemeType> themeTypes = getDatas();
        if (themeTypes != null && !themeTypes.isEmpty()) {
            for (int i = 0; i < themeTypes.size(); i++) {
                ThemeType themeType = themeTypes.get(i);
                ArrayList<HotTheme> ztjh = themeType.getZtjh();
                for (int j = 0; j < ztjh.size(); j++) {
                    if (ztjh.get(j).isChoose()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Sets every chosen flag to false in place, so the fragment sees the cleared state on its next
     * refresh.
     */
    private void  clearCurrentChoose(){
        ArrayList<ThemeType> themeTypes = getDatas();
        if (themeTypes != null && !themeTypes.isEmpty()) {
            for (int i = 0; i < themeTypes.size(); i++) {
                ThemeType themeType = themeTypes.get(i);
                ArrayList<HotTheme> ztjh = themeType.getZtjh();
                for (int j = 0; j < ztjh.size(); j++) {
                    if (ztjh.get(j).isChoose()) {
                        ztjh.get(j).setChoose(false);
                    }
                }
            }
        }
    }
}
