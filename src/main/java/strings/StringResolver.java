/*
 * The app's lookup of a string by key, for a locale (null for the default one).
 */
package strings;

public interface StringResolver {
    String resolve(String key, String locale);
}
