/*
 * When its a() callback fires, it hands a value built from a fresh d_2.a_2 to the a_5 member of
 * the object that MainActivity.getInterstitialAd returns.
 */
package app.listeners;

import b.b.b.a.a.b_2;
import b.b.b.a.a.d_2;

import com.draletro.edgelight.MainActivity;

public class MainInterstitialAction extends b_2 {

    public final MainActivity activity;

    public MainInterstitialAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        MainActivity.getInterstitialAd(activity).a_5.a(
                new d_2.a_2()
                        .a()
                        .a
        );
    }
}
