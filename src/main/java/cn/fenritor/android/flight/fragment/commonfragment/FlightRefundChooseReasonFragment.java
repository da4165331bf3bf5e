/*
 * Lets the user choose a voluntary or involuntary reason for a flight refund (type 0) or change
 * (type 1), and collects proof pictures for the involuntary case. setType must be called before
 * the view is created, because onViewCreated reads type to pick the labels and to build the
 * voluntary reason. Tapping either option flips iszychoose, and refreRefundViewShow redraws the
 * check marks and the reason panel. The involuntary reason arrives through refreshFzyViewShow, and
 * pictures arrive through uploadPic, which appends uploaded entries to piclist and rebuilds the
 * picture grid. The host then calls checkChooseReason before reading getrefundReason and
 * getReasonEdit.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.UploadDelDataInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightRefundChooseStyleActivity;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightRefundChooseReasonFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_zylineral)
    LinearLayout zylineral;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_zyimg)
    ImageView zyimg;
    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_zytv)
    TextView zytv;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_fzylineral)
    LinearLayout fzylineral;
    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_fzyimg)
    ImageView fzyimg;
    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_fzytv)
    TextView fzytv;


    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_chooseyy)
    LinearLayout chooseyy;
    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_fzyyytv)
    TextView fzyyytv;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_fzychooseyy_noticetv)
    TextView fzychooseyy_noticetv;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_fzychooseyy_lineral)
    LinearLayout fzychooseyy_lineral;


    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_zmtv)
    TextView layout_zmtv;
    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_upload_layout)
    FlowLayout upload_layout;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_noticeimg)
    ImageView noticeimg;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_allineral)
    LinearLayout allineral;


    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_gqtxlineral)
    LinearLayout gqtxlineral;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_gqtxedit)
    ClearEditText layout_gqtxedit;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_tptv)
    TextView layout_tptv;

    /**
     * True while the voluntary option is selected. It decides which reason getrefundReason returns
     * and whether checkChooseReason asks for a reason and proof.
     */
    boolean iszychoose = true;

    /**
     * Built in onViewCreated with fixed text and an empty code, so it exists once the view is
     * created and needs no user input.
     */
    public FlightRefundOrEndorseReasonInfo zyreason;
    /**
     * Stays null until refreshFzyViewShow is called, and checkChooseReason rejects the involuntary
     * choice while it is null.
     */
    public FlightRefundOrEndorseReasonInfo fzyreason;

    /**
     * Index 0 holds an empty placeholder added in onViewCreated, so checkChooseReason treats a
     * list holding only that entry as having no proof.
     */
    public List<TravelAndApprovalAddpicinfos> piclist = new ArrayList<>();
    private int type;//0,退票，1.改签

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightrefundchoosereasonfragment_layout, container, false);
        // Fills the @ViewInject fields from the inflated view, and every field use below depends
        // on this running first.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        zylineral.setOnClickListener(this);
        fzylineral.setOnClickListener(this);
        chooseyy.setOnClickListener(this);
        noticeimg.setOnClickListener(this);

        // Change mode swaps each label to its change wording, hides allineral and shows the change
        // remark box read by getReasonEdit. Refund mode keeps the layout's own texts.
        if(type == 1){
            SetViewUtils.setView(layout_tptv,"改签原因");
            SetViewUtils.setView(zytv,"自愿改签");
            SetViewUtils.setView(fzytv,"非自愿改签");
            SetViewUtils.setView(fzychooseyy_noticetv,"因旅客自身原因选择改签,改签手续费由旅客本身承担.");
            fzyyytv.setHint("请选择改签原因");
            SetViewUtils.setView(layout_zmtv,"改签证明");

            allineral.setVisibility(View.GONE);
            gqtxlineral.setVisibility(View.VISIBLE);
        }

        zyreason = new FlightRefundOrEndorseReasonInfo();
        if(type == 0){
            zyreason.setYysm("自愿退票");
        }else{
            zyreason.setYysm("自愿改签");
        }
        zyreason.setYybh("");


        // Each view creation adds one empty entry to the existing list, then builds the picture
        // grid from that list.
        piclist.add(new TravelAndApprovalAddpicinfos());
        initFlowlayout();


        // Draws the initial selection, voluntary by default, after the voluntary reason is in
        // place.
        refreRefundViewShow();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The selected option shows check_train and the other shows uncheck_one. The involuntary
     * reason panel is visible only while the involuntary option is chosen.
     */
    private void refreRefundViewShow() {
        if (iszychoose) {
            fzychooseyy_lineral.setVisibility(View.GONE);
            //原因为选择了自愿
            zyimg.setImageResource(R.mipmap.check_train);
            fzyimg.setImageResource(R.mipmap.uncheck_one);

        } else {
            fzychooseyy_lineral.setVisibility(View.VISIBLE);
            zyimg.setImageResource(R.mipmap.uncheck_one);
            fzyimg.setImageResource(R.mipmap.check_train);
        }


    }

    /**
     * 添加证明图片
     */
    private void initFlowlayout() {
        // The delete callback removes the chosen entry from piclist, so the count that
        // checkChooseReason checks follows what the user deleted.
        TravelLogic.addFlowLayoutViewForImages(upload_layout, piclist, getActivity(), new UploadDelDataInter() {
            @Override
            public void execute(TravelAndApprovalAddpicinfos json) {
                piclist.remove(json);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flightrefundchoosereasonfragment_layout_zylineral:
                iszychoose = true;
                refreRefundViewShow();
                break;
            case R.id.flightrefundchoosereasonfragment_layout_fzylineral:
                iszychoose = false;
                refreRefundViewShow();
                break;
            case R.id.flightrefundchoosereasonfragment_layout_chooseyy:
                Intent intent = new Intent(getActivity(), FlightRefundChooseStyleActivity.class);
                if(type ==0){
                    intent.putExtra("FLAG", 2);
                }else{
                    intent.putExtra("FLAG", 3);
                }

                // Started through the host activity, so the result for request code 101 reaches
                // the activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 101);
                break;
        }
    }

    /**
     * Takes local file paths and uploads the existing ones as base64 PNG data in one request. On
     * success it turns each returned address into a picture entry. A null or empty list only shows
     * a toast.
     */
    public void uploadPic(final List<String> picslist) {
        if(picslist == null || picslist.isEmpty()){
            ToastUtils.Toast_default("请选择要上传的图片！");
            return;
        }
        UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
        List<UploadPhotoinfos> wjjh = new ArrayList<>();
        for (int i = 0; i < picslist.size(); i++) {
            UploadPhotoinfos photoitem = new UploadPhotoinfos();
            String path = picslist.get(i);
            File f = new File(path);
            // Paths whose file is missing are skipped, so the request may carry fewer pictures
            // than picslist holds.
            if (f.exists()) {
                String tpsj = BitmapUtils.Bitmap2StrByBase64(path, 500);
                photoitem.setTpsj(tpsj);
                photoitem.setTplb("2");//图片类别
                photoitem.setTphz("png");//图片后缀
                wjjh.add(photoitem);
            }
        }
        request.setWjjh(wjjh);

        CommonlyLogic.uploadPhoto(getActivity(), request, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {

                UploadPhotoB2GResponse response = PraseUtils.parseJson(result, UploadPhotoB2GResponse.class);
                if (response.isSuccess()) {
                    List<UpLoadPhotoResinfos> tpdzjh = response.getTpdzjh();
                    List<TravelAndApprovalAddpicinfos> pics = new ArrayList<>();
                    // A missing or empty address list leaves piclist and the grid unchanged.
                    if (tpdzjh == null || tpdzjh.isEmpty()) {
                        return null;
                    }
                    // Returned addresses are matched to local paths by position: the i-th address
                    // gets picslist.get(i) as its local path.
                    for (int i = 0; i < tpdzjh.size(); i++) {
                        TravelAndApprovalAddpicinfos infos = new TravelAndApprovalAddpicinfos();
                        infos.setScdz(tpdzjh.get(i).getTpdz());
                        infos.setFjlx("png");
                        // The file name is the text after the last slash. For "a/b/c.png",
                        // lastIndexOf gives 3 and the name is "c.png"; with no slash the index is
                        // -1 and the whole address is kept.
                        int subindex = tpdzjh.get(i).getTpdz().lastIndexOf("/");
                        String subStr = tpdzjh.get(i).getTpdz().substring(subindex + 1);
                        infos.setFjrealname(subStr);
                        infos.setOpt("1");
                        infos.setBddz(picslist.get(i));//本地URL
                        pics.add(infos);
                    }
                    // Each successful upload appends one more empty entry ahead of the new
                    // pictures, then rebuilds the grid from the whole list.
                    piclist.add(new TravelAndApprovalAddpicinfos());
                    piclist.addAll(pics);
                    initFlowlayout();
                } else {
                    // Shows the server's rtp message, or a generic failure text when it is null.
                    ToastUtils.Toast_default(response.getRtp() == null ? "上传图片失败！" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog exe) {

            }
        });


    }

    /**
     * reasonInfo must be non-null, since its yysm is read at once. It becomes the reason returned
     * while the involuntary option is selected.
     */
    public void refreshFzyViewShow(FlightRefundOrEndorseReasonInfo reasonInfo) {
        fzyreason = reasonInfo;
        SetViewUtils.setView(fzyyytv, fzyreason.getYysm());
    }

    /**
     * A voluntary choice always passes. An involuntary choice needs a reason and at least one
     * picture besides the placeholder: a list of size 1 fails and size 2 passes. Each failure
     * shows a toast and returns false.
     */
    public boolean checkChooseReason() {
        if (!iszychoose) {
            if (fzyreason == null) {
                if(type ==0){
                    ToastUtils.Toast_default("请选择非自愿退票原因");
                }else{
                    ToastUtils.Toast_default("请选择非自愿改签原因");
                }

                return false;
            }
            if (piclist == null || piclist.isEmpty() || piclist.size() == 1) {
                ToastUtils.Toast_default("请选择退费证明");
                return false;
            }
        }
        return true;
    }

    /**
     * For the involuntary choice this returns fzyreason, which stays null unless
     * refreshFzyViewShow ran, so checkChooseReason should be called first.
     */
    public FlightRefundOrEndorseReasonInfo getrefundReason() {
        if (iszychoose) {
            return zyreason;
        } else {
            return fzyreason;
        }
    }

    /**
     * Must be called before onViewCreated. 0 means refund and 1 means change; any other value
     * keeps the refund labels but gives the voluntary reason its change wording.
     */
    public void setType(int type){
        this.type =type;
    }

    /**
     * The remark box is visible only in change mode, but its text is read in any mode.
     */
    public String getReasonEdit(){
        return layout_gqtxedit.getTextTrim();
    }
}
