// Stand-in for Google's consent SDK's ConsentForm: it has no screen; loading reports loaded,
// showing reports opened and is kept.
package com.google.ads.consent;

import android.content.Context;

public class ConsentForm {

    public final ConsentFormListener d;
    /** Whether it was shown. */
    public boolean e;

    public ConsentForm(Context context, ConsentFormListener d) {
        this.d = d;
    }

    /** Loads. */
    public void a() {
        // Answers at once; the SDK loads the form asynchronously.
        d.a();
    }

    /** Shows. */
    public void b() {
        e = true;
        d.b();
    }
}
