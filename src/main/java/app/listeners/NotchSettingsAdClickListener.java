package app.listeners;

import a.s.N;

import android.util.Log;
import android.view.View;

import com.draletro.edgelight.NotchSettingsActivity;

/**
 * Shows the interstitial on click when it is loaded and the last one was shown
 * more than a minute ago, otherwise finishes the activity.
 */

public class NotchSettingsAdClickListener implements View.OnClickListener {

    public final NotchSettingsActivity ref;

    public NotchSettingsAdClickListener(NotchSettingsActivity ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View v) {

        // N.lastInterstitialTime holds the nanoTime of the last shown interstitial, and
        // 60_000_000_000 ns is one minute. Within that minute the activity just finishes.
        if (System.nanoTime() <= N.lastInterstitialTime + 60_000_000_000L) {
            ref.finish();
            Log.d("BL##", "The interstitial is waiting.");
        } else if (ref.ad.a()) {
            // The action is registered before showing so that a fresh ad is requested once this
            // one fires its listener.
            ref.ad.a(new InterstitialShowAction(ref.ad));
            ref.ad.a_5.c();
            // The timer is reset only when an ad is actually shown, so a missing ad never starts
            // the cooldown.
            N.lastInterstitialTime = System.nanoTime();
            Log.d("BL##", "The interstitial was shown and the timer reset.");
        } else {
            ref.finish();
            Log.d("BL##", "The interstitial is not loaded yet.");
        }
    }
}
