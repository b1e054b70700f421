package android.app.wallpaper;

/**
 * Empty placeholder of an SDK 36 class that Robolectric 4.18.1's wallpaper shadow names and that
 * android-all 15 lacks; without it Context.setWallpaper throws NoClassDefFoundError in tests.
 */
public final class WallpaperDescription {
}
