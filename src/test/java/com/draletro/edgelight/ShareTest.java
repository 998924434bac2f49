/*
 * Robolectric tests for copying settings to the clipboard and importing them back on the settings
 * screen. encode builds the form the import accepts: a body of name:value pairs joined by
 * underscores, gzip-compressed, Base64-encoded and put in square brackets. A successful import
 * stores the known values, shows a toast and restarts MainSettingsActivity. Each failed import
 * shows a toast and leaves the preferences unchanged.
 */
package com.draletro.edgelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import edgelighting.borderlight.border.edge.wallpaper.R;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    static final String FAILED = "Failed to import settings!";
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE);
    ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
    MainSettingsActivity settings;

    @Before
    public void setUp() {
        // Defaults are written before the activity is built, so every key, notch height 80
        // included, holds a known value when exported.
        MainActivity.writeDefaults(app);
        settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
    }

    static String encode(String settings) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(settings.getBytes());
        }
        // NO_WRAP keeps the Base64 on one line, with no newline inside the brackets.
        return "[" + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP) + "]";
    }

    void importText(String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText("test", text));
        settings.findViewById(R.id.importSettings).performClick();
    }

    @Test
    public void exportThenImportRestoresTheShapeSettings() {
        // Only top radius and notch are changed before export, so the checks after import show
        // which stored values the export carried.
        prefs.edit().putInt(MainActivity.KEY_RADIUSTOP, 33).putBoolean(MainActivity.KEY_ENABLE_NOTCH, false).commit();
        settings.findViewById(R.id.copySettings).performClick();
        assertEquals("Settings copied to clipboard!", ShadowToast.getTextOfLatestToast());
        String exported = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(exported.startsWith("[") && exported.endsWith("]"));

        // Everything is overwritten. After import, radius 33 and notch off come back and notch
        // height returns to its exported default 80, but speed stays 4, so speed is not among the
        // exported settings.
        prefs.edit().putInt(MainActivity.KEY_RADIUSTOP, 1).putInt(MainActivity.KEY_NOTCH_HEIGHT, 2)
                .putBoolean(MainActivity.KEY_ENABLE_NOTCH, true).putInt(MainActivity.KEY_CYCLESPEED, 4).commit();
        settings.findViewById(R.id.importSettings).performClick();
        assertEquals("Settings successfully imported from clipboard", ShadowToast.getTextOfLatestToast());
        assertEquals(33, prefs.getInt(MainActivity.KEY_RADIUSTOP, 0));
        assertEquals(80, prefs.getInt(MainActivity.KEY_NOTCH_HEIGHT, 0));
        assertFalse(prefs.getBoolean(MainActivity.KEY_ENABLE_NOTCH, true));
        assertEquals(4, prefs.getInt(MainActivity.KEY_CYCLESPEED, 0));
        // After a good import the screen finishes and starts itself again, so the views reload
        // from the new values.
        assertTrue(settings.isFinishing());
        assertEquals(MainSettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void importSkipsUnknownKeysAndRefusesWhatIsNotSettings() throws Exception {
        // The known radiustop is applied, and the unknown bogus pair is skipped without failing.
        // cyclespeed:1 is not applied either, so speed keeps its default 10.
        importText(encode("radiustop:7_cyclespeed:1_bogus:5"));
        assertEquals(7, prefs.getInt(MainActivity.KEY_RADIUSTOP, 0));
        assertEquals(10, prefs.getInt(MainActivity.KEY_CYCLESPEED, 0));

        // Snapshot taken to prove that none of the failures below writes anything.
        Map<String, ?> before = prefs.getAll();
        // Text without the brackets is refused before any decoding, with its own message.
        importText("radiustop:9");
        assertEquals("Clipboard does not contain Borderlight settings!", ShadowToast.getTextOfLatestToast());
        // Brackets around text that is not Base64 gzip fail while decoding.
        importText("[not base64 gzip]");
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        // A pair without a value fails the import. Because the snapshot still matches, the valid
        // radiustop:9 before it was not stored either, so nothing is written until every pair has
        // parsed.
        importText(encode("radiustop:9_notchheight"));
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        clipboard.clearPrimaryClip();
        // The toast is reset so that the message checked next can only come from the click on an
        // empty clipboard.
        ShadowToast.reset();
        settings.findViewById(R.id.importSettings).performClick();
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertEquals(before, prefs.getAll());
    }
}
