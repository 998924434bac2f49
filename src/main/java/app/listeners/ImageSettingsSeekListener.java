/*
 * Saves each progress change of a seek bar as an int in ref.prefs, under the key given at
 * construction, so one class serves every image seek bar.
 */
package app.listeners;

import android.widget.SeekBar;

import com.draletro.edgelight.ImageSettingsActivity;

/**
 * Stores new settings values from seek bars.
 */

public class ImageSettingsSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ImageSettingsActivity ref;

    public final String key;

    public ImageSettingsSeekListener(ImageSettingsActivity ref, String key) {
        this.ref = ref;
        this.key = key;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic setProgress calls are saved too.
        ref.prefs.edit().putInt(key, progress).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
