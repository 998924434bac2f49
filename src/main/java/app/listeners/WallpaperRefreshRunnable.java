/*
 * Wraps engine.draw() in a Runnable, so one call to draw can be scheduled wherever a Runnable is
 * accepted.
 */
package app.listeners;

import com.draletro.edgelight.BorderlightWallpaperService;

public class WallpaperRefreshRunnable implements Runnable {

    public final BorderlightWallpaperService.BorderlightEngine engine;

    public WallpaperRefreshRunnable(BorderlightWallpaperService.BorderlightEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.draw();
    }
}
