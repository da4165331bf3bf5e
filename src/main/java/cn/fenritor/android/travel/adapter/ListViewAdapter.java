/*
 * Shows scenic-spot search results as a list of names and highlights the text currently typed in
 * the keyword search screen inside each name. Tapping a row saves a search-history entry and
 * writes the spot's name and a search type into the shared TravelCache. It then opens the product
 * list, with the spot passed in the intent. Data arrives through refresh, which swaps the list and
 * redraws it.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.ScenicSpot;
import cn.fenritor.android.travel.entity.Search;
import cn.fenritor.android.travel.entity.TravelSearchHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter {
    ArrayList<ScenicSpot> list = new ArrayList<>();
    /**
     * Must be a TravelKeywordSearchActivity, because getView casts it to read the current search
     * text.
     */
    Context context;
    Search last;

    public ListViewAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();

    }

    @Override
    public ScenicSpot getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Hodler hodler;
        if (convertView == null) {
            hodler = new Hodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_keyword_lisview_item, null);
            hodler.name = (TextView) convertView.findViewById(R.id.travel_keyword_listview_tv);
            convertView.setTag(hodler);
        } else {
            hodler = (Hodler) convertView.getTag();
        }
        final ScenicSpot item = getItem(position);
        if (item != null) {
            String names = item.getJqmc();
            // The plain name is set first, so a recycled row loses the previous item's highlight
            // when the new name has no match.
            SetViewUtils.setView(hodler.name, names);
            String info = ((TravelKeywordSearchActivity) context).getViewText();
            SpannableString spannableString = new SpannableString(names);
            if (!TextUtils.isEmpty(info))
                if (names.indexOf(info) > -1) {
                    // Colours only the first occurrence: for the name "ABCDB" and search text "B",
                    // indexOf gives 1 and the span covers character 1 up to 2, leaving the later
                    // "B" plain.
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)), names.indexOf(info), names.indexOf(info) + info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    hodler.name.setText(spannableString);

                }

        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravelProductListActivity.class);
                Bundle bundle = new Bundle();
                // The extras carry a TYPE of 7 and the serialized ScenicSpot; the history entry,
                // flagged with sfjq "1" and stamped with the current date, is saved before the
                // activity starts.
                bundle.putInt("TYPE", 7);
                bundle.putSerializable("ScenicSpot", item);
                intent.putExtras(bundle);
                TravelSearchHistory searchHistory = new TravelSearchHistory(item.getJqmc(), item.getJqbh(), VeDate.getStringDate());
                searchHistory.setSfjq("1");
                VeDbUtils.saveTravelSearchHistory(searchHistory);
                // The cache fields are set before startActivity, so the spot name as keyword and
                // title, and searchType 3, are already in place when the product list starts.
                TravelCache.getInstance().gjz = item.getJqmc();
                TravelCache.getInstance().tittle =item.getJqmc();
                TravelCache.getInstance().searchType=3;
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public void refresh(ArrayList<ScenicSpot> lists) {
        // Keeps the caller's list by reference; passing null shows an empty list because getCount
        // treats null as zero rows.
        this.list = lists;
        notifyDataSetChanged();
    }

    private static class Hodler {
        TextView name;
    }
}
