/*
 * Turns a list of trains (TrainCcdx) into reusable list rows and keeps a shared list of the trains
 * the user has ticked. The caller fills the adapter through refresh. Each row shows times,
 * stations, travel time and a day-offset label, and hands the train's seat list to
 * TrainScrambleForTicketListZwAdapter as a four-column grid via refreshZW. Tapping a row that has
 * seats toggles that train in chooseList, which isContain matches by train number (getCch).
 * getChooseList exposes that same list, so the caller reads the final picks from there. getCount
 * reports zero until a refresh supplies trains.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * @功能:火车票预订列表切换
 */
public class TrainScrambleForTicketListAdapter extends BaseAdapter {
    private Context context;
    private TrainAssembleListData assembleListData;
    /**
     * Ticked trains, changed in place by row clicks. When refresh receives a null or empty list it
     * creates a new one, so the caller's own reference no longer sees the clicks; read the result
     * through getChooseList. It stays null until the two-argument refresh has run.
     */
    ArrayList<TrainCcdx> chooseList;
    private ArrayList<TrainCcdx> trainList;
    private LayoutInflater inflater;

    public TrainScrambleForTicketListAdapter(Context context) {
        this.context = context;
        assembleListData = new TrainAssembleListData();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces both lists and redraws. A null or empty argument becomes a fresh empty list, so
     * later code never has to handle null after this call.
     */
    public void refresh(ArrayList<TrainCcdx> trainList, ArrayList<TrainCcdx> chooseList) {
        if (trainList != null && !trainList.isEmpty()) {
            this.trainList = trainList;
        } else {
            this.trainList = new ArrayList<>();
        }
        if (chooseList != null && !chooseList.isEmpty()) {
            this.chooseList = chooseList;
        } else {
            this.chooseList = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces only the trains and leaves the current selection as it was. Ticks carry over to any
     * new train whose getCch matches a selected one.
     */
    public void refresh(ArrayList<TrainCcdx> trainList) {
        if (trainList != null && !trainList.isEmpty()) {
            this.trainList = trainList;
        } else {
            this.trainList = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return trainList != null ? trainList.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, not the train; code that needs the TrainCcdx must index
        // trainList directly.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        final TrainCcdx train = trainList.get(position);
        final ViewHolder viewHolder;
        // A recycled row keeps its ViewHolder in the view tag, which skips the findViewById calls.
        // Every field below must therefore be set again on each bind, or the row shows the
        // previous train's data.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.train_scramble_for_ticket_list_itme_changs, null);

            viewHolder.tvCheci = (TextView) convertView.findViewById(R.id.tvCheci);
            viewHolder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
            viewHolder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
            viewHolder.tv_f_city = (TextView) convertView.findViewById(R.id.tv_f_city);
            viewHolder.tv_t_city = (TextView) convertView.findViewById(R.id.tv_t_city);
            viewHolder.choose_img = (ImageView) convertView.findViewById(R.id.choose_img);
            viewHolder.tv_t_tig = (ImageView) convertView.findViewById(R.id.tv_t_tig);
            viewHolder.tv_b_tig = (ImageView) convertView.findViewById(R.id.tv_b_tig);
            viewHolder.tv_haoshi = (TextView) convertView.findViewById(R.id.tv_haoshi);
            viewHolder.ard = (TextView) convertView.findViewById(R.id.tv_b_ard);
            viewHolder.iv_train = (ImageView) convertView.findViewById(R.id.iv_train);
            viewHolder.recycler_view_layout = (LinearLayout) convertView.findViewById(R.id.train_list_itme_changs_layout);
            viewHolder.recycler_view = (RecyclerView) convertView.findViewById(R.id.train_list_itme_changs_recycler_view);
            viewHolder.v_gray = convertView.findViewById(R.id.v_gray);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvCheci.setText(StringUtils.trimToEmpty(train.getCch()));

        SetViewUtils.setView(viewHolder.tv_start_time, train.getCfsj());
        SetViewUtils.setView(viewHolder.tv_end_time, train.getDdsj());
        viewHolder.tv_f_city.setText(train.getCfzw());
        // A getYxts value of "0" hides the label. Any other non-blank value is shown with a plus
        // sign, so "1" is displayed as "+1".
        if ("0".equals(train.getYxts())) {
            SetViewUtils.setVisible(viewHolder.ard, false);
        } else {
            SetViewUtils.setVisible(viewHolder.ard, true);
            if (StringUtils.isNotBlank(train.getYxts())) {
                SetViewUtils.setView(viewHolder.ard, "+" + train.getYxts());
            }
        }
        // The tick icon comes from the shared selection, matched by train number. A train that is
        // ticked stays ticked when its row is recycled or scrolled back into view.
        if (-1 != isContain(chooseList, train)) {
            viewHolder.choose_img.setBackgroundResource(R.mipmap.approval_checked);
        } else {
            viewHolder.choose_img.setBackgroundResource(R.mipmap.unselected_new);
        }

        TrainBookLogic.setImagerView(context, train, viewHolder.iv_train);
        // Both values are trimmed before comparing, so a null on either side counts as empty. When
        // getCfzw equals getSfzd the row gets the start icon; otherwise it gets the pass-through
        // icon.
        if (StringUtils.trimToEmpty(train.getCfzw()).equals(StringUtils.trimToEmpty(train.getSfzd()))) {
            viewHolder.tv_t_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_start));
        } else {
            viewHolder.tv_t_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_guo));
        }
        viewHolder.tv_t_city.setText(train.getDdzw());

        if (StringUtils.trimToEmpty(train.getDdzw()).equals(StringUtils.trimToEmpty(train.getZdzd()))) {
            viewHolder.tv_b_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_end));
        } else {
            viewHolder.tv_b_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_guo));
        }
        // getYxsj is read as a whole number of minutes. For example, 185 gives 185/60 = 3 and
        // 185%60 = 5, displayed as "3时5分". A null or non-numeric value throws
        // NumberFormatException and stops the bind.
        int iRtm = Integer.parseInt(train.getYxsj());
        int hour = iRtm / 60;
        int minute = iRtm % 60;
        SetViewUtils.setView(viewHolder.tv_haoshi, hour + "时" + minute + "分");

        if (train.getZwjh() != null && !train.getZwjh().isEmpty()) {
            ArrayList<TrainZwdx> listzwdx = (ArrayList<TrainZwdx>) train.getZwjh();
            if (listzwdx != null && !listzwdx.isEmpty()) {
                String string = "¥" + train.getPxjg() + "起";
                SpannableString sp = new SpannableString(string);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#828282")), string.length() - 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new RelativeSizeSpan(1.4f), 1, string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
            }
            SetViewUtils.setVisible(viewHolder.recycler_view_layout, true);
            // Each bind builds a new seat grid adapter for this row, so a recycled row never shows
            // the seats of another train.
            refreshZW(viewHolder.recycler_view, listzwdx);
            SetViewUtils.setVisible(viewHolder.v_gray, false);
            final ViewHolder finalViewHolder = viewHolder;
            // The click listener is only attached when Zwjh is non-empty; a row without seats has
            // its listener cleared below.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is looked up again at click time rather than captured at bind
                    // time, because other rows may have changed chooseList in the meantime.
                    int index = isContain(chooseList, train);
                    if (-1 != index) {
                        chooseList.remove(index);
                        // Only this row's icon is updated, with no notifyDataSetChanged, so the
                        // other rows are not redrawn.
                        finalViewHolder.choose_img.setBackgroundResource(R.mipmap.unselected_new);
                    } else {
                        // A train is added only while fewer than five are selected; otherwise a
                        // toast is shown and the list is unchanged.
                        if (5 > chooseList.size()) {
                            chooseList.add(train);
                            finalViewHolder.choose_img.setBackgroundResource(R.mipmap.approval_checked);
                        } else {
                            ToastUtils.Toast_default("最多可选择4个备选车次");
                        }
                    }
                }
            });
        } else {
            // setOnClickListener makes a view clickable but setting a null listener does not undo
            // that, so clickable is turned off explicitly. Without this, a recycled row would
            // still react to taps.
            SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }

    private void refreshZW(RecyclerView recycler_view, ArrayList<TrainZwdx> listzwdx) {
        // Four columns with vertical scrolling disabled, so the grid sizes to its content inside
        // the list row instead of scrolling on its own.
        GridLayoutManager mgr = new GridLayoutManager(context, 4) {//需求将屏蔽滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        TrainScrambleForTicketListZwAdapter adapter = new TrainScrambleForTicketListZwAdapter(context, listzwdx);
        recycler_view.setLayoutManager(mgr);
        recycler_view.setAdapter(adapter);
    }


    class ViewHolder {
        public TextView tvCheci, tv_start_time, tv_f_city, tv_t_city, tv_end_time,
                tv_haoshi, ard;
        public ImageView choose_img, iv_train, tv_t_tig, tv_b_tig;
        public LinearLayout recycler_view_layout;
        public RecyclerView recycler_view;
        public View v_gray;
    }


    public ArrayList<TrainCcdx> getChooseList() {
        return chooseList;
    }

    /**
     * Linear scan comparing getCch with equals, returning the first matching index. A null or
     * empty list gives -1. A stored item whose getCch is null throws NullPointerException.
     */
    public int isContain(ArrayList<TrainCcdx> list, TrainCcdx temp) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                TrainCcdx item = list.get(i);
                if (item.getCch().equals(temp.getCch())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
