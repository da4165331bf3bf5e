/*
 * Switches one container between a content view supplied by the caller and an inflated error
 * panel. The panel can show an image, a title and body text, a spinning or animated image, and
 * several button rows. init() builds the hidden panel in the constructor. init(view, model) must
 * then register the content view before any show method runs, because setFailViewShow and
 * setSuccessViewShow toggle that view's visibility directly. Many show methods go through
 * setFailViewShow, which resets image and text visibility, and then override parts of it; the ob
 * animator is shared by startAnimator, the window attach and detach hooks, and setSuccessViewShow.
 */
package cn.fenritor.android.libary.customview;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.gzby.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.apache.commons.lang.StringUtils;

/****** 
 * @Description:页面加载视图（成功／失败／无数据等界面加载显示） 
 * 
 */
public class ContentErrorLayout extends RelativeLayout {// 错误内容显示画面

	/**
	 * errorLayout is the inflated panel. The others are its button rows; common_layout holds the
	 * text-only left and right buttons.
	 */
	private LinearLayout errorLayout,left_button_lineral,right_button_lineral,common_layout;

	private LinearLayout error_view_button_layout;
	
	private ImageView error_view_layout_errorimg;// 失败视图图片
	private TextView error_view_img_right_tv;// 失败视图图片右侧文字
	private View error_view_layout_error_xian;// 失败视图分隔线
	private LinearLayout error_view_layout_errorllt;// 失败内容区域
	private TextView layout_errormessagetv;// 显示失败的文字标题
	private TextView errortvcontent;// 显示失败的文字内容
	private View successLayout;// 成功视图
	Context context;
	/**
	 * Rotation animator for gifview. It is kept so that a later spin, a detach or the success view
	 * can cancel it.
	 */
	private ObjectAnimator ob;
	private ImageView leftbuttonimg;
	private TextView leftbuttontext_tv;
	private ImageView rightbuttonimg;
	private SubmitButton otherbutton;
	private TextView rightbuttontext_tv;
	private TextView common_left_tv,common_right_tv;
	private ImageView gifview;// 动态显示

	public ContentErrorLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public ContentErrorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	
	/****** 
	 * @Description:初始化页面 
	 */
	private void init() {
		// Inflated with a null parent, so its layout parameters are set explicitly below before it
		// is added.
		errorLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.error_view_layout, null);
		gifview = (ImageView) errorLayout.findViewById(R.id.error_view_gifview);
		error_view_layout_errorllt = (LinearLayout) errorLayout.findViewById(R.id.error_view_layout_errorllt);
		error_view_layout_errorimg = (ImageView) errorLayout.findViewById(R.id.error_view_layout_errorimg);
		error_view_img_right_tv = (TextView) errorLayout.findViewById(R.id.error_view_img_right_tv);
		error_view_layout_error_xian=errorLayout.findViewById(R.id.error_view_layout_error_xian);
		error_view_button_layout = (LinearLayout) errorLayout.findViewById(R.id.error_view_button_layout);
		layout_errormessagetv = (TextView) errorLayout.findViewById(R.id.error_view_layout_errortv);
		left_button_lineral=(LinearLayout) errorLayout.findViewById(R.id.left_button_lineral);
		right_button_lineral=(LinearLayout) errorLayout.findViewById(R.id.right_button_lineral);
		leftbuttonimg=(ImageView) errorLayout.findViewById(R.id.errorviewlayout_leftbuttonimg);
		leftbuttontext_tv=(TextView) errorLayout.findViewById(R.id.errorviewlayout_leftbuttontext);
		errortvcontent=(TextView) errorLayout.findViewById(R.id.error_view_layout_errortvcontent);
		rightbuttonimg=(ImageView) errorLayout.findViewById(R.id.errorviewlayout_rightbuttonimg);
		rightbuttontext_tv=(TextView) errorLayout.findViewById(R.id.errorviewlayout_rightbuttontext);
		otherbutton=(SubmitButton) errorLayout.findViewById(R.id.errorviewlayout_otherbutton);
		
		common_layout=(LinearLayout) errorLayout.findViewById(R.id.error_view_button_common_layout);
		common_left_tv=(TextView) errorLayout.findViewById(R.id.error_view_button_common_left_btn);
		common_right_tv=(TextView) errorLayout.findViewById(R.id.error_view_button_common_right_btn);
		
		// The side buttons start hidden and become visible only when their listener setters are
		// called.
		left_button_lineral.setVisibility(GONE);
		right_button_lineral.setVisibility(GONE);
		ViewGroup.LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		errorLayout.setLayoutParams(flp);
		addView(errorLayout);
		// Added hidden; the first show call makes it visible.
		errorLayout.setVisibility(View.GONE);
	}

	/*****
	 * @Description:访问加载的页面 
	 * @param view
	 * @param model
	 */
	public void init(View view, int model) {

		// Model 0 replaces any previous content view and adds this one at full size. Any other
		// model only records the view and does not add it to this layout.
		if (model == 0) {
			if (successLayout != null) {
				removeView(successLayout);
			}
			ViewGroup.LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			view.setLayoutParams(flp);
			successLayout = view;
			addView(view);
		} else {
			successLayout = view;
		}
	}
	
	/**
	 * 通用底部左右按钮
	 * @param left_tv
	 * @param right_tv
	 * @param leftinterface
	 * @param rightinterface
	 */
	public void setCommonLeftButtonLayout(String left_tv,String right_tv,final ContentErrorLayoutInterface leftinterface,final ContentErrorLayoutInterface rightinterface) {
    	// Shows the text button row in place of the image button row. A null callback hides its
    	// own button, so passing both as null leaves an empty but visible row.
    	SetViewUtils.setVisible(common_layout, true);
    	SetViewUtils.setVisible(error_view_button_layout, false);
		if (leftinterface==null) {
			SetViewUtils.setVisible(common_left_tv, false);
		}else {
			SetViewUtils.setVisible(common_left_tv, true);
			SetViewUtils.setView(common_left_tv, left_tv);
			common_left_tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					leftinterface.doButtonOnclick();
				}
			});
			
		}
		if (rightinterface==null) {
			SetViewUtils.setVisible(common_right_tv, false);
		}else {
			SetViewUtils.setVisible(common_right_tv, true);
			SetViewUtils.setView(common_right_tv, right_tv);
			common_right_tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					rightinterface.doButtonOnclick();
				}
			});
			
		}
    }
	/**
	 * 服务异常时点击整个错误视图触发回调
	 * @param allinterface
	 */
	public void setCommonButtonLayout(final ContentErrorLayoutInterface allinterface) {
   	 	SetViewUtils.setVisible(error_view_button_layout, false);
		errorLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole panel acts as a retry target only when all of these hold: the panel is
				// showing, neither the text button row nor the middle button is visible, and the
				// title matches the serviceerror string. With any other title the tap is ignored.
				if (allinterface!=null&&
						errorLayout.getVisibility()==VISIBLE&&
						common_layout.getVisibility()==GONE&&
						otherbutton.getVisibility()==GONE&&
						getResources().getString(R.string.serviceerror).equals(layout_errormessagetv.getText().toString())) {
					allinterface.doButtonOnclick();
				}
			}
		});
	}
	
	public void setButtonsVisible(boolean isShow) {
		// Always hides the image button row, whatever isShow is; only common_layout follows the
		// flag.
		SetViewUtils.setVisible(error_view_button_layout, false);
		SetViewUtils.setVisible(common_layout, isShow);
	}
	
	/**
	 * 显示gif 动态格式的
	 */
	public void showGif(int movieResId) {
		// setFailViewShow hides gifview, so the steps after it must show it again. The empty title
		// clears any earlier message.
		setFailViewShow("");
		SetViewUtils.setVisible(error_view_button_layout, false);
		SetViewUtils.setVisible(error_view_layout_errorimg, false);
		SetViewUtils.setVisible(gifview, true);
		Glide.with(context).load(movieResId)
		.diskCacheStrategy(DiskCacheStrategy.ALL).into(gifview);
	}
	
	/**
	 * 显示gif 动态格式的
	 */
	public void showGif(int movieResId,int width,int height) {
		showRequestimg(movieResId, width, height, false);
	}
	
	public void showRequestimg(int movieResId,int width,int height,boolean isshowanimate) {
		setFailViewShow("");
		SetViewUtils.setVisible(error_view_button_layout, false);
		SetViewUtils.setVisible(error_view_layout_errorimg, false);
		SetViewUtils.setVisible(gifview, true);
		// Sizes are given in dp and converted to pixels before being written to gifview's
		// parameters. The cast requires gifview's parent to be a LinearLayout.
		int dip2pxwith = ScreenUtils.dip2px(getContext(),width);
		int dip2pxheight = ScreenUtils.dip2px(getContext(), height);
		LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) gifview.getLayoutParams(); 
		linearParams.width = dip2pxwith;
		linearParams.height = dip2pxheight;
		gifview.setLayoutParams(linearParams);
		Glide.with(context).load(movieResId)
		.diskCacheStrategy(DiskCacheStrategy.ALL).into(gifview);
		if (isshowanimate) {
			// Rotates 0 to 360 degrees every 2000 ms with a linear interpolator and repeats
			// forever. Each call stops the previous animator before creating a new one.
			startAnimator(gifview);
		}
	}
	
	@SuppressLint("NewApi")
	private void startAnimator(ImageView img) {
		if (ob != null) {
			ob.cancel();
		}
		// Animates the view's rotation property, so the image spins about its pivot.
		ob= ObjectAnimator.ofFloat(img, "rotation", new float[]{0,360});
		ob.setRepeatCount(ObjectAnimator.INFINITE);
		ob.setInterpolator(new LinearInterpolator());
		ob.setDuration(2000);
		ob.start();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts the kept animator after the view returns to a window. setSuccessViewShow nulls
		// it, so the image does not start spinning again once the content view is shown.
		if (ob != null) {
			ob.start();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDetachedFromWindow() {
		// Cancelled before super, so the infinite animation stops while the view is detached.
		if (ob != null) {
			ob.cancel();
		}
		super.onDetachedFromWindow();
	}

	/****** 
	 * @Description:显示右边标题和图片 
	 * @param resId
	 * @param right_textResId
	 * @param topMargin 
	 */
	public void showErrorRightImg(int resId,String right_textResId,int topMargin) {

		setFailViewShow("");
		SetViewUtils.setVisible(error_view_button_layout, false);
		SetViewUtils.setVisible(gifview, false);
		error_view_layout_errorimg.setImageResource(resId);
		// The side text replaces the title only when it is not blank. Otherwise the title stays
		// empty from setFailViewShow and the side text stays hidden.
		if (StringUtils.isNotBlank(right_textResId)) {
			SetViewUtils.setVisible(error_view_img_right_tv, true);
			SetViewUtils.setView(error_view_img_right_tv, right_textResId);
			SetViewUtils.setVisible(layout_errormessagetv, false);
		}
		// New WRAP_CONTENT parameters replace any earlier ones, including the full width set by
		// setFailViewShowMesage(String).
		LinearLayout.LayoutParams marParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		marParams.topMargin = topMargin;
		error_view_layout_errorllt.setLayoutParams(marParams);
	}

	/****** 
	 * @Description:显示访问成功的界面 
	 */
	@SuppressLint("NewApi")
	public void setSuccessViewShow() {
		// Nulling ob as well as cancelling it keeps onAttachedToWindow from starting the spin
		// again.
		if (ob != null) {
			ob.cancel();
			ob = null;
		}
		errorLayout.setVisibility(View.GONE);
		// successLayout must have been set by init(view, model) first.
		successLayout.setVisibility(View.VISIBLE);
		SetViewUtils.setVisible(gifview, false);
	}

	/****** 
	 * @Description:显示访问失败时提示界面 ，动态页面消失
	 * @param errortext 
	 */
	public void setFailViewShow(String errortext) {
		setFailViewShow(errortext,null);
		
	}
	
	/**
	 * 显示访问失败时提示界面 ，动态页面消失
	 * @param errortexttitle
	 * @param errortextcontent
	 */
	public void setFailViewShow(String errortexttitle,String errortextcontent) {
		// Resets the panel to image plus title: the gif and the side text are hidden and the image
		// view is shown. The button rows and the divider are left as they are.
		errorLayout.setVisibility(View.VISIBLE);
		successLayout.setVisibility(View.GONE);
		SetViewUtils.setVisible(gifview, false);
		SetViewUtils.setVisible(error_view_layout_errorimg, true);
		SetViewUtils.setVisible(error_view_img_right_tv, false);
		SetViewUtils.setView(layout_errormessagetv, errortexttitle);
		// Null or empty content hides the body line, so the one-argument overload always shows the
		// title alone.
		if (TextUtils.isEmpty(errortextcontent)) {
			errortvcontent.setVisibility(View.GONE);
		}else {
			errortvcontent.setVisibility(View.VISIBLE);
			SetViewUtils.setView(errortvcontent, errortextcontent);
		}
	}
	
	/****** 
	 * @Description:设置左边按钮相关点击事件 
	 * @param leftbuttontext
	 * @param leftbuttondraw
	 * @param errorlayoutinterface
	 */
	public void setLeftButtonOnclickListener(String leftbuttontext, Drawable leftbuttondraw,final ContentErrorLayoutInterface errorlayoutinterface) {
		// Passing -1 keeps the current button background; the left image is shown.
		setLeftButtonOnclickListener(leftbuttontext, -1,true,leftbuttondraw,errorlayoutinterface);
	}
	
	/**
	 * 
	 * @param leftbuttontext
	 * @param buttonResId
	 * @param isShowLeftDraw
	 * @param leftbuttondraw
	 * @param errorlayoutinterface
	 */
	public void setLeftButtonOnclickListener(String leftbuttontext,int buttonResId,boolean isShowLeftDraw, Drawable leftbuttondraw,final ContentErrorLayoutInterface errorlayoutinterface) {
		if (!TextUtils.isEmpty(leftbuttontext)) {
			SetViewUtils.setView(leftbuttontext_tv, leftbuttontext);
			// -1 means no background change; any other value is applied as a drawable resource.
			if (-1 != buttonResId) {
				leftbuttontext_tv.setBackgroundResource(buttonResId);
			}
		}
		SetViewUtils.setVisible(leftbuttonimg, isShowLeftDraw);
		if (leftbuttondraw!=null) {
			leftbuttonimg.setImageDrawable(leftbuttondraw);
		}
		left_button_lineral.setVisibility(View.VISIBLE);
		left_button_lineral.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The callback is called without a null check, so it must be non-null by the time
				// the row is tapped.
				errorlayoutinterface.doButtonOnclick();
			}
		});
	}
	
	/****** 
	 * @Description:设置右边按钮相关界面显示及点击事件 
	 * @param rightbuttontext
	 * @param rightbuttondraw
	 * @param errorlayoutinterface
	 */
	public void setRightButtonOnclickListener(String rightbuttontext, Drawable rightbuttondraw,final ContentErrorLayoutInterface errorlayoutinterface) {
		if (!TextUtils.isEmpty(rightbuttontext)) {
			SetViewUtils.setView(rightbuttontext_tv, rightbuttontext);
		}
		if (rightbuttondraw!=null) {
			rightbuttonimg.setImageDrawable(rightbuttondraw);
		}
		right_button_lineral.setVisibility(View.VISIBLE);
		right_button_lineral.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same rule as the left row: the callback must be non-null when tapped.
				errorlayoutinterface.doButtonOnclick();
			}
		});
	}
	
	/****** 
	 * @Description:设置中间按钮 
	 * @param othertextbuttontext
	 * @param errorlayoutinterface
	 */
	public void setOtherButtonOnclickListener(String othertextbuttontext,final ContentErrorLayoutInterface errorlayoutinterface) {
		// Shows the panel and hides the content view without resetting the image or the texts.
		// While the middle button is visible, the panel-wide tap set by setCommonButtonLayout does
		// nothing.
		errorLayout.setVisibility(View.VISIBLE);
		successLayout.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(othertextbuttontext)) {
			SetViewUtils.setView(otherbutton, othertextbuttontext);
			otherbutton.setVisibility(View.VISIBLE);
		}else {
			SetViewUtils.setVisible(otherbutton, false);
		}
		otherbutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the side rows, this button accepts a null callback.
				if (errorlayoutinterface!=null) {
					errorlayoutinterface.doButtonOnclick();
				}
			}
		});
	}

	/****** 
	 * @Description:显示失败信息界面 
	 * @param errortext
	 */
	public void setFailViewShowMesage(String errortext) {

		errorLayout.setVisibility(View.VISIBLE);
		// Text-only variant: the content area is full width, and the image, divider and gif are
		// hidden. It does not go through setFailViewShow, so the body text and side text keep
		// their last state.
		error_view_layout_errorllt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		SetViewUtils.setVisible(error_view_button_layout, false);
		SetViewUtils.setVisible(error_view_layout_errorimg, false);
		SetViewUtils.setVisible(error_view_layout_error_xian, false);
		SetViewUtils.setVisible(gifview, false);
		successLayout.setVisibility(View.GONE);
		SetViewUtils.setView(layout_errormessagetv, errortext);
	}
	
	
	/**
	 * 设置按钮上面的中间的线显示与否
	 * @param isShow
	 */
	public void setErrorXianShow(boolean isShow) {
		SetViewUtils.setVisible(error_view_layout_error_xian, isShow);
		// Padding is only ever removed here; showing the divider again does not restore it.
		if (!isShow) {
			left_button_lineral.setPadding(0, 0, 0, 0);
			right_button_lineral.setPadding(0, 0, 0, 0);
		}
	}

	/****** 
	 * @Description:显示失败信息界面 
	 * @param resId
	 * @param errortext 
	 */
	public void setFailViewShowMesage(int resId, String errortext) {
		setFailViewShowMesage(resId, errortext,null);
	}
	
	/****** 
	 * @Description:显示失败信息界面 
	 * @param resId
	 * @param errortexttitle
	 * @param errorcontent
	 */
	public void setFailViewShowMesage(int resId, String errortexttitle,String errorcontent) {
		setFailViewShow(errortexttitle,errorcontent);
		// The image is set after setFailViewShow, which only toggles visibility and leaves the
		// image resource unchanged.
		error_view_layout_errorimg.setImageResource(resId);
	}

	/**** 
	 * @Description:显示失败信息界面，自定义图片及离顶部的距离 
	 * @param resId
	 * @param topMargin
	 * @param errortext 
	 */
	public void setFailViewShowMesage(int resId,int topMargin, String errortext) {
		// Applies the margin and text first, then the image resource.
		setFailViewShowMesageMar(topMargin, errortext);
		error_view_layout_errorimg.setImageResource(resId);
	}

	/****** 
	 * @Description:显示失败信息界面，可设置离顶部的距离 
	 * @param topMargin
	 * @param errortext 
	 */
	public void setFailViewShowMesageMar(int topMargin, String errortext) {

		setFailViewShow(errortext);
		// Replaces the content area's parameters with WRAP_CONTENT and a top margin used as pixels
		// exactly as passed, with no dp conversion.
		LinearLayout.LayoutParams marParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		marParams.topMargin = topMargin;
		error_view_layout_errorllt.setLayoutParams(marParams);
	}
	
}
