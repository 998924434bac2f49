// Stand-in for Gson's reflection accessor for Java 9 and later (obfuscated b.b.c.b.b.c_2).
package b.b.c.b.b;

import java.lang.reflect.AccessibleObject;

public class c_2 extends b_2 {

    @Override
    public void a(AccessibleObject obj) {
        // Gson tries Unsafe first; this stub only calls setAccessible.
        obj.setAccessible(true);
    }
}
