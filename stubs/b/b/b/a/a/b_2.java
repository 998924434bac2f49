// Stand-in for Google Mobile Ads' AdListener (obfuscated b.b.b.a.a.b_2).
package b.b.b.a.a;

public abstract class b_2 {

    /** The ad closed. */
    public abstract void a();
}
