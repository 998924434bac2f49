/*
 * Receives the color chosen for one swatch, writes it into the stored color list and refreshes the
 * settings screen. ColorSwatchClickListener creates it, and its picker field supplies both the
 * activity and the index being edited.
 */
package app.listeners;

import a.s.N;

import android.content.Context;
import android.content.SharedPreferences;

import c.a.b.c.c_2;

import com.draletro.edgelight.MainActivity;

public class ColorPickerCallback implements c_2 {

    public final ColorSwatchClickListener picker;

    public ColorPickerCallback(ColorSwatchClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void a(Object dialog, int color) {
        Context applContext = picker.activity.getApplicationContext();
        int colorIndex = picker.colorIndex;

        int[] colors = MainActivity.getColors(applContext);
        // colorIndex must lie within the array that getColors returns.
        colors[colorIndex] = color;
        SharedPreferences prefs = applContext.getSharedPreferences(
                "edgelighting.borderlight.border.edge.wallpaper",
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = prefs.edit();

        // Colors are stored as comma separated hex values.
        StringBuilder sb = new StringBuilder();
        // Each int becomes unsigned hex, so 0xFFFF0000 is stored as ffff0000 and a two-color list
        // as "ffff0000,ff00ff00".
        for (int i : colors) {
            sb.append(Integer.toHexString(i)).append(",");
        }
        // Drops the trailing comma. This needs at least one color, because setLength(-1) throws.
        sb.setLength(sb.length() - 1);
        editor.putString("com.example.borderlight.colors", sb.toString());
        editor.apply();

        picker.activity.applyButtonTints();

        N.showInterstitial(picker.activity.ad, null);
    }
}
