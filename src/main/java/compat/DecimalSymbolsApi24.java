/*
 * Fetches the ICU decimal format symbols for a locale in one static call.
 */
package compat;

import android.icu.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class DecimalSymbolsApi24 {
    public static DecimalFormatSymbols forLocale(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
