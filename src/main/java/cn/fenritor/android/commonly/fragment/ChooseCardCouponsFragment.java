/*
 * Reads from the host activity's Intent the card type, the chosen payment subject code and the
 * list of all payment subjects. It feeds the orders of each matching subject into the adapter,
 * which is built for that type. Every group is then expanded and held open. The selections the
 * user makes stay on those shared entries, so getList returns them inside the full subject list.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.adapter.ChooseCardCouponsAdapter;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择优惠券或商旅卡：列出所点支付科目（ZFKM）按订单分组的可用券或卡，选择结果记在各条目上，
 * 由 getList 连同全部支付科目取回
 */
public class ChooseCardCouponsFragment extends BaseFragment {
	@ViewInject(R.id.choose_card_coupons_fragment_listview)
	ExpandableListView listView;
	private ChooseCardCouponsAdapter adapter;
	private ArrayList<PayTypeBean> subjects;

	@Nullable
	@Override
	@SuppressWarnings("unchecked")
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.choose_card_coupons_fragment, container, false);
		// Injection must run before listView is used, or the field is still null.
		x.view().inject(this, view);
		// TYPE 1 为优惠券，其他为商旅卡；PayTypeBeans 为全部支付科目，列出其中 zfkm 为 ZFKM 的科目的订单
		Intent intent = getActivity().getIntent();
		int type = intent.getIntExtra("TYPE", 1);
		String zfkm = intent.getStringExtra("ZFKM");
		// When the extra is missing, subjects stays null; the list then stays empty and getList
		// returns null.
		subjects = (ArrayList<PayTypeBean>) intent.getSerializableExtra("PayTypeBeans");
		adapter = new ChooseCardCouponsAdapter(getActivity(), type);
		// Removes the expand arrow, since groups cannot be collapsed anyway.
		listView.setGroupIndicator(null);
		listView.setAdapter(adapter);
		if (subjects != null) {
			for (PayTypeBean subject : subjects) {
				// Subjects with a null code are skipped, and every subject whose code matches is
				// passed on, not only the first.
				if (subject.getZfkm() != null && subject.getZfkm().equals(zfkm)) {
					adapter.refreshData(subject.getDdjh());
				}
			}
		}
		// Runs after the data is loaded, so the group count includes every matching subject's
		// orders.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
		// 分组只显示订单号，不可收起
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes the click, so the list never toggles the group.
				return true;
			}
		});
		return view;
	}

	/**
	 * 全部支付科目，所点科目的订单带有选择结果
	 */
	public ArrayList<PayTypeBean> getList() {
		return subjects;
	}
}
