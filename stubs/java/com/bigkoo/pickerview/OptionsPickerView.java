// Library stand-in: own small code in place of Android-PickerView (com.bigkoo.pickerview), which the package registry does not serve.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for the Android-PickerView library's OptionsPickerView: one
 * wheel over the items of the list given to setPicker (read again each time it shows, so items
 * added to that list later appear); submit hands the chosen index to the listener.
 */
public class OptionsPickerView<T> extends PickerDialog {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private List<T> items;
    private int selected;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.style);
        listener = builder.listener;
        wheel = addWheel();
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selected = newVal;
            }
        });
        refresh();
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
        refresh();
    }

    public void setSelectOptions(int option1) {
        selected = option1;
        refresh();
    }

    @Override
    public void show() {
        refresh();
        super.show();
    }

    private void refresh() {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        fill(wheel, 0, texts.length - 1, texts, selected);
        wheel.setWrapSelectorWheel(false);
        if (count > 0) {
            selected = wheel.getValue();
        }
    }

    @Override
    void onSubmit() {
        if (listener != null && items != null && !items.isEmpty()) {
            // options2 and options3 are always 0 and the View argument is always null in this
            // stub, unlike the library, which reports the positions of its linked second and third
            // wheels and passes the clicked submit view.
            listener.onOptionsSelect(wheel.getValue(), 0, 0, null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final Style style = new Style();

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            style.titleText = text;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            style.titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            style.titleColor = color;
            return this;
        }

        /** Text size of the wheel, in sp. */
        public Builder setContentTextSize(int size) {
            style.contentTextSize = size;
            return this;
        }

        public Builder setCancelText(String text) {
            style.cancelText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setSubmitText(String text) {
            style.submitText = text;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
