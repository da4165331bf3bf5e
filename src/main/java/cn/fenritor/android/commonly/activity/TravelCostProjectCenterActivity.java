/*
 * Shows either a cost center picker or a project picker, chosen by the MODEL extra. Model 1 adds
 * CostListFragment with the current CostMx and model 2 adds ProjectListFragment with the current
 * ProjectMx; both also receive YYCJ. Any other value gets the project title but no fragment.
 */
package cn.fenritor.android.commonly.activity;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.fragment.b2gfragment.CostListFragment;
import cn.fenritor.android.commonly.fragment.b2gfragment.ProjectListFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅成本中心 和 项目号
 */
@ContentView(R.layout.travel_cost_project_center_layout)
public class TravelCostProjectCenterActivity extends BaseActivity{
    @ViewInject(R.id.travel_cost_procent_center_topView)
    private TopView topView;
    public String clkid;
    @Override
    public void initWidget() {
        initShow();
    }

    private void initShow(){
        // A missing MODEL extra defaults to 1, the cost center view.
        int model = getIntent().getIntExtra("MODEL",1);
        String yycj = getIntent().getStringExtra("YYCJ");
        // clkid stays null when no logged-in member is cached.
        if(CacheLoginMemberInfo.getVipMember() != null){
            clkid = CacheLoginMemberInfo.getVipMember().getClkid();
        }
        topView.setTitle(model == 1?"成本中心":"项目");
        if(model == 1){
            CostMx currentCost = (CostMx) getIntent().getSerializableExtra("costMx");
            CostListFragment cotFragment = new CostListFragment(currentCost, yycj);
            getSupportFragmentManager().beginTransaction().add(R.id.travel_cost_procent_centnt_layout,cotFragment)
                    .commit();
        }else if(model == 2) {
            ProjectMx currentProj = (ProjectMx) getIntent().getSerializableExtra("projectMx");
            ProjectListFragment proFragment = new ProjectListFragment(currentProj, yycj);
            getSupportFragmentManager().beginTransaction().add(R.id.travel_cost_procent_centnt_layout,proFragment)
                    .commit();
        }
    }
}
