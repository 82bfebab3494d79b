package at.torvaria.notfallappandroid.api;

import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import at.torvaria.notfallappandroid.model.Person;

public final class PositionValidator {

    public PositionValidator(ApiConfiguration apiConfiguration) {

    }



     public static final class Factory {
        private Factory() {

        }


         /**
          * Returns a new validator on every call; nothing is cached.
          */
         public final PositionValidator create (ApiConfiguration apiConfiguration) {
             return new PositionValidator(apiConfiguration);
         }
     }


    /**
     * Factory has a private constructor, so this field is its only instance.
     */
    public final static PositionValidator.Factory factory = new PositionValidator.Factory();

    // Defaults: sms not allowed, test mode on
    public final EmergencyCaller validate(
            FragmentActivity activity,
            Person person,
            Location location,
            ApiValidationConfiguration validationConfig) {
        return validate(activity, person, location, validationConfig, false, true);
    }

    /**
     * Each call builds a new EmergencyCaller; note that validationConfig moves to second place,
     * before person, and testMode comes before smsAllowed there.
     */
    public final EmergencyCaller validate(
            FragmentActivity activity,
            Person person,
            Location location, ApiValidationConfiguration validationConfig,
            boolean smsAllowed,
            boolean testMode)
    {
        return new EmergencyCaller(activity, validationConfig, person, location, testMode, smsAllowed);
    }

}
