/*
 * Robolectric tests for the launch path. They cover the splash delay, what MainActivity does on
 * first run (stored defaults, the intro animation, and the preview button with its interstitial)
 * and its jump straight to settings once this app's wallpaper is set. They also cover the static
 * migratePreferences, writeDefaults and getColors helpers. Every result is read back from the
 * shared preferences named by MainActivity.SHARED_PREFS, which all screens and the wallpaper use.
 */
package com.draletro.edgelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import b.b.b.a.e.a.OZ;

import edgelighting.borderlight.border.edge.wallpaper.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE);

    /**
     * Makes BorderlightWallpaperService the current live wallpaper. The permission is granted
     * first because setWallpaperComponent requires SET_WALLPAPER_COMPONENT.
     */
    void setThisWallpaper() throws Exception {
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, BorderlightWallpaperService.class));
    }

    @Test
    public void splashHandsOnToMainActivityAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // SplashActivity posts its launcher with a 500 ms delay, so nothing has started until the
        // main looper is advanced.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Idling one second runs the delayed SplashLauncher. SplashActivity's startActivity
        // override then calls finish, which the next two checks rely on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void introWritesDefaultsAnimatesAndButtonOpensPreviewWithAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX", OZ.a().c);
        // These are writeDefaults' values, speed 10 and top radius 96. The fallback 0 makes a
        // missing key fail.
        assertEquals(10, prefs.getInt(MainActivity.KEY_CYCLESPEED, 0));
        assertEquals(96, prefs.getInt(MainActivity.KEY_RADIUSTOP, 0));
        // Only presence is checked, because the stored value depends on the locale, as ConsentTest
        // shows.
        assertTrue(prefs.contains("com.example.borderlight.ineea"));
        // Three seconds lets the intro animations end, so the title sits 50 px up and the hint is
        // fully shown. A delta of 0 works because ended animations rest on their exact end values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(-50f, main.findViewById(R.id.intro_title).getTranslationY(), 0);
        assertEquals(1f, main.findViewById(R.id.intro_hint).getAlpha(), 0);

        // h is kept so that assertNotSame below can show a new request was made after the click.
        Bundle firstRequest = main.interstitialAd.h;
        main.interstitialAd.g = true;
        main.findViewById(R.id.intro_button).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        // The button asks the system to preview this app's wallpaper service, passing its
        // component as EXTRA_LIVE_WALLPAPER_COMPONENT.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(main, BorderlightWallpaperService.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(R.anim.introfadein, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        // a() reading false and h being replaced show that the click went through the show branch
        // of N.showInterstitial.
        assertFalse(main.interstitialAd.a());
        assertNotSame(firstRequest, main.interstitialAd.h);
    }

    @Test
    public void thisWallpaperSetOpensSettingsAtStartOrWhenFocusComesBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While another wallpaper is set, regaining focus starts nothing.
        main.onWindowFocusChanged(true);
        assertNull(shadowOf(main).getNextStartedActivity());
        setThisWallpaper();
        // Once this wallpaper is set, regaining focus opens settings and finishes MainActivity.
        main.onWindowFocusChanged(true);
        assertEquals(MainSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // With every preference wiped and this wallpaper still set, a new MainActivity goes to
        // settings during creation. The last check shows that this path writes no defaults.
        prefs.edit().clear().commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MainSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(prefs.contains(MainActivity.KEY_CYCLESPEED));
    }

    @Test
    public void storedSettingsMigrateDefaultAndParse() {
        // A stored version of 1 makes migratePreferences reset speed 3 to the default 10 and raise
        // the version to 2.
        prefs.edit().putInt(MainActivity.KEY_LAST_VERSION, 1).putInt(MainActivity.KEY_CYCLESPEED, 3).commit();
        MainActivity.migratePreferences(app);
        assertEquals(10, prefs.getInt(MainActivity.KEY_CYCLESPEED, 0));
        assertEquals(2, prefs.getInt(MainActivity.KEY_LAST_VERSION, 0));

        // Once the version is 2, neither migration nor writeDefaults touches an existing value, so
        // speed 3 survives.
        prefs.edit().putInt(MainActivity.KEY_CYCLESPEED, 3).commit();
        MainActivity.migratePreferences(app);
        MainActivity.writeDefaults(app);
        assertEquals(3, prefs.getInt(MainActivity.KEY_CYCLESPEED, 0));

        // Colours are stored as comma-separated ARGB hex. The third entry is above
        // Integer.MAX_VALUE when read as a number, so it must come back as the negative int
        // 0x80000000 rather than fail.
        prefs.edit().putString(MainActivity.KEY_COLORS, "ffff0000,ff00ff00,80000000").commit();
        assertArrayEquals(new int[]{0xffff0000, 0xff00ff00, 0x80000000}, MainActivity.getColors(app));
    }
}
