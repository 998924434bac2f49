package app.listeners;

import android.content.Intent;
import android.view.View;

import com.draletro.edgelight.ImageSettingsActivity;
import com.draletro.edgelight.MainSettingsActivity;

/**
 * Asks the system picker for a background image; the result comes back to the activity's
 * onActivityResult with MainSettingsActivity.IMAGE_REQUEST_CODE.
 */
public class SetBackgroundClickListener implements View.OnClickListener {

    public final ImageSettingsActivity ref;

    public SetBackgroundClickListener(ImageSettingsActivity ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser wraps the GET_CONTENT intent, which sits in its EXTRA_INTENT.
        ref.startActivityForResult(Intent.createChooser(intent, "Select image"), MainSettingsActivity.IMAGE_REQUEST_CODE);
    }
}
