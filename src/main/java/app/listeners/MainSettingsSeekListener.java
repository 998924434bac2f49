/*
 * Saves every progress change, whether made by the user or by code, as an int in activity.prefs
 * under the key given at construction. Unlike MainSettingsConfigSeekListener, touch start and stop
 * leave the showconfighelp flag unchanged.
 */
package app.listeners;

import android.widget.SeekBar;

import com.draletro.edgelight.MainSettingsActivity;

/**
 * Stores new settings values from seek bars.
 */

public class MainSettingsSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainSettingsActivity activity;

    public final String key;

    public MainSettingsSeekListener(MainSettingsActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.prefs.edit().putInt(key, progress).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
