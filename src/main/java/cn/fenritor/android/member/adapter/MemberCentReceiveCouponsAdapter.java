/*
 * Shows coupon lots as RecyclerView rows in one of two modes chosen by type: 1 for claimable
 * coupons, 2 for free coupons. refreshView supplies the rows. onBindViewHolder draws each row's
 * name, enlarged amount, background and status button for claimed or unclaimed coupons. A
 * registered OnItemClickLitener is told when an unclaimed coupon's button is tapped. In mode 1 the
 * details link opens a dialog with the usage rules and at most two rows are counted; otherwise the
 * rules sit in an inline text that the link toggles, with the arrow held in the drawable field.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.entity.CouponLot;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 会员中心领取优惠券适配器
 */
public class MemberCentReceiveCouponsAdapter extends RecyclerView.Adapter<MemberCentReceiveCouponsAdapter.VHItem> {


    /**
     * Current rows; null until refreshView gets a non-empty list, and getItemCount reports 0 while
     * it is null.
     */
    ArrayList<CouponLot> list;
    Context context;
    //1:可领取  2：免费券
    int type;
    //免费券中下拉箭头（样式）
    Drawable drawable;

    /**
     * Only mode 2 loads the down arrow here, and only when a context is given; onBindViewHolder
     * later sets its bounds for every row outside mode 1.
     */
    public MemberCentReceiveCouponsAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        //免费券中下拉箭头（样式）
        if (2 == type) {
            if (context != null) {
                drawable = context.getResources().getDrawable(R.mipmap.down_arrow);
            }
        }
    }

    /**
     * A null or empty list leaves the previous rows in place, yet the view is still redrawn; the
     * given list object itself is kept.
     */
    public void refreshView(ArrayList<CouponLot> list) {
        if (list != null && !list.isEmpty()) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * item点击事件回调
     */

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, CouponLot dataBean);
    }

    /**
     * Stays null until setOnItemClickLitener is called, and taps on the claim button then do
     * nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public MemberCentReceiveCouponsAdapter.VHItem onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the layout's root size attributes are not applied to the
        // row.
        View view = LayoutInflater.from(context).inflate(R.layout.member_cent_receive_coupons_adapter, null);
        MemberCentReceiveCouponsAdapter.VHItem item = new MemberCentReceiveCouponsAdapter.VHItem(view);
        return item;
    }

    @Override
    public void onBindViewHolder(final MemberCentReceiveCouponsAdapter.VHItem holder, final int position) {
        final CouponLot item = list.get(position);

        //名称
        SetViewUtils.setView(holder.name_tv, item.getMc());
        // The text is 省¥ followed by the amount, and the span starts at index 2 so only the amount
        // is drawn 1.8 times larger, e.g. amount 50 gives 省¥50 with just 50 enlarged.
        String money = "省¥" + item.getJe();
        SpannableString spannableString = new SpannableString(money);
        //设置大小
        spannableString.setSpan(new RelativeSizeSpan(1.8f), 2, money.length(), spannableString.SPAN_INCLUSIVE_INCLUSIVE);
        //金额
        holder.price_tv.setText(spannableString);


        //是否已领取
        if (!item.isZt()) {
            //可领取
            if (1 == type) {
                // Background images come in pairs: bg1 for mode 1, bg2 for any other mode;
                // unclaimed rows get a bordered 立即领取 button.
                holder.content_layout.setBackgroundResource(R.mipmap.not_received_bg1);
            } else {
                holder.content_layout.setBackgroundResource(R.mipmap.not_received_bg2);
            }
            holder.state_tv.setText("立即领取");
            holder.state_tv.setBackgroundResource(R.drawable.border_stroke_wither_rd8);
        } else {
            //已领取
            if (1 == type) {
                holder.content_layout.setBackgroundResource(R.mipmap.received_bg1);
            } else {
                holder.content_layout.setBackgroundResource(R.mipmap.received_bg2);
            }
            // Claimed rows clear the text so only the received icon shows as the button's
            // background.
            holder.state_tv.setText("");
            holder.state_tv.setBackgroundResource(R.mipmap.icon_received);
        }

        //免费劵
        if (1 != type) {
            // The rules text and the arrow are set again on every bind because rows are reused
            // across positions.
            SetViewUtils.setView(holder.details_content_tv, item.getSygz());
            //详情
            SetViewUtils.setView(holder.details_tv, "详情");
            // Bounds must be set before setCompoundDrawables, which draws a drawable at its
            // existing bounds; the drawable's minimum size is used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.details_tv.setCompoundDrawables(null, null, drawable, null);

        }

        //点击详情
        holder.details_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is read at tap time; mode 1 only shows the rules in a dialog and leaves the
                // row unchanged.
                if (1 == type) {
                    makeDialog(item.getSygz());
                } else {
                    /**
                     * 显示隐藏详情内容布局
                     */
                    if (holder.details_content_tv.getVisibility() == View.VISIBLE) {
                        // A visible rules text is hidden and the arrow goes back to down; the else
                        // branch shows it with the upward arrow, and either way the new arrow
                        // replaces the drawable field.
                        SetViewUtils.setVisible(holder.details_content_tv, false);
                        //替换下拉箭头
                        drawable = context.getResources().getDrawable(R.mipmap.down_arrow);
                    } else {
                        //替换下拉箭头
                        drawable = context.getResources().getDrawable(R.mipmap.upward);
                        SetViewUtils.setVisible(holder.details_content_tv, true);

                    }
                    //替换下拉箭头
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // The arrow is reapplied after the state change, and the rules text is set
                    // again so it matches this row's coupon.
                    holder.details_tv.setCompoundDrawables(null, null, drawable, null);

                    //使用规则
                    SetViewUtils.setView(holder.details_content_tv, item.getSygz());

                }

            }
        });

        //未领取 点击领取
        if (!item.isZt()) {
            holder.state_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position and item are the ones captured when the row was bound, passed with
                    // the tapped button view.
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(v, position, item);
                    }
                }
            });
        } else {
            //已领取 清除复用时残留的点击事件
            holder.state_tv.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // Mode 1 caps the count at two, so a list of 5 shows only its first 2 coupons; any other
        // mode shows all. A null list gives 0 in both modes.
        int count = 0;
        //可领取
        if (1 == type) {
            if (list != null) {
                if (list.size() > 2) {
                    count = 2;
                } else {
                    count = list.size();
                }
            } else {
                count = 0;
            }
        } else {
            //免费劵
            if (list != null) {
                count = list.size();
            }
        }


        return count;
    }

    /**
     * Holds the six row views, looked up once per inflated row so each bind only reads fields.
     */
    class VHItem extends RecyclerView.ViewHolder {
        LinearLayout content_layout;
        //优惠券名称
        TextView name_tv;
        //详情
        TextView details_tv;
        //金额
        TextView price_tv;
        //状态
        TextView state_tv;
        //详情
        TextView details_content_tv;

        public VHItem(View itemView) {
            super(itemView);
            content_layout = (LinearLayout) itemView.findViewById(R.id.member_cent_receive_coupons_adapter_content_layout);
            name_tv = (TextView) itemView.findViewById(R.id.member_cent_receive_coupons_adapter_name_tv);
            details_tv = (TextView) itemView.findViewById(R.id.member_cent_receive_coupons_adapter_details_tv);
            price_tv = (TextView) itemView.findViewById(R.id.member_cent_receive_coupons_adapter_price_tv);
            state_tv = (TextView) itemView.findViewById(R.id.member_cent_receive_coupons_adapter_state_tv);
            details_content_tv = (TextView) itemView.findViewById(R.id.member_cent_receive_coupons_adapter_details_content_tv);

        }
    }

    /**
     * 显示dialog
     */
    private void makeDialog(String message) {
        // Builds a dialog without a title showing the given message and one 知道了 button that closes
        // it; mode 1 uses it for the usage rules.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleGone();
        dialog.setMessage(message);
        dialog.setRightButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }
}
