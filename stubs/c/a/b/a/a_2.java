// Stand-in for the colour picker library's pager adapter (obfuscated c.a.b.a.a_2): its pages are
// the views it holds.
package c.a.b.a;

import android.view.View;
import android.view.ViewGroup;

import me.talrezo.colorpickerdialog.views.HeightableViewPager;

public class a_2 extends a.v.a.a_2 implements HeightableViewPager.HeightableAdapter {

    public final View[] h;

    public a_2(View... h) {
        this.h = h;
    }

    @Override
    public int a() {
        return h.length;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        container.addView(h[position]);
        return h[position];
    }
}
