package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a method signature, and
 * SDK 35's android-all has none: without it, WallpaperManager can't even be loaded in the tests.
 */
public final class WallpaperDescription {
}
