/*
 * Shows a row of four square cells for a numeric PIN whose digits really live in an invisible 1x1
 * EditText added as the first child. Every text change in that field repaints the cells, filling
 * as many cells with the mask as there are digits. It then passes the text to the listener and,
 * once four digits are present, reports completion as well. The field starts unfocusable, so
 * keyboard input only arrives after setInputFocusable(true) and requestInputFocus() have been
 * called.
 */
package com.cp99.tz01.lottery.widget.gridPassword;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;

/**
 * 格子密码框：一排格子，每输入一位数字在对应格子显示一个圆点；输满后回调 onInputFinish。
 * The digits go into a hidden text field; the view itself stays the click target.
 */
public class GridPasswordView extends LinearLayout {

    /**
     * Sets both the number of cells built in init and the LengthFilter cap, so the text can never
     * be longer than the cell array.
     */
    private static final int PASSWORD_LENGTH = 4;
    private static final String MASK = "●";

    private EditText inputView;
    private TextView[] cells;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        super(context);
        init(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setClickable(true);
        // Converts dp to px: at density 3.0 a cell is 132 px square and the gap is 24 px.
        int cellSize = Math.round(44 * getResources().getDisplayMetrics().density);
        int gap = Math.round(8 * getResources().getDisplayMetrics().density);

        inputView = new EditText(context);
        // Digit keyboard; the password variation keeps the field itself from showing the typed
        // digits as plain text.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        inputView.setCursorVisible(false);
        inputView.setBackgroundColor(0);
        // Fully transparent and only 1x1 px, so it stays in the hierarchy to take input but is
        // never seen; the cells are the visible part.
        inputView.setAlpha(0f);
        // Unfocusable from the start, so the keyboard cannot target this field until
        // setInputFocusable(true) is called.
        inputView.setFocusable(false);
        inputView.setFocusableInTouchMode(false);
        addView(inputView, new LayoutParams(1, 1));

        cells = new TextView[PASSWORD_LENGTH];
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cell.setTextColor(ContextCompat.getColor(context, R.color.widget_password_text));
            cell.setBackgroundResource(R.drawable.widget_bg_password_cell);
            LayoutParams params = new LayoutParams(cellSize, cellSize);
            // Gaps go only between cells, none before the first, so the row is 4*cellSize + 3*gap
            // wide.
            if (i > 0) {
                params.leftMargin = gap;
            }
            addView(cell, params);
            cells[i] = cell;
        }

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                for (int i = 0; i < cells.length; i++) {
                    // Cell i shows the mask while i is below the text length: for "12" cells 0 and
                    // 1 show it and cells 2 and 3 are blank, which also clears trailing cells
                    // after a deletion.
                    cells[i].setText(i < password.length() ? MASK : "");
                }
                if (listener != null) {
                    listener.onTextChanged(password);
                    // The LengthFilter keeps the length at most PASSWORD_LENGTH, so equality here
                    // means the PIN is complete.
                    if (password.length() == PASSWORD_LENGTH) {
                        listener.onInputFinish(password);
                    }
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return inputView.getText().toString();
    }

    /**
     * Whether the digits field may take keyboard focus; taking it away also hides the keyboard.
     */
    public void setInputFocusable(boolean focusable) {
        inputView.setFocusable(focusable);
        inputView.setFocusableInTouchMode(focusable);
        if (!focusable) {
            inputView.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Gives the digits field focus and opens the number keyboard.
     */
    public void requestInputFocus() {
        // A view that is not focusable does not take focus, so this only works after
        // setInputFocusable(true); the number keyboard is then shown for the field.
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Both callbacks come from afterTextChanged: onTextChanged on every edit, and onInputFinish
     * right after it whenever four digits are present.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
