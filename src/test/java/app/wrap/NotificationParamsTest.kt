/*
 * Tests how the notification parameter wrapper reads values from a copied bundle. It checks
 * lookups under short gcm.n. keys and long gcm.notification. keys, and conversions that give null
 * instead of throwing. It also covers light and vibrate arrays, localized strings taken from
 * resources, and the static helpers for filtering and prefixes.
 */
package app.wrap

import android.os.Bundle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationParamsTest {
    /**
     * Builds a wrapper over a bundle in which every test value is stored as a string.
     */
    private fun params(vararg entries: Pair<String, String>) =
        ObjectWrapper(Bundle().apply { entries.forEach { (key, value) -> putString(key, value) } })

    @Test
    fun valuesAreReadFromACopyOfTheBundle() {
        val bundle = Bundle().apply {
            putString("gcm.notification.title", "long")
            putString("gcm.n.body", "short")
            putString("gcm.notification.body", "ignored")
            putString("gcm.n.sticky", "TRUE")
            putString("gcm.n.count", "12")
            putString("gcm.n.event_time", "x")
            putString("gcm.n.list", "[1, 2")
        }
        val params = ObjectWrapper(bundle)
        // Added after construction, so the read below shows that the wrapper copied the bundle.
        bundle.putString("gcm.n.title", "later")
        // Looking up gcm.n.title falls back to the long gcm.notification.title key.
        assertEquals("long", params.getString("gcm.n.title"))
        // When both forms exist, the short key wins: the result is short, not ignored.
        assertEquals("short", params.getString("gcm.n.body"))
        // Boolean parsing ignores case, and a missing key reads false.
        assertTrue(params.getBooleanValue("gcm.n.sticky"))
        assertFalse(params.getBooleanValue("gcm.n.missing"))
        assertEquals(12, params.getIntValue("gcm.n.count"))
        // A non-number and a missing key both read as null rather than throwing.
        assertNull(params.getIntValue("gcm.n.sticky"))
        assertNull(params.getIntValue("gcm.n.missing"))
        // The unparsable event time x gives null, while 5 gives 5L.
        assertNull(params.getEventTime())
        assertEquals(5L, params("gcm.n.event_time" to "5").getEventTime())
        // A malformed JSON array gives null, while a well-formed one has both of its elements.
        assertNull(params.getJsonArray("gcm.n.list"))
        assertEquals(2, params("gcm.n.list" to "[1, 2]").getJsonArray("gcm.n.list")!!.length())
        // A null bundle is refused at construction with a NullPointerException whose message is
        // data.
        val error = assertThrows(NullPointerException::class.java) { ObjectWrapper(null as Bundle?) }
        assertEquals("data", error.message)
    }

    @Test
    fun lightSettingsNeedAColourAndTwoInts() {
        // Colour, on time and off time: #ff0000 becomes 0xFFFF0000 with full alpha, followed by
        // 100 and 200.
        assertArrayEquals(intArrayOf(0xFFFF0000.toInt(), 100, 200),
            params("gcm.n.light_settings" to "[\"#ff0000\", 100, 200]").getLightSettings())
        // Two elements are too few and give null.
        assertNull(params("gcm.n.light_settings" to "[\"#ff0000\", 100]").getLightSettings())
        // A colour that does not parse gives null.
        assertNull(params("gcm.n.light_settings" to "[\"nocolour\", 100, 200]").getLightSettings())
        assertNull(params("gcm.n.light_settings" to "[\"#000000\", 100, 200]").getLightSettings())
    }

    @Test
    fun vibrateTimingsNeedTwoNumbers() {
        assertArrayEquals(longArrayOf(10, 20, 30), params("gcm.n.vibrate_timings" to "[10, 20, 30]").getVibrateTimings())
        // A single timing gives null, so at least two are needed.
        assertNull(params("gcm.n.vibrate_timings" to "[10]").getVibrateTimings())
    }

    @Test
    fun localizedStringComesFromAValueOrAResource() {
        val resources = RuntimeEnvironment.getApplication().resources
        val loc = "accessibility_shortcut_enabling_service"
        // A direct value takes precedence over its _loc_key.
        assertEquals("direct", params("t" to "direct", "t_loc_key" to "ok").getLocalizedString(resources, "android", "t"))
        // Without a value, _loc_key names a string resource in the given package; here ok resolves
        // to OK.
        assertEquals("OK", params("t_loc_key" to "ok").getLocalizedString(resources, "android", "t"))
        // _loc_args is a JSON array of format arguments that are filled into the resource string.
        assertEquals("Held volume keys. x turned on.", params("t_loc_key" to loc, "t_loc_args" to "[\"x\"]").getLocalizedString(resources, "android", "t"))
        // An empty argument array, for a string that needs one argument, gives null.
        assertNull(params("t_loc_key" to loc, "t_loc_args" to "[]").getLocalizedString(resources, "android", "t"))
        // An unknown resource name gives null.
        assertNull(params("t_loc_key" to "no_such_string").getLocalizedString(resources, "android", "t"))
    }

    @Test
    fun filteredBundleAndNotificationMarkers() {
        val params = params("from" to "sender", "google.c.a.e" to "1", "gcm.n.e" to "1", "other" to "x")
        // The filtered bundle keeps from and google.c.a.e, and drops gcm.n.e and other.
        assertEquals(setOf("from", "google.c.a.e"), params.getFilteredBundle().keySet())
        assertTrue(ObjectWrapper.isNotification(Bundle().apply { putString("gcm.notification.e", "1") }))
        // The value 1 under the long key marks a notification, but the value true under the short
        // key does not.
        assertFalse(ObjectWrapper.isNotification(Bundle().apply { putString("gcm.n.e", "true") }))
        assertEquals("title", ObjectWrapper.stripGcmPrefix("gcm.n.title"))
        // stripGcmPrefix removes gcm.n. but leaves a gcm.notification. key untouched.
        assertEquals("gcm.notification.title", ObjectWrapper.stripGcmPrefix("gcm.notification.title"))
    }
}
