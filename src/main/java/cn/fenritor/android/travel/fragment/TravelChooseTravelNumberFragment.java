/*
 * Holds the adult and child counts for an order through two plus/minus widgets and shows each
 * per-person price. Each plus or minus tap rereads both counts and asks the host activity, which
 * must be a TravelOrderEditActivity, to recompute the order total. After a plus tap, both plus
 * buttons are disabled once the combined count reaches canChooseNumber (at most 9), and any minus
 * tap enables them again. refreshNumber and refreshAdultChildPriceView let the activity push
 * counts and prices back into the views.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelChooseTravelNumberFragment extends BaseFragment {

    @ViewInject(R.id.travel_choose_adult_number_layout)
    AddAndReduceLinearLayout adult_number_layout;
    @ViewInject(R.id.travel_choose_adult_number_adult_price_tv)
    TextView adult_price_tv;
    @ViewInject(R.id.travel_choose_adult_number_adult_rly)
    RelativeLayout adult_relativel;
    @ViewInject(R.id.travel_choose_child_number_layout)
    AddAndReduceLinearLayout child_number_layout;
    @ViewInject(R.id.travel_choose_child_number_child_price_tv)
    TextView child_price_tv;
    @ViewInject(R.id.travel_choose_child_number_child_rly)
    RelativeLayout child_relativel;

    /**
     * Defaults of one adult and no children, kept in step with the widgets by each callback.
     */
    private int adultNumber = 1;
    private int childNumber = 0;
    /**
     * Cap on adults plus children together, never above 9.
     */
    private int canChooseNumber = 9;
    public int getAdultNumber() {
        return adultNumber;
    }

    public int getChildNumber() {
        return childNumber;
    }

    /**
     * Values are clamped to at most 9: 12 becomes 9 and 5 stays 5; smaller values, including 0,
     * are kept as given.
     */
    public void setCanChooseNumber(int canChooseNumber) {
        if(canChooseNumber < 9){
            this.canChooseNumber = canChooseNumber;
        }else{
            this.canChooseNumber = 9;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_choose_travel_number_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Children may drop to zero, while the adult widget keeps its own default and minimum.
        child_number_layout.setDefultShowNumber(0);
        child_number_layout.setMinNumber(0);

        adult_number_layout.setDoAddbutton(new AddAndReduceLinearLayout.DoAddbutton() {
            @Override
            public void execute(int number) {
                adultNumber = number;
                // The other count is reread from its widget so the total always matches what is
                // shown.
                childNumber = child_number_layout.getCurrentNumber();
                // With a cap of 5, three adults plus two children make 5 and disable both plus
                // buttons, so neither count can push the total past the cap.
                if(adultNumber + childNumber >= canChooseNumber){
                    adult_number_layout.setAddCanNotClick();
                    child_number_layout.setAddCanNotClick();
                }
                refreshTotalOrderPriceView();
            }
        });
        child_number_layout.setDoAddbutton(new AddAndReduceLinearLayout.DoAddbutton() {
            @Override
            public void execute(int number) {
                adultNumber = adult_number_layout.getCurrentNumber();
                childNumber = number;
                if(adultNumber + childNumber >= canChooseNumber){
                    adult_number_layout.setAddCanNotClick();
                    child_number_layout.setAddCanNotClick();
                }
                refreshTotalOrderPriceView();
            }
        });
        adult_number_layout.setDoReducebutton(new AddAndReduceLinearLayout.DoReducebutton() {
            @Override
            public void execute(int number) {
                adultNumber = number;
                childNumber = child_number_layout.getCurrentNumber();
                // Any decrease leaves the total below a cap it had reached, so both plus buttons
                // are enabled again.
                adult_number_layout.setAddCanClick();
                child_number_layout.setAddCanClick();
                refreshTotalOrderPriceView();
            }
        });
        child_number_layout.setDoReducebutton(new AddAndReduceLinearLayout.DoReducebutton() {
            @Override
            public void execute(int number) {
                childNumber = number;
                adultNumber = adult_number_layout.getCurrentNumber();
                adult_number_layout.setAddCanClick();
                child_number_layout.setAddCanClick();
                refreshTotalOrderPriceView();
            }
        });
    }

    /**
     * 当用户对票数选择发生改变时，刷新订单总价
     */
    private void refreshTotalOrderPriceView() {
        ((TravelOrderEditActivity) getActivity()).refreshTotalOrderPriceView();
    }

    /**
     * teamInfo must not be null; crjg drives the adult row and etjg the child row.
     */
    public void refreshAdultChildPriceView(TeamInfo teamInfo){
        // A price row is shown only when its price is non-blank, and its label always takes the
        // given TeamInfo's price, so a later date with a different price replaces the old one.
        if(StringUtils.isNotBlank(teamInfo.getCrjg())) {
            adult_relativel.setVisibility(View.VISIBLE);
            if (!adult_price_tv.isShown()) {
                adult_price_tv.setVisibility(View.VISIBLE);
            }
            SetViewUtils.setView(adult_price_tv, "¥" + FormatUtils.formatPrice(teamInfo.getCrjg()) + "/人");
        }else{
            adult_relativel.setVisibility(View.GONE);
        }
        if(StringUtils.isNotBlank(teamInfo.getEtjg())) {
            child_relativel.setVisibility(View.VISIBLE);
            if (!child_price_tv.isShown()) {
                child_price_tv.setVisibility(View.VISIBLE);
            }
            SetViewUtils.setView(child_price_tv, "¥" + FormatUtils.formatPrice(teamInfo.getEtjg()) + "/人");
        }else{
            child_relativel.setVisibility(View.GONE);
        }
    }

    /**
     * The counts follow the travellers chosen in the visitor list.
     */
    public void refreshNumber(int adultNumber, int childNumber) {
        // Sets both fields and widget displays directly from the visitor list.
        this.adultNumber = adultNumber;
        this.childNumber = childNumber;
        adult_number_layout.setDefultShowNumber(adultNumber);
        child_number_layout.setDefultShowNumber(childNumber);
    }

    public void setAdultChildPriceGone(){
    }
}
