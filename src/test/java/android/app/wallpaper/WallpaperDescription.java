package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its signatures and
 * android-all 15 lacks it; this empty class lets WallpaperManager load under the host.
 */
public final class WallpaperDescription
{
}
