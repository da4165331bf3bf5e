/*
 * Shows hot themes as rows with a name and an image loaded through xUtils. Tapping a theme writes
 * its number and name into the TravelCache singleton and starts TravelProductListActivity, so the
 * choice reaches the next screen through that shared cache and not through the intent.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TravelThemeDataItemAdapter extends BaseAdapter
{
    private Context mContext;
    /**
     * Held by reference and may be null, in which case getCount reports zero rows.
     */
    ArrayList<HotTheme> list;

    public TravelThemeDataItemAdapter(Context context , ArrayList<HotTheme> list)
    {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount()
    {
        return list==null?0:list.size();
    }

    @Override
    public HotTheme getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHold vh = null;

        if (convertView==null)
        {
            vh = new ViewHold();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.theme_travel_hot_theme_adapter, null);
            vh.ivbg = (ImageView) convertView.findViewById(R.id.theme_travel_hot_theme_img);
            vh.tvName = (TextView) convertView.findViewById(R.id.theme_travel_hot_theme_name_tv);
            convertView.setTag(vh);
        }

        vh = (ViewHold) convertView.getTag();
        final HotTheme item = list.get(position);

        SetViewUtils.setView(vh.tvName, item.getZtmc());
        // A fresh ImageOptions is built on each bind and passed with the theme's image address to
        // the xUtils loader, which fills the ImageView.
        ImageOptions imageOptions = TravelLogic.getThemeFailedImage(47, 47);
        x.image().bind(vh.ivbg, item.getZttp(), imageOptions);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent below carries no extras, so the theme number and title travel only
                // through these TravelCache fields set just before the start.
                TravelCache.getInstance().ztbh = item.getZtbh();
                TravelCache.getInstance().tittle = item.getZtmc();
                Intent intent = new Intent(mContext, TravelProductListActivity.class);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHold
    {
        ImageView ivbg;
        TextView tvName;
    }
}
