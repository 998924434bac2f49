package app.listeners;

import a.s.N;

import android.util.Log;
import android.view.View;

import com.draletro.edgelight.ImageSettingsActivity;

/**
 * Shows the interstitial on click when it is loaded and the last one was shown
 * more than a minute ago, otherwise finishes the activity.
 */

public class ImageSettingsAdClickListener implements View.OnClickListener {

    public final ImageSettingsActivity ref;

    public ImageSettingsAdClickListener(ImageSettingsActivity ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(View v) {

        // The minute cooldown is the same N.lastInterstitialTime timer the notch screen uses, so an
        // ad shown on either screen blocks both.
        if (System.nanoTime() <= N.lastInterstitialTime + 60_000_000_000L) {
            ref.finish();
            Log.d("BL##", "The interstitial is waiting.");
        } else if (ref.interstitialAd.a()) {
            ref.interstitialAd.a(new InterstitialShowAction(ref.interstitialAd));
            ref.interstitialAd.a_5.c();
            N.lastInterstitialTime = System.nanoTime();
            Log.d("BL##", "The interstitial was shown and the timer reset.");
        } else {
            ref.finish();
            Log.d("BL##", "The interstitial is not loaded yet.");
        }
    }
}
