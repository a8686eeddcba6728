/*
 * An enum that maps each font face to its file path under the app's assets.
 */
package com.prisavex.ufs.Ultilities;

/**
 * The faces under assets/fonts.
 */
public enum FontTypeAsset {
    Bold("fonts/iCielDINPro-Bold.otf");

    final String path;

    FontTypeAsset(String path) {
        this.path = path;
    }
}
