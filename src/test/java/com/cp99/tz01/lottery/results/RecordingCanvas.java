package com.cp99.tz01.lottery.results;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A canvas that keeps the texts and balls (circles) a view draws into it, in order. */
final class RecordingCanvas extends Canvas {
    final List<String> texts = new ArrayList<>();
    /** For each circle, the text drawn right after it (a ball's number), or null. */
    final List<String> balls = new ArrayList<>();
    /**
     * Set by a circle and cleared by any text. So only the first text right after a circle counts
     * as that ball's number.
     */
    private boolean afterCircle;

    private RecordingCanvas(Bitmap bitmap) {
        super(bitmap);
    }

    /** What the view draws, at its laid-out size. */
    static RecordingCanvas draw(View view) {
        // At least 1 × 1, because createBitmap throws on a zero size. A view that has not been
        // laid out has width and height 0.
        RecordingCanvas canvas = new RecordingCanvas(Bitmap.createBitmap(Math.max(1, view.getWidth()),
                Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        texts.add(text);
        // Replaces the null the circle put in.
        if (afterCircle) balls.set(balls.size() - 1, text);
        afterCircle = false;
    }

    @Override
    public void drawCircle(float cx, float cy, float radius, Paint paint) {
        // Stays null if another circle or nothing follows.
        balls.add(null);
        afterCircle = true;
    }
}
