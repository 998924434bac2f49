package app.listeners;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.draletro.edgelight.MainSettingsActivity;

import java.io.File;

/**
 * This class handles enabling and disabling the custom
 * background image.
 * When this class's {@link #onCheckedChanged(CompoundButton, boolean)}
 * method is called, it enables or disables the image, asking
 * the user to pick one first when none has been saved yet.
 */
public class ImageToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MainSettingsActivity activity;

    public ImageToggleListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Enabling is stored only when bg.png already exists in internal storage. Disabling is
        // always stored.
        if (isChecked && !new File(activity.getFilesDir() + File.separator + "bg.png").exists()) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The picked image comes back to the activity's onActivityResult with request code 1.
            // No preference is written in this branch.
            activity.startActivityForResult(Intent.createChooser(intent, "Select image"), MainSettingsActivity.IMAGE_REQUEST_CODE);

            Toast.makeText(activity, "Please select an image first.", Toast.LENGTH_LONG).show();
        } else {
            activity.prefs.edit().putBoolean("com.example.borderlight.enableimage", isChecked).apply();
        }
    }
}
