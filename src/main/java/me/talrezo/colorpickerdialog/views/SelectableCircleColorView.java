package me.talrezo.colorpickerdialog.views;

import a.s.N;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.drawables.holder.ValueHolder;
import c.a.b.e.a_2;

/**
 * Circular swatch that shrinks when not selected and animates between sizes.
 */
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
        // Height is forced to the measured width, so the view is always square.
        final int w = getMeasuredWidth();
        setMeasuredDimension(w, w);
    }

    public float k = 1;

    @Override
    public void setSelected(boolean selected) {
        // Selected swatches draw at full size and unselected ones at 80%.
        k = selected ? 1 : .8f;
        postInvalidate();
    }

    public ValueHolder j;

    @Override
    public void a() {
        a_5 = new Paint();
        a_5.setDither(true);
        a_5.setAntiAlias(true);
        a_5.setFilterBitmap(true);

        // g must be set before the stroke paint below uses it as its width.
        g = N.dpToPx(2.0F);

        h = new Paint();
        h.setAntiAlias(true);
        h.setStyle(Paint.Style.FILL);
        h.setColor(-3355444);

        i = new Paint();
        i.setAntiAlias(true);
        i.setDither(true);
        i.setStyle(Paint.Style.STROKE);
        i.setStrokeWidth(g);
        i.setColor(-16777216);

        j = new ValueHolder(0);
    }

    @Override
    public void draw(Canvas canvas) {
        float smallest = Math.min(canvas.getWidth(), canvas.getHeight());
        int target = (int) (k * smallest);
        // A new target restarts the 400 ms animation clock.
        if (target != (int) j.primary) {
            j.primary = target;
            j.timestamp = System.currentTimeMillis();
        }

        long time = j.timestamp;
        int difference = (int) j.primary - (int) j.secondary;
        long timeDiff = System.currentTimeMillis() - time;
        // Easing follows the square root of elapsed time. Going from 80 to 100, a frame 100 ms in
        // gives sqrt(0.25) = 0.5, a step of 10 and a size of 90. Each step moves at least 1 pixel.
        double sqrt = Math.sqrt(timeDiff / (double) 400);
        int diff = (int) (difference * sqrt);
        // once finished, the current value takes the target's own object
        j.secondary = Math.abs((int) j.primary - (int) j.secondary) > 1 && System.currentTimeMillis() - time < 400
                ? Integer.valueOf((int) j.secondary + ((int) j.primary < (int) j.secondary ? Math.min(diff, -1) : Math.max(diff, 1)))
                : (Integer) j.primary;

        // Scales around the center, so the circle shrinks in place.
        float scale = ((int) j.secondary) / smallest;
        canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
        super.draw(canvas);

        // This compares references. Redraws continue until the snap branch above makes secondary the same
        // object as primary.
        if (j.secondary != j.primary) {
            postInvalidate();
        }
    }
}
