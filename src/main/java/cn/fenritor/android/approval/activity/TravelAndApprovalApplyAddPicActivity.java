/*
 * Shows the photos attached to an application in a grid, uploads newly picked photos, and on save
 * writes the added and removed photos into ApprovalCache. initWidget reads the "tag" and "piclist"
 * extras and keeps a copy of the starting list in picinfos. When tag is 0 it appends an empty add
 * cell to piclist, and the grid shows piclist. Photos picked under request code 233 or 666 go
 * through uploadPic, which appends the returned addresses to piclist and resets picinfos. The save
 * button, offered only when tag is 0, passes the adapter's list to assambleData, which compares it
 * with picinfos before the screen closes.
 */
package cn.fenritor.android.approval.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalAddPicAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_apply_addpic_layout)
public class TravelAndApprovalApplyAddPicActivity extends BaseActivity {

    /**
     * Built in initWidget with tag; the save action reads its getList(), and every change to
     * piclist is pushed to it through refreshView.
     */
    TravelAndApprovalAddPicAdapter adapter;
    @ViewInject(R.id.travelandapproval_apply_addpic_gridview)
    GridView gridview;
    @ViewInject(R.id.travelandapproval_apply_addpic_topview)
    TopView topView;
    /**
     * Backs the grid; when tag is 0 it ends with an add cell, and successful uploads append their
     * addresses here.
     */
    List<TravelAndApprovalAddpicinfos> piclist;//根据申请单长传的图片
    List<TravelAndApprovalAddpicinfos> picinfos = new ArrayList<>();//上传后的图片集合
    int tag = 0;//0:能否加图片,1:编辑不可加图片
    List<TravelAndApprovalAddpicinfos> cutinfos;//被删除的图片信息


    @Override
    public void initWidget() {
        // A missing extra leaves tag at 0, so the screen allows adding and saving unless the
        // caller passes another value.
        tag = getIntent().getIntExtra("tag", 0);
        piclist = (List<TravelAndApprovalAddpicinfos>) getIntent().getSerializableExtra("piclist");
        if (piclist == null) {
            piclist = new ArrayList<>();
        }
        // Copied before the add cell is appended; assambleData counts anything in this copy but
        // absent from the final list as deleted.
        picinfos = new ArrayList<>(piclist);
        if (tag == 0) {
            piclist.add(new TravelAndApprovalAddpicinfos());
        }
        initTopview();
        adapter = new TravelAndApprovalAddPicAdapter(
                TravelAndApprovalApplyAddPicActivity.this, tag);
        gridview.setAdapter(adapter);
        adapter.refreshView(piclist);
    }

    private void initTopview() {
        topView.setTitle("上传照片");
        // Only tag 0 gets a save action; with any other tag, closing the screen writes nothing to
        // ApprovalCache.
        if (tag == 0) {
            topView.setRighttext("保存");
            topView.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    // Builds the cache entry from whatever the adapter currently holds, then
                    // closes without setting a result.
                    assambleData(adapter.getList());
                    finish();
                }
            });
        } else {
            topView.setRighttext("");
        }
    }

    /**
     * 上传图片
     *
     * @param list
     */
    private void uploadPic(List<String> list) {
        if (list != null && !list.isEmpty()) {
            UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
            List<UploadPhotoinfos> wjjh = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                UploadPhotoinfos photoitem = new UploadPhotoinfos();
                String path = list.get(i);
                File file = new File(path);
                // Paths whose file no longer exists are skipped without notice, so the upload may
                // carry fewer photos than were picked, or none at all.
                if (file.exists()) {
                    // Each photo is sent as a Base64 string from BitmapUtils, with category "2"
                    // and suffix "png" whatever the source format.
                    String tpsj = BitmapUtils.Bitmap2StrByBase64(path, 500);
                    photoitem.setTpsj(tpsj);
                    photoitem.setTplb("2");
                    photoitem.setTphz("png");
                    wjjh.add(photoitem);
                }
            }
            request.setWjjh(wjjh);
            CommonlyLogic.uploadPhoto(TravelAndApprovalApplyAddPicActivity.this, request,
                    new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String t) {
                            UploadPhotoB2GResponse response = PraseUtils
                                    .parseJson(t, UploadPhotoB2GResponse.class);
                            if (response.isSuccess()) {
                                List<UpLoadPhotoResinfos> tpdzjh = response.getTpdzjh();
                                if (tpdzjh != null && !tpdzjh.isEmpty()) {
                                    //若果是能加图片，则说明集合中的piclist对象中的图片对象是没有值的，需要去掉
                                    if (tag == 0) {
                                        for (int i = 0; i < piclist.size(); i++) {
                                            if (piclist.get(i).getScdz() == null) {
                                                piclist.remove(i);
                                            }
                                        }
                                    }
                                    // Each returned address becomes a new item marked opt "1"; no
                                    // id is set on it here, so assambleData later sends it among
                                    // the id-less items.
                                    for (int i = 0; i < tpdzjh.size(); i++) {
                                        TravelAndApprovalAddpicinfos infos = new TravelAndApprovalAddpicinfos();
                                        infos.setScdz(tpdzjh.get(i).getTpdz());
                                        infos.setOpt("1");
                                        piclist.add(infos);
                                    }
                                    // picinfos becomes a copy of piclist, so the add cell
                                    // appended next is not in picinfos.
                                    picinfos = new ArrayList<>(piclist);
                                    piclist.add(new TravelAndApprovalAddpicinfos());
                                    adapter.refreshView(piclist);
                                }
                            } else {
                                // Falls back to a fixed message when the server returns no rtp
                                // text.
                                ToastUtils.Toast_default(response.getRtp() == null ? "上传图片失败！" : response.getRtp());
                            }
                            return null;
                        }

                        // A network failure leaves piclist, picinfos and the grid unchanged.
                        @Override
                        public void onFailure(HttpException error, String msg,
                                              ProgressDialog pd) {

                        }
                    });
        } else {
            ToastUtils.Toast_default("请选择要上传的图片！");
        }
    }

    /**
     * 组装数据
     *
     * @param tpdzjh
     */
    private void assambleData(List<TravelAndApprovalAddpicinfos> tpdzjh) {
        // A null or empty list leaves ApprovalCache as it was.
        if (tpdzjh != null && !tpdzjh.isEmpty()) {
            List<TravelAndApprovalAddpicinfos> cutinfos = new ArrayList<>();
            List<TravelAndApprovalAddpicinfos> noidinfos = new ArrayList<>();
            // Items of picinfos that are no longer in the current list count as deleted.
            for (int i = 0; i < picinfos.size(); i++) {
                if (!tpdzjh.contains(picinfos.get(i))) {
                    cutinfos.add(picinfos.get(i));
                }
            }
            // Only removed items that have an id are marked opt "2". The field is then set to the
            // whole removed list, including any id-less entries, and keeps that value into later
            // saves.
            for (int i = 0; i < cutinfos.size(); i++) {
                if (cutinfos.get(i).getId() != null) {
                    cutinfos.get(i).setOpt("2");
                    this.cutinfos = cutinfos;
                }
            }
            // Items with no id, such as fresh uploads, go into the cache as they are.
            for (int i = 0; i < tpdzjh.size(); i++) {
                if (tpdzjh.get(i).getId() == null) {
                    noidinfos.add(tpdzjh.get(i));
                }
            }
            // Example: picinfos holds A, which has an id, and B, which has none; the final list
            // holds B and a new C. Removed is [A] and A gets opt "2", noidinfos is [B, C], so the
            // cache receives [A, B, C].
            List<TravelAndApprovalAddpicinfos> pics = new ArrayList<TravelAndApprovalAddpicinfos>();
            if (this.cutinfos != null) {
                pics.addAll(this.cutinfos);
            }
            if (noidinfos != null && !noidinfos.isEmpty()) {
                pics.addAll(noidinfos);
            }
            // Replaces the shared cache list outright instead of merging into it.
            ApprovalCache.getInstance().piclist = pics;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under request code 233 or 666 triggers an upload; the local
        // piclist holds file paths and shadows the field of the same name.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 233 || requestCode == 666) && data != null) {
            ArrayList<String> piclist = data
                    .getStringArrayListExtra("SELECTED_PHOTOS");
            if (piclist != null && !piclist.isEmpty()) {
                uploadPic(piclist);
            }
        }
    }
}
