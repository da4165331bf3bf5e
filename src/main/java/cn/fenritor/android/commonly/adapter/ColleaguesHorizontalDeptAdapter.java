/*
 * Renders a list of BookSection entries as tappable text items, each styled by its checked flag,
 * where a tap on an unchecked item makes it the checked one. A tap clears the flag on every entry,
 * sets it on the tapped position, reports the item to the ChangeChoose callback and redraws the
 * list. refreshChoose makes the same kind of selection by matching a bmbh string. The checked
 * state lives on the BookSection objects themselves, in the list the adapter keeps.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.BookSection;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ColleaguesHorizontalDeptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<BookSection> bookSections;
    private Activity context;
    private ChangeChoose callBack;

    public ColleaguesHorizontalDeptAdapter(ArrayList<BookSection> bookSections, Activity context, ChangeChoose callBack) {
        // A null list falls back to an empty one, so getItemCount and refreshData need no null
        // checks. A non-null list is kept by reference, so the caller's later edits to it show up
        // here.
        this.bookSections = bookSections == null ? new ArrayList<BookSection>() : bookSections;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BookSection item = bookSections.get(position);
        // A null entry still takes a slot, but its recycled holder keeps whatever text and style
        // it last showed.
        if (item != null) {

            SetViewUtils.setView(((ViewHolderColl) holder).colleaguest_list_item_name, item.getBmmc());
            if(item.ischecked()) {
                ((ViewHolderColl) holder).colleaguest_list_item_name.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orderdetail_radiobuttonunselect));
                ((ViewHolderColl) holder).colleaguest_list_item_name.setTextColor(context.getResources().getColor(R.color.topview_bg));
            }else{
                ((ViewHolderColl) holder).colleaguest_list_item_name.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.border_stroke_grey5));
                ((ViewHolderColl) holder).colleaguest_list_item_name.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
            }
            ((ViewHolderColl) holder).colleaguest_list_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the item that is already checked does nothing, so the callback fires
                    // only when the selection actually changes.
                    if(!item.ischecked()){
                        chooseChange(position);
                        if(callBack != null)callBack.change(item);
                        // The whole list is redrawn, not just this row, because the row that was
                        // checked before also needs its style reset.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bookSections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v=View.inflate(context, R.layout.colleaguest_list_item,null);
        return new ViewHolderColl(v);
    }


    public static interface ChangeChoose{
         void change(BookSection bookSection);
    }
    public void refreshData(ArrayList<BookSection> bookSections){
        // A null argument is ignored. Otherwise the contents are copied into the list the adapter
        // already holds, so that list object is never replaced.
        if(bookSections!=null) {
            this.bookSections.clear();
            this.bookSections.addAll(bookSections);
            notifyDataSetChanged();
        }
    }

    private void chooseChange(int position){
        // A position past the end leaves every flag untouched. For example, with 3 entries,
        // position 3 changes nothing, while position 1 unchecks entries 0 and 2 and checks entry
        // 1.
        if(bookSections.size()>position) {
            BookSection bookSection;
            for (int i = 0; i < bookSections.size(); i++) {
                bookSection = bookSections.get(i);
                if(bookSection==null)continue;
                bookSection.setIschecked(false);
                if (i == position) {
                    bookSection.setIschecked(true);
                }
            }
        }
    }

    public void refreshChoose(String bmbh){
        // A blank bmbh changes nothing and skips the redraw. Otherwise every non-null entry is
        // unchecked and each one whose getBmbh equals bmbh is checked. If two entries share the
        // code, both end up checked; if none match, nothing is checked.
        if(StringUtils.isNotBlank(bmbh)) {
            BookSection book;
            for (int i = 0; i < bookSections.size(); i++) {
                book = bookSections.get(i);
                if(book==null)continue;
                book.setIschecked(false);
                if (bmbh.equals(book.getBmbh())) {
                    book.setIschecked(true);
                }
            }
            notifyDataSetChanged();
        }
    }

    private static class ViewHolderColl extends RecyclerView.ViewHolder {
        private TextView colleaguest_list_item_name;
        public ViewHolderColl(View view) {
            super(view);
            colleaguest_list_item_name= (TextView) view.findViewById(R.id.colleaguest_list_item_name);
        }
    }
}
