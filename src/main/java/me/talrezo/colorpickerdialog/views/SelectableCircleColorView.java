/*
 * A round color swatch that stays square and animates its size between full and 80% when its
 * selection changes. setSelected sets a scale, and draw turns that scale into a target pixel size
 * stored in a ValueHolder. draw then eases the current size toward the target over about 400 ms
 * and scales the canvas around its center before the superclass paints. Frames keep being
 * requested until the size settles. a() builds the paints and stroke width held in inherited
 * fields.
 */
package me.talrezo.colorpickerdialog.views;

import a.s.N;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.drawables.holder.ValueHolder;
import c.a.b.e.a_2;

public class SelectableCircleColorView extends a_2 {

    public SelectableCircleColorView(Context context) {
        super(context);
    }

    public SelectableCircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableCircleColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int w = getMeasuredWidth();
        // Width sets both sides and the measured height is discarded, so a view 96 pixels wide
        // measures 96 by 96.
        setMeasuredDimension(w, w);
    }

    /**
     * Starts at 1; setSelected switches it between 1 for selected and 0.8 for unselected.
     */
    public float selectionScale = 1;

    @Override
    public void setSelected(boolean selected) {
        // postInvalidate schedules a draw, and the size animation toward the new scale starts
        // there.
        selectionScale = selected ? 1 : .8f;
        postInvalidate();
    }

    public ValueHolder size;

    @Override
    public void a() {
        a_5 = new Paint();
        a_5.setDither(true);
        a_5.setAntiAlias(true);
        a_5.setFilterBitmap(true);

        // g is 2 dp converted to pixels, and is reused below as the stroke width of i.
        g = N.dpToPx(2.0F);

        h = new Paint();
        h.setAntiAlias(true);
        h.setStyle(Paint.Style.FILL);
        h.setColor(Color.LTGRAY);

        i = new Paint();
        i.setAntiAlias(true);
        i.setDither(true);
        i.setStyle(Paint.Style.STROKE);
        i.setStrokeWidth(g);
        i.setColor(Color.BLACK);

        // In draw, primary holds the target size, secondary the current size, and timestamp when
        // the target last changed.
        size = new ValueHolder(0);
    }

    @Override
    public void draw(Canvas canvas) {
        float smallest = Math.min(canvas.getWidth(), canvas.getHeight());
        int target = (int) (selectionScale * smallest);
        // The timestamp resets only when the target changes, so the animation restarts from the
        // current secondary value.
        if (target != (int) size.primary) {
            size.primary = target;
            size.timestamp = System.currentTimeMillis();
        }

        long time = size.timestamp;
        int difference = (int) size.primary - (int) size.secondary;
        long timeDiff = System.currentTimeMillis() - time;
        // Easing is sqrt(elapsed/400); for a difference of -20 after 100 ms it gives 0.5, a step
        // of -10, and the size moves from 100 to 90 in that frame.
        double eased = Math.sqrt(timeDiff / 400.0);
        int step = (int) (difference * eased);
        // once finished, the current value takes the target's own object
        size.secondary = Math.abs((int) size.primary - (int) size.secondary) > 1 && System.currentTimeMillis() - time < 400
                ? Integer.valueOf((int) size.secondary + ((int) size.primary < (int) size.secondary ? Math.min(step, -1) : Math.max(step, 1)))
                : (Integer) size.primary;

        // The current size over the smallest side gives the scale, so 90 out of 100 draws at 0.9
        // around the center.
        float scale = ((int) size.secondary) / smallest;
        canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
        super.draw(canvas);

        // This compares references. Redraws continue until the snap branch above makes secondary the same
        // object as primary.
        if (size.secondary != size.primary) {
            postInvalidate();
        }
    }
}
