/*
 * Renders the bottom price bar of an order page from a BottomPriceInfo: title, price or fallback
 * notice, an optional lower notice, background and a button group. A tap on the detail row opens a
 * PriceInfoDialog listing priceInfos when refreshPriceData was given a non-empty list. Otherwise
 * it opens a popup showing the caller's view from BottomPriceInfo. Views are injected by xUtils in
 * onCreateView, and a refresh made before onViewCreated is only stored, then replayed there behind
 * the iscreated flag. isShowAllChecked has to be called before onViewCreated, because that is the
 * only place the select-all text is set up.
 */
package cn.fenritor.android.commonly.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.PriceInfoDialog;
import cn.fenritor.android.libary.customview.edit.SingleLineZoomTextView;
import cn.fenritor.android.member.inter.AllCheckedListener;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonBottomPriceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Popup built by CommonlyLogic.showPopPriceWindow. showPopWindow replaces it with a new one
     * each time it opens.
     */
    public	PopupWindow pricedialog;
    private boolean iscreated = false;//true 该页面创建完
    private BottomPriceInfo bottomPriceInfo;
    /**
     * Chooses what a tap on the detail row opens: true opens the price list dialog, false opens
     * the popup.
     */
    private boolean isUserPriceInfoDialog = false;
    /**
     * Passed unchanged to PriceInfoDialog.showDialog together with isshowtotalfuzero.
     */
    private boolean isshowzero = true;
    private boolean isshowtotalfuzero = true;

    private PriceInfoDialog priceInfoDialog;
    private ArrayList<PriceInfo> priceInfos ;
    private String totalPriceTitle;

    private boolean allChecked = false;//是否显示全选
    private AllCheckedListener checkedListener;
    private View allview;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         allview = inflater.inflate(R.layout.commonbottompricefragment,container,false);
        // Fills the @ViewInject fields below from this layout; they are null until this runs.
        x.view().inject(this,allview);
        return allview;
    }
    @ViewInject(R.id.price_tv)
    TextView price_tv;
    @ViewInject(R.id.priceshow_tv)
    SingleLineZoomTextView priceshow_tv;
    @ViewInject(R.id.detailprice_tv)
    TextView detailprice_tv ;
    @ViewInject(R.id.pricenotice_tv)
    SingleLineZoomTextView pricenotice_tv;
    @ViewInject(R.id.flight_detailprice_bootombutton)
    LinearLayout bootombutton;
    @ViewInject(R.id.commonbottomprice_layout)
    LinearLayout alllayout ;
    @ViewInject(R.id.flight_ticket_orderdetail_groupButton)
    GroupButton groupButton;
    @ViewInject(R.id.all_checked_tv)
    TextView all_checked_tv;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        priceInfoDialog = new PriceInfoDialog(getActivity());
        iscreated = true;
        bootombutton.setOnClickListener(this);
        // Stays unclickable until a render finds either a popup view or dialog mode.
        bootombutton.setClickable(false);
        detailprice_tv.setVisibility(View.GONE);
        if(allChecked){
            all_checked_tv.setVisibility(View.VISIBLE);
            all_checked_tv.setOnClickListener(this);
        }else{
            all_checked_tv.setVisibility(View.GONE);
        }
        detailprice_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
        detailprice_tv.getPaint().setAntiAlias(true);//抗锯齿
        // Replays any BottomPriceInfo passed before the view existed. iscreated is already true at
        // this point, so this call renders.
        refreshBootomPriceViewShow(BottomPriceInfo);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Holds the last value passed to refreshBootomPriceViewShow, even one passed before creation.
     * The lower-case bottomPriceInfo is set only once a render runs, and showPopWindow reads that
     * one.
     */
    private BottomPriceInfo  BottomPriceInfo;

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.flight_detailprice_bootombutton:
                if(isUserPriceInfoDialog){
                        // In dialog mode nothing opens while priceInfos is null. The stored title
                        // is applied again first, because refreshPriceData may have set it before
                        // the dialog existed.
                        if(priceInfos != null){
                            if(!TextUtils.isEmpty(totalPriceTitle)){
                                priceInfoDialog.setTotalTitle(totalPriceTitle);
                            }
                        showPriceInfoDialog();
                    }
                }else{
                    showPopWindow();
                }

                break;
            case R.id.all_checked_tv:
                if(checkedListener != null){
                    checkedListener.refreshAllChecked();
                }
                break;
        }

    }
    /**
     * Works as a toggle: a showing popup is dismissed, and otherwise a new popup is created and
     * stored, since both non-showing branches do the same. It needs bottomPriceInfo from an
     * earlier render and does nothing when that has no view.
     */
    public void showPopWindow(){
        if(bottomPriceInfo.getView() != null){
            if(pricedialog != null && pricedialog.isShowing()){
                pricedialog.dismiss();
            }else if(pricedialog ==null){
                pricedialog = 	CommonlyLogic.showPopPriceWindow(bottomPriceInfo.getView(),bottomPriceInfo.getShowpopheight(),bottomPriceInfo.isviewheightmatch_parent(), getActivity() );
            }else if(pricedialog != null && !pricedialog.isShowing()){
                pricedialog = 	CommonlyLogic.showPopPriceWindow(bottomPriceInfo.getView(),bottomPriceInfo.getShowpopheight(),bottomPriceInfo.isviewheightmatch_parent(), getActivity() );
            }
        }
    }
    /**
     * Always stores the argument but renders only after onViewCreated. A null title falls back to
     * a default label and an id of -1 gives a white background. A non-blank price "120" with
     * isshowprice shows "¥120" in the price color; otherwise the notice shows in red.
     */
    public void refreshBootomPriceViewShow(BottomPriceInfo BottomPriceInfo){
        this.BottomPriceInfo = BottomPriceInfo;
        if(BottomPriceInfo != null && iscreated){
            if(!BottomPriceInfo.isHideTitle()){
                price_tv.setVisibility(View.VISIBLE);
                if(BottomPriceInfo.getTitle() != null){
                    price_tv.setText(BottomPriceInfo.getTitle());
                }else{
                    price_tv.setText("订单合计：");
                }
            }else{
                price_tv.setVisibility(View.GONE);
            }
            if(BottomPriceInfo.getId() != -1){
                alllayout.setBackgroundResource(BottomPriceInfo.getId());
            }else{
                alllayout.setBackgroundResource(R.color.white);
            }
            View pricedetailtext =  BottomPriceInfo.getView();
            // The row becomes clickable when there is a popup view or dialog mode is on. So
            // refreshPriceData has to run before this call for a bar without a view to open the
            // dialog.
            if(pricedetailtext == null && !isUserPriceInfoDialog){
                detailprice_tv.setVisibility(View.GONE);
                bootombutton.setClickable(false);
            }else{
                detailprice_tv.setVisibility(View.VISIBLE);
                bootombutton.setClickable(true);
            }
            bottomPriceInfo = BottomPriceInfo;
            if(BottomPriceInfo.isshowprice() && StringUtils.isNotBlank(BottomPriceInfo.getPrice())){
                priceshow_tv.setTextColor(this.getResources().getColor(R.color.price_color));
                SetViewUtils.setView(priceshow_tv, "¥"+BottomPriceInfo.getPrice());
            }else{
                priceshow_tv.setTextColor(this.getResources().getColor(R.color.red));
                SetViewUtils.setView(priceshow_tv, BottomPriceInfo.getPricenotice());
            }
            if(TextUtils.isEmpty(BottomPriceInfo.getPricebootomnotice())){
                pricenotice_tv.setVisibility(View.GONE);
                allview.setPadding(0,0,0,0);
            }else{
                pricenotice_tv.setVisibility(View.VISIBLE);
                SetViewUtils.setView(pricenotice_tv, BottomPriceInfo.getPricebootomnotice());
                // Adds 15dp top and 5dp bottom padding, converted to pixels, only while the lower
                // notice is shown.
                allview.setPadding(0, ScreenUtils.dip2px(getContext(), 15),0, ScreenUtils.dip2px(getContext(), 5));
            }
            if(BottomPriceInfo.getButtons() == null || BottomPriceInfo.getButtons().isEmpty()){
                // INVISIBLE rather than GONE keeps the group's space in the layout.
                groupButton.setVisibility(View.INVISIBLE);
            }else{
                SetViewUtils.setVisible(groupButton, true);
                groupButton.setButtonConfigs(BottomPriceInfo.getButtons());
                groupButton.notifyChangeData();
                groupButton.setOnItemsClickListener(BottomPriceInfo.getOscl());
            }
        }
    }

    /**
     * Sets bootombutton's visibility directly, so unlike the one-argument form it must be called
     * after onCreateView.
     */
    public void refreshBootomPriceViewShow(BottomPriceInfo BottomPriceInfo, boolean isShowTotalOrderView){
        if(isShowTotalOrderView){
            bootombutton.setVisibility(View.VISIBLE);
        }else{
            bootombutton.setVisibility(View.GONE);
        }
        refreshBootomPriceViewShow(BottomPriceInfo);
    }



    public void setTotalOrderLayoutShow(boolean isShowTotalOrderView){
        if(isShowTotalOrderView){
            bootombutton.setVisibility(View.VISIBLE);
        }else{
            bootombutton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 until the view has been laid out.
     */
    public int getFragmentHeight(){
        return allview.getHeight();
    }

    public  void  refreshPriceData(ArrayList<PriceInfo> priceInfos){
        // Dialog mode turns on only for a non-empty list; a null or empty list switches back to
        // the popup.
        isUserPriceInfoDialog = priceInfos != null && !priceInfos.isEmpty();
        this.priceInfos = priceInfos;
    }
    public  void  refreshPriceData(ArrayList<PriceInfo> priceInfos, String totalPriceTitle){
        isUserPriceInfoDialog = priceInfos != null && !priceInfos.isEmpty();
        this.totalPriceTitle = totalPriceTitle;
        // priceInfoDialog is null before onViewCreated. The exception is swallowed, and the title
        // kept in totalPriceTitle is applied on the next tap.
        try{
            priceInfoDialog.setTotalTitle(totalPriceTitle);
        }catch (Exception e){}

        this.priceInfos = priceInfos;
    }
    public void dissPopWindow() {
        if(pricedialog != null && pricedialog.isShowing()){
            pricedialog.dismiss();
        }
    }

    public boolean booleanPopWindowIsShow(){
        return pricedialog != null && pricedialog.isShowing();


    }

    public void setUserPriceInfoDialog(boolean userPriceInfoDialog) {
        isUserPriceInfoDialog = userPriceInfoDialog;
    }
    public void showPriceInfoDialog(){
        if(priceInfoDialog != null && priceInfos != null ){
            priceInfoDialog.showDialog(priceInfos,isshowzero,isshowtotalfuzero);
        }
    }
    public void setisShowZero(boolean isshowzero){
        this.isshowzero = isshowzero;
    }

    public void setAllLayoutBackground(int id){
        // The argument is used as a color value, unlike the resource id given through
        // BottomPriceInfo.getId.
        alllayout.setBackgroundColor(id);
    }
    public void setDatailPriceVisible(boolean isVisible){
        SetViewUtils.setVisible(detailprice_tv,isVisible);
    }

    public boolean isshowtotalfuzero() {
        return isshowtotalfuzero;
    }

    public void setIsshowtotalfuzero(boolean isshowtotalfuzero) {
        this.isshowtotalfuzero = isshowtotalfuzero;
    }

    /**
     * 是否显示全选按钮
     * @param flag
     * @param allCheckedListener
     */
    public void isShowAllChecked(boolean flag, AllCheckedListener allCheckedListener){
        // allChecked is read only in onViewCreated, so a call made after that has no effect on the
        // select-all text.
        allChecked = flag;
        checkedListener = allCheckedListener;
    }
}
