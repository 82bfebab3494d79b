package at.torvaria.notfallappandroid.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

class BatteryUtil(private val ctx: Context) {
    /**
     * The charge in percent from the sticky battery broadcast, or null while none is known.
     */
    val batteryLevel: Float?
        get() {
            val status = ctx.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return null
            val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            return if (level < 0 || scale <= 0) null else level * 100f / scale
        }
}
