/*
 * Suggests complete email addresses while the user types, and can show a clear icon on the right.
 * Each non-blank text change rebuilds one shared suggestion list by appending domain suffixes to
 * the typed text. The suffixes are either the list given to setListStr or five built-in domains,
 * and a new adapter is then installed over that list. A release over the right drawable empties
 * the field, and isEmailStr checks the whole text against a simple address pattern.
 */
package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailEditText extends AutoCompleteTextView
{
	private Drawable mClearDrawable;
	private Context context;
	private ArrayAdapter<String> mAdapter;
	private List<String> mListObjects = null;
	private List<String> setListObjest = null;

	public EmailEditText(Context context)
	{
		super(context);
		this.context = context;
		init();
	}

	public EmailEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init()
	{
		// Index 2 is the right drawable: one set in layout XML is reused, otherwise a built-in
		// icon is loaded.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null)
		{
			mClearDrawable = getResources().getDrawable(R.mipmap.icon_close);
		}
		// Bounds must be set by hand because setCompoundDrawables draws with them; here they are 5
		// px smaller than the intrinsic size in each direction.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth() - 5, mClearDrawable.getIntrinsicHeight() - 5);
		setClearIconVisible(false);
		// The list is created before the watcher is added, since setDataList clears it on the
		// first change.
		mListObjects = new ArrayList<String>();
		addTextChangedListener(watcher);
		mAdapter = new EmailAutoCompleteAdapter(context, android.R.layout.simple_spinner_item, mListObjects);
		setAdapter(mAdapter);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			if (getCompoundDrawables()[2] != null)
			{
				// Hit test over the right padding strip: with width 300, total right padding 60
				// and plain right padding 10, a release at x strictly between 240 and 290 clears
				// the text. It only applies while the icon is attached, so a hidden icon cannot be
				// tapped.
				boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));

				if (touchable)
				{
					setText("");
				}
			}
		}

		// The event still reaches the superclass, so cursor placement and focus keep working after
		// a clear.
		return super.onTouchEvent(event);
	}

	public void setShowClean(boolean isShowClean)
	{
		setClearIconVisible(isShowClean);
	}

	/**
	 * Entries are appended exactly as given, so each should start with '@'; null brings back the
	 * built-in domains, and the change shows from the next edit.
	 */
	public void setListStr(ArrayList<String> setListObjest)
	{
		this.setListObjest = setListObjest;
	}

	private TextWatcher watcher = new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			String enteredText = s.toString();
			// Blank or whitespace-only text leaves the previous suggestions in the list.
			if (!TextUtils.isEmpty(enteredText) && enteredText.trim().length() > 0)
			{
				setDataList(enteredText);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{

		}
	};

	public boolean isEmailStr()
	{
		String email = this.getText() + "";
		boolean matchResult = false;
		if (email.length() > 0)
		{
			Pattern p = Pattern.compile("((([a-zA-Z0-9._+-]+)@([a-zA-Z0-9-]+)\\.([a-zA-Z0-9-]+))|(([a-zA-Z0-9._+-]+)@([a-zA-Z0-9-]+)\\.([a-zA-Z0-9-]+)\\.([a-zA-Z0-9-]+)))");
			Matcher m = p.matcher(email);
			if (m.matches())
			{
				matchResult = true;
			}
		}
		return matchResult;

	}

	protected void setClearIconVisible(boolean visible)
	{
		Drawable right = visible ? mClearDrawable : null;
		// Only the right slot changes; the left, top and bottom drawables are passed back
		// unchanged.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	private void setDataList(String enteredText)
	{
		mListObjects.clear();
		// Once the text holds '@', the list stays empty and no suggestions show.
		if (!enteredText.contains("@"))
		{
			if (setListObjest != null)
			{
				for (String addStr : setListObjest)
				{
					mListObjects.add(enteredText + addStr);
				}
			} else
			{
				mListObjects.add(enteredText + "@qq.com");
				mListObjects.add(enteredText + "@163.com");
				mListObjects.add(enteredText + "@yahoo.com");
				mListObjects.add(enteredText + "@sina.com");
				mListObjects.add(enteredText + "@foxmail.com");
			}
		}
		mAdapter = new EmailAutoCompleteAdapter(this.context, android.R.layout.simple_spinner_item, mListObjects);
		setAdapter(mAdapter);
	}

	private class EmailAutoCompleteAdapter extends ArrayAdapter<String>
	{

		Context context;
		List<String> mListObjects;

		public EmailAutoCompleteAdapter(Context context, int textViewResourceId, List<String> mListObjects)
		{
			super(context, textViewResourceId, mListObjects);
			this.context = context;
			this.mListObjects = mListObjects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A new row view is built for every call; convertView is not reused.
			TextView textView = new TextView(context);
			textView.setTextColor(Color.parseColor("#000000"));
			textView.setTextSize(15);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setPadding(20, 0, 0, 0);
			textView.setHeight(ScreenUtils.dip2px(context, 35));
			textView.setWidth(ScreenUtils.dip2px(context, 100));
			textView.setText(mListObjects.get(position));
			return textView;
		}

		@Override
		public int getCount()
		{
			return mListObjects.size();
		}
	}

}
