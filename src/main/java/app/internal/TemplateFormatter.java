/*
 * Fills %s placeholders in a template with the string forms of its arguments. It copes with null
 * arguments and with toString calls that throw, and adds any leftover arguments at the end in
 * brackets.
 */
package app.internal;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TemplateFormatter {
    public static String formatTemplate(String template, Object... args) {
        // The first pass swaps each argument for its string in the caller's own array, so the
        // varargs array is changed in place.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // A toString that throws is logged as a warning. The argument is then replaced
                    // by its class name, an at sign and its hex identity hash, along with the
                    // exception's class.
                    String identity = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(identity), e);
                    arg = "<" + identity + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }
        // The capacity allows about 16 characters per argument on top of the template length.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int argIndex = 0;
        int start = 0;
        int length = args.length;
        while (argIndex < length) {
            // Each round uses one %s and one argument. The loop stops when either the placeholders
            // or the arguments run out.
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, start, placeholder);
            builder.append(args[argIndex]);
            start = placeholder + 2;
            argIndex++;
        }
        // The rest of the template after the last filled placeholder is copied as is, including
        // any %s that had no argument.
        builder.append(template, start, template.length());
        // Arguments without a placeholder are appended in brackets
        if (argIndex < length) {
            // For template "a %s b" with arguments 1 and 2, one placeholder is filled and the
            // result is "a 1 b [2]".
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
