/*
 * Screen for editing the user's medical details: on creation it asks the repository to load the
 * stored record and observes its live data, copying each non-null record into eight text fields.
 * Saving reads the fields back, checks the contact phone number, rewrites a leading 00 to +, and
 * hands a new MedicinalData to the repository, closing the screen only when that succeeds. The
 * observer and the save path both find views through one lazily built id-to-view cache.
 */
package at.torvaria.notfallappandroid.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import at.torvaria.notfallappandroid.ViewIds;
import at.torvaria.notfallappandroid.util.ValidatorsKt;
import at.torvaria.notfallappandroid.model.MedicinalData;
import at.torvaria.notfallappandroid.repository.MedicinalDataRepository;
import at.torvaria.notfallappandroid.repository.MedicinalDataRepositoryModule;
import at.tirol_notfall.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class MedicinalDataActivity extends AppCompatActivity implements MedicinalDataRepositoryModule {
    /**
     * Created on first lookup; keys are boxed view ids, values the views found for them.
     */
    private HashMap viewCache;

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The int id is autoboxed for the lookup. A null result, whether the id was never looked
        // up or was stored as null, triggers a fresh findViewById, so a missing view is searched
        // again on each call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button; returning true tells the framework the
        // navigation was handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_medicinal_data);
        // getSupportActionBar can return null, hence the checks; enabling home-as-up is what makes
        // the up arrow reach onSupportNavigateUp.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
        }
        // Load is requested before observing; the result still reaches the observer, since
        // LiveData hands its latest value to a newly active observer.
        getMedicinalDataRepository().loadMedicinalData();
        getMedicinalDataRepository().getMedicinalDataLiveData().observe(this, new Observer<MedicinalData>() {

            @Override
            public void onChanged(MedicinalData medicinalData) {
                // A null record leaves the fields untouched.
                if (medicinalData != null) {
                    ((EditText) findViewCached(ViewIds.editText_numberOfHealthInsurance)).setText(medicinalData.getNumberOfHealthInsurance());
                    ((EditText) findViewCached(ViewIds.editText_nameOfHealthInsurance)).setText(medicinalData.getNameOfHealthInsurance());
                    ((EditText) findViewCached(ViewIds.editText_numberOfSupplementaryHealthInsurance)).setText(medicinalData.getNumberOfSupplementaryHealthInsurance());
                    ((AutoCompleteTextView) findViewCached(ViewIds.editText_allergies)).setText(medicinalData.getAllergies());
                    ((EditText) findViewCached(ViewIds.editText_medications)).setText(medicinalData.getMedications());
                    ((EditText) findViewCached(ViewIds.editText_familyDoctor)).setText(medicinalData.getFamilyDoctor());
                    ((EditText) findViewCached(ViewIds.editText_contactPerson)).setText(medicinalData.getContactPerson());
                    ((EditText) findViewCached(ViewIds.editText_contactPersonPhoneNumber)).setText(medicinalData.getContactPersonPhoneNumber());
                }
            }
        });

    }

    /**
     * Every call goes back to the factory; load, observe and save each call it separately, and
     * whether they get one shared instance is decided there.
     */
    public MedicinalDataRepository getMedicinalDataRepository() {
        return MedicinalDataRepositoryModule.Companion.createMedicinalDataRepository(this);
    }

    /**
     * Returns false without saving when a non-empty phone number fails validation, after showing a
     * short toast; otherwise builds a record from all fields, saves it and returns true. An empty
     * number is saved as empty without being validated.
     */
    public final boolean validateAndSave() {
        EditText editText = (EditText) findViewCached(ViewIds.editText_contactPersonPhoneNumber);
        Intrinsics.checkExpressionValueIsNotNull(editText, "editText_contactPersonPhoneNumber");
        String phoneNumber = editText.getText().toString();
        // Any non-null value means valid; null marks a failed phone check. It starts out valid so
        // an empty field passes.
        Object validationResult = 1;
        if (phoneNumber.length() > 0) {
            if (!ValidatorsKt.isValidPhoneNumber(phoneNumber)) {
                String message = getString(R.string.errorHandynumberInvalid);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.errorHandynumberInvalid)");
                Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
                toast.show();
                Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
                validationResult = null;
            } else {
                // Convert the international "00" prefix to "+"
                if (StringsKt.startsWith(phoneNumber, "00", false)) {
                    // Example: 00431234567 becomes +431234567; other valid numbers are kept as
                    // typed.
                    phoneNumber = "+" + phoneNumber.substring(2);
                }
            }
        }
        if (validationResult == null) {
            return false;
        }
        EditText editText2 = (EditText) findViewCached(ViewIds.editText_numberOfHealthInsurance);
        Intrinsics.checkExpressionValueIsNotNull(editText2, "editText_numberOfHealthInsurance");
        String numberOfHealthInsurance = editText2.getText().toString();
        editText2 = (EditText) findViewCached(ViewIds.editText_nameOfHealthInsurance);
        Intrinsics.checkExpressionValueIsNotNull(editText2, "editText_nameOfHealthInsurance");
        String nameOfHealthInsurance = editText2.getText().toString();
        editText2 = (EditText) findViewCached(ViewIds.editText_numberOfSupplementaryHealthInsurance);
        Intrinsics.checkExpressionValueIsNotNull(editText2, "editText_numberOfSupplementaryHealthInsurance");
        String numberOfSupplementaryHealthInsurance = editText2.getText().toString();
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) findViewCached(ViewIds.editText_allergies);
        Intrinsics.checkExpressionValueIsNotNull(autoCompleteTextView, "editText_allergies");
        String allergies = autoCompleteTextView.getText().toString();
        editText2 = (EditText) findViewCached(ViewIds.editText_medications);
        Intrinsics.checkExpressionValueIsNotNull(editText2, "editText_medications");
        String medications = editText2.getText().toString();
        editText2 = (EditText) findViewCached(ViewIds.editText_familyDoctor);
        Intrinsics.checkExpressionValueIsNotNull(editText2, "editText_familyDoctor");
        String familyDoctor = editText2.getText().toString();
        editText2 = (EditText) findViewCached(ViewIds.editText_contactPerson);
        Intrinsics.checkExpressionValueIsNotNull(editText2, "editText_contactPerson");
        // The possibly rewritten phone number goes in seventh place, not the raw field text; the
        // contact person's text is read inline as the last argument.
        MedicinalData medicinalData = new MedicinalData(numberOfHealthInsurance, nameOfHealthInsurance, numberOfSupplementaryHealthInsurance, allergies, medications, familyDoctor, phoneNumber, editText2.getText().toString());
        // Saving happens only after every field has been read; true is returned once
        // saveMedicinalData returns.
        getMedicinalDataRepository().saveMedicinalData(medicinalData);
        return true;
    }

    /**
     * Click handler: the View parameter is only null-checked. The screen closes only after a
     * successful save, so with an invalid number the user's input stays on screen.
     */
    public final void save(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (validateAndSave()) {
            finish();
        }
    }
}
