/*
 * Settings screen for the background picture. Four seek bars and a switch show the stored image
 * values and hand changes to listener objects, and two buttons get their own click listeners. A
 * returned picker result saves the picture and turns the image layer on. It shares the preference
 * file and keys with MainActivity and the wallpaper engine, which reads these values on each
 * frame.
 */
package com.draletro.edgelight;

import a.b.a.m;
import a.s.N;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Switch;

import b.b.b.a.a.i_2;
import app.listeners.ImagePickerHandler;
import app.listeners.ImageFillCheckListener;
import app.listeners.SetBackgroundClickListener;
import app.listeners.ImageSettingsAdClickListener;
import app.listeners.ImageSettingsSeekListener;

import edgelighting.borderlight.border.edge.wallpaper.R;

public class ImageSettingsActivity extends m {

    public SharedPreferences prefs;
    public i_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_settings);
        interstitialAd = N.newInterstitial(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        prefs = getSharedPreferences(MainActivity.SHARED_PREFS, Context.MODE_PRIVATE);

        bindSeekBar(R.id.seekBarVisibilityLocked, MainActivity.KEY_IMG_VISIBILITY_LOCKED);
        bindSeekBar(R.id.seekBarVisibilityUnlocked, MainActivity.KEY_IMG_VISIBILITY_UNLOCKED);
        bindSeekBar(R.id.seekBarDesaturationLocked, MainActivity.KEY_IMG_DESATURATION_LOCKED);
        bindSeekBar(R.id.seekBarDesaturationUnlocked, MainActivity.KEY_IMG_DESATURATION_UNLOCKED);

        Switch switchImageFill = findViewById(R.id.switchImageFill);
        // Defaults to filled, the same default the wallpaper uses when the key is missing.
        switchImageFill.setChecked(prefs.getBoolean(MainActivity.KEY_IMG_FILL_SCREEN, true));
        switchImageFill.setOnCheckedChangeListener(new ImageFillCheckListener(this));

        findViewById(R.id.setBgImage).setOnClickListener(new SetBackgroundClickListener(this));
        findViewById(R.id.closeImageSettings).setOnClickListener(new ImageSettingsAdClickListener(this));
        // Lets the window lay out past the screen limits.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Shows the stored percent for prefKey (0 when absent) and gives the listener that key, so one
     * listener class serves all four bars.
     */
    public final void bindSeekBar(int resId, String prefKey) {
        SeekBar seekBar = findViewById(resId);
        seekBar.setProgress(prefs.getInt(prefKey, 0));
        seekBar.setOnSeekBarChangeListener(new ImageSettingsSeekListener(this, prefKey));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the image request that carries data is handled; cancels and
        // other request codes fall through.
        if (requestCode == MainSettingsActivity.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            try {
                // A failed save is only logged and leaves the image setting as it was.
                new ImagePickerHandler().saveBackgroundImage(data.getData(), this);
                prefs.edit().putBoolean(MainActivity.KEY_ENABLE_IMAGE, true).apply();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
