/*
 * Checks phone numbers and email addresses with regular expressions that must match the whole
 * input, not just part of it.
 */
package at.torvaria.notfallappandroid.util;

import kotlin.text.Regex;

public final class ValidatorsKt {
    public static final boolean isValidPhoneNumber(String value) {
        String pattern = "(^[(0)]{2}|^[(+)]{1})[0-9\\\\\\s.\\/-]{6,20}";
        return (new Regex(pattern)).matches(value);
    }

    public static final boolean isValidEmail(String value) {
        String pattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}";
        return (new Regex(pattern)).matches(value);
    }
}
