package app.listeners;

import a.s.N;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import b.b.b.a.a.i_2;

import com.draletro.edgelight.MainSettingsActivity;
import com.draletro.edgelight.NotchSettingsActivity;

/**
 * This class handles opening the intent for the
 * notch settings.
 * When this class's {@link #onClick(View)} method is
 * called, it gets an instance of the interstitial
 * and shows it when it's loaded or opens the
 * settings screen when it isn't. Then it saves the
 * time stamp of last interstitial so {@link #onClick(View)}
 * can refuse to show the interstitial again until
 * the time stamp is old enough again.
 */
public class NotchInterstitialListener implements View.OnClickListener {

    public final MainSettingsActivity activity;

    public NotchInterstitialListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        i_2 ad = activity.ad;
        String msg;
        // 60_000_000_000L nanoseconds is 60 seconds. System.nanoTime is monotonic, so wall-clock
        // changes don't affect this cooldown, which is shared with ImageInterstitialListener
        // through N.lastInterstitialTime.
        if (System.nanoTime() > N.lastInterstitialTime + 60_000_000_000L ) {
            // The settings screen is not started from this branch; only the else branches below
            // open it.
            if (ad.a()) {
                // Show the interstitial
                ad.a(new InterstitialShowAction(ad));
                ad.a_5.c();
                msg = "The interstitial was shown and the timer reset.";
                // Set the save time
                N.lastInterstitialTime = System.nanoTime();
            } else {
                activity.startActivity(new Intent(activity, NotchSettingsActivity.class));
                msg = "The interstitial is not loaded yet.";
            }
        } else {
            activity.startActivity(new Intent(activity, NotchSettingsActivity.class));
            msg = "The interstitial is waiting.";
        }
        Log.d("BL##", msg);
    }
}
