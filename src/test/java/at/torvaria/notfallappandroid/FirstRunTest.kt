package at.torvaria.notfallappandroid

import at.torvaria.notfallappandroid.view.MainActivity
import at.torvaria.notfallappandroid.view.WalkthroughActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    @Test
    fun newInstallStartsWithTheWalkthrough() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(WalkthroughActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
