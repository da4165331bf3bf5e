/*
 * Gives a RecyclerView one fixed-size image cell per drawable id in the list. onCreateViewHolder
 * builds each cell in code, with no layout file, and gives it its size and margins once.
 * onBindViewHolder then only swaps the image, so a recycled cell keeps its size.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * Horizontal image strip of a home recommendation panel: one image per item, each item an image
 * resource id.
 */
public class IndexZGLTRecommendListAdapter extends RecyclerView.Adapter<IndexZGLTRecommendListAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, so edits to it reach this adapter as
     * soon as it is told to redraw.
     */
    private ArrayList<Integer> list;
    private Context context;

    public IndexZGLTRecommendListAdapter(ArrayList<Integer> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // getDimension returns a float in pixels, and the cast truncates it; for example, 100.6 px
        // becomes 100.
        int width = (int) context.getResources().getDimension(R.dimen.dp_100);
        int height = (int) context.getResources().getDimension(R.dimen.dp_76);
        int margin = (int) context.getResources().getDimension(R.dimen.dp_5);
        // The cell is a direct child of the RecyclerView, so it takes RecyclerView.LayoutParams.
        // With 5dp on every side, two cells next to each other end up 10dp apart.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, height);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Relies on position being below getItemCount; with a null list the count is 0, so this
        // line is never reached.
        holder.img.setImageResource(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty strip instead of crashing.
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ViewHolder(ImageView itemView) {
            super(itemView);
            img = itemView;
        }
    }
}
