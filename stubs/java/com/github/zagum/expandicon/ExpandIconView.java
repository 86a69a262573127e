// Library stand-in: own small code in place of ExpandIconView (com.github.zagum.expandicon), which the package registry does not serve.
package com.github.zagum.expandicon;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cp99.tz01.lottery.R;

/**
 * Stand-in for the ExpandIconView library: an arrow that points down in state
 * MORE and up in state LESS, turning over between the two (animated or at once).
 * Attribute: eiv_color (res/values/stubs_attrs.xml).
 */
public class ExpandIconView extends View {
    public static final int MORE = 0;
    public static final int LESS = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = MORE;
    private float rotation;
    private ValueAnimator animator;

    public ExpandIconView(Context context) {
        this(context, null);
    }

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandIconView);
        paint.setColor(a.getColor(R.styleable.ExpandIconView_eiv_color, 0xFFFFFFFF));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Sets MORE (arrow down) or LESS (arrow up). */
    public void setState(int state, boolean animate) {
        // Any state but LESS is drawn as MORE here; the library throws IllegalArgumentException
        // for a state other than MORE or LESS.
        this.state = state;
        float target = state == LESS ? 180f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            rotation = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(rotation, target);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Turns the arrow over, animated. */
    public void switchState() {
        setState(state == MORE ? LESS : MORE, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        paint.setStrokeWidth(size / 8);
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        float half = size * 0.35f;
        canvas.drawLine(cx - half, cy - half / 2, cx, cy + half / 2, paint);
        canvas.drawLine(cx, cy + half / 2, cx + half, cy - half / 2, paint);
        canvas.restore();
    }
}
