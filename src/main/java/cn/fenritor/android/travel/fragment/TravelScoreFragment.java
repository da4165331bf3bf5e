/*
 * Shows three review figures (overall score, traveler count and praise rate), each with
 * placeholder text and a neutral color when its value is blank. type decides whether the card
 * opens the comment list (0) or stays static (1). type is written in onSaveInstanceState and read
 * back in onCreate, so it survives when the system recreates the fragment. refreshView needs the
 * injected views, so it must run after onCreateView.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelCommentListActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelScoreFragment extends BaseFragment {
    @ViewInject(R.id.travel_score_fragment_comprehensive_score_suffix)
    TextView score_suffix;
    @ViewInject(R.id.travel_score_fragment_comprehensive_score_tv)
    TextView comprehensive_score_tv;
    @ViewInject(R.id.travel_score_fragment_comprehensive_travel_number_suffix)
    TextView travel_number_suffix;
    @ViewInject(R.id.travel_score_fragment_travel_number_tv)
    TextView travel_number_tv;
    @ViewInject(R.id.travel_score_fragment_arrow_right)
    ImageView arrow_right;
    @ViewInject(R.id.travel_score_fragment_praise_rate_tv)
    TextView praise_rate_tv;
    /**
     * Only 0 and 1 are handled; any other value leaves the arrow and clickability as inflated.
     */
    int type;
    /**
     * The no-argument constructor lets the system recreate this fragment; the type is restored
     * from the saved state.
     */
    public TravelScoreFragment(){
    }
    public TravelScoreFragment(int type){
        this.type=type;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState!=null){
            // Falls back to the current type when the saved state has no "type" key.
            type=savedInstanceState.getInt("type",type);
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type",type);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.travel_score_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For type 0 the whole root view acts as a button that opens the comment list.
        if(type==0){
            arrow_right.setVisibility(View.VISIBLE);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), TravelCommentListActivity.class));
                }
            });
        }else if(1==type){
            arrow_right.setVisibility(View.GONE);
            view.setClickable(false);
        }
    }

    /**
     * Each value is handled on its own. In the blank branches the suffix views are not touched, so
     * they keep whatever text they already had.
     */
    public void refreshView(String comprehensiveScore, String travelNumber, String praiseRate){
        if (StringUtils.isNotBlank(comprehensiveScore)) {
            SetViewUtils.setTextColor(getActivity(),comprehensive_score_tv,R.color.price_color);
            SetViewUtils.setView(comprehensive_score_tv,comprehensiveScore);
            SetViewUtils.setView(score_suffix, "分点评");
        }else{
            SetViewUtils.setTextColor(getActivity(),comprehensive_score_tv,R.color.no_data_default);
            SetViewUtils.setView(comprehensive_score_tv, "暂无评分");
        }
        if (StringUtils.isNotBlank(travelNumber)) {
            SetViewUtils.setTextColor(getActivity(),travel_number_tv,R.color.price_color);
            SetViewUtils.setView(travel_number_tv, travelNumber);
            SetViewUtils.setView(travel_number_suffix, "人出游");
        }else{
            SetViewUtils.setTextColor(getActivity(),travel_number_tv,R.color.no_data_default);
            SetViewUtils.setView(travel_number_tv, "暂无人员出游");
        }
        if (StringUtils.isNotBlank(praiseRate)) {
            SetViewUtils.setTextColor(getActivity(),praise_rate_tv,R.color.good_score);
            // The rate is shown as passed, with only the "好评率" label placed in front.
            SetViewUtils.setView(praise_rate_tv, "好评率" + praiseRate);
        }else{
            SetViewUtils.setTextColor(getActivity(),praise_rate_tv,R.color.no_data_default);
            SetViewUtils.setView(praise_rate_tv,"暂无好评率");
        }
    }
}
