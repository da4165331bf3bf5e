/*
 * Shows a three-tab filter bar over a coupon list and turns each tab's choice into a field of a
 * request object held by the host activity. Tapping a tab whose popup is open just closes it.
 * Otherwise the tap closes the other popups and opens this tab's popup below the bar, with the
 * entry matching the tab's current text marked through getIndex. Picking an entry writes its label
 * into the tab and copies the code at the same position into the request. It then hands the
 * request to the host through refreshView, resets all tab styling with defaultDialog and closes
 * the popup. The request is fetched from the host in onViewCreated, so item clicks rely on that
 * step having run under one of the two supported hosts.
 */
package cn.fenritor.android.index.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.MemberCentCouponsActivity;
import cn.fenritor.android.index.activity.MemberCentDiscountListActivity;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.libary.customview.popwindow.FixedPopWindow;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

public class MemberCentTicketFilterFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Inflated root, and also the anchor for every popup, so each popup drops down directly below
     * the whole bar.
     */
    View rootView;

    private TextView can_use_tv;
    private ImageView can_use_img;
    private TextView all_tv;
    private ImageView all_img;
    private TextView get_all_tv;
    private ImageView get_all_img;

    /**
     * At most one popup is kept open, because each tab click dismisses the other two before making
     * its own. A new PopupWindow is built every time a tab opens; the field only keeps the latest
     * one so the next click can test isShowing.
     */
    PopupWindow canUsePop;
    PopupWindow AllPop;
    PopupWindow getAllPop;

    /**
     * Holds the same object as the host activity's request field, so setZt, setCplx and setPxfs
     * change the host's request directly. It stays null when the host is neither supported
     * activity.
     */
    MemberCentDiscountListRequest request;

    /**
     * Each label array and its Code array are parallel: a picked position indexes both, so every
     * pair must keep the same length and order. For example, position 1 of canUseContent sends
     * canUseContentCode[1], "4", to setZt.
     */
    String[] canUseContent = {"可使用","已使用","已过期"};
    String[] canUseContentCode = {"2","4","5"};
    String[] rentlyGetContent = {"最近领用","最近过期"};
    String[] rentlyGetContentCode = {"1","2"};
    /**
     * Eleven product labels match eleven codes; these are shown in the grid popup, while the other
     * two pairs use the list popup.
     */
    String[] allContent = {"全部","国内机票","国际机票","酒店","保险","机场服务","火车票","度假","门票","签证","用车"};
    String[] allContentCode = {"","0100","0200","0300","0400","0500","0600","0700","0800","0900","1000"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.membercent_ticket_filter_fragment, container, false);
        can_use_tv = (TextView) rootView.findViewById(R.id.membercent_ticket_filter_fragment_can_use_tv);
        can_use_img = (ImageView) rootView.findViewById(R.id.membercent_ticket_filter_fragment_can_use_img);
        all_tv = (TextView) rootView.findViewById(R.id.membercent_ticket_filter_fragment_all_tv);
        all_img = (ImageView) rootView.findViewById(R.id.membercent_ticket_filter_fragment_all_img);
        get_all_tv = (TextView) rootView.findViewById(R.id.membercent_ticket_filter_fragment_get_all_tv);
        get_all_img = (ImageView) rootView.findViewById(R.id.membercent_ticket_filter_fragment_get_all_img);
        rootView.findViewById(R.id.membercent_ticket_filter_fragment_can_use_layout).setOnClickListener(this);
        rootView.findViewById(R.id.membercent_ticket_filter_fragment_all_layout).setOnClickListener(this);
        rootView.findViewById(R.id.membercent_ticket_filter_fragment_get_all_layout).setOnClickListener(this);
        // Starts every tab grey with a down arrow before any popup exists.
        defaultDialog();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity() instanceof MemberCentDiscountListActivity){
            // This is a plain reference copy, so the host sees every filter change made here.
            // refreshView still passes the request back explicitly to trigger the reload.
            request = ((MemberCentDiscountListActivity)getActivity()).request;
        }else if(getActivity() instanceof MemberCentCouponsActivity){
            request = ((MemberCentCouponsActivity)getActivity()).request;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.membercent_ticket_filter_fragment_can_use_layout:
                // Resets all tabs first. refreshChooseTvandImgShow below highlights this tab again
                // only when a popup is actually opened, so a tap that closes the popup leaves
                // every tab grey.
                defaultDialog();
                if(canUsePop != null && canUsePop.isShowing()){
                    canUsePop.dismiss();
                }else {
                    if(AllPop != null && AllPop.isShowing()){
                        AllPop.dismiss();
                    }
                    if(getAllPop != null && getAllPop.isShowing()){
                        getAllPop.dismiss();
                    }
                    // Marks the entry equal to the tab's current text; text not found in the array
                    // falls back to position 0.
                    int index = getIndex(canUseContent,can_use_tv.getText().toString());
                    canUsePop = showPaixuPopwindow(canUseContent, index, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SetViewUtils.setView(can_use_tv,canUseContent[position]);
                            request.setZt(canUseContentCode[position]);
                            refreshView(request);
                            defaultDialog();
                            // canUsePop is read when the item is clicked, so by then it holds the
                            // popup returned by showPaixuPopwindow just above.
                            canUsePop.dismiss();
                        }
                    });
                    // Runs after the popup is shown, so its isShowing check sees the new popup and
                    // sets the up arrow.
                    refreshChooseTvandImgShow(0);
                }
                break;
            case R.id.membercent_ticket_filter_fragment_all_layout:
                defaultDialog();
                if(AllPop != null && AllPop.isShowing()){
                    AllPop.dismiss();
                }else {
                    if(canUsePop != null && canUsePop.isShowing()){
                        canUsePop.dismiss();
                    }
                    if(getAllPop != null && getAllPop.isShowing()){
                        getAllPop.dismiss();
                    }
                    int indexStart = getIndex(allContent,all_tv.getText().toString());
                    // The product filter uses the grid popup instead of the list popup.
                    AllPop = showProductPopwindow(allContent, indexStart, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SetViewUtils.setView(all_tv,allContent[position]);
                            request.setCplx(allContentCode[position]);
                            refreshView(request);
                            defaultDialog();
                            AllPop.dismiss();
                        }
                    });
                    refreshChooseTvandImgShow(1);
                }
                break;
            case R.id.membercent_ticket_filter_fragment_get_all_layout:
                defaultDialog();
                if(getAllPop != null && getAllPop.isShowing()){
                    getAllPop.dismiss();
                }else {
                    if(canUsePop != null && canUsePop.isShowing()){
                        canUsePop.dismiss();
                    }
                    if(AllPop != null && AllPop.isShowing()){
                        AllPop.dismiss();
                    }
                    int indexs = getIndex(rentlyGetContent,get_all_tv.getText().toString());
                    // The sort tab reuses the list popup with the two-entry arrays.
                    getAllPop = showPaixuPopwindow(rentlyGetContent, indexs, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SetViewUtils.setView(get_all_tv,rentlyGetContent[position]);
                            request.setPxfs(rentlyGetContentCode[position]);
                            refreshView(request);
                            defaultDialog();
                            getAllPop.dismiss();
                        }
                    });
                    refreshChooseTvandImgShow(2);
                }
                break;

            default:
                break;
        }
    }

    /**
     * index selects the tab: 0 status, 1 product, 2 sort. Each text turns blue when chosen and
     * grey otherwise. The chosen tab's arrow then points up only while its popup is showing; if
     * not, its text is greyed again and its arrow points down. Example: index 1 with AllPop
     * showing makes all_tv blue, the other two texts grey and all_img the up arrow, and the other
     * arrows are left as they were.
     */
    private void refreshChooseTvandImgShow(int index) {
        int chooseColor = getActivity().getResources().getColor(R.color.indicator_blue);
        int unChooseColor = getActivity().getResources().getColor(R.color.text_pale_dark_gray6);
        can_use_tv.setTextColor((index == 0)?chooseColor:unChooseColor);
        all_tv.setTextColor((1 == index)?chooseColor:unChooseColor);
        get_all_tv.setTextColor((2 == index)?chooseColor:unChooseColor);

        if(index == 0){
            if(canUsePop != null && canUsePop.isShowing()){
                can_use_img.setImageResource(R.mipmap.tab_upward);
            }else {
                can_use_tv.setTextColor(unChooseColor);
                can_use_img.setImageResource(R.mipmap.tab_down);
            }
        }else if(index == 1){
            if(AllPop != null && AllPop.isShowing()){
                all_img.setImageResource(R.mipmap.tab_upward);
            }else {
                all_tv.setTextColor(unChooseColor);
                all_img.setImageResource(R.mipmap.tab_down);
            }
        }else if(index == 2){
            if(getAllPop != null && getAllPop.isShowing()){
                get_all_img.setImageResource(R.mipmap.tab_upward);
            }else {
                get_all_tv.setTextColor(unChooseColor);
                get_all_img.setImageResource(R.mipmap.tab_down);
            }
        }
    }

    /**
     * Resets every tab to the unselected look of grey text and a down arrow. Colors are read
     * through getActivity(), so the fragment must be attached.
     */
    private void defaultDialog(){
        int unChooseColor = getActivity().getResources().getColor(R.color.text_pale_dark_gray6);
        can_use_tv.setTextColor(unChooseColor);
        all_tv.setTextColor(unChooseColor);
        get_all_tv.setTextColor(unChooseColor);

        can_use_img.setImageResource(R.mipmap.tab_down);
        all_img.setImageResource(R.mipmap.tab_down);
        get_all_img.setImageResource(R.mipmap.tab_down);
    }

    /**
     * Builds, shows and returns a list popup of items, showing the check image only on the row at
     * index. The popup fills the width, wraps its height and drops below rootView. The listener is
     * attached only when non-null, so a null listener gives rows that do nothing when tapped.
     */
    private PopupWindow showPaixuPopwindow(String[] items, final int index, AdapterView.OnItemClickListener onItemClickListener) {
        View pop = LayoutInflater.from(getActivity()).inflate(R.layout.membercent_ticket_filter_dialog, null);
        ListViewForScrollView listView = (ListViewForScrollView) pop.findViewById(R.id.membercent_ticket_filter_dialog_list);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),R.layout.dialog_list_item,items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so the check image visibility is set on both branches;
                // otherwise a reused row would keep its old mark.
                if(convertView == null){
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.dialog_list_item, null);
                }
                if(position == index){
                    convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
                }else{
                    convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
                }
                TextView tv = (TextView) convertView.findViewById(R.id.dialog_list_item_title);
                tv.setText(getItem(position));
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        FixedPopWindow paixumPopWin = new FixedPopWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (onItemClickListener != null) {
            listView.setOnItemClickListener(onItemClickListener);
        }
        paixumPopWin.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
        paixumPopWin.showAsDropDown(rootView);
        return paixumPopWin;
    }

    /**
     * Grid version of showPaixuPopwindow: the cell at index gets blue text and a blue border, and
     * every other cell gets grey text and a grey border. Sizing, anchoring and listener handling
     * match the list version.
     */
    private PopupWindow showProductPopwindow(String[] items, final int index, AdapterView.OnItemClickListener onItemClickListener) {
        View pop = LayoutInflater.from(getActivity()).inflate(R.layout.membercent_ticket_filter_product_dialog, null);
        GridView gridView = (GridView) pop.findViewById(R.id.membercent_ticket_filter_product_dialog_grid);
        gridView.setCacheColorHint(0);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),R.layout.membercent_ticket_filter_product_dialog_grid_item,items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if(convertView == null){
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.membercent_ticket_filter_product_dialog_grid_item, null);
                }
                TextView tv = (TextView) convertView.findViewById(R.id.membercent_ticket_filter_product_dialog_grid_item_tv);
                // Both branches set color and background because grid cells are recycled.
                if(position == index){
                    tv.setTextColor(getResources().getColor(R.color.topview_bg_color));
                    tv.setBackgroundResource(R.drawable.border_blue_rd18);
                }else{
                    tv.setTextColor(getResources().getColor(R.color.text_pale_dark_gray6));
                    tv.setBackgroundResource(R.drawable.border_grey_rd18);
                }

                tv.setText(getItem(position));

                return convertView;
            }
        };
        gridView.setAdapter(adapter);
        FixedPopWindow paixumPopWin = new FixedPopWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (onItemClickListener != null) {
            gridView.setOnItemClickListener(onItemClickListener);
        }
        paixumPopWin.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
        paixumPopWin.showAsDropDown(rootView);
        return paixumPopWin;
    }

    /**
     * Returns the position of the first entry equal to content, or 0 when none matches, so an
     * unmatched label marks the first entry. Example: content equal to rentlyGetContent[1] returns
     * 1, and any text not in the array returns 0.
     */
    private int getIndex(String[] strings, String content){
        int index = 0;
        for (int i = 0;i < strings.length;i++){
            if(strings[i].equals(content)){
                index = i;
                break;
            }else{
                index = 0;
            }
        }
        return index;
    }

    /**
     * Passes the updated request to the host's refreshRequest; under any other host nothing is
     * reloaded.
     */
    private void refreshView(MemberCentDiscountListRequest request) {
        if(getActivity() instanceof MemberCentDiscountListActivity){
            ((MemberCentDiscountListActivity)getActivity()).refreshRequest(request);
        }else if(getActivity() instanceof MemberCentCouponsActivity){
            ((MemberCentCouponsActivity)getActivity()).refreshRequest(request);
        }

    }

}
