/*
 * Lets the user view a list of picture entries and, in editable modes, pick photos, upload them
 * and save the result. The initial list comes from the "piclist" intent extra and is shown through
 * the adapter. Photos picked with PhotoPicker come back in onActivityResult, are sent as Base64
 * data in one upload request, and each address the server returns is appended to piclist as a new
 * entry. The "tag" extra controls the mode: 0 and 1 show the upload and save controls, and any
 * other value is view only. Save merges the adapter's list with ApprovalCache.deletePics and
 * stores the merged list in ApprovalCache.piclist, so callers read the outcome from the cache
 * rather than from an activity result.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalEnclosureAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//附件图片上传
@ContentView(R.layout.travelandapproval_enclosure_layout)
public class TravelAndApprovalEnclosureActivity extends BaseActivity {
    @ViewInject(R.id.enclosure_layout)
    LinearLayout enclosure_layout;
    /**
     * Overlay tied to enclosure_layout in initWidget; refreshView switches it between the list and
     * an empty-state upload prompt.
     */
    @ViewInject(R.id.enclosure_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.enclosure_listview)
    ListView listView;
    @ViewInject(R.id.enclosure_topview)
    TopView topView;
    @ViewInject(R.id.enclosure_uplode_layout)
    LinearLayout uplode_layout;
    // 0、1 可上传和保存，其他值只查看
    int tag=0;
    /**
     * Entries on screen. It starts as the intent's list, or an empty list, and successful uploads
     * append to it. The upload callback calls addAll on it, so initWidget must leave it non-null.
     */
    List<TravelAndApprovalAddpicinfos> piclist;
    String title;
    /**
     * Built with tag; its getList() is the list the save button stores.
     */
    TravelAndApprovalEnclosureAdapter adapter;

    @Override
    public void initWidget() {
        errorLayout.init(enclosure_layout,1);
        errorLayout.setErrorXianShow(false);
        errorLayout.setButtonsVisible(true);
        // A missing extra gives 0, which is an editable mode.
        tag=getIntent().getIntExtra("tag", 0);
        title=getIntent().getStringExtra("TITLE");
        //将上次被删除图片列表清空
        if((tag==0&&ApprovalCache.getInstance().deletePics!=null) && !ApprovalCache.getInstance().deletePics.isEmpty()){
            ApprovalCache.getInstance().deletePics.clear();
        }
        // Unchecked cast: the caller must put a Serializable List of TravelAndApprovalAddpicinfos
        // under "piclist".
        piclist = (List<TravelAndApprovalAddpicinfos>) getIntent().getSerializableExtra("piclist");
        initTopview();
        // An empty list here lets the adapter refresh and the later addAll work when the caller
        // passed no list.
        if(piclist==null){
            piclist=new ArrayList<TravelAndApprovalAddpicinfos>();
        }
        adapter = new TravelAndApprovalEnclosureAdapter(this,tag);
        listView.setAdapter(adapter);
        refreshView(piclist);
        if(tag==0||1==tag){
            //可新增图片时显示上传按钮
            SetViewUtils.setVisible(uplode_layout,true);
        }else{
            //只查看时隐藏上传按钮
            SetViewUtils.setVisible(uplode_layout,false);
        }
        uplode_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries whose Bddz is null are skipped, so only entries with a Bddz value are
                // passed to the picker as preselected.
                ArrayList<String> list = new ArrayList<>();
                if(piclist!=null && !piclist.isEmpty()){
                    for(int i=0;i<piclist.size();i++){
                        if(piclist.get(i).getBddz()!=null){
                            String url=piclist.get(i).getBddz();
                            list.add(url);
                        }
                    }
                }
                // Allows up to 100 photos in a 3-column grid, with the camera and without GIFs.
                // The chosen paths are read back in onActivityResult under SELECTED_PHOTOS.
                PhotoPicker.builder()
                        .setPhotoCount(100)
                        .setGridColumnCount(3)
                        .setShowGif(false)
                        .setShowCamera(true)
                        .setSelected(list)//已经选中的
                        .start(TravelAndApprovalEnclosureActivity.this);
            }
        });
    }
    /**
     * Called after every change to the list. A null or empty list switches the overlay to the
     * upload placeholder, whose button opens the picker with nothing preselected. The adapter is
     * refreshed in both cases.
     */
    public void refreshView(List<TravelAndApprovalAddpicinfos> list){
        // Reset to the success view first, so a non-empty list hides a placeholder shown by an
        // earlier call.
        errorLayout.setSuccessViewShow();
        if(list==null|| list.isEmpty()){
            errorLayout.setFailViewShowMesage(R.mipmap.pic_default_upload,"");
            errorLayout.setCommonLeftButtonLayout("", "上传图片", null, new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    PhotoPicker.builder()
                            .setPhotoCount(100)
                            .setGridColumnCount(3)
                            .setShowGif(false)
                            .setShowCamera(true)
                            .setSelected(new ArrayList<String>())//已经选中的
                            .start(TravelAndApprovalEnclosureActivity.this);
                }
            });
        }
        adapter.refresAdapter(list);
    }
    private void initTopview() {
        if(StringUtils.isNotBlank(title)){
            topView.setTitle(title);
        }else{
            topView.setTitle("上传照片");
        }
        // The save button exists only in modes 0 and 1. It stores the adapter's list together with
        // the deletions in ApprovalCache, then finishes without calling setResult.
        if(tag==0||tag==1){
            //可编辑时显示保存按钮
            topView.setRighttext("保存");
            topView.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    assambleData(adapter.getList());
                    finish();
                }
            });
        }else{
            topView.setRighttext("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 233 and 666 are handled the same way: a non-empty SELECTED_PHOTOS list is
        // uploaded. A cancelled result or any other code changes nothing. The local piclist
        // shadows the field, which only the upload callback updates.
        if (resultCode == RESULT_OK && requestCode==233) {
            if (data != null) {
                ArrayList<String> piclist = data.getStringArrayListExtra("SELECTED_PHOTOS");
                //上传照片
                if(piclist!=null && !piclist.isEmpty()){
                    uploadPic(piclist);
                }
            }
        } else if(resultCode == RESULT_OK && requestCode==666){
            if (data != null) {
                ArrayList<String> piclist = data.getStringArrayListExtra("SELECTED_PHOTOS");
                //上传照片
                if(piclist!=null && !piclist.isEmpty()){
                    uploadPic(piclist);
                }
            }
        }
    }

    /**
     * Each path whose file exists becomes one UploadPhotoinfos: the data is encoded with
     * BitmapUtils.Bitmap2StrByBase64 (500 is its second argument), tplb is set to "2" and tphz to
     * "png". All of them go in one request, and paths with no file on disk are left out.
     */
    private void uploadPic(List<String> list) {
        if(list==null || list.isEmpty()){
            ToastUtils.Toast_default("请选择要上传的图片！");
            return;
        }
        final UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
        List<UploadPhotoinfos> wjjh=new ArrayList<UploadPhotoinfos>();
        for(int i=0;i<list.size();i++){
            UploadPhotoinfos photoitem = new UploadPhotoinfos();
            String path = list.get(i);
            File file = new File(path);
            if(file.exists()){
                String tpsj = BitmapUtils.Bitmap2StrByBase64(path, 500);
                photoitem.setTpsj(tpsj);
                photoitem.setTplb("2");
                photoitem.setTphz("png");
                wjjh.add(photoitem);
            }
        }
        request.setWjjh(wjjh);
        CommonlyLogic.uploadPhoto(this, request, new ProgressDialog.HpptRequestCallBackImpl()  {
            @Override
            public String onSuccess(String json) {
                UploadPhotoB2GResponse response = PraseUtils.parseJson(json, UploadPhotoB2GResponse.class);
                // The i-th returned address is paired by index with the i-th path in list, which
                // is stored as Bddz. Fjrealname is the text after the last '/': "a/b/c.png" gives
                // "c.png", and an address with no '/' gives lastIndexOf -1, so the whole address
                // is kept.
                if(response.isSuccess()){
                    List<UpLoadPhotoResinfos> tpdzjh=response.getTpdzjh();
                    List<TravelAndApprovalAddpicinfos> pics= new ArrayList<TravelAndApprovalAddpicinfos>();
                    if(tpdzjh!=null&&!tpdzjh.isEmpty()){
                        for(int i=0;i<tpdzjh.size();i++){
                            TravelAndApprovalAddpicinfos infos= new TravelAndApprovalAddpicinfos();
                            infos.setScdz(tpdzjh.get(i).getTpdz());//上传的图片地址
                            infos.setFjlx("png");//文件类型
                            int subindex = tpdzjh.get(i).getTpdz().lastIndexOf("/");
                            String subStr = tpdzjh.get(i).getTpdz().substring(subindex+1);
                            infos.setFjrealname(subStr);
                            infos.setOpt("1");//新增标记
                            infos.setBddz(list.get(i));//本地地址
                            pics.add(infos);
                        }
                        // The new entries are appended, so earlier pictures stay. Nothing changes
                        // when the response has no addresses.
                        piclist.addAll(pics);
                        refreshView(piclist);
                    }
                }else {
                    // Shows the server's rtp text, or a default message when rtp is null.
                    ToastUtils.Toast_default(response.getRtp()==null?"上传图片失败！":response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }
    /**
     * Builds a new list holding the given entries followed by every entry in deletePics. For
     * example, 2 kept entries and 1 deleted entry give a 3-item ApprovalCache.piclist. The cache
     * receives this new list object, not the adapter's list.
     */
    private void assambleData(List<TravelAndApprovalAddpicinfos> tpdzjh) {
        List<TravelAndApprovalAddpicinfos> pics= new ArrayList<TravelAndApprovalAddpicinfos>();
        if(tpdzjh!=null&&!tpdzjh.isEmpty()){
            pics.addAll(tpdzjh);
        }
        if(ApprovalCache.getInstance().deletePics!=null&&!ApprovalCache.getInstance().deletePics.isEmpty()){
            pics.addAll(ApprovalCache.getInstance().deletePics);
        }
        ApprovalCache.getInstance().piclist=pics;
    }
}
