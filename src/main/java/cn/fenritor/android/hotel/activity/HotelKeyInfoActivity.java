/*
 * Lists the places under the keyword cached in the hotel search and sends the user back to hotel
 * search with one place chosen. A keyword with fllx "1" shows its TradingArea list, titled by
 * xzmc, and checks the first area when none is checked. A keyword with fllx "6" shows its
 * MetroStation list, titled by xlmc. A null keyword or any other fllx leaves the list empty.
 * Tapping a row moves the single check mark to that row and starts HotelSearchAcitivity with the
 * same KeyWord object as the "KeyWord" extra.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.entity.MetroStation;
import cn.fenritor.android.hotel.entity.TradingArea;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_key_info_layout)
public class HotelKeyInfoActivity extends BaseActivity{

    @ViewInject(R.id.hotel_key_word_info_topview)
    private TopView topview;
    @ViewInject(R.id.hotel_key_word_info_listview)
    private ListView listview;
    /**
     * Read once in initJumpData and passed on by jumpTo; the check flags changed by a row tap are
     * set on the lists got from this keyword.
     */
    private KeyWord keyWord;
    
    @Override
    public void initWidget() {
        initJumpData();
        
    }
    
    private void initJumpData() {
        keyWord = HotelCache.getInstance().getCacheSearch().getDis();
        ArrayList<TradingArea> xzqList; 
        ArrayList<MetroStation> zdList;
        if(keyWord!=null){
            String fllx = keyWord.getFllx();
            if("1".equals(fllx)){
                topview.setTitle(keyWord.getXzmc());
                xzqList = keyWord.getSyqjh();
                if(xzqList!=null&&!xzqList.isEmpty()){
                    // Checks the first area only when none is checked yet, so a choice already
                    // made is kept.
                    if(!hasChecked(xzqList))
                        xzqList.get(0).setCheck(true);
                    // The adapter must be built before setAdapter, since sqAdapter is only
                    // assigned inside init_XZQ_Adapter.
                    init_XZQ_Adapter(xzqList);
                    listview.setAdapter(sqAdapter);
                }
            }else if("6".equals(fllx)){
                topview.setTitle(keyWord.getXlmc());
                zdList = keyWord.getZdjh();
                if(zdList!=null&&!zdList.isEmpty()){
                    init_ZD_Adapter(zdList);
                    listview.setAdapter(zdAdapter);
                }
            }
        }
    }

    /**
     * Returns true as soon as one non-null area is checked; a null or empty list, or one with only
     * nulls or unchecked areas, gives false.
     */
    private boolean hasChecked(ArrayList<TradingArea> xzqList) {
        if(xzqList!=null&&!xzqList.isEmpty()){
            Iterator<TradingArea> iterator = xzqList.iterator();
            while(iterator.hasNext()){
                TradingArea next = iterator.next();
                if(next!=null&&next.isCheck())
                    return true;
            }
        }
        return false;
    }
    ArrayAdapter<TradingArea> sqAdapter;
    /**
     * The adapter reads rows straight from syqjh, so the check flags it shows are the ones set on
     * the list's own objects.
     */
    public void init_XZQ_Adapter(final ArrayList<TradingArea> syqjh){
        sqAdapter = new ArrayAdapter<TradingArea>(this, R.layout.dialog_list_item, syqjh) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if(convertView==null){
                    convertView = LayoutInflater.from(HotelKeyInfoActivity.this).inflate(R.layout.dialog_list_item, null);
                    // Layout params are set only when a row is first inflated; a reused row keeps
                    // the dp_45 height it already has.
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_45));
                    convertView.setLayoutParams(params);
                }
                final TradingArea item = syqjh.get(position);
                // A null entry leaves the row disabled and not focusable, and its text and check
                // image are not changed.
                convertView.setFocusable(item!=null);
                convertView.setEnabled(item!=null);
                if(item!=null){
                    TextView title = (TextView) convertView.findViewById(R.id.dialog_list_item_title);
                    View checkImg = convertView.findViewById(R.id.dialog_list_item_check_img);
                    SetViewUtils.setView(title, item.getSqmc());
                    if(item.isCheck()){
                        title.setTextColor(getResources().getColor(R.color.topview_bg_color));
                        SetViewUtils.setVisible(checkImg, true);
                    }else{
                        title.setTextColor(getResources().getColor(R.color.text_dark_gray));
                        SetViewUtils.setVisible(checkImg, false);
                    }
                    convertView.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View arg0) {
                            // Only the first checked area is cleared before the loop breaks. This
                            // keeps one check only because each tap clears one flag and sets one.
                            // The loop variable hides the row's item, so setCheck(true) below is
                            // applied to the tapped row's item.
                            for(TradingArea item:syqjh){
                                if(item!=null&&item.isCheck()){
                                    item.setCheck(false);
                                    break;
                                }
                            }
                            item.setCheck(true);
                            jumpTo();
                        }
                    });
                }
                return convertView;
            }
        };
    }

    /**
     * Starts hotel search with this keyword, whose lists now carry the new check flags; this
     * activity is not finished here.
     */
    private void jumpTo() {
        Intent intent = new Intent(this, HotelSearchAcitivity.class);
        intent.putExtra("KeyWord", keyWord);
        startActivity(intent);
    }
    ArrayAdapter<MetroStation> zdAdapter;
    public void init_ZD_Adapter(final ArrayList<MetroStation> syqjh){
        zdAdapter = new ArrayAdapter<MetroStation>(this, R.layout.dialog_list_item, syqjh) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if(convertView==null){
                    convertView = LayoutInflater.from(HotelKeyInfoActivity.this).inflate(R.layout.dialog_list_item, null);
                    // Station rows use the dp_40 height instead of the dp_45 used for trading-area
                    // rows.
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_40));
                    convertView.setLayoutParams(params);
                }
                final MetroStation item = syqjh.get(position);
                convertView.setFocusable(item!=null);
                convertView.setEnabled(item!=null);
                if(item!=null){
                    TextView title = (TextView) convertView.findViewById(R.id.dialog_list_item_title);
                    View checkImg = convertView.findViewById(R.id.dialog_list_item_check_img);
                    SetViewUtils.setView(title, item.getZdmc());
                    if(item.isCheck()){
                        title.setTextColor(getResources().getColor(R.color.topview_bg_color));
                        SetViewUtils.setVisible(checkImg, true);
                    }else{
                        title.setTextColor(getResources().getColor(R.color.text_dark_gray));
                        SetViewUtils.setVisible(checkImg, false);
                    }
                    convertView.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View arg0) {
                            // Unlike the area loop, this loop has no null check on each entry.
                            // After one checked station is cleared, the tapped row's item is
                            // checked, since the loop variable hides it only inside the loop.
                            for(MetroStation item:syqjh){
                                if(item.isCheck()){
                                    item.setCheck(false);
                                    break;
                                }
                            }
                            item.setCheck(true);
                            jumpTo();
                        }
                    });
                }
                return convertView;
            }
        };
    }
    
}
