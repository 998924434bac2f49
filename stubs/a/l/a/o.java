// Stand-in for AndroidX's FragmentManager (obfuscated a.l.a.o), over the framework's FragmentManager.
package a.l.a;

import android.app.FragmentManager;

public class o {

    public final FragmentManager b;

    public o(FragmentManager b) {
        this.b = b;
    }

    /** Begins a transaction. */
    public D a() {
        return new a_2(b.beginTransaction());
    }
}
