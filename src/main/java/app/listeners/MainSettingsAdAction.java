/*
 * Works like MainInterstitialAction, except that the fresh d_2.a_2 value goes to a_5 of the
 * activity's ad field.
 */
package app.listeners;

import b.b.b.a.a.b_2;
import b.b.b.a.a.d_2;

import com.draletro.edgelight.MainSettingsActivity;

public class MainSettingsAdAction extends b_2 {

    public final MainSettingsActivity activity;

    public MainSettingsAdAction(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.ad.a_5.a(
                new d_2.a_2()
                        .a()
                        .a
        );
    }
}
