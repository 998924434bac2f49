/*
 * Shows the notch-shape settings screen. Five seek bars are each bound to one integer key in the
 * same preferences file the main settings use. Each bar is seeded from its stored value, then
 * handed to NotchSettingsConfigSeekListener with that key. The close row gets
 * NotchSettingsAdClickListener, and an interstitial from N.newInterstitial is kept in the public
 * ad field.
 */
package com.draletro.edgelight;

import a.b.a.m;
import a.s.N;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import b.b.b.a.a.i_2;
import app.listeners.NotchSettingsAdClickListener;
import app.listeners.NotchSettingsConfigSeekListener;

import edgelighting.borderlight.border.edge.wallpaper.R;

public class NotchSettingsActivity extends m {
    /**
     * Assigned in onCreate before the setupSeekBar calls, which read it to seed each bar.
     */
    public SharedPreferences prefs;

    @SuppressLint("ClickableViewAccessibility")
    public final void setupSeekBar(int viewId, String prefKey) {
        // A missing key gives progress 0, and the listener is attached only after setProgress, so
        // seeding the bar writes nothing back.
        SeekBar seekbar = findViewById(viewId);
        seekbar.setProgress(prefs.getInt(prefKey, 0));
        seekbar.setOnSeekBarChangeListener(new NotchSettingsConfigSeekListener(this, prefKey));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ads
        setContentView(R.layout.activity_notch_settings);

        String AD_UNIT_ID = "YOUR_NOTCH_AD_UNIT_ID";
        // Assigned before the close listener is created, so the field is already set when that
        // listener receives this activity.
        ad = N.newInterstitial(this, AD_UNIT_ID);
        // Common
        prefs = getSharedPreferences("edgelighting.borderlight.border.edge.wallpaper", Context.MODE_PRIVATE);

        // Seek bars-----
        // Notch height
        setupSeekBar(R.id.seekBarNotchHeight, "com.example.borderlight.notchheight");

        // Middle width
        setupSeekBar(R.id.seekBarNotchMiddleWidth, "com.example.borderlight.notchmiddlewidth");

        // Side width
        setupSeekBar(R.id.seekBarNotchSidesWidth, "com.example.borderlight.notchsideswidth");

        // Side weight hor 1
        setupSeekBar(R.id.seekBarNotchSideBottomHorizontalWeight, "com.example.borderlight.notchsideweighthbottom");

        // Side weight hor 2
        setupSeekBar(R.id.seekBarNotchSideTopHorizontalWeight, "com.example.borderlight.notchsideweighthtop");

        // Others-----
        // Close button
        TextView close = findViewById(R.id.closeNotchSettings);
        // Closing goes through this listener rather than a direct finish call here.
        close.setOnClickListener(new NotchSettingsAdClickListener(this));

        // Same window flag as the main settings screen, letting the window lay out past the screen
        // edges.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public i_2 ad;
}
