// Stand-in for the colour picker library's listener (obfuscated c.a.b.c.c_2).
package c.a.b.c;

public interface c_2 {

    /** A colour was picked in the dialog. */
    void a(Object dialog, int color);
}
