/*
 * A quantity stepper made from an inflated layout: a minus image and a plus image on either side
 * of a ClearEditText. All three are driven by the shared number field, which is bounded by
 * minNumber and maxNumber. A button click changes number; refreshShowNumber then works out which
 * buttons are enabled and sets their icons, and refreshNumberData writes number into the text
 * field. When setBooleanEditNumber turns typing on, a text watcher reads the typed value back,
 * clamps it to the range with optional toasts, and reports it. Callers receive changes through the
 * three single-method callback interfaces.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class AddAndReduceLinearLayout extends LinearLayout {

	public Context context;
	public ImageView add_btn;

	public ImageView reduce_btn;

	public ClearEditText number_tv;

	/**
	 * Current quantity. It starts at 1, the same as the default minNumber, so the reduce button
	 * begins disabled.
	 */
	public int number = 1;

	public int maxNumber = 99;

	public int minNumber = 1;

	/**
	 * Optional listeners. Each is null-checked before use and receives number after the change.
	 */
	public DoAddbutton doAddbutton;

	public DoReducebutton doReducebutton;
	
	public OnAfterTextChanged onAfterTextChanged;
	
	private String inputMINToast,inputMAXToast;
	
	/**
	 * Record the enabled state last given to each button. setAddCanClick reads isAddClickable to
	 * skip work when add is already enabled.
	 */
	private boolean isAddClickable=true,isReduceClickable=true;
	
	private boolean isCanInputNumber=false;//是否可以输入数字

	public AddAndReduceLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public void setDoAddbutton(DoAddbutton doAddbutton) {
		this.doAddbutton = doAddbutton;
	}

	public void setDoReducebutton(DoReducebutton doReducebutton) {
		this.doReducebutton = doReducebutton;
	}
	
	public void setOnAfterTextChanged(OnAfterTextChanged onAfterTextChanged) {
		this.onAfterTextChanged = onAfterTextChanged;
	}
	
	/**
	 * 设置是否可以输入数字
	 * @param isCanInputNumber
	 */
	public void setBooleanEditNumber(boolean isCanInputNumber) {
		this.isCanInputNumber=isCanInputNumber;
		number_tv.setEnabled( isCanInputNumber);
		// The cursor stays hidden until the first text change, when the watcher below turns it on.
		number_tv.setCursorVisible(false);
		if (isCanInputNumber) {
			number_tv.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					number_tv.setCursorVisible(true);//获得光标
					//调整光标到最后一行输入的位置
					number_tv.setSelection(number_tv.getText().length());
					number_tv.setFocusable(true);//获得焦点
					number_tv.setFocusableInTouchMode(true);
					// Blank text is ignored, so clearing the field leaves number unchanged and
					// fires no callback; any other text is parsed and clamped. Example: with
					// maxNumber 99, typing 150 sets number to 99, rewrites the field to 99, shows
					// inputMAXToast if it is not blank, and passes 99 to onAfterTextChanged.
					if (StringUtils.isNotBlank(s.toString())) {
						number = getCurrentNumber();
						if (number > maxNumber) {
							number = maxNumber;
							setCurrentNumber(number);
							if (StringUtils.isNotBlank(inputMAXToast)) {
								ToastUtils.Toast_default(inputMAXToast);
								
							}
						} else if (number < minNumber) {
							number = minNumber;
							setCurrentNumber(number);
							if (StringUtils.isNotBlank(inputMINToast)) {
								ToastUtils.Toast_default(inputMINToast);
								
							}
						}
						// Updates the button states from the clamped value. The text is only
						// rewritten above, when the value was out of range.
						refreshShowNumber();
						if (onAfterTextChanged!=null) {
							onAfterTextChanged.execute(number);
						}
					}
				}
			});
		}
	}

	private void initView() {
		// Inflating with this as root places the layout's children directly under this
		// LinearLayout.
		View view = LayoutInflater.from(context).inflate(R.layout.add_and_reduce_linearlayout, this);
		reduce_btn = (ImageView) view.findViewById(R.id.add_and_reduce_layout_reduce_btn);
		number_tv = (ClearEditText) view.findViewById(R.id.add_and_reduce_layout_number_tv);
		// isCanInputNumber is still false here, so the field starts disabled until
		// setBooleanEditNumber(true) is called.
		number_tv.setEnabled(isCanInputNumber);
		number_tv.setShowClean(false);
		add_btn = (ImageView) view.findViewById(R.id.add_and_reduce_layout_add_btn);
		refreshShowNumber();
		refreshNumberData();
		add_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Add does not check maxNumber itself. It relies on refreshShowNumber having made
				// the button unclickable when number equals maxNumber.
				number++;
				refreshShowNumber();
				refreshNumberData();
				if (doAddbutton != null) {
					doAddbutton.execute(number);
				}
			}
		});
		reduce_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Here the callback runs before the display refresh, the reverse of the add
				// handler. The listener therefore sees the new number while the icons and text
				// still show the old state.
				number--;
				if (doReducebutton != null) {
					doReducebutton.execute(number);
				}
				refreshShowNumber();
				refreshNumberData();
			}
		});
		// Repeated because setOnClickListener makes both images clickable again. This call
		// reapplies the disabled state for the starting number; 1 equals minNumber, so reduce is
		// turned off.
		refreshShowNumber();
	}

	/**
	 * 初始显示的数量
	 * 
	 * @param number
	 */
	public void setDefultShowNumber(int number) {
		// No clamping happens here. A value outside minNumber to maxNumber is shown as given, and
		// refreshShowNumber then enables both buttons.
		this.number = number;
		refreshShowNumber();
		refreshNumberData();
	}

	/**
	 * 设置最大数量
	 * 
	 * @param maxNumber
	 */
	public void setMaxNumber(int maxNumber) {
		this.maxNumber = maxNumber;
		// Pulls number down to the new ceiling. Example: with number 10, setMaxNumber(5) gives
		// number 5 and disables add.
		if (number > maxNumber) {
			number = maxNumber;
		}
		refreshShowNumber();
		refreshNumberData();
	}

	/**
	 * 设置最小数量
	 * 
	 * @param minNumber
	 */
	public void setMinNumber(int minNumber) {
		this.minNumber = minNumber;
		// Raises number to the new floor. Example: with number 0, setMinNumber(1) gives number 1
		// and disables reduce.
		if (number < minNumber) {
			number = minNumber;
		}
		refreshShowNumber();
		refreshNumberData();
	}
	
	public int getCurrentNumber() {
		// Reads the text field rather than the number field. Blank text yields 0; any other text
		// goes through Integer.parseInt.
		return  StringUtils.isNotBlank(number_tv.getText().toString())?Integer.parseInt(number_tv.getText().toString()):0;
	}
	
	/**
	 * 设置当前数量
	 * 
	 * @param number
	 */
	public void setCurrentNumber(int number) {
		// Changes only the displayed text; the number field and the button states are left alone.
		SetViewUtils.setView(number_tv,String.valueOf(number));
	}
	/**
	 * 设置当前数量<最小时的提示
	 * 
	 * @param inputMINToast
	 */
	public void setInputMINToast(String inputMINToast) {
		this.inputMINToast=inputMINToast;
	}
	/**
	 * 设置当前数量>最大时的提示
	 * 
	 * @param inputMAXToast
	 */
	public void setInputMAXToast(String inputMAXToast) {
		this.inputMAXToast=inputMAXToast;
	}

	/**
	 * 设置加号按钮不可点击
	 */
	public void setAddCanNotClick() {
		// This forced state lasts only until the next refreshShowNumber, which recomputes the add
		// button's state from number.
		add_btn.setClickable(false);
		add_btn.setImageResource(R.mipmap.travel_not_add);
		isAddClickable=false;
	}
	/**
	 * 恢复加号按钮可点击
	 */
	public void setAddCanClick() {
		// Does nothing when add is already marked clickable.
		if (!isAddClickable) {
			add_btn.setClickable(true);
			add_btn.setImageResource(R.mipmap.travel_can_add);
			isAddClickable=true;
		}
	}

	/**
	 * 刷新显示
	 */
	private void refreshShowNumber() {
		// Only exact equality with a bound disables a button. The checks run in this order: equal
		// bounds disable both buttons; number at minNumber disables reduce; number at maxNumber
		// disables add; anything else, including values outside the range, enables both. Example:
		// min 1, max 5, number 5 gives add off and reduce on.
		if (minNumber == maxNumber) {
			reduce_btn.setClickable(false);
			reduce_btn.setImageResource(R.mipmap.travel_not_reduce);
			isReduceClickable=false;
			add_btn.setClickable(false);
			add_btn.setImageResource(R.mipmap.travel_not_add);
			isAddClickable=false;
		} else if (minNumber == number) {
			reduce_btn.setClickable(false);
			reduce_btn.setImageResource(R.mipmap.travel_not_reduce);
			isReduceClickable=false;
			add_btn.setClickable(true);
			add_btn.setImageResource(R.mipmap.travel_can_add);
			isAddClickable=true;
		} else if (maxNumber == number) {
			add_btn.setClickable(false);
			add_btn.setImageResource(R.mipmap.travel_not_add);
			isAddClickable=false;
			reduce_btn.setClickable(true);
			reduce_btn.setImageResource(R.mipmap.travel_can_reduce);
			isReduceClickable=true;
		} else {
			reduce_btn.setClickable(true);
			reduce_btn.setImageResource(R.mipmap.travel_can_reduce);
			isReduceClickable=true;
			add_btn.setClickable(true);
			add_btn.setImageResource(R.mipmap.travel_can_add);
			isAddClickable=true;
		}
	}

	public void refreshNumberData() {
		// Pushes number into the text field; getCurrentNumber reads it back.
		SetViewUtils.setView(number_tv,String.valueOf(number));
	}

	public interface DoAddbutton {
		public void execute(int number);
	}

	public interface DoReducebutton {
		public void execute(int number);
	}
	
	public interface OnAfterTextChanged {
		public void execute(int number);
	}
}
