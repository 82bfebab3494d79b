package at.torvaria.notfallappandroid.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ValidatorsTest {
    @Test
    fun phoneNumbersStartWithPlusOrDoubleZeroAndHaveSixToTwentyMore() {
        mapOf(
            "+43 664 1234567" to true,
            "00436641234567" to true,
            "0664123" to false, // a national number: one 0
            "+43" to false, // too short
            "+43 664 12345a" to false,
        ).forEach { (number, ok) -> assertEquals(number, ok, ValidatorsKt.isValidPhoneNumber(number)) }
    }


    @Test
    fun emailsNeedADomainWithATopLevelOfTwoLettersOrMore() {
        mapOf(
            "a.b@example.com" to true,
            "a@b.co" to true,
            "a@b.c" to false,
            "a@b" to false,
        ).forEach { (email, ok) -> assertEquals(email, ok, ValidatorsKt.isValidEmail(email)) }
    }
}
