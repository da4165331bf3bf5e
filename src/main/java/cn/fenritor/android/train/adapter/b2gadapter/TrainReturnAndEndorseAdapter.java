/*
 * Lists a ticket order's passengers for refund or change, one checkbox row each. A passenger whose
 * getSfyt or getSfyg is "1" or "2" shows a status label and gets no click handler. Any other
 * passenger toggles in and out of the public choose list when clicked. When type is 0 or 2, each
 * toggle also adds or removes a TrainTicketPriceInfo keyed by row position and resends the shared
 * requeset through TrainLogic.matchTrainBxRequest. setType, setStartTime and setCllx should be
 * called before any clicks so the request carries those values.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTicketPriceInfo;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainReturnAndEndorseAdapter extends BaseAdapter {
    ArrayList<TrainPassengerInfo> list;
    /**
     * The selected passengers. This is the same object getAllChooseList returns and click handlers
     * edit.
     */
    public ArrayList<TrainPassengerInfo> choose = new ArrayList<>();
    /**
     * Price entries whose sxh is a row position as text. The list is also set as requeset's pjjh,
     * so later changes show in the request object.
     */
    ArrayList<TrainTicketPriceInfo> infos = new ArrayList<>();
    /**
     * A single request object reused across clicks. Each selection overwrites its ywlx, cfsj, cllx
     * and pjjh.
     */
    MatchTrainBxRequest requeset = new MatchTrainBxRequest();
    public Context context;
    /**
     * Only 0 and 2 turn on price matching in the click handler.
     */
    int type;
    String startTime, cllx;


    public TrainReturnAndEndorseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty data keeps the old list, and only non-empty data triggers a redraw. A new
     * choose list is stored without redrawing on its own. For example, refreshView(null, picks)
     * stores picks, but checkboxes update only on the next redraw.
     */
    public void refreshView(ArrayList<TrainPassengerInfo> data, ArrayList<TrainPassengerInfo> choose) {
        if (data != null && !data.isEmpty()) {
            this.list = data;
            notifyDataSetChanged();
        }
        if (choose != null && !choose.isEmpty()) {
            this.choose = choose;
        }
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public TrainPassengerInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.train_return_and_endorse_adapter, null);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.train_return_and_endorse_adapter_checkbox);
            viewHolder.name = (TextView) convertView.findViewById(R.id.train_return_and_endorse_adapter_name);
            viewHolder.ticket_type = (TextView) convertView.findViewById(R.id.train_return_and_endorse_adapter_tiack);
            viewHolder.zw_type = (TextView) convertView.findViewById(R.id.train_return_and_endorse_adapter_info);
            viewHolder.id_card = (TextView) convertView.findViewById(R.id.train_return_and_endorse_adapter_idcare);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        // Skips binding when no data has arrived yet; the inflated row is still returned.
        if (list != null && !list.isEmpty()) {
            final TrainPassengerInfo item = getItem(position);
            SetViewUtils.setView(viewHolder.name, item.getCkmc());
            // A non-blank cplx "X" is shown as "(X)"; a blank one shows an empty string.
            SetViewUtils.setView(viewHolder.ticket_type, StringUtils.isNotBlank(item.getCplx()) ? ("(" + item.getCplx() + ")") : "");
            // The ID line is written only when both type and number are non-blank. It shows the
            // type, then the number as formatted by CommonlyLogic.formatIDjiamiShow, with the type
            // first mapped through TrainOrderLogic.transitionContact.
            if (StringUtils.isNotBlank(item.getZjlx()) && StringUtils.isNotBlank(item.getZjhm()))
                SetViewUtils.setView(viewHolder.id_card, item.getZjlx() + " " + CommonlyLogic.formatIDjiamiShow(TrainOrderLogic.transitionContact(item.getZjlx()), item.getZjhm()));
            viewHolder.checkBox.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
            SetViewUtils.setView(viewHolder.zw_type, StringUtils.isNotBlank(item.getZwmc()) ? item.getZwmc() : "");
            // The checked state is re-read from choose on every bind, so recycled rows match the
            // current selection.
            if (choose.contains(item))
                viewHolder.checkBox.setChecked(true);
            else
                viewHolder.checkBox.setChecked(false);

            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            // sfyt is checked before sfyg. For example, sfyt "1" with sfyg "2" shows the sfyt "1"
            // label.
            if ("1".equals(item.getSfyt())) {
                viewHolder.checkBox.setText("已退票");
            } else if ("2".equals(item.getSfyt())) {
                viewHolder.checkBox.setText("退票中");
            } else if ("1".equals(item.getSfyg())) {
                viewHolder.checkBox.setText("已改签");
            } else if ("2".equals(item.getSfyg())) {
                viewHolder.checkBox.setText("改签中");
            } else {
                viewHolder.checkBox.setText("");
                // The listener is set only in this branch; it is cleared above for every row, so a
                // recycled view reused for a refunded or changed passenger does not respond to clicks.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a checked row unchecks it and drops the passenger from choose.
                        if (viewHolder.checkBox.isChecked()) {
                            viewHolder.checkBox.setChecked(false);
                            if (choose.contains(item))
                                choose.remove(item);
                            // Removes the infos entries whose sxh parses to this row's position,
                            // then resends the request, which still points at infos.
                            if (TrainReturnAndEndorseAdapter.this.type == 0 || 2 == TrainReturnAndEndorseAdapter.this.type) {
                                for (int i = 0; i < infos.size(); i++) {
                                    if (Integer.parseInt(infos.get(i).getSxh()) == position) {
                                        infos.remove(infos.get(i));
                                    }
                                }
                                TrainLogic.matchTrainBxRequest(context, requeset);
                            }

                        } else {
                            // Clicking an unchecked row checks it and adds the passenger once; the
                            // contains test keeps out duplicates.
                            viewHolder.checkBox.setChecked(true);
                            if (!choose.contains(item))
                                choose.add(item);

                            // Here context is cast to TrainReturnAndEndorseActivity so the detail
                            // price view can be shown. The request is then filled: ywlx "2",
                            // startTime and cllx from the setters, and a new entry whose ckpj is
                            // the passenger's getDrpj, keyed by position.
                            if (TrainReturnAndEndorseAdapter.this.type == 0 || 2 == TrainReturnAndEndorseAdapter.this.type) {
                                ((TrainReturnAndEndorseActivity) context).submitfragment.setDatailPriceVisible(true);
                                requeset.setYwlx("2");
                                requeset.setCfsj(startTime);
                                requeset.setCllx(cllx);
                                TrainTicketPriceInfo info = new TrainTicketPriceInfo();
                                info.setSxh(String.valueOf(position));
                                info.setCkpj(item.getDrpj());
                                infos.add(info);
                                requeset.setPjjh(infos);
                                TrainLogic.matchTrainBxRequest(context, requeset);
                            }

                        }
                        // Redraws so every checkbox is re-read from choose.
                        notifyDataSetChanged();
                    }
                });
            }
        }


        return convertView;
    }

    /**
     * Returns the same list as the public choose field, not a copy.
     */
    public ArrayList<TrainPassengerInfo> getAllChooseList() {
        return choose;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    /**
     * Holds the checkbox and the four text views of one row, stored as its tag.
     */
    class ViewHolder {
        CheckBox checkBox;
        TextView name, ticket_type, zw_type, id_card;
    }


}
