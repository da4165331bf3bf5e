/*
 * Shows the bottom button group described by a BottomPriceInfo and hides it when there are no
 * buttons. Info that arrives before the view exists is stored, then replayed from onViewCreated
 * once the injected GroupButton is ready.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//公共底部的按钮
public class CommonBottomButtonsFragment extends BaseFragment {

	@ViewInject(R.id.common_bottom_bottons_groupButton)
	GroupButton groupButton;
	View view;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.common_bottom_bottons_fragment,container,false);
		x.view().inject(this,view);
		return view;
	}

	/**
	 * Set in onViewCreated. Until then groupButton has not been injected, so
	 * refreshBootomPriceViewShow only stores the info.
	 */
	private boolean iscreated=false;
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		iscreated=true;
		refreshBootomPriceViewShow(bottomPriceInfo);
	}
	private BottomPriceInfo bottomPriceInfo;
	public void refreshBootomPriceViewShow(BottomPriceInfo bottomPriceInfo){
		// The info is stored before the guard, so a call made before the view exists is still
		// drawn later. A null info returns early and leaves the current buttons unchanged.
		this.bottomPriceInfo=bottomPriceInfo;
		//显示底部按钮
		if(bottomPriceInfo==null||!iscreated){return;}
		if(bottomPriceInfo.getButtons()==null||bottomPriceInfo.getButtons().isEmpty()){
			SetViewUtils.setVisible(groupButton,false);
		}else{
			SetViewUtils.setVisible(groupButton,true);
			groupButton.setButtonConfigs(bottomPriceInfo.getButtons());
			groupButton.notifyChangeData();
			groupButton.setOnItemsClickListener(bottomPriceInfo.getOscl());
		}
	}
	public void setBottomPriceInfo(BottomPriceInfo bottomPriceInfo){
		// Stores the info without redrawing. The buttons change at the next onViewCreated or
		// refreshBootomPriceViewShow call.
		this.bottomPriceInfo=bottomPriceInfo;
	}

	/**
	 * 获取fragment的高度
	 */
	public int getFragmentHeight(){
		// Android reports a height of 0 until layout has run, and view stays null before
		// onCreateView.
		return view.getHeight();
	}
}
