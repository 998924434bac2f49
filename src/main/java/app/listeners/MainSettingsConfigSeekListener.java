package app.listeners;

import android.widget.SeekBar;

import com.draletro.edgelight.MainSettingsActivity;

/**
 * Stores the new value from configuration seek bars and sets the config help
 * flag while a bar is being dragged.
 */

public class MainSettingsConfigSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainSettingsActivity activity;

    public final String key;

    public MainSettingsConfigSeekListener(MainSettingsActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change is written immediately, whether it came from the user or from code.
        activity.prefs.edit().putInt(key, progress).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // This flag is true only while the bar is held.
        activity.prefs.edit().putBoolean("com.example.borderlight.showconfighelp", true).apply();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.prefs.edit().putBoolean("com.example.borderlight.showconfighelp", false).apply();
    }
}
