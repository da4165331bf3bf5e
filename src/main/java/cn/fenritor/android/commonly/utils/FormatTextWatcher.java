/*
 * TextWatcher that keeps an EditText's text grouped with spaces at fixed positions and forwards
 * events to an optional listener. beforeTextChanged resets a buffer and counts the existing
 * spaces. onTextChanged appends the new text and marks a change when the length differs.
 * afterTextChanged strips the spaces, reinserts them and writes the result back; types 4 and 5
 * also block CJK characters or prefix a ¥ sign. The three callbacks share the buffer and flags, so
 * they depend on the TextWatcher order of calls for each edit.
 */
package cn.fenritor.android.commonly.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.fenritor.android.libary.customview.edit.ClearEditText;

import org.apache.commons.lang.StringUtils;

public class FormatTextWatcher implements TextWatcher {
    /**
     * format holds the positions in the formatted text where a space goes; an empty list strips
     * spaces without adding any.
     */
    public FormatTextWatcher(EditText editText, int... format) {
        this.format_index = format;
        this.editText = editText;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCallBack(ClearEditText.OnFocusChangeListenerAndTextWatcher callBack) {
        this.callBack = callBack;
    }

    private ClearEditText.OnFocusChangeListenerAndTextWatcher callBack;
    EditText editText;
    int beforeTextLength = 0;
    int onTextLength = 0;
    boolean isChanged = false;
    int location = 0;
    private char[] tempChar;
    private StringBuffer buffer = new StringBuffer();
    int konggeNumberB = 0;
    int type = 0;

    int[] format_index;

    public void setFormatIndex(String edit_value, int... format) {
        this.format_index = format;
        if (StringUtils.isNotBlank(edit_value)) {
            // Clearing and then setting the text forces a full edit, so the new positions apply to
            // an existing value at once.
            editText.setText("");
            editText.setText(edit_value);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (4 == type) {
            // Type 4 installs a filter on the Editable that drops inserted text containing CJK
            // ideographs or CJK, fullwidth or general punctuation.
            setFilter(s);
        } else if (5 == type) {
            // Type 5 prefixes ¥ to non-blank text that lacks one; the insert re-enters this
            // watcher.
            if (StringUtils.isNotBlank(s.toString()) && -1 == s.toString().indexOf("¥"))
                s.insert(0, "¥");
        }
        if (isChanged && format_index != null) {
            location = editText.getSelectionEnd();
            int index = 0;
            // Every space is stripped so that grouping is recomputed from the raw characters.
            while (index < buffer.length()) {
                if (buffer.charAt(index) == ' ') {
                    buffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }
            index = 0;
            int konggeNumberC = 0;
            if (format_index != null) {
                // Positions refer to the growing formatted text: for 13812345678 with positions 3
                // and 8, a space goes in at index 3, giving 138 12345678, and then at index 8,
                // giving 138 1234 5678.
                while (index < buffer.length()) {
                    for (int i = 0; i < format_index.length; i++) {
                        if (index == format_index[i]) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                    }
                    index++;
                }
            }
            if (konggeNumberC > konggeNumberB) {
                location += (konggeNumberC - konggeNumberB);
            }
            tempChar = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), tempChar, 0);
            String str = buffer.toString();
            if (location > str.length()) {
                location = str.length();
            } else if (location < 0) {
                location = 0;
            }
            // Cleared before replace, which re-enters the watcher; a second pass rebuilds the same
            // string, and the cycle ends once a replacement leaves the length unchanged.
            isChanged = false;
            s.replace(0, s.length(), str);
            // Only an emptied field is forwarded here; other results reach the listener when the
            // replace re-enters with isChanged false.
            if (s.length() == 0 && str.length() == 0) {
                if (callBack != null)
                    callBack.afterTextChanged(s);
            }
        } else {
            if (callBack != null)
                callBack.afterTextChanged(s);
        }
    }

    /**
     * 设置过滤
     *
     * @param s
     */
    private void setFilter(Editable s) {
        s.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        return (source != null && isChinese(source.toString())) ? "" : source;
                    }
                }
        });
    }

    /**
     * 判断是否有中文字符
     *
     * @param strName
     * @return
     */
    private static boolean isChinese(String strName) {
        char[] ch = strName.toCharArray();
        boolean isHas = false;
        for (char c : ch) {
            isHas = isChinese(c);
            if (isHas) {
                return true;
            }
        }
        return isHas;
    }

    private static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before each edit: it clears the buffer and counts the spaces present, for
        // comparison with the count after formatting.
        beforeTextLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        konggeNumberB = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                konggeNumberB++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextLength = s.length();
        buffer.append(s.toString());
        // Only a change of length triggers reformatting, so an edit that swaps characters without
        // changing the length leaves the text as typed.
        if (onTextLength != beforeTextLength && !isChanged) {
            isChanged = true;
            if (callBack != null)
                callBack.onTextChanged(s, start, before, count);
        } else {
            isChanged = false;
        }
    }


}
