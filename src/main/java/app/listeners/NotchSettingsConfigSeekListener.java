package app.listeners;

import android.widget.SeekBar;

import com.draletro.edgelight.NotchSettingsActivity;

/**
 * Stores the new value from configuration seek bars and sets the config help
 * flag while a bar is being dragged.
 */

public class NotchSettingsConfigSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final NotchSettingsActivity ref;

    public final String key;

    public NotchSettingsConfigSeekListener(NotchSettingsActivity ref, String key) {
        this.ref = ref;
        this.key = key;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change is written, including changes made by code, because fromUser is
        // ignored.
        ref.prefs.edit().putInt(key, progress).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The help flag stays true only while a bar is being dragged; stopping the drag clears it
        // again.
        ref.prefs.edit().putBoolean("com.example.borderlight.showconfighelp", true).apply();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ref.prefs.edit().putBoolean("com.example.borderlight.showconfighelp", false).apply();
    }
}
