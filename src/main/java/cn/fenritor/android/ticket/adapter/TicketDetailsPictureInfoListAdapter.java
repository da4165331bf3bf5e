/*
 * Feeds a RecyclerView of scenery pictures. Each cell loads the picture at getTpdz() with failure
 * image options sized 100 by 100. Tapping a cell opens TicketDetailsPictureGlanceActivity with the
 * tapped index and the whole list.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.ticket.activity.TicketDetailsPictureGlanceActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TicketDetailsPictureInfoListAdapter extends RecyclerView.Adapter<TicketDetailsPictureInfoListAdapter.ViewHolder> {
    private ArrayList<SceneryDetailsPicture> list = new ArrayList<SceneryDetailsPicture>();
    public Context context;

    public TicketDetailsPictureInfoListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty argument keeps the current list; otherwise the caller's list is held as is.
     * Nothing is notified here, so the RecyclerView shows the change only after a notify call or
     * after the adapter is set.
     */
    public void refreshView(ArrayList<SceneryDetailsPicture> list) {
        if (list != null && !list.isEmpty()) {
            this.list = list;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the parent passed to inflate is null, layout parameters declared on the item
        // layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.ticket_details_picture_info_list_adapter,
                null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (list != null && !list.isEmpty()) {
            final ImageOptions imageOptions = TravelLogic.getFailedImage(100, 100);
            x.image().bind(holder.picture_img,
                    list.get(position).getTpdz(), imageOptions);
            holder.picture_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position captured at bind time is sent as "POSITION", and the full list
                    // goes as a Serializable ArrayList under "SceneryDetailsPicture".
                    Intent intent = new Intent(context, TicketDetailsPictureGlanceActivity.class);
                    intent.putExtra("POSITION", position);
                    intent.putExtra("SceneryDetailsPicture", list);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picture_img;

        public ViewHolder(View itemView) {
            super(itemView);
            picture_img = (ImageView) itemView.findViewById(R.id.picture_img);

        }
    }

}
