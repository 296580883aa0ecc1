package android.app.wallpaper;

/**
 * Test support only: Robolectric 4.18.1's wallpaper shadow names this API 36 class, which the
 * SDK 35 runtime of the tests lacks; without it no code that asks for the wallpaper can run there.
 */
public final class WallpaperDescription {
}
