package app.drawables;

import a.i.c.a_2;
import a.s.N;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * This class takes a color as input and renders
 * a cropped checkered image as large as the container
 * view and draws the checkered image before drawing
 * the given color on it as an overlay.
 */
public class CheckerboardDrawable extends Drawable {

    public static Bitmap checkerTile;

    public Paint tilePaint, colorPaint;

    public CheckerboardDrawable(int color) {
        final int basePixels = 8;
        final int tileDensity = 4;
        // The size is derived from 8. If N.dpToPx(8) returns 16, the tile is 64x64, a 4x4 grid of
        // 16-pixel squares.
        final int tilePixels = N.dpToPx(basePixels);
        final int checkerSize = tilePixels * tileDensity;

        tilePaint = new Paint();
        tilePaint.setColor(Color.LTGRAY);

        // The tile is static and shared by every instance. It is rebuilt only on first use or
        // after it has been recycled.
        if (checkerTile == null || checkerTile.isRecycled()) {
            checkerTile = Bitmap.createBitmap(checkerSize, checkerSize, Bitmap.Config.RGB_565);
            Canvas tileCanvas = new Canvas(checkerTile);

            tileCanvas.drawColor(Color.WHITE);
            for (int i = 0; i < tileCanvas.getWidth(); i += tilePixels) {
                // Even columns start their grey squares at row 0 and odd columns at tilePixels.
                // Stepping by 2*tilePixels then alternates grey and white squares.
                int start = i % (2 * tilePixels) == 0 ? 0 : tilePixels;
                for (int j = start; j < tileCanvas.getWidth(); j += 2 * tilePixels)
                    tileCanvas.drawRect(i, j, i + tilePixels, j + tilePixels, tilePaint);
            }
        }

        colorPaint = new Paint();
        colorPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        // A fully opaque color hides the board completely, so tiling is skipped.
        if (colorPaint.getAlpha() < 255)
            for (int i = bounds.left; i < bounds.right; i += checkerTile.getWidth())
                for (int j = bounds.top; j < bounds.bottom; j += checkerTile.getHeight())
                    canvas.drawBitmap(checkerTile, i, j, tilePaint);

        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, colorPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only tilePaint is changed here; colorPaint keeps the alpha of the color passed in.
        tilePaint.setColor(a_2.b(tilePaint.getColor(), alpha));
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
