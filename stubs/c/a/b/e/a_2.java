// Stand-in for the colour picker library's circle colour view (obfuscated c.a.b.e.a_2): draws its
// colour as a circle over a backing fill, with an outline. No member is named c.
package c.a.b.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class a_2 extends View {

    /** The colour. */
    public Paint a_5;
    /** Outline width. */
    public float g;
    /** Backing fill. */
    public Paint h;
    /** Outline. */
    public Paint i;

    public a_2(Context context) {
        super(context);
        a();
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        a();
    }

    public a_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a();
    }

    /** Sets up the paints. */
    public void a() {
        a_5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        g = 2;
        h = new Paint(Paint.ANTI_ALIAS_FLAG);
        i = new Paint(Paint.ANTI_ALIAS_FLAG);
        i.setStyle(Paint.Style.STROKE);
        i.setStrokeWidth(g);
    }

    /** Sets the colour. */
    public void b(int color) {
        a_5.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - g;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, h);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, a_5);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, i);
    }
}
