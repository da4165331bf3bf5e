/*
 * Shows favourites and browsing history as two fragments stacked in one container, and the two
 * check buttons of the top view switch between them. shwoType records which one is visible (0 for
 * favourites, 1 for history), and refreshShowByType refreshes and shows the matching fragment
 * while hiding the other. The top view's action clears the stored history, but only while history
 * is shown. After recreation, bindFragment reuses the fragments found by tag, so the fields point
 * at the attached instances.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.index.fragment.MemberCentMyFavorateFragment;
import cn.fenritor.android.index.fragment.MemberCentSearchHistoryFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的收藏
 */
@ContentView(R.layout.member_cent_myfavorate_layout)
public class MemberCentMyFavorateActivity extends BaseActivity {
    @ViewInject(R.id.member_cent_myfavorate_topview)
    TopView topView;
    /**
     * Replaced in bindFragment by the instance found under the tag "favorate" when both fragments
     * are restored.
     */
    public MemberCentMyFavorateFragment favorateFragment=new MemberCentMyFavorateFragment();//收藏Fragment
    MemberCentSearchHistoryFragment searchHistoryFragment=new MemberCentSearchHistoryFragment();//历史记录
    /**
     * 0 shows favourites and 1 shows history. It starts at 0 on every creation, which matches the
     * fragment bindFragment shows.
     */
    private int shwoType=0;//选择了哪个
    @Override
    public void initWidget() {
        initTopView();
        bindFragment();
    }

    /**
     * 绑定fragment
     */
    private void bindFragment(){
        MemberCentMyFavorateFragment restoredFavorate=(MemberCentMyFavorateFragment)getSupportFragmentManager().findFragmentByTag("favorate");
        MemberCentSearchHistoryFragment restoredHistory=(MemberCentSearchHistoryFragment)getSupportFragmentManager().findFragmentByTag("history");
        // Restored fragments are reused only when both tagged fragments exist.
        if(restoredFavorate!=null&&restoredHistory!=null){
            favorateFragment=restoredFavorate;
            searchHistoryFragment=restoredHistory;
            getSupportFragmentManager().beginTransaction().hide(searchHistoryFragment).show(favorateFragment).commit();
            return;
        }
        // History is added first, then favourites, both in the same container. Hide and show keep
        // each fragment's view rather than replacing it.
        getSupportFragmentManager().beginTransaction().add(R.id.member_cent_myfavorate_content_layout,searchHistoryFragment,"history").add(R.id.member_cent_myfavorate_content_layout, favorateFragment,"favorate").hide(searchHistoryFragment).show(favorateFragment).commit();
    }

    /**
     * 初始化标头
     */
    private void initTopView(){
        topView.showTitleCheckLayout();
        topView.setTitleLeftBtnText("收藏记录");
        topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
            @Override
            public void onClick() {
                // Tapping the button that is already selected does nothing.
                if(shwoType!=0){
                    shwoType=0;
                    refreshShowByType();
                }
            }
        });
        topView.setTitleRightBtnText("浏览历史");
        topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
            @Override
            public void onClick() {
                if(1!=shwoType){
                    shwoType=1;
                    refreshShowByType();
                }
            }
        });
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {//清除浏览记录
                // Clearing is ignored in favourites mode. After clearing, refreshShowByType
                // reloads the history fragment.
                if(1==shwoType){
                    VeDbUtils.cleanHistory(MemberCentSearchHistoryListinfos.class);
                    refreshShowByType();
                }
            }
        });
    }

    /**
     * 根据选项类型选择显示内容
     */
    private void refreshShowByType(){
        if(shwoType==0){
            // The right text is blanked with spaces in favourites mode and reads 清空 in history
            // mode.
            topView.setRighttext("        ");
            favorateFragment.refreshView(false);
            // commitAllowingStateLoss avoids an exception if the switch happens after state has
            // been saved, at the cost that the change may be lost.
            getSupportFragmentManager().beginTransaction().hide(searchHistoryFragment).show(favorateFragment).commitAllowingStateLoss();
        }else if(1==shwoType){
            topView.setRighttext("清空");
            searchHistoryFragment.refreshView();
            getSupportFragmentManager().beginTransaction().hide(favorateFragment).show(searchHistoryFragment).commitAllowingStateLoss();
        }
    }
}
