// Stand-in for AndroidX's fragment transaction implementation (obfuscated a.l.a.a_2), over the
// framework's FragmentTransaction.
package a.l.a;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a_2 extends D {

    public final FragmentTransaction b;

    public a_2(FragmentTransaction b) {
        this.b = b;
    }

    @Override
    public D a(Fragment fragment, String tag) {
        b.add(fragment, tag);
        return this;
    }

    /** Commits, allowing state loss or not. */
    public int a(boolean allowStateLoss) {
        return allowStateLoss ? b.commitAllowingStateLoss() : b.commit();
    }
}
