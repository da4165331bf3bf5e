/*
 * Lists user reviews (CommentObject) with a user name, date, overall score as text and as stars,
 * optional sub-scores and optional review text. refreshData either replaces or appends to a list
 * the adapter creates and owns, and then notifies observers. getView reuses row views through a
 * holder stored in each view's tag.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.RatingBarView;
import cn.fenritor.android.travel.entity.CommentObject;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TravelCommentListDataAdapter extends BaseAdapter{

    Context context;
    ArrayList<CommentObject> list;

    public TravelCommentListDataAdapter(Context context){
        this.context=context;
        list=new ArrayList<>();
    }

    /**
     * With isAdd false the old rows are dropped; with true the new items go after them, e.g. 10
     * shown plus 10 passed gives 20 rows. A null argument adds nothing but still triggers a
     * redraw.
     */
    public void refreshData(ArrayList<CommentObject> list,boolean isAdd) {
        if(!isAdd){
            this.list.clear();
        }
        if(list!=null){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CommentObject getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder;
        if(convertView == null){
            holder=new HolderView();
            convertView= LayoutInflater.from(context).inflate(R.layout.travel_comment_list_data_adapter,null);
            holder.ratingBar=(RatingBarView) convertView.findViewById(R.id.travel_comment_list_data_rat);
            holder.name=(TextView)convertView.findViewById(R.id.travel_comment_list_data_use_name_tv);
            holder.date=(TextView)convertView.findViewById(R.id.travel_comment_list_data_date_tv);
            holder.itemScore=(LinearLayout)convertView.findViewById(R.id.travel_comment_list_data_item_score_lly);
            holder.totalScore=(TextView)convertView.findViewById(R.id.travel_comment_list_data_total_score);
            holder.travelScore=(TextView)convertView.findViewById(R.id.travel_comment_list_data_travel_score);
            holder.serviceScore=(TextView)convertView.findViewById(R.id.travel_comment_list_data_service_score);
            holder.restaurantScore=(TextView)convertView.findViewById(R.id.travel_comment_list_data_restaurant_score);
            holder.commentContent=(TextView)convertView.findViewById(R.id.travel_comment_list_data_comment_content);
            convertView.setTag(holder);
        }else{
            holder=(HolderView)convertView.getTag();
        }
        CommentObject item=list.get(position);
        // The account field dpzh is shown after the fixed prefix "用户名".
        SetViewUtils.setView(holder.name,"用户名"+item.getDpzh());
        SetViewUtils.setView(holder.date,item.getDpsj());
        SetViewUtils.setView(holder.totalScore,item.getXlpf()+"分");
        // xlpf is parsed with Double.parseDouble, so it must be a numeric string; null or
        // non-numeric text throws here.
        holder.ratingBar.setStar(Double.parseDouble(item.getXlpf()));
        // A blank dypf hides the whole sub-score block, including the zspf and cypf scores shown
        // with it.
        if(StringUtils.isBlank(item.getDypf())){
            SetViewUtils.setVisible(holder.itemScore,false);
        }else{
            // Visibility is set in both branches because a recycled row may have been hidden for
            // an earlier review.
            SetViewUtils.setVisible(holder.itemScore,true);
            SetViewUtils.setView(holder.travelScore,item.getZspf()+"分");
            SetViewUtils.setView(holder.serviceScore,item.getDypf()+"分");
            SetViewUtils.setView(holder.restaurantScore,item.getCypf()+"分");
        }
        // Review text is shown only when dpnr has non-blank content; blank or null hides the
        // TextView.
        if(StringUtils.isBlank(item.getDpnr())){
            SetViewUtils.setVisible(holder.commentContent,false);
        }else{
            SetViewUtils.setVisible(holder.commentContent,true);
            SetViewUtils.setView(holder.commentContent,item.getDpnr());
        }
        return convertView;
    }
    private static class HolderView{
        RatingBarView ratingBar;
        TextView name;
        TextView date;
        LinearLayout itemScore;
        TextView totalScore;
        TextView travelScore;
        TextView serviceScore;
        TextView restaurantScore;
        TextView commentContent;

    }
}
