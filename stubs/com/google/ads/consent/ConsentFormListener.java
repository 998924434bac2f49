// Stand-in for Google's consent SDK: hears what the consent form does.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    /** Loaded. */
    public abstract void a();

    /** Closed. */
    public abstract void a(ConsentStatus status, Boolean userPrefersAdFree);

    /** Error. */
    public abstract void a(String errorDescription);

    /** Opened. */
    public abstract void b();
}
