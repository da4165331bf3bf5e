/*
 * Renders a list of train passengers into one vertical container, picking a row layout and data
 * source by the integer type: a plain passenger list (0), refund passengers (1), change passengers
 * with old and new seats (2), or a passenger check screen (3). Lists arrive from fragment
 * arguments in onCreateView or later through the setters, and each path ends in refreshValue,
 * which clears and rebuilds every row. For type 3, onCreateView may start a travel-policy request
 * using the seat cached in CacheTrainB2GData. Its reply marks each TrainPassengerInfo as violating
 * or not, stores gkfs, sets the shared violate flag and redraws. formatPassenger later reads those
 * marks back into request objects.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderd;
import cn.fenritor.android.train.entity.b2bentity.ChangePassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.ReturnPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainApplyEndorsePassenger;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.response.b2gresponse.AgainStanderdTrainTicketResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 列车乘客信息
 */
public class PassengerInformationFragmnet extends BaseFragment {
    /**
     * Container that receives one inflated row per passenger; refreshValue empties it before each
     * rebuild.
     */
    private LinearLayout addPassenger;
    /**
     * Only one of these three lists is drawn, chosen by type: changfs for 2, rinfs for 1, and tpgs
     * for both 0 and 3.
     */
    private ArrayList<ChangePassengerInfo> changfs;
    private List<ReturnPassengerInfo> rinfs;
    private List<TrainPassengerInfo> tpgs;
    /**
     * Selects both the argument key read in onCreateView and the switch branch in refreshValue; it
     * is saved in onSaveInstanceState and restored in onCreateView.
     */
    private int type;
    /**
     * Filled only by the success callback of getTravelStandar when the reply lists violations, so
     * it stays null until then.
     */
    String gkfs;//该条数据的管控方式
    /**
     * These two views are restyled only in the type 3 branch of refreshValue; other types leave
     * their layout defaults.
     */
    View split_line;
    TextView title_tv;

    /**
     * With this constructor type stays 0 unless restored from saved state, so the fragment shows
     * the plain passenger list.
     */
    public PassengerInformationFragmnet() {
    }

    /**
     * type=0 乘车人
     * type=1 订单详情 退票人页面
     * type=2 订单详情  改签人页面
     */
    public PassengerInformationFragmnet(int type) {
        // Android re-creates fragments through the no-argument constructor, so this value survives
        // only through the bundle written in onSaveInstanceState.
        this.type = type;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreateView, or a re-created fragment falls back to
        // type 0 and reads the wrong list.
        outState.putInt("PassengerInformationFragmnet.type", type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The saved value wins over the constructor's; if the key is missing, the current type
            // is kept as the default.
            type = savedInstanceState.getInt("PassengerInformationFragmnet.type", type);
        }
        View view = inflater.inflate(R.layout.act_passenger_info_fragmet, container, false);
        addPassenger = (LinearLayout) view.findViewById(R.id.addPassenger);
        split_line = view.findViewById(R.id.act_passenger_info_fragmet_split_line);
        title_tv = (TextView) view.findViewById(R.id.act_passenger_info_fragmet_title_tv);
        // Without arguments no list is read and refreshValue is not called here, so rows appear
        // only once one of the setters is called.
        if (getArguments() != null) {
            if (1 == type) {
                rinfs = (List<ReturnPassengerInfo>) getArguments().getSerializable("ReturnPassengerInfo");
            } else if (2 == type) {
                changfs = (ArrayList) getArguments().getSerializable("ChangePassengerInfo");
            } else if (type == 0 || 3 == type) {
                // Types 0 and 3 share this argument key and the tpgs field.
                tpgs = (List<TrainPassengerInfo>) getArguments().getSerializable("TrainPassengerInfo");
            }
            if (3 == type) {
                TrainOrder trainOrder = CacheTrainB2GData.getInstance().getTrainOrder();
                // Continues only when the cached order has vehicle info with a non-blank vehicle
                // type; otherwise the passengers' violation marks are left as they came.
                if (trainOrder != null && trainOrder.getClxx() != null && StringUtils.isNotBlank(trainOrder.getClxx().getCllx())) { // 存在车辆信息
                    // Only vehicle type "1" leads to a policy check or reset; any other value
                    // skips both.
                    if ("1".equals(trainOrder.getClxx().getCllx())) {
                        TrainZwdx trainZwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
                        // A cached seat other than "无座" triggers the network check. A missing
                        // seat, or "无座", instead clears the shared flag and every passenger's mark
                        // without a request.
                        if (trainZwdx != null && !"无座".equals(trainZwdx.getZwmc())) {
                            getTravelStandar();
                        } else {
                            CacheTrainB2GData.getInstance().setViolate(false);
                            for (TrainPassengerInfo item : tpgs) {
                                item.setContactIsWeibei(false);
                            }
                        }
                    }
                }
            }
            // Draws the rows at once; when the network check runs, its success callback calls
            // refreshValue again with updated marks.
            refreshValue();
        }
        return view;
    }

    /**
     * Uses addPassenger, which onCreateView assigns, so it must run after the view exists. It
     * starts by removing all rows, so repeated calls never duplicate them. A type outside 0 to 3
     * matches no case and leaves the container empty.
     */
    public void refreshValue() {
        addPassenger.removeAllViews();
        View view = null;
        switch (type) {
            case 0:
                if (tpgs != null && !tpgs.isEmpty()) {
                    for (int i = 0; i < tpgs.size(); i++) {
                        final TrainPassengerInfo t = tpgs.get(i);
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_passenger_info, null);
                        TextView tv_pass_inof_number = (TextView) view.findViewById(R.id.tv_pass_inof_number);
                        TextView tv_pass_inof_name = (TextView) view.findViewById(R.id.tv_pass_inof_name);
                        TextView tv_pass_inof_tiack = (TextView) view.findViewById(R.id.tv_pass_inof_tiack);
                        TextView tv_pass_inof_idcare = (TextView) view.findViewById(R.id.tv_pass_inof_idcare);
                        TextView tv_pass_state = (TextView) view.findViewById(R.id.tv_pass_state);
                        TextView tv_pass_info = (TextView) view.findViewById(R.id.tv_pass_info);
                        ImageView tv_train_split_line = (ImageView) view.findViewById(R.id.tv_train_split_line);
                        TextView tv_train_violate = (TextView) view.findViewById(R.id.tv_train_violate);
                        TextView tv_pass_inof_cent_tv = (TextView) view.findViewById(R.id.tv_pass_inof_cent_tv);
                        // Only the last row hides its divider; with three passengers, rows 1 and 2
                        // show it and row 3 does not.
                        if (i == tpgs.size() - 1) {
                            SetViewUtils.setVisible(tv_train_split_line, false);
                        } else {
                            SetViewUtils.setVisible(tv_train_split_line, true);
                        }
                        // The int addition runs before the string concatenation, so i = 0 yields
                        // "1" and numbering is 1-based.
                        SetViewUtils.setView(tv_pass_inof_number, i + 1 + "");
                        SetViewUtils.setView(tv_pass_inof_name, t.getCkmc());
                        // When the ticket type is blank, the view keeps whatever text the layout
                        // gives it.
                        if (StringUtils.isNotBlank(t.getCplx())) {
                            SetViewUtils.setView(tv_pass_inof_tiack, "(" + t.getCplx() + ")");
                        }
                        // Refund status is checked before change status, so a passenger with sfyt
                        // "2" and sfyg "1" shows 退票中. The label is hidden when no value matches.
                        if ("1".equals(t.getSfyt())) {
                            SetViewUtils.setView(tv_pass_state, "已退票");
                        } else if ("2".equals(t.getSfyt())) {
                            SetViewUtils.setView(tv_pass_state, "退票中");
                        } else if ("1".equals(t.getSfyg())) {
                            SetViewUtils.setView(tv_pass_state, "已改签");
                        } else if ("2".equals(t.getSfyg())) {
                            SetViewUtils.setView(tv_pass_state, "改签中");
                        } else {
                            SetViewUtils.setVisible(tv_pass_state, false);
                        }
                        // Shows the ID type, a colon and the number formatted by
                        // CommonlyLogic.formatIDjiamiShow for the converted type; a blank type
                        // yields empty text.
                        SetViewUtils.setView(tv_pass_inof_idcare, StringUtils.isNotBlank(t.getZjlx()) ? t.getZjlx() + ":" + CommonlyLogic.formatIDjiamiShow(TrainOrderLogic.transitionContact(t.getZjlx()), t.getZjhm()) : "");
                        // Seat name and seat number are joined by two spaces, for example "X" and
                        // "05" give "X  05". Either one alone is shown alone, and both blank give
                        // "".
                        if (StringUtils.isNotBlank(t.getZwmc())) {
                            SetViewUtils.setView(tv_pass_info, StringUtils.isNotBlank(t.getZwbh()) ? t.getZwmc() + "  " + t.getZwbh() : t.getZwmc());
                        } else {
                            SetViewUtils.setView(tv_pass_info, StringUtils.isNotBlank(t.getZwbh()) ? t.getZwbh() : "");
                        }
                        // The cost-centre line appears only when a name exists; otherwise it is
                        // hidden so it takes no space.
                        if (StringUtils.isNotBlank(t.getCbzxmc())) {
                            SetViewUtils.setVisible(tv_pass_inof_cent_tv, true);
                            SetViewUtils.setView(tv_pass_inof_cent_tv, "成本中心:" + t.getCbzxmc());
                        } else {
                            SetViewUtils.setVisible(tv_pass_inof_cent_tv, false);
                        }
                        // Type 0 takes the violation from the server field sfwb and its text
                        // wbsxsm. Type 3 uses the locally computed contactIsWeibei flag instead.
                        if ("1".equals(t.getSfwb())) {
                            SetViewUtils.setVisible(tv_train_violate, true);
                            SetViewUtils.setView(tv_train_violate, "违背:" + t.getWbsxsm());
                        } else {
                            SetViewUtils.setVisible(tv_train_violate, false);
                        }
                        addPassenger.addView(view);
                    }
                }
                break;
            // Refund rows reuse the type 0 layout but have no status or violation line.
            case 1:
                if (rinfs != null && !rinfs.isEmpty()) {
                    for (int i = 0; i < rinfs.size(); i++) {
                        final ReturnPassengerInfo t = rinfs.get(i);
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_passenger_info, null);
                        TextView tv_pass_inof_number = (TextView) view.findViewById(R.id.tv_pass_inof_number);
                        TextView tv_pass_inof_name = (TextView) view.findViewById(R.id.tv_pass_inof_name);
                        TextView tv_pass_inof_tiack = (TextView) view.findViewById(R.id.tv_pass_inof_tiack);
                        TextView tv_pass_inof_idcare = (TextView) view.findViewById(R.id.tv_pass_inof_idcare);
                        ImageView tv_train_split_line = (ImageView) view.findViewById(R.id.tv_train_split_line);
                        TextView tv_pass_info = (TextView) view.findViewById(R.id.tv_pass_info);
                        TextView tv_pass_inof_cent_tv = (TextView) view.findViewById(R.id.tv_pass_inof_cent_tv);


                        if (i == rinfs.size() - 1) {
                            SetViewUtils.setVisible(tv_train_split_line, false);
                        } else {
                            SetViewUtils.setVisible(tv_train_split_line, true);
                        }
                        SetViewUtils.setView(tv_pass_inof_number, i + 1 + "");
                        SetViewUtils.setView(tv_pass_inof_name, t.getCkmc());
                        if (StringUtils.isNotBlank(t.getCplx())) {
                            SetViewUtils.setView(tv_pass_inof_tiack, "(" + t.getCplx() + ")");
                        }
                        if (StringUtils.isNotBlank(t.getZwmc())) {
                            SetViewUtils.setView(tv_pass_info, StringUtils.isNotBlank(t.getZwbh()) ? t.getZwmc() + "  " + t.getZwbh() : t.getZwmc());
                        } else {
                            SetViewUtils.setView(tv_pass_info, StringUtils.isNotBlank(t.getZwbh()) ? t.getZwbh() : "");
                        }
                        if (StringUtils.isNotBlank(t.getCbzxmc())) {
                            SetViewUtils.setVisible(tv_pass_inof_cent_tv, true);
                            SetViewUtils.setView(tv_pass_inof_cent_tv, "成本中心:" + t.getCbzxmc());
                        } else {
                            SetViewUtils.setVisible(tv_pass_inof_cent_tv, false);
                        }


                        SetViewUtils.setView(tv_pass_inof_idcare, StringUtils.isNotBlank(t.getZjlx()) ? t.getZjlx() + ":" + CommonlyLogic.formatIDjiamiShow(TrainOrderLogic.transitionContact(t.getZjlx()), t.getZjhm()) : "");


                        addPassenger.addView(view);

                    }
                }
                break;
            // Change rows use a separate layout whose view ids carry the cg prefix; each row shows
            // the original seat and the new one.
            case 2:
                if (changfs != null && !changfs.isEmpty()) {
                    for (int i = 0; i < changfs.size(); i++) {
                        final ChangePassengerInfo t = changfs.get(i);
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_passenger_changs_info, null);
                        TextView tv_pass_inof_number = (TextView) view.findViewById(R.id.cgtv_pass_inof_number);
                        TextView tv_pass_inof_name = (TextView) view.findViewById(R.id.cgtv_pass_inof_name);
                        TextView tv_pass_inof_tiack = (TextView) view.findViewById(R.id.cgtv_pass_inof_tiack);
                        TextView tv_pass_inof_idcare = (TextView) view.findViewById(R.id.cgtv_pass_inof_idcare);
                        TextView cgtv_pass_info_tick = (TextView) view.findViewById(R.id.cgtv_pass_info_tick);
                        ImageView tv_train_split_line = (ImageView) view.findViewById(R.id.cgtv_pass_info_split_line);
                        TextView cgtv_pass_info_new_tick = (TextView) view.findViewById(R.id.cgtv_pass_info_new_tick);
                        TextView tv_train_violate = (TextView) view.findViewById(R.id.tv_train_violate);
                        TextView tv_pass_inof_cent_tv = (TextView) view.findViewById(R.id.tv_pass_inof_cent_tv);
                        if (i == changfs.size() - 1) {
                            SetViewUtils.setVisible(tv_train_split_line, false);
                        } else {
                            SetViewUtils.setVisible(tv_train_split_line, true);
                        }

                        // The new seat comes from the X-prefixed fields and the original from the
                        // Y-prefixed fields. The seat number is appended after two spaces only
                        // when it is non-blank.
                        SetViewUtils.setView(cgtv_pass_info_new_tick, StringUtils.isNotBlank(t.getXzwbh()) ? t.getXzwmc() + "  " + t.getXzwbh() : t.getXzwmc());
                        SetViewUtils.setView(cgtv_pass_info_tick, StringUtils.isNotBlank(t.getYzwbh()) ? t.getYzwmc() + "  " + t.getYzwbh() : t.getYzwmc());

                        SetViewUtils.setView(tv_pass_inof_number, i + 1 + "");
                        SetViewUtils.setView(tv_pass_inof_name, t.getCkmc());
                        if (StringUtils.isNotBlank(t.getXcplx())) {
                            // Unlike the other cases, 票 is added inside the parentheses.
                            SetViewUtils.setView(tv_pass_inof_tiack, "(" + t.getXcplx() + "票)");
                        }
                        SetViewUtils.setView(tv_pass_inof_idcare, StringUtils.isNotBlank(t.getZjlx()) ? t.getZjlx() + ":" + CommonlyLogic.formatIDjiamiShow(TrainOrderLogic.transitionContact(t.getZjlx()), t.getZjhm()) : "");

                        if (StringUtils.isNotBlank(t.getCbzxmc())) {
                            SetViewUtils.setVisible(tv_pass_inof_cent_tv, true);
                            SetViewUtils.setView(tv_pass_inof_cent_tv, "成本中心:" + t.getCbzxmc());
                        } else {
                            SetViewUtils.setVisible(tv_pass_inof_cent_tv, false);
                        }

                        if ("1".equals(t.getSfwb())) {
                            SetViewUtils.setVisible(tv_train_violate, true);
                            SetViewUtils.setView(tv_train_violate, "违背:" + t.getWbsxsm());
                        } else {
                            SetViewUtils.setVisible(tv_train_violate, false);
                        }
                        addPassenger.addView(view);
                    }
                }
                break;
            case 3:// 核对乘车人界面
                // The title recolour and the top divider apply only when there are passengers to
                // check.
                if (tpgs != null && !tpgs.isEmpty()) {
                    title_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
                    SetViewUtils.setVisible(split_line, true);
                    for (int i = 0; i < tpgs.size(); i++) {
                        final TrainPassengerInfo t = tpgs.get(i);
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_check_passenger_info, null);
                        TextView tv_pass_inof_number = (TextView) view.findViewById(R.id.tv_pass_inof_number);
                        TextView tv_pass_inof_name = (TextView) view.findViewById(R.id.tv_pass_inof_name);
                        TextView tv_pass_inof_tiack = (TextView) view.findViewById(R.id.tv_pass_inof_tiack);
                        TextView tv_pass_inof_idcare = (TextView) view.findViewById(R.id.tv_pass_inof_idcare);
                        ImageView tv_train_split_line = (ImageView) view.findViewById(R.id.tv_pass_inof_split_line);
                        TextView tv_train_violate = (TextView) view.findViewById(R.id.tv_train_violate);
                        TextView tv_pass_info_old_price_tv = (TextView) view.findViewById(R.id.tv_pass_info_old_price_tv);
                        TextView tv_pass_info_new_price_tv = (TextView) view.findViewById(R.id.tv_pass_info_new_price_tv);
                        TextView tv_pass_info_seat_name_tv = (TextView) view.findViewById(R.id.tv_pass_info_seat_name_tv);
                        TextView tv_pass_info = (TextView) view.findViewById(R.id.tv_pass_info);
                        TextView tv_pass_inof_cent_tv = (TextView) view.findViewById(R.id.tv_pass_inof_cent_tv);

                        if (i == tpgs.size() - 1) {
                            SetViewUtils.setVisible(tv_train_split_line, false);
                        } else {
                            SetViewUtils.setVisible(tv_train_split_line, true);
                        }
                        SetViewUtils.setView(tv_pass_inof_number, i + 1 + "");
                        SetViewUtils.setView(tv_pass_inof_name, t.getCkmc());
                        if (StringUtils.isNotBlank(t.getCplx())) {
                            SetViewUtils.setView(tv_pass_inof_tiack, "(" + t.getCplx() + ")");
                        }
                        // The flag is set by getTravelStandar or cleared in onCreateView; the text
                        // comes from wbsxmc, not the wbsxsm used by types 0 and 2.
                        if (t.isContactIsWeibei()) {
                            SetViewUtils.setVisible(tv_train_violate, true);
                            SetViewUtils.setView(tv_train_violate, "违背:" + t.getWbsxmc());
                        } else {
                            SetViewUtils.setVisible(tv_train_violate, false);
                        }
                        SetViewUtils.setView(tv_pass_inof_idcare, StringUtils.isNotBlank(t.getZjlx()) ? t.getZjlx() + ":" + CommonlyLogic.formatIDjiamiShow(TrainOrderLogic.transitionContact(t.getZjlx()), t.getZjhm()) : "");
                        // New seat name and price come from the single cached seat, so every row
                        // shows the same values. Without a named cached seat, these views keep
                        // their layout text.
                        TrainZwdx trainZwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
                        if (trainZwdx != null && StringUtils.isNotBlank(trainZwdx.getZwmc())) {
                            SetViewUtils.setView(tv_pass_info_seat_name_tv, trainZwdx.getZwmc());
                            SetViewUtils.setView(tv_pass_info_new_price_tv, "¥" + trainZwdx.getCpjg());
                        }

                        if (StringUtils.isNotBlank(t.getCbzxmc())) {
                            SetViewUtils.setVisible(tv_pass_inof_cent_tv, true);
                            SetViewUtils.setView(tv_pass_inof_cent_tv, "成本中心:" + t.getCbzxmc());
                        } else {
                            SetViewUtils.setVisible(tv_pass_inof_cent_tv, false);
                        }
                        // The passenger's current seat and price are shown beside the cached new
                        // seat and price for comparison.
                        SetViewUtils.setView(tv_pass_info, t.getZwmc());
                        SetViewUtils.setView(tv_pass_info_old_price_tv, "¥" + t.getDrpj()); // 老的价格
                        addPassenger.addView(view);
                    }
                }
                break;
        }
    }

    /**
     * 获取差旅规范商品对比
     */
    private void getTravelStandar() {
        // onCreateView calls this only after checking that this cached seat is non-null, and its
        // seat type is sent with the request.
        final TrainZwdx trainCcdx = CacheTrainB2GData.getInstance().getTrainZwdx();
        // Sends one Contact per passenger, carrying only the passenger id, along with the literal
        // "3" and the seat type; the callback updates tpgs in place.
        TrainLogic.requestNet(getActivity(), getChoose(tpgs), "3", trainCcdx.getZwlx(), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String res) {
                AgainStanderdTrainTicketResponse againStanderd = PraseUtils.parseJson(res, AgainStanderdTrainTicketResponse.class);
                // A null or empty violation list takes the else branch and counts as no violation
                // for everyone.
                if ((againStanderd.getWbxxjh() != null) && !againStanderd.getWbxxjh().isEmpty()) {
                    setGkfs(againStanderd.getGkfs());//记录该订单的管控方式
                    CacheTrainB2GData.getInstance().setViolate(true);
                    for (TrainPassengerInfo item : tpgs) {
                        // For each passenger, the violations are scanned in order. Each
                        // non-matching entry sets the flag to false, and the first entry whose
                        // cxrid equals clkid sets it to true and stops the scan. Example with list
                        // [B, A] and passenger A: B gives false, then A gives true. A passenger
                        // with no match ends up false.
                        for (AgainStanderd standerd : againStanderd.getWbxxjh()) {
                            if (StringUtils.isNotBlank(item.getClkid()) && item.getClkid().equals(standerd.getCxrid())) {
                                item.setContactIsWeibei(true);
                                // The code and explanation stored here are what formatPassenger
                                // copies out, but only while the flag is true.
                                item.setWbsx(standerd.getWbsxdh());
                                item.setWbsxmc(standerd.getWbsxsm());
                                break;
                            }
                            item.setContactIsWeibei(false);
                        }
                    }
                } else {
                    // gkfs is not reset here, so any value from an earlier reply remains.
                    CacheTrainB2GData.getInstance().setViolate(false);
                    for (TrainPassengerInfo item : tpgs) {
                        item.setContactIsWeibei(false);
                    }
                }
                // Redraws only after a successful reply; on failure the marks stay as they were
                // and nothing is redrawn.
                refreshValue();
                return null;
            }

            // Empty on purpose in effect: the shared violate flag and the passenger marks keep
            // their previous values.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    /**
     * Keeps the passenger order and sets only empId on each Contact; an empty list yields an empty
     * list.
     */
    private ArrayList<Contact> getChoose(List<TrainPassengerInfo> infos) {
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        for (TrainPassengerInfo item : infos) {
            Contact contact = new Contact();
            contact.setEmpId(item.getClkid());
            contacts.add(contact);
        }
        return contacts;
    }

    /**
     * 乘车人申请改退签信息
     */
    public ArrayList<TrainApplyEndorsePassenger> formatPassenger() {
        // Builds one entry per tpgs item in order with its id and ticket number, so tpgs must be
        // set first. The violation code and explanation are filled only for passengers marked by
        // the policy check.
        ArrayList<TrainApplyEndorsePassenger> passengers = new ArrayList<TrainApplyEndorsePassenger>();
        for (int i = 0; i < tpgs.size(); i++) {
            TrainApplyEndorsePassenger passenger = new TrainApplyEndorsePassenger();
            passenger.setCkid(tpgs.get(i).getClkid());
            passenger.setPh(tpgs.get(i).getCpbh());
            if (tpgs.get(i).isContactIsWeibei()) {
                passenger.setWbsxdh(tpgs.get(i).getWbsx());
                passenger.setWbsxsm(tpgs.get(i).getWbsxmc());
            }
            passengers.add(passenger);
        }
        return passengers;
    }

    /**
     * Each setter replaces its list and redraws at once, but refreshValue draws only the list that
     * matches type.
     */
    public void setTpgs(List<TrainPassengerInfo> tpgs) {
        this.tpgs = tpgs;
        refreshValue();
    }

    public void setRinfs(List<ReturnPassengerInfo> rinfs) {
        this.rinfs = rinfs;
        refreshValue();
    }

    public void setChangfs(ArrayList<ChangePassengerInfo> changfs) {
        this.changfs = changfs;
        refreshValue();
    }

    /**
     * Also written by the success callback of getTravelStandar; callers read it back through
     * getGkfs.
     */
    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }

    public String getGkfs() {
        return this.gkfs;
    }
}
