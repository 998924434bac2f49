// Stand-in for Google's consent SDK's ConsentInformation: tells from the locale's country whether
// the user is in the EEA; nobody can choose a consent here, so its status stays UNKNOWN.
package com.google.ads.consent;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class ConsentInformation {

    public static final List<String> b = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO",
            "SK", "SI", "ES", "SE", "IS", "LI", "NO");

    public final Context c;

    public ConsentInformation(Context c) {
        this.c = c;
    }

    public static ConsentInformation a(Context context) {
        return new ConsentInformation(context);
    }

    /** Requests a consent info update for the publisher ids. */
    public void a(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Answers at once with UNKNOWN; the SDK asks a server.
        listener.a(ConsentStatus.UNKNOWN);
    }

    /** Whether the user is in the EEA. */
    public boolean e() {
        return b.contains(c.getResources().getConfiguration().getLocales().get(0).getCountry());
    }
}
