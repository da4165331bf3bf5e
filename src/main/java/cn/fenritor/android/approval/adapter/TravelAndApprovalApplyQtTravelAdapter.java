/*
 * Binds a list of TravelAndApprovalAddApplyOtherinfos to rows that show a title (getQtfymc plus
 * the getCfrq date) and a ¥ price. Tapping a row opens TravelAndApprovalAddOtherActivity for
 * result 102 through the hosting TravelAndApprovalApplyDeatilActivity. When noEdit is false, a
 * delete icon and a long-press menu let the user remove the entry or reopen it. The adapter holds
 * the caller's list by reference, so confirmed deletions change that list in place. upDate swaps
 * in a new list and xcdx and redraws.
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

import cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class TravelAndApprovalApplyQtTravelAdapter extends BaseAdapter
{

    /**
     * Must be a TravelAndApprovalApplyDeatilActivity: the click handlers cast it to call
     * startActivityForResult, and any other Context throws ClassCastException on tap.
     */
    Context context;
    /**
     * Shared with the caller; deleteDialog removes from it directly. May be null, which getCount
     * treats as empty.
     */
    List<TravelAndApprovalAddApplyOtherinfos> list;
    TravelAndApprovalAddApplyTravelinfos xcdx;
    /**
     * When true, the delete icon is hidden and no long-press menu is registered. The flag is also
     * forwarded to the opened activity.
     */
    boolean noEdit;


    public TravelAndApprovalApplyQtTravelAdapter(Context context, List<TravelAndApprovalAddApplyOtherinfos> list, TravelAndApprovalAddApplyTravelinfos xcdx, boolean noEdit)
    {
        this.context = context;
        this.list = list;
        this.xcdx = xcdx;
        this.noEdit = noEdit;
    }

    @Override
    public int getCount()
    {
        // A null list yields zero rows, so getView and getItem are never reached with it.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalAddApplyOtherinfos getItem(int i)
    {
        // No bounds check; an index outside the list throws IndexOutOfBoundsException.
        return list.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The id is just the position, so ids shift when a row above is deleted.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup)
    {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_travel_item);
        ImageView delete_img = (ImageView) viewHolder.getView(R.id.travelandapproval_travel_delete_img);
        TextView title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_travel_title_tv);
        TextView price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_travel_price_tv);
        TextView view = (TextView) viewHolder.getView(R.id.travelandapproval_travel_detail_info_tv);
        LinearLayout detail_layout = (LinearLayout) viewHolder.getView(R.id.travelandapproval_travel_layout);
        final TravelAndApprovalAddApplyOtherinfos item = getItem(position);
        StringBuffer title_sb = new StringBuffer();
        // A null name gives empty text instead of "null". The trailing space separates the name
        // from the date that follows.
        title_sb.append(item.getQtfymc() == null ? "" : (item.getQtfymc() + " "));
        title_sb.append(VeDate.getCalenderDate(item.getCfrq(), false) + " ");
        SetViewUtils.setView(title_tv, title_sb.toString());
        // Shows getQtfyhj when it is set and falls back to getXxfyhj only when getQtfyhj is null.
        SetViewUtils.setView(price_tv, "\u00a5" + (item.getQtfyhj()==null?item.getXxfyhj():item.getQtfyhj()));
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
                    // position is captured at bind time; notifyDataSetChanged after a removal
                    // rebinds the rows, so their captured indexes stay current.
                    deleteDialog(position);
                }
            });
            detail_layout.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View view)
                {
                    longClick(position);
                    // Returning true consumes the long press, so the same press does not also
                    // reach the click handler.
                    return true;
                }
            });
        }
        // Registered in both modes, so read-only rows can still be opened; noEdit travels with the
        // intent.
        detail_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context, TravelAndApprovalAddOtherActivity.class);
                intent.putExtra("xcdx", xcdx);
                intent.putExtra("TAG", 1);
                intent.putExtra("noEdit", noEdit);
                intent.putExtra("qtlist", list.get(position));
                // The index is sent alongside the item to identify which row the request for
                // result 102 concerns.
                intent.putExtra("position", position);
                ((TravelAndApprovalApplyDeatilActivity) context).startActivityForResult(intent, 102);
            }
        });
        return viewHolder.convertView;
    }

    /**
     * Asks for confirmation before removing. Only the right button changes data; the left button
     * or a touch outside just closes the dialog.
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
                // Removes by index, so every later row moves up one place; e.g. deleting index 1
                // of 3 makes the old index 2 become 1 after the redraw.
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
     * Long-press menu built from a custom layout with three actions: update reopens the entry,
     * delete chains into the confirmation dialog, and cancel closes the menu.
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
                Intent intent = new Intent(context, TravelAndApprovalAddOtherActivity.class);
                // Unlike a plain tap, this sends the item under "QTXC" instead of sending xcdx.
                // The same item also goes as "qtlist".
                intent.putExtra("QTXC", getItem(i));
                intent.putExtra("TAG", 1);
                intent.putExtra("noEdit", noEdit);
                intent.putExtra("qtlist", list.get(i));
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
                // Opens the confirmation before closing this menu; nothing is removed until the
                // user confirms there.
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
     * Replaces both references without copying and redraws. A null list is accepted and simply
     * shows no rows.
     */
    public void upDate(List<TravelAndApprovalAddApplyOtherinfos> list, TravelAndApprovalAddApplyTravelinfos xcdx)
    {
        this.list = list;
        this.xcdx = xcdx;
        notifyDataSetChanged();
    }
}
