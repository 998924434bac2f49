// Stand-in for Google Mobile Ads' MobileAds (obfuscated b.b.b.a.e.a.OZ): initialising keeps the
// app id; there is no ad network here.
package b.b.b.a.e.a;

import android.content.Context;

public class OZ {

    public static final OZ b = new OZ();
    /** The app id it was initialised with. */
    public String c;

    public static OZ a() {
        return b;
    }

    public void a(Context context, String appId, Object settings, Object listener) {
        c = appId;
    }
}
