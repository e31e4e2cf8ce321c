/*
 * For the test host only: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
 * which the SDK 35 android-all lacks, so WallpaperManager can't load without it.
 */
package android.app.wallpaper;

/**
 * Has no members, since only its presence under this name is needed.
 */
public final class WallpaperDescription {
}
