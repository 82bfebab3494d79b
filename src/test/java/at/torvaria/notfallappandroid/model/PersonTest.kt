/*
 * Checks that Person.isValid returns the fault of the first invalid field in the fixed field
 * order. Each case also breaks the next field, so that a later fault must not be reported instead.
 * The last cases show that an empty e-mail and an empty handy number are still valid.
 */
package at.torvaria.notfallappandroid.model

import at.torvaria.notfallappandroid.api.Callbacks.ValidationResult
import org.junit.Assert.assertEquals
import org.junit.Test

class PersonTest {
    /**
     * A person valid in every field; each case changes it with copy.
     */
    private val valid = Person("Anna", "Muster", "Weg 1", "6020", "Innsbruck", "anna@example.com", "+436641234567")

    @Test
    fun reportsTheFirstFaultInFieldOrder() {
        // each person also has the next field's fault, which must not be reported
        val cases = listOf(
            valid.copy(firstname = "", lastname = null) to ValidationResult.FirstnameEmpty,
            valid.copy(lastname = "", address = "") to ValidationResult.LastnameEmpty,
            valid.copy(address = null, postcode = "") to ValidationResult.AddressEmpty,
            valid.copy(postcode = "", city = "") to ValidationResult.PostcodeEmpty,
            valid.copy(city = null, email = "a@b") to ValidationResult.CityEmpty,
            valid.copy(email = "a@b", handynumber = null) to ValidationResult.EmailInvalid,
            valid.copy(handynumber = null) to ValidationResult.HandynumberInvalid,
            valid to ValidationResult.Valid,
            // e-mail is optional, and the handy number need only be present
            valid.copy(email = "", handynumber = "") to ValidationResult.Valid,
        )
        // The person's toString is the failure message, so a failure shows which case broke.
        for ((person, expected) in cases) assertEquals(person.toString(), expected, person.isValid())
    }
}
