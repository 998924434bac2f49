// Mends the host, not the app: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36
// class, which SDK 35 lacks, so WallpaperManager.getInstance would fail without it.
package android.app.wallpaper;

/**
 * Stays empty. The shadow only needs the class to exist.
 */
public final class WallpaperDescription {
}
