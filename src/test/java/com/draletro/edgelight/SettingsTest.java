/*
 * Robolectric tests for the three settings screens, run with native graphics so that drawables and
 * bitmaps really render. The helpers act as the user and the system would: drag runs a seek bar's
 * listener through a whole touch, pick answers the image chooser with an in-memory PNG, and tint
 * renders a button's background to read its colour. Each test starts from writeDefaults, so bars
 * show known values, and each result is checked in the shared preferences the wallpaper reads. The
 * last test checks that N.lastInterstitialTime gates interstitials on MainSettingsActivity,
 * NotchSettingsActivity and ImageSettingsActivity alike.
 */
package com.draletro.edgelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a.s.N;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import c.a.b.b.e;

import edgelighting.borderlight.border.edge.wallpaper.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /**
     * Flag for the configuration help drawn on the wallpaper. Some bars raise it while a touch is
     * held, and every bar's stop handler must leave it false.
     */
    static final String HELP = "com.example.borderlight.showconfighelp";
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE);
    /**
     * The file ImagePickerHandler writes. A fresh test environment has no such file until a pick
     * saves one.
     */
    File image = new File(app.getFilesDir(), "bg.png");

    @Before
    public void setUp() {
        // Writes every key first, so the bars open on the defaults the tests assert: speed 10,
        // notch height 80 and unlocked visibility 40.
        MainActivity.writeDefaults(app);
    }

    /** Moves a bar as a finger does: touch, drag, release; returns the help flag seen while dragging. */
    boolean drag(Activity activity, int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        // The listener is called directly in the order of a real drag: start, progress, stop.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        // The flag is read before the stop call because that call must clear it, as the assertion
        // after it checks.
        boolean help = prefs.getBoolean(HELP, false);
        listener.onStopTrackingTouch(bar);
        assertFalse(prefs.getBoolean(HELP, false));
        return help;
    }

    /** Answers a picker request with code 1 with a picked PNG, as the system picker does. */
    void pick(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 1 is the request code of the image chooser, MainSettingsActivity.IMAGE_REQUEST_CODE,
        // which SetBackgroundClickListener also uses.
        assertEquals(1, request.requestCode);
        // The chooser wraps the real GET_CONTENT intent as EXTRA_INTENT, so the action and type
        // are checked on the inner intent.
        Intent get = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        // A real 8x8 PNG is registered under the content Uri, so that openInputStream and
        // decodeStream in ImagePickerHandler get a decodable image instead of null.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://images/picked");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the Uri as data to the activity's onActivityResult, as the
        // system would after a pick.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * The background has no size until it is laid out, so bounds are set before drawing. The
     * centre pixel (100, 50) is then taken as the button's colour.
     */
    static int tint(View button) {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        button.getBackground().setBounds(0, 0, 200, 100);
        button.getBackground().draw(new Canvas(bitmap));
        return bitmap.getPixel(100, 50);
    }

    @Test
    public void mainSettingsStoreBarsAndSwitches() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        assertEquals(10, ((SeekBar) settings.findViewById(R.id.seekBarSpeed)).getProgress());
        // The speed bar does not raise the help flag, unlike the radius bars below.
        assertFalse(drag(settings, R.id.seekBarSpeed, 15));
        assertEquals(15, prefs.getInt(MainActivity.KEY_CYCLESPEED, 0));
        drag(settings, R.id.seekBarBorderSize, 30);
        drag(settings, R.id.seekBarBorderSizeLockscreen, 5);
        assertTrue(drag(settings, R.id.seekBarRadiusTop, 50));
        assertTrue(drag(settings, R.id.seekBarRadiusBottom, 40));
        assertEquals(30, prefs.getInt(MainActivity.KEY_BORDERSIZE, 0));
        assertEquals(5, prefs.getInt(MainActivity.KEY_BORDERSIZE_LOCKSCREEN, 0));
        assertEquals(50, prefs.getInt(MainActivity.KEY_RADIUSTOP, 0));
        assertEquals(40, prefs.getInt(MainActivity.KEY_RADIUSBOTTOM, 0));

        ((CompoundButton) settings.findViewById(R.id.switchNotch)).setChecked(false);
        assertFalse(prefs.getBoolean(MainActivity.KEY_ENABLE_NOTCH, true));
    }

    @Test
    public void imageSwitchWithoutImageAsksForOneAndTheResultTurnsItOn() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        CompoundButton imageSwitch = settings.findViewById(R.id.switchImage);
        // With no bg.png yet, switching on does not store the flag and starts the chooser instead,
        // which pick then answers.
        imageSwitch.setChecked(true);
        assertFalse(prefs.getBoolean(MainActivity.KEY_ENABLE_IMAGE, true));
        pick(settings);
        // Saving the picked image and turning the flag on both come from the result alone.
        assertTrue(image.exists());
        assertTrue(prefs.getBoolean(MainActivity.KEY_ENABLE_IMAGE, false));

        // Once an image exists, the switch stores each change directly and starts no new chooser.
        imageSwitch.setChecked(false);
        assertFalse(prefs.getBoolean(MainActivity.KEY_ENABLE_IMAGE, true));
        imageSwitch.setChecked(true);
        assertTrue(prefs.getBoolean(MainActivity.KEY_ENABLE_IMAGE, false));
        assertNull(shadowOf(settings).getNextStartedActivityForResult());

        // A cancelled result with null data must turn the flag off again and not fail on the
        // missing Uri.
        settings.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.getBoolean(MainActivity.KEY_ENABLE_IMAGE, true));
    }

    @Test
    public void colourButtonsAreTintedAndAPickIsStored() {
        // Six distinct colours. buttonColor2 maps to index 1, which is green.
        prefs.edit().putString(MainActivity.KEY_COLORS, "ffff0000,ff00ff00,ff0000ff,ffffff00,ff00ffff,ffff00ff").commit();
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        View button = settings.findViewById(R.id.buttonColor2);
        assertEquals(0xff00ff00, tint(button));

        // Sixty-one seconds back passes the gate in N.showInterstitial, since 61 000 000 000 ns is
        // more than 60 000 000 000 ns. So the click takes the show branch and still reaches the
        // picker through the callback.
        settings.ad.g = true;
        N.lastInterstitialTime = System.nanoTime() - 61_000_000_000L;
        button.performClick();
        // The picker's dialog fragment is committed asynchronously, so the looper must run before
        // findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();
        e picker = (e) settings.getFragmentManager().findFragmentByTag("colorPicker");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0xff00ff00, picker.ia);
        // Walks down from the dialog's custom content to a swatch on the first page and clicks it.
        // The positive button then confirms the choice.
        ViewGroup pager = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((ViewGroup) pager.getChildAt(0)).getChildAt(3).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirm step posts work, so the looper is run again before the stored colours are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // Only index 1 changes. Index 0 stays red, and the button is tinted again to the new
        // colour.
        assertEquals(e.fa[2], MainActivity.getColors(app)[1]);
        assertEquals(0xffff0000, MainActivity.getColors(app)[0]);
        assertEquals(e.fa[2], tint(button));
        // a() reading false shows that the ad went through the show branch before the picker
        // opened.
        assertFalse(settings.ad.a());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notchSettingsOpenThroughTheCooldownStoreBarsAndClose() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        settings.findViewById(R.id.showNotchSettings).performClick();
        assertEquals(NotchSettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity only records the intent, so the notch screen is built on its own
        // to test it.
        NotchSettingsActivity notch = Robolectric.buildActivity(NotchSettingsActivity.class).setup().get();
        assertEquals(80, ((SeekBar) notch.findViewById(R.id.seekBarNotchHeight)).getProgress());
        // Every notch bar raises the help flag during a touch. The distinct values 60 to 64 would
        // expose a bar wired to the wrong key.
        assertTrue(drag(notch, R.id.seekBarNotchHeight, 60));
        assertTrue(drag(notch, R.id.seekBarNotchMiddleWidth, 61));
        assertTrue(drag(notch, R.id.seekBarNotchSidesWidth, 62));
        assertTrue(drag(notch, R.id.seekBarNotchSideBottomHorizontalWeight, 63));
        assertTrue(drag(notch, R.id.seekBarNotchSideTopHorizontalWeight, 64));
        assertEquals(60, prefs.getInt(MainActivity.KEY_NOTCH_HEIGHT, 0));
        assertEquals(61, prefs.getInt(MainActivity.KEY_NOTCH_MIDDLE_WIDTH, 0));
        assertEquals(62, prefs.getInt(MainActivity.KEY_NOTCH_SIDES_WIDTH, 0));
        assertEquals(63, prefs.getInt(MainActivity.KEY_NOTCH_SIDE_WEIGHT_BOTTOM, 0));
        assertEquals(64, prefs.getInt(MainActivity.KEY_NOTCH_SIDE_WEIGHT_TOP, 0));

        // The close button finishes the screen.
        notch.findViewById(R.id.closeNotchSettings).performClick();
        assertTrue(notch.isFinishing());
    }

    @Test
    public void imageSettingsStoreBarsFillAndPickAnImage() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        settings.findViewById(R.id.showImageSettings).performClick();
        assertEquals(ImageSettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        ImageSettingsActivity imageSettings = Robolectric.buildActivity(ImageSettingsActivity.class).setup().get();
        assertEquals(40, ((SeekBar) imageSettings.findViewById(R.id.seekBarVisibilityUnlocked)).getProgress());
        // The distinct values 70 to 73 would expose any two bars whose keys are swapped.
        drag(imageSettings, R.id.seekBarVisibilityLocked, 70);
        drag(imageSettings, R.id.seekBarVisibilityUnlocked, 71);
        drag(imageSettings, R.id.seekBarDesaturationLocked, 72);
        drag(imageSettings, R.id.seekBarDesaturationUnlocked, 73);
        assertEquals(70, prefs.getInt(MainActivity.KEY_IMG_VISIBILITY_LOCKED, 0));
        assertEquals(71, prefs.getInt(MainActivity.KEY_IMG_VISIBILITY_UNLOCKED, 0));
        assertEquals(72, prefs.getInt(MainActivity.KEY_IMG_DESATURATION_LOCKED, 0));
        assertEquals(73, prefs.getInt(MainActivity.KEY_IMG_DESATURATION_UNLOCKED, 0));
        ((CompoundButton) imageSettings.findViewById(R.id.switchImageFill)).setChecked(false);
        assertFalse(prefs.getBoolean(MainActivity.KEY_IMG_FILL_SCREEN, true));

        // A pick from this screen also sets hasnewimage, so a running wallpaper loads the new
        // file.
        imageSettings.findViewById(R.id.setBgImage).performClick();
        pick(imageSettings);
        assertTrue(image.exists());
        assertTrue(prefs.getBoolean(MainActivity.KEY_ENABLE_IMAGE, false));
        assertTrue(prefs.getBoolean("com.example.borderlight.hasnewimage", false));

        imageSettings.findViewById(R.id.closeImageSettings).performClick();
        assertTrue(imageSettings.isFinishing());
    }

    @Test
    public void interstitialCooldownIsSharedByEveryScreen() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        // Setting lastInterstitialTime to now keeps the cooldown active, so the ad is not shown.
        // The callback still runs, so the image screen starts and a() stays true.
        settings.ad.g = true;
        N.lastInterstitialTime = System.nanoTime();
        settings.findViewById(R.id.showImageSettings).performClick();
        assertNotNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(settings.ad.a());

        // Past the cooldown, the click starts no screen yet, the ad goes through the show branch,
        // and a new request replaces h.
        N.lastInterstitialTime = System.nanoTime() - 61_000_000_000L;
        Bundle request = settings.ad.h;
        settings.findViewById(R.id.showNotchSettings).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(settings.ad.a());
        assertNotSame(request, settings.ad.h);
        // Showing the ad reset the shared timestamp to the time of the show.
        assertTrue(System.nanoTime() - N.lastInterstitialTime < 60_000_000_000L);

        // A screen created right after this one is still within that cooldown, so its close button
        // finishes at once and its ad is left unshown.
        NotchSettingsActivity notch = Robolectric.buildActivity(NotchSettingsActivity.class).setup().get();
        notch.ad.g = true;
        notch.findViewById(R.id.closeNotchSettings).performClick();
        assertTrue(notch.isFinishing());
        assertTrue(notch.ad.a());

        // Past the cooldown, the image screen's close button shows the ad and leaves the screen
        // open for now.
        ImageSettingsActivity imageSettings = Robolectric.buildActivity(ImageSettingsActivity.class).setup().get();
        imageSettings.interstitialAd.g = true;
        N.lastInterstitialTime = System.nanoTime() - 61_000_000_000L;
        imageSettings.findViewById(R.id.closeImageSettings).performClick();
        assertFalse(imageSettings.isFinishing());
        assertFalse(imageSettings.interstitialAd.a());
    }
}
