/*
 * Robolectric tests for the consent flow as seen from the settings screen. The locale qualifier on
 * each test picks the path: with a German locale, setting up MainSettingsActivity stores ineea as
 * true, leaves a form in N.consentForm and shows the update-consent entry. With a US locale it
 * stores false, leaves no form and hides the entry. Pressing the entry, or answering the form,
 * must each leave a new form in N.consentForm.
 */
package com.draletro.edgelight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a.s.N;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentStatus;

import edgelighting.borderlight.border.edge.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        // N.consentForm is static and outlives each test's activity, so it is cleared here;
        // otherwise the null check in the US test could see a form left by another test.
        N.consentForm = null;
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEeaWithUnknownConsentTheFormIsShownAndOffered() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        // The fallback is false, so this passes only if true was actually stored.
        assertTrue(prefs.getBoolean("com.example.borderlight.ineea", false));
        assertTrue(N.consentForm.e);
        View update = settings.findViewById(R.id.showUpdateConsent);
        assertEquals(View.VISIBLE, update.getVisibility());

        // The old reference is kept so assertNotSame can prove that the click made a new form
        // rather than reusing the one made at setup.
        ConsentForm shown = N.consentForm;
        update.performClick();
        assertNotSame(shown, N.consentForm);
        assertTrue(N.consentForm.e);

        shown = N.consentForm;
        // Handing NON_PERSONALIZED to d must also leave a different form in N.consentForm.
        shown.d.a(ConsentStatus.NON_PERSONALIZED, false);
        assertNotSame(shown, N.consentForm);
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void outsideTheEeaNoFormAndNoEntry() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        // The fallback is true, so this passes only if false was actually stored.
        assertFalse(prefs.getBoolean("com.example.borderlight.ineea", true));
        assertNull(N.consentForm);
        assertEquals(View.GONE, settings.findViewById(R.id.showUpdateConsent).getVisibility());
    }

    @Test
    public void privacyPolicyOpensInTheBrowser() {
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        settings.findViewById(R.id.showPrivacyPolicy).performClick();
        // The intent is only recorded, so no browser has to exist for the test to pass.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(settings.getString(R.string.privacy_policy_url)), intent.getData());
    }
}
