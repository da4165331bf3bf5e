/*
 * A tab strip that sits above a content pager: a row of inflated tab items inside a
 * HorizontalScrollView, plus three pagers of which only one is shown at a time. loadView inflates
 * one tab and points the shared item fields at it; the addTabItme variants then size it, give it
 * its position as view id and append it. A tap reads that id, moves the visible pager through
 * setCurrentPage, restyles and centres the row through setCurrentItem, then fires the callbacks; a
 * swipe comes back through mPageListener to setCurrentItem. Styling is read from XML attributes at
 * construction, and setColumnNum, setDefaultCurrent and setSelectBgRes only affect tabs built
 * after they are called.
 */
package cn.fenritor.android.libary.scrolltool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.Viewpagers;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Which pager drives paging depends on the setup call: setAdapter uses tool_buttom_vp, and the
 * setNoScrollAdapger overloads use no_scroll_tool_buttom_vp or horizontal_no_listener, hiding the
 * other two.
 */
public class HorizontalScrollToolButtom extends LinearLayout {
	private LinearLayout tool_button_ly;
	private ViewPagerForScrollView tool_buttom_vp;
	private OnClickItem onClickItem;

	/**
	 * These point at the views of the most recently inflated tab; loadView overwrites them for
	 * every tab, so after a build loop they refer to the last tab only.
	 */
	ImageView item_top_img;
	ImageView item_left_img;
	View item_right_img;
	View item_indicator;
	View item;

	/**
	 * Index of the selected tab, written by setCurrentItem and setCurrentItemNoScroll; the click
	 * handler reads it before updating, so OnClickItem receives the previous selection.
	 */
	private int currentPosition;
	private boolean isShowRightLine;// 是否显示间隔线

	private int tabTextColor;
	private int tabTextSelectColor;
	private int tabTextSize;
	private int indicatorBg;
	private int indicatorHeight;
	private Drawable indicatorDrawable;
	private int contentDefaultRes; // 默认背景
	private int contentSelectRes; // 选择背景
	private int tabBgColor;
	private boolean isShowIndicator;
	private boolean isShowTopImg;
	private boolean isShowLeftImg;

	private Drawable textSeclectBg;// textView选择时bg
	/**
	 * Width in pixels given to every tab, screen width divided by the smaller of the tab count and
	 * the column count.
	 */
	private int buttonItemWidth;
	private HorizontalScrollView tool_menu_hs;

	private HorizontalScrollBaseAdapter mAdapter;
	private CommonFragmentAdapter noScrollAdapger;
	private CommonNoCacheFragmentAdapter noScroollNoCahceAdapter;
	/**
	 * Read by some initToolButton overloads and by onMuseWidth; the image overloads divide by a
	 * fixed 4 instead. It must be positive, since it is used as a divisor whenever there are more
	 * tabs than columns.
	 */
	int columnNum = 4;// 一页显示几个
	private Viewpagers horizontal_no_listener;
	private ViewPager no_scroll_tool_buttom_vp;
	ImageView img;
	private TextView tool_line;
	/**
	 * True only after setAdapter; the no-scroll setups clear it so page scrolling does not call
	 * resetHeight on the hidden scroll pager.
	 */
	private boolean isForScroll = true;

	/**
	 * Selected by the first three initToolButton overloads and used as the starting page in
	 * initContentViews.
	 */
	private int defaultIndex = 0;

	private View.OnClickListener onClickListenerCallBack;
	private onPositionChangeCallBack changeCallBack;
	private OnPageChangeCallBack pageChangeCallBack;

	public HorizontalScrollToolButtom(Context context) {
		this(context,null);
	}
	public HorizontalScrollToolButtom(Context context,
			AttributeSet attrs) {
		super(context,attrs);
		// Only finds child views; the attribute fields filled next are not used until tabs are
		// built later.
		initWidget();
		initAttributeSet(attrs);
	}

	public void setOnClickItem(OnClickItem onClickItem){
		this.onClickItem=onClickItem;
	}
	private void initWidget() {
		// With attachToRoot true the returned view is this layout, so every lookup below searches
		// the inflated children.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.horizontal_scroll_tool_buttom, this, true);
		tool_line = (TextView) view.findViewById(R.id.horizontal_scroll_tool_line);
		tool_button_ly = (LinearLayout) view
				.findViewById(R.id.horizontal_scroll_tool_button_ly);
		tool_buttom_vp = (ViewPagerForScrollView) view
				.findViewById(R.id.horizontal_scroll_tool_buttom_vp);
		tool_menu_hs = (android.widget.HorizontalScrollView) view
				.findViewById(R.id.horizontal_scroll_tool_menu);
		no_scroll_tool_buttom_vp = (ViewPager) view
				.findViewById(R.id.horizontal_no_scroll_tool_buttom_vp);
		horizontal_no_listener = (Viewpagers) view
				.findViewById(R.id.horizontal_no_listener_tool_buttom_vp);
	}

	// 初始化属性配置
	private void initAttributeSet(AttributeSet attrs) {
		// 获取属性值
		TypedArray typedarray = getContext().obtainStyledAttributes(attrs,
				R.styleable.horizontalScrollToolButtom);
		tabTextColor = typedarray.getColor(R.styleable.horizontalScrollToolButtom_tabTextColor, Color.BLACK);
		tabTextSelectColor = typedarray.getColor(R.styleable.horizontalScrollToolButtom_tabTextSelectColor, Color.BLACK);
		try {
			// When the attribute is absent this stays null, and selection styling then falls back
			// to contentSelectRes on the content layout.
			textSeclectBg = typedarray.getDrawable(R.styleable.horizontalScrollToolButtom_textSeclectBg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tabBgColor = typedarray.getColor(R.styleable.horizontalScrollToolButtom_tabBgColor, Color.WHITE);
		isShowIndicator = typedarray.getBoolean(R.styleable.horizontalScrollToolButtom_isShowIndicator, false);
		isShowRightLine = typedarray.getBoolean(R.styleable.horizontalScrollToolButtom_isShowRightLine, false);
		isShowTopImg = typedarray.getBoolean(R.styleable.horizontalScrollToolButtom_isShowTopImg, false);
		isShowLeftImg = typedarray.getBoolean(R.styleable.horizontalScrollToolButtom_isShowLeftImg, false);
		if (isShowIndicator) {
			try {
				indicatorDrawable = typedarray.getDrawable(R.styleable.horizontalScrollToolButtom_indicatorBg);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The indicatorBg attribute may be either a drawable or a colour; when no drawable with a height
				// was read, the same index is read again as a colour, defaulting to magenta.
				if (indicatorDrawable == null
						|| indicatorDrawable.getMinimumHeight() == 0) {
					// An indicator drawable is used only when it reports a positive minimum
					// height; otherwise loadView paints a colour bar with this value.
					indicatorBg = typedarray.getColor(R.styleable.horizontalScrollToolButtom_indicatorBg, Color.MAGENTA);
				}

			}

			// Read as a plain integer, not a dimension, and later used directly as the indicator
			// height in pixels; default 10.
			indicatorHeight = typedarray.getInt(R.styleable.horizontalScrollToolButtom_indicatorHeight, 10);

		}
		// Pixel value, applied with COMPLEX_UNIT_PX in loadView so it is not scaled again; default
		// 32.
		tabTextSize = typedarray.getDimensionPixelOffset(R.styleable.horizontalScrollToolButtom_tabTextSize, 32);
		
		// 释放
		typedarray.recycle();

	}

	/**
	 * Appends tabs without clearing existing ones, so calling it twice leaves duplicate tabs whose
	 * ids restart at 0.
	 */
	public void initToolButton(List<String> icatorStr,
			onPositionChangeCallBack ocl) {
		this.changeCallBack = ocl;
		if (icatorStr != null && icatorStr.size() > 0) {
			int screenWidth = ScreenUtils.getScreenWidth(getContext());
			// Example: screen width 1080 and six titles with four columns give 1080/4 = 270 each
			// and the row scrolls; three titles give 1080/3 = 360 and fill the width.
			buttonItemWidth = icatorStr.size() > columnNum ? screenWidth
					/ columnNum : screenWidth / icatorStr.size();
			for (int i = 0; i < icatorStr.size(); i++) {
				// The separator line is drawn on every tab except the last when isShowRightLine is
				// set.
				addTabItme(icatorStr.get(i), i, isShowRightLine && i != icatorStr.size()-1);
			} 
			// Styles the default tab as selected and scrolls it toward the centre of the row.
			setCurrentItem(defaultIndex);
		}
	}
	/**
	 * Used by initView for adapter-driven menus; it stores no callback, so only OnClickItem or
	 * ones set earlier are fired on taps.
	 */
	public void initToolButton(List<String> icatorStr) {
		if (icatorStr != null && icatorStr.size() > 0) {
			int screenWidth = ScreenUtils.getScreenWidth(getContext());
			buttonItemWidth = icatorStr.size() > columnNum ? screenWidth
					/ columnNum : screenWidth / icatorStr.size();
			for (int i = 0; i < icatorStr.size(); i++) {
				addTabItme(icatorStr.get(i), i, isShowRightLine && i != icatorStr.size()-1);
			} 
			setCurrentItem(defaultIndex);
		}
	}
	
	/**
	 * The listener is stored and called after the internal selection change, receiving the tapped
	 * tab view.
	 */
	public void initToolButton(List<String> icatorStr, View.OnClickListener ocl) {
		this.onClickListenerCallBack = ocl;
		if (icatorStr != null && icatorStr.size() > 0) {
			int screenWidth = ScreenUtils.getScreenWidth(getContext());
			buttonItemWidth = icatorStr.size() > columnNum ? screenWidth
					/ columnNum : screenWidth / icatorStr.size();
			for (int i = 0; i < icatorStr.size(); i++) {
				addTabItme(icatorStr.get(i), i, isShowRightLine && i != icatorStr.size()-1);
			} 
			setCurrentItem(defaultIndex);
		}
	}
	
	/**
	 * A missing or short topResId list gives -1 for the remaining tabs, which leaves their top
	 * image without a background. No tab is marked selected here; the caller must call
	 * setCurrentItem.
	 */
	public void initToolButton(List<String> icatorStr, List<Integer> topResId,View.OnClickListener ocl) {
		this.onClickListenerCallBack = ocl;
		if (icatorStr != null && icatorStr.size() > 0) {
			int screenWidth = ScreenUtils.getScreenWidth(getContext());
			buttonItemWidth = icatorStr.size() > 4 ? screenWidth / 4
					: screenWidth / icatorStr.size();
			for (int i = 0; i < icatorStr.size(); i++) {
				addTabItme(icatorStr.get(i), i, topResId != null&&topResId.size()>i ? topResId.get(i):-1,
						isShowRightLine && i != icatorStr.size()-1);
			}
		}
	}
	/**
	 * Same layout as the previous overload, but taps are reported through OnClickItem instead of a
	 * View listener.
	 */
	public void initToolButton(List<String> icatorStr, List<Integer> topResId,OnClickItem ocl) {
		this.onClickItem=ocl;
		if (icatorStr != null && icatorStr.size() > 0) {
			int screenWidth = ScreenUtils.getScreenWidth(getContext());
			buttonItemWidth = icatorStr.size() > 4 ? screenWidth / 4
					: screenWidth / icatorStr.size();
			for (int i = 0; i < icatorStr.size(); i++) {
				addTabItme(icatorStr.get(i), i, topResId != null&&topResId.size()>i ? topResId.get(i):-1,
						isShowRightLine && i != icatorStr.size()-1);
			}
		}
	}
	/**
	 * Like the top-image overload, but the resource is set on the left image, whose visibility
	 * depends on isShowLeftImg.
	 */
	public void initToolButtonLeftImg(List<String> icatorStr, List<Integer> topResId,OnClickItem ocl) {
		this.onClickItem=ocl;
		if (icatorStr != null && icatorStr.size() > 0) {
			int screenWidth = ScreenUtils.getScreenWidth(getContext());
			buttonItemWidth = icatorStr.size() > 4 ? screenWidth / 4
					: screenWidth / icatorStr.size();
			for (int i = 0; i < icatorStr.size(); i++) {
				addTabItmeLeft(icatorStr.get(i), i, topResId != null&&topResId.size()>i ? topResId.get(i):-1,
						isShowRightLine && i != icatorStr.size()-1);
			}
		}
	}
	
	/**
	 * Missing URLs become the "-1" marker, which addTabItme treats as no image to load.
	 */
	public void initToolButtonWebPicture(List<String> icatorStr, List<String> urls,OnClickItem ocl) {
		this.onClickItem=ocl;
		if (icatorStr != null && icatorStr.size() > 0) {
			int screenWidth = ScreenUtils.getScreenWidth(getContext());
			buttonItemWidth = icatorStr.size() > 4 ? screenWidth / 4
					: screenWidth / icatorStr.size();
			for (int i = 0; i < icatorStr.size(); i++) {
				addTabItme(icatorStr.get(i), i, urls != null&&urls.size()>i ? urls.get(i):"-1",
						isShowRightLine && i != icatorStr.size()-1);
			}
		}
	}
	
	/**
	 * Loads each URL into the left image of its tab; "-1" again means no image.
	 */
	public void initToolButtonLeftWebPicture(List<String> icatorStr, List<String> urls,OnClickItem ocl) {
		this.onClickItem=ocl;
		if (icatorStr != null && icatorStr.size() > 0) {
			int screenWidth = ScreenUtils.getScreenWidth(getContext());
			buttonItemWidth = icatorStr.size() > 4 ? screenWidth / 4
					: screenWidth / icatorStr.size();
			for (int i = 0; i < icatorStr.size(); i++) {
				addTabItmeLeftImg(icatorStr.get(i), i, urls != null&&urls.size()>i ? urls.get(i):"-1",
						isShowRightLine && i != icatorStr.size()-1);
			}
		}
	}

	/**
	 * index must name an existing tab, since getChildAt returns null otherwise.
	 */
	public void setIndicatorGone(int index){
		tool_button_ly.getChildAt(index).findViewById(R.id.tool_buttom_item_indicator).setVisibility(View.GONE);
	}
	
	public void setToolButtonIsShow(boolean isShow){
		SetViewUtils.setVisible(tool_menu_hs, isShow);
	}
	
	public void setIndicatorShow(){
		// Acts only on the indicator of the last inflated tab.
		item_indicator.setVisibility(View.VISIBLE);
	}

	@SuppressLint("NewApi")
	private void addTabItme(String value, int index, boolean showRightLine) {
		addTabItme(value, index, -1, showRightLine);
	}

	@SuppressLint("NewApi")
	private void addTabItme(String value, int index, int topResId, boolean showRightLine) {
		// loadView must run first, because it replaces item and the image fields that the
		// following lines configure.
		loadView(value, showRightLine);
		if (isShowTopImg) {
			SetViewUtils.setVisible(item_top_img, true);
		}
		if (-1 != topResId) {
			// The resource is set as the image's background, not its image content.
			item_top_img.setBackgroundResource(topResId);
		}
		// Width comes from buttonItemWidth, so the calling initToolButton must compute it before
		// the loop.
		item.setLayoutParams(new LinearLayout.LayoutParams(buttonItemWidth,
				LayoutParams.MATCH_PARENT));
		// The id equals the tab's position; the click handler passes it to setCurrentPage and
		// setCurrentItem, and removeByIndex renumbers ids to keep this true.
		item.setId(index);
		item.setOnClickListener(onClickListener);
		tool_button_ly.addView(item);
	}

	@SuppressLint("NewApi")
	private void addTabItmeLeft(String value, int index, int topResId, boolean showRightLine) {
		loadView(value,showRightLine);
		if (isShowLeftImg) {
			SetViewUtils.setVisible(item_left_img,true);
		}
		if (-1 != topResId) {
			item_left_img.setBackgroundResource(topResId);
		}
		item.setLayoutParams(new LinearLayout.LayoutParams(buttonItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		item.setId(index);
		item.setOnClickListener(onClickListener);
		tool_button_ly.addView(item);
	}


	private void addTabItme(String value, int index, String url, boolean showRightLine) {
		loadView(value, showRightLine);
		if (isShowTopImg) {
			SetViewUtils.setVisible(item_top_img, true);
		}
		// The caller substitutes "-1" when no URL exists for this position.
		if (!"-1".equals(url)) {
			// The options come from TravelLogic and are built from the image view's current size.
			ImageOptions imageOptions = TravelLogic.getThemeFailedImage(item_top_img.getWidth(), item_top_img.getHeight());
			x.image().bind(item_top_img, url,imageOptions);
		}
		item.setLayoutParams(new LinearLayout.LayoutParams(buttonItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		item.setId(index);
		item.setOnClickListener(onClickListener);
		tool_button_ly.addView(item);
	}

	private void addTabItmeLeftImg(String value, int index, String url, boolean showRightLine) {
		loadView(value,showRightLine);
		if (isShowLeftImg) {
			SetViewUtils.setVisible(item_left_img,true);
		}
		if (!"-1".equals(url)) {
			// Unlike the top-image variant, this binds without the theme's image options.
			x.image().bind(item_left_img, url);
		}
		item.setLayoutParams(new LinearLayout.LayoutParams(buttonItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		item.setId(index);
		item.setOnClickListener(onClickListener);
		tool_button_ly.addView(item);
	}
	
	public void setRightImgShow(boolean showRightLine){
		// Affects only the separator of the last inflated tab.
		SetViewUtils.setVisible(item_right_img,showRightLine);
	}
	
	public void setRightImgParam(int width,int height){
	}

	/**
	 * Sets the background of whole tab views: chooseResId on the tab at index and resId on all
	 * others. setCurrentItem never touches these backgrounds, so they persist across selection
	 * changes.
	 */
	public void setItemBackground(int chooseResId,int resId ,int index){
		for(int i=0;i<tool_button_ly.getChildCount();i++){
			if(i==index){
				tool_button_ly.getChildAt(i).setBackgroundResource(chooseResId);
			}else{
				tool_button_ly.getChildAt(i).setBackgroundResource(resId);
			}
		}
	}
	
	@SuppressLint("NewApi")
	private void loadView(String value, boolean showRightLine) {
		item = LayoutInflater.from(getContext()).inflate(R.layout.tool_buttom_item,
				null);
		RelativeLayout  item_content_layout = (RelativeLayout) item.findViewById(R.id.tool_buttom_item_content_layout);
		TextView item_name = (TextView) item
				.findViewById(R.id.tool_buttom_item_name);
		item_top_img = (ImageView) item
				.findViewById(R.id.tool_buttom_item_top_img);
		item_indicator = item
				.findViewById(R.id.tool_buttom_item_indicator);
		item_right_img = item
				.findViewById(R.id.tool_buttom_item_right_line);
		item_left_img = (ImageView )item.findViewById(R.id.tool_button_item_left_img);
		SetViewUtils.setVisible(item_right_img, showRightLine);
		item.setBackgroundColor(tabBgColor);
		// Zero means no resource was set through setSelectBgRes, so the layout's own background is
		// kept.
		if(contentDefaultRes!=0){
			item_content_layout.setBackgroundResource(contentDefaultRes);
		}
		item_name.setText(value);
		item_name.setTextColor(tabTextColor);
		item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		// When indicators are enabled they start INVISIBLE so they take up space in the layout;
		// setCurrentItem then switches the selected one to VISIBLE and the rest to GONE.
		item_indicator.setVisibility(isShowIndicator ? View.INVISIBLE
				: View.GONE);

		if (isShowIndicator) {
			LinearLayout.LayoutParams params;
			// A drawable with a height is centred at its own minimum width; otherwise a full-width
			// colour bar is used. Both take indicatorHeight as height.
			if (indicatorDrawable != null
					&& indicatorDrawable.getMinimumHeight() > 0) {
				item_indicator.setBackground(indicatorDrawable);
				params = new LinearLayout.LayoutParams(
						indicatorDrawable.getMinimumWidth(), indicatorHeight);
				params.gravity = Gravity.CENTER;
			} else {
				item_indicator.setBackgroundColor(indicatorBg);
				params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, indicatorHeight);

			}
			item_indicator.setLayoutParams(params);
		}
	}

	/* 将当前显示Item居中 */
	private void moveItemToCenter(int index) {
		// getChildAt returns null for an index outside the row, in which case nothing scrolls.
		View view = tool_button_ly.getChildAt(index);
		if (view != null) {
			int screenWidth = ScreenUtils.getScreenWidth(getContext());
			int[] locations = new int[2];
			view.getLocationInWindow(locations);
			int rbWidth = view.getWidth();
			// Scrolls by the distance between the tab's centre and the screen's centre. Example:
			// screen 1080, tab at x=810 with width 270 gives 810+135-540 = 405, so the row scrolls
			// 405 px right and the tab lands in the middle.
			tool_menu_hs.smoothScrollBy(locations[0] + rbWidth / 2 - screenWidth
					/ 2, 0);
		}
	}

	/**
	 * The adapter fields decide the branch, checked in the order mAdapter, noScrollAdapger,
	 * noScroollNoCahceAdapter; inside a branch only a visible pager is moved.
	 */
	public void setCurrentPage(int index) {
		if (mAdapter != null) {
			// Notifies the scroll adapter before the pager moves, even when the guard below then
			// skips moving it.
			mAdapter.onPageChanged(mAdapter.getFragment(index), index);
			if (tool_buttom_vp.getVisibility() == View.VISIBLE) {
				// The guard compares against the page views the pager currently holds as children,
				// not the adapter's count.
				if (tool_buttom_vp.getChildCount() > index) {
					tool_buttom_vp.setCurrentItem(index);
				}
			}
		} else if (noScrollAdapger != null) {
			if (no_scroll_tool_buttom_vp.getVisibility() == View.VISIBLE) {
				if (no_scroll_tool_buttom_vp.getChildCount() > index) {
					no_scroll_tool_buttom_vp.setCurrentItem(index);
				}
			}
			if (horizontal_no_listener.getVisibility() == View.VISIBLE) {
				if (horizontal_no_listener.getChildCount() > index) {
					horizontal_no_listener.setCurrentItem(index);
				}
			}
		} else if (noScroollNoCahceAdapter != null) {
			if (no_scroll_tool_buttom_vp.getVisibility() == View.VISIBLE) {
				if (no_scroll_tool_buttom_vp.getChildCount() > index) {
					no_scroll_tool_buttom_vp.setCurrentItem(index);
				}
				
			}
			if (horizontal_no_listener.getVisibility() == View.VISIBLE) {
				if (horizontal_no_listener.getChildCount() > index) {
					horizontal_no_listener.setCurrentItem(index);
				}
			}
		}

	}

	@SuppressLint("NewApi")
	public void setCurrentItem(int index) {
		this.currentPosition = index;
		for (int i = 0; i < tool_button_ly.getChildCount(); i++) {
			View view = tool_button_ly.getChildAt(i);
			TextView tv = (TextView) view
					.findViewById(R.id.tool_buttom_item_name);
			View indicator = view
					.findViewById(R.id.tool_buttom_item_indicator);
			RelativeLayout  item_content_layout = (RelativeLayout) view.findViewById(R.id.tool_buttom_item_content_layout);
			if (i == currentPosition) {
					tv.setTextColor(tabTextSelectColor);
					indicator.setVisibility(View.VISIBLE);
					// Only the scroll pager is moved here, and only once it holds that many page
					// views.
					if(tool_buttom_vp.getChildCount()>i){
						tool_buttom_vp.setCurrentItem(i);
					}
					// A text select drawable takes precedence; contentSelectRes on the content
					// layout is used only when that drawable is null and the resource is non-zero.
					if (textSeclectBg != null) {
						tv.setBackground(textSeclectBg);
					}else{
						if(contentSelectRes!=0){
							item_content_layout.setBackgroundResource(contentSelectRes);
						}
					}
			} else {
				tv.setTextColor(tabTextColor);
				indicator.setVisibility(View.GONE);
				if (textSeclectBg != null) {
					// Clears only what the selected branch set on the text, so an unselected tab
					// loses its select drawable.
					tv.setBackground(null);
				}else{
					if(contentDefaultRes!=0){
						item_content_layout.setBackgroundResource(contentDefaultRes);
					}
				}
			}
		}
		invalidate();
		// Runs after the restyle so the newly selected tab is scrolled toward the centre of the
		// row.
		moveItemToCenter(index);
	}
	
	@SuppressLint("NewApi")
	public void setCurrentItemNoScroll(int index) {
		this.currentPosition = index;
		for (int i = 0; i < tool_button_ly.getChildCount(); i++) {
			View view = tool_button_ly.getChildAt(i);
			TextView tv = (TextView) view
					.findViewById(R.id.tool_buttom_item_name);
			View indicator = view.findViewById(R.id.tool_buttom_item_indicator);
			RelativeLayout item_content_layout = (RelativeLayout) view
					.findViewById(R.id.tool_buttom_item_content_layout);
			if (i == currentPosition) {
				tv.setTextColor(tabTextSelectColor);
				indicator.setVisibility(View.VISIBLE);
				if (tool_buttom_vp.getChildCount() > i) {
					tool_buttom_vp.setCurrentItem(i);
				}
				if (textSeclectBg != null) {
					tv.setBackground(textSeclectBg);
				} else {
					if (contentSelectRes != 0) {
						item_content_layout
								.setBackgroundResource(contentSelectRes);
					}
				}
			} else {
				tv.setTextColor(tabTextColor);
				indicator.setVisibility(View.GONE);
				if (textSeclectBg != null) {
					tv.setBackground(null);
				} else {
					if (contentDefaultRes != 0) {
						item_content_layout
								.setBackgroundResource(contentDefaultRes);
					}
				}
			}
		}
		invalidate();
	}

	/**
	 * contentDefaultRes is also read by loadView when each tab is inflated, so call this before
	 * building tabs for the default background to apply from the start.
	 */
	public void setSelectBgRes(int contentDefaultRes,int contentSelectRes){
		this.contentSelectRes = contentSelectRes;
		this.contentDefaultRes=contentDefaultRes;
	}

	public void setChooseFlagShow(int index ,boolean isShow) {
		// Uses R.mipmap.reddit as the flag drawable.
		setChooseFlagShow(index, R.mipmap.reddit, isShow);
	}
	public void setChooseFlagShow(int index, int bgRes, boolean isShow) {
		if (tool_button_ly.getChildCount() > index) {
			 // img keeps the last flag view touched here, which setChooseFlagParams later resizes.
			 img = (ImageView) tool_button_ly.getChildAt(index).findViewById(R.id.tool_buttom_item_choolse_flag);
			// The drawable is taken from the SkinManager's resources, so it follows the active
			// skin.
			img.setBackgroundDrawable(SkinManager.getInstance()
					.getResourceManager().getResources().getDrawable(bgRes));
			SetViewUtils.setVisible(img, isShow);
		}
	}
	
	public void setTitelShowByIndex(int index, String title) {
		if (tool_button_ly.getChildCount() > index) {
			// Out-of-range indices are ignored by the guard above.
			TextView  name = (TextView) tool_button_ly.getChildAt(index).findViewById(R.id.tool_buttom_item_name);
			SetViewUtils.setView(name, title);
		}
	}
	
	public void setChooseFlagParams(int width,int height){
		// Resizes the flag found by the most recent setChooseFlagShow call; img is null until that
		// method has run.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
		img.setLayoutParams(params);
	}
	
	/**
	 * Shared by every tab; v.getId() is the tapped tab's position.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    if (onClickItem != null) {
                // Called before the selection changes, so it receives the old position and the
                // tapped one. Example: with tab 1 selected, tapping tab 3 gives onClick(1, 3).
                onClickItem.onClick(getCurrentPosition(), v.getId());
            }
			// Moves the pager first, then restyles and centres the tab row.
			setCurrentPage(v.getId());
			setCurrentItem(v.getId());
			
			if(onClickListenerCallBack!=null){
				onClickListenerCallBack.onClick(v);
			}
			
			if(changeCallBack!=null){
				changeCallBack.onChange(v.getId());
			}
		}
	};
	

	/**
	 * Registered on whichever pager is in use, so swipes update the tab row the same way taps do.
	 */
	private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Read before setCurrentItem overwrites currentPosition, so the callback receives the
			// old and new positions.
			int oldPos = getCurrentPosition();
			setCurrentItem(position);
			if(pageChangeCallBack!=null){
				pageChangeCallBack.onChange(oldPos, position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) { 
			if(isForScroll){
				// Resizes the scroll pager to the page at the leading position while it scrolls;
				// this happens only in setAdapter mode.
				tool_buttom_vp.resetHeight(arg0);
			}
		}

	};

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * A null adapter is ignored and leaves the current setup as it is.
	 */
	public void setAdapter(HorizontalScrollBaseAdapter pagerAdapter) {
		if (pagerAdapter != null) {
			isForScroll = true;
			SetViewUtils.setVisible(tool_buttom_vp, true);
			SetViewUtils.setVisible(no_scroll_tool_buttom_vp, false);
			SetViewUtils.setVisible(horizontal_no_listener, false);
			// Gives the adapter a reference back to this view.
			pagerAdapter.setHorizontalScrollMenu(this);
			// Must be stored before initView, which reads menu items and fragments from mAdapter
			// rather than from its argument.
			this.mAdapter = pagerAdapter;
			initView(pagerAdapter);
		}
	}

	public void setNoScrollAdapger(ArrayList<String> icatorStr,
			CommonFragmentAdapter adapter) {
		setNoScrollAdapger(icatorStr, adapter, 0);
	}

	public void setNoScrollAdapger(ArrayList<String> icatorStr,
			CommonFragmentAdapter adapter, int defaultChooseIndex) {
		setNoScrollAdapger(icatorStr, adapter, defaultChooseIndex, null);
	}

	public void setNoScrollAdapger(ArrayList<String> icatorStr,
			CommonFragmentAdapter adapter, int defaultChooseIndex,
			View.OnClickListener ocl) {
		// adapter must not be null; its count is read below.
		isForScroll = false;
		SetViewUtils.setVisible(no_scroll_tool_buttom_vp, true);
		SetViewUtils.setVisible(tool_buttom_vp, false);
		SetViewUtils.setVisible(horizontal_no_listener, false);
		this.noScrollAdapger = adapter;
		// Builds the tabs, which already selects defaultIndex; the calls below then override that
		// with defaultChooseIndex.
		initToolButton(icatorStr, ocl);
		// An offscreen limit equal to the page count keeps every page alive, so switching tabs
		// never recreates a fragment.
		no_scroll_tool_buttom_vp.setOffscreenPageLimit(adapter.getCount());
		// The adapter is attached before the pager is positioned, so the index refers to its
		// pages.
		no_scroll_tool_buttom_vp.setAdapter(adapter);
		setCurrentItem(defaultChooseIndex);
		no_scroll_tool_buttom_vp.setCurrentItem(defaultChooseIndex);
		no_scroll_tool_buttom_vp.setOnPageChangeListener(mPageListener);
	}
	
	/**
	 * Uses the Viewpagers pager instead; isScrollble is passed to its setPagingEnabled to allow or
	 * block swiping.
	 */
	public void setNoScrollAdapger(ArrayList<String> icatorStr,
			CommonFragmentAdapter adapter, int defaultChooseIndex,
			View.OnClickListener ocl, boolean isScrollble) {
		isForScroll = false;
		SetViewUtils.setVisible(no_scroll_tool_buttom_vp, false);
		SetViewUtils.setVisible(horizontal_no_listener, true);
		SetViewUtils.setVisible(tool_buttom_vp, false);
		this.noScrollAdapger = adapter;
		initToolButton(icatorStr, ocl);
		horizontal_no_listener.setOffscreenPageLimit(adapter.getCount());
		horizontal_no_listener.setAdapter(adapter);
		setCurrentItem(defaultChooseIndex);
		horizontal_no_listener.setCurrentItem(defaultChooseIndex);
		horizontal_no_listener.setPagingEnabled(isScrollble);
		horizontal_no_listener.setOnPageChangeListener(mPageListener);
	}

	/**
	 * Stored in a separate field; setCurrentPage only reaches it when noScrollAdapger is null.
	 */
	public void setNoScrollAdapger(ArrayList<String> icatorStr, CommonNoCacheFragmentAdapter adapter,int defaultChooseIndex,View.OnClickListener ocl) {
		isForScroll = false;
		SetViewUtils.setVisible(no_scroll_tool_buttom_vp, true);
		SetViewUtils.setVisible(tool_buttom_vp, false);
		SetViewUtils.setVisible(horizontal_no_listener, false);
		this.noScroollNoCahceAdapter= adapter;
		initToolButton(icatorStr,ocl);
		no_scroll_tool_buttom_vp.setOffscreenPageLimit(adapter.getCount());
		no_scroll_tool_buttom_vp.setAdapter(adapter);

		setCurrentItem(defaultChooseIndex);
		no_scroll_tool_buttom_vp.setCurrentItem(defaultChooseIndex);
		no_scroll_tool_buttom_vp.setOnPageChangeListener(mPageListener);
	}
	/**
	 * 刷新数据
	 * 
	 * @param adapter
	 */
	public void notifyDataSetChanged(HorizontalScrollBaseAdapter adapter) {
		// Clears the old tabs first, since initToolButton only appends.
		tool_button_ly.removeAllViews();
		removeOldFragments();
		initView(adapter);
	}

	/**
	 * Drops the previous fragments so the new ViewPagerAdapter creates fresh ones; a
	 * FragmentPagerAdapter otherwise finds existing fragments by their tags and reuses them.
	 */
	private void removeOldFragments() {
		if (getContext() instanceof FragmentActivity
				&& tool_buttom_vp.getAdapter() instanceof ViewPagerAdapter) {
			List<Fragment> old = ((ViewPagerAdapter) tool_buttom_vp.getAdapter()).list;
			FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
			// The pager is detached from the adapter before its fragments are removed.
			tool_buttom_vp.setAdapter(null);
			FragmentTransaction ft = fm.beginTransaction();
			for (Fragment f : old) {
				// Only fragments added to this activity's manager are removed; others are left
				// alone.
				if (f.getFragmentManager() == fm) {
					ft.remove(f);
				}
			}
			// Executed immediately so the removals are complete before initView attaches the new
			// adapter.
			ft.commitAllowingStateLoss();
			fm.executePendingTransactions();
		}
	}

	/**
	 * Reads from mAdapter, so setAdapter must have stored it first.
	 */
	private void initView(HorizontalScrollBaseAdapter adapter) {
		if (adapter != null) {
			initToolButton(mAdapter.getMenuItems());
			List<Fragment> mPagers = mAdapter.getContentFragments();
			initContentViews(mPagers);
		}
	}

	/**
	 * Plain list-backed pager adapter; its list field is also read by removeOldFragments to find
	 * the fragments to discard.
	 */
	static class ViewPagerAdapter extends FragmentPagerAdapter {
		List<Fragment> list;

		public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return list.get(arg0);
		}

		
	}

	/**
	 * Nothing is attached when the list is empty or the context is not a FragmentActivity, since
	 * the fragment manager comes from that activity.
	 */
	private void initContentViews(List<Fragment> contentViews) {
		if (contentViews != null && contentViews.size() != 0) {
			if (getContext() instanceof FragmentActivity) {
				tool_buttom_vp
						.setAdapter(new ViewPagerAdapter(
								((FragmentActivity) getContext())
										.getSupportFragmentManager(),
								contentViews));
				// Keeps every page in memory, so onPageScrolled can resize against any page.
				tool_buttom_vp.setOffscreenPageLimit(contentViews.size());
				tool_buttom_vp.setCurrentItem(defaultIndex);
				tool_buttom_vp.setOnPageChangeListener(mPageListener);
			}

		}
	}

	/**
	 * Must be called before the tabs or pages are built, since it is only read then.
	 */
	public void setDefaultCurrent(int defaultIndex) {
		this.defaultIndex = defaultIndex;
	}
	
	/**
	 * Removes tab and page views but keeps the stored adapters and callbacks.
	 */
	public void clearNoScrollAllData(){
		if(tool_button_ly!=null&&tool_button_ly.getChildCount()>0){
			tool_button_ly.removeAllViews();
		}
		if(no_scroll_tool_buttom_vp!=null){
			no_scroll_tool_buttom_vp.removeAllViews();
		}
		if(horizontal_no_listener!=null){
			horizontal_no_listener.removeAllViews();
		}
	}
	
	/**
	 * Must be positive and set before tabs are built; the image overloads ignore it.
	 */
	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}

	/**
	 * Returns the scrollable tab row.
	 */
	public View getStickieView(){
		return tool_menu_hs;
	}
	
	public ViewPagerForScrollView getBottomView(){
		return tool_buttom_vp;
	}
	
	/**
	 * currentPosition is the tab that was selected before the tap; position is the tapped tab.
	 */
	public interface OnClickItem {
		 void onClick(int currentPosition, int position);
	}
	
	public void setLineShow(boolean isShow){
		SetViewUtils.setVisible(tool_line,isShow);
	}
	
	public void setLineHeight(int height){
		// height is in pixels and replaces any width with MATCH_PARENT.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
		tool_line.setLayoutParams(params);
	}
	
	public void setPageChangeCallBack(OnPageChangeCallBack pageChangeCallBack){
		this.pageChangeCallBack=pageChangeCallBack;
	}
	/**
	 * Receives the tapped tab's position after the selection has changed.
	 */
	public interface onPositionChangeCallBack{
		 void onChange(int position);
	}
	/**
	 * position:老数据
	 * position1: 新数据
	 *
	 */
	public interface OnPageChangeCallBack{
		void onChange(int position,int position1);
	}
	
	/**
	 * Out-of-range indices leave the tab row untouched, though the pager branches below still run.
	 */
	public void removeByIndex(int index){
		if(tool_button_ly.getChildCount()>index){
			int childount = tool_button_ly.getChildCount();
			if(childount>0){
				for(int i = 0;i<childount;i++){
					// Tabs after the removed one have their ids lowered by one so ids keep
					// matching positions. Example: removing 2 from tabs 0..4 turns ids 3 and 4
					// into 2 and 3.
					if(i>index){
						View childAt = tool_button_ly.getChildAt(i);
						childAt.setId(childAt.getId()-1);
					}
				}
			}
			tool_button_ly.removeViewAt(index);
			// Widths are recomputed for the smaller count, so the remaining tabs can widen to fill
			// the screen.
			onMuseWidth();
		}
		if (mAdapter != null) {
			mAdapter.onPageChanged(mAdapter.getFragment(index), index);
			if (tool_buttom_vp.getVisibility() == View.VISIBLE) {  
				if (tool_buttom_vp.getChildCount() > index) {
					// Removes the pager's child view at index directly; the adapter's own data is
					// left as it is.
					tool_buttom_vp.removeViewAt(index);
				}
			}
		} else if (noScrollAdapger != null) { 
			if (no_scroll_tool_buttom_vp.getVisibility() == View.VISIBLE) {
				if (no_scroll_tool_buttom_vp.getChildCount() > index) {
					no_scroll_tool_buttom_vp.removeViewAt(index);
				}
			}
			if (horizontal_no_listener.getVisibility() == View.VISIBLE) {
				if (horizontal_no_listener.getChildCount() > index) {
					horizontal_no_listener.removeViewAt(index);
				}
			} 
		}
 
	}
	/**
	 * 重新计算每一项的长度
	 */
	private void onMuseWidth() {
		if(tool_button_ly!=null&&tool_button_ly.getChildCount()>0){
			int screenWidth = ScreenUtils.getScreenWidth(getContext());
			buttonItemWidth = tool_button_ly.getChildCount() > columnNum ? screenWidth
					/ columnNum : screenWidth / tool_button_ly.getChildCount();
			for(int i=0;i<tool_button_ly.getChildCount();i++){
				View view = tool_button_ly.getChildAt(i);
				view.setLayoutParams(new LinearLayout.LayoutParams(buttonItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
	}
	
	public int getItemHeight(){
		// Height of the last inflated tab; it is 0 until that tab has been laid out.
		return item.getHeight();
	}
}
