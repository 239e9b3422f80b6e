/*
 * Test harness only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which
 * the SDK 35 android-all jar lacks; without it the shadow, and so WallpaperManager, fails to load.
 */
package android.app.wallpaper;

/**
 * An empty body is enough, since only the class itself has to resolve.
 */
public final class WallpaperDescription {
}
