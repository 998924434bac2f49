/*
 * A ClipDrawable that shows its child from the start edge, cut horizontally by level, and narrowed
 * to a band stripHeight tall across the vertical middle of its bounds.
 */
package app.drawables.strip;

import a.s.N;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * This class takes a Drawable as input and draws a thin strip
 * in the middle of the container view.
 */
public class StripClipDrawable extends ClipDrawable {

    public float stripHeight;
    public Rect stripBounds;

    public StripClipDrawable(Drawable drawable) {
        super(drawable, Gravity.START, HORIZONTAL);
        this.stripHeight = N.dpToPx(2f);
    }

    @Override
    public void draw(Canvas canvas) {
        // The band is built once, on the first draw. setBounds then replaces the bounds with the
        // band, and the cached stripBounds stops later draws from shrinking it again.
        if (stripBounds == null) {
            Rect bounds = getBounds();
            setBounds(stripBounds = new Rect(bounds.left, (int) (bounds.centerY() - stripHeight / 2), bounds.right,
                    (int) (bounds.centerY() + stripHeight / 2)));
        }

        super.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
