package app.listeners;

import a.s.N;

import android.view.View;

import com.draletro.edgelight.MainSettingsActivity;

/**
 * Click listener that hands its owning activity to N.loadConsentForm on every click.
 */
public class SettingsButtonListener implements View.OnClickListener {

    public final MainSettingsActivity activity;

    public SettingsButtonListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        N.loadConsentForm(activity);
    }
}
