// Stand-in for AndroidX's FragmentTransaction (obfuscated a.l.a.D).
package a.l.a;

import android.app.Fragment;

public abstract class D {

    /** Adds a fragment under a tag. */
    public abstract D a(Fragment fragment, String tag);
}
