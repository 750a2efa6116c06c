/*
 * Localization channel's state: the app's string resolver, null until the app sets one.
 */
package localization;

import strings.StringResolver;

public final class LocalizationPlugin {
    public StringResolver provider;
}
