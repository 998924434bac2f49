/*
 * Opens a color-picker dialog for one of the stored colors when its swatch is clicked. The dialog
 * starts at the color stored at colorIndex. A ColorPickerCallback holding this listener receives
 * the result, so the pick is written back to that same index.
 */
package app.listeners;

import a.s.N;

import android.content.Context;
import android.view.View;

import a.l.a.D;
import a.l.a.a_2;
import a.l.a.o;

import c.a.b.b.e;

import com.draletro.edgelight.MainActivity;
import com.draletro.edgelight.MainSettingsActivity;

import edgelighting.borderlight.border.edge.wallpaper.R;

public class ColorSwatchClickListener implements View.OnClickListener {

    public final MainSettingsActivity activity;

    public final int colorIndex;

    public ColorSwatchClickListener(MainSettingsActivity activity, int colorIndex) {
        this.activity = activity;
        this.colorIndex = colorIndex;
    }

    @Override
    public void onClick(View v) {
        e pickerDialog = new e();
        pickerDialog.ta = true;
        pickerDialog.ka = N.dpToPx(16.0F);
        pickerDialog.b(R.style.ColorPickerDialog_Dark);
        pickerDialog.ja = "Pick a color";
        Context applContext = activity.getApplicationContext();
        // Reads the whole stored color list and takes the entry for this swatch, so colorIndex
        // must be within it.
        pickerDialog.ia = MainActivity.getColors(applContext)[colorIndex];
        // The callback later reads activity and colorIndex through this listener, so both fields
        // must stay set.
        pickerDialog.la = new ColorPickerCallback(this);

        o fm = activity.g();
        // Show the dialog by adding it in a fragment transaction.
        pickerDialog.ga = false;
        pickerDialog.ha = true;
        D transaction = fm.a();
        transaction.a(pickerDialog, "colorPicker");
        ((a_2) transaction).a(false);
    }
}
