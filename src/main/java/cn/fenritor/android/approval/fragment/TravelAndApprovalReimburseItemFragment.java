/*
 * Shows one expense category's reimbursement detail rows in a list, with a placeholder text when
 * there are none, a total of the rows' amounts, and two buttons that open a summary (fysm) or
 * remark (bz) dialog. The host must call setData and setHeadinfo before the view is created,
 * because onViewCreated hands scene, tag, model, isShowSp and clOrrc to the adapter and uses scene
 * and headinfo to decide which buttons show. In the editable scene the dialog's confirm writes the
 * text into head entries held by ApprovalCache, chosen by clOrrc and lx; the dialogs only read
 * headinfo.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimburseTrafficAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 报销单填写Fragment
 */
public class TravelAndApprovalReimburseItemFragment extends BaseFragment {
    /** 明细listview **/
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_listview)
    ListViewForScrollView listview;
    /**
     * Rows currently shown; each refreshView call replaces this list as a whole.
     */
    List<TravelAndApprovalReimburseDetailBodyinfos> list;
    /**
     * A new adapter is created on every non-empty refreshView call rather than being updated in
     * place.
     */
    TravelAndApprovalReimburseTrafficAdapter adapter;
    /**
     * Passed through to the adapter and only read when refreshView builds one, so a later change
     * needs another refreshView to take effect.
     */
    boolean isShowSp;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_first_tv)
    TextView traffic_first_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_layout)
    LinearLayout traffic_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_allprice_tv)
    TextView traffic_allprice_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_abstract_btn)
    ImageView abstract_btn;//摘要按钮
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_bz_btn)
    ImageView bz_btn;//备注按钮
    TravelAndApprovalReimburseDeatilHeadinfos headinfo;//头信息
    int scene;//0为可编辑的填写页面，其他为查看页面
    /**
     * Forwarded unchanged to the adapter constructor, as is model; this fragment reads them
     * nowhere else.
     */
    int tag;
    int model;
    int lx;//1 交通、2 住宿、其他值为其他
    /**
     * Chooses which ApprovalCache list the note dialog writes to: the travel heads matched by lx,
     * or only the first daily head.
     */
    public boolean clOrrc;//true为差旅、false为日常

    /**
     * 设置头信息
     */
    public void setHeadinfo(TravelAndApprovalReimburseDeatilHeadinfos headinfo) {
        // Must be set before onViewCreated for isShowButton to see it; in the view scene a null
        // head hides both note buttons and leaves the note dialog without title or message.
        this.headinfo = headinfo;
    }

    public TravelAndApprovalReimburseDeatilHeadinfos getHeadinfo() {
        return headinfo;
    }

    /**
     * 设置页面显示需要的属性
     *
     * @param scene     0为可编辑的填写页面，其他为查看页面
     * @param tag       tag
     * @param model     传给适配器的模式
     * @param isShowSp  是否显示审批
     * @param clOrrc    true为差旅、false为日常
     * @param lx        1 交通、2 住宿、其他值为其他
     */
    public void setData(int scene, int tag, int model, boolean isShowSp, boolean clOrrc, int lx) {
        // Only stores the values, so call it before the view is created; an adapter picks them up
        // only when refreshView runs again.
        this.scene = scene;
        this.tag = tag;
        this.model = model;
        this.isShowSp = isShowSp;
        this.clOrrc = clOrrc;
        this.lx = lx;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_reimburse_item_fragment, container, false);
        // Binds the @ViewInject fields to views of the inflated layout; they are null before this
        // point, so refreshView and showList must not run earlier.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires fragment arguments to be set; a null list under "ITEM" takes the placeholder
        // branch of refreshView.
        list = (List<TravelAndApprovalReimburseDetailBodyinfos>) getArguments().getSerializable("ITEM");
        refreshView(list);
        isShowButton();
        // The type argument picks the field: 1 edits or shows fysm, 2 edits or shows bz.
        abstract_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoteDialog(1);
            }
        });
        bz_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoteDialog(2);
            }
        });
    }

    /**
     * 刷新listview
     */
    public void refreshView(List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses) {
        this.list = bodyinfoses;
        // Null or empty input shows the placeholder and hides the list layout; the total text is
        // left as it was, because refreshPrice only runs in the else branch.
        if (bodyinfoses == null || bodyinfoses.isEmpty()) {
            SetViewUtils.setVisible(traffic_first_tv, true);
            SetViewUtils.setVisible(traffic_layout, false);
        } else {
            SetViewUtils.setVisible(traffic_first_tv, false);
            SetViewUtils.setVisible(traffic_layout, true);
            adapter = new TravelAndApprovalReimburseTrafficAdapter(getActivity(), bodyinfoses, scene, tag, model, isShowSp, clOrrc);
            listview.setAdapter(adapter);
            refreshPrice(bodyinfoses);
        }
    }

    /**
     * 显示或隐藏摘要/备注按钮
     */
    private void isShowButton() {
        // In the editable scene both buttons show; in the view scene a button shows only when its
        // field is non-null, so an empty string still shows it while null hides it.
        if (scene == 0) {
            SetViewUtils.setVisible(abstract_btn, true);
            SetViewUtils.setVisible(bz_btn, true);
        } else {
            if (headinfo != null) {
                SetViewUtils.setVisible(abstract_btn, headinfo.getFysm() != null);
                SetViewUtils.setVisible(bz_btn, headinfo.getBz() != null);
            } else {
                SetViewUtils.setVisible(abstract_btn, false);
                SetViewUtils.setVisible(bz_btn, false);
            }
        }
    }

    /**
     * 弹出摘要(type 1)或备注(type 2)对话框
     */
    private void showNoteDialog(final int type) {
        final CustomDialog dialog = new CustomDialog(getActivity());
        // Editable scene: an input dialog prefilled from headinfo when the stored text is not
        // blank. Any other scene: a read-only message dialog.
        if (scene == 0) {
            View view = View.inflate(getActivity(), R.layout.approval_input_dialog, null);
            final EditText edit = (EditText) view.findViewById(R.id.approval_input_edit);
            final TextView toptv = (TextView) view.findViewById(R.id.approval_input_toptv);
            dialog.setContentView(view);
            if (type == 1) {
                // Labels come from getLxmc; for example lx 2 gives the hint "请填写住宿摘要".
                edit.setHint("请填写" + getLxmc(lx) + "摘要");
                SetViewUtils.setView(toptv, "填写" + getLxmc(lx) + "摘要");
                if (headinfo != null) {
                    if (StringUtils.isNotBlank(headinfo.getFysm()))
                        edit.setText(headinfo.getFysm());
                }
            } else {
                edit.setHint("请填写" + getLxmc(lx) + "备注");
                SetViewUtils.setView(toptv, "填写" + getLxmc(lx) + "备注");
                if (headinfo != null) {
                    if (StringUtils.isNotBlank(headinfo.getBz()))
                        edit.setText(headinfo.getBz());
                }
            }
            view.findViewById(R.id.approval_input_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.approval_input_sure_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 确定时把输入内容写入缓存
                    if (clOrrc) {
                        // In travel mode the text is written to the cached heads whose bxxm matches
                        // this fragment's lx ("1" traffic, "2" lodging, "3" other); heads of other
                        // types are skipped.
                        if (ApprovalCache.getInstance().headinfoses != null && !ApprovalCache.getInstance().headinfoses.isEmpty()) {
                            // Every matching head is updated, not just the first; when no head
                            // matches lx, the typed text is dropped.
                            for (int i = 0; i < ApprovalCache.getInstance().headinfoses.size(); i++) {
                                TravelAndApprovalReimburseDeatilHeadinfos head = ApprovalCache.getInstance().headinfoses.get(i);
                                if ("1".equals(head.getBxxm()) && lx == 1) {
                                    if (type == 1) {
                                        head.setFysm(edit.getText().toString().trim());
                                    } else {
                                        head.setBz(edit.getText().toString().trim());
                                    }
                                } else if ("2".equals(head.getBxxm()) && lx == 2) {
                                    if (type == 1) {
                                        head.setFysm(edit.getText().toString().trim());
                                    } else {
                                        head.setBz(edit.getText().toString().trim());
                                    }
                                } else if ("3".equals(head.getBxxm()) && lx != 1 && lx != 2) {
                                    if (type == 1) {
                                        head.setFysm(edit.getText().toString().trim());
                                    } else {
                                        head.setBz(edit.getText().toString().trim());
                                    }
                                }
                            }
                        }
                    } else {
                        // Daily mode writes only to index 0; a null or empty daily list drops the
                        // input.
                        if (ApprovalCache.getInstance().dailyHeadinfoses != null && !ApprovalCache.getInstance().dailyHeadinfoses.isEmpty()) {
                            if (type == 1) {
                                ApprovalCache.getInstance().dailyHeadinfoses.get(0).setFysm(edit.getText().toString().trim());
                            } else {
                                ApprovalCache.getInstance().dailyHeadinfoses.get(0).setBz(edit.getText().toString().trim());
                            }
                        }
                    }
                    // The dialog closes even when no cache entry was updated.
                    dialog.dismiss();
                }
            });
        } else {
            // With a null head nothing is set here, yet the empty dialog is still shown below.
            if (headinfo != null) {
                dialog.setCancleButton("确定");
                if (type == 1) {
                    dialog.setTitle(getLxmc(lx) + "摘要");
                    dialog.setMessage(headinfo.getFysm());
                } else {
                    dialog.setTitle(getLxmc(lx) + "备注");
                    dialog.setMessage(headinfo.getBz());
                }
            }
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }

    /**
     * 获取类型名称
     */
    private String getLxmc(int lx) {
        // Any lx other than 1 or 2, for example 0 or 3, is labelled "其他".
        return lx == 1 ? "交通" : (lx == 2 ? "住宿" : "其他");
    }

    /**
     * 更新总价
     */
    private void refreshPrice(List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses) {
        // Keeps the previous total when there are no rows.
        if (bodyinfoses == null || bodyinfoses.isEmpty())
            return;
        double allprice = 0.00;
        for (int i = 0; i < bodyinfoses.size(); i++) {
            // Sums with Arith.add; for example rows "12.50" and "30" give 42.5, shown as "¥"
            // followed by formatPrice(42.5). A row whose bxje is null or not a number makes
            // parseDouble throw.
            allprice = Arith.add(allprice, Double.parseDouble(bodyinfoses.get(i).getBxje()));
        }
        SetViewUtils.setView(traffic_allprice_tv, "¥" + FormatUtils.formatPrice(allprice));
    }


    /**
     * Toggles only the list itself; the placeholder text and the total keep the visibility
     * refreshView gave them.
     */
    public void showList(boolean isShow) {
        if (isShow) {
            SetViewUtils.setVisible(listview, true);
        } else {
            SetViewUtils.setVisible(listview, false);
        }
    }
}
