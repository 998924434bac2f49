package b.b.c.b.b;

import java.lang.reflect.AccessibleObject;

public abstract class b_2 {

    public static final b_2 a;

    static {
        // Runtimes before Java 9 get the first implementation.
        a = (b.b.c.e.a_2.a < 9 ?
                new a_2() :
                new c_2());
    }

    public abstract void a(AccessibleObject obj);
}
