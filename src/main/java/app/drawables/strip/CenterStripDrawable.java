/*
 * Draws a wrapped drawable only inside a thin horizontal band across the middle of its bounds.
 * Each draw renders the wrapped drawable into a new bitmap the size of the canvas, then copies it
 * through a clip limited to the band, using paint so that setAlpha fades the copy.
 */
package app.drawables.strip;

import a.s.N;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CenterStripDrawable extends Drawable {

    public Paint paint;
    public Drawable wrapped;
    public float stripHeight;

    public CenterStripDrawable(Drawable wrapped) {
        this.wrapped = wrapped;
        this.stripHeight = N.dpToPx(2f);

        this.paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap backBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.RGB_565);

        wrapped.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        wrapped.draw(new Canvas(backBitmap));

        Rect bounds = getBounds();
        canvas.save();
        // With bounds 0 to 100 and stripHeight 4, the band spans rows 48 to 52. save and restore
        // keep this clip from affecting later drawing.
        canvas.clipRect(new Rect(bounds.left, (int) (bounds.centerY() - stripHeight / 2), bounds.right,
                (int) (bounds.centerY() + stripHeight / 2)));

        canvas.drawBitmap(backBitmap, 0, 0, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
