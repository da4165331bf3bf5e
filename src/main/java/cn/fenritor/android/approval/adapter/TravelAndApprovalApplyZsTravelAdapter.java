/*
 * Binds a list of TravelAndApprovalAddApplyLiveinfos to rows showing a title (getXccfd, the
 * getCfrq date, getJdmc, getRoommc), a formatted ¥ price and a detail line. The detail line shows
 * the room count (getFjs) and room-nights, which are the room count times VeDate.getDays between
 * getLdrq and getCfrq. Tapping a row opens TravelAndApprovalAddLiveActivity for result 102 through
 * the hosting TravelAndApprovalApplyDeatilActivity. When noEdit is false, a delete icon and a
 * long-press menu allow removal or reopening. The caller's list is held by reference and edited in
 * place on delete; upDate swaps list and xcdx.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddLiveActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalApplyZsTravelAdapter extends BaseAdapter
{

    /**
     * Must be a TravelAndApprovalApplyDeatilActivity, because the click handlers cast it to start
     * the edit activity for result.
     */
    Context context;
    /**
     * Shared with the caller and mutated by deleteDialog; null means zero rows.
     */
    List<TravelAndApprovalAddApplyLiveinfos> list;
    TravelAndApprovalAddApplyTravelinfos xcdx;
    boolean noEdit;

    public TravelAndApprovalApplyZsTravelAdapter(Context context, List<TravelAndApprovalAddApplyLiveinfos> list, TravelAndApprovalAddApplyTravelinfos xcdx, boolean noEdit)
    {
        this.context = context;
        this.list = list;
        this.xcdx = xcdx;
        this.noEdit = noEdit;
    }

    @Override
    public int getCount()
    {
        // A null list reports zero rows.
        return list == null ? 0: list.size();
    }

    @Override
    public TravelAndApprovalAddApplyLiveinfos getItem(int i)
    {
        // No bounds check; an out-of-range index throws.
        return list.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Position doubles as the id, so it changes when earlier rows are deleted.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup)
    {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_travel_item);
        ImageView delete_img = (ImageView) viewHolder.getView(R.id.travelandapproval_travel_delete_img);
        TextView title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_travel_title_tv);
        TextView price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_travel_price_tv);
        TextView detail_tv = (TextView) viewHolder.getView(R.id.travelandapproval_travel_detail_info_tv);
        LinearLayout detail_layout = (LinearLayout) viewHolder.getView(R.id.travelandapproval_travel_layout);
        final TravelAndApprovalAddApplyLiveinfos item = getItem(position);
        // For a null item nothing is bound: the row keeps whatever texts and listeners the
        // holder's view already carries.
        if (item != null)
        {
            StringBuffer title_sb = new StringBuffer();
            title_sb.append(item.getXccfd() + " ");
            title_sb.append(VeDate.getCalenderDate(item.getCfrq(), false) + " ");
            title_sb.append(item.getJdmc() == null ? "" : (item.getJdmc() + " "));
            // Null hotel or room names are dropped instead of printed as "null".
            title_sb.append(item.getRoommc() == null ? "" : item.getRoommc());
            SetViewUtils.setView(title_tv, title_sb.toString());

            SetViewUtils.setView(price_tv, "\u00a5" + FormatUtils.formatPrice(item.getXxfyhj()));

            StringBuilder roomSb = new StringBuilder();
            // The detail text grows step by step. For getFjs "2" and getDays returning 3, it reads
            // "(房间数：2间   间夜数：6间夜)".
            roomSb.append("(房间数：");

            // With a blank room count no number is written, so the text continues straight into
            // the nights label.
            if(StringUtils.isNotBlank(item.getFjs()))
            {
                // Integer.parseInt throws NumberFormatException out of getView if getFjs is
                // non-blank but not an integer.
                int fjs = StringUtils.isNotBlank(item.getFjs()) ? Integer.parseInt(item.getFjs()) : 1;
                // A room count of 0 is shown as 1.
                if(fjs == 0)
                {
                    fjs = 1;
                }
                roomSb.append(fjs + "间 ");
            }
            roomSb.append("  间夜数：");
            // Both dates are required. Without them no nights value and no closing parenthesis are
            // appended.
            if(StringUtils.isNotBlank(item.getCfrq()) && StringUtils.isNotBlank(item.getLdrq()))
            {
                // Here a blank room count defaults to 1 and 0 becomes 1, so nights are counted as
                // at least one room.
                int fjs = StringUtils.isNotBlank(item.getFjs()) ? Integer.parseInt(item.getFjs()) : 1;
                if(fjs == 0)
                {
                    fjs = 1;
                }
                // getDays returns a long, and it is narrowed to int before multiplying.
                int less = new Long(VeDate.getDays(item.getLdrq(), item.getCfrq())).intValue();
                // The total is written only when both factors are positive. Zero or negative days
                // leave "间夜数：" followed directly by ")".
                if(fjs > 0 && less > 0)
                {
                    roomSb.append(fjs * less + "间夜");
                }
                roomSb.append(")");
            }
            SetViewUtils.setView(detail_tv, roomSb.toString());
            // noEdit is fixed for the adapter's lifetime, so a recycled row never needs the icon
            // shown again.
            if (noEdit)
            {
                SetViewUtils.setVisible(delete_img, false);
            } else
            {
                delete_img.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The captured position stays valid because every removal triggers a full
                        // rebind.
                        deleteDialog(position);
                    }
                });
                detail_layout.setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View view)
                    {
                        longClick(position);
                        return true;
                    }
                });
            }
            // Registered in both modes so read-only rows can still be opened; noEdit is passed
            // along.
            detail_layout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(context, TravelAndApprovalAddLiveActivity.class);
                    intent.putExtra("xcdx", xcdx);
                    intent.putExtra("TAG", 1);
                    // The tapped item goes as "zslist" with its index in "position" so the request
                    // for result 102 can be tied to this row.
                    intent.putExtra("zslist", list.get(position));
                    intent.putExtra("noEdit", noEdit);
                    intent.putExtra("position", position);
                    ((TravelAndApprovalApplyDeatilActivity) context).startActivityForResult(intent, 102);
                }
            });
        }
        return viewHolder.convertView;
    }

    /**
     * Removal happens only on the right button; the left button or a touch outside closes the
     * dialog without changes.
     */
    private void deleteDialog(final int i)
    {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("您是否确定删除此行程？");
        dialog.setRightButton("确定", new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Index-based removal shifts later rows up by one; notifyDataSetChanged rebinds
                // them with their new positions.
                list.remove(i);
                notifyDataSetChanged();
                dialog.dismiss();

            }
        });
        dialog.setLeftButton("取消", new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }

    /**
     * Long-press menu with update, delete and cancel actions, built from a custom layout.
     */
    private void longClick(final int i)
    {
        final CustomDialog dialog = new CustomDialog(context);
        View view = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
        dialog.setContentView(view);
        TextView update = (TextView) view.findViewById(R.id.travelandapproval_delete_update_tv);
        TextView delete = (TextView) view.findViewById(R.id.travelandapproval_delete_delete_tv);
        TextView cancel = (TextView) view.findViewById(R.id.travelandapproval_delete_cancel_tv);
        update.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context, TravelAndApprovalAddLiveActivity.class);
                // Sends the item under "ZSXC" and again as "zslist", but no xcdx, unlike the tap
                // handler.
                intent.putExtra("ZSXC", getItem(i));
                intent.putExtra("TAG", 1);
                intent.putExtra("zslist", list.get(i));
                intent.putExtra("noEdit", noEdit);
                intent.putExtra("position", i);
                ((TravelAndApprovalApplyDeatilActivity) context).startActivityForResult(intent, 102);
                dialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Shows the confirmation first and then closes the menu; nothing is deleted until
                // it is confirmed.
                deleteDialog(i);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }

    /**
     * Swaps both references without copying and redraws; a null list shows no rows.
     */
    public void upDate(List<TravelAndApprovalAddApplyLiveinfos> list, TravelAndApprovalAddApplyTravelinfos xcdx)
    {
        this.list = list;
        this.xcdx = xcdx;
        notifyDataSetChanged();
    }
}
