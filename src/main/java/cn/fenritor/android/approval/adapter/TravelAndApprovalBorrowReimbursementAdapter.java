/*
 * Shows one row per entry from an ArrayList of borrow and reimbursement records, with date,
 * formatted amount, a status label and a document-type label. The list starts unset and is
 * supplied only through refreshView, so until then the view is empty.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalBorrowReimbursementInfos;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TravelAndApprovalBorrowReimbursementAdapter extends BaseAdapter {
    Context context;
    ArrayList<TravalAndApprovalBorrowReimbursementInfos> list;

    public TravelAndApprovalBorrowReimbursementAdapter(Context context) {
        this.context = context;
    }

    // 刷新列表数据
    public void refreshView(ArrayList<TravalAndApprovalBorrowReimbursementInfos> list) {
        // A null or empty list is ignored and the rows already shown stay in place, so this method
        // cannot clear the view.
        if (list != null && !list.isEmpty()) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public TravalAndApprovalBorrowReimbursementInfos getItem(int position) {
        // An index past the end returns null, and getView then leaves the recycled row's text
        // unchanged.
        return getCount() > position ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder Hold = null;
        if (convertView == null) {
            Hold = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_and_approval_borrow_reimbursement_adapter, null);
            Hold.date = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_reimbursement_adapter_date_tv);
            Hold.price = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_reimbursement_adapter_price_tv);
            Hold.state = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_reimbursement_adapter_state_tv);
            Hold.type = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_reimbursement_adapter_type_tv);
            convertView.setTag(Hold);
        } else {
            Hold = (Holder) convertView.getTag();
        }
        TravalAndApprovalBorrowReimbursementInfos info = getItem(position);
        if (info != null) {
            SetViewUtils.setView(Hold.date, info.getRq());
            SetViewUtils.setView(Hold.price, FormatUtils.formatPrice(info.getJine()));
            // getFkzt() "0" shows "未放款" and "2" shows "已放款". Any other value leaves the state text
            // as it was.
            if ("0".equals(info.getFkzt())) {
                SetViewUtils.setView(Hold.state, "未放款");
            } else if ("2".equals(info.getFkzt())) {
                SetViewUtils.setView(Hold.state, "已放款");
            }
            // getDjlx() "99003" shows "借支单" and "99004" shows "报销单". Other codes set no type text.
            if ("99003".equals(info.getDjlx())) {
                SetViewUtils.setView(Hold.type, "借支单");
            } else if ("99004".equals(info.getDjlx())) {
                SetViewUtils.setView(Hold.type, "报销单");
            }
        }
        return convertView;
    }

    class Holder {
        TextView date;
        TextView price;
        TextView state;
        TextView type;
    }
}
