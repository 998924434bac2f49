package app.listeners;

import b.b.b.a.a.b_2;
import b.b.b.a.a.d_2;
import b.b.b.a.a.i_2;

/**
 * Requests a new interstitial when the ad listener fires.
 */
public final class InterstitialShowAction extends b_2 {

    public final i_2 ref;

    public InterstitialShowAction(i_2 ref) {
        this.ref = ref;
    }

    @Override
    public void a() {
        // This builds and loads a new ad request on the same interstitial after it fires its
        // listener.
        ref.a_5.a(
                new d_2.a_2()
                        .a()
                        .a
        );
    }
}
