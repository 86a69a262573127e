/*
 * Watches an EditText and, after each edit, rewrites its text to keep only the characters a fixed
 * character class allows, trims it, and then reports the edited Editable through an optional
 * callback. Only afterTextChanged does any work; the other two watcher methods are empty.
 */
package com.cp99.tz01.lottery.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则
 *
 */
public class ChineseInputFilter implements TextWatcher {
    private String pattern;
    private EditText editText = null;
    private TextFilterCallback callback;
    public ChineseInputFilter(EditText editText_,TextFilterCallback callback) {
        this.editText = editText_;
        // The leading ^ negates the class, so every character not listed is matched and removed;
        // the listed set includes the CJK range U+4E00 to U+9FA5 and the bullet and middle-dot
        // marks.
        this.pattern="[^\u4E00-\u9fa5|^\u2022|^\u00B7|^\u00B7]";
        this.callback=callback;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        text = this.filter(this.pattern, text);

        if(editText != null) {
            // Replacing the Editable fires the watcher again, so it is detached for the replace
            // and reattached afterwards to avoid re-entering this method.
            editText.removeTextChangedListener(this);

            editable.replace(0, editable.length(), text.trim());
            editText.addTextChangedListener(this);
        }
        // The callback runs even when editText is null, and in that case it receives the
        // unfiltered text.
        if(callback!=null)
            callback.onTextFiltered(editable);
    }

    private String filter(String s,String target) {

        // The pattern is compiled again on every call, and replaceAll deletes each match.
        Pattern pattern = Pattern.compile(s);

        Matcher matcher = pattern.matcher(target);

        return matcher.replaceAll("").toString();

    }

    public interface TextFilterCallback{
        void onTextFiltered(Editable editable);
    }
}
