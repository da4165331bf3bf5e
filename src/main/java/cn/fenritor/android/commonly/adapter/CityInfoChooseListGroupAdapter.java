/*
 * Lists chosen cities, one name per row, and removes a city when its row is tapped. The adapter
 * works on the caller's own list object, given at construction or through updateCityContents, so
 * removals made here change that list directly and the caller sees them.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class CityInfoChooseListGroupAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<CityContent> choosedCityList;
    private final int model;
    private final int type;


    public CityInfoChooseListGroupAdapter(Context context, ArrayList<CityContent> choosedCityList, int model, int type) {
        this.context = context;
        this.choosedCityList = choosedCityList;
        this.model = model;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return choosedCityList == null ? 0 : choosedCityList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView, context,
                R.layout.cityinfochooselistgroupadapter_iltem);
        LinearLayout iltem_lineral = (LinearLayout) viewholder.getView(R.id.cityinfochooselistgroupadapter_iltem_lineral);
        TextView iltem_cityname = (TextView) viewholder.getView(R.id.cityinfochooselistgroupadapter_iltem_cityname);
        final CityContent cityContent = choosedCityList.get(position);
        SetViewUtils.setView(iltem_cityname, cityContent.getCityName());
        // Removal is by object rather than by position, so the first entry equal to this one under
        // CityContent.equals is removed. The redraw then rebinds every later row at its new
        // position.
        iltem_lineral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行删除
                choosedCityList.remove(cityContent);
                notifyDataSetChanged();
            }
        });
        return viewholder.convertView;
    }

    /**
     * 进行带参数数据的更新
     * @param lists
     */
    public void updateCityContents(ArrayList<CityContent> lists) {
        // Replaces the reference instead of refilling the old list, so later taps edit this new
        // list; a null argument is allowed and shows nothing.
        this.choosedCityList = lists;
        notifyDataSetChanged();
    }
}
