/*
 * Shows feedback entries of type MemberCentSuggestListinfos, one row each with title, category,
 * content, phone and contact person. Rows are reused through a HolderView stored in each view's
 * tag, so a row layout is inflated and searched only once. updata swaps the list and redraws.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class MemvercentSuggestListAdapter extends BaseAdapter {

    Context context;

    List<MemberCentSuggestListinfos> list;

    public MemvercentSuggestListAdapter(Context context, List<MemberCentSuggestListinfos> list){
        this.context = context;
        this.list = list;
    }



    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return list == null ? 0 : list.size();
    }

    @Override
    public MemberCentSuggestListinfos getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        HolderView holderView = null;
        // A null convertView means there is nothing to reuse. In that case the layout is inflated,
        // the five text views are looked up once and the holder is kept in the tag. Otherwise the
        // holder stored earlier is read back.
        if(view == null){
            holderView = new HolderView();
            view = View.inflate(context, R.layout.membercent_suggestlist_item, null);
            holderView.title_tv = (TextView) view.findViewById(R.id.membercent_suggestlist_title_tv);
            holderView.type_tv = (TextView) view.findViewById(R.id.membercent_suggestlist_type_tv);
            holderView.suggest_tv = (TextView) view.findViewById(R.id.membercent_suggestlist_suggest_tv);
            holderView.phone_tv = (TextView) view.findViewById(R.id.membercent_suggestlist_phone_tv);
            holderView.people_tv = (TextView) view.findViewById(R.id.membercent_suggestlist_people_tv);
            view.setTag(holderView);
        }else{
            holderView = (HolderView) view.getTag();
        }
        MemberCentSuggestListinfos item = getItem(i);
        SetViewUtils.setView(holderView.title_tv, item.getTsbt());
        // getLx values "1", "2" and "3" map to three fixed category labels; any other value sets
        // no label.
        if(item.getLx().equals("1")){
            SetViewUtils.setView(holderView.type_tv, "投诉");
        }else if(item.getLx().equals("2")){
            SetViewUtils.setView(holderView.type_tv, "建议");
        }else if(item.getLx().equals("3")){
            SetViewUtils.setView(holderView.type_tv, "需求");
        }
        SetViewUtils.setView(holderView.suggest_tv, item.getTsnr());
        SetViewUtils.setView(holderView.phone_tv, item.getLxdh());
        SetViewUtils.setView(holderView.people_tv, item.getLxr());
        return view;
    }

    /**
     * Replaces the list reference and redraws. Passing null shows no rows, since getCount treats
     * null as empty.
     */
    public void updata(List<MemberCentSuggestListinfos> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's five text views so reused rows skip findViewById.
     */
    class HolderView{
        TextView title_tv;
        TextView type_tv;
        TextView suggest_tv;
        TextView phone_tv;
        TextView people_tv;
    }
}
