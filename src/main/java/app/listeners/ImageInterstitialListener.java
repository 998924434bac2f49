package app.listeners;

import a.s.N;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import b.b.b.a.a.i_2;

import com.draletro.edgelight.ImageSettingsActivity;
import com.draletro.edgelight.MainSettingsActivity;

/**
 * This class handles showing the interstitial while
 * opening the image settings screen.
 * When this class's {@link #onClick(View)} method is
 * called, it gets an instance of the interstitial
 * and shows it when it's loaded or opens the
 * settings screen when it isn't. Then it saves the
 * time stamp of last interstitial so {@link #onClick(View)}
 * can refuse to show the interstitial again until
 * the time stamp is old enough again.
 */
public class ImageInterstitialListener implements View.OnClickListener {

    public final MainSettingsActivity activity;

    public ImageInterstitialListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        i_2 ad = activity.ad;
        String msg;
        // Cooldown of 60 seconds in nanoseconds. N.lastInterstitialTime is shared with
        // NotchInterstitialListener, so a show from either screen starts the wait for both.
        if (System.nanoTime() > N.lastInterstitialTime + 60_000_000_000L) {
            // When ad.a() is true, ImageSettingsActivity is not started from this listener.
            if (ad.a()) {
                // Show the interstitial
                ad.a(new InterstitialShowAction(ad));
                ad.a_5.c();
                msg = "The interstitial was shown and the timer reset.";
                // Set the save time
                N.lastInterstitialTime = System.nanoTime();
            } else {
                activity.startActivity(new Intent(activity, ImageSettingsActivity.class));
                msg = "The interstitial is not loaded yet.";
            }
        } else {
            activity.startActivity(new Intent(activity, ImageSettingsActivity.class));
            msg = "The interstitial is waiting.";
        }
        Log.d("BL##", msg);
    }
}
