package com.dortevio.kidswatch.utils;

import android.content.Context;

/**
 * Small app-wide helpers used by request models and input filters.
 */
public class AppKit {

    /**
     * The language sent with every request; see ToolsClass.GetLanguage.
     */
    public static String GetLanguage() {
        return ToolsClass.GetLanguage();
    }

    /**
     * True for a Chinese character (CJK unified ideograph).
     */
    public static boolean isChinese(char c) {
        // Only the basic CJK block counts. Extension blocks, CJK punctuation and full-width forms
        // give false.
        return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
    }

    /**
     * Same as ToolsClass.startNewAcyivity: a context that is not an Activity starts the screen in
     * a new task.
     */
    public static void startNewAcyivity(Context context, Class<?> cls) {
        ToolsClass.startNewAcyivity(context, cls);
    }
}
