package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html 图片加载：&lt;img&gt; 先占一个空位，图片下载后按文字宽度缩放放入，并刷新 TextView。
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final Context context;
    private final TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                urlDrawable.setDrawable(drawable);
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text again lays the image span out at its new size.
                textView.setText(textView.getText());
            }
        });
        return urlDrawable;
    }

    /**
     * Empty until the image arrives, then draws it.
     */
    private static class UrlDrawable extends Drawable {
        private Drawable drawable;

        void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
