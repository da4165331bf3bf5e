/*
 * An activity that shows the logged-in member's profile and saves edits to it. initWidget copies
 * the cached member id into modifyRequest, then builds the top bar and the fragment pager. Tapping
 * the head image checks storage permission and opens PhotoPicker for one photo. onActivityResult
 * then calls uploadHead, which shows the photo, uploads it as Base64 and, on success, copies it
 * into the external cache directory and keeps the returned address in tpdz. The save button
 * validates through memberInfoFragment and sends modifyRequest as XML. On success it records the
 * local head path, updates the cached member and finishes. isChangeHead, tpdz, photoPaths and
 * modifyRequest link these steps across callbacks.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.request.UploadPhotoRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.response.UploadPhotoResponse;
import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.UserInfoB2GFragment;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人资料
 **/
@ContentView(R.layout.user_info_act)
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.user_topview)
    TopView topView;
    @ViewInject(R.id.user_info_toolbuttom)
    private HorizontalScrollToolButtom toolbuttom;
    /**
     * Read by initWidget and initTopView to make the head image clickable, show the arrow and put
     * the fragment in edit mode; the save button also branches on it.
     */
    public boolean isEdit = true;
    @ViewInject(R.id.user_head_img_layout)
    RelativeLayout user_head_img_layout;
    @ViewInject(R.id.user_head_img)
    ImageView user_head_img;
    @ViewInject(R.id.user_head_arrow_layout)
    private LinearLayout arrow_layout;

    /**
     * Created here rather than in initBindFragment because initTopView, which runs first, already
     * calls changeModel on it.
     */
    public MemberInfoFragment memberInfoFragment = new MemberInfoFragment();
    private UserInfoB2GFragment uerinfob2Gfragment;
    /**
     * Filled in stages: the member id in initWidget, the head address at save time, and the
     * remaining fields from memberInfoFragment in updateMemberInfo.
     */
    public MemberModifyRequest modifyRequest = new MemberModifyRequest();


    /**
     * 回传头像图片数组
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /***
     * 回掉头像列表code
     */
    public final static int UPDATE_HEAR_IMG = 100;
    /***
     * 是否更换头像
     */
    boolean isChangeHead = false;

    /***
     * 头像图片地址
     ***/
    String tpdz;

    @Override
    public void initWidget() {
        // If no member is cached, modifyRequest is sent without an id.
        if (CacheLoginMemberInfo.getVipMember() != null) {
            LoginResponse cacheResponse = CacheLoginMemberInfo.getVipMember();
            // The same cached clkid goes to psgid for B2G and to clkid for every other travel
            // type.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                modifyRequest.setPsgid(cacheResponse.getClkid());
            } else {
                modifyRequest.setClkid(cacheResponse.getClkid());
            }
        }
        // initTopView must run before initBindFragment, because the page-change callback set there
        // toggles the top view's right button.
        initTopView();
        initBindFragment();
        SetViewUtils.setHeadBg(user_head_img);
        user_head_img_layout.setOnClickListener(this);
        user_head_img_layout.setClickable(isEdit);

        SetViewUtils.setVisible(arrow_layout,isEdit);
    }

    private void initBindFragment() {
        ArrayList<String> icatorStr = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(memberInfoFragment);
        // Only B2G gets a second page and two tab titles. Otherwise icatorStr stays empty and the
        // indicator line is hidden, leaving only memberInfoFragment.
        if ("B2G".equals(apptraveltype)) {
            toolbuttom.setLineHeight((int) getResources().getDimension(R.dimen.dp_5));//设置线的高度
            icatorStr.add("个人信息");
            icatorStr.add("员工信息");
            uerinfob2Gfragment = new UserInfoB2GFragment();
            fragments.add(uerinfob2Gfragment);
        } else {
            toolbuttom.setLineShow(false);
        }
        toolbuttom.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(getSupportFragmentManager(),
                fragments));
        toolbuttom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int oldPos, int newPos) {
                // The save button is shown only on page 0. Saving reads only memberInfoFragment,
                // so it is hidden on the B2G staff page.
                topView.setRightVisible(newPos == 0 ? true : false);
            }
        });
    }

    private void initTopView() {
        topView.setTitle("个人资料");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                onBackPressed();
            }
        });
        topView.setRightButtontext("保存");
        SetViewUtils.setVisible(arrow_layout,isEdit);
        memberInfoFragment.changeModel(this.isEdit);
        user_head_img_layout.setClickable(isEdit);
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // When validation fails nothing is sent. When isChangeHead is true, whatever tpdz
                // holds at this moment is copied, so an upload that has not returned yet leaves
                // the previous value.
                if (isEdit) {
                    if (memberInfoFragment.checkInput()) {
                        // 图片路径
                        if (isChangeHead) {
                            modifyRequest.setYhtx(tpdz);
                        }
                        updateMemberInfo();
                    }
                } else {//编辑
                    // Resets the right button to the save label and clears its background with 0.
                    topView.setRightButtontext("保存");
                    topView.setRightButtonBg(0);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 更新个人信息
     */
    public void updateMemberInfo() {
        // The fragment writes its field values into modifyRequest, so toXML below serializes both
        // the user's edits and the id and head address set earlier.
        memberInfoFragment.fromatRequest(modifyRequest);
        ProgressDialog calculationDialog = new ProgressDialog(this, true, true);
        calculationDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberModify(modifyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
                if (response.isSuccess()) {
                    // The tpdz check matters because isChangeHead becomes true as soon as a photo
                    // is picked, while tpdz is set only after a successful upload.
                    if (isChangeHead && tpdz != null) {

                        String destPath = VeApplication.getAppContext().getExternalCacheDir().getAbsolutePath();
                        // Removes every slash so the name matches the file uploadHead copied. For
                        // example, tpdz "a/b/c.jpg" becomes "abc.jpg", stored as "<external
                        // cache>/abc.jpg".
                        String destName = tpdz.replaceAll("\\/", "");
                        if ("B2C".equals(apptraveltype)) {
                            SharedPreferencesUtils.put("HEAD_NAME_B2C", destPath + "/" + destName);
                        } else if ("B2G".equals(apptraveltype)) {
                            SharedPreferencesUtils.put("HEAD_NAME_B2G", destPath + "/" + destName);
                        }
                    }

                    ToastUtils.Toast_default("保存成功");
                    // For B2G, the cached LoginResponse keeps its identity and only the edited
                    // fields are copied from modifyRequest. Other types replace the cached member
                    // with the server response and set the login status again.
                    if ("B2G".equals(VeApplication.getAppTravelType())) {
                        LoginResponse cacheResponse = CacheLoginMemberInfo.getVipMember();
                        cacheResponse.setXm(modifyRequest.getYgxm());
                        cacheResponse.setYwxm(modifyRequest.getYwm());
                        cacheResponse.setXb(modifyRequest.getXb());
                        cacheResponse.setCsrq(modifyRequest.getSr());
                        cacheResponse.setSjh(modifyRequest.getSjh());
                        cacheResponse.setEmail(modifyRequest.getYx());
                        cacheResponse.setLxdz(modifyRequest.getLxdz());
                        cacheResponse.setZjjh(modifyRequest.getZjjh());
                        cacheResponse.setEmail(modifyRequest.getYx());
                        memberInfoFragment.refreshViewShow(cacheResponse);
                    } else {
                        CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, UserInfoActivity.this);
                        CacheLoginMemberInfo.setVipMember(response);
                        //顺便把MemberInfoFragment 数据也更新啦
                        memberInfoFragment.refreshViewShow(response);
                    }
                    finish();
                } else {
                    // When the server rejects the change, its getRtp message is shown and the
                    // activity stays open.
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_head_img_layout:
                // The callback's flag tells whether storage access was granted. Only then is the
                // picker opened, with the request code UPDATE_HEAR_IMG that onActivityResult
                // matches.
                checkSdCardPermission(new MemberLoginLogic.RequestCallBack() {
                    @Override
                    public void execut(boolean isSuccess) {
                        if (isSuccess) {
                            // 照相机 相册 cancel
                            PhotoPicker.builder()
                                    .setPhotoCount(1)
                                    .setGridColumnCount(3)
                                    .setShowGif(false)
                                    .setShowCamera(true)
                                    .setSelected(photoPaths)
                                    .start(UserInfoActivity.this, UPDATE_HEAR_IMG);
                        } else {
                            ToastUtils.Toast_default("您拒绝了存储权限，升级功能将不能正常使用，您可以去设置页面重新授权");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for UPDATE_HEAR_IMG with data starts an upload. super is still
        // called for every result, so other request codes pass on as before.
        if (resultCode == RESULT_OK) {
            if (requestCode == UPDATE_HEAR_IMG && data != null) {
                // The picker returns its selection as a string list under this key. It replaces
                // photoPaths, so the next picker launch preselects it.
                photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                isChangeHead = true;
                uploadHead();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传头像
     */
    private void uploadHead() {
        // The picker was limited to one photo, so only the first path is used.
        String path = photoPaths.get(0);

        File file = new File(path);
        if (file.exists()) {
            // The local preview is shown before the upload, so the image changes even if the
            // upload later fails.
            SetViewUtils.setHeadBg(user_head_img, path);
            // The image is sent inline as a Base64 string in the request, not as a file part.
            String urlData = BitmapUtils.Bitmap2StrByBase64(path, 500);
            // B2C sends one photo object. Other types wrap the same fields in a one-element list,
            // and the reply has a matching list.
            if ("B2C".equals(apptraveltype)) {
                UploadPhotoRequest request = new UploadPhotoRequest();
                request.setTpsj(urlData);
                request.setTplb("1");
                // Takes the text after the last dot, so "/x/head.png" gives "png". A path with no
                // dot gives lastIndexOf -1, and substring(0) returns the whole path.
                String tphz = path.substring(path.lastIndexOf(".") + 1);
                request.setTphz(tphz);
                CommonlyLogic.uploadPhoto(this, request, new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        UploadPhotoResponse response = PraseUtils.parseJson(json, UploadPhotoResponse.class);
                        // A successful reply with a blank address is ignored, and tpdz keeps its
                        // earlier value.
                        if (response.isSuccess() && StringUtils.isNotBlank(response.getTpdz())) {
                            String destPath = VeApplication.getAppContext().getExternalCacheDir().getAbsolutePath();
                            String destName = response.getTpdz().replaceAll("\\/", "");
                            try {
                                // photoPaths is read again when the response arrives, not captured
                                // when the upload starts.
                                String path = photoPaths.get(0);

                                File file = new File(path);
                                if (file.exists()) {
                                    // The copy is stored under the slash-free address in the
                                    // external cache, the same path updateMemberInfo later saves
                                    // to preferences.
                                    FileUtils.copyFile(file, new File(destPath, destName));
                                }
                            } catch (IOException e) {
                                // A failed copy is only logged; tpdz is still set below, so the
                                // save can go ahead without the local copy.
                                e.printStackTrace();
                            }
                            // tpdz is set only after a successful upload. updateMemberInfo reads
                            // it when the user saves.
                            tpdz = response.getTpdz();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
            } else {
                // The B2G request carries the photo as a single UploadPhotoinfos entry in wjjh.
                UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
                List<UploadPhotoinfos> wjjh = new ArrayList<>();
                UploadPhotoinfos uploadPhotoinfos = new UploadPhotoinfos();
                uploadPhotoinfos.setTpsj(urlData);
                uploadPhotoinfos.setTplb("1");
                String tphz = path.substring(path.lastIndexOf(".") + 1);
                uploadPhotoinfos.setTphz(tphz);
                wjjh.add(uploadPhotoinfos);
                request.setWjjh(wjjh);
                CommonlyLogic.uploadPhoto(this, request, new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {

                        UploadPhotoB2GResponse response = PraseUtils.parseJson(json, UploadPhotoB2GResponse.class);
                        if (response.isSuccess()) {
                            List<UpLoadPhotoResinfos> tpdzjh = response.getTpdzjh();
                            // Only the first entry of tpdzjh is used. A null or empty list leaves
                            // tpdz unchanged.
                            if (tpdzjh != null && !tpdzjh.isEmpty()) {
                                UpLoadPhotoResinfos tpdzdx = tpdzjh.get(0);
                                if (StringUtils.isNotBlank(tpdzdx.getTpdz())) {
                                    String destPath = VeApplication.getAppContext().getExternalCacheDir().getAbsolutePath();
                                    String destName = tpdzdx.getTpdz().replaceAll("\\/", "");
                                    try {
                                        String path = photoPaths.get(0);
                                        File file = new File(path);
                                        if (file.exists()) {
                                            // The local copy is named by the same slash-stripping
                                            // rule as the B2C branch, so updateMemberInfo builds a
                                            // matching path.
                                            FileUtils.copyFile(file, new File(destPath, destName));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    tpdz = tpdzdx.getTpdz();
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
            }

        }


    }
}
