/*
 * Shows a grid of picture thumbnails in one of two modes chosen by tag: 0 is the editable apply
 * mode, where the list's last entry acts as the add-picture tile and the other tiles have delete
 * buttons, and 1 is read-only viewing. Tapping a thumbnail opens the picture viewer with the
 * picture addresses, and tapping the add tile opens the photo picker in the hosting
 * TravelAndApprovalApplyAddPicActivity. The list arrives through refreshView, and getList hands it
 * back with the add tile stripped in edit mode.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyAddPicActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureGlanceActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class TravelAndApprovalAddPicAdapter extends BaseAdapter {
    private Context context;
    private List<TravelAndApprovalAddpicinfos> list;
    int tag;
    /**
     * Makes the first tap on the add tile remove the list's first entry, once per adapter
     * instance.
     */
    boolean isFirst=true;
    public TravelAndApprovalAddPicAdapter(Context context, int tag) {
        this.context = context;
        this.tag=tag;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalAddpicinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_checkpic_item);
        ImageView pic_img = (ImageView) viewHolder.getView( R.id.checkpic_img);
        ImageView delete_img=(ImageView)viewHolder.getView(R.id.checkpic_delete_img);
        TravelAndApprovalAddpicinfos item = getItem(position);
        if(tag==0){//0为申请状态，1为列表查看
            // In edit mode the last position is always drawn as the add tile, whatever item it
            // holds.
            if (position == list.size() - 1) {//最后一个添加图片
                pic_img.setImageResource(R.mipmap.icon_apply_add);
                SetViewUtils.setVisible(delete_img, false);
                pic_img.setOnClickListener(new View.OnClickListener() {//添加图片图标点击监听
                    @Override
                    public void onClick(View view) {
                        if(tag==0) {
                            if (isFirst) {
                                list.remove(0);
                                isFirst = false;
                            }
                        }
                        // Starts the picker with no preselected paths and a limit of 100; the
                        // context must be the apply activity or the cast throws.
                        PhotoPicker.builder().setPhotoCount(100).setGridColumnCount(3)
                                .setShowGif(false).setShowCamera(true).setSelected(new ArrayList<String>()).
                                start((TravelAndApprovalApplyAddPicActivity) context);
                    }
                });
            } else {//查看图片
                SetViewUtils.setVisible(delete_img, true);
                x.image().bind(pic_img, item.getScdz());
                pic_img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The viewer list leaves out the trailing add tile, so the indexes before
                        // it line up and the tapped position can be passed as POSITION unchanged.
                        int click=position;
                        ArrayList<SceneryDetailsPicture> list2 = new ArrayList<SceneryDetailsPicture>();
                        for (int i = 0; i <list.size(); i++) {
                            if (i != list.size() - 1) {
                                SceneryDetailsPicture picture = new SceneryDetailsPicture();
                                picture.setTpdz(list.get(i).getScdz());
                                list2.add(picture);
                            }
                        }
                        Intent intent = new Intent(context, TicketDetailsPictureGlanceActivity.class);
                        intent.putExtra("POSITION", click);
                        intent.putExtra("SceneryDetailsPicture", list2);
                        context.startActivity(intent);
                    }
                });
            }

            delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the same index from the shared cache's picture list when that list
                    // exists, so the two lists are expected to match position for position.
                    if(ApprovalCache.getInstance().piclist!=null) {
                        ApprovalCache.getInstance().piclist.remove(position);
                    }
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });
        }else{//列表查看不能修改
            SetViewUtils.setVisible(delete_img, false);
            x.image().bind(pic_img, item.getScdz());
            pic_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Read-only mode has no add tile, so every entry goes to the viewer, and no
                    // start position is passed.
                    ArrayList<SceneryDetailsPicture> list2 = new ArrayList<SceneryDetailsPicture>();
                    for (int i = 0; i <list.size(); i++) {
                        SceneryDetailsPicture picture = new SceneryDetailsPicture();
                        picture.setTpdz(list.get(i).getScdz());
                        list2.add(picture);
                    }
                    Intent intent = new Intent(context, TicketDetailsPictureGlanceActivity.class);
                    intent.putExtra("SceneryDetailsPicture", list2);
                    context.startActivity(intent);
                }
            });
        }
        return viewHolder.convertView;
    }

    /**
     * Keeps the caller's list by reference, so removals made by delete, the add tile and getList
     * also change the caller's list.
     */
    public void refreshView(List<TravelAndApprovalAddpicinfos> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * In edit mode each call removes the last entry from the adapter's own list before returning
     * it, so after one call the grid has no add tile and each further call drops one more entry;
     * read-only mode returns the list untouched.
     */
    public List<TravelAndApprovalAddpicinfos> getList() {
        if (tag == 1) {
            return list;
        } else {
            if(list!=null) {
                list.remove(list.size() - 1);
                return list;
            }else{
                return null;
            }
        }
    }
}
