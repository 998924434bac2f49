/*
 * Reacts to consent-form events. One callback calls N.consentForm.b(), and the one that reports a
 * status requests consent information again with the stored context. The error callback and b() do
 * nothing.
 */
package app.listeners;

import a.s.N;

import android.content.Context;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public final class ConsentFormDisplayListener extends ConsentFormListener {

    public final Context context;

    public ConsentFormDisplayListener(Context context) {
        this.context = context;
    }

    @Override
    public void a() {
        N.consentForm.b();
    }

    @Override
    public void a(ConsentStatus status, Boolean userPrefersAds) {
        N.requestConsentInfo(context);
    }

    @Override
    public void a(String errorDescription) {
    }

    @Override
    public void b() {
    }
}
