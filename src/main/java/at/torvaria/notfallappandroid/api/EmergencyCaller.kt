/*
 * Decides whether an emergency report may be sent, then sends it by network or falls back to a
 * phone call, reporting each outcome to a Callbacks listener. EmergencyCaller picks a
 * ServerConfiguration from the current location and test mode when it is built, and again on each
 * updateLocation; every routing and dialing decision reads that configuration at the moment it
 * runs. The validation getters split problems into errors, which block sending, and warnings,
 * which do not. sendEmergency builds an Emergency and hands it to dispatchEmergency. That method
 * either posts it on a background thread and continues on the UI thread, or goes straight to
 * dialNumber, which tries the configured numbers in a fixed order.
 */
package at.torvaria.notfallappandroid.api

import android.location.Location
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity

import at.torvaria.notfallappandroid.api.Callbacks.CallError
import at.torvaria.notfallappandroid.api.Callbacks.Channel
import at.torvaria.notfallappandroid.api.Callbacks.LocationError
import at.torvaria.notfallappandroid.api.Callbacks.NetworkError
import at.torvaria.notfallappandroid.api.Callbacks.SmsError
import at.torvaria.notfallappandroid.api.Callbacks.ValidationResult
import at.torvaria.notfallappandroid.util.SharedPrefsKt.getAppId
import at.torvaria.notfallappandroid.util.LocationUtilsKt.isAccuracyWorseThan
import at.torvaria.notfallappandroid.util.LocationUtilsKt.isOlderThan
import at.torvaria.notfallappandroid.util.LocationUtilsKt.toLocation
import at.torvaria.notfallappandroid.device.PhoneInfoProvider
import at.torvaria.notfallappandroid.device.ServerConfigSelectorProvider
import at.torvaria.notfallappandroid.device.ConnectivityCheckerProvider
import at.torvaria.notfallappandroid.device.Marker
import at.torvaria.notfallappandroid.util.BatteryUtilProvider
import at.torvaria.notfallappandroid.util.PermissionHelper
import at.torvaria.notfallappandroid.model.Emergency
import at.torvaria.notfallappandroid.model.LoadingStatus
import at.torvaria.notfallappandroid.model.Person
import at.torvaria.notfallappandroid.model.ServerConfiguration
import at.torvaria.notfallappandroid.repository.ReporterModule

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.makeCall
import org.jetbrains.anko.uiThread

import java.util.Arrays
import java.util.Locale
import java.util.UUID

/**
 * Mixes in several provider interfaces, which supply serverProvider, connectivityChecker,
 * phoneInfo, batteryUtil and repository. The location passed in is only a starting value, and
 * updateLocation replaces it.
 */
class EmergencyCaller(val fragmentActivity: FragmentActivity, val validationConfig: ApiValidationConfiguration, private val person: Person, private var location: Location?, val testMode: Boolean, val smsAllowed: Boolean) : ConnectivityCheckerProvider, PhoneInfoProvider, ReporterModule, ServerConfigSelectorProvider, BatteryUtilProvider, Marker {

    /**
     * Only init and updateLocation assign this. Network sends, SMS results and dialing all read it
     * when they run, not when the emergency was built.
     */
    var serverConfiguration: ServerConfiguration
        private set

    init {
        // The first element of the pair from selectConfiguration is ignored; only the
        // configuration is kept.
        val (_, config) = serverProvider.selectConfiguration(location, testMode)
        serverConfiguration = config
    }

    /**
     * Returns null instead of an empty array, so validationErrors can find "no missing
     * permissions" with a plain null check.
     */
    private val permissionNames: Array<String>? get() {
        val list = PermissionHelper.getMissingEmergencyPermissions(fragmentActivity).map { it.name }
        return if(list.isEmpty()) {
            null
        } else {
            list.toTypedArray()
        }
    }

    /**
     * Computed anew on every access. dialNumber only reaches it after the primary numbers have
     * failed.
     */
    private val fallbackConfiguration: ServerConfiguration
        get() = serverProvider.selectFallbackConfiguration(testMode).second

    val validationErrors: ValidationErrors?
        get() {
            val missingPermissions: Array<String>? = permissionNames
            // Keeps the person's result only when it is not Valid, so a valid person adds nothing
            // to the errors.
            val personError: ValidationResult? = person.isValid().takeIf { it != ValidationResult.Valid }
            return if(missingPermissions != null || personError != null) ValidationErrors(missingPermissions, personError) else null
        }

    val validationWarnings: ValidationWarnings?
    get() {
        // The branches are checked in order, so the null check makes the later !! safe. A location
        // that is both too old and inaccurate reports only LocationToOld, and at most one location
        // warning is produced.
        val locError = when {
            location == null -> LocationError.LocationIsNull
            isOlderThan(location!!, validationConfig.maxAgeOfGPSInMS.toLong()) -> LocationError.LocationToOld
            isAccuracyWorseThan(location!!, validationConfig.minHorizonteAccuracy) -> LocationError.LocationIsInaccurate
            else -> null
        }

        val netError = if (!connectivityChecker.isWifiOrMobileConnected) NetworkError.NoNetworkAvailable else null

        return if(locError != null || netError != null) ValidationWarnings(locError, netError) else null
    }

    /**
     * Priority is network, then SMS, then call. Network needs a connection and server support, and
     * SMS is chosen only when the server cannot be reached. Connectivity is checked on every read,
     * so two reads may disagree.
     */
    val dispatchMode: Channel get() {
        return if(isServerReachable) {
            Channel.Network
        } else if(serverConfiguration.supportsSMS()) {
            Channel.Sms
        } else {
            Channel.Call
        }
    }

    val hasValidationErrors: Boolean
        get() = validationErrors != null

    val hasValidationWarnings: Boolean
        get() = validationWarnings != null

    /**
     * With smsAllowed true, only Network yields true. With smsAllowed false, both Network and Sms
     * yield true. Call yields false in either case.
     */
    val isNetworkFallbackAllowed: Boolean
        get() = dispatchMode.let {
                if (smsAllowed) {
                    it != Channel.Sms && it != Channel.Call
                } else {
                    it != Channel.Call
                }
            }

    /**
     * Example: Sms with smsAllowed false gives true, but with smsAllowed true gives false. Network
     * always gives true.
     */
    val usesNetworkOrSms: Boolean
        get() {
            val dm = dispatchMode
            return (dm == Channel.Network) || (dm == Channel.Sms && !smsAllowed)
        }

    val isServerReachable: Boolean
        get() = connectivityChecker.isWifiOrMobileConnected && serverConfiguration.supportsServer()

    /**
     * Free text is refused on the SMS channel when SMS is allowed. Otherwise the person must opt
     * in and the configuration must support either the server or SMS.
     */
    val allowsFreeText: Boolean get() {
        if (dispatchMode == Channel.Sms && smsAllowed) {
            return false
        }
        return person.withFreeText && (serverConfiguration.supportsServer() || serverConfiguration.supportsSMS())
    }


    /**
     * The raw location is always stored for the Emergency payload. It takes part in choosing the
     * configuration only if it is accurate and fresh enough.
     */
    fun updateLocation(newLocation: Location?) {
        location = newLocation
        val usableLocation = newLocation.takeIf { l: Location? ->
            l != null && !isAccuracyWorseThan(l, validationConfig.minHorizonteAccuracy) && !isOlderThan(
                l, validationConfig.maxAgeOfGPSInMS.toLong())
        }
        // Yields the just-stored location when it passed the checks above, otherwise null. The
        // configuration is then chosen as if no location were known.
        val locationOrNull = usableLocation?.let { location }

        val (_, config) = serverProvider.selectConfiguration(locationOrNull, testMode)
        serverConfiguration = config
    }

    fun sendEmergency(listener: Callbacks, note : String? = null) {
        // Callers must check hasValidationErrors first, because this throws instead of reporting
        // to the listener. Warnings do not block sending.
        if (hasValidationErrors) {
             throw RuntimeException("Tried to send emergency with validation errors!")
        }

        val appId = getAppId(PreferenceManager.getDefaultSharedPreferences(fragmentActivity))

        // A new random actionId is made on every call, so sending again produces a separate
        // action. The location is converted only when it is not null.
        val alarm = Emergency(
            clientId = appId,
            actionId = UUID.randomUUID().toString(),
            person = person,
            location = location?.let { toLocation(it) },
            freeText = note,
            batteryStatus = batteryUtil.batteryLevel,
            language = Locale.getDefault().language,
            country = phoneInfo.getCountryIso(),
            test = testMode
        )
        // Dispatch emergency and dial the appropriate channel
        dispatchEmergency(alarm, listener)
    }

    /*
     * Show the result of an SMS sent to the listener and handle showing further Dialogs according to the result
     * @param smsSent null -> show message then call, true -> sent, false -> error
     */
    fun onSmsResult(smsSent: Boolean?, listener: Callbacks) {
        // Every branch ends in dialNumber. Only a confirmed send passes true, which stops
        // dialNumber from trying the fallback configuration's number.
        if(smsSent == null) {
            listener.showMessageThen(serverConfiguration.smsNumber) {
                dialNumber(listener, false)
            }
        } else if(smsSent) {
            listener.handleSmsResult(true, serverConfiguration.smsNumber, null) {
                dialNumber(listener,true)
            }
        } else {
            listener.handleSmsResult(false, serverConfiguration.smsNumber, SmsError.UnableToSendSMS) {
                dialNumber(listener,false)
            }
        }
    }

    /**
     * Check if further Callbacks are necessary according to the result of the network attempt
     * Automatically handles the case when an emergency has been sent successfully
     */
   private fun sendViaNetworkAsync(emergency: Emergency, listener: Callbacks) {
        // The repository calls block, so they run here off the UI thread. Only the chosen closure
        // is handed to uiThread.
        doAsync {
            val networkResponse = repository.sendEmergency(emergency, serverConfiguration, false)
            // The branch is chosen on the background thread but runs through uiThread, so
            // listener callbacks and dialing happen on the UI thread.
            val postExecution: (result: EmergencyCaller) -> Unit = when {
                // The when takes the first matching condition. Server denial and invalid or
                // deactivated API dial at once, without calling handleNetworkResult.
                networkResponse.status == LoadingStatus.ERROR && networkResponse.error == LoadingStatus.Error.DETECTED_DDOS -> {
                    // Server denied the connection
                    { dialNumber(listener, false) }
                }
                networkResponse.status == LoadingStatus.ERROR && (networkResponse.error == LoadingStatus.Error.INVALIDE_API || networkResponse.error == LoadingStatus.Error.DEAKTIVATED_API) -> {
                    // API is invalid or deactivated at the server
                    { dialNumber(listener, false) }
                }
                // ELS_ERROR is reported to the listener as a success and then dials with true,
                // just like a successful send.
                networkResponse.status == LoadingStatus.ERROR && (networkResponse.error == LoadingStatus.Error.ELS_ERROR) -> {
                    { listener.handleNetworkResult(true, null) { dialNumber(listener, true) } }
                }
                // Retry on the fallback server only when no other error case matched
                (if (networkResponse.status == LoadingStatus.ERROR && serverConfiguration.supportsFallbackServer()) {
                    // The second request, with the fallback flag true, is made only if no earlier
                    // case matched, the first attempt failed, and the configuration supports a
                    // fallback server. Its status alone decides between this case and else.
                    repository.sendEmergency(emergency, serverConfiguration, true)
                } else {
                    networkResponse
                }).status == LoadingStatus.ERROR -> {
                    { listener.handleNetworkResult(false, null) { dialNumber(listener, false) } }
                }
                else -> {
                    { listener.handleNetworkResult(true, null) { dialNumber(listener, true) } }
                }
            }
            // Runs the chosen closure on the UI thread with this instance as its argument.
            uiThread(postExecution)
        }
    }

    /**
     * Emergency has been validated, so send it via network or call.
     */
    private fun dispatchEmergency(emergency: Emergency, listener: Callbacks) {
        // Network returns after starting the async send, which dials on its own later. Call falls
        // through to dialNumber below.
        when(dispatchMode) {
             Channel.Sms -> {
                 // If SMS is not allowed, it returns with no listener callback and no dialing. If
                 // SMS is allowed, it falls through to dialNumber.
                 if(!smsAllowed) {
                     return
                 }
            }
            Channel.Network -> {
                sendViaNetworkAsync(emergency, listener)
                return
            }
            Channel.Call -> {
                // phone call
            }
            else -> {
                // invalid
                return
            }
        }
        // Passes false, so the fallback configuration's number stays available to dialNumber.
        dialNumber(listener, false)
    }

    /**
     * Call number
     * @param isSMSFallback passed to the listener; if true the fallback configuration's number is not tried
     */
    private fun dialNumber(listener: Callbacks, isSMSFallback: Boolean) {
        // Test calls are not made with an international configuration
        if(testMode && serverConfiguration.isInternational()) {
            // No number is tried at all, and the listener learns the reason from the error.
            listener.handleCallResult(false, isSMSFallback, null, CallError.NoEmergencyNumberForTest)
            return
        }
        // On a device that cannot place calls, every attempt is skipped and the listener gets
        // UnableToCall with the primary number.
        if(phoneInfo.isPhoneCapable) {
            // The numbers are tried in order: international, primary, then the fallback
            // configuration's number. The first successful dial reports and returns.
            if(serverConfiguration.supportInternationalNumber() && serverProvider.isForeignCountry(serverConfiguration)) {
                // International Number
                if(tryDial(listener, serverConfiguration.internationalNumber!!)) {
                    listener.handleCallResult(true, isSMSFallback, serverConfiguration.internationalNumber, null)
                    return
                }
            }
            if(serverConfiguration.supportPhoneNumber()) {
                // Default Phone Number
                if(tryDial(listener, serverConfiguration.phoneNumber!!)) {
                    listener.handleCallResult(true, isSMSFallback, serverConfiguration.phoneNumber, null)
                    return
                }
            }
            // Skipped when isSMSFallback is true, so only the current configuration's numbers are
            // tried.
            if(!isSMSFallback && fallbackConfiguration.supportPhoneNumber()) {
                // Default Fallback Phone Number
                if(tryDial(listener, fallbackConfiguration.phoneNumber!!)) {
                    listener.handleCallResult(true, isSMSFallback, fallbackConfiguration.phoneNumber, null)
                    return
                }
            }
        }
        // No calls possible
        listener.handleCallResult(false, isSMSFallback, serverConfiguration.phoneNumber, CallError.UnableToCall)
    }

    /**
     * Counts as success whenever no exception is thrown; the result of makeCall is not checked. A
     * thrown exception is printed and gives false, so dialNumber goes on to the next number.
     */
    private fun tryDial(listener: Callbacks, phoneNumber: String) = try {
        if (phoneNumber=="112") {
            // 112 is not dialed here, the listener shows it instead
            listener.showMessage(phoneNumber)
        } else {
            fragmentActivity.makeCall(phoneNumber)
        }
        true
    } catch (ex: Exception) {
        ex.printStackTrace()
        false
    }

    /**
     * A null field means that check passed; equals and hashCode compare the permission array by
     * content.
     */
    data class ValidationErrors(val permission: Array<String>?, val personValidationError: ValidationResult?) {
        /**
         * Arrays.equals treats two null arrays as equal and compares non-null arrays element by
         * element.
         */
        override fun equals(other: Any?) = when {
            this === other -> true
            other !is ValidationErrors -> false
            !Arrays.equals(permission, other.permission) -> false
            personValidationError != other.personValidationError -> false
            else -> true
        }

        override fun hashCode(): Int {
            // Matches equals: arrays with equal contents hash the same, and null contributes 0
            // before the usual factor of 31.
            var result = permission?.let { Arrays.hashCode(it) } ?: 0
            result = 31 * result + (personValidationError?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * A null field means that check passed. The default data-class equality is enough because
     * there are no array fields.
     */
    data class ValidationWarnings(val locationWarning: LocationError?, val networkWarning: NetworkError?)

}
