/*
 * Draws one hexagonal tile of a grid whose tiles share a single ordered list in
 * SexangleViewGroup.ViewListHelper, and lets the user drag tiles to reorder that list. Tiles whose
 * ViewInfo has isshow equal to 1 are filled, labelled and given an icon, and they take touch. A
 * short tap goes to OnMyClickListener, while a long press makes later moves drag the tile and swap
 * it with a tile under the finger. A swap exchanges both tiles' list positions and numbers, stores
 * them through VeDbUtils and animates both to their new slots. Other tiles draw nothing until
 * showNotice turns them into drop hints during a drag.
 */
package cn.fenritor.android.libary.customview.index;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DrawAllocation")
public class SexangleImageView extends ImageView implements android.view.View.OnTouchListener, View.OnLongClickListener, View.OnClickListener
{
	/**
	 * Reached only through onTouch on a release that was not a drag; forwards to the
	 * OnMyClickListener when one is set.
	 */
	@Override
	public void onClick(View v)
	{
		if (onClickListener != null)
			onClickListener.onClick(v);
	}

	/**
	 * Told true when a shown tile is pressed and false when a press or drag ends; onTouch calls it
	 * at both points, so any tile that takes touch must have one set.
	 */
	public interface IsClickListener
	{
		public void onClick(boolean isClick);
	}

	public interface OnMyClickListener
	{
		public void onClick(View v);
	}

	private boolean longPress = false;
	private OnMyClickListener onClickListener;
	private IsClickListener isClickListener;
	/***
	 * 移动相关变量段
	 */
	private int x = 0;
	/**
	 * Home slot of the tile in parent coordinates, captured at first layout and replaced after a
	 * swap or a finished move animation.
	 */
	private int y = 0;
	/**
	 * lastX and lastY hold where the dragged tile lands on release: its own slot from the long
	 * press, or the position of the tile it last swapped with.
	 */
	private int lastY;
	private int lastX;
	/**
	 * toX and toY hold the swap target's home slot, which moveAll makes this tile's new home.
	 */
	private int toX;
	private int toY;
	/**
	 * Raw screen position of the previous touch event, refreshed on each move so dx and dy are
	 * per-step deltas.
	 */
	private int pressX;
	private int pressY;
	private int screenWidth;
	private int screenHeight;
	private boolean initXY = false;
	Animation scaleAnimation, endAnimation;
	private int mAlpha = 255;
	private boolean isMoving = false;
	public int getmAlpha()
	{
		return mAlpha;
	}

	public void setmAlpha(int mAlpha)
	{
		this.mAlpha = mAlpha;
	}

	/**
	 * Inset in pixels: the finger must be at least this far inside another tile's edges to count
	 * as over it.
	 */
	private int coverSize = 5;
	Context context;
	boolean isShow = false;
	private ViewInfo info;

	public SexangleImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init(context);
	}

	public SexangleImageView(Context context)
	{
		super(context);
		init(context);
		this.context = context;
	}

	/***
	 *
	 * @param context
	 * @param info
	 *            视图信息
	 */
	@SuppressWarnings("deprecation")
	public SexangleImageView(Context context, ViewInfo info)
	{
		super(context);
		this.info = info;
		this.context = context;
		// Colors are read by info.getHome() in onDraw, so a shown tile's home must index one of
		// these eleven entries, 0 to 10.
		if ("ZGLT".equals(SharedPreferencesUtils.get("COMPID")))

		showColors =  new int[]{getResources().getColor(R.color.color_indexbackgroud_two),getResources().getColor(R.color.color_indexbackgroud_three),
				getResources().getColor(R.color.color_indexbackgroud_one),getResources().getColor(R.color.color_indexbackgroud_four),getResources().getColor(R.color.color_indexbackgroud_two),getResources().getColor(R.color.color_indexbackgroud_two),
				getResources().getColor(R.color.color_indexbackgroud_two),getResources().getColor(R.color.color_indexbackgroud_one),getResources().getColor(R.color.color_indexbackgroud_one),getResources().getColor(R.color.color_indexbackgroud_one),getResources().getColor(R.color.color_indexbackgroud_one)};
		else
			showColors =  new int[]{getResources().getColor(R.color.color_indexbackgroud_two),getResources().getColor(R.color.color_indexbackgroud_three),
					getResources().getColor(R.color.color_indexbackgroud_one),getResources().getColor(R.color.color_indexbackgroud_four),getResources().getColor(R.color.color_indexbackgroud_two),getResources().getColor(R.color.color_indexbackgroud_two),
					getResources().getColor(R.color.color_indexbackgroud_two),getResources().getColor(R.color.color_indexbackgroud_one),getResources().getColor(R.color.color_indexbackgroud_one),getResources().getColor(R.color.color_indexbackgroud_one),getResources().getColor(R.color.color_indexbackgroud_one)};
		textsize=context.getResources().getDimension(R.dimen.index_btn_textsize);
		this.setTag(info.getTag());
		init(context);
	}

	private Bitmap home_flight;
	private Paint paint;
	private int[] showColors;

	public ViewInfo getInfo()
	{
		return info;
	}

	private void init(Context context)
	{
		rect = new Rect();
		screenWidth = ScreenUtils.getScreenWidth(context);
		screenHeight = ScreenUtils.getScreenHeight(context);
		// Only tiles with isshow 1 listen for touch and long clicks; constructors without a
		// ViewInfo leave isShow false, so those tiles never draw.
		if (info != null && 1 == info.getIsshow())
		{
			this.setOnTouchListener(this);
			setOnLongClickListener(this);
			isShow = true;
		}else
		{
			isShow = false;
		}
		if (info != null)
			home_flight = IndexCache.getMainBitmap(getContext()).get(info.getHome());
		setAnimation();
		// Clickable doubles as a gesture lock: setAllClickable clears it on the other tiles while
		// one is pressed, and onTouch ignores presses on tiles without it.
		setClickable(true);
	}

	/***
	 * 设置点击事件回调
	 *
	 */
	public void setOnMyClickListener(OnMyClickListener onClickListener)
	{
		this.onClickListener = onClickListener;
	}

	/***
	 * 设置点击事件回调
	 *
	 */
	public void setIsClickListener(IsClickListener isClickListener)
	{
		this.isClickListener = isClickListener;
	}

	/***
	 * 用于检测View是否需要移动
	 */
	private List<SexangleImageView> checkImageView(List<SexangleImageView> list, int x, int y)
	{
		// Converts the raw finger position to parent coordinates and returns [target, this] for
		// the first other tile whose bounds, shrunk by coverSize, contain it. Tiles still
		// animating and the first three list positions are skipped. For a tile at left 100 and
		// width 80, x must lie within 105 to 175. On a hit, lastX/lastY get the target's current
		// position, toX/toY its home slot, and num1/num2 the target's and this tile's indices.
		// With no hit the list is empty.
		num2 = list.indexOf(this);
		int[] parentLocation = new int[2];
		((View) getParent()).getLocationOnScreen(parentLocation);
		x -= parentLocation[0];
		y -= parentLocation[1];
		List<SexangleImageView> newList = new ArrayList<SexangleImageView>();
		for (SexangleImageView myImageView : list)
		{
			if (myImageView == this)
				continue;
			if (x < myImageView.getLeft() + coverSize)
				continue;
			if (x > myImageView.getLeft() + myImageView.getWidth() - coverSize)
				continue;
			if (y < myImageView.getTop() + coverSize)
				continue;

			if (y > myImageView.getTop() + myImageView.getHeight() - coverSize)
				continue;
			if (myImageView.isMoving)
				continue;
			num1 = list.indexOf(myImageView);
			if (num1 <=2)
				continue;
			lastX = myImageView.getLeft();
			lastY = myImageView.getTop();
			toX = myImageView.x;
			toY = myImageView.y;
			newList.add(myImageView);
			newList.add(this);

			break;
		}
		return newList;
	}

	Rect rect ;
	private float textsize=24;
	private int mLenght;

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (isShow)
		{
			// The paint is built on the first shown draw and reused, so its color and dimming are
			// fixed from then on; a tile with isshow other than 1 gets black, which is how hint
			// tiles look.
			if (paint == null)
			{
				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				if (1 == info.getIsshow())
					paint.setColor(showColors[info.getHome()]);
				else
					if(isShow)
						paint.setColor(getResources().getColor(R.color.color_black));
					else
						paint.setColor(getResources().getColor(R.color.transparent));
				if ("ZGLT".equals(SharedPreferencesUtils.get("COMPID")))
				{
					int prefix=1;

				}
				// Tiles whose service is off are drawn at alpha 100 of 255: home 1 train, 2 hotel,
				// 5 travel, 8 bus, 9 car.
				boolean openTrain = IndexCache.isOpenTrain();
				if(!openTrain && info.getHome() ==1){
					paint.setAlpha(100);
				}
				boolean openHotel = IndexCache.isOpenHotel();
				if((!openHotel) && info.getHome() ==2){
					paint.setAlpha(100);
				}
				boolean isOpenTravel = IndexCache.isOpenTravel;
				if((!isOpenTravel) && info.getHome() ==5){
					paint.setAlpha(100);
				}
				boolean isOpenCar = IndexCache.isOpenCar;
				if((!isOpenCar) && info.getHome() ==9){
					paint.setAlpha(100);
				}

				boolean isOpenBus = IndexCache.isOpenBus;
				if((!isOpenBus) && info.getHome() ==8){
					paint.setAlpha(100);
				}
			}
			// Pointy-top hexagon inscribed in the view, with the side points set in from each edge
			// by half the width times (1 - cos 30°). For width 200 and height 230, mLenght is 100
			// and bottomSpace is 13. That gives (100,230), (187,171), (187,57), (100,0), (13,57),
			// (13,171), because integer division makes 230/4*3 equal 171.
			Path path = new Path();
			mLenght=getWidth() / 2;
			double radian30 = Math.PI / 6;
			float Vheight = (float) (mLenght * Math.cos(radian30));
			int bottomSpace = (int) (mLenght - Vheight);
			path.moveTo(mLenght, getHeight());
			path.lineTo(2 * mLenght - bottomSpace, getHeight()/4*3);
			path.lineTo(2 * mLenght - bottomSpace, getHeight()/4);
			path.lineTo(mLenght, 0);
			path.lineTo(bottomSpace, getHeight()/4);
			path.lineTo(bottomSpace, getHeight()/4*3);
			path.close();
			canvas.drawPath(path, paint);
			if (1 == info.getIsshow())
			{
				Paint paint=new Paint();
				if("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID)))
					paint.setColor(Color.parseColor("#5A5859"));
				else
					paint.setColor(Color.WHITE);
				paint.setTextSize(textsize);
				paint.setAntiAlias(true);
				paint.getTextBounds(info.getName(),0,info.getName().length(),rect);
				// The label is centered horizontally with its baseline the text height plus 11 px
				// above the bottom; the icon is centered and raised 8 px.
				canvas.drawText(info.getName(),getWidth()/2-rect.width()/2,getHeight()-rect.height()-11,paint);
				Matrix matrix = new Matrix();
				matrix.postTranslate(getWidth()/2-home_flight.getWidth()/2, getHeight() / 2 - home_flight.getHeight() / 2-8);
				canvas.drawBitmap(home_flight, matrix, new Paint());
			}
		}
	}

	/***
	 * 设置是否显示以及是否可以编辑
	 *
	 * @param isShow
	 */
	private void setShow(boolean isShow)
	{
		this.isShow = isShow;

		postInvalidate();
	}

	/***
	 * 通知六边形显示
	 *
	 * @param show
	 */
	public void showNotice(boolean show)
	{
		// Uses the shared index field as its counter. From list position 3 on, only tiles with
		// isshow other than 1 change, so empty slots appear or vanish as drop hints.
		for (index = 0; index < SexangleViewGroup.ViewListHelper.getInstance().viewList.size(); index++)
		{
			if(index>2)
				if (1 != SexangleViewGroup.ViewListHelper.getInstance().viewList.get(index).getInfo().getIsshow())
					SexangleViewGroup.ViewListHelper.getInstance().viewList.get(index).setShow(show);
		}
	}

	/***
	 * 设置所有点击事件
	 *
	 * @param clickable
	 */
	public void setAllClickable(boolean clickable, int i)
	{
		// i is the list index left untouched; -1 excludes none, so every tile gets the value.
		if (i != -1)
			LogUtils.d("View", "除了第" + i + "个其它View均设置为不可点击");
		else
			LogUtils.d("View", "释放了所有View的点击权限");
		for (index = 0; index < SexangleViewGroup.ViewListHelper.getInstance().viewList.size(); index++)
		{
			if (index != i)
				SexangleViewGroup.ViewListHelper.getInstance().viewList.get(index).setClickable(clickable);
		}

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onLongClick(View arg0)
	{
		// Acts only while this tile holds the gesture lock. It makes the tile's own home slot the
		// drop target and sets longPress so later moves drag; returning false leaves the long
		// click unconsumed.
		if (isClickable())
		{
			firstTimeMove = true;
			showNotice(true);
			changeAlpha(150, (SexangleImageView) arg0);
			int left = pressX - getHeight() / 2;
			int top = pressY - getWidth() / 2;
			lastX = x;
			lastY = y;
			longPress = true;
			return false;
		} else
		{
			return true;
		}

	}

	private void changeAlpha(int alpha, SexangleImageView v)
	{
		v.setmAlpha(alpha);
		v.postInvalidate();
	}

	/***
	 * Layout改变时得到最初的位置
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// The home slot is taken only from the first layout, so later layout calls made while
		// dragging do not overwrite it.
		if (!initXY)
		{
			x = getLeft();
			y = getTop();
			initXY = true;
		}
	}

	public void setAnimation()
	{

		// A press shrinks the tile to 92% around its center over 300 ms and holds it there;
		// endAnimation grows it back.
		scaleAnimation = new ScaleAnimation(1.0f, 0.92f, 1.0f, 0.92f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		endAnimation = new ScaleAnimation(0.92f, 1.0f, 0.92f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		endAnimation.setDuration(300);
		endAnimation.setFillAfter(true);
	}

	/***
	 * 移动辅助参数
	 */
	long moveTime = 0;
	int moveXDistance = 0;
	int moveYDistance = 0;
	boolean firstTimeMove = true;
	/**
	 * List indices of the swap target (num1) and the dragged tile (num2); both are -1 until
	 * checkImageView first runs.
	 */
	int num1 = -1;
	int num2 = -1;
	/**
	 * 我的办事标记变量
	 */
	int index = 0;

	/***
	 * OnTouch操作 使得长安View可以移动
	 */
	synchronized public boolean onTouch(View v, MotionEvent event)
	{
		// Always returns false, so the view's own long-click detection still runs and onLongClick
		// can switch the gesture into drag mode.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				LogUtils.e("View", "clickable=-=" + this.isClickable());
				// Pressing a free tile locks all the others so only one tile reacts at a time, and
				// records the press point for later deltas.
				if (this.isClickable())
				{
					startAnimation(scaleAnimation);
					setAllClickable(false, SexangleViewGroup.ViewListHelper.getInstance().viewList.indexOf(this));
					pressX = (int) event.getRawX();
					pressY = (int) event.getRawY();
					isClickListener.onClick(true);
					break;
				} else
				{
					break;
				}
			case MotionEvent.ACTION_UP:
				/***
				 * 如果是长安触发的UP
				 */
				if (longPress)
				{
					// On a release after a drag there is a last swap check at the finger, then the
					// dragged tile animates to lastX/lastY: its own slot or the slot it took.
					List<SexangleImageView> moveList = checkImageView(SexangleViewGroup.ViewListHelper.getInstance().viewList, (int) event.getRawX(), (int) event.getRawY());
					if (moveList != null && moveList.size() > 0)
					{
						moveAll(moveList);
					}
					moveAnimation((SexangleImageView) v, lastX, lastY, true);
					changeAlpha(255, (SexangleImageView) v);
					// Still true means the finger never covered 15 px, so the hints shown at long
					// press are hidden here.
					if (firstTimeMove)
					{
						LogUtils.w("View", "隐藏提示六边形");
						showNotice(false);
					}
				} else
				{
					if (isClickable())
						onClick(this);
				}
				// The lock on every tile, this one included, is released 500 ms after the gesture
				// ends.
				if (this.isClickable() || longPress)
				{
					if (!longPress)
						startAnimation(endAnimation);
					new Handler().postDelayed(new Runnable()
					{

						@Override
						public void run()
						{
							setAllClickable(true, -1);
						}
					}, 500);
					isClickListener.onClick(false);
				}
				longPress = false;
				moveXDistance = 0;
				moveYDistance = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (longPress)
				{
					// The tile follows the finger by the step delta, clamped to the screen size:
					// with screen width 1080 and tile width 200, left stays within 0 to 880.
					int dx = (int) event.getRawX() - pressX;
					int dy = (int) event.getRawY() - pressY;
					int top = v.getTop() + dy;
					int left = v.getLeft() + dx;
					if (top <= 0)
						top = 0;
					if (top >= screenHeight - v.getHeight())
						top = screenHeight - v.getHeight();
					if (left >= screenWidth - v.getWidth())
						left = screenWidth - v.getWidth();
					if (left <= 0)
						left = 0;
					v.layout(left, top, left + v.getWidth(), top + v.getHeight());
					pressX = (int) event.getRawX();
					pressY = (int) event.getRawY();
					List<SexangleImageView> moveList = checkImageView(SexangleViewGroup.ViewListHelper.getInstance().viewList, (int) event.getRawX(), (int) event.getRawY());
					if (moveList != null && moveList.size() > 0)
					{
						moveAll(moveList);

					}
					moveAnimation((SexangleImageView) v, lastX, lastY, true);
					moveXDistance += Math.abs(dx);
					moveYDistance += Math.abs(dy);
					// Hints are hidden once the summed movement on either axis reaches 15 px.
					if ((moveXDistance >= 15 || moveYDistance >= 15) && firstTimeMove)
					{
						LogUtils.w("View", "移动一段距离,隐藏提示六边形");
						showNotice(false);
						firstTimeMove = false;
					}
					moveTime = System.currentTimeMillis();
					// A dragged tile loses clickable so its release is not taken as a tap; the
					// delayed setAllClickable(true, -1) restores it.
					setClickable(false);
					break;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				moveXDistance = 0;
				moveYDistance = 0;
				firstTimeMove = true;
				LogUtils.w("View", "ACTION_CANCEL隐藏提示六边形");
				showNotice(false);
				if (isClickable())
					startAnimation(endAnimation);
				longPress = false;
				setAllClickable(true, -1);
				break;
		}

		return false;
	}


	/***
	 * 移动全部 互换次序
	 *
	 * @param moveList
	 */
	synchronized private void moveAll(List<SexangleImageView> moveList)
	{
		// Animates the list as a chain, moving each tile to the home slot of the one before it,
		// starting from this tile's slot. The target therefore takes this tile's slot and this
		// tile goes to the target's; tiles already moving are skipped.
		SexangleImageView m = this;
		for (SexangleImageView myImageView : moveList)
		{
			if (myImageView.isMoving)
				continue;
			myImageView.isMoving = true;
			moveAnimation(myImageView, m.x, m.y, false);
			m = myImageView;
		}
		this.x = toX;
		this.y = toY;
		// Swaps the two list entries and their stored numbers, then saves both. Remove-then-add at
		// the same index keeps the size, so with num2 4 and num1 6, position 4 gets the target and
		// 6 the dragged tile.
		if (num1 != -1)
		{
			SexangleImageView temp1 = SexangleViewGroup.ViewListHelper.getInstance().viewList.get(num1);
			SexangleImageView temp2 = SexangleViewGroup.ViewListHelper.getInstance().viewList.get(num2);
			temp1.getInfo().setNumber(num2);
			temp2.getInfo().setNumber(num1);
			LogUtils.v("View", "拖动的是第" + num2 + "个 tag=" + this.info.getTag() + " home=" + this.info.getHome() + "color=" + this.info.getIsshow() + "texts=" + this.info.getName());
			LogUtils.v("View", "需要交换的是第" + num1 + "个 tag=" + temp1.getInfo().getTag() + " home=" + temp1.getInfo().getHome() + "color=" + temp1.getInfo().getIsshow() + "texts=" + temp1.getInfo().getName());
			SexangleViewGroup.ViewListHelper.getInstance().viewList.remove(num2);
			SexangleViewGroup.ViewListHelper.getInstance().viewList.add(num2, temp1);
			SexangleViewGroup.ViewListHelper.getInstance().viewList.remove(num1);
			SexangleViewGroup.ViewListHelper.getInstance().viewList.add(num1, temp2);
			VeDbUtils.updatePosition(temp1.getInfo());
			VeDbUtils.updatePosition(temp2.getInfo());
		}
		moveList.clear();
	}

	/***
	 * 移动某个图标
	 *
	 * @param v
	 * @param toX
	 *            移动到的目的地X轴
	 * @param toY
	 * @param drop
	 *            是否落下
	 */
	synchronized private void moveAnimation(final SexangleImageView v, final int toX, final int toY, final boolean drop)
	{
		// Runs a 400 ms translate by the offset to the target without fill. At the end it lays the
		// view out at the target and clears the animation so it does not snap back, and moving or
		// dropped tiles take that position as their home slot.
		int dx = toX - v.getLeft();
		int dy = toY - v.getTop();

		TranslateAnimation go = new TranslateAnimation(0, dx, 0, dy);
		go.setFillAfter(false);
		go.setDuration(400);
		go.setAnimationListener(new TranslateAnimation.AnimationListener()
		{
			public void onAnimationStart(Animation animation)
			{
			}

			public void onAnimationRepeat(Animation animation)
			{
			}

			public void onAnimationEnd(Animation animation)
			{
				v.layout(toX, toY, toX + v.getWidth(), toY + v.getHeight());
				if (v.isMoving)
				{
					v.isMoving = false;
					v.x = v.getLeft();
					v.y = v.getTop();
				}
				if (drop)
				{
					v.x = v.getLeft();
					v.y = v.getTop();
				}
				v.clearAnimation();
			}

		});
		v.startAnimation(go);

	}
}
