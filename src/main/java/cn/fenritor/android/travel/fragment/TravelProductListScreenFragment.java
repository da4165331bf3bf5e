/*
 * Runs the bottom bar of the product list, offering a sort choice and a screen button. Sorting
 * opens a single-choice bottom dialog; the chosen position is kept, shown on the bar and sent to
 * the activity as the sort code. The screen button opens TravelRouteScreenActivity for a result,
 * and the info fragment shows or hides the screen sign through this fragment's public methods.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.activity.TravelRouteScreenActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelProductListScreenFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Request code for the screen activity, passed to startActivityForResult.
	 */
	private final int SCREEN_BACK = 22;
	
	@ViewInject(R.id.product_list_bottom_sort_lly) LinearLayout sort_lly;
	@ViewInject(R.id.product_list_bottom_sort_tv) TextView sort_tv;
	@ViewInject(R.id.product_list_bottom_screen_lly) LinearLayout screen_lly;
	@ViewInject(R.id.product_list_bottom_screen_sign) ImageView screen_sign;
	@ViewInject(R.id.product_list_bottom_screen_tv) TextView screen_tv;
	CustomDialog dialog;
	private final String[] sortArray = {"综合排序","价格从低到高","价格从高到低"};
	/**
	 * Selected sort position; it preselects the dialog item and labels the bar, starting at 综合排序.
	 */
	private int index=0;
	
	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_product_list_screen_fragment, container, false);
		// Fields marked with ViewInject are bound from the inflated view here, before
		// onViewCreated uses them.
		x.view().inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		sort_lly.setOnClickListener(this);
		screen_lly.setOnClickListener(this);
		// The dialog is built once and reused for every sort click.
		dialog = new CustomDialog(getActivity());
		dialog.setTitleGone();
		dialog.setType(1);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_list_bottom_sort_lly:
			dialog.setSingleItems(sortArray, index, oicl);
			dialog.showDialogBottom();
		    break;
		case R.id.product_list_bottom_screen_lly:
			Intent intent = new Intent(getActivity(),TravelRouteScreenActivity.class);
			// interfaceType 1 is passed so the screen activity knows which list opened it.
			intent.putExtra("interfaceType", 1);
			startActivityForResult(intent, SCREEN_BACK);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 点击筛选按钮显示有筛选标记
	 */
	public void setScreenSignShow(){
		// The isShown check skips a redundant visibility change; since isShown also checks
		// ancestors, a hidden bar skips it too.
		if(!screen_sign.isShown()){
			screen_sign.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 点击筛选按钮显示无筛选标记
	 */
	public void setScreenSignGone(){
		if(screen_sign.isShown()){
			screen_sign.setVisibility(View.GONE);
		}
	}
	
	private void refreshView(){
		SetViewUtils.setView(sort_tv, sortArray[index]);
	}
	
	/**
	 * Selecting a row closes the dialog, stores the position and relabels the bar. The position is
	 * sent as a decimal string, so 价格从低到高 at position 1 sends "1".
	 */
	AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			dialog.dismiss();
            index = position;
            refreshView();
            ((TravelProductListActivity)getActivity()).refreshListSortWay(index+"");
		}
	};
}
