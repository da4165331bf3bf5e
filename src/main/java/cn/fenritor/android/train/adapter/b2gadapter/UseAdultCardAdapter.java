/*
 * RecyclerView adapter that shows Contact names as cards, one of which is highlighted. refreshView
 * supplies both the list and the highlighted index. The highlighted card gets border_blue_rd5 and
 * a visible check image; the others get border_grey_rd5 and hide it. Taps are reported through
 * OnItemClickLitener, but the highlight does not move on its own: the listener owner must call
 * refreshView with the new index. getPosition finds the index matching a chosen contact's
 * getAdultName, falling back to 0.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 使用一卡通 一卡通监护人选择适配器
 */
public class UseAdultCardAdapter extends RecyclerView.Adapter<UseAdultCardAdapter.ViewHolder> {

    /**
     * The highlighted index; package-private and 0 until refreshView sets it.
     */
    int position;
    private ArrayList<Contact> ztjh;
    public Contact childContact = new Contact();
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;

    public UseAdultCardAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * With no Context, onCreateViewHolder inflates from the parent's context instead.
     */
    public UseAdultCardAdapter() {
    }

    /**
     * The list is stored by reference, and the whole list redraws.
     */
    public void refreshView(ArrayList<Contact> ztjh, int position) {
        this.ztjh = ztjh;
        this.position = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the XML root layout params are not applied to the card.
        View v = LayoutInflater.from(mContext != null ? mContext : parent.getContext()).inflate(R.layout.train_user_adult_card, null);
        // 把View实例 交给 ViewHolder管理
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SetViewUtils.setView(holder.adult_card_tv, ztjh.get(position).getName());
        Contact contact = ztjh.get(position);
        // this.position is the highlighted index, while the parameter position is the row being
        // bound.
        if (this.position == position) {
            refreshChoose(holder.adult_card_img, holder.adult_card_rly, true);
        } else {
            refreshChoose(holder.adult_card_img, holder.adult_card_rly, false);
        }

        // The click listener is attached only if one was set before this row was bound; rows bound
        // while it was null get none until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's current place in the layout rather than
                    // the index captured at bind time.
                    int pos = holder.getLayoutPosition();
                    // This redraw still uses this.position, so the highlight changes only if the
                    // callback calls refreshView.
                    notifyDataSetChanged();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return ztjh == null ? 0 : ztjh.size();
    }

    /**
     * 自定义ViewHolder类
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adult_card_tv;
        private RelativeLayout adult_card_rly;
        private ImageView adult_card_img;

        public ViewHolder(View itemView) {
            super(itemView);
            adult_card_rly = (RelativeLayout) itemView.findViewById(R.id.train_user_adult_card_rly);
            adult_card_tv = (TextView) itemView.findViewById(R.id.train_user_adult_card_tv);
            adult_card_img = (ImageView) itemView.findViewById(R.id.train_user_adult_card_img);
        }
    }

    /**
     * The highlighted state sets the blue border and shows the check image; otherwise the grey
     * border is set and the image is hidden.
     */
    private void refreshChoose(ImageView imageView, View view, boolean isChoose) {
        if (isChoose) {
            view.setBackgroundResource(R.drawable.border_blue_rd5);
        } else {
            view.setBackgroundResource(R.drawable.border_grey_rd5);
        }
        SetViewUtils.setVisible(imageView, isChoose);
    }

    /**
     * Example: for names [A, B, C] and a choose.getAdultName() of B, the result is 1. A null
     * choose, an empty list, or no match returns 0, the same as a match on the first row. Contacts
     * with blank names are skipped.
     */
    public int getPosition(ArrayList<Contact> list, Contact choose) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                Contact adult = list.get(i);
                if (choose != null && StringUtils.isNotBlank(adult.getName()) && adult.getName().equals(choose.getAdultName())) {
                    return i;
                }
            }
        }
        return 0;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
