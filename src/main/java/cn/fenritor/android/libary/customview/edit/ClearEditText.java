/*
 * An EditText that shows a clear icon in its right drawable slot while it is focused and not
 * empty; releasing a touch over the icon empties the text, or runs a RigthClickEvent when one is
 * set. XML attributes set upper-casing, a length cap, price mode and a number type, which picks
 * the allowed characters, the input type and how a FormatTextWatcher is built. The one- and
 * two-argument constructors run init() through the three-argument one, then read the attributes
 * and call setEdittextNumberStyle, the only place formatTextWatcher is created. It also draws an
 * optional red line and plays a shake animation.
 */
package cn.fenritor.android.libary.customview.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatTextWatcher;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class ClearEditText extends EditText implements View.OnFocusChangeListener{
	/**
	 * When set, replaces the default clear-on-tap behaviour of the right icon.
	 */
	private RigthClickEvent rigthClickEvent;
	private Drawable mClearDrawable;
	/**
	 * Follows the latest focus state so onTextChanged shows the icon only while focused.
	 */
	private boolean hasFoucs;
	private Boolean isShowClean = true;//是否在编辑状态显示清空按钮
	
	/**
	 * Set by setShowErrorLine, cleared when the text becomes empty, read in onDraw.
	 */
	private boolean showErrorLine = false;
	private Paint paintLine;
	
	/**
	 * Background style last passed to setBackStyle; setSearch also checks it.
	 */
	private int sty = 0;
	public ClearEditText(Context context) {
		this(context,null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
		// Runs after init(), so the clear icon is already set up when attributes are read.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.clearedittext);
		numberType = a.getInt(R.styleable.clearedittext_numberType, 0);
		isUpperCase = a.getBoolean(R.styleable.clearedittext_isUpperCase, false);
		isPrice = a.getBoolean(R.styleable.clearedittext_isPrice, false);
		maxLength = a.getInt(R.styleable.clearedittext_maxLength, 0);
		a.recycle();
		// A null attrs from the one-argument constructor yields the attribute defaults, so that
		// path ends with number type 0 and still creates the watcher.
		setEdittextNumberStyle(numberType);
	}
	
	public ClearEditText(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}
 
	/**
	 * 初始化数据
	 */
	private void init() {
		// Index 2 is the right drawable; an icon given in XML is reused, otherwise the default
		// mipmap is loaded.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.membercent_clear);
		}
		// setCompoundDrawables draws with the drawable's current bounds, so they are set to its
		// intrinsic size here; without this the icon would have empty bounds.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		// The icon starts hidden and is shown later only through focus, text changes or
		// setShowClean.
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		paintLine = new Paint();
		paintLine.setColor(Color.RED);
		paintLine.setAntiAlias(true);
		paintLine.setStrokeWidth(5);
		this.setSingleLine();
		// The default background is dropped unless the view carries a tag.
		if(getTag()==null) {
			setBackgroundDrawable(null);
		}
	}
	 
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			// Checked only on release and only when a right drawable is attached, which normally
			// is the visible clear icon.
			if (getCompoundDrawables()[2] != null) {
				// The hit area runs from the left edge of the right drawable (width minus total
				// right padding) to the inner edge of the plain right padding. Example: width 300,
				// paddingRight 10 and totalPaddingRight 60 give x between 240 and 290.
				boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					if(rigthClickEvent!=null) {
						rigthClickEvent.execute();
					}else {
						this.setText("");
					}
				}
			}
		}
		// The event is still passed on, so cursor placement and focus work as usual even after a
		// clear.
		return super.onTouchEvent(event);
	}
 
	@Override
	public void setText(CharSequence text, BufferType type) {
		// Example with isUpperCase set and maxLength 5: "abcdefg" becomes "ABCDEFG" and then
		// "ABCDE"; a maxLength of 0 turns the cut off.
		if (isUpperCase && text != null) {
			text = text.toString().toUpperCase();
		}
		if(maxLength>0 && text != null && text.length()>maxLength) {
			text = text.toString().substring(0, maxLength);
		}
		super.setText(text, type);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showErrorLine) {
			int heigth=getMeasuredHeight();
			int width=getMeasuredWidth();
			// The line length is estimated as character count times text size, not measured: 4
			// characters at text size 40 end the line at x = 160. It is drawn across the vertical
			// middle of the view.
			int len=(int) (getText().length()*this.getTextSize());
			canvas.drawLine(getPaddingLeft(), heigth/2, len, heigth/2, paintLine);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
 
	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFoucs = hasFocus;
		if (hasFocus) {
			// Gaining focus shows the icon only for non-empty text with isShowClean set; losing
			// focus always hides it.
			setClearIconVisible(getText().length() > 0 && isShowClean);
		} else {
			setClearIconVisible(false);
		}
		if (onFocusChangeListenerAndTextWatcher != null) {
			onFocusChangeListenerAndTextWatcher.onFocusChange(v, hasFocus);
		}
	}
 
	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 */
	protected void setClearIconVisible(boolean visible) {
		// Only the right slot changes; the other three drawables are read back and kept.
		Drawable right = visible ? mClearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}
	

	//文本变化时判断是否显示清除按钮
	@Override
	public void onTextChanged(CharSequence s, int start, int count,int after) {
		if (hasFoucs) {
			// Without focus the icon is left as it is, because onFocusChange already hid it on
			// blur.
			setClearIconVisible(s.length() > 0 && isShowClean);
		}
		if (s.length() == 0) {
			showErrorLine = false;
		}
		if (onFocusChangeListenerAndTextWatcher != null) {
			onFocusChangeListenerAndTextWatcher.onTextChanged(s, start, count, after);
		}
		// The price check runs last, so it overrides the visibility set above and hides the icon
		// after each change.
		if (isPrice) {
			setClearIconVisible(false);
		}
	}	
/**
     * 判断EditText的文本是否可以竖直滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //获取EditText文本的竖直方面的偏移量
        int scrollY = editText.getScrollY();
 
        //获取EditText文本的高度
        int scrollRange = editText.getLayout().getHeight();
 
        //EditText可展示文本的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
 
        //　可滚动的距离
        int scrollDifference = scrollRange - scrollExtent;
 
        // A difference of zero means the text fits the visible height exactly, so there is nothing
        // to scroll.
        if(scrollDifference == 0) {
            return false;
        }
 
        // Example: text height 500 and visible height 300 give 200, and scrollY 0 returns true
        // because 0 < 199. Shorter text gives a negative difference, and scrollY 0 then returns
        // false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    private FormatTextWatcher formatTextWatcher;
    private boolean isUpperCase = false;   //true时，内容全是大写
    private boolean isPrice;               //是否是金额
    private int maxLength;                 //最大长度（0时不限制长度）
    String digits = null;                  //限定可输入的字符
    private int numberType = 0;            //特殊字符类型
    public void setEdittextNumberStyle(int option){
    	// In each case digits is assigned before setInputType, because the override below installs
    	// a DigitsKeyListener from it; swapping the order would apply the previous character set.
    	switch (option) {
		case 1:
			digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ";
			this.setInputType(InputType.TYPE_CLASS_TEXT);
			formatTextWatcher=new FormatTextWatcher(this,6,15);
			addTextChangedListener(formatTextWatcher);
			break;
		case 2:
			digits = "0123456789 ";
			this.setInputType(InputType.TYPE_CLASS_NUMBER);
			formatTextWatcher = new FormatTextWatcher(this,3,8);
			addTextChangedListener(formatTextWatcher);
			break;
		case 3:
			digits = "0123456789 ";
			this.setInputType(InputType.TYPE_CLASS_NUMBER);
			formatTextWatcher = new FormatTextWatcher(this,4,9,14,19,24);
			addTextChangedListener(formatTextWatcher);
			break;	
		case 4:
			// Case 4 leaves digits as it was, so during construction it is still null and no
			// character filter is installed.
			this.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			formatTextWatcher = new FormatTextWatcher(this,null);
			formatTextWatcher.setType(4);
			addTextChangedListener(formatTextWatcher);
			break;		
		default:
			// With number type 0, the attribute default, price mode allows digits, space, the ¥
			// sign and a decimal point, and switches the watcher to type 5; without price mode a
			// plain watcher is still created so that later calls find one.
			if (isPrice) {
				digits = "0123456789 ¥."; 
				this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				formatTextWatcher = new FormatTextWatcher(this,null);
				formatTextWatcher.setType(5);
				addTextChangedListener(formatTextWatcher);
			} else {
				formatTextWatcher = new FormatTextWatcher(this,null);
				addTextChangedListener(formatTextWatcher);
			}
			break;
		}
    }
    
    @Override
    public void setInputType(int type) {
    	super.setInputType(type);
    	 // A null or empty digits keeps the key listener set by the input type; otherwise typed
    	 // characters are limited to digits.
    	 if(!TextUtils.isEmpty(digits)){ 
			 setKeyListener(DigitsKeyListener.getInstance(digits)); 
    	 }
    }
    
    /**更换数字类型
     * 
     * @param option 数字类型
     */
    public void setNumberType(int option){
    	// This reuses the existing watcher and reapplies its formatting to the current text with
    	// spaces removed, so formatTextWatcher must already exist. Case 4 and the default set
    	// digits to "", so setInputType keeps the input type's own key listener.
    	switch (option) {
		case 1:
			 digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ";
			 this.setInputType(InputType.TYPE_CLASS_TEXT);
			 formatTextWatcher.setFormatIndex(getTextTrim(),6,15);
			 
			break;
		case 2:
			 digits = "0123456789 ";
			this.setInputType(InputType.TYPE_CLASS_NUMBER);
			formatTextWatcher.setFormatIndex(getTextTrim(),3,8);
			break;
		case 3:
			digits = "0123456789 ";
			this.setInputType(InputType.TYPE_CLASS_NUMBER);
			formatTextWatcher.setFormatIndex(getTextTrim(),4,9,14,19,24);
			break;
		case 4:
			digits = "";
			this.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			formatTextWatcher.setType(4);
			formatTextWatcher.setFormatIndex(getTextTrim(),null);
			break;	
		default:
			 digits = "";
			 this.setInputType(InputType.TYPE_CLASS_TEXT);
			 formatTextWatcher.setFormatIndex(getTextTrim(),null);
			break;
		}
    }

    private String sourceData;
    public String getSourceData() {
		// A non-blank stored value wins; otherwise the current text is returned without spaces,
		// and also without ¥ in price mode.
		return StringUtils.isNotBlank(sourceData)?sourceData:getTextTrim();
	}

	public void setSourceData(String sourceData) {
		this.sourceData = sourceData;
	}

	@SuppressLint("NewApi")
    public void setBackStyle(int sty){
    	this.sty = sty;
    	// Values other than 0 and 1 are recorded but leave the background unchanged.
    	switch (sty) {
		case 0:
			setBackground(null);
			break;
		case 1:
			setBackgroundResource(R.drawable.bg_edittext);
			break;
		default:
			break;
		}
    }
    
    /**
     * 晃动动画
     * @param counts 1秒钟晃动多少下
     */
	private static Animation shakeAnimation(int counts){
		// The view swings around its resting place by up to 10 px; CycleInterpolator(counts)
		// repeats the swing counts times within the 1000 ms, so 5 gives one back-and-forth every
		// 200 ms.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
	
	/**
	 * 启动晃动提示动画
	 */
	public void startShakeAnimation(){
		this.startAnimation(shakeAnimation(5));
	}

	public interface OnClieEvent {
		void executive();
	}


	/**
	 * 设置是否显示ERROR_LINE
	 */
	public void setShowErrorLine(boolean showErrorLine) {
		// Takes effect on the next draw; onTextChanged also clears the flag when the text becomes
		// empty.
		this.showErrorLine = showErrorLine;
	}

	public void setRigthClickEvent(RigthClickEvent rigthClickEvent){
		this.rigthClickEvent = rigthClickEvent;
	}
	public interface RigthClickEvent{
		void execute();
	}

	public void setShowClean(boolean isShow){
		this.isShowClean = isShow;
		// Visibility is set straight from the flag, skipping the focus and empty-text checks used
		// elsewhere.
		setClearIconVisible(isShowClean);
	}

	/******************************
	 * 自定义接口
	 *************************************/
	private OnFocusChangeListenerAndTextWatcher onFocusChangeListenerAndTextWatcher;
	public interface OnFocusChangeListenerAndTextWatcher{
		void onFocusChange(View v, boolean hasFocus);
		void beforeTextChanged(CharSequence s, int start, int count, int after);
		void onTextChanged(CharSequence s, int start, int count, int after);
		void afterTextChanged(Editable s);
	}
	
	public void setOnFocusChangeListenerAndTextWatcher(OnFocusChangeListenerAndTextWatcher onFocusChangeListenerAndTextWatcher) {
		this.onFocusChangeListenerAndTextWatcher = onFocusChangeListenerAndTextWatcher;
		// The same listener is passed to formatTextWatcher, so this needs a constructor path that
		// created the watcher.
		formatTextWatcher.setCallBack(this.onFocusChangeListenerAndTextWatcher);
	}
	
	
	public String getTextTrim() {
		// Example in price mode: "¥ 1 234.5" gives "1234.5".
		if (isPrice) {
			//去除所有空格和¥符号
			return getText().toString().replace("¥", "")
					.replace(" ", "");
		}else {
			return getText().toString().replace(" ", "");
		}
	}
	
	public void setPasswordModel(boolean isPassWordModel) {
		// Only the display transformation changes; the input type and digits stay as they are.
		if (isPassWordModel) {
			setTransformationMethod(PasswordTransformationMethod.getInstance());
		}else {
			setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
	}

	public void setSearch(boolean isshow ,String name,int bg,int textcolor,int size,final OnClieEvent clieEvent){
		if(!isshow&&sty!=1){
			TextView tv = new TextView(getContext());
			tv.setText((StringUtils.isBlank(name))?"搜索":name);
			tv.setGravity(Gravity.CENTER);
			tv.setBackgroundResource(bg);
			tv.setTextColor(textcolor);
			tv.setTextSize(size);
		}
	}

	@Override
	public WindowInsets onApplyWindowInsets(WindowInsets insets) {
		// From API 19 on, the left, top and right system insets are zeroed so only the bottom
		// inset is applied; older versions return the insets without passing them to super.
		return Build.VERSION.SDK_INT>=19?
				super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0,0,0,insets.getSystemWindowInsetBottom()))
				:insets;
	}


	@Override
	protected boolean fitSystemWindows(Rect insets) {
		// The same rule for the older insets path: left, top and right are cleared in the passed
		// rectangle before super sees it, leaving only the bottom inset.
		if(Build.VERSION.SDK_INT>=19) {
			insets.left=0;
			insets.top=0;
			insets.right=0;
		}
		return super.fitSystemWindows(insets);
	}
	
}
