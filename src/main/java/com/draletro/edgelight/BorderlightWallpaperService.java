/*
 * Draws a live wallpaper: a rotating sweep-gradient stroke around the screen edge, an optional
 * background picture, and a black (or magenta help) fill outside the edge outline. Each engine
 * builds its paints, gradient, outline and bitmap in onSurfaceChanged. draw then renders one frame
 * and posts drawRunnable again, so frames repeat while the wallpaper is visible and stop when
 * onVisibilityChanged removes the callback. Border width grows in after each show and blends
 * between a lock-screen size and an unlocked size through getProgress. getProgress reads the
 * keyguard state kept by updateKeyguardState and the nanoTime stamps set on visibility changes.
 */
package com.draletro.edgelight;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.os.Build;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import app.listeners.WallpaperRefreshRunnable;
import app.listeners.WallpaperPrefsListener;

import edgelighting.borderlight.border.edge.wallpaper.R;

import java.io.File;

public class BorderlightWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new BorderlightEngine();
    }

    public class BorderlightEngine extends Engine {
        /**
         * Posted when the wallpaper is shown and again at the end of each frame; hide and destroy
         * remove this same instance, so it must stay one object.
         */
        public Runnable drawRunnable = new WallpaperRefreshRunnable(this);

        public Handler handler = new Handler();
        public Paint borderPaint;
        public Paint blackPaint;
        public Paint imagePaint;
        public SurfaceHolder surfaceHolder;
        /**
         * Kept so the previous listener can be unregistered before a new one is registered when
         * the surface changes again.
         */
        public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
        public Path borderPath;
        public Path maskPath;
        public SweepGradient gradient;
        public Paint helpPaint;
        public SharedPreferences prefs;
        /**
         * nanoTime stamps: lastHiddenTime is set on hide, visibleStartTime when the grow-in
         * restarts, and unlockTime on the switch from locked to unlocked (0 when shown already
         * unlocked).
         */
        public long lastHiddenTime = 0;
        public int width;
        public int height;
        public Bitmap backgroundBitmap;
        public ColorMatrix saturationMatrix;
        public ColorMatrix scaleMatrix;
        public ColorMatrixColorFilter colorFilter;
        /**
         * When set, the next draw clears it and rebuilds the gradient from the stored colors
         * before using it.
         */
        public boolean needsGradient = false;
        public boolean visible;
        public boolean landscape;
        public long visibleStartTime = 0;
        public boolean keyguardLocked;
        public long unlockTime = 0;
        /**
         * True only when the wallpaper became visible already unlocked; getProgress then jumps
         * straight to the unlocked values instead of ramping.
         */
        public boolean unlockedNow;

        @Override
        public WallpaperColors onComputeColors() {
            // System colors come from the app icon resource, not from the drawn frame, so they do
            // not follow the chosen gradient or picture.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon);
            return WallpaperColors.fromBitmap(bitmap);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.surfaceHolder = surfaceHolder;
            // Runs before any preference is read here, so an older stored layout is cleared and
            // refilled with defaults first.
            MainActivity.migratePreferences(getApplicationContext());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunnable);
            prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                long timeSinceLastHide = System.nanoTime() - lastHiddenTime;
                // A hide shorter than 100 ms (100,000,000 ns) keeps the old start time, so a brief
                // flicker does not replay the border grow-in; a longer hide restarts it.
                if (timeSinceLastHide > 100000000) {
                    visibleStartTime = System.nanoTime();
                }
                updateKeyguardState();
                // Shown while already unlocked: the frame uses the full unlocked values at once
                // and unlockTime is cleared.
                unlockedNow = !keyguardLocked;
                if (unlockedNow) {
                    unlockTime = 0;
                }
                // Starts the frame loop; draw keeps it going by posting again after each frame.
                handler.post(drawRunnable);
            } else {
                lastHiddenTime = System.nanoTime();
                // Drops the pending frame so nothing draws while hidden; draw also checks visible
                // before drawing.
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format,
                                     int surfaceWidth, int surfaceHeight) {
            super.onSurfaceChanged(holder, format, surfaceWidth, surfaceHeight);
            boolean surfaceLandscape = BorderlightWallpaperService.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

            // in landscape the canvas is rotated, so the drawing width is the surface height
            if (surfaceLandscape) {
                // Example: a 2340x1080 landscape surface gives width 1080 and height 2340, the
                // same portrait-shaped space that draw rotates onto the surface.
                width = surfaceHeight;
                height = surfaceWidth;
                landscape = true;
            } else {
                width = surfaceWidth;
                height = surfaceHeight;
                landscape = false;
            }

            blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            blackPaint.setStyle(Paint.Style.FILL);
            blackPaint.setColor(0xff000000);

            helpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            helpPaint.setStyle(Paint.Style.FILL);
            helpPaint.setColor(0xffff00ff);

            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(0xffffffff);

            imagePaint = new Paint();
            imagePaint.setColor(Color.WHITE);
            imagePaint.setFilterBitmap(true);
            saturationMatrix = new ColorMatrix();
            scaleMatrix = new ColorMatrix();
            // Both matrices start as identity here; draw refills them on every frame that shows
            // the picture.
            saturationMatrix.postConcat(scaleMatrix);
            colorFilter = new ColorMatrixColorFilter(saturationMatrix);
            imagePaint.setColorFilter(colorFilter);

            // Needs width, height and borderPaint set above, because the gradient is centered on
            // the drawing and attached to borderPaint.
            updateGradient();

            // prefs is first assigned here, so updateBorderPath and draw rely on this method
            // having run.
            prefs = getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE);
            // Unregistering the previous listener first keeps a single listener per engine when
            // the surface changes more than once.
            prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
            preferenceListener = new WallpaperPrefsListener(this);
            prefs.registerOnSharedPreferenceChangeListener(preferenceListener);

            updateBorderPath();
            loadBackgroundImage();
        }

        public final void updateGradient() {
            // Colors are ARGB ints from the stored comma list; with six stored colors the sweep
            // gets seven stops, evenly spaced because positions are null, ending on the color it
            // starts with.
            int[] colors = MainActivity.getColors(getApplicationContext());
            // repeat the first color at the end so the sweep wraps around seamlessly
            int[] loopColors = new int[colors.length + 1];
            System.arraycopy(colors, 0, loopColors, 0, colors.length);
            loopColors[loopColors.length - 1] = colors[0];
            gradient = new SweepGradient(width / 2f, height / 2f, loopColors, null);
            borderPaint.setShader(gradient);
        }

        public void loadBackgroundImage() {
            Context context = getApplicationContext();
            Log.e("BL##", "Returning image: "
                    + System.nanoTime());

            // The picture is read from bg.png in the app files directory; without that file
            // backgroundBitmap is null and draw skips the picture.
            if (new File(context.getFilesDir() + File.separator + "bg.png").exists()) {
                backgroundBitmap = BitmapFactory.decodeFile(context.getFilesDir() + File.separator + "bg.png");
                Log.e("BL##", String.format("Image w: %d", backgroundBitmap.getWidth()));
            } else {
                backgroundBitmap = null;
            }
        }

        public void updateBorderPath() {
            // Builds the outline clockwise from the right edge just below the top-right corner:
            // across the top (with an optional notch), down the left, across the bottom and back
            // up the right, with bounds 1 px beyond the drawing area on each side.
            float radiusTop = prefs.getInt(MainActivity.KEY_RADIUSTOP, 0);
            float radiusBottom = prefs.getInt(MainActivity.KEY_RADIUSBOTTOM, 0);
            // The stored value is doubled to get the full middle width of the notch.
            float notchMiddleWidth = prefs.getInt(MainActivity.KEY_NOTCH_MIDDLE_WIDTH, 0) * 2;

            float leftX = -1;
            float topY = -1;
            float rightX = width + 1;
            float bottomY = height + 1;

            // Straight top length between the two top corners; example: width 1080 and radiusTop
            // 96 give 1082 - 192 = 890.
            float topSegmentWidth = rightX - leftX - radiusTop - radiusTop;

            borderPath = new Path();

            borderPath.moveTo(rightX, topY + radiusTop);
            borderPath.rQuadTo(0, -radiusTop, -radiusTop, -radiusTop);

            float sideLine;
            // The notch is drawn only in portrait with the notch enabled; otherwise the whole top
            // is one straight line.
            if (landscape || !prefs.getBoolean(MainActivity.KEY_ENABLE_NOTCH, false)) {
                sideLine = -topSegmentWidth;
            } else {
                float notchHeight = prefs.getInt(MainActivity.KEY_NOTCH_HEIGHT, 0);
                float notchSideWidth = prefs.getInt(MainActivity.KEY_NOTCH_SIDES_WIDTH, 0);
                // Side weights are percentages of the side width that set how far each curve's
                // control points pull sideways; example: 43% of 92 is 39.56.
                float notchWeightTop = prefs.getInt(MainActivity.KEY_NOTCH_SIDE_WEIGHT_TOP, 0) / 100f * notchSideWidth;
                float notchWeightBottom = prefs.getInt(MainActivity.KEY_NOTCH_SIDE_WEIGHT_BOTTOM, 0) / 100f * notchSideWidth;
                // Each straight piece beside the notch is half of what is left after two sides and
                // the middle, negative because the path runs leftward; with 890, sides 92 and
                // middle 176 it is (890 - 360) / 2 = 265, and 265 + 92 + 176 + 92 + 265 = 890.
                sideLine = -((topSegmentWidth - (notchSideWidth * 2 + notchMiddleWidth)) / 2);
                borderPath.rLineTo(sideLine, 0);
                // The control points sit at the start and end heights, so each notch side is an
                // S-curve going down notchHeight.
                borderPath.rCubicTo(-notchWeightTop, 0,
                        -notchSideWidth + notchWeightBottom, notchHeight,
                        -notchSideWidth, notchHeight);
                borderPath.rLineTo(-notchMiddleWidth, 0);
                // The mirrored curve swaps the two weights and rises back to the top line.
                borderPath.rCubicTo(-notchWeightBottom, 0,
                        -notchSideWidth + notchWeightTop, -notchHeight,
                        -notchSideWidth, -notchHeight);
            }

            // In the notch case this is the second straight piece; without a notch it is the whole
            // top.
            borderPath.rLineTo(sideLine, 0);
            borderPath.rQuadTo(-radiusTop, 0, -radiusTop, radiusTop);
            // Left side length between the two corner curves; the final right side covers the same
            // length upward, back to the start point.
            borderPath.rLineTo(0, bottomY - topY - radiusTop - radiusBottom);
            borderPath.rQuadTo(0, radiusBottom, radiusBottom, radiusBottom);
            borderPath.rLineTo(rightX - leftX - radiusBottom - radiusBottom, 0);
            borderPath.rQuadTo(radiusBottom, 0, radiusBottom, -radiusBottom);
            borderPath.rLineTo(0, topY - bottomY + radiusBottom + radiusTop);
            borderPath.close();

            maskPath = new Path(borderPath);
            // INVERSE_EVEN_ODD makes the copy fill everything outside the outline, covering the
            // stroke's outer half, the rounded corners and the area above the notch.
            maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }

        public void draw() {
            synchronized (this) {
                // A frame is drawn only while visible; when hidden, nothing is drawn and no
                // further frame is posted.
                if (visible) {
                    updateKeyguardState();
                    Canvas canvas = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        canvas = surfaceHolder.getSurface().lockHardwareCanvas();
                    }

                    if (landscape) {
                        // Rotating by -90 degrees, then shifting down by width (the surface
                        // height), maps the portrait-shaped drawing space onto the landscape
                        // surface.
                        Matrix m = new Matrix();
                        m.preRotate(-90);
                        m.postTranslate(0, width);
                        canvas.setMatrix(m);
                    }
                    long timeSinceShow = System.nanoTime() - visibleStartTime;

                    // Delays the border grow-in by 300 ms after becoming visible.
                    timeSinceShow -= 300000000;
                    // Example: 800 ms after the grow-in start, intervalMs is 500; during the first
                    // 300 ms it is negative.
                    int intervalMs = (int) (timeSinceShow / 1000000);

                    int borderSizeLockscreen = prefs.getInt(MainActivity.KEY_BORDERSIZE_LOCKSCREEN, 20);
                    int borderSize = prefs.getInt(MainActivity.KEY_BORDERSIZE, 20);
                    // Lock-screen size at progress 0, unlocked size at 1; example: sizes 20 and 40
                    // at progress 0.5 give 30.
                    float borderSizeBase = lerp(borderSizeLockscreen, borderSize, getProgress());
                    Interpolator interpolator = new OvershootInterpolator();

                    // intervalMs is clamped to 0..1000 and mapped to 0..1, so the grow-in lasts
                    // one second; the overshoot curve passes 1 before settling, so the border
                    // briefly gets wider than its base size.
                    float interpolation = interpolator.getInterpolation(Math.max(Math.min(intervalMs, 1000), 0) / 1000f);
                    float grownBorderSize = borderSizeBase * interpolation;

                    // Clears the whole surface to transparent before anything else is drawn in the
                    // frame.
                    canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
                    if (backgroundBitmap != null && prefs.getBoolean(MainActivity.KEY_ENABLE_IMAGE, false)) {
                        float visibilityLocked = prefs.getInt(MainActivity.KEY_IMG_VISIBILITY_LOCKED, 50) / 100f;
                        float visibilityUnlocked = prefs.getInt(MainActivity.KEY_IMG_VISIBILITY_UNLOCKED, 50) / 100f;
                        // The stored desaturation percent becomes a saturation factor: 0 gives 1
                        // (full color), 50 gives 0.5.
                        float saturationLocked = 1 - prefs.getInt(MainActivity.KEY_IMG_DESATURATION_LOCKED, 50) / 100f;
                        float saturationUnlocked = 1 - prefs.getInt(MainActivity.KEY_IMG_DESATURATION_UNLOCKED, 50) / 100f;

                        float visibility = lerp(visibilityLocked, visibilityUnlocked, getProgress());
                        float saturation = lerp(saturationLocked, saturationUnlocked, getProgress());

                        // setSaturation resets the matrix, so concatenating the scale afterwards
                        // does not pile up across frames; the scale dims RGB by visibility and
                        // leaves alpha unchanged.
                        saturationMatrix.setSaturation(saturation);
                        scaleMatrix.setScale(visibility, visibility, visibility, 1);
                        saturationMatrix.postConcat(new ColorMatrix(scaleMatrix));
                        imagePaint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));

                        if (prefs.getBoolean(MainActivity.KEY_IMG_FILL_SCREEN, true)) {
                            // Scale ratios, drawing size over bitmap per axis; the drawing size is
                            // the rotated one in landscape.
                            float widthScale = (float) width / backgroundBitmap.getWidth();
                            float heightScale = (float) height / backgroundBitmap.getHeight();
                            Rect src;

                            // Crops the bitmap to the drawing's aspect ratio, trimming equally
                            // from both ends of the longer axis. Example: a 1080x2340 drawing and
                            // a 1000x1000 bitmap give scales 1.08 and 2.34, so the else branch
                            // trims (1 - 1.08/2.34) / 2 * 1000 ≈ 269 px from left and right,
                            // leaving 462x1000.
                            if (widthScale > heightScale) {
                                int cropSrc = (int) ((1 - heightScale / widthScale) / 2 * backgroundBitmap.getHeight());
                                src = new Rect(0, cropSrc, backgroundBitmap.getWidth(), backgroundBitmap.getHeight() - cropSrc);
                            } else {
                                int cropSrc = (int) ((1 - widthScale / heightScale) / 2 * backgroundBitmap.getWidth());
                                src = new Rect(cropSrc, 0, backgroundBitmap.getWidth() - cropSrc, backgroundBitmap.getHeight());
                            }

                            // The crop is stretched over the canvas clip bounds.
                            canvas.drawBitmap(backgroundBitmap, src, canvas.getClipBounds(), imagePaint);
                        } else {
                            // Without fill, the bitmap is drawn at natural size, centered in the
                            // drawing space.
                            canvas.drawBitmap(backgroundBitmap, (width - backgroundBitmap.getWidth()) / 2f,
                                    (height - backgroundBitmap.getHeight()) / 2f, imagePaint);
                        }
                    }

                    int cycleSpeed = prefs.getInt(MainActivity.KEY_CYCLESPEED, 10);
                    // Rotation grows with elapsed ms; higher speed spins faster, and speed 10
                    // gives intervalMs / 11^1.3 degrees. A speed of 21 or more makes the divisor
                    // zero or negative.
                    float angleDeg = (float) (intervalMs / Math.pow(21 - cycleSpeed, 1.3));
                    Matrix m = new Matrix();
                    // Example: at speed 10, one second of elapsed time turns the gradient about 44
                    // degrees around the drawing center.
                    m.preRotate(angleDeg, width / 2f, height / 2f);

                    // Rebuilding before setLocalMatrix means the new shader already gets this
                    // frame's rotation.
                    if (needsGradient) {
                        needsGradient = false;
                        updateGradient();
                    }

                    gradient.setLocalMatrix(m);
                    borderPaint.setStrokeWidth(grownBorderSize);
                    // Skips the stroke while the grown size is near zero, as during the first 300
                    // ms.
                    if (grownBorderSize > 0.001f) {
                        canvas.drawPath(borderPath, borderPaint);
                    }

                    // The mask is drawn after the stroke so it hides everything outside the
                    // outline; the help setting swaps black for magenta to show that area.
                    canvas.drawPath(maskPath, prefs.getBoolean(MainActivity.KEY_SHOW_CONFIG_HELP, false) ? helpPaint : blackPaint);

                    surfaceHolder.getSurface().unlockCanvasAndPost(canvas);
                    // Queues the next frame right after this one is posted.
                    handler.post(drawRunnable);
                }
            }
        }

        public final float lerp(float a, float b, float k) {
            return a + k * (b - a);
        }

        public final float getProgress() {
            // floating point value from 0 to 1 representing the animated change of border thickness
            float progress;
            // Locked gives 0 and a show while already unlocked gives 1; otherwise progress ramps
            // up from the unlock moment.
            if (keyguardLocked) {
                progress = 0;
            } else if (unlockedNow) {
                progress = 1;
            } else {
                long visibilityDuration = unlockTime - visibleStartTime;
                // The nanosecond difference is divided as a long first, so progressMs is whole
                // milliseconds.
                float progressMs = (System.nanoTime() - unlockTime) / 1000000;
                // An unlock within 200 ms of the grow-in start ramps in 120 ms, a later one in 500
                // ms; example: 250 ms after a late unlock gives 0.5.
                if (visibilityDuration < 200000000L) {
                    progress = Math.min(1, progressMs / 120);
                } else {
                    progress = Math.min(1, progressMs / 500);
                }
            }
            return progress;
        }

        @SuppressLint("WrongConstant")
        public final void updateKeyguardState() {
            KeyguardManager km = (KeyguardManager) getApplicationContext().getSystemService(
                    Context.KEYGUARD_SERVICE);
            // unlockTime is stamped only on the switch from locked to unlocked, so repeated calls
            // while unlocked keep the first stamp.
            if (km.inKeyguardRestrictedInputMode()) {
                keyguardLocked = true;
            } else if (keyguardLocked) {
                keyguardLocked = false;
                unlockTime = System.nanoTime();
            }
        }
    }
}
