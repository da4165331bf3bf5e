/*
 * Lists three process topics. onClick maps the tapped row's id to a tag (1, 2 or 3) and starts
 * TravelAndApprovalProcessActivity with it as the "tag" extra, which decides which process that
 * screen shows.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.activity.TravelAndApprovalProcessActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 常见问题 of the travel documents screen: how a loan, a reimbursement and an approval go. Each
 * row opens the process screen with its tag (1 loan, 2 reimbursement, 3 approval).
 */
public class TravelAndApprovalMainProblemFragment extends BaseFragment implements View.OnClickListener {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_main_problem_fragment, container, false);
		// All three rows share this fragment as their listener, so onClick tells them apart by
		// view id.
		view.findViewById(R.id.travelandapproval_main_problem_borrow_tv).setOnClickListener(this);
		view.findViewById(R.id.travelandapproval_main_problem_reimburse_tv).setOnClickListener(this);
		view.findViewById(R.id.travelandapproval_main_problem_approval_tv).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		int tag;
		switch (v.getId()) {
			case R.id.travelandapproval_main_problem_borrow_tv:
				tag = 1;
				break;
			case R.id.travelandapproval_main_problem_reimburse_tv:
				tag = 2;
				break;
			// Any id not matched above, including the approval row, falls here and gets tag 3, so
			// a new row needs its own case or it opens the approval process.
			default:
				tag = 3;
				break;
		}
		startActivity(new Intent(getActivity(), TravelAndApprovalProcessActivity.class).putExtra("tag", tag));
	}
}
