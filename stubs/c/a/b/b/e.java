// Stand-in for the colour picker library's dialog (obfuscated c.a.b.b.e): shows its title and a
// pager with one page of colour swatches, the starting colour first; OK hands the selected colour
// to the listener.
package c.a.b.b;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import c.a.b.c.c_2;
import me.talrezo.colorpickerdialog.views.HeightableViewPager;
import me.talrezo.colorpickerdialog.views.SelectableCircleColorView;

public class e extends DialogFragment {

    public static final int[] fa = {0xfff44336, 0xffff9800, 0xffffeb3b, 0xff4caf50, 0xff2196f3, 0xff9c27b0, 0xffffffff};

    /** Whether the dismissal is done and whether it was shown by the caller, as DialogFragment.show sets them. */
    public boolean ga, ha;
    /** The starting colour. */
    public int ia;
    /** The title. */
    public String ja;
    /** Corner radius of the dialog's background, in px. */
    public int ka;
    public c_2 la;
    /** The selected colour. */
    public int ma;
    /** Whether alpha is allowed; when false the picked colour is made opaque. */
    public boolean ta;

    /** Sets the dialog's theme. */
    public void b(int style) {
        setStyle(STYLE_NORMAL, style);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ma = ia;
        LinearLayout row = new LinearLayout(getActivity());
        SelectableCircleColorView[] swatches = new SelectableCircleColorView[fa.length + 1];
        for (int n = 0; n < swatches.length; n++) {
            int color = n == 0 ? ia : fa[n - 1];
            swatches[n] = new SelectableCircleColorView(getActivity());
            swatches[n].b(color);
            swatches[n].setSelected(n == 0);
            swatches[n].setOnClickListener(v -> {
                ma = color;
                for (SelectableCircleColorView swatch : swatches) {
                    swatch.setSelected(swatch == v);
                }
            });
            row.addView(swatches[n], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        HeightableViewPager pager = new HeightableViewPager(getActivity());
        pager.setAdapter(new c.a.b.a.a_2(row));

        GradientDrawable background = new GradientDrawable();
        background.setColor(0xff303030);
        background.setCornerRadius(ka);
        Dialog dialog = new AlertDialog.Builder(getActivity(), getTheme())
                .setTitle(ja)
                .setView(pager)
                .setPositiveButton(android.R.string.ok, (d, which) -> la.a(this, ta ? ma : ma | 0xff000000))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.getWindow().setBackgroundDrawable(background);
        return dialog;
    }
}
