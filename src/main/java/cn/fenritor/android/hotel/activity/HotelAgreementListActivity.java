/*
 * Shows a filter toolbar over two stacked hotel list fragments, built with MODEL 1 and MODEL 2, of
 * which only the MODEL 1 list starts visible. The shared HotelCache search type decides which list
 * refreshView reloads, and initWidget sets it to 1 to match the visible list. jumpToMap hands
 * hotels to the map screen. A filter result coming back through onActivityResult rebuilds the
 * request in the cache, reloads from the start and refreshes the toolbar markers.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.fragment.HotelListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelListFilterFragment;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_agreement_list_layout)
public class HotelAgreementListActivity extends BaseActivity {
    private HotelListDataFragment hotelListFragent,brindHotelListFragent;
    @ViewInject(R.id.hotel_agreement_list_topview)
    private TopView topview;
    private HotelListFilterFragment toolFragment;       // 筛选工具栏
    /**
     * Request codes for startActivityForResult; a result is acted on only for JUMP_SCREEN.
     */
    public final int JUMP_MAP = 100;
    public final int JUMP_SCREEN = 200;

    @Override
    public void initWidget() {
        toolFragment = new HotelListFilterFragment();
        hotelListFragent = new HotelListDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODEL", 1);
        hotelListFragent.setArguments(bundle);
        brindHotelListFragent = new HotelListDataFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("MODEL", 2);
        brindHotelListFragent.setArguments(bundle2);
        // Both lists share one container, and the MODEL 1 list is added last, so it sits on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.hotel_agreement_list_tool_layout,toolFragment)
                .add(R.id.hotel_agreement_list_data_layout,brindHotelListFragent)
                .add(R.id.hotel_agreement_list_data_layout,hotelListFragent).commit();
        // A second transaction, committed after the first, hides the MODEL 2 list so only one list
        // shows.
        getSupportFragmentManager().beginTransaction().hide(brindHotelListFragent).show(hotelListFragent).commit();
        HotelCache.getInstance().setHotelSearchType(1);
    }
    /**
     *  刷新Title 酒店数量
     *  @param count
     */
    public void refreshTopView(int count){
        topview.setTitleBelowText("共"+count+"家");
    }
    public void  refreshView(boolean isAdd , int start){
        // Type 1 reloads the MODEL 1 list; any other value reloads the MODEL 2 list.
        if (1==HotelCache.getInstance().getHotelSearchType()){
            hotelListFragent.refreshHotelData(isAdd,start);
        }else{
            brindHotelListFragent.refreshHotelData(isAdd,start);
        }
    }
    /**
     *  跳转到地图
     */
    public void  jumpToMap(){
        int len = 50;
        Intent intent = new Intent(this,HotelMapActivity.class);
        Bundle bundle = new Bundle();
        // Reads the MODEL 1 list whichever list is showing.
        ArrayList<Hotel> hts =  new ArrayList<>(hotelListFragent.getData());
        if (!hts.isEmpty()){
            // Caps the map at 50 hotels: 120 loaded gives 50, and 30 gives 30. With none loaded,
            // the bundle carries neither TYPE nor Hts.
            len = hts.size()>50?50:hts.size();
            ArrayList<Hotel> htsmpa = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                htsmpa.add(hts.get(i));
            }
            bundle.putInt("TYPE",1);
            bundle.putSerializable("Hts",htsmpa);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent,JUMP_MAP);
    }
    @Override
    protected void onActivityResult(int requestCode, int arg1, Intent data) {
        super.onActivityResult(requestCode, arg1, data);
        // A null data intent skips handling entirely, and the result code is not checked.
        if (data != null) {
            switch (requestCode) {
                case JUMP_SCREEN:
                    HotelSearchLogic.formatScreenRequest(2, HotelCache.getInstance());
                    // Reloads from the first item (isAdd false, start 0) once the filter request
                    // has been rebuilt.
                    refreshView(false,0);
                    refreshScreenFlag();
                    break;
            }
        }
    }

    /**
     *  刷新筛选项的 标识符
     */
    public void refreshScreenFlag() {
        toolFragment.refreshScreen();
    }
}
