// Library stand-in: own small code in place of Android-PickerView (com.bigkoo.pickerview), which the package registry does not serve.
package com.bigkoo.pickerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the Android-PickerView library's TimePickerView: wheels
 * for the year, month, day, hour, minute and second columns that setType turns on, kept inside the
 * range of setRangDate (days follow the month); submit hands the chosen time to the listener.
 */
public class TimePickerView extends PickerDialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final NumberPicker[] columns = new NumberPicker[6];
    /** year, month (1-12), day, hour, minute, second */
    private final int[] values = new int[6];

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        super(builder.context, builder.style);
        this.builder = builder;
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            final int column = i;
            columns[i] = addWheel();
            columns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[column] = newVal;
                    refresh();
                }
            });
            String label = builder.labels[i];
            // With centerLabel the stub adds each label as a separate grey 16sp text after its
            // wheel, whereas the library draws the label on the wheel itself, beside the selected
            // middle item only.
            if (builder.centerLabel && label != null && !label.isEmpty()) {
                TextView unit = new TextView(context);
                unit.setText(label);
                unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                unit.setTextColor(0xFF333333);
                wheels.addView(unit);
            }
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    /** Turns the wheels to the given time (kept inside the range). */
    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        refresh();
    }

    /** Keeps every column inside the range and the month's days, and redraws the wheels. */
    private void refresh() {
        boolean atStart = builder.start != null;
        boolean atEnd = builder.end != null;
        for (int i = 0; i < 6; i++) {
            int min = i == 0 ? 1900 : (i == 1 || i == 2) ? 1 : 0;
            int max = i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? daysInMonth() : i == 3 ? 23 : 59;
            if (atStart) {
                min = Math.max(min, builder.start.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
            if (atEnd) {
                max = Math.min(max, builder.end.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart = atStart && values[i] == builder.start.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            atEnd = atEnd && values[i] == builder.end.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            if (columns[i] != null) {
                String label = builder.centerLabel || builder.labels[i] == null ? "" : builder.labels[i];
                String[] texts = new String[max - min + 1];
                for (int v = min; v <= max; v++) {
                    texts[v - min] = (i == 0 ? String.valueOf(v) : String.format("%02d", v)) + label;
                }
                fill(columns[i], min, max, texts, values[i]);
                columns[i].setWrapSelectorWheel(builder.cyclic);
            }
        }
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    void onSubmit() {
        if (builder.listener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            // The View argument is always null in this stub, while the library passes the clicked
            // submit view.
            builder.listener.onTimeSelect(c.getTime(), null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final Style style = new Style();
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = new String[6];
        private boolean centerLabel = true;
        private boolean cyclic;
        private Calendar date;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            style.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            style.submitText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            style.titleText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            style.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int color) {
            style.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            style.titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            style.bgColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** true: each label once beside its wheel; false: the label after every value. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            style.dialog = dialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
