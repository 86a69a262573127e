// Library stand-in: own small code in place of Android-PickerView (com.bigkoo.pickerview), which the package registry does not serve.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Part of the stand-in for the Android-PickerView library: the panel both
 * pickers share, a bar with cancel, title and submit over a row of wheels (NumberPickers), shown
 * at the bottom of the screen or, for isDialog, as a dialog in the middle.
 */
abstract class PickerDialog {
    /** The look the builders collect. */
    static class Style {
        String cancelText = "取消";
        String submitText = "确定";
        String titleText = "";
        int cancelColor = 0xFF666666;
        int submitColor = 0xFFE0313B;
        int titleColor = 0xFF333333;
        int titleBgColor = 0xFFF5F5F5;
        int bgColor = 0xFFFFFFFF;
        int contentTextSize;
        boolean outSideCancelable = true;
        boolean dialog;
    }

    final Context context;
    final Style style;
    final LinearLayout wheels;
    private final Dialog panel;

    PickerDialog(Context context, Style style) {
        this.context = context;
        this.style = style;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(style.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(style.titleBgColor);
        TextView cancel = barText(style.cancelText, style.cancelColor, padding);
        TextView title = barText(style.titleText, style.titleColor, padding);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(style.submitText, style.submitColor, padding);
        int barHeight = Math.round(44 * density);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        bar.addView(title, new LinearLayout.LayoutParams(0, barHeight, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(padding, padding / 2, padding, padding / 2);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // This stub always uses a Dialog window, whereas the library, when not in dialog mode,
        // adds its panel to the activity's content view instead.
        panel = new Dialog(context);
        panel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        panel.setContentView(root);
        panel.setCanceledOnTouchOutside(style.outSideCancelable);
        Window window = panel.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(style.bgColor));
        if (style.dialog) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 9 / 10,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panel.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                panel.dismiss();
            }
        });
    }

    private TextView barText(String text, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    /** A wheel added to the row, its text in the content size if one was set. */
    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 the content size is ignored in this stub, unlike the library, whose own
        // wheel view takes it on every level.
        if (style.contentTextSize > 0 && Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Gives a wheel the values min..max shown as texts[0..], and the value (clamped). */
    static void fill(NumberPicker wheel, int min, int max, String[] texts, int value) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    /** Called when the user taps submit, before the panel closes. */
    abstract void onSubmit();

    public void show() {
        panel.show();
    }
}
