/*
 * Both checks lower-case with Locale.ROOT and then test the dotted suffix, so "b.PNG" is an image,
 * a bare "jpg" is not, and a null name throws.
 */
package com.brarorex.what.status.sarverdownloader.util;

import java.util.Locale;

/**
 * Tells image and video statuses apart by the extension of a bare file name, in any letter case.
 */
public class StatusFileFilter {

    public static boolean isImageFile(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }

    public static boolean isVideoFile(String name) {
        return name.toLowerCase(Locale.ROOT).endsWith(".mp4");
    }
}
