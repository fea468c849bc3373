package com.QuadeVo.mayong;

import android.app.Activity;

/**
 * What the wallpaper paths in Gallery210150 may rely on besides the platform.
 */
public final class WallpaperSupport {
    private WallpaperSupport() {
    }

    // ACTION_ATTACH_DATA is part of every platform version.
    public static boolean isAttachDataSupported() {
        return true;
    }

    // There is no fallback of its own: without a taker for ATTACH_DATA the asset is set directly.
    public static boolean canHandleFallback() {
        return false;
    }

    // Not reached while canHandleFallback() is false.
    public static void handleFallback(Activity activity) {
    }
}
