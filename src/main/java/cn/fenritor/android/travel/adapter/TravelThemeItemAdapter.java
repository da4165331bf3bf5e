/*
 * Lets the user pick up to 20 themes in a grid, storing each choice in the HotTheme's own choose
 * flag. refreshData fills the list, getView styles chosen rows with a check image, blue background
 * and highlight colour, and a tap toggles the flag, asking the host MemberCentAllThemeActivity for
 * the current count before allowing a new choice. After each tap the host refreshes its bottom
 * view, and cacheCurrentChooseList copies the chosen items into TravelCache for later use.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 旅游主题选择 Adapter
 */
public class TravelThemeItemAdapter extends BaseAdapter {
    /**
     * Started empty in the constructor and refilled in place by refreshData.
     */
    ArrayList<HotTheme> list;
    /**
     * Rebuilt on each cacheCurrentChooseList call and also stored in TravelCache, so the adapter
     * and the cache share the same list.
     */
    ArrayList<HotTheme> chooseList;
    Context context;

    public TravelThemeItemAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public HotTheme getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_theme_item_adapter, null);
            holderView.theme_layout = (RelativeLayout) convertView.findViewById(R.id.travel_theme_item_layout);
            holderView.name_tv = (TextView) convertView.findViewById(R.id.travel_theme_item_name_tv);
            holderView.choose_img = (ImageView) convertView.findViewById(R.id.travel_theme_item_choose_img);
            convertView.setTag(holderView);
        }

        holderView = (HolderView) convertView.getTag();

        final HotTheme item = list.get(position);

        // Both branches set the image visibility, background and text colour, so a recycled row
        // never keeps the look of its previous item.
        if (item.isChoose()) {
            SetViewUtils.setVisible(holderView.choose_img, true);
            holderView.theme_layout.setBackgroundResource(R.drawable.check_blue_bg);
            holderView.name_tv.setTextColor(ContextCompat.getColor(context, R.color.topview_bg));
        } else {
            SetViewUtils.setVisible(holderView.choose_img, false);
            holderView.theme_layout.setBackgroundResource(R.drawable.uncheck_grey_bg);
            holderView.name_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
        }


        SetViewUtils.setView(holderView.name_tv, item.getZtmc());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchoosing is always allowed; only adding a choice is checked against the limit.
                if (item.isChoose()) {
                    item.setChoose(false);
                } else {
                    // The count comes from the host activity, which must be a
                    // MemberCentAllThemeActivity. With 20 already chosen, the next new tap only
                    // shows the toast and leaves the flag unset.
                    if (((MemberCentAllThemeActivity) context).currentChooseDatasNumber() >= 20) {
                        ToastUtils.Toast_default("主题最多只能选择20个");
                    } else {
                        item.setChoose(true);
                    }
                }

                // The grid is redrawn first and then the host is told to update its bottom view,
                // so both reflect the flag changed above.
                notifyDataSetChanged();
                ((MemberCentAllThemeActivity) context).refreshBottomView();
            }
        });

        return convertView;
    }

    /**
     * 刷新列表
     *
     * @param cityList 列表数据
     */
    public void refreshData(ArrayList<HotTheme> cityList) {
        // Null or empty input is ignored and the current items stay, so a failed or empty load
        // does not wipe the grid.
        if (cityList != null && cityList.size() > 0) {
            list.clear();
            list.addAll(cityList);
            notifyDataSetChanged();
        }
    }

    //将除第一项外的所有主题设置为未选中状态
    private void setAllThemesNotChoose() {
        // Starts at index 1, so the first item's flag is never touched; with one item or none the
        // loop does nothing.
        for (int i = 1; i < list.size(); i++) {
            HotTheme theme = list.get(i);
            if (theme.isChoose()) {
                theme.setChoose(false);
            }
        }
    }

    //判断所有主题是否都为选中状态
    private boolean isAllThemesChoose() {
        boolean allChoose = true;
        // Also skips index 1's predecessor, the first item; an empty or one-item list returns true
        // because the loop never runs.
        for (int i = 1; i < list.size(); i++) {
            HotTheme theme = list.get(i);
            if (!theme.isChoose()) {
                allChoose = false;
                break;
            }
        }
        return allChoose;
    }

    //判断所有主题是否都处于非选中状态
    private boolean isAllThemesNotChoose() {
        boolean allNotChoose = true;
        // Like the check above it ignores the first item and returns true when the list has at
        // most one entry.
        for (int i = 1; i < list.size(); i++) {
            HotTheme theme = list.get(i);
            if (theme.isChoose()) {
                allNotChoose = false;
                break;
            }
        }
        return allNotChoose;
    }

    /**
     * 缓存当前选中数据
     */
    public void cacheCurrentChooseList() {
        // Collects the chosen items in list order; they are the same HotTheme objects, not copies.
        chooseList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HotTheme hotTheme = list.get(i);
            if (hotTheme.isChoose()) {
                chooseList.add(hotTheme);
            }
        }
        //缓存选中数据
        TravelCache.getInstance().chooseList = chooseList;
    }

    private static class HolderView {
        RelativeLayout theme_layout;
        TextView name_tv;
        ImageView choose_img;
    }

}
