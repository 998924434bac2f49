package app.listeners;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.draletro.edgelight.BorderlightWallpaperService;
import com.draletro.edgelight.MainActivity;

import edgelighting.borderlight.border.edge.wallpaper.R;

/**
 * An OnClickListener for the wallpaper picker activity launcher.
 * Opens the system chooser for the live wallpaper provided by this application.
 */
public class WallpaperPickerClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public WallpaperPickerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This opens the system preview for this wallpaper service directly instead of the general
        // picker.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, BorderlightWallpaperService.class)
        );

        activity.startActivity(intent);

        // Display fade animations.
        activity.overridePendingTransition(R.anim.introfadein, R.anim.introfadeout);

        // This runs right after starting the picker, before it is known whether the user set the
        // wallpaper.
        MainActivity.showInterstitial(activity);
    }
}
