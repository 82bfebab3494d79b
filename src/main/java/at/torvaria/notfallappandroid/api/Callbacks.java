/*
 * Declares the hooks a client implements to show messages and to receive the outcome of network,
 * SMS and call alerts, together with the enums that name each failure, each form validation
 * outcome and each alert channel.
 */
package at.torvaria.notfallappandroid.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface Callbacks {

    enum NetworkError {
        NoNetworkAvailable,

        NetworkTimeout,

        ServerError
    }

    enum SmsError {
        NoCellularNetwork,

        UnableToSendSMS
    }

    enum CallError {
        NoCellularNetwork,

        UnableToCall,

        NoEmergencyNumberForTest,

        NoSupportedNumber
    }

    enum LocationError {
        LocationIsNull,
        LocationToOld,
        LocationIsInaccurate
    }



    void showMessage(String message);



    void showMessageThen(String message, Function0<Unit> onFinished);



    void handleNetworkResult(
            boolean success,
            NetworkError error,
            Function0<Unit> completionHandler);



    /**
     * Whether sending was attempted and the target number are reported separately from the error
     * value.
     */
    void handleSmsResult(
            boolean triedToSend,
            String number,
            SmsError error,
            Function0<Unit> completionHandler
    );




    /**
     * Unlike the network and SMS results, call results take no completion handler.
     */
    void handleCallResult(
            final boolean success,
            final boolean triedToCall,
            final String number,
            CallError error);



    /**
     * Valid is the only passing value, and each other constant names the field that failed.
     */
    enum ValidationResult {
        FirstnameEmpty, LastnameEmpty, AddressEmpty, PostcodeEmpty, CityEmpty, EmailInvalid, HandynumberInvalid, Valid
    }


    /**
     * Possible channel of alerting
     */
    enum Channel {
        Network,

        Sms,

        Call
    }

}
