// Stand-in for AndroidX's PagerAdapter (obfuscated a.v.a.a_2).
package a.v.a;

import android.view.ViewGroup;

public abstract class a_2 {

    /** The page count. */
    public abstract int a();

    /** Makes page N inside the container. */
    public abstract Object a(ViewGroup container, int position);
}
