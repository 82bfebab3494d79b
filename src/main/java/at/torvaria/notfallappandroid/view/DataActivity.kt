/*
 * Edits and stores the user's personal details: name, address, postcode, city, email, mobile
 * number and a free-text switch. onCreate first fills the fields from shared preferences, then
 * overwrites them whenever the repository's person LiveData emits a non-null person. Number
 * suggestions are filled right away when READ_PHONE_STATE is already held, or after the permission
 * result arrives. isFormValid reads every field, normalizes the number, builds a Person, validates
 * it and saves it through personRepository, or shows a toast. Both the back button and save pass
 * through it, so this screen closes by those paths only with saved, valid data.
 */
package at.torvaria.notfallappandroid.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import at.torvaria.notfallappandroid.ViewIds.*
import at.torvaria.notfallappandroid.api.Callbacks.ValidationResult
import at.torvaria.notfallappandroid.util.PrefKey
import at.torvaria.notfallappandroid.util.ValidatorsKt.isValidPhoneNumber
import at.torvaria.notfallappandroid.device.PhoneInfoProvider
import at.torvaria.notfallappandroid.util.Permission
import at.torvaria.notfallappandroid.util.PermissionHelper
import at.torvaria.notfallappandroid.helper.PhoneFormatterProvider
import at.torvaria.notfallappandroid.util.ScreenType
import at.torvaria.notfallappandroid.model.Person
import at.torvaria.notfallappandroid.repository.PersonRepositoryModule
import at.tirol_notfall.R
import org.jetbrains.anko.alert

class DataActivity : AppCompatActivity(),
    PhoneInfoProvider,
    PersonRepositoryModule,
    PhoneFormatterProvider {
    /**
     * Read from the intent extras in onCreate; save uses it to decide whether MainActivity is
     * opened before this screen closes.
     */
    private var isFirstTime: Boolean = false

    // region Actions
    fun populateHandynumberSuggestions() {
        // A null result ends here, so the field gets no suggestion adapter.
        val numbers = phoneInfo.getPhoneNumbers() ?: return
        val formattedNumbers = formatter.formatAll(numbers)

        val adapter =
            ArrayAdapter(this, R.layout.select_dialog_item_material, formattedNumbers)

        val textView = findViewById<AutoCompleteTextView>(editText_handynumber)
        // A threshold of 1 shows suggestions as soon as one character is typed.
        textView.threshold = 1
        findViewById<AutoCompleteTextView>(editText_handynumber).setAdapter(adapter)
    }

    override fun onBackPressed() {
        // Validation here also saves the person, so leaving by back stores the data; invalid input
        // keeps the user on the screen with a toast.
        if (isFormValid())
            super.onBackPressed()
    }

    // endregion
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data)

        val extras = intent.extras
        if (extras != null) {
            // getBoolean returns false when the key is absent, so a missing flag counts as not
            // first time.
            isFirstTime = extras.getBoolean(PrefKey.IsFirstTime.name)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        PermissionHelper.showRationale(
            this, ScreenType.EMERGENCY.title, ScreenType.EMERGENCY.message
        ) {
            // Runs as the rationale callback and shows a dialog whose OK button only dismisses it.
            alert(
                R.string.requestPermissionRationaleContent,
                R.string.requestPermissionRationaleTitle
            ) { positiveButton(android.R.string.ok, { }) }.show()
        }

        // Without the permission, a request is made instead, and onRequestPermissionsResult fills
        // the suggestions later.
        if (PermissionHelper.hasPermissions(this, arrayOf(Permission.READ_PHONE_STATE))) {
            populateHandynumberSuggestions()
        } else {
            PermissionHelper.requestPhoneState(this)
        }

        // Persönliche Daten (schon erfasst ?)
        val prefs = getSharedPreferences("meinedateien", Context.MODE_PRIVATE)

        // These stored values only seed the fields; the person observer below replaces them once a
        // person is loaded.
        val tel = formatter.formatNumber(prefs.getString(PrefKey.tel.name, ""))
        val mail = prefs.getString(PrefKey.mail.name, "")
        val adr = prefs.getString(PrefKey.adresse.name, "")

        // The formatter may return null, and in that case the number field is left untouched.
        if (tel != null)
            findViewById<AutoCompleteTextView>(editText_handynumber).setText(tel)

        findViewById<EditText>(editText_email).setText(mail)
        findViewById<EditText>(editText_address).setText(adr)

        this.personRepository.loadPerson()
        // The observer is tied to this activity's lifecycle; a null person keeps the values taken
        // from preferences.
        this.personRepository.personLiveData.observe(this, { person ->
            if (person != null) {
                findViewById<EditText>(editText_firstname).setText(person.firstname)
                findViewById<EditText>(editText_lastname).setText(person.lastname)
                findViewById<AutoCompleteTextView>(editText_handynumber).setText(person.handynumber)
                findViewById<EditText>(editText_email).setText(person.email?.trim())
                findViewById<EditText>(editText_address).setText(person.address)
                findViewById<EditText>(editText_postcode).setText(person.postcode)
                findViewById<EditText>(editText_city).setText(person.city)
                findViewById<Switch>(switch_freeText).isChecked = person.withFreeText
            }
        })

        findViewById<Button>(button_medicinalInformation).setOnClickListener(View.OnClickListener() {
            // Opens the medical data screen without validating or saving this form.
            startActivity(Intent(this, MedicinalDataActivity::class.java))
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the phone-state request code triggers suggestions; every code is still passed on to
        // super.
        if (requestCode == Permission.READ_PHONE_STATE.requestCode)
            populateHandynumberSuggestions()

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Returns true only after the person has been saved; otherwise it shows a toast for the first
     * failing check and returns false.
     */
    fun isFormValid(): Boolean {
        val editText = findViewById<AutoCompleteTextView>(editText_handynumber)
        val phoneNumber = editText.text.toString()
        var localhandynumber: String? = phoneNumber

        //Überprüfe Handynummer
        if (!isValidPhoneNumber(phoneNumber)) {
            // Null marks the number as invalid, so no Person is built; replaceFirst below changes
            // the leading pair, because startsWith guarantees that the first "00" is at index 0.
            localhandynumber = null
        } else if (localhandynumber!!.startsWith("00")) {
            // Convert 004369... to +4369
            localhandynumber = localhandynumber.replaceFirst("00", "+")
        }

        var person: Person? = null
        // An invalid number short-circuits to HandynumberInvalid; otherwise the result comes from
        // person.isValid().
        val result = if (localhandynumber == null) {
            ValidationResult.HandynumberInvalid
        } else {
            val firstname =
                findViewById<EditText>(editText_firstname).text.toString()
            val lastname = findViewById<EditText>(editText_lastname).text.toString()
            val address = findViewById<EditText>(editText_address).text.toString()
            val postcode = findViewById<EditText>(editText_postcode).text.toString()
            val city = findViewById<EditText>(editText_city).text.toString()
            val email = findViewById<EditText>(editText_email).text.toString()
            val withFreeText = findViewById<Switch>(switch_freeText).isChecked

            // Create a new person
            person =
                Person(firstname, lastname, address, postcode, city, email, localhandynumber, withFreeText)
            //Überprüfen der Eingabewerte
            person.isValid()
        }

        // perform different actions depending on the validation result:
        if (person != null && result == ValidationResult.Valid) {
            // Valide Person speichere
            this.personRepository.savePerson(person)

            return true
        } else {
            // Each failure maps to a localized message; any result not listed produces an empty
            // toast.
            val msg = when (result) {
                ValidationResult.FirstnameEmpty -> getString(R.string.errorFirstnameEmpty)
                ValidationResult.LastnameEmpty -> getString(R.string.errorLastnameEmpty)
                ValidationResult.AddressEmpty -> getString(R.string.errorAddressEmpty)
                ValidationResult.PostcodeEmpty -> getString(R.string.errorPostcodeEmpty)
                ValidationResult.CityEmpty -> getString(R.string.errorCityEmpty)
                ValidationResult.EmailInvalid -> getString(R.string.errorEmailInvalid)
                ValidationResult.HandynumberInvalid -> getString(R.string.errorHandynumberInvalid)
                ValidationResult.Valid -> getString(R.string.valid)
                else -> ""
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }

        return false
    }

    // Save and start Main activity (only the first time)
    fun save(view: View) {
        // The screen closes only after a successful validation and save; on first run MainActivity
        // is started before finish removes this screen.
        if (isFormValid()) {
            if (isFirstTime) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
    }
}
