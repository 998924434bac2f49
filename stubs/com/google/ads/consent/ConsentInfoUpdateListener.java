// Stand-in for Google's consent SDK: hears the answer to a consent info update.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    /** Updated. */
    void a(ConsentStatus consentStatus);

    /** Failed. */
    void a(String reason);
}
