/*
 * Shows one reimbursement item at a time from a list passed in the arguments. In create mode
 * (scene 0) the item can be edited; in any other scene it is shown read-only, and the approver can
 * optionally enter an amount and an opinion. onViewCreated prepares the list, draws the item at
 * the 1-based index, then attaches text watchers that copy each edit of the amount, note and
 * approval fields back into that item. The shared list is therefore the fragment's state, and
 * refreshView decides which item the watchers write to. Attachments are chosen with a photo picker
 * and uploaded as Base64 images, and the returned addresses replace the current item's attachment
 * list; checkEdit validates the input.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.UploadDelBaoxiaoDataInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureInfoActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 审批、报销 单个详情查询
 */
public class TravelApprovalReimbursementDetailFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.travel_approval_createdetail_apply_time)
    TextView apply_time;
    @ViewInject(R.id.travel_approval_createdetail_title_tv)
    TextView tittle_tv;
    @ViewInject(R.id.travel_approval_createdetail_city_tv)
    TextView city_tv;

    @ViewInject(R.id.travel_approval_invoice_price_content)
    TextView invoice_price_conten;//发票金额
    @ViewInject(R.id.travel_approval_service_price_content)
    TextView price_tv;//服务费
    @ViewInject(R.id.travel_approval_createdetail_pay_tv)
    TextView pay_tv;//自挂标志
    /**
     * Watched by textWatcher, which copies its text into editJe of the current item.
     */
    @ViewInject(R.id.travel_approval_reimbursement_price_content)
    EditText reimbursement_price_content;//报销金额
    /**
     * Watched by textWatcher2: in scene 0 its text is the item's note, in other scenes it is the
     * approver's opinion spyj.
     */
    @ViewInject(R.id.travel_approval_createdetail_note_edit)
    EditText note_edit;
    @ViewInject(R.id.travel_approval_createdetail_note_tv)
    TextView note_tv;
    @ViewInject(R.id.travel_approval_createdetail_pictrue_img)
    ImageView pictrue_img;
    /**
     * Cleared before every upload and filled by showPic; uploaded results are drawn into
     * upload_layout instead.
     */
    @ViewInject(R.id.travel_approval_createdetail_pictrue_layout)
    LinearLayout pictrue_layout;
    @ViewInject(R.id.approval_detail_upload_layout)
    FlowLayout upload_layout;

    @ViewInject(R.id.travel_approval_apply_number_content)
    TextView apply_number_content;
    @ViewInject(R.id.travel_approval_apply_number_layout)
    RelativeLayout apply_number_layout;
    @ViewInject(R.id.travel_approval_approval_layout)
    LinearLayout approval_layout;//销单的审核额隐藏
    /**
     * Watched by textWatcher3, which copies its text into spfy of the current item.
     */
    @ViewInject(R.id.travel_approval_approval_price_content)
    EditText approval_price;//审批额
    @ViewInject(R.id.travel_approval_approval_price_img)
    ImageView approval_img;//审批箭头

    //服务费显示布局
    @ViewInject(R.id.travel_approval_service_price_layout)
    LinearLayout service_price_layout;


    /**
     * 1-based position of the item on screen. Every read and write goes to selectList.get(index -
     * 1), so index 1 means the first element; refreshView changes it and the watchers follow it.
     */
    int index = 1;
    /**
     * Read from the IS_PEND argument. Only together with model == 2, and only in a non-zero scene,
     * does it turn on the editable approval amount and opinion.
     */
    boolean isShowSp;//是否可以显示审批额
    /**
     * Items shown and edited in place: the watchers, refreshEdit and the upload callback all write
     * straight into these objects.
     */
    public List<TravelAndApprovalGetReimburseListinfos> selectList;

    /**
     * 0 is create mode: attachments can be added and removed, the note is editable and the note
     * watcher writes the note. Any other value is read-only, and the note watcher writes the
     * approval opinion instead.
     */
    int scene;//创建报销单和详情隐藏和显示的字段和布局
    /**
     * With 0, flight, train, car and ticket items build the city line from their route fields; any
     * other value uses the description cxms. The value 1 also recomputes attachment types from
     * their URLs in onViewCreated.
     */
    int tag;//是从申请单还是从改签单进去入口
    /**
     * Only the value 2 has an effect here: combined with isShowSp it enables approval input.
     */
    int model = 1;//从审批单进入报销单详情 1：我的待办，2：我的已办,

    private List<TravelAndApprovalGetReimburseListinfos> listinfoses;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_approval_reimbursement_detail_fragment, container, false);
        // Binds every @ViewInject field to its view in the inflated layout; onViewCreated and the
        // watchers rely on these fields being set.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing SCENE defaults to 0, which is create mode. A missing model defaults to 1,
            // which never enables approval input.
            scene = bundle.getInt("SCENE", 0);
            tag = bundle.getInt("TAG", 0);
            model = bundle.getInt("model", 1);
            isShowSp = bundle.getBoolean("IS_PEND", false);
            // Taken from the host activity's intent, not from the fragment arguments; it defaults
            // to 1, the first item.
            index = getActivity().getIntent().getIntExtra("position", 1);
            selectList = (List<TravelAndApprovalGetReimburseListinfos>) getArguments().getSerializable("LIST");
            if (selectList != null && !selectList.isEmpty()) {
                for (int i = 0; i < selectList.size(); i++) {
                    // An item with no edited amount starts from its invoice amount pj, so the
                    // amount field has a value on first display.
                    if (selectList.get(i).getEditJe() == null) {
                        selectList.get(i).setEditJe(selectList.get(i).getPj());
                    }
                    // Recomputes fjlx for each attachment from the extension in its URL.
                    // changeToFpurl returns one entry per input in the same order, so index j
                    // lines up with the original list. Example: a URL ending in ".pdf" gives
                    // "pdf", and an unlisted extension gives "".
                    if (tag == 1 && (selectList.get(i).getBxfpjh() != null)) {
                        List<TravelAndApprovalAddFpurlinfos> travelAndApprovalAddFpurlinfoses = changeToFpurl(selectList.get(i).getBxfpjh());
                        for (int j = 0; j < travelAndApprovalAddFpurlinfoses.size(); j++) {
                            selectList.get(i).getBxfpjh().get(j).setFjlx(travelAndApprovalAddFpurlinfoses.get(j).getFjlx());
                        }
                    }
                }
                for (int i = 0; i < selectList.size(); i++) {
                    // Puts an empty entry at the head of every non-empty attachment list, the same
                    // shape an upload stores. It runs after the fjlx copy above, so the j-th
                    // copied type still matches the j-th attachment.
                    if (selectList.get(i).getBxfpjh() != null && selectList.get(i).getBxfpjh().size() > 0) {
                        selectList.get(i).getBxfpjh().add(0, new TravelAndApprovalAddFpurlinfos());
                    }
                    TravelAndApprovalGetReimburseListinfos reimburseListinfos = selectList.get(i);
                    // In the special mode, any item whose sfgsyj is not "1" has its amount forced
                    // to "0"; refreshView then shows that amount locked.
                    if (TaveAndapprovalBaseDataLogic.isSHDMSpecial()) {
                        if (!"1".equals(reimburseListinfos.getSfgsyj())) {
                            reimburseListinfos.setEditJe("0");
                        }
                    }
                }
                // Runs before the watchers below are attached, so filling the fields here does not
                // write back into the items. Later calls to refreshView and refreshEdit do pass
                // through the watchers.
                refreshView(index);
            }
        }
        // Each watcher writes into selectList.get(index - 1), so they are attached only after
        // index and selectList have been read.
        reimbursement_price_content.addTextChangedListener(textWatcher);
        note_edit.addTextChangedListener(textWatcher2);
        approval_price.addTextChangedListener(textWatcher3);
        pictrue_img.setOnClickListener(this);
    }

    /***************************************************
     * 图片处理
     *********************************************/
    private void initPicData() {

    }

    /**
     * Draws the attachment list into upload_layout through TravelLogic. Only scene 0 passes a
     * delete callback, and that callback removes the entry from this same list object, so a
     * deletion reaches the item whenever the list is the item's bxfpjh.
     */
    private void initFlowlayout(final List<TravelAndApprovalAddFpurlinfos> pics) {
        if (scene == 0) {
            TravelLogic.addBaoXiaoFlowLayoutViewForImages(upload_layout, pics, getActivity(), new UploadDelBaoxiaoDataInter() {
                @Override
                public void execute(TravelAndApprovalAddFpurlinfos json) {
                    pics.remove(json);
                }
            });
        } else {
            TravelLogic.addBaoXiaoFlowLayoutViewForImages(upload_layout, pics, getActivity(), null);
        }
    }

    /***************************************************
     * 控件显示处理
     * ***********************************************/

    /**
     * scene//创建报销单和详情隐藏和显示的字段和布局
     * 基础的创建报销单和新能显示的界面和布局
     */
    private void setVisibleOrGone(TravelAndApprovalGetReimburseListinfos reimburseListinfos) {
        if (scene == 0) {//创建单据布局
            note_edit.setHint("可对此项单据进行备注说明，若无可不填");
            //选择图片和相机
            SetViewUtils.setVisible(pictrue_img, true);
            List<TravelAndApprovalAddFpurlinfos> bxfpjh = reimburseListinfos.getBxfpjh();
            // With no attachments, a fresh list holding one empty entry is drawn. That list is
            // only handed to the flow layout and is not stored on the item, which keeps its null
            // or empty list until an upload sets bxfpjh.
            if (bxfpjh == null || bxfpjh.isEmpty()) {
                bxfpjh = new ArrayList<>();
                bxfpjh.add(new TravelAndApprovalAddFpurlinfos());
            }
            initFlowlayout(bxfpjh);
            //是否可以编辑多选信息
            SetViewUtils.setVisible(note_edit, true);
            //审批和改签不能编辑
            reimbursement_price_content.setEnabled(true);
            //报销备注内容
            SetViewUtils.setVisible(note_tv, false);
            //审批
            SetViewUtils.setVisible(approval_layout, false);
        } else {//不可编辑
            //隐藏图片和相机
            SetViewUtils.setVisible(pictrue_img, false);
            //是否可以显示发票信息
            List<TravelAndApprovalAddFpurlinfos> bxfpjh = reimburseListinfos.getBxfpjh();
            if (bxfpjh != null) {
                initFlowlayout(bxfpjh);
            }
            //是否可以编辑多选信息
            SetViewUtils.setVisible(note_tv, true);
            // A null note shows a fallback label here, but refreshView later writes the raw note
            // into note_tv again.
            SetViewUtils.setView(note_tv, reimburseListinfos.getNote() == null ? "无" : reimburseListinfos.getNote());
            //审批和改签不能编辑
            reimbursement_price_content.setEnabled(false);
            // Approval mode: the note field is reused for the approver's opinion, which
            // textWatcher2 stores as spyj because the scene is non-zero, and the approval amount
            // becomes editable.
            if (model == 2 && isShowSp) {//从审批单过来，并且未审批（已办）
                SetViewUtils.setVisible(note_edit, true);
                note_edit.setHint("请输入您的审批意见");
                //审批额
                SetViewUtils.setVisible(approval_layout, true);
                SetViewUtils.setVisible(approval_img, true);
                approval_price.setEnabled(true);
            } else {
                SetViewUtils.setVisible(approval_layout, false);
                SetViewUtils.setVisible(note_edit, false);
                // Outside approval mode, the approval amount is shown read-only, and only when the
                // item already has a value in spfy.
                if (reimburseListinfos.getSpfy() != null) {
                    SetViewUtils.setVisible(approval_layout, true);
                    SetViewUtils.setView(approval_price, reimburseListinfos.getSpfy());
                    SetViewUtils.setVisible(approval_img, false);
                    approval_price.setEnabled(false);
                }
            }
        }
    }

    /**
     * index 只能显示单个item
     * 1.不管什么的单都是固定显示部分
     * 2.下面有多个单
     */
    public void refreshView(int id) {
        // The current item is switched first, so the watchers fired by the setView calls below
        // write into the newly shown item. id is 1-based: refreshView(2) shows selectList.get(1).
        index = id;
        final TravelAndApprovalGetReimburseListinfos reimburseListinfos = selectList.get(id - 1);
        setVisibleOrGone(reimburseListinfos);
        //创建单据时间
        SetViewUtils.setView(apply_time, reimburseListinfos.getCxrq());
        //按订单类型显示 title

        //机票
        if ("01001".equals(reimburseListinfos.getDdlx())) {
            SetViewUtils.setView(tittle_tv, "交通费-飞机票");
        } else if ("06001".equals(reimburseListinfos.getDdlx())) {
            SetViewUtils.setView(tittle_tv, "交通费-火车票");
        } else if ("10001".equals(reimburseListinfos.getDdlx())) {
            SetViewUtils.setView(tittle_tv, "交通费-用车");
        } else if ("03001".equals(reimburseListinfos.getDdlx())) {
            SetViewUtils.setView(tittle_tv, "住宿费-酒店");
        } else if ("07001".equals(reimburseListinfos.getDdlx())) {
            SetViewUtils.setView(tittle_tv, "其他-旅游");
        } else if ("08001".equals(reimburseListinfos.getDdlx())) {
            SetViewUtils.setView(tittle_tv, "其他-门票");
        } else if ("09001".equals(reimburseListinfos.getDdlx())) {
            SetViewUtils.setView(tittle_tv, "其他-签证");
        } else if ("05001".equals(reimburseListinfos.getDdlx())) {
            SetViewUtils.setView(tittle_tv, "其他-机场服务");
        } else if ("99003".equals(reimburseListinfos.getDdlx()) || "99005".equals(reimburseListinfos.getDdlx())) {
            SetViewUtils.setView(tittle_tv, "其他-借支");
        } else if ("99004".equals(reimburseListinfos.getDdlx()) || "99006".equals(reimburseListinfos.getDdlx()) || "00001".equals(reimburseListinfos.getDdlx())) {
            SetViewUtils.setView(tittle_tv, "其他-费用补录");
        } else if ("99010".equals(reimburseListinfos.getDdlx())) {
            SetViewUtils.setView(tittle_tv, "其他-补助单");
        } else {
            // Any ddlx not matched above, including null, gets this generic label.
            SetViewUtils.setView(tittle_tv, "其他");
        }

        // The city line depends on the order type. With tag 0, flights and trains show
        // departure-arrival, car orders put the description in front of the route, and tickets
        // show cfzd. With any other tag, or for other order types, only cxms is shown.
        if ("01001".equals(reimburseListinfos.getDdlx())) {
            if (tag == 0) {
                SetViewUtils.setView(city_tv, reimburseListinfos.getCfd() + "-" + reimburseListinfos.getDdd());
            } else {
                SetViewUtils.setView(city_tv, reimburseListinfos.getCxms());
            }
        } else if ("06001".equals(reimburseListinfos.getDdlx())) {
            if (tag == 0) {
                SetViewUtils.setView(city_tv, reimburseListinfos.getCfd() + "-" + reimburseListinfos.getDdd());
            } else {
                SetViewUtils.setView(city_tv, reimburseListinfos.getCxms());
            }
        } else if ("10001".equals(reimburseListinfos.getDdlx())) {
            if (tag == 0) {
                SetViewUtils.setView(city_tv, reimburseListinfos.getCxms() + " " + reimburseListinfos.getCfd() + "-" + reimburseListinfos.getDdd());
            } else {
                SetViewUtils.setView(city_tv, reimburseListinfos.getCxms());
            }
        } else if ("08001".equals(reimburseListinfos.getDdlx())) {
            if (tag == 0) {
                SetViewUtils.setView(city_tv, reimburseListinfos.getCfzd());
            } else {
                SetViewUtils.setView(city_tv, reimburseListinfos.getCxms());
            }
        } else {
            SetViewUtils.setView(city_tv, reimburseListinfos.getCxms());
        }
        //申请单号
        if ("99001".equals(reimburseListinfos.getYwlx())) {
            // For business type 99001, the application number row is shown and the city line is
            // replaced by the stored xcxx, overriding whatever was built above.
            SetViewUtils.setVisible(apply_number_layout, true);
            SetViewUtils.setView(apply_number_content, reimburseListinfos.getDdbh());
            SetViewUtils.setView(city_tv, reimburseListinfos.getXcxx());
        } else {
            SetViewUtils.setVisible(apply_number_layout, false);
        }
        // Whatever the city line now shows is written back into xcxx, so the text built above
        // becomes the item's stored trip info.
        reimburseListinfos.setXcxx(city_tv.getText().toString());
        // In the special mode, an item not marked with sfgsyj "1" shows its forced amount locked;
        // otherwise the field is enabled again. Because this runs after setVisibleOrGone, it
        // overrides the disable set there for read-only scenes.
        if (TaveAndapprovalBaseDataLogic.isSHDMSpecial() && !"1".equals(reimburseListinfos.getSfgsyj())) {
            SetViewUtils.setView(reimbursement_price_content, reimburseListinfos.getEditJe());
            reimbursement_price_content.setEnabled(false);
            reimbursement_price_content.setClickable(false);
        } else {
            reimbursement_price_content.setEnabled(true);
            reimbursement_price_content.setClickable(true);
            // A blank editJe leaves the field's text unchanged here; refreshEdit sets the field
            // again right after.
            if (StringUtils.isNotBlank(reimburseListinfos.getEditJe())) {
                SetViewUtils.setView(reimbursement_price_content, reimburseListinfos.getEditJe());
            }
        }

        //机票服务费显示
        if (TaveAndapprovalBaseDataLogic.isSHDMSpecial()) {
            // pay_tv is shown for any sfgsyj other than "1", and the service fee row only when fwf
            // is not blank.
            SetViewUtils.setVisible(pay_tv, "1".equals(reimburseListinfos.getSfgsyj()) ? false : true);
            SetViewUtils.setVisible(service_price_layout, StringUtils.isNotBlank(reimburseListinfos.getFwf()));
            SetViewUtils.setView(price_tv, reimburseListinfos.getFwf());
            // This hint replaces any hint set in setVisibleOrGone, including the approval opinion
            // hint.
            note_edit.setHint("对此项单据进行备注说明(必填)");
        }

        //发票金额
        SetViewUtils.setView(invoice_price_conten, reimburseListinfos.getPj());
        //备注
        SetViewUtils.setView(note_tv, reimburseListinfos.getNote());
        //刷新多选信息
        refreshEdit(id);
    }

    /**
     * Fills the note, amount and approval fields for the item at the 1-based id and fills defaults
     * on the item itself: a null editJe becomes pj, and in approval mode a null spfy becomes pj.
     * It also runs after an upload to redraw the current item.
     */
    private void refreshEdit(int id) {
        TravelAndApprovalGetReimburseListinfos reimburseListinfos = selectList.get(id - 1);
        String spyj = reimburseListinfos.getSpyj();
        if (reimburseListinfos.getNote() != null) {
            SetViewUtils.setView(note_edit, reimburseListinfos.getNote());
        } else {
            SetViewUtils.setView(note_edit, "");
        }
        // Setting note_edit here fires textWatcher2, which already stores the text as the note for
        // scene 0 or as spyj otherwise; spyj is put back below. This line then writes the note again explicitly.
        if (scene != 0) {
            reimburseListinfos.setSpyj(spyj);
        }
        // A null note comes back as "" because the field was set to "" above. For example, an item
        // with no note leaves this method with note equal to "".
        reimburseListinfos.setNote(note_edit.getText().toString());
        if (reimburseListinfos.getEditJe() == null) {
            reimburseListinfos.setEditJe(reimburseListinfos.getPj());
        }
        SetViewUtils.setView(invoice_price_conten, reimburseListinfos.getPj());
        SetViewUtils.setView(reimbursement_price_content, reimburseListinfos.getEditJe());
        // Runs last, so in approval mode note_edit ends up showing the opinion spyj rather than
        // the note; in a non-zero scene textWatcher2 stores that text back as spyj.
        if (model == 2 && isShowSp) {//从审批单过来，并且未审批（已办）
            if (reimburseListinfos.getSpfy() == null) {
                reimburseListinfos.setSpfy(reimburseListinfos.getPj());
            }
            //审批额
            SetViewUtils.setView(approval_price, reimburseListinfos.getSpfy());
            SetViewUtils.setView(note_edit, reimburseListinfos.getSpyj());
        }

    }

    /**
     * 选择图片
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travel_approval_createdetail_pictrue_img:
                //选择图片
                ArrayList<String> piclist = new ArrayList<>();
                // Pre-selects the local paths (bddz) of the current item's attachments, skipping
                // entries that have none.
                if (selectList != null && !selectList.isEmpty() && selectList.get(index - 1).getBxfpjh() != null && !selectList.get(index - 1).getBxfpjh().isEmpty()) {
                    for (int i = 0; i < selectList.get(index - 1).getBxfpjh().size(); i++) {
                        if (selectList.get(index - 1).getBxfpjh().get(i).getBddz() != null) {
                            piclist.add(selectList.get(index - 1).getBxfpjh().get(i).getBddz());
                        }
                    }

                }
                // Caps the selection at 4 pictures, with the camera offered and GIFs hidden; the
                // fragment is passed to start as the result target.
                PhotoPicker.builder()
                        .setPhotoCount(4)
                        .setGridColumnCount(3)
                        .setShowGif(false)
                        .setShowCamera(true)
                        .setSelected(piclist)
                        .start(getActivity(), this);
                break;
        }
    }

    /**
     * 刷新图片
     * 上传图片到服务器并显示
     *
     * @param picList
     */
    public void refreshShowSelectPic(ArrayList<String> picList) {
        // Clears the old thumbnails before uploading; the uploaded result is drawn into
        // upload_layout, not pictrue_layout.
        pictrue_layout.removeAllViews();
        upLoadPics(picList);
    }

    /**
     * 上传图片
     *
     * @param list
     */
    private void upLoadPics(final ArrayList<String> list) {
        // An empty or null selection uploads nothing and only shows a toast.
        if (list == null || list.isEmpty()) {
            ToastUtils.Toast_default("请选择要上传的图片！");
        } else {
            UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
            List<UploadPhotoinfos> wjjh = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                UploadPhotoinfos photoitem = new UploadPhotoinfos();
                String path = list.get(i);
                File file = new File(path);
                // Paths whose file no longer exists are skipped, so the request can hold fewer
                // pictures than were chosen.
                if (file.exists()) {
                    String tpsj = BitmapUtils.Bitmap2StrByBase64(path, 500);
                    photoitem.setTpsj(tpsj);
                    photoitem.setTplb("2");
                    photoitem.setTphz("png");
                    wjjh.add(photoitem);
                }
            }
            request.setWjjh(wjjh);
            CommonlyLogic.uploadPhoto(getActivity(), request, new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String json) {
                    UploadPhotoB2GResponse response = PraseUtils.parseJson(json, UploadPhotoB2GResponse.class);
                    // Each returned address becomes one attachment, paired by position with the
                    // i-th chosen path, named by getPicName and typed png.
                    if (response.isSuccess()) {
                        List<UpLoadPhotoResinfos> tpdzjh = response.getTpdzjh();
                        List<TravelAndApprovalAddFpurlinfos> pics = new ArrayList<>();
                        if (tpdzjh != null && !tpdzjh.isEmpty()) {
                            for (int i = 0; i < tpdzjh.size(); i++) {
                                TravelAndApprovalAddFpurlinfos infos = new TravelAndApprovalAddFpurlinfos();
                                infos.setUrl(tpdzjh.get(i).getTpdz());
                                infos.setPicName(getPicName(tpdzjh.get(i).getTpdz()));
                                infos.setFjlx("png");
                                infos.setBddz(list.get(i));
                                pics.add(infos);
                            }
                            // The empty head entry is inserted at index 0, then the new list
                            // replaces the current item's bxfpjh outright. Earlier attachments
                            // remain only if they were among the chosen paths.
                            pics.add(0, new TravelAndApprovalAddFpurlinfos());
                            initFlowlayout(pics);
                            TravelAndApprovalGetReimburseListinfos reimburseListinfos = selectList.get(index - 1);
                            reimburseListinfos.setBxfpjh(pics);
                        }
                        // Runs even when no addresses come back, redrawing the current item
                        // without changing its attachments.
                        refreshEdit(index);
                    } else {
                        // Shows the server's rtp message when there is one, otherwise a generic
                        // upload failure text.
                        ToastUtils.Toast_default(response.getRtp() == null ? "上传图片失败！" : response.getRtp());
                    }
                    return null;
                }

                // Does nothing on failure, so the item keeps its attachments, although
                // pictrue_layout has already been cleared.
                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                }
            });
        }
    }

    /**
     * Takes the last "/" segment and cuts it at the first dot. Example: "img/2/abc.def.png" gives
     * "abc", and null gives "".
     */
    private String getPicName(String picUrl) {
        if (picUrl != null) {
            String[] urlList = picUrl.split("/");
            if (urlList != null && urlList.length > 0) {
                //取最后一段路径中扩展名前的部分
                String[] strings = urlList[urlList.length - 1].split("\\.");
                if (strings != null && strings.length > 0) {
                    return strings[0];
                }
            }
        }
        return "";
    }

    /**
     * 图片显示
     *
     * @param fpjh
     */
    private void showPic(final List<TravelAndApprovalAddFpurlinfos> fpjh) {
        // Builds a viewer list and one thumbnail per attachment in pictrue_layout. Entries with a
        // null URL still go into the viewer list but get no thumbnail.
        final ArrayList<SceneryDetailsPicture> urllist = new ArrayList<SceneryDetailsPicture>();
        if (fpjh != null && !fpjh.isEmpty()) {
            for (int i = 0; i < fpjh.size(); i++) {
                String url = fpjh.get(i).getUrl();
                SceneryDetailsPicture sceneryDetailsPicture = new SceneryDetailsPicture();
                sceneryDetailsPicture.setTpdz(url);
                urllist.add(sceneryDetailsPicture);
                final View view = View.inflate(getActivity(), R.layout.photo_item, null);
                ImageView photo_img = (ImageView) view.findViewById(R.id.phote_item_img);
                ImageView deletepic_img = (ImageView) view.findViewById(R.id.photo_item_delete_img);
                if (url != null) {
                    x.image().bind(photo_img, url);
                    pictrue_layout.addView(view);
                    // Only scene 1 hides the delete button; other scenes keep it.
                    if (scene == 1) {
                        SetViewUtils.setVisible(deletepic_img, false);
                    }
                }
                // Tapping any thumbnail opens the picture viewer with the whole list, titled with
                // the voucher label.
                photo_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), TicketDetailsPictureInfoActivity.class);
                        intent.putExtra("SceneryDetailsPictures", urllist);
                        intent.putExtra("TOP_VALUE", "报销凭证");
                        startActivity(intent);
                    }
                });
                // The delete button removes position count from both the viewer list and fpjh, and
                // the guard ignores an index past the end of either list.
                final int count = i;
                deletepic_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!urllist.isEmpty() && !fpjh.isEmpty() && count < urllist.size() && count < fpjh.size()) {
                            urllist.remove(count);
                            fpjh.remove(count);
                            pictrue_layout.removeView(view);
                        }
                    }
                });
            }
        }
    }

    /**
     * 检查报销是否输入
     *
     * @return
     */
    public boolean checkEdit() {
        // Only the amount field of the item on screen is checked, while in the special mode every
        // item's note must be non-empty. Example: with three items where the second has note "",
        // this fails with the expense description toast even if the shown item is filled.
        if (TextUtils.isEmpty(reimbursement_price_content.getText())) {
            ToastUtils.Toast_default("请填写报销金额");
            return false;
        }
        if (TaveAndapprovalBaseDataLogic.isSHDMSpecial()) {
            boolean isEdit = true;
            for (int i = 0; i < selectList.size(); i++) {
                if (TextUtils.isEmpty(selectList.get(i).getNote())) {
                    isEdit = false;
                }
            }

            if (!isEdit) {
                ToastUtils.Toast_default("请填写费用说明");
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the approval amount text into spfy of the current item on every change, including
     * changes made by setView.
     */
    TextWatcher textWatcher3 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            selectList.get(index - 1).setSpfy(editable.toString());
        }
    };
    /**
     * Routes note_edit text by scene: in scene 0 it becomes the item's note, otherwise the
     * approver's opinion spyj.
     */
    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (scene == 0) {
                selectList.get(index - 1).setNote(editable.toString());
            } else {
                selectList.get(index - 1).setSpyj(editable.toString());
            }

        }
    };
    /**
     * Keeps editJe of the current item equal to the amount field text; with a null or empty list
     * an edit changes nothing.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // These parses have no effect; text that is not a number, for both pj and the typed
            // amount, is ignored here.
            try {
                if (selectList != null && !selectList.isEmpty() && selectList.get(index - 1).getPj() != null && !"".equals(selectList.get(index - 1).getPj())) {
                    Double.parseDouble(selectList.get(index - 1).getPj());
                }
                if (!TextUtils.isEmpty(arg0.toString())) {
                    Double.parseDouble(arg0.toString());
                }
            } catch (NumberFormatException e) {
            }
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            if (selectList != null && !selectList.isEmpty()) {
                selectList.get(index - 1).setEditJe(arg0.toString());
            }

        }

    };

    /**
     * Returns a new list of the same size and order holding only the URL and a type taken from its
     * extension; the input entries are not changed. A null or empty URL leaves fjlx unset on the
     * copy.
     */
    private List<TravelAndApprovalAddFpurlinfos> changeToFpurl(List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
        List<TravelAndApprovalAddFpurlinfos> list = new ArrayList<>();
        if (bxfpjh == null || bxfpjh.isEmpty()) {
            return list;
        } else {
            for (int i = 0; i < bxfpjh.size(); i++) {
                TravelAndApprovalAddFpurlinfos pics = new TravelAndApprovalAddFpurlinfos();
                String url = bxfpjh.get(i).getUrl();
                pics.setUrl(url);
                if (url != null && url.length() > 0) {
                    // lastIndexOf returns -1 when there is no dot, so the whole URL is passed on.
                    // Example: "x/a.docx" passes "docx".
                    String s = url.substring((url.lastIndexOf(".") + 1));
                    pics.setFjlx(setWenjianPicByType(s));
                }
                list.add(pics);
            }
            return list;
        }
    }

    /**
     * Passes the extension through when it exactly matches one of the listed lowercase types and
     * returns "" otherwise. Matching is case-sensitive, so "PDF" gives "".
     */
    private String setWenjianPicByType(String fjlx) {
        return "gif".equals(fjlx) ? "gif" : "jpeg".equals(fjlx) ? "jpeg" : "png".equals(fjlx) ? "png" : "jpg".equals(fjlx) ? "jpg"
                : "bmp".equals(fjlx) ? "bmp" : "docx".equals(fjlx) ? "docx" : "doc".equals(fjlx) ? "doc" : "xlsx".equals(fjlx) ? "xlsx"
                : "xls".equals(fjlx) ? "xls" : "rar".equals(fjlx) ? "rar" : "zip".equals(fjlx) ? "zip" : "txt".equals(fjlx) ? "txt"
                : "ppt".equals(fjlx) ? "ppt" : "pdf".equals(fjlx) ? "pdf" : "";
    }
}
