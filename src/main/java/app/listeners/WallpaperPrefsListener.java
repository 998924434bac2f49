/*
 * Turns preference changes into engine work. Border-shape keys rebuild the border path. A true
 * hasnewimage flag is cleared and the background image is reloaded. A colors change only sets
 * engine.needsGradient, and every other key is ignored. Each branch locks on this listener, so the
 * blocks exclude only each other and not other engine code.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.draletro.edgelight.BorderlightWallpaperService;

public class WallpaperPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final BorderlightWallpaperService.BorderlightEngine engine;

    public WallpaperPrefsListener(BorderlightWallpaperService.BorderlightEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("com.example.borderlight.enablenotch") ||
                key.equals("com.example.borderlight.radiustop") ||
                key.equals("com.example.borderlight.radiusbottom") ||
                key.equals("com.example.borderlight.notchheight") ||
                key.equals("com.example.borderlight.notchmiddlewidth") ||
                key.equals("com.example.borderlight.notchsideswidth") ||
                key.equals("com.example.borderlight.notchsideweighthbottom") ||
                key.equals("com.example.borderlight.notchsideweighthtop") ||
                key.equals("com.example.borderlight.notchsideweightvbottom") ||
                key.equals("com.example.borderlight.notchsideweightvtop")
        ) {
            synchronized (this) {
                engine.updateBorderPath();
            }
        } else if (key.equals("com.example.borderlight.hasnewimage")) {
            // The flag is read from engine.prefs rather than from the sharedPreferences argument.
            boolean newImage = engine.prefs
                    .getBoolean("com.example.borderlight.hasnewimage", false);

            if (newImage) {
                synchronized (this) {
                    // Clearing the flag fires this listener again for the same key. That second
                    // pass reads false and stops, so one true write loads the image once.
                    engine.prefs.edit()
                            .putBoolean("com.example.borderlight.hasnewimage", false)
                            .apply();
                    engine.loadBackgroundImage();
                }
            }
        } else if (key.equals("com.example.borderlight.colors")) {
            synchronized (this) {
                engine.needsGradient = true;
            }
        }
    }
}
