/*
 * Saves the notch switch state under the enablenotch preference key on every change, the same key
 * ExportSettingsListener exports. apply writes it in the background.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.draletro.edgelight.MainSettingsActivity;

public class NotchToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MainSettingsActivity activity;

    public NotchToggleListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefs.edit().putBoolean("com.example.borderlight.enablenotch", isChecked).apply();
    }
}
