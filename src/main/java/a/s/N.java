package a.s;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import b.b.b.a.a.d_2;
import b.b.b.a.a.i_2;
import app.listeners.Callback;
import app.listeners.ConsentFormDisplayListener;
import app.listeners.ConsentUpdateListener;
import app.listeners.InterstitialShowAction;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

/**
 * Shared helpers: dp to px, interstitials and their cooldown, and the consent flow.
 */
public class N {

    /**
     * System.nanoTime of the last interstitial shown; the 60 s cooldown every screen shares.
     */
    public static long lastInterstitialTime;

    /**
     * The consent form last made by loadConsentForm.
     */
    public static ConsentForm consentForm;

    /**
     * Uses the system display metrics, so no Context or activity is needed. The cast truncates:
     * 1.2 dp at density 2 gives 2 px, not 2.4.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static i_2 newInterstitial(Context context, String unitId) {
        i_2 ad = new i_2(context);
        ad.a(unitId);
        ad.a(new InterstitialShowAction(ad));
        ad.a_5.a(new d_2.a_2().a().a);
        return ad;
    }

    /**
     * Shows the ad when it is loaded and the cooldown has passed (it reloads on close, as set by
     * newInterstitial), then runs the callback either way.
     */
    public static void showInterstitial(i_2 ad, Callback callback) {
        // nanoTime is monotonic, so changing the wall clock can't shorten or stretch the 60 s.
        // With the strict >, nothing shows at exactly 60 s.
        if (ad.a() && System.nanoTime() > lastInterstitialTime + 60_000_000_000L) {
            ad.a_5.c();
            // Stamped only when this branch runs, so a skipped show leaves the cooldown counting
            // from the last shown ad.
            lastInterstitialTime = System.nanoTime();
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static void requestConsentInfo(Context context) {
        ConsentInformation.a(context).a(new String[]{"pub-XXXXXXXXXXXXXXXX"}, new ConsentUpdateListener(context));
    }

    public static void loadConsentForm(Context context) {
        // Replaces any earlier form, so N.consentForm always holds the most recent one.
        consentForm = new ConsentForm(context, new ConsentFormDisplayListener(context));
        consentForm.a();
    }
}
