/*
 * Checks the colour picker's views and the app's drawables in Robolectric, with native graphics so
 * pixels can be read back. Each test builds one object, measures it or draws it into a 100 by 100
 * ARGB bitmap, and asserts sizes, pixel colours or touch results. The draw helper sets bounds
 * before drawing, and page builds a bare view that differs from others only by its minimum height.
 * The last test checks the reflection accessor against the running Java feature version, then uses
 * it to read a private static field of MainActivity.
 */
package me.talrezo.colorpickerdialog.views;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.drawables.CheckerboardDrawable;
import app.drawables.strip.CenterStripDrawable;
import app.drawables.strip.StripClipDrawable;
import b.b.c.b.b.b_2;
import b.b.c.b.b.c_2;
import com.draletro.edgelight.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

    Context context = RuntimeEnvironment.getApplication();

    /**
     * Bounds must be set before drawing because a drawable paints inside its bounds; a new
     * ARGB_8888 bitmap is all zeros, so any pixel left untouched reads 0.
     */
    static Bitmap draw(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 100, 100);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    View page(int height) {
        View page = new View(context);
        page.setMinimumHeight(height);
        return page;
    }

    @Test
    public void pagerTakesTheHeightOfItsCurrentPageAndIgnoresSwipes() {
        HeightableViewPager pager = new HeightableViewPager(context);
        pager.setAdapter(new c.a.b.a.a_2(page(100), page(200)));
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        // Width is exact and height is capped at 1000, so a measured height of 100 comes from the
        // first page rather than the cap; both pages become children.
        pager.measure(width, View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(100, pager.getMeasuredHeight());
        assertEquals(2, pager.getChildCount());
        // i is set directly, with no page change, and the next measure must follow it to the
        // second page's 200.
        pager.i = 1;
        pager.measure(width, View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(200, pager.getMeasuredHeight());

        // A single down event at (10, 10) is enough: neither intercepting nor touch handling may
        // claim it, so the pager cannot be swiped.
        MotionEvent swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(swipe));
        assertFalse(pager.onTouchEvent(swipe));
    }

    @Test
    public void circleIsSquareAndShrinksTo80PercentWhenNotSelected() throws Exception {
        SelectableCircleColorView circle = new SelectableCircleColorView(context);
        circle.b(Color.BLUE);
        // Width is 100 exact and height 50 exact; a measured height of 100 shows the circle takes
        // its width for both sides.
        circle.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        assertEquals(100, circle.getMeasuredHeight());
        circle.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(bitmap));
        // The first draw starts the size change, and the 450 ms sleep lets the next draw land on
        // the settled size, where pixel (8, 50) near the left edge lies inside the full circle.
        Thread.sleep(450);
        bitmap.eraseColor(0);
        circle.draw(new Canvas(bitmap));
        assertEquals(100, (int) circle.size.secondary);
        assertEquals(Color.BLUE, bitmap.getPixel(8, 50));

        // Deselecting starts a shrink: right after, the size is still above 80, and after another
        // wait it settles at 80, with primary and secondary the same object, the edge pixel empty
        // and the centre still blue.
        circle.setSelected(false);
        circle.draw(new Canvas(bitmap));
        assertTrue((int) circle.size.secondary > 80);
        Thread.sleep(450);
        bitmap.eraseColor(0);
        circle.draw(new Canvas(bitmap));
        assertEquals(80, (int) circle.size.secondary);
        assertSame(circle.size.primary, circle.size.secondary);
        assertEquals(0, bitmap.getPixel(8, 50));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 50));
    }

    @Test
    public void checkerboardShowsThroughATranslucentColourOnly() {
        // With a translucent colour, two pixels 8 apart on the first row differ because checker
        // squares show through; an opaque colour covers them, so both read pure blue.
        Bitmap translucent = draw(new CheckerboardDrawable(0x80ff0000));
        assertNotEquals(translucent.getPixel(1, 1), translucent.getPixel(9, 1));
        Bitmap opaque = draw(new CheckerboardDrawable(Color.BLUE));
        assertEquals(Color.BLUE, opaque.getPixel(1, 1));
        assertEquals(Color.BLUE, opaque.getPixel(9, 1));
    }

    @Test
    public void stripsAreThinCentredAndClippedByLevel() {
        Drawable strip = new CenterStripDrawable(new ColorDrawable(Color.BLUE));
        Bitmap center = draw(strip);
        // At x 90 the strip is drawn on row 50 but not on row 45, so it is thin and centred
        // vertically.
        assertEquals(Color.BLUE, center.getPixel(90, 50));
        assertEquals(0, center.getPixel(90, 45));
        // drawing after the strip on the same canvas is not clipped to the strip
        Canvas canvas = new Canvas(center);
        strip.draw(canvas);
        canvas.drawColor(Color.RED);
        assertEquals(Color.RED, center.getPixel(90, 45));

        Drawable clip = new StripClipDrawable(new ColorDrawable(Color.GREEN));
        // Level 5000 is half of the 10000 maximum, so only the left half shows: x 25 is green, x
        // 75 is empty, and row 45 stays empty because the strip is thin.
        clip.setLevel(5000);
        Bitmap clipped = draw(clip);
        assertEquals(Color.GREEN, clipped.getPixel(25, 50));
        assertEquals(0, clipped.getPixel(75, 50));
        assertEquals(0, clipped.getPixel(25, 45));
    }

    @Test
    public void reflectionAccessorFitsTheJavaVersionAndOpensAPrivateField() throws Exception {
        // The test expects b.b.c.e.a_2.a to equal the running feature version and b_2.a to be a
        // c_2, whose a calls setAccessible(true).
        assertEquals(Runtime.version().feature(), b.b.c.e.a_2.a);
        assertTrue(b_2.a instanceof c_2);
        Field field = MainActivity.class.getDeclaredField("LAST_VERSION_CODE");
        // The field starts inaccessible, so a get that succeeds and returns 2 shows that the
        // accessor opened it.
        assertFalse(field.canAccess(null));
        b_2.a.a(field);
        assertEquals(2, field.get(null));
    }
}
