/*
 * Opens the privacy policy: each click builds an ACTION_VIEW intent for the privacy_policy_url
 * string and starts it from the settings activity, so the system chooses the app that shows it.
 */
package app.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.draletro.edgelight.MainSettingsActivity;

import edgelighting.borderlight.border.edge.wallpaper.R;

/**
 * Opens the privacy policy page in the browser.
 */
public class PrivacyPolicyListener implements View.OnClickListener {

    public final MainSettingsActivity activity;

    public PrivacyPolicyListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
