/*
 * Holds a person's contact details and checks them in a fixed order, returning the first failing
 * Callbacks.ValidationResult or Valid.
 */
package at.torvaria.notfallappandroid.model

import at.torvaria.notfallappandroid.api.Callbacks
import at.torvaria.notfallappandroid.util.ValidatorsKt.isValidEmail

data class Person(
    var firstname: String?,
    var lastname: String?,
    var address: String?,
    var postcode: String?,
    var city: String?,
    var email: String?,
    var handynumber: String?,
    var withFreeText: Boolean = false
) {
    /**
     * Checks stop at the first failure, so a person with both firstname and city empty reports
     * only FirstnameEmpty; null and empty count alike here.
     */
    fun isValid(): Callbacks.ValidationResult {

        if(firstname.isNullOrEmpty()) {
            return Callbacks.ValidationResult.FirstnameEmpty
        }

        if(lastname.isNullOrEmpty()) {
            return Callbacks.ValidationResult.LastnameEmpty
        }

        if(address.isNullOrEmpty()) {
            return Callbacks.ValidationResult.AddressEmpty
        }

        if(postcode.isNullOrEmpty()) {
            return Callbacks.ValidationResult.PostcodeEmpty
        }

        if(city.isNullOrEmpty()) {
            return Callbacks.ValidationResult.CityEmpty
        }

        // Email is optional: null or empty passes, and only a non-empty value goes through
        // isValidEmail.
        if(!email.isNullOrEmpty() && email!!.isNotEmpty() && !isValidEmail(email!!)) {
            return Callbacks.ValidationResult.EmailInvalid
        }

        // Only a null handynumber fails; an empty string passes.
        if(handynumber == null) {
            return Callbacks.ValidationResult.HandynumberInvalid
        }


        return Callbacks.ValidationResult.Valid
    }

}
