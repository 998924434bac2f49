/*
 * Builds the main settings screen for the edge-lighting border. Values come from one private
 * SharedPreferences file and go into the seek bars, switches and color swatches. Each control is
 * then handed to a listener object that reacts to changes. An interstitial object is kept in the
 * public ad field, and the static showInterstitial reads it. When the image picker returns,
 * onActivityResult stores whether a background image was saved under the enableimage key, and
 * onResume rereads that key so the image switch matches it.
 */
package com.draletro.edgelight;

import a.b.a.m;
import a.s.N;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import b.b.b.a.a.d_2;
import b.b.b.a.a.i_2;
import app.listeners.ColorSwatchClickListener;
import app.listeners.ExportSettingsListener;
import app.listeners.ImageInterstitialListener;
import app.listeners.ImagePickerHandler;
import app.listeners.ImageToggleListener;
import app.listeners.ImportSettingsListener;
import app.listeners.MainSettingsAdAction;
import app.listeners.MainSettingsConfigSeekListener;
import app.listeners.MainSettingsSeekListener;
import app.listeners.NotchInterstitialListener;
import app.listeners.NotchToggleListener;
import app.ui.common.PrivacyPolicyListener;
import app.listeners.SettingsButtonListener;

import edgelighting.borderlight.border.edge.wallpaper.R;

public class MainSettingsActivity extends m {
    /**
     * Assigned in onCreate before any setup helper runs; setupSeekBar, setupRadiusSeekBar,
     * onActivityResult and onResume all read it, so each depends on onCreate having run first.
     */
    public SharedPreferences prefs;

    /**
     * Takes the activity as a parameter and reads its ad field, so it only works after onCreate
     * has assigned ad; when ad.a() returns false nothing is shown and only a debug line is
     * written.
     */
    public static void showInterstitial(MainSettingsActivity activity) {
        // Show the ad if it's ready, otherwise skip
        if (activity.ad.a()) {
            activity.ad.a_5.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup ads
        setContentView(R.layout.activity_settings);

        ad = new i_2(this);
        ad.a(getString(R.string.google_interstitial));

        d_2 request = new d_2.a_2().a();
        ad.a_5.a(request.a);

        ad.a(new MainSettingsAdAction(this));

        N.requestConsentInfo(this);

        String AD_UNIT_ID = "YOUR_SETTINGS_AD_UNIT_ID";
        // From here on the field refers to the object returned by N.newInterstitial, and that is
        // the object showInterstitial and any later reader of ad will use.
        ad = N.newInterstitial(this, AD_UNIT_ID);

        // Setup common
        prefs = getSharedPreferences("edgelighting.borderlight.border.edge.wallpaper", Context.MODE_PRIVATE);

        // Consent update
        if (prefs.getBoolean("com.example.borderlight.ineea", false)) {
            // These lookups, like those in the helpers below, only succeed because
            // activity_settings was inflated at the top of onCreate; the row is made visible only
            // when the ineea flag is true, and with the default of false it stays as the layout
            // declares it.
            TextView consent = findViewById(R.id.showUpdateConsent);
            consent.setOnClickListener(new SettingsButtonListener(this));
            consent.setVisibility(View.VISIBLE);
        }

        // SEEK BARS=================
        // speed
        setupSeekBar(R.id.seekBarSpeed, "com.example.borderlight.cyclespeed");

        // border size
        setupSeekBar(R.id.seekBarBorderSize, "com.example.borderlight.bordersize");

        // border size in lockscreen
        setupSeekBar(R.id.seekBarBorderSizeLockscreen, "com.example.borderlight.bordersizelockscreen");

        // radius bottom
        setupRadiusSeekBar(R.id.seekBarRadiusBottom, "com.example.borderlight.radiusbottom");

        // radius top
        setupRadiusSeekBar(R.id.seekBarRadiusTop, "com.example.borderlight.radiustop");

        // COLOR BUTTONS===============
        // button color 1-6
        applyButtonTints();

        // Each swatch listener gets an index from 0 to 5, the same positions applyButtonTints
        // reads from MainActivity.getColors, so buttonColor1 and tints[0] refer to one color slot,
        // buttonColor2 and tints[1] to the next, and so on.
        setColorButton(R.id.buttonColor1, 0);
        setColorButton(R.id.buttonColor2, 1);
        setColorButton(R.id.buttonColor3, 2);
        setColorButton(R.id.buttonColor4, 3);
        setColorButton(R.id.buttonColor5, 4);
        setColorButton(R.id.buttonColor6, 5);

        // NOTCH TOGGLE=================
        // notch switch
        Switch switchNotch = findViewById(R.id.switchNotch);
        // The stored value is applied before the listener is attached, so this initial setChecked
        // is not reported to NotchToggleListener.
        switchNotch.setChecked(prefs.getBoolean("com.example.borderlight.enablenotch", false));
        switchNotch.setOnCheckedChangeListener(new NotchToggleListener(this));

        // IMAGE TOGGLE=================
        // image switch
        Switch switchImage = findViewById(R.id.switchImage);
        // Same order as the notch switch: seed from prefs first, then attach ImageToggleListener,
        // so loading the screen does not count as a user toggle.
        switchImage.setChecked(prefs.getBoolean("com.example.borderlight.enableimage", false));
        switchImage.setOnCheckedChangeListener(new ImageToggleListener(this));

        // OTHER======================
        // show notch settings activity
        TextView notchSettings = findViewById(R.id.showNotchSettings);
        notchSettings.setOnClickListener(new NotchInterstitialListener(this));

        // show image settings
        TextView imageSettings = findViewById(R.id.showImageSettings);
        imageSettings.setOnClickListener(new ImageInterstitialListener(this));

        // show privacy policy
        TextView privacyPolicy = findViewById(R.id.showPrivacyPolicy);
        privacyPolicy.setOnClickListener(new PrivacyPolicyListener(this));

        // SHARE======================
        // copy settings
        TextView copySettings = findViewById(R.id.copySettings);
        copySettings.setOnClickListener(new ExportSettingsListener(this));

        // import settings
        TextView importSettings = findViewById(R.id.importSettings);
        importSettings.setOnClickListener(new ImportSettingsListener(this));


        // FLAG_LAYOUT_NO_LIMITS lets the window lay itself out past the screen edges; it is set
        // for this window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public i_2 ad;

    /**
     * Each swatch passes its fixed slot index to its own ColorSwatchClickListener, which also
     * receives this activity.
     */
    public final void setColorButton(int viewId, int colorIndex) {
        Button btn = findViewById(viewId);
        btn.setOnClickListener(new ColorSwatchClickListener(this, colorIndex));
    }

    /**
     * A missing key gives progress 0; the listener is attached after setProgress, so seeding the
     * bar does not trigger it.
     */
    public final void setupSeekBar(int viewId, String prefKey) {
        SeekBar seekbar = findViewById(viewId);
        seekbar.setProgress(prefs.getInt(prefKey, 0));
        seekbar.setOnSeekBarChangeListener(new MainSettingsSeekListener(this, prefKey));
    }

    /**
     * Identical to setupSeekBar except that changes go to MainSettingsConfigSeekListener instead
     * of MainSettingsSeekListener.
     */
    public final void setupRadiusSeekBar(int viewId, String prefKey) {
        SeekBar seekbar = findViewById(viewId);
        seekbar.setProgress(prefs.getInt(prefKey, 0));
        seekbar.setOnSeekBarChangeListener(new MainSettingsConfigSeekListener(this, prefKey));
    }

    /**
     * Requires getColors to return at least six entries, or indexing throws
     * ArrayIndexOutOfBoundsException; each button's existing background drawable is tinted rather
     * than replaced.
     */
    public void applyButtonTints() {
        int[] tints = MainActivity.getColors(this);
        findViewById(R.id.buttonColor1).getBackground().setTint(tints[0]);
        findViewById(R.id.buttonColor2).getBackground().setTint(tints[1]);
        findViewById(R.id.buttonColor3).getBackground().setTint(tints[2]);
        findViewById(R.id.buttonColor4).getBackground().setTint(tints[3]);
        findViewById(R.id.buttonColor5).getBackground().setTint(tints[4]);
        findViewById(R.id.buttonColor6).getBackground().setTint(tints[5]);
    }

    /**
     * Whatever starts the image picker must use this value, because onActivityResult only tries to
     * save a result carrying this request code.
     */
    public static final int IMAGE_REQUEST_CODE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This stays false for any other result, including a cancel, another request code, null
        // data or a failed save. Those cases write false and turn the image border off.
        boolean hasImage = false;

        if (requestCode == IMAGE_REQUEST_CODE &&
                resultCode == Activity.RESULT_OK &&
                data != null) {
            try {
                // Any Throwable from saving the picked URI is caught and printed, so a failed save
                // leaves hasImage false instead of ending the activity.
                new ImagePickerHandler().saveBackgroundImage(data.getData(), this);
                // check the toggle
                hasImage = true;
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }

        // Save whether the image border is enabled
        prefs.edit()
                .putBoolean("com.example.borderlight.enableimage", hasImage)
                .apply();
    }

    @Override
    public void onResume() {
        super.onResume();

        Switch switchImage = findViewById(R.id.switchImage);
        // Android calls onActivityResult before onResume when returning from the picker, so this
        // shows the value just written; the listener is already attached here, so a changed state
        // is reported to ImageToggleListener.
        switchImage.setChecked(prefs.getBoolean("com.example.borderlight.enableimage", false));
    }
}
