/*
 * Bottom bar of a detail screen that steps through a numbered set of items with previous and next
 * buttons. The host calls setNumber with the item count before the view is created; onViewCreated
 * then reads the 1-based starting position from the activity's "position" extra and styles the
 * buttons through setPreviousClick. Each click moves index by one, restyles the buttons and asks
 * the host activity, which may be one of three types, to redraw its detail fragment and title, and
 * also its approval fragment when SCENE is 1.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalBorrowDetailSHDMActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailShdmActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalGenerateDetailBottomFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.generatedetail_bottom_previous_ll)
	LinearLayout previous_ll;
	@ViewInject(R.id.generatedetail_bottom_next_ll)
	LinearLayout next_ll;
	@ViewInject(R.id.generatedetail_bottom_next_tv)
	TextView next_tv;
	@ViewInject(R.id.generatedetail_bottom_back_tv)
	TextView back_tv;
	@ViewInject(R.id.generatedetail_bottom_previous_tv)
	TextView previous_tv;
	int number;// 该加载对应的总数量

	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * 1-based position: the first item is 1 and the last equals number.
	 */
	int index=1;

	/**
	 * Only stores the value without restyling the buttons; a value set before onViewCreated is
	 * replaced by the intent's "position".
	 */
	public void setIndex(int index) {
		this.index = index;
	}



	String sqdh;
	int scene;//场景是人员审批还是我的审批

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_generate_detail_bottom_fragment, container, false);
		x.view().inject(this, view);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing argument leaves scene at 0, so the approval fragment is never refreshed.
			scene = bundle.getInt("SCENE", 0);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		sqdh = getActivity().getIntent().getStringExtra("sqdh");
		previous_tv.setOnClickListener(this);
		back_tv.setOnClickListener(this);
		next_tv.setOnClickListener(this);
		index = getActivity().getIntent().getIntExtra("position", 1);
		// number must already be set here; if it is still 0, both buttons are greyed and their
		// listeners removed.
		setPreviousClick(index);
	}

	//设置 上一个，下一个 的点击状态
	public void setPreviousClick(int id) {
		// With number 5: position 1 greys and disables previous, position 5 greys and disables
		// next, and positions 2 to 4 enable both. Disabling the button at each end keeps index
		// inside 1..number. With one item or fewer, both buttons are greyed and lose their
		// listeners, and this method never restores them, so later calls cannot enable them again.
		if (number > 1) {
			if (id == 1) {
				previous_tv.setTextColor(getResources().getColor(R.color.next_or_before));
				previous_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_gray));
				next_tv.setTextColor(getResources().getColor(R.color.submit_background));
				next_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_light));

				previous_tv.setClickable(false);
				next_tv.setClickable(true);

			} else if (id == number) {
				previous_tv.setTextColor(getResources().getColor(R.color.submit_background));
				previous_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_light));
				next_tv.setTextColor(getResources().getColor(R.color.next_or_before));
				next_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_gray));


				previous_tv.setClickable(true);
				next_tv.setClickable(false);
			} else {
				previous_tv.setTextColor(getResources().getColor(R.color.submit_background));
				previous_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_light));
				next_tv.setTextColor(getResources().getColor(R.color.submit_background));
				next_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_light));

				previous_tv.setClickable(true);
				next_tv.setClickable(true);
			}
		} else {
			previous_tv.setTextColor(getResources().getColor(R.color.next_or_before));
			previous_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_gray));
			next_tv.setTextColor(getResources().getColor(R.color.next_or_before));
			next_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_gray));

			previous_tv.setClickable(false);
			previous_tv.setOnClickListener(null);
			next_tv.setClickable(false);
			next_tv.setOnClickListener(null);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.generatedetail_bottom_previous_tv:
				// The index changes first and the buttons are restyled before the host redraws, so
				// the button states always match the position being shown.
				index--;
				setPreviousClick(index);
				// Host types are checked in order; each receives the new index for its
				// reimbursementDetailFragment and title. A host of any other type gets only the
				// restyled buttons.
				if (getActivity() instanceof TravelAndApprovalBorrowDetailSHDMActivity) {
					((TravelAndApprovalBorrowDetailSHDMActivity) getActivity()).reimbursementDetailFragment.refreshView(index);
					((TravelAndApprovalBorrowDetailSHDMActivity) getActivity()).refreshTopviewTitle(index);
				} else if (getActivity() instanceof TravelAndApprovalGenerateDetailActivity) {
					((TravelAndApprovalGenerateDetailActivity) getActivity()).reimbursementDetailFragment.refreshView(index);
					((TravelAndApprovalGenerateDetailActivity) getActivity()).refreshTopviewTitle(index);
					if (scene == 1) {
						((TravelAndApprovalGenerateDetailActivity) getActivity()).approvalFragment.refrshView(index);
					}
				} else if (getActivity() instanceof TravelAndApprovalGenerateDetailShdmActivity) {
					((TravelAndApprovalGenerateDetailShdmActivity) getActivity()).reimbursementDetailFragment.refreshView(index);
					((TravelAndApprovalGenerateDetailShdmActivity) getActivity()).refreshTopviewTitle(index);
					if (scene == 1) {
						((TravelAndApprovalGenerateDetailShdmActivity) getActivity()).approvalFragment.refrshView(index);
					}
				}
				break;
			case R.id.generatedetail_bottom_next_tv:
				// Same dispatch as previous, one step forward; the disabled next button at the
				// last position stops index from going past number.
				index++;
				setPreviousClick(index);
				if (getActivity() instanceof TravelAndApprovalBorrowDetailSHDMActivity) {
					((TravelAndApprovalBorrowDetailSHDMActivity) getActivity()).reimbursementDetailFragment.refreshView(index);
					((TravelAndApprovalBorrowDetailSHDMActivity) getActivity()).refreshTopviewTitle(index);
				} else if (getActivity() instanceof TravelAndApprovalGenerateDetailActivity) {
					((TravelAndApprovalGenerateDetailActivity) getActivity()).reimbursementDetailFragment.refreshView(index);
					((TravelAndApprovalGenerateDetailActivity) getActivity()).refreshTopviewTitle(index);
					if (scene == 1) {
						((TravelAndApprovalGenerateDetailActivity) getActivity()).approvalFragment.refrshView(index);
					}
				} else if (getActivity() instanceof TravelAndApprovalGenerateDetailShdmActivity) {
					((TravelAndApprovalGenerateDetailShdmActivity) getActivity()).reimbursementDetailFragment.refreshView(index);
					((TravelAndApprovalGenerateDetailShdmActivity) getActivity()).refreshTopviewTitle(index);
					if (scene == 1) {
						((TravelAndApprovalGenerateDetailShdmActivity) getActivity()).approvalFragment.refrshView(index);
					}
				}
				break;
		}
	}

}
