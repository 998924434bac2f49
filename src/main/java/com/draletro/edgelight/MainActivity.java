/*
 * Entry screen and shared settings store. It names the preference file and the keys that the
 * wallpaper engine and settings screens read, and writes defaults for missing keys. It clears
 * stored values whose version is older than LAST_VERSION_CODE and parses the stored gradient
 * colors. On launch it opens MainSettingsActivity when this package's live wallpaper is already
 * set. Otherwise it writes defaults, plays an intro animation, gives the intro button a picker
 * listener, and checks again whenever the window regains focus.
 */
package com.draletro.edgelight;

import a.b.a.m;
import a.s.N;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import b.b.b.a.a.d_2;
import b.b.b.a.a.i_2;
import b.b.b.a.e.a.OZ;
import app.listeners.MainInterstitialAction;
import app.listeners.WallpaperPickerClickListener;

import edgelighting.borderlight.border.edge.wallpaper.R;

public class MainActivity extends m {
    public final static String SHARED_PREFS = "edgelighting.borderlight.border.edge.wallpaper";
    final static String KEY_CYCLESPEED = "com.example.borderlight.cyclespeed";
    final static String KEY_BORDERSIZE = "com.example.borderlight.bordersize";
    final static String KEY_BORDERSIZE_LOCKSCREEN = "com.example.borderlight.bordersizelockscreen";
    final static String KEY_COLORS = "com.example.borderlight.colors";
    final static String KEY_RADIUSTOP = "com.example.borderlight.radiustop";
    final static String KEY_RADIUSBOTTOM = "com.example.borderlight.radiusbottom";
    final static String KEY_ENABLE_NOTCH = "com.example.borderlight.enablenotch";
    final static String KEY_ENABLE_IMAGE = "com.example.borderlight.enableimage";
    final static String KEY_NOTCH_HEIGHT = "com.example.borderlight.notchheight";
    final static String KEY_NOTCH_MIDDLE_WIDTH = "com.example.borderlight.notchmiddlewidth";
    final static String KEY_NOTCH_SIDES_WIDTH = "com.example.borderlight.notchsideswidth";
    final static String KEY_NOTCH_SIDE_WEIGHT_BOTTOM = "com.example.borderlight.notchsideweighthbottom";
    final static String KEY_NOTCH_SIDE_WEIGHT_TOP = "com.example.borderlight.notchsideweighthtop";
    final static String KEY_IMG_VISIBILITY_LOCKED = "com.example.borderlight.imagevisibilitylocked";
    final static String KEY_IMG_VISIBILITY_UNLOCKED = "com.example.borderlight.imagevisibilityunlocked";
    final static String KEY_IMG_DESATURATION_LOCKED = "com.example.borderlight.imagedesaturationlocked";
    final static String KEY_IMG_DESATURATION_UNLOCKED = "com.example.borderlight.imagedesaturationunlocked";
    final static String KEY_IMG_FILL_SCREEN = "com.example.borderlight.imagefillscreen";
    final static String KEY_SHOW_CONFIG_HELP = "com.example.borderlight.showconfighelp";
    final static String KEY_LAST_VERSION = "com.example.borderlight.lastversion";
    /**
     * Stored versions below this value make migratePreferences wipe every setting and write
     * defaults again.
     */
    private static final int LAST_VERSION_CODE = 2;
    /**
     * True only on the intro path; the focus check acts only then.
     */
    public boolean introShown;
    public i_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OZ.a().a(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX", null, null);
        N.requestConsentInfo(this);
        setContentView(R.layout.activity_main);
        interstitialAd = new i_2(this);
        interstitialAd.a(getString(R.string.google_interstitial));
        d_2 adRequest = new d_2.a_2().a();
        interstitialAd.a_5.a(adRequest.a);
        interstitialAd.a(new MainInterstitialAction(this));
        introShown = false;

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        // getWallpaperInfo is null for a static wallpaper, so this matches only when a live
        // wallpaper from this package is active.
        if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
            startActivity(new Intent(this, MainSettingsActivity.class));
            finish();
        } else {
            // Defaults are written before the intro, so the values exist before the wallpaper is
            // chosen.
            writeDefaults(this);
            introShown = true;

            AnimatorSet set = new AnimatorSet();
            // The background fades from transparent to black over 1 s after a 300 ms delay.
            ObjectAnimator bgAnimator = ObjectAnimator.ofObject(getWindow().getDecorView(), "backgroundColor", new ArgbEvaluator(), 0x00000000, 0xff000000);
            bgAnimator.setInterpolator(new DecelerateInterpolator());
            bgAnimator.setStartDelay(300);
            bgAnimator.setDuration(1000);
            ObjectAnimator iconAnimator = ObjectAnimator.ofObject((Object) findViewById(R.id.intro_title), "textColor", new ArgbEvaluator(), 0x00000000, 0xffffffff).setDuration(1000);
            ObjectAnimator iconMove = ObjectAnimator.ofFloat(findViewById(R.id.intro_title), "translationY", -50f).setDuration(1000);
            ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(findViewById(R.id.intro_button), "alpha", 0f, 1f).setDuration(1000);
            ObjectAnimator hintAnimator = ObjectAnimator.ofFloat(findViewById(R.id.intro_hint), "alpha", 0f, 1f).setDuration(1000);
            hintAnimator.setStartDelay(500);
            // Order: background first; title color and a 50 px upward move together after it; the
            // button fade after the title, and the hint fade 500 ms after that same point.
            set.play(bgAnimator);
            set.play(iconAnimator).after(bgAnimator);
            set.play(iconMove).with(iconAnimator);
            set.play(buttonAnimator).after(iconAnimator);
            set.play(hintAnimator).after(iconAnimator);
            set.start();
            findViewById(R.id.intro_button).setOnClickListener(new WallpaperPickerClickListener(this));
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static i_2 getInterstitialAd(MainActivity mainActivity) {
        return mainActivity.interstitialAd;
    }

    public static void showInterstitial(MainActivity mainActivity) {
        if (mainActivity.interstitialAd.a()) {
            mainActivity.interstitialAd.a_5.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public static int[] getColors(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // The default is pairs of red, green and blue, so each color holds for two stops.
        String[] colorStrings = prefs.getString(KEY_COLORS, "FFFF0000,FFFF0000,FF00FF00,FF00FF00,FF0000FF,FF0000FF").split(",");
        int[] result = new int[colorStrings.length];
        for (int i = 0; i < result.length; ++i) {
            // Parsed as a long and narrowed, because an 8-digit ARGB value with alpha FF is above
            // Integer.MAX_VALUE; example: FFFF0000 is 4294901760 and becomes -65536, which is
            // 0xFFFF0000.
            result[i] = (int) Long.parseLong(colorStrings[i], 16);
        }
        return result;
    }

    public static void writeDefaults(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Each key is written only when absent, so user choices survive, and the single apply at
        // the end commits all missing defaults together.
        if (!prefs.contains(KEY_CYCLESPEED)) {
            editor.putInt(KEY_CYCLESPEED, 10);
        }
        if (!prefs.contains(KEY_BORDERSIZE)) {
            editor.putInt(KEY_BORDERSIZE, 20);
        }
        if (!prefs.contains(KEY_BORDERSIZE_LOCKSCREEN)) {
            editor.putInt(KEY_BORDERSIZE_LOCKSCREEN, 20);
        }
        if (!prefs.contains(KEY_RADIUSBOTTOM)) {
            editor.putInt(KEY_RADIUSBOTTOM, 76);
        }
        if (!prefs.contains(KEY_RADIUSTOP)) {
            editor.putInt(KEY_RADIUSTOP, 96);
        }
        if (!prefs.contains(KEY_ENABLE_NOTCH)) {
            editor.putBoolean(KEY_ENABLE_NOTCH, true);
        }
        if (!prefs.contains(KEY_ENABLE_IMAGE)) {
            editor.putBoolean(KEY_ENABLE_IMAGE, false);
        }
        if (!prefs.contains(KEY_NOTCH_HEIGHT)) {
            editor.putInt(KEY_NOTCH_HEIGHT, 80);
        }
        if (!prefs.contains(KEY_NOTCH_MIDDLE_WIDTH)) {
            editor.putInt(KEY_NOTCH_MIDDLE_WIDTH, 88);
        }
        if (!prefs.contains(KEY_NOTCH_SIDES_WIDTH)) {
            editor.putInt(KEY_NOTCH_SIDES_WIDTH, 92);
        }
        if (!prefs.contains(KEY_NOTCH_SIDE_WEIGHT_BOTTOM)) {
            editor.putInt(KEY_NOTCH_SIDE_WEIGHT_BOTTOM, 98);
        }
        if (!prefs.contains(KEY_NOTCH_SIDE_WEIGHT_TOP)) {
            editor.putInt(KEY_NOTCH_SIDE_WEIGHT_TOP, 43);
        }
        if (!prefs.contains(KEY_IMG_VISIBILITY_LOCKED)) {
            editor.putInt(KEY_IMG_VISIBILITY_LOCKED, 100);
        }
        if (!prefs.contains(KEY_IMG_VISIBILITY_UNLOCKED)) {
            editor.putInt(KEY_IMG_VISIBILITY_UNLOCKED, 40);
        }
        if (!prefs.contains(KEY_IMG_DESATURATION_LOCKED)) {
            editor.putInt(KEY_IMG_DESATURATION_LOCKED, 0);
        }
        if (!prefs.contains(KEY_IMG_DESATURATION_UNLOCKED)) {
            editor.putInt(KEY_IMG_DESATURATION_UNLOCKED, 50);
        }
        if (!prefs.contains(KEY_IMG_FILL_SCREEN)) {
            editor.putBoolean(KEY_IMG_FILL_SCREEN, true);
        }
        // The version is set only when missing; after a migration clear it is missing and gets
        // LAST_VERSION_CODE.
        if (!prefs.contains(KEY_LAST_VERSION)) {
            editor.putInt(KEY_LAST_VERSION, LAST_VERSION_CODE);
        }

        editor.apply();
    }

    public static void migratePreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // A missing version reads as 0, so stored values without it are cleared and refilled;
        // example: a stored 1 is below 2 and triggers the wipe, while a stored 2 leaves everything
        // as is.
        int lastVersion = prefs.getInt(KEY_LAST_VERSION, 0);
        if (lastVersion < LAST_VERSION_CODE) {
            // clear removes user choices along with old keys; writeDefaults then restores only the
            // defaults.
            prefs.edit().clear().apply();
            writeDefaults(context);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus after the intro, such as on return from the picker, re-checks the active
        // wallpaper and moves on to settings once it belongs to this package.
        if (hasFocus && introShown) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                startActivity(new Intent(this, MainSettingsActivity.class));
                finish();
            }
        }
    }
}
