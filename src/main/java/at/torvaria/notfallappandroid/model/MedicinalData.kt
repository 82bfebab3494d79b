/*
 * Holds a person's medical and emergency-contact details as mutable text fields, each of which may
 * be null.
 */
package at.torvaria.notfallappandroid.model

data class MedicinalData(
    var numberOfHealthInsurance: String?,
    var nameOfHealthInsurance: String?,
    var numberOfSupplementaryHealthInsurance: String?,
    var allergies: String?,
    var medications: String?,
    var familyDoctor: String?,
    var contactPersonPhoneNumber: String?,
    var contactPerson: String?
)
