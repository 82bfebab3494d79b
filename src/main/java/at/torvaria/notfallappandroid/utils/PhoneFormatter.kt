package at.torvaria.notfallappandroid.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Brings phone numbers into international form; numbers without a country code are read as
 * numbers of the device's country.
 */
class PhoneFormatter {
    private val util = PhoneNumberUtil.getInstance()

    /** Null when the number is missing or can't be read. */
    fun formatNumber(number: String?): String? {
        if (number.isNullOrBlank()) return null
        return try {
            util.format(util.parse(number, Locale.getDefault().country), PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: NumberParseException) {
            null
        }
    }

    /** Numbers that can't be read are left out. */
    fun formatAll(numbers: List<String>): List<String> = numbers.mapNotNull { formatNumber(it) }
}
