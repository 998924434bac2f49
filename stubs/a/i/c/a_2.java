// Stand-in for AndroidX's ColorUtils (obfuscated a.i.c.a_2).
package a.i.c;

public class a_2 {

    /** The colour with the given alpha. */
    public static int b(int color, int alpha) {
        // No range check; ColorUtils throws for an alpha outside 0 to 255.
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
