/*
 * Shows the detail screen for one train. It reads the train object passed in the intent, then uses
 * one fragment transaction to place a seat-info fragment, a train-number fragment and a
 * make-up-ticket fragment into three containers. initWidget runs the steps in a fixed order
 * (title, data load, fragment binding), because binding reads trainCcdx. Whether the make-up
 * container is visible depends on the endorse flag in the shared train cache and on whether the
 * train allows make-up tickets.
 */
package cn.fenritor.android.train.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainMakeUpTicketFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSeatInfoFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrianCheciFrangment;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_info)
public class TrainInfoActivity extends BaseActivity  {

    @ViewInject(R.id.trainInfoTopview)
    TopView trainInfoTopview;

	@ViewInject(R.id.ll_ccxingaq)
	LinearLayout ll_ccxingaq;
	@ViewInject(R.id.lltrainseatinfofragment)
	LinearLayout lltrainseatinfofragment;
    @ViewInject(R.id.lltrainseatmakeupfragment)
    LinearLayout lltrainseatmakeupfragment;

    TrainMakeUpTicketFragment makeUpTicketFragment = new TrainMakeUpTicketFragment();

    private TrainCcdx trainCcdx;
    private  TrianCheciFrangment   traincheciFragment    =    new     TrianCheciFrangment();
    public TrainSeatInfoFragment trainSeatInfoFragment = new TrainSeatInfoFragment();
    public TrainAssembleListData assembleListData;


	@Override
	public void initWidget() {
		trainInfoTopview.setTitle("车次详情");
        // Must run before initBindFragment, which reads trainCcdx and assembleListData set here.
        initDate();
        initBindFragment();
	}

    private void initDate() {
        assembleListData = new TrainAssembleListData();
        // This is null when the intent has no "trainCcdx" extra; initBindFragment checks for null
        // before use.
        trainCcdx = (TrainCcdx) getIntent().getSerializableExtra("trainCcdx");
    }


    private void initBindFragment() {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //装订     bindfragment
        if(!trainSeatInfoFragment.isAdded()) {
            if(lltrainseatinfofragment.getChildCount() > 0) {
                lltrainseatinfofragment.removeAllViews();
            }
            fragmentTransaction.replace(R.id.lltrainseatinfofragment, trainSeatInfoFragment);
        }
		if(!traincheciFragment.isAdded()){
			if(ll_ccxingaq.getChildCount() > 0){
				ll_ccxingaq.removeAllViews();
			}
			fragmentTransaction.replace(R.id.ll_ccxingaq,traincheciFragment);
		}
        // The make-up fragment is queued without any condition. Its container is then shown or
        // hidden below, rather than the fragment being left out.
        fragmentTransaction.replace(R.id.lltrainseatmakeupfragment,makeUpTicketFragment);
        // When the endorse flag is set, the container is always hidden. Otherwise it is shown only
        // for a non-null train whose isHaveCanMakeUp is true.
        if(!CacheTrainB2GData.getInstance().isEndorse()) {
            if (trainCcdx != null && trainCcdx.isHaveCanMakeUp()) {
                SetViewUtils.setVisible(lltrainseatmakeupfragment, true);
            } else {
                SetViewUtils.setVisible(lltrainseatmakeupfragment, false);
            }
        }else {
            SetViewUtils.setVisible(lltrainseatmakeupfragment, false);
        }
         // With no train, or a null or empty zwjh list, the method hides the make-up container and
         // returns before the arguments are set and before commit. In that case none of the
         // replacements queued above are applied.
         if(null == trainCcdx || null == trainCcdx.getZwjh() ||trainCcdx.getZwjh().isEmpty()) {
            SetViewUtils.setVisible(lltrainseatmakeupfragment, false);
            return;
         }
        // The two fragments get the same object under keys that differ in case: "TrainCcdx" here
        // and "trainCcdx" for the train-number fragment.
        Bundle b = new Bundle();
        b.putSerializable("TrainCcdx", trainCcdx);
        trainSeatInfoFragment.setArguments(b);
        Bundle b2    =    new     Bundle();
        b2.putSerializable("trainCcdx",trainCcdx);
        traincheciFragment.setArguments(b2);
        fragmentTransaction.commit();
    }

}
