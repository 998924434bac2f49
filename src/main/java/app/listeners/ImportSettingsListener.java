package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.draletro.edgelight.MainSettingsActivity;

public class ImportSettingsListener implements View.OnClickListener {

    public final MainSettingsActivity activity;

    public ImportSettingsListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Called before the clipboard is read, on every click, even when the import later fails.
        MainSettingsActivity.showInterstitial(activity);

        // Now we try to get the key from the clipboard, if it isn't empty.
        try {
            // A null service, an empty clip, no item 0 or non-text content all throw here. The
            // catch below turns each into the failure toast.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE); // Get the clipboard service.
            ClipData clip = clipboard.getPrimaryClip(); // This gets the key from the clipboard (might throw an exception)
            String settings = clip.getItemAt(0).getText().toString(); // This extracts the text from the clipboard

            /**
             *   Checking if the key doesn't start or end with '[' or ']'.
             *   If the key string passes all the tests, we go ahead and try to import the settings,
             *   if not, we display an error message.
             */
            if (!(settings.startsWith("[") && settings.endsWith("]"))) {
                Toast.makeText(activity, "Clipboard does not contain Borderlight settings!",
                        Toast.LENGTH_LONG).show();
                return;
            }

            /**
             *   If our settings key is valid, we create a {@link SettingsImporter} instance
             * to decode the key to individual preferences. If the key is good and we could
             * import the settings, we show a success message, reload the whole Activity
             * so it looks like the settings have been changed instantly and we're done.
             * If they were not imported successfully, we show an error message instead.
             */
            SettingsImporter si = new SettingsImporter(activity);

            if (si.importSettings(settings)) {
                Toast.makeText(activity, "Settings successfully imported from clipboard",
                        Toast.LENGTH_LONG).show();

                // Finishing and restarting with the same intent rebuilds the screen, so the
                // imported values show at once.
                Intent intent = activity.getIntent();
                activity.finish();
                activity.startActivity(intent);
            } else
                Toast.makeText(activity, "Failed to import settings!", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Toast.makeText(activity, "Failed to import settings!", Toast.LENGTH_LONG).show();
        }
    }
}
