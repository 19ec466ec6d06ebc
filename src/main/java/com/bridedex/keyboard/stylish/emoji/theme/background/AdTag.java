/*
 * Holds one fixed log tag: "Admob_" followed by InterstitialManager's simple class name.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background;

public final class AdTag {
    private static final String tag = "Admob_" + InterstitialManager.class.getSimpleName();

    public static final String getTag() {
        return tag;
    }

}
