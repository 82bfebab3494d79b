package at.torvaria.notfallappandroid.view

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.preference.PreferenceManager
import android.provider.Settings
import android.telephony.SmsManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import at.torvaria.notfallappandroid.ViewIds
import at.torvaria.notfallappandroid.api.ApiValidationConfiguration
import at.torvaria.notfallappandroid.api.Callbacks
import at.torvaria.notfallappandroid.api.Callbacks.CallError
import at.torvaria.notfallappandroid.api.Callbacks.Channel
import at.torvaria.notfallappandroid.api.EmergencyCaller
import at.torvaria.notfallappandroid.device.ServerConfigSelectorProvider
import at.torvaria.notfallappandroid.device.ConnectivityReceiverProvider
import at.torvaria.notfallappandroid.device.LocationService
import at.torvaria.notfallappandroid.device.LocationServiceModule
import at.torvaria.notfallappandroid.device.ReceiverModule
import at.torvaria.notfallappandroid.di.ServiceLocator
import at.torvaria.notfallappandroid.model.Person
import at.torvaria.notfallappandroid.repository.PersonRepositoryModule
import at.torvaria.notfallappandroid.storage.legal.DisplayMode
import at.torvaria.notfallappandroid.util.PermissionHelper
import at.torvaria.notfallappandroid.util.PrefKey
import at.torvaria.notfallappandroid.util.ScreenType
import at.torvaria.notfallappandroid.util.SharedPrefsKt
import at.torvaria.notfallappandroid.view.components.CustomDialog
import at.torvaria.notfallappandroid.view.components.DialogStyle
import at.torvaria.notfallappandroid.view.components.FreeTextDialog
import at.torvaria.notfallappandroid.view.components.CustomProgressDialog
import at.torvaria.notfallappandroid.view.components.ProgressLayout
import at.tirol_notfall.R
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert

/**
 * The launcher: leads a new install through the first-run screens, then shows the person, the
 * position and the connection state and raises emergencies.
 */
class MainActivity : AppCompatActivity(), Callbacks, ReceiverModule, ConnectivityReceiverProvider,
    LocationServiceModule, PersonRepositoryModule, ServerConfigSelectorProvider {

    private val locationService: LocationService
        get() = LocationServiceModule.Provider.provideLocationService(this)

    private var person: Person? = null
    private var emergencyCaller: EmergencyCaller? = null
    private var progressDialog: CustomProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        locationService.locationLiveData.observe(this) { location ->
            showLocation(location)
            emergencyCaller?.updateLocation(location)
        }
        ReceiverModule.Provider.provideReceiver(this).providerState.observe(this) { showGps(it) }
        ConnectivityReceiverProvider.ConnectivityReceiverLocator.getConnectivityReceiver(this)
            .connectivityLiveData.observe(this) { showNetwork(it) }

        onClick(ViewIds.button_editPersonData) { startActivity(Intent(this, DataActivity::class.java)) }
        onClick(ViewIds.button_openSystemLocaleSettings) { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
        onClick(ViewIds.button_openSystemWirelessSetting) { startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
        onClick(ViewIds.button_emergency) { startEmergency(false) }
        onClick(ViewIds.textView_emergencyTest) { startEmergency(true) }
        onClick(ViewIds.textView_checkIn) {
            val (region, _) = serverProvider.selectConfiguration(locationService.locationLiveData.value, false)
            startActivity(Intent(this, CheckInActivity::class.java).putExtra("region", region.name))
        }
        onClick(ViewIds.textView_defiLink) { startActivity(Intent(this, DefiActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        person = personRepository.loadPerson()
        // One first-run screen at a time. The walkthrough returns here; the others start a new
        // MainActivity once they are done, so this one goes.
        when {
            SharedPrefsKt.isFirstTime(prefs) -> startActivity(Intent(this, WalkthroughActivity::class.java))
            !SharedPrefsKt.isAgbAccepted(prefs) -> openFirstRun(AgbActivity::class.java)
            !SharedPrefsKt.isPrivacyPolicyAccepted(prefs) -> openFirstRun(PrivacyPolicyActivity::class.java)
            person == null -> openFirstRun(DataActivity::class.java)
            else -> {
                text(ViewIds.textView_personFullName, "${person?.firstname} ${person?.lastname}")
                text(ViewIds.textView_personHandynumber, person?.handynumber)
                locationService.startLocationUpdates(this)
                showGps(locationService.isGpsEnabled())
                showNetwork(ConnectivityReceiverProvider.ConnectivityReceiverLocator.getConnectivityReceiver(this).connectivityChecker.isWifiOrMobileConnected)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        locationService.stopLocationUpdates()
    }

    private fun openFirstRun(screen: Class<*>) {
        startActivity(Intent(this, screen).putExtra(PrefKey.IsFirstTime.name, true))
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val intent = when (item.itemId) {
            ViewIds.action_settings -> Intent(this, SettingsActivity::class.java)
            ViewIds.action_help -> Intent(this, WalkthroughHelpActivity::class.java)
            ViewIds.action_aboutUs -> Intent(this, InfoActivity::class.java)
            ViewIds.action_emergencyBehaviour -> Intent(this, EmergencyInfoActivity::class.java)
            ViewIds.action_gtc -> Intent(this, AgbActivity::class.java).putExtra(DisplayMode.OnlyShowGtc.name, true)
            ViewIds.action_privacyPolicy -> Intent(this, PrivacyPolicyActivity::class.java).putExtra(DisplayMode.OnlyShowPrivacyPolicy.name, true)
            else -> return super.onOptionsItemSelected(item)
        }
        startActivity(intent)
        return true
    }

    // region Status
    private fun showLocation(location: Location?) {
        val status = when {
            location != null -> R.string.gpsAvailable
            else -> when (locationService.availability) {
                LocationService.Availability.NotAcctivate -> R.string.gpsOff
                LocationService.Availability.NoPermission -> R.string.noLocationPermission
                LocationService.Availability.WaitForGps -> R.string.waitForGps
                LocationService.Availability.Available -> R.string.gpsAvailable
            }
        }
        text(ViewIds.textView_gpsStatusContent, getString(status))
        text(ViewIds.textView_latitudeContent, location?.let { getString(R.string.latitude, it.latitude) })
        text(ViewIds.textView_longitudeContent, location?.let { getString(R.string.longitude, it.longitude) })
        text(ViewIds.textView_altitudeContent, location?.let { getString(R.string.altitude, it.altitude) })
        text(ViewIds.textView_accurancyContent, location?.let { getString(R.string.accuracy, it.accuracy) })
    }

    private fun showGps(enabled: Boolean) {
        findViewById<View>(ViewIds.button_openSystemLocaleSettings).visibility = if (enabled) View.GONE else View.VISIBLE
        showLocation(locationService.locationLiveData.value)
    }

    private fun showNetwork(connected: Boolean) {
        val visibility = if (connected) View.GONE else View.VISIBLE
        findViewById<View>(ViewIds.textView_networkStatus).visibility = visibility
        findViewById<View>(ViewIds.button_openSystemWirelessSetting).visibility = visibility
    }
    // endregion

    // region Emergency
    private fun startEmergency(testMode: Boolean) {
        val person = person ?: return
        // The app sends a region's SMS itself, so the caller leaves it to the app.
        val caller = ServiceLocator.INSTANCE.emergencyApi.validate(
            this, person, locationService.locationLiveData.value, validationConfiguration(), false, testMode
        )
        val errors = caller.validationErrors
        if (errors?.permission != null) {
            PermissionHelper.requestPermissions(this, ScreenType.EMERGENCY.permissions, ScreenType.EMERGENCY.requestCode) {
                @Suppress("UNCHECKED_CAST")
                alert(R.string.requestPermissionRationaleContent, R.string.requestPermissionRationaleTitle,
                    OkButtonConfigurer.INSTANCE as AlertBuilder<*>.() -> Unit).show()
            }
            return
        }
        if (errors != null) {
            val dialog = dialog(DialogStyle.normal, R.string.info, getString(R.string.personInvalid))
            dialog.setPositiveButton(R.string.editPersonData, EditPersonDataListener(dialog) {
                startActivity(Intent(this, DataActivity::class.java))
            })
            dialog.setNegativeButton(R.string.cancel, PersonInvalidCancelListener(dialog))
            dialog.show()
            return
        }
        emergencyCaller = caller
        if (caller.validationWarnings?.locationWarning != null) waitForPosition(caller) else askForNote(caller)
    }

    private fun validationConfiguration(): ApiValidationConfiguration =
        ApiValidationConfiguration(setting(PrefKey.MinHorizonteAccuracy), setting(PrefKey.MaxAgeOfGPS) * 60 * 1000)

    /** The settings screen stores its numbers as text. */
    private fun setting(key: PrefKey): Int =
        PreferenceManager.getDefaultSharedPreferences(this).getString(key.name, null)?.toIntOrNull() ?: key.defaultValue as Int

    /**
     * Counts down while the fix is missing, too old or too inaccurate, then goes on with what
     * there is; cancelling stops the alarm.
     */
    private fun waitForPosition(caller: EmergencyCaller) {
        val millis = setting(PrefKey.WaitTimeUntilValidPosition) * 1000L
        val dialogRef = Ref.ObjectRef<ProgressLayout>()
        val waitDialog = ProgressLayout(this).setTitle(R.string.waitForPosition)
            .setNegativeButtonFromResource(R.string.cancel, CancelDialogListener(dialogRef))
        dialogRef.element = waitDialog
        val timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(left: Long) {
                if (caller.validationWarnings?.locationWarning == null) {
                    cancel()
                    onFinish()
                    return
                }
                waitDialog.setTimer(left / 1000).setProgress(100f * (millis - left) / millis)
            }

            override fun onFinish() {
                waitDialog.dismiss()
                askForNote(caller)
            }
        }
        waitDialog.setTimer(millis / 1000).show().setOnCancelListener { timer.cancel() }
        timer.start()
    }

    private fun askForNote(caller: EmergencyCaller) {
        if (!caller.allowsFreeText) return send(caller, null)
        val dialog = FreeTextDialog(this)
        dialog.setTitleText(R.string.freeTextTitle)
        dialog.hideIcon()
        dialog.setPositiveButton(R.string.send, ConfirmDismissResultListener(dialog) { note: Any? -> send(caller, note as String) })
        dialog.setNegativeButton(R.string.sendWithoutText, ConfirmDismissCallbackListener(dialog) { send(caller, null) })
        dialog.show()
    }

    private fun send(caller: EmergencyCaller, note: String?) {
        if (caller.dispatchMode == Channel.Network) {
            progressDialog = CustomProgressDialog(this).also { it.show() }
        }
        caller.sendEmergency(this, note)
        if (caller.dispatchMode == Channel.Sms && !caller.smsAllowed) {
            caller.onSmsResult(sendSms(caller.serverConfiguration.smsNumber!!, caller.testMode, note), this)
        }
    }

    /** True when the SMS went out, false when sending failed. */
    private fun sendSms(number: String, testMode: Boolean, note: String?): Boolean {
        val location = locationService.locationLiveData.value
        val appId = SharedPrefsKt.getAppId(PreferenceManager.getDefaultSharedPreferences(this))
        val text = getString(R.string.smsText, if (testMode) " TEST" else "", "${person?.firstname} ${person?.lastname}",
            person?.handynumber, location?.latitude ?: "-", location?.longitude ?: "-", appId,
            if (note.isNullOrBlank()) "" else getString(R.string.smsNote, note))
        return try {
            @Suppress("DEPRECATION")
            SmsManager.getDefault().sendTextMessage(number, null, text, null, null)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ScreenType.EMERGENCY.requestCode && grantResults.any { it != android.content.pm.PackageManager.PERMISSION_GRANTED }) {
            alert(R.string.permissionsDenied) {
                @Suppress("UNCHECKED_CAST")
                positiveButton(android.R.string.ok, NoOpDialogListener.INSTANCE as (android.content.DialogInterface) -> Unit)
            }.show()
        }
    }
    // endregion

    // region Callbacks
    override fun showMessage(message: String) = showMessageThen(message, NoOpAction.INSTANCE as () -> Unit)

    override fun showMessageThen(message: String, onFinished: () -> Unit) {
        progressDialog?.dismiss()
        val dialog = dialog(DialogStyle.normal, R.string.info, getString(R.string.callYourself, message))
        dialog.setPositiveButton(android.R.string.ok, DismissThenInvokeListener(dialog, onFinished))
        dialog.show()
    }

    override fun handleNetworkResult(success: Boolean, error: Callbacks.NetworkError?, completionHandler: () -> Unit) {
        progressDialog?.dismiss()
        val dialog = dialog(DialogStyle.normal, R.string.emergency, getString(if (success) R.string.emergencySent else R.string.emergencyNotSent))
        dialog.setPositiveButton(android.R.string.ok,
            if (success) DismissAndCallbackListener(dialog, completionHandler) else EmergencyNotSentListener(dialog, completionHandler))
        dialog.show()
    }

    override fun handleSmsResult(triedToSend: Boolean, number: String?, error: Callbacks.SmsError?, completionHandler: () -> Unit) {
        val sent = triedToSend && error == null
        val dialog = dialog(DialogStyle.normal, R.string.emergency, getString(if (sent) R.string.smsSent else R.string.smsNotSent, number))
        dialog.setPositiveButton(android.R.string.ok,
            if (sent) SmsSentListener(dialog, completionHandler) else SmsNotSentListener(dialog, completionHandler))
        dialog.show()
    }

    override fun handleCallResult(success: Boolean, triedToCall: Boolean, number: String?, error: CallError?) {
        progressDialog?.dismiss()
        val dialog = when {
            success -> dialog(DialogStyle.normal, R.string.emergency, getString(R.string.calling, number)).also {
                it.setPositiveButton(android.R.string.ok, DismissDialogListener(it))
            }
            error == CallError.NoEmergencyNumberForTest || number == null && emergencyCaller?.testMode == true -> dialog(DialogStyle.vertical, R.string.emergency, getString(R.string.noTestNumber)).also {
                it.setPositiveButton(android.R.string.ok, NoTestNumberListener(it))
            }
            else -> dialog(DialogStyle.vertical, R.string.emergency, getString(R.string.callFailed, number ?: "112")).also {
                it.setPositiveButton(android.R.string.ok, CallFailedListener(it))
            }
        }
        dialog.show()
    }
    // endregion

    private fun dialog(style: DialogStyle, title: Int, message: String): CustomDialog {
        val dialog = CustomDialog(this, style)
        dialog.setTitleText(title)
        dialog.hideIcon()
        dialog.findViewById<TextView>(ViewIds.tv_text).text = message
        return dialog
    }

    private fun text(id: Int, value: String?) {
        findViewById<TextView>(id).text = value
    }

    private fun onClick(id: Int, action: () -> Unit) {
        findViewById<View>(id).setOnClickListener { action() }
    }
}
