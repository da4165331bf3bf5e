/*
 * Lists applicant job categories (VisaApplicantJobInfo) for a visa product; each row gives
 * getJtn() and the number of documents required. getView uses the view-holder pattern, building a
 * row and caching its two text views only when convertView is null. updateData replaces the list
 * with getJtps() from a VisaInfoProductResponse and redraws.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.visa.entity.VisaApplicantJobInfo;
import cn.fenritor.android.visa.response.VisaInfoProductResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class VisaProductDataAdapter extends BaseAdapter {

    private Context context;
    /**
     * Overwritten on every getView call, so it holds the most recently bound row's item.
     */
    public VisaApplicantJobInfo item;
    private ArrayList<VisaApplicantJobInfo> list;
    private VisaInfoProductResponse inforesponse;

    public VisaProductDataAdapter(Context context,
                                  ArrayList<VisaApplicantJobInfo> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list must never be null.
        return list.size();
    }

    @Override
    public VisaApplicantJobInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(context, R.layout.visa_product_needdata_item,
                    null);
            // The fixed 120-pixel height is applied only when a row is first created; recycled
            // rows keep it through reuse.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, 120);
            convertView.setLayoutParams(params);
            holder.jobName_tv = (TextView)convertView.findViewById(R.id.visa_product_handleinfo_jopname);
            holder.needdata_tv = (TextView)convertView.findViewById(R.id.visa_product_handleinfo_need_data);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        this.item = getItem(position);
        holder.jobName_tv.setText(item.getJtn());
        // The count is the size of getDocs(), so four documents read "所需要4份资料"; getDocs() must not
        // return null.
        holder.needdata_tv.setText("所需要"+item.getDocs().size()+"份资料");

        return convertView;
    }
    private class HolderView {
        TextView jobName_tv;
        TextView needdata_tv;
    }
    /**
     * The response must not be null; its getJtps() list is used as given.
     */
    public void updateData(VisaInfoProductResponse response) {
        this.inforesponse=response;
        this.list=inforesponse.getJtps();
        notifyDataSetChanged();
    }
}
