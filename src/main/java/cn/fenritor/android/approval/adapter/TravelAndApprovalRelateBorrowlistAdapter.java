/*
 * Lists borrowing records with a one-based row number, the record number, the lent amount, the
 * offset amount and the amount left. The amount left is computed per row as jzje minus cdje. Both
 * fields must be numeric strings; otherwise parsing throws while the row is drawn.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalRelateBorrowlistinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.math.BigDecimal;
import java.util.List;

public class TravelAndApprovalRelateBorrowlistAdapter extends BaseAdapter {
    Context context;
    List<TravelAndApprovalRelateBorrowlistinfos> list;

    public TravelAndApprovalRelateBorrowlistAdapter(Context context, List<TravelAndApprovalRelateBorrowlistinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public TravelAndApprovalRelateBorrowlistinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView , ViewGroup parent) {
       // CommonViewHolder is given convertView and the row layout, and hands back the row view
       // plus its child lookups.
       CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,context, R.layout.travelandapproval_relateborrowlist_item);
        TextView number =(TextView) viewHolder.getView(R.id.number);//编号
        TextView num_tv =(TextView) viewHolder.getView(R.id.relate_borrowlist_num_tv);//借据编号
        TextView borrow_price =(TextView) viewHolder.getView(R.id.relate_borrowlist_borrow_price_tv);//借出金额
        TextView offset_price = (TextView) viewHolder.getView(R.id.relate_borrowlist_offset_price_tv);//冲抵金额
        TextView surplus_price = (TextView) viewHolder.getView(R.id.relate_borrowlist_surplus_price_tv);//剩余金额
        TravelAndApprovalRelateBorrowlistinfos item = getItem(position);
        // The position is zero-based, so the first row shows "1".
        SetViewUtils.setView(number,String.valueOf(position+1));
        SetViewUtils.setView(num_tv,item.getJzdh());
        SetViewUtils.setView(borrow_price,"¥"+item.getJzje());
        SetViewUtils.setView(offset_price,"¥"+item.getCdje());
        // Both strings are parsed to double and subtracted through BigDecimal.valueOf, which
        // avoids binary rounding noise. For example, jzje "500.5" and cdje "200.2" give 300.3
        // rather than a long fraction.
        double surplus = BigDecimal.valueOf(Double.parseDouble(item.getJzje())).subtract(BigDecimal.valueOf(Double.parseDouble(item.getCdje()))).doubleValue();
        // String.valueOf prints the double as is, so 300 shows as "¥300.0".
        SetViewUtils.setView(surplus_price,"¥"+String.valueOf(surplus));
        return viewHolder.convertView;
    }
}
