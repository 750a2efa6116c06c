/*
 * Reads a text view's line break strategy and hyphenation frequency, each as a platform int
 * constant.
 */
package compat;

import android.widget.TextView;

public abstract class TextViewApi23 {
    public static int getBreakStrategy(TextView textView) {
        return textView.getBreakStrategy();
    }

    public static int getHyphenationFrequency(TextView textView) {
        return textView.getHyphenationFrequency();
    }
}
