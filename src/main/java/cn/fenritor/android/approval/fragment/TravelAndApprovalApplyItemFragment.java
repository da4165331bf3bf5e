/*
 * Draws the page header for trip items: one plain label when there is at most one item, otherwise
 * left and right arrows around a centre label "行程事项n" that opens a picker. onViewCreated reads the
 * item count "NUM" and list "LIST" from the arguments set by the host. The host then drives it
 * through refreshItem, refreshBtns and refreshFragment, and the arrows and picker change the page
 * from here. number is the item count and currentpager the page, counted from 1.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalApplyItemFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Total item count, first taken from the "NUM" argument.
     */
    int number;
    @ViewInject(R.id.travelandapproval_applydetail_single_tv)
    TextView single_tv;
    @ViewInject(R.id.travelandapproval_applydetail_multi_layout)
    RelativeLayout multi_layout;
    @ViewInject(R.id.travelandapproval_applydetail_multi_left_img)
    ImageView multi_left_img;
    @ViewInject(R.id.travelandapproval_applydetail_multi_centre_layout)
    LinearLayout multi_centre_layout;
    @ViewInject(R.id.travelandapproval_applydetail_multi_centre_tv)
    TextView multi_centre_tv;
    @ViewInject(R.id.travelandapproval_applydetail_multi_right_img)
    ImageView multi_right_img;
    /**
     * Page shown, counted from 1; it starts at the first page.
     */
    int currentpager = 1;
    List<TravelAndApprovalAddApplyTravelinfos> xcjh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_applyitem_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set before the view is created; the host sets them before adding this
        // fragment.
        number = getArguments().getInt("NUM");
        // Unchecked cast of the "LIST" argument.
        xcjh = (List<TravelAndApprovalAddApplyTravelinfos>) getArguments().getSerializable("LIST");
        refreshItem(number);
    }

    /**
     * 刷新事项按钮布局
     */
    public void refreshItem(int size) {
        number = size;
        if (xcjh != null && !xcjh.isEmpty()) {
            if (size > 1) {
                single_tv.setVisibility(View.GONE);
                multi_layout.setVisibility(View.VISIBLE);
                SetViewUtils.setView(multi_centre_tv, "行程事项" + (currentpager));
                refreshBtns(currentpager);
                // Listeners are set each time the multi layout is shown; setting them again
                // replaces the same handler.
                multi_left_img.setOnClickListener(this);
                multi_centre_layout.setOnClickListener(this);
                multi_right_img.setOnClickListener(this);
            } else {
                single_tv.setVisibility(View.VISIBLE);
                multi_layout.setVisibility(View.GONE);
            }
        } else {
            single_tv.setVisibility(View.VISIBLE);
            multi_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 按当前页显示或隐藏左右切换按钮
     */
    public void refreshBtns(int id) {
        currentpager = id;
        if (number > 1) {
            if (id == 1) {
                multi_left_img.setVisibility(View.GONE);
                multi_right_img.setVisibility(View.VISIBLE);
            } else if (id == number) {
                multi_left_img.setVisibility(View.VISIBLE);
                multi_right_img.setVisibility(View.GONE);
            } else {
                multi_left_img.setVisibility(View.VISIBLE);
                multi_right_img.setVisibility(View.VISIBLE);
            }
        } else {
            multi_left_img.setVisibility(View.GONE);
            multi_right_img.setVisibility(View.GONE);
        }
    }

    /**
     * Updates only the centre label to the given page.
     */
    public void refreshFragment(int id) {
        SetViewUtils.setView(multi_centre_tv, "行程事项" + id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelandapproval_applydetail_multi_left_img:
                // The left arrow is hidden on page 1 and the right one on the last page, so these
                // steps keep the page between 1 and number.
                currentpager--;
                refreshBtns(currentpager);
                refreshFragment(currentpager);
                break;
            case R.id.travelandapproval_applydetail_multi_centre_layout:
                showPopwindow();
                break;
            case R.id.travelandapproval_applydetail_multi_right_img:
                currentpager++;
                refreshBtns(currentpager);
                refreshFragment(currentpager);
                break;
            default:
                break;
        }
    }

    /**
     * Offers pages 1 to number in a bottom dialog with the current page checked at index
     * currentpager - 1. E.g. with 3 items on page 2, index 1 is checked, and tapping position p
     * moves to page p + 1.
     */
    private void showPopwindow() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("选择行程");
        String[] items = new String[number];
        for (int i = 0; i < number; i++) {
            items[i] = "行程事项" + (i + 1);
        }
        dialog.setSingleItems(items, currentpager - 1, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentpager = position + 1;
                refreshBtns(currentpager);
                refreshFragment(currentpager);
                dialog.dismiss();
            }
        });
        dialog.setType(1);
        dialog.showDialogBottom();
    }
}
