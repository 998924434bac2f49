// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated b.b.b.a.a.i_2). There is no ad
// network here, so no ad ever loads by itself: only a test's own call may set g (loaded).
package b.b.b.a.a;

import android.content.Context;
import android.os.Bundle;

public class i_2 {

    /** The ad unit id. */
    public String e;
    /** The listener. */
    public b_2 f;
    /** Whether an ad is loaded. */
    public boolean g;
    /** The last request loaded. */
    public Bundle h;
    public final k a_5 = new k();

    public i_2(Context context) {
    }

    public void a(String unitId) {
        e = unitId;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return g;
    }

    public void a(b_2 listener) {
        f = listener;
    }

    public final class k {

        /** Loads: keeps the request; no ad arrives. */
        public void a(Bundle request) {
            h = request;
        }

        /** Shows: a loaded ad is used up and the listener hears it close. */
        public void c() {
            // Closes at once; a real ad closes only when the user dismisses it.
            if (g) {
                g = false;
                if (f != null) {
                    f.a();
                }
            }
        }
    }
}
