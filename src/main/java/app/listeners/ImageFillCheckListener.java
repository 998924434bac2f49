/*
 * Writes each change of the checked state straight to ref.prefs under the imagefillscreen key. It
 * uses apply(), so the disk write happens in the background and does not block the click.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.draletro.edgelight.ImageSettingsActivity;

/**
 * Stores the setting if the image should fill the whole screen.
 */

public class ImageFillCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ImageSettingsActivity ref;

    public ImageFillCheckListener(ImageSettingsActivity ref) {
        this.ref = ref;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ref.prefs.edit().putBoolean("com.example.borderlight.imagefillscreen", isChecked).apply();
    }
}
