/*
 * Clips each draw to a circle centred in the view, with a radius of half the shorter side, so the
 * image shows round.
 */
package com.jalvivan.accountant.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image drawn inside the largest circle that fits the view.
 */
public class XCRoundImageView extends ImageView {
    private final Path path = new Path();

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // For example, a 200×100 view gives centre (100, 50) and radius 50.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
