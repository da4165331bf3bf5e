/*
 * A price-range filter panel. It loads the price labels from the shared TicketDataCache singleton
 * onto a RangeSeekbar, restores an earlier choice from the cache's screen bean, and copies the
 * left cursor's label into a text view. Tapping the header row shows or hides the seekbar area,
 * but only when labels exist. Callers read the choice with screenPrice, reset it with
 * priceDefaultData and load new labels with refreshPriceRange. All three need the views that
 * onActivityCreated binds, so they must run after it.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.RangeSeekbar;
import cn.fenritor.android.ticket.entity.MpBaseData;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TicketPriceRangeFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private RelativeLayout price_range_rly;
    private RelativeLayout price_range_message_child_rly ;
    private TextView price_range_message_tv ;
    private RangeSeekbar ticket_price_seekbar;
    /**
     * Price labels shown on the seekbar. Null means none are loaded, and then the click handler
     * and priceDefaultData do nothing useful with the panel.
     */
    String[] priceRangeArray;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ticket_price_range_fragment,container,false);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        price_range_rly =(RelativeLayout) view.findViewById(R.id.price_range_rly);//价格范围
        price_range_rly.setOnClickListener(this);
        price_range_message_child_rly= (RelativeLayout)view.findViewById(R.id.price_range_message_child_rly);//价格范围各价格
        price_range_message_tv = (TextView)view.findViewById(R.id.price_range_message_tv);//选择的价格范围
        ticket_price_seekbar = (RangeSeekbar) view.findViewById(R.id.ticket_price_seekbar);
        priceRangeArray =TicketDataCache.getInstance().priceRangeArray;
        // With no cached labels the seekbar keeps whatever marks it already has.
        if(priceRangeArray!=null){
            ticket_price_seekbar.setTextMarks(priceRangeArray);
        }
        // Restores the previous selection only when both the screen bean and its price text exist.
        if(TicketDataCache.getInstance().getScreenBean() != null){
            String content=   TicketDataCache.getInstance().getScreenBean().getPriceContent();
            if(content != null){
                initLastView(content);
            }
        }
        // Only the left cursor updates the text view, so screenPrice reports the left label alone
        // and right-cursor moves have no effect here.
        ticket_price_seekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onLeftCursorChanged(int location, String textMark) {
                SetViewUtils.setView(price_range_message_tv, textMark);
            }
            @Override
            public void onRightCursorChanged(int location, String textMark) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.price_range_rly:
                if(priceRangeArray != null){
                    if(price_range_message_child_rly.getVisibility()==View.VISIBLE){
                        price_range_message_child_rly.setVisibility(View.GONE);
                    }else{
                        price_range_message_child_rly.setVisibility(View.VISIBLE);
                    }
                }else{
                    // With no labels the panel is always hidden, whatever its current state.
                    price_range_message_child_rly.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * 恢复默认价格范围
     */
    public void priceDefaultData() {
        if(priceRangeArray != null){
            // Resets the text to a fixed label and moves the left cursor to the first mark, index
            // 0.
            price_range_message_tv.setText("不限");
            ticket_price_seekbar.setLeftSelection(0);
        }
    }
    /**
     * Returns the displayed text, not a cursor index, so the value is whatever label was last
     * written by the cursor, initLastView or priceDefaultData.
     */
    public String screenPrice(){
        String  price= price_range_message_tv.getText().toString();
        return price;
    }
    private void initLastView(String content) {
        // Scans every label and moves the left cursor to the matching index. For example, if
        // content equals priceRangeArray[2], the cursor goes to 2. With duplicate labels the last
        // match wins. With no match the cursor stays put, but the text is still set to content.
        priceRangeArray =TicketDataCache.getInstance().priceRangeArray;
        if(priceRangeArray !=null){
            for (int i= 0 ; i< priceRangeArray.length; i++){
                if(content.equals( priceRangeArray [i])){
                    ticket_price_seekbar.setLeftSelection( i);
                }
            }
        }
        SetViewUtils.setView(price_range_message_tv, content );
    }

    public void refreshPriceRange(ArrayList<MpBaseData> priceRange) {
        // A null list is ignored. Otherwise formatPriceRange runs separately for the cache, the
        // field and the seekbar, so each gets the result of its own call.
        if(priceRange!=null){
            TicketDataCache.getInstance().priceRangeArray= TicketLogic.formatPriceRange(priceRange);
            priceRangeArray = TicketLogic.formatPriceRange(priceRange);
            ticket_price_seekbar.setTextMarks(TicketLogic.formatPriceRange(priceRange));
        }

    }
}
