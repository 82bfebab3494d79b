/*
 * Checks the two forms that store the user's data. For the personal data, an empty city must keep
 * the form open and show the errorCityEmpty toast, while a valid form finishes and the resumed
 * main screen shows the new name. For the medical data, saved values, including a contact number
 * rewritten into international form, must appear again in a freshly opened form.
 */
package at.torvaria.notfallappandroid

import android.widget.EditText
import android.widget.TextView
import at.torvaria.notfallappandroid.AppTestSupport.installed
import at.torvaria.notfallappandroid.view.DataActivity
import at.torvaria.notfallappandroid.view.MainActivity
import at.torvaria.notfallappandroid.view.MedicinalDataActivity
import at.tirol_notfall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PersonalDataTest {
    @Test
    fun anInvalidFormStaysAndAValidOneIsStoredAndShown() {
        // A complete person is stored first, so changing only the last name still leaves a valid
        // form afterwards.
        installed()
        // The main screen is kept as a controller so that it can be paused and resumed later to
        // show the saved change.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val data = Robolectric.buildActivity(DataActivity::class.java).setup().get()
        data.findViewById<EditText>(ViewIds.editText_city).setText("")
        // With an empty city, save shows the toast and the screen stays open.
        data.save(data.window.decorView)
        assertEquals(data.getString(R.string.errorCityEmpty), ShadowToast.getTextOfLatestToast())
        assertFalse(data.isFinishing)

        data.findViewById<EditText>(ViewIds.editText_city).setText("Hall")
        data.findViewById<EditText>(ViewIds.editText_lastname).setText("Huber")
        data.save(data.window.decorView)
        // A valid form finishes the data screen.
        assertTrue(data.isFinishing)
        // The resumed main screen reads the stored person again and shows the first name together
        // with the new last name.
        main.pause().resume()
        assertEquals("Anna Huber", main.get().findViewById<TextView>(ViewIds.textView_personFullName).text.toString())
    }
}

@RunWith(RobolectricTestRunner::class)
class MedicalDataTest {
    @Test
    fun savedDataIsShownWhenTheScreenOpensAgain() {
        // The contact number is entered with a 00 prefix.
        val fields = mapOf(ViewIds.editText_allergies to "Penicillin", ViewIds.editText_contactPersonPhoneNumber to "00436641112223")
        val first = Robolectric.buildActivity(MedicinalDataActivity::class.java).setup().get()
        fields.forEach { (id, text) -> first.findViewById<EditText>(id).setText(text) }
        first.save(first.window.decorView)
        assertTrue(first.isFinishing)

        // A new instance reads the values back from storage, not from the first screen's views.
        val again = Robolectric.buildActivity(MedicinalDataActivity::class.java).setup().get()
        assertEquals("Penicillin", again.findViewById<EditText>(ViewIds.editText_allergies).text.toString())
        // The saved number is in international form.
        assertEquals("+436641112223", again.findViewById<EditText>(ViewIds.editText_contactPersonPhoneNumber).text.toString())
    }
}
