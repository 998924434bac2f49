// Stand-in for Gson's reflection accessor before Java 9 (obfuscated b.b.c.b.b.a_2).
package b.b.c.b.b;

import java.lang.reflect.AccessibleObject;

public class a_2 extends b_2 {

    @Override
    public void a(AccessibleObject obj) {
        obj.setAccessible(true);
    }
}
