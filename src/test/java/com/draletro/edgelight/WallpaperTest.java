/*
 * Robolectric tests, run with native graphics, that render frames of the live wallpaper engine
 * into a bitmap and check chosen pixels. start creates the engine as the system would, on a
 * surface whose frames land in frame through Start.holder. draw puts visibleStartTime two seconds
 * back, so the grow-in counts as ended, then draws once and samples the pixel at each (x, y) pair.
 * Preferences changed between draws are picked up by the running engine, and most tests rely on
 * that.
 */
package com.draletro.edgelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.SurfaceHolder;

import app.listeners.ImagePickerHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    /**
     * Black is drawn outside the rounded corners and inside the notch. Magenta appears there
     * instead once config help is on.
     */
    static final int BLACK = 0xff000000, MAGENTA = 0xffff00ff;
    Context context;
    SharedPreferences prefs;
    Bitmap frame;
    BorderlightWallpaperService.BorderlightEngine engine;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE);
    }

    /** Starts the engine as the system does, on a surface of the given size whose frames land in frame. */
    void start(int width, int height) {
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        SurfaceHolder holder = Start.holder(frame);
        engine = (BorderlightWallpaperService.BorderlightEngine)
                Robolectric.setupService(BorderlightWallpaperService.class).onCreateEngine();
        // onCreate, onSurfaceChanged and then onVisibilityChanged(true) follow the order in which
        // the system drives an engine.
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        engine.onVisibilityChanged(true);
    }

    /** Draws a frame after the grow-in has ended. */
    int[] draw(int... xy) {
        // Two seconds back puts the frame past the grow-in, so the border is at full size.
        engine.visibleStartTime = System.nanoTime() - 2_000_000_000L;
        engine.draw();
        // Pixel i is sampled at (xy[2i], xy[2i+1]). An odd trailing coordinate is ignored.
        int[] pixels = new int[xy.length / 2];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = frame.getPixel(xy[2 * i], xy[2 * i + 1]);
        }
        return pixels;
    }

    static boolean lit(int pixel) {
        // Full alpha rules out the transparent 0 of undrawn areas. Black and magenta rule out the
        // corner and notch fills.
        return Color.alpha(pixel) == 255 && pixel != BLACK && pixel != MAGENTA;
    }

    /** Saves a 20x20 image of the colour with a blue stripe down its left quarter, as a pick does. */
    void saveImage(int color) throws Exception {
        Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        Canvas stripe = new Canvas(image);
        // The clip limits the blue to x 0 to 4, a quarter of the 20 px width.
        stripe.clipRect(0, 0, 5, 20);
        stripe.drawColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://images/picked");
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Goes through ImagePickerHandler, so bg.png and hasnewimage are set just as after a real
        // pick.
        new ImagePickerHandler().saveBackgroundImage(uri, context);
    }

    @Test
    public void drawsBorderAtEdgeBlackBeyondCornersMagentaWithConfigHelp() {
        start(540, 1080);
        // migratePreferences gave the defaults: radius 96 top, 76 bottom, border 20, notch on
        int[] p = draw(3, 540, 2, 2, 537, 1077, 270, 540, 270, 40);
        // Reading the pixels in order: (3, 540) sits inside the left border halfway down, so it is
        // lit. (2, 2) and (537, 1077) lie beyond the top and bottom corner radii, so they are
        // black. The centre is transparent with no image. (270, 40) falls in the notch at the top
        // middle, so it is black.
        assertTrue(lit(p[0]));
        assertEquals(BLACK, p[1]);
        assertEquals(BLACK, p[2]);
        assertEquals(0, p[3]);
        assertEquals(BLACK, p[4]);

        prefs.edit().putBoolean(MainActivity.KEY_SHOW_CONFIG_HELP, true).commit();
        // With help on, the area beyond a corner turns magenta.
        assertEquals(MAGENTA, draw(2, 2)[0]);
        assertNotNull(engine.onComputeColors());
    }

    @Test
    public void notchOnlyInPortraitWithNotchOn() {
        start(540, 1080);
        assertEquals(BLACK, draw(270, 40)[0]);
        prefs.edit().putBoolean(MainActivity.KEY_ENABLE_NOTCH, false).commit();
        // With the notch off, the top middle falls through to transparent.
        assertEquals(0, draw(270, 40)[0]);

        prefs.edit().putBoolean(MainActivity.KEY_ENABLE_NOTCH, true).commit();
        // The old engine is hidden before the configuration turns to landscape. The new engine on
        // a 1080x540 surface then reports itself as landscape.
        engine.onVisibilityChanged(false);
        RuntimeEnvironment.setQualifiers("+land");
        start(1080, 540);
        assertTrue(engine.landscape);
        // drawn rotated: the drawing's top middle (270, 40) lands at (40, 270)
        assertEquals(0, draw(40, 270)[0]);
        // In landscape the left edge halfway down, (3, 270), is still border, while the notch
        // stays off even though it is enabled.
        assertTrue(lit(draw(3, 270)[0]));
    }

    @Test
    public void settingsChangedWhileRunningRebuildOutlineGradientAndImage() throws Exception {
        start(540, 1080);
        assertEquals(BLACK, draw(2, 2)[0]);
        // A top radius of 0 makes the corner square, so (2, 2) turns into border on the next
        // frame.
        prefs.edit().putInt(MainActivity.KEY_RADIUSTOP, 0).commit();
        assertTrue(lit(draw(2, 2)[0]));

        // Six equal greens rebuild the gradient, so a border pixel comes out pure green.
        prefs.edit().putString(MainActivity.KEY_COLORS, "FF00FF00,FF00FF00,FF00FF00,FF00FF00,FF00FF00,FF00FF00").commit();
        assertEquals(0xff00ff00, draw(3, 540)[0]);

        // There is no image at start. Saving one while the engine runs loads it, and the engine
        // clears hasnewimage once it has done so.
        assertNull(engine.backgroundBitmap);
        saveImage(Color.RED);
        assertNotNull(engine.backgroundBitmap);
        assertFalse(prefs.getBoolean("com.example.borderlight.hasnewimage", true));
    }

    @Test
    public void backgroundImageOnlyWhenEnabledDimmedPerLockStateFilledOrCentred() throws Exception {
        saveImage(Color.RED);
        start(540, 1080);
        // The image file exists, but the image flag is off by default, so the centre stays
        // transparent.
        assertEquals(0, draw(270, 540)[0]);

        prefs.edit().putBoolean(MainActivity.KEY_ENABLE_IMAGE, true).commit();
        // Turning the flag on draws the image under the border from the next frame.
        int unlocked = draw(270, 540)[0];
        // unlocked defaults: brightness 40, desaturation 50
        assertTrue(Color.red(unlocked) < 150 && Color.green(unlocked) > 0);
        // In fill mode the image also covers (60, 300), which reads 0 once fill is turned off
        // below.
        assertTrue(lit(draw(60, 300)[0]));

        // Restricted input mode on the keyguard switches the engine to its lock-screen settings.
        shadowOf(context.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
        // locked defaults: brightness 100, desaturation 0
        assertEquals(Color.RED, draw(270, 540)[0]);

        // With fill off the image is centred: the centre stays red, and (60, 300) lies outside the
        // image.
        prefs.edit().putBoolean(MainActivity.KEY_IMG_FILL_SCREEN, false).commit();
        int[] p = draw(270, 540, 60, 300);
        assertEquals(Color.RED, p[0]);
        assertEquals(0, p[1]);

        // filled on the tall rotated drawing, the crop trims the sides and so the blue stripe;
        // the drawing's (40, 540) lands at (540, 500)
        prefs.edit().putBoolean(MainActivity.KEY_IMG_FILL_SCREEN, true).commit();
        // Hidden before the configuration switch, as in notchOnlyInPortraitWithNotchOn.
        engine.onVisibilityChanged(false);
        RuntimeEnvironment.setQualifiers("+land");
        start(1080, 540);
        assertEquals(Color.RED, draw(540, 500)[0]);
    }

    @Test
    public void thinOnLockScreenThickerAfterUnlock() throws Exception {
        // Border 100 is stored with version 2, so neither writeDefaults nor migration replaces it.
        // The lock-screen border keeps its default.
        prefs.edit().putInt(MainActivity.KEY_BORDERSIZE, 100).putInt(MainActivity.KEY_LAST_VERSION, 2).commit();
        MainActivity.writeDefaults(context);
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        start(540, 1080);
        // While locked, the thin lock-screen border does not reach x 30.
        assertEquals(0, draw(30, 540)[0]);

        // Right after unlocking, the thicker border has not reached x 30 yet. After 600 ms it has.
        shadowOf(keyguard).setinRestrictedInputMode(false);
        assertEquals(0, draw(30, 540)[0]);
        Thread.sleep(600);
        assertTrue(lit(draw(30, 540)[0]));
    }

    @Test
    public void growsInAfterBecomingVisible() {
        start(540, 1080);
        // A draw right after the engine becomes visible, with the real start time, leaves the left
        // edge empty. The helper draw, with its start time put two seconds back, shows the border
        // there.
        engine.draw();
        assertEquals(0, frame.getPixel(3, 540));
        assertTrue(lit(draw(3, 540)[0]));
    }
}
