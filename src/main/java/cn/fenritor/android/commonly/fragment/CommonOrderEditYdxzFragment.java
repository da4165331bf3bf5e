/*
 * Shows the booking-notice text with a clickable phrase, and a check box the user toggles.
 * refreshYdxzTvViewShow sets the first check state, renders the text and installs the toggle
 * handler. isCheckImg then reports the current state, so callers read it after the user has
 * interacted. The state stays true until the first refresh.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单编辑预定须知部分展示
 */
public class CommonOrderEditYdxzFragment extends BaseFragment {
	
	@ViewInject(R.id.commonordereditydxzfragment_layout_tv)
	TextView editydxzfragment_layout_tv;
	@ViewInject(R.id.commonordereditydxzfragment_layout_checkimg)
	ImageView layout_checkimg;
	
	/**
	 * Tracks the box state apart from the image; it is true by default, so isCheckImg returns true
	 * if the refresh was never called.
	 */
	private boolean ischeckimg = true;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.commonordereditydxzfragment_layout, container, false);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**刷新显示
	 **/
	public void refreshYdxzTvViewShow(String ydxz, String ydxznotice, int noticecolor, boolean ischeck, final View.OnClickListener listerer) {
		
		if (ischeck) {
			layout_checkimg.setImageResource(R.mipmap.checktwo);
			ischeckimg = true;
		}else {
			layout_checkimg.setImageResource(R.mipmap.uncheck_two);
			ischeckimg = false;
		}
		
		// Null or empty text hides the view, but the check box is still set up below.
		if (TextUtils.isEmpty(ydxz)) {
			editydxzfragment_layout_tv.setVisibility(View.GONE);
		}else {
			editydxzfragment_layout_tv.setVisibility(View.VISIBLE);
			//设置预定须知点击事件
			//查找可点击的预定须知文字在内容中的位置
			int index = ydxz.indexOf(ydxznotice);
			
			///判断是否有需要跳转的预定须知,如需要加显示模式
			if(index!=-1){
				
				// Only the first occurrence of ydxznotice becomes clickable: for "Read the booking
				// notice now" with "booking notice", index is 9 and end is 23.
				SpannableStringBuilder style = new SpannableStringBuilder(ydxz);
				int end = index + ydxznotice.length();
				
				//设置文本点击事件
				editydxzfragment_layout_tv.setMovementMethod(LinkMovementMethod.getInstance());
				// The link movement method set just above lets the TextView pass taps to this
				// span. The span forwards taps to the caller's listener and draws in the color
				// resource given by noticecolor, with no underline.
				style.setSpan(new ClickableSpan(){
					@Override
		            public void onClick(View widget) {
						listerer.onClick(widget);
					}
					@Override
		            public void updateDrawState(TextPaint ds) {
		                super.updateDrawState(ds);
		                ds.setUnderlineText(false);   //设置是否有下划线
		                ds.setColor(getResources().getColor(noticecolor)); //设置链接颜色
		            }

				}, index, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				editydxzfragment_layout_tv.setText(style);
            }else{
            	// When the notice is not found, ydxz is shown as plain text without a link.
            	SetViewUtils.setView(editydxzfragment_layout_tv, ydxz);
            }
		
		}
		

		// Each refresh installs a new handler that flips the stored state and swaps the image; the
		// caller's listener is not told of the change.
		layout_checkimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ischeckimg = !ischeckimg;
				layout_checkimg.setImageResource(ischeckimg?R.mipmap.checktwo:R.mipmap.uncheck_two);
			}
		});

	}
	
	/**
	 * Returns the box state, either as the user toggled it or as the last refresh set it.
	 */
	public boolean isCheckImg(){
		return ischeckimg;
	}
	
}
