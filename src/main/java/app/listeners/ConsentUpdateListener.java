/*
 * Handles an updated consent status. It first saves the result of ConsentInformation.e() under the
 * ineea key, then either builds extras carrying npa or calls N.loadConsentForm. The extras path
 * runs for a PERSONALIZED or NON_PERSONALIZED status, or whenever the saved flag is false. Every
 * other case loads the form.
 */
package app.listeners;

import a.s.N;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import b.b.b.a.a.d_2;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final Context context;

    public ConsentUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(ConsentStatus consentStatus) {
        ConsentInformation consentInformation = ConsentInformation.a(context);
        boolean ineea = consentInformation.e();
        SharedPreferences prefs = context
                .getSharedPreferences("edgelighting.borderlight.border.edge.wallpaper", Context.MODE_PRIVATE);
        prefs
                .edit()
                .putBoolean("com.example.borderlight.ineea", ineea)
                .apply();

        if (consentStatus.equals(ConsentStatus.PERSONALIZED) ||
                consentStatus.equals(ConsentStatus.NON_PERSONALIZED) ||
                !ineea) {
            Bundle extras = new Bundle();
            // npa is "1" only for NON_PERSONALIZED with the flag true. PERSONALIZED, or a false
            // flag with any status, gives "0".
            extras.putString(
                    "npa",
                    consentStatus.equals(ConsentStatus.PERSONALIZED) || !ineea ?
                            "0" :
                            "1");

            d_2.a_2 adRequestBuilder =
                    new d_2.a_2();
            // The extras are attached under AdMobAdapter.class.
            adRequestBuilder.a(AdMobAdapter.class, extras);
            adRequestBuilder.a();
        } else {
            // Consent status is UNKNOWN and the user is in the EEA.
            N.loadConsentForm(context);
        }
    }

    @Override
    public void a(String errorDescription) {
    }
}
