// Starts the app, the live wallpaper or the library example in Robolectric, which here plays the
// phone: it gives only what the host would (the looper, the lifecycle calls, a surface) and writes
// what is shown as a PNG under target/. Run by start/run.sh.
package com.draletro.edgelight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.drawables.CheckerboardDrawable;
import app.drawables.strip.CenterStripDrawable;
import app.drawables.strip.StripClipDrawable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // The first argument names the test method to run, app by default; each failure's trace is
        // printed, and the exit code is 0 only on success, so a script can check it.
        Result result = new JUnitCore().run(Request.method(Start.class, args.length > 0 ? args[0] : "app"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void app() throws Exception {
        // setup drives the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each pass advances the main looper by three seconds so delayed work can run, then
        // follows any activity the current one started; the loop stops at the first activity that
        // starts none or starts one by an intent without a component.
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("started " + next.getComponent().getShortClassName());
            // The next activity is built from the same intent, so it receives its extras.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at 540 by 1080 so it has a size before
        // it is drawn into the same-sized bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 540, 1080);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(540, 1080, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        write(bitmap, "target/app.png");
    }

    /**
     * Walks the tree depth first, skips a hidden view together with all its children, and prints
     * every visible text.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void wallpaper() throws Exception {
        Bitmap frame = Bitmap.createBitmap(540, 1080, Bitmap.Config.ARGB_8888);
        // The holder gives the engine a surface whose canvas draws into frame, so whatever the
        // engine paints can be saved as a PNG.
        SurfaceHolder holder = holder(frame);
        BorderlightWallpaperService service = Robolectric.setupService(BorderlightWallpaperService.class);
        BorderlightWallpaperService.BorderlightEngine engine =
                (BorderlightWallpaperService.BorderlightEngine) service.onCreateEngine();
        // The calls come in the order the system makes them: create, then surface size, then
        // visible.
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 540, 1080);
        engine.onVisibilityChanged(true);
        // Runs main-looper tasks one at a time for 1.5 seconds of wall-clock time, so work the
        // engine posts gets to run before the frame is written.
        long end = System.nanoTime() + 1_500_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        engine.onVisibilityChanged(false);
        write(frame, "target/wallpaper.png");
    }

    @Test
    public void library() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable clip = new StripClipDrawable(new ColorDrawable(0xff4caf50));
        clip.setLevel(5000);
        // The three drawables sit side by side, each in its own 200-pixel square: save and
        // clipRect keep each one inside its square, restore drops the clip, and translate moves
        // the origin 200 to the right for the next.
        Drawable[] drawables = {new CheckerboardDrawable(0x80ff0000),
                new CenterStripDrawable(new ColorDrawable(0xff2196f3)), clip};
        for (Drawable drawable : drawables) {
            drawable.setBounds(0, 0, 200, 200);
            canvas.save();
            canvas.clipRect(0, 0, 200, 200);
            drawable.draw(canvas);
            canvas.restore();
            canvas.translate(200, 0);
        }
        write(bitmap, "target/library.png");

        Field field = MainActivity.class.getDeclaredField("LAST_VERSION_CODE");
        // Opens the private static field through the accessor so that get can read it, and prints
        // which accessor class did this.
        b.b.c.b.b.b_2.a.a(field);
        System.out.println(b.b.c.b.b.b_2.a.getClass().getName() + " read MainActivity.LAST_VERSION_CODE = " + field.get(null));
    }

    /** A surface holder whose surface draws into the bitmap, as the system's draws to the screen. */
    static SurfaceHolder holder(Bitmap frame) {
        // Each lock returns a new canvas on the same bitmap and posting does nothing, so every
        // frame overwrites frame in place.
        Surface surface = new Surface() {
            @Override
            public Canvas lockHardwareCanvas() {
                return new Canvas(frame);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };
        // A proxy is used because SurfaceHolder is an interface; getSurface returns the surface,
        // methods returning boolean answer false, and all other methods return null.
        return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface
                        : method.getReturnType() == boolean.class ? false : null);
    }

    static void write(Bitmap bitmap, String path) throws IOException {
        // try-with-resources closes the stream even if compress throws; PNG is lossless, so the
        // quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}
