/*
 * Shows nearby scenery in a RecyclerView, capped at four items, with name, score, picture and a
 * styled starting price. resreshView supplies the list and redraws, and setOnItemClickLitener
 * registers the callback. onBindViewHolder attaches that callback to each bound row, passing the
 * row's layout position at the moment of the click.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TicketSceneryDetailsRecommendAdapter extends RecyclerView.Adapter<TicketSceneryDetailsRecommendAdapter.ViewHolder> {
    public Context context;
    /**
     * list stays null until resreshView receives a non-null list.
     */
    private List<NearScenery> list;

    //自定义的item长按和点击的回调监听事件
    private OnItemClickLitener mOnItemClickLitener;

    //构造方法
    public TicketSceneryDetailsRecommendAdapter(Context context) {
        this.context = context;
    }

    //刷新view
    public void resreshView(List<NearScenery> list) {
        // A null argument keeps the previous list but still triggers a redraw.
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    //暴露给外部的设置监听事件的接口方法
    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    //创建VH实例
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with a null parent, so the layout params declared on the XML root
        // are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.ticket_scenery_details_recommend_adapter, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    //初始化视图以及设置监听
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Without data the row keeps whatever its recycled views last showed, but listeners are
        // still attached below.
        if (list != null && !list.isEmpty()) {
            NearScenery item = list.get(position);
            SetViewUtils.setView(viewHolder.brief, item.getJqmc());
            SetViewUtils.setView(viewHolder.score, String.valueOf(item.getJqpf()) + "分");
            // The failure image is sized 146x71.
            ImageOptions imageOptions = TravelLogic.getFailedImage(146, 71);
            x.image().bind(viewHolder.brief_icon, item.getTpdz(), imageOptions);
            if (StringUtils.isNotBlank(item.getPj_jqxsj())) {
                // For pj_jqxsj "58" the text is "¥58起" (length 4). Index 3, "起", becomes grey at
                // 0.7 size, and indices 1 to 3 bold "58". The value 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                String tempPrice = "¥" + item.getPj_jqxsj() + "起";
                SpannableString sp = new SpannableString(tempPrice);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#828282")), tempPrice.length() - 1, tempPrice.length(), 33);// 起字颜色
                sp.setSpan(new RelativeSizeSpan(0.7f), tempPrice.length() - 1, tempPrice.length(), 33);
                sp.setSpan(new StyleSpan(Typeface.BOLD), 1, tempPrice.length() - 1, 33);
                viewHolder.pic.setText(sp);
            } else {
                viewHolder.pic.setText("¥");
            }
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it reflects any moves since binding.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(viewHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view may still
                    // deliver a normal click on release.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is capped at four: seven items gives 4, three gives 3, and a null list gives
        // 0.
        int count = list == null ? 0 : (list.size() <= 4 ? list.size() : 4);
        return count;
    }

    /**
     * Widgets are looked up once per holder in the constructor and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView brief_icon;
        TextView brief;
        TextView pic;//票价
        TextView score;//评分

        public ViewHolder(View itemView) {
            super(itemView);
            brief = (TextView) itemView.findViewById(R.id.ticket_scenery_details_recommend_adapter_name_tv);
            brief_icon = (ImageView) itemView.findViewById(R.id.ticket_scenery_details_recommend_adapter_img);
            pic = (TextView) itemView.findViewById(R.id.ticket_scenery_details_recommend_adapter_price_tv);
            score = (TextView) itemView.findViewById(R.id.ticket_scenery_details_recommend_adapter_scroe_tv);
        }
    }

    //创建一个回调接口
    public interface OnItemClickLitener {
        /**
         * Both callbacks receive the row's root view and its layout position.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
