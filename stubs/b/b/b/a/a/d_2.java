// Stand-in for Google Mobile Ads' AdRequest (obfuscated b.b.b.a.a.d_2): the network extras,
// keyed by adapter class name.
package b.b.b.a.a;

import android.os.Bundle;

public class d_2 {

    public final Bundle a;

    public d_2(Bundle a) {
        this.a = a;
    }

    /** The request builder. */
    public static class a_2 {

        public final Bundle b = new Bundle();

        public a_2 a(Class<?> adapter, Bundle extras) {
            b.putBundle(adapter.getName(), extras);
            return this;
        }

        public d_2 a() {
            return new d_2(new Bundle(b));
        }
    }
}
