/*
 * Shows a horizontal trail of departments where the last entry is the checked one and each earlier
 * entry is followed by an arrow image. refreshAdd either appends a new department as the checked
 * last entry or, if its bmbh is already in the trail, cuts the trail back to it. Tapping an
 * unchecked entry also cuts back to it and reports the entry and its position through
 * ChangeChoose. chooseChange holds the cut-back step, so both paths leave the list in the same
 * state.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.BookSection;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class ColleaguesHorizontalChoolseDeptAdapter extends BaseAdapter {
    private Activity context;
    private ArrayList<BookSection> bookSections;
    private ChangeChoose callBack;
    public ColleaguesHorizontalChoolseDeptAdapter(ArrayList<BookSection> list,Activity context,ChangeChoose callBack){
        // A null list starts an empty trail; a given list is used as is, not copied.
        bookSections= null == list?new ArrayList<BookSection>():list;
        this.context=context;
        this.callBack = callBack;
    }
    @Override
    public int getCount() {
        return bookSections==null?0:bookSections.size();
    }

    @Override
    public BookSection getItem(int i) {
        // Positions past the end give null, and getView then leaves that row unfilled.
        return bookSections.size()>i?bookSections.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        HolderView holder;
        if(view == null){
            holder = new HolderView();
            view = View.inflate(context, R.layout.colleaguest_choose_list_item,null);
            holder.colleaguest_choose_list_item_name = (TextView) view.findViewById(R.id.colleaguest_choose_list_item_name);
            holder.colleaguest_choose_list_item_img = (ImageView) view.findViewById(R.id.colleaguest_choose_list_item_img);
            view.setTag(holder);
        }else {
            holder = (HolderView) view.getTag();
        }
        final BookSection item = getItem(position);
        if(item!=null){
            SetViewUtils.setView(holder.colleaguest_choose_list_item_name,item.getBmmc());
            // The arrow is shown on every entry but the last, so with 3 entries positions 0 and 1
            // show it and position 2 does not.
            SetViewUtils.setVisible(holder.colleaguest_choose_list_item_img,position+1<getCount());
            if(item.ischecked()){
                holder.colleaguest_choose_list_item_name.setTextColor(context.getResources().getColor(R.color.topview_bg));
            }else {
                holder.colleaguest_choose_list_item_name.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the already checked entry does nothing; otherwise the list is
                    // already cut back when the callback runs.
                    if(!item.ischecked()){
                        chooseChange(position);
                        if(callBack!=null){
                            callBack.change(item,position);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }

        return view;
    }
    public void refreshAdd(BookSection bookSection){
        if(bookSection!=null ){
            // Matches by bmbh, which must be non-null on the department passed in.
            int pos = getChoosePos(bookSection);
            if(pos==-1){
                // Only a new department unchecks all others, so it becomes the single checked
                // entry at the end.
                if(!bookSections.isEmpty()){
                    for (BookSection item : bookSections) {
                        if(item!=null){
                            item.setIschecked(false);
                        }
                    }
                }
                bookSection.setIschecked(true);
                this.bookSections.add(bookSection);
            }else {
                chooseChange(pos);
            }
            notifyDataSetChanged();
        }
    }
    private int getChoosePos(BookSection bookSection){
        if(bookSection!=null){
            for (int i = 0; i < bookSections.size(); i++) {
                BookSection item = bookSections.get(i);
                if(item!=null&&bookSection.getBmbh().equals(item.getBmbh())){
                    return i;
                }
            }
        }
       return -1;
    }
    /**
     * Checks pos and removes every entry after it, walking from the end: trail A,B,C,D with pos 1
     * checks B, removes D then C, and leaves A,B. A pos at or past the end changes nothing, and
     * earlier entries keep their flags.
     */
    private void chooseChange(int pos){
        if(bookSections.size()>pos){
            bookSections.get(pos).setIschecked(true);
            for (int i = bookSections.size() -1 ;i>pos;i--){
                BookSection book = bookSections.get(i);
                book.setIschecked(false);
                bookSections.remove(book);
        }
        }
    }
    private static class HolderView{
        private TextView colleaguest_choose_list_item_name;
        private ImageView colleaguest_choose_list_item_img;
    }
    /**
     * Called after a tap has cut the trail back to the tapped department, with that department and
     * its position.
     */
    public interface ChangeChoose{
        void change(BookSection bookSection,int position);
    }
}
