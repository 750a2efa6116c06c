/*
 * Compatibility helpers for TextView. They build text-measuring parameters that match a view's
 * paint, direction, break strategy and hyphenation; set padding to place the first and last
 * baselines; and wrap or unwrap action mode callbacks. Each helper uses the platform call on newer
 * API levels and otherwise rebuilds the behavior from paint metrics and view settings.
 */
package app.internal;

import android.graphics.Paint;
import android.os.Build;
import android.text.InputType;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;
import compat.ActionModeCallbackWrapper;
import compat.DecimalSymbolsApi24;
import compat.TextViewApi23;
import compat.TextViewApi28;
import text.TextMetricsParams;
import widget.CompatTextView;

public abstract class TextViewCompat {
    public static TextMetricsParams createTextParams(CompatTextView textView) {
        int breakStrategy;
        int hyphenationFrequency;
        // From API 28 the platform supplies the parameters directly. The rest of the method
        // rebuilds them for older releases.
        if (Build.VERSION.SDK_INT >= 28) {
            return new TextMetricsParams(TextViewApi28.getTextMetricsParams(textView));
        }
        // The paint is copied so that later changes to the view's paint do not alter the returned
        // parameters.
        TextPaint textPaint = new TextPaint(textView.getPaint());
        // First-strong with a left-to-right fallback is the default unless a case below replaces
        // it.
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        breakStrategy = TextViewApi23.getBreakStrategy(textView);
        hyphenationFrequency = TextViewApi23.getHyphenationFrequency(textView);
        // Password fields are always measured left to right.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        } else if (Build.VERSION.SDK_INT >= 28 && (textView.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
            // Phone input: direction follows the locale's digits
            byte directionality = Character.getDirectionality(TextViewApi28.getDigitStrings(DecimalSymbolsApi24.forLocale(textView.getTextLocale()))[0].codePointAt(0));
            // If the locale's first digit is right-to-left, the text is measured right to left;
            // otherwise it is measured left to right.
            if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT && directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                textDirectionHeuristic = TextDirectionHeuristics.LTR;
            } else {
                textDirectionHeuristic = TextDirectionHeuristics.RTL;
            }
        } else {
            // The layout direction matters only for the default branch of the switch below.
            boolean rtlLayout = textView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            // Each text direction maps to its heuristic, while first-strong LTR keeps the default.
            switch (textView.getTextDirection()) {
                case View.TEXT_DIRECTION_ANY_RTL:
                    textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR;
                    return new TextMetricsParams(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
                case View.TEXT_DIRECTION_LTR:
                    textDirectionHeuristic = TextDirectionHeuristics.LTR;
                    return new TextMetricsParams(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
                case View.TEXT_DIRECTION_RTL:
                    textDirectionHeuristic = TextDirectionHeuristics.RTL;
                    return new TextMetricsParams(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
                case View.TEXT_DIRECTION_LOCALE:
                    textDirectionHeuristic = TextDirectionHeuristics.LOCALE;
                    return new TextMetricsParams(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
                case View.TEXT_DIRECTION_FIRST_STRONG_LTR:
                    break;
                case View.TEXT_DIRECTION_FIRST_STRONG_RTL:
                    textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    return new TextMetricsParams(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
                default:
                    // Any other direction value follows the layout direction: a right-to-left
                    // layout gives first-strong RTL, and every other layout keeps the LTR default.
                    if (rtlLayout) {
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        return new TextMetricsParams(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
                    }
                    return new TextMetricsParams(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
            }
        }
        return new TextMetricsParams(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
    }

    /**
     * Sets the distance from the view's top to its first baseline; a negative height throws
     * IllegalArgumentException.
     */
    public static void setFirstBaselineHeight(TextView textView, int height) {
        if (height < 0) {
            throw new IllegalArgumentException();
        }
        if (Build.VERSION.SDK_INT >= 28) {
            TextViewApi28.setFirstBaselineToTopHeight(textView, height);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        // Top or ascent is used depending on whether font padding is included, and both are
        // negative. With height 40 and ascent -30, the top padding becomes 10.
        int top = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
        // If the height is no greater than the font's own extent, the padding would not be
        // positive, so it is left unchanged.
        if (height > Math.abs(top)) {
            textView.setPadding(textView.getPaddingLeft(), height + top, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    /**
     * Sets the distance from the last baseline to the view's bottom; a negative height throws
     * IllegalArgumentException.
     */
    public static void setLastBaselineHeight(TextView textView, int height) {
        if (height < 0) {
            throw new IllegalArgumentException();
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        // Bottom or descent is positive below the baseline. With height 20 and descent 8, the
        // bottom padding becomes 12, and smaller heights leave the padding alone.
        int bottom = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
        if (height > Math.abs(bottom)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), height - bottom);
        }
    }

    /**
     * Returns the original callback if wrapCallback wrapped it, and otherwise returns the callback
     * unchanged.
     */
    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        if (callback instanceof ActionModeCallbackWrapper) {
            return ((ActionModeCallbackWrapper) callback).wrapped;
        }
        return callback;
    }

    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
        // Wrapping happens only through API 27, and only for a non-null callback that is not
        // already wrapped, so wrappers never nest.
        if (Build.VERSION.SDK_INT > 27 || (callback instanceof ActionModeCallbackWrapper) || callback == null) {
            return callback;
        }
        return new ActionModeCallbackWrapper(callback, textView);
    }
}
