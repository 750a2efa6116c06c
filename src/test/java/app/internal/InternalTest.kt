/*
 * Unit tests for the package's internal helpers, run under Robolectric. They cover string
 * templating, int ranges, lazy loggers, text-view and edge-effect compatibility, parcel round
 * trips, the detector proxy, component casting, registrar metadata and media metrics sessions.
 * Paths that depend on the platform level run inside atSdk. It swaps Build.VERSION.SDK_INT for one
 * block and puts it back afterwards, so assertions outside such a block see the runner's own
 * level.
 */
package app.internal

import analytics.MetricsListener
import android.app.Application
import android.content.ContextWrapper
import android.media.metrics.LogSessionId
import android.os.Build
import android.os.Parcel
import android.text.TextDirectionHeuristics
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EdgeEffect
import android.widget.TextView
import components.ComponentBuilder
import java.util.concurrent.locks.AbstractOwnableSynchronizer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import player.PlayerCore
import ranges.IntSpan
import widget.CompatTextView
import wrapping.WrappedObject
import detector.DetectorService

/** Runs block with Build.VERSION.SDK_INT set to sdk. */
fun <T> atSdk(sdk: Int, block: () -> T): T {
    // Saved before the change so the finally block can restore it and no later code sees the
    // forced level.
    val saved = Build.VERSION.SDK_INT
    // SDK_INT is a final static field, so it is changed by reflection rather than by assignment.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    try {
        return block()
    } finally {
        // Runs even when block throws, for example when an assertion inside it fails.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", saved)
    }
}

@RunWith(RobolectricTestRunner::class)
class InternalTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun formatTemplateFillsPlaceholdersAndAppendsLeftovers() {
        // An object whose toString throws, used to check that formatting reports the failure
        // instead of propagating it.
        val throwing = object {
            override fun toString(): String = throw IllegalStateException()
        }
        // One placeholder and two arguments: 1 fills %s and the leftover 2 is appended in square
        // brackets.
        assertEquals("a 1 b [2]", TemplateFormatter.formatTemplate("a %s b", 1, 2))
        // With fewer arguments than placeholders, the null fills the first one as the text null
        // and the second %s stays as written.
        assertEquals("null and %s", TemplateFormatter.formatTemplate("%s and %s", null))
        val identity = throwing.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(throwing))
        // The failing value is shown as its class name, @ and hex identity hash, then the
        // exception's class, all inside angle brackets.
        assertEquals("<$identity threw java.lang.IllegalStateException>", TemplateFormatter.formatTemplate("%s", throwing))
    }

    @Test
    fun createRangeEndsBeforeEnd() {
        // The end is exclusive: start 3 and end 7 give first 3, last 6 and step 1.
        val span = IntRanges.createRange(3, 7)
        assertEquals(listOf(3, 6, 1), listOf(span.first, span.last, span.step))
        // A start past the end yields the shared EMPTY instance itself. With end Int.MIN_VALUE, an
        // end - 1 that wrapped to Int.MAX_VALUE would give a huge range instead.
        assertSame(IntSpan.EMPTY, IntRanges.createRange(0, Int.MIN_VALUE))
    }

    @Test
    fun lazyLoggerGivesOneLoggerOfTheClassName() {
        val lazy = LazyLogger(InternalTest::class.java)
        assertEquals(InternalTest::class.java.name, lazy.getLogger().name)
        // Repeated calls return the same logger object, so it is created once and then reused.
        assertSame(lazy.getLogger(), lazy.getLogger())
    }

    @Test
    fun createTextParamsFollowsPlatformThenDirectionRules() {
        // Marks the app as RTL-capable; without this flag the platform resolves views
        // left-to-right, and the layoutDirection case below could not turn RTL.
        context.applicationInfo.flags = context.applicationInfo.flags or android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL
        val view = CompatTextView(context)
        val platform = view.textMetricsParams
        // At the runner's own level, the helper's result matches the view's platform params in
        // direction and break strategy.
        val fromPlatform = TextViewCompat.createTextParams(view)
        assertEquals(platform.textDirection, fromPlatform.textDirection)
        assertEquals(platform.breakStrategy, fromPlatform.breakStrategy)
        // At level 27 the params are assembled from the view's separate settings, which are
        // checked field by field.
        atSdk(27) {
            view.breakStrategy = 1
            view.hyphenationFrequency = 2
            val params = TextViewCompat.createTextParams(view)
            assertEquals(listOf(1, 2), listOf(params.breakStrategy, params.hyphenationFrequency))
            // With no explicit direction, the default is first-strong left-to-right.
            assertSame(TextDirectionHeuristics.FIRSTSTRONG_LTR, params.textDirection)
            // Direction 4 maps to the plain RTL heuristic and 7 maps to first-strong RTL.
            view.textDirection = 4
            assertSame(TextDirectionHeuristics.RTL, TextViewCompat.createTextParams(view).textDirection)
            view.textDirection = 7
            assertSame(TextDirectionHeuristics.FIRSTSTRONG_RTL, TextViewCompat.createTextParams(view).textDirection)
            view.textDirection = 1
            // Direction 1 with layout direction 1 resolves to first-strong RTL.
            view.layoutDirection = 1
            assertSame(TextDirectionHeuristics.FIRSTSTRONG_RTL, TextViewCompat.createTextParams(view).textDirection)
            // A password transformation forces LTR, even with the RTL layout just set.
            view.transformationMethod = PasswordTransformationMethod.getInstance()
            assertSame(TextDirectionHeuristics.LTR, TextViewCompat.createTextParams(view).textDirection)
        }
    }

    @Test
    fun baselineHeightsSetPaddingFromFontMetrics() {
        val view = TextView(context)
        val metrics = view.paint.fontMetricsInt
        // Negative heights are rejected for both the first and the last baseline.
        assertThrows(IllegalArgumentException::class.java) { TextViewCompat.setFirstBaselineHeight(view, -1) }
        assertThrows(IllegalArgumentException::class.java) { TextViewCompat.setLastBaselineHeight(view, -1) }
        atSdk(27) {
            // Top padding is the requested height minus |metrics.top|: exactly |top| gives 0, and
            // |top| + 10 gives 10.
            TextViewCompat.setFirstBaselineHeight(view, Math.abs(metrics.top))
            assertEquals(0, view.paddingTop)
            TextViewCompat.setFirstBaselineHeight(view, Math.abs(metrics.top) + 10)
            assertEquals(10, view.paddingTop)
        }
        // Outside atSdk the last baseline works the same way with metrics.bottom: that height
        // gives 0 bottom padding, and bottom + 12 gives 12.
        TextViewCompat.setLastBaselineHeight(view, Math.abs(metrics.bottom))
        assertEquals(0, view.paddingBottom)
        TextViewCompat.setLastBaselineHeight(view, metrics.bottom + 12)
        assertEquals(12, view.paddingBottom)
    }

    @Test
    fun wrapCallbackWrapsOnceBelow28() {
        val calls = mutableListOf<String>()
        val callback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = calls.add("create")
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = calls.add("prepare")
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = calls.add("clicked")
            override fun onDestroyActionMode(mode: ActionMode?) {
                calls.add("destroy")
            }
        }
        val view = TextView(context)
        // At the runner's own level the callback is returned as it is, without wrapping.
        assertSame(callback, TextViewCompat.wrapCallback(callback, view))
        atSdk(27) {
            val wrapped = TextViewCompat.wrapCallback(callback, view)
            // Wrapping an already wrapped callback returns it unchanged, so wrappers never nest.
            assertSame(wrapped, TextViewCompat.wrapCallback(wrapped, view))
            assertNull(TextViewCompat.wrapCallback(null, view))
            // unwrapCallback recovers the original callback from the wrapper, and a null callback
            // stays null.
            assertSame(callback, TextViewCompat.unwrapCallback(wrapped))
            wrapped.onCreateActionMode(null, null)
            wrapped.onPrepareActionMode(null, null)
            wrapped.onActionItemClicked(null, null)
            wrapped.onDestroyActionMode(null)
            // The wrapper passes each of the four calls on to the original, in order.
            assertEquals(listOf("create", "prepare", "clicked", "destroy"), calls)
        }
    }

    @Test
    fun edgeEffectUsesDistanceCallsFrom31() {
        val edge = EdgeEffect(context)
        // At the runner's own level, onPull returns whatever the platform's onPullDistance
        // returns.
        assertEquals(edge.onPullDistance(0.5f, 0.5f), EdgeEffectCompat.onPull(edge, 0.5f, 0.5f))
        atSdk(30) {
            // At level 30 the delta comes back unchanged and the distance reads as 0.
            assertEquals(0.5f, EdgeEffectCompat.onPull(edge, 0.5f, 0.5f))
            assertEquals(0f, EdgeEffectCompat.getDistance(edge))
        }
    }

    private fun <T> readBack(value: android.os.Parcelable, creator: android.os.Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so it is reset to 0 before the creator reads.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the value has been read from it.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun parcelablesReadBackWhatTheyWrite() {
        val rect = DetectorRectParcel().apply {
            left = 1; top = 2; right = 3; bottom = 4; rotation = 90; format = 7; mirrored = true; rawValue = "raw"
        }
        val rectBack = readBack(rect, DetectorRectParcel.CREATOR)
        // Every field survives the round trip, including rotation, format, the mirrored flag and
        // the raw value.
        assertEquals(listOf(1, 2, 3, 4, 90, 7, true, "raw"),
            with(rectBack) { listOf(left, top, right, bottom, rotation, format, mirrored, rawValue) })
        val payload = readBack(TimestampedPayload(1, 2, 3, 4, 5_000_000_000L), TimestampedPayload.CREATOR)
        assertEquals(listOf<Any>(1, 2, 3, 4, 5_000_000_000L),
            with(payload) { listOf(version, kind, status, size, timestamp) })
        val config = DetectorConfigParcel().apply {
            detector = DetectorEntry(); name = "n"; label = "l"; tags = arrayOf("a", "b")
            barcodes = arrayOf(BarcodeEntry(), BarcodeEntry()); formats = arrayOf(FormatEntry()); points = arrayOf()
        }
        val back = readBack(config, DetectorConfigParcel.CREATOR)
        assertTrue(back.detector is DetectorEntry)
        // Arrays keep their sizes, including an empty one.
        assertEquals(listOf("n", "l", 2, 1, 0), listOf(back.name, back.label, back.barcodes.size, back.formats.size, back.points.size))
        assertArrayEquals(arrayOf("a", "b"), back.tags)
    }

    @Test
    fun parcelCreatorSkipsUnknownFields() {
        val parcel = Parcel.obtain()
        // Opens an object and keeps its start, so finishObject can fill in its length later.
        val start = ParcelHeaderWriter.beginObject(parcel, 20293)
        // The rect has no field 42, so the creator must skip this string using its recorded size.
        ParcelHeaderWriter.writeString(parcel, 42, "unknown")
        // Field 3 with a 4-byte body holding 9; the result shows it lands in top.
        ParcelHeaderWriter.writeHeader(parcel, 3, 4)
        parcel.writeInt(9)
        ParcelHeaderWriter.finishObject(parcel, start)
        // A value written after the object, used to check that reading stops at the object's end.
        parcel.writeInt(77)
        parcel.setDataPosition(0)
        val rect = DetectorRectParcel.CREATOR.createFromParcel(parcel)
        // Fields never written keep their defaults: left 0 and rawValue null.
        assertEquals(listOf(0, 9, null), listOf(rect.left, rect.top, rect.rawValue))
        // The trailing 77 is still next, so the creator read exactly the object's bytes.
        assertEquals(77, parcel.readInt())
    }

    @Test
    fun createDetectorSendsRequestToTheService() {
        val service = DetectorService()
        val proxy = NativeBarcodeDetectorProxy(service, DetectorService.DESCRIPTOR, 0)
        val wrapper = WrappedObject("frame")
        val options = DetectorConfigParcel().apply { name = "qr"; tags = arrayOf("t") }
        val detector = proxy.createDetector(wrapper, options)
        // The service receives the same wrapper object, plus an options parcel carrying the name
        // and tags.
        assertSame(wrapper, service.lastWrapper)
        assertEquals("qr", service.lastOptions.name)
        assertArrayEquals(arrayOf("t"), service.lastOptions.tags)
        // The returned detector is backed by the binder the service created.
        assertSame(service.lastDetector, detector.asBinder())
        // A null wrapper yields a null detector.
        assertNull(proxy.createDetector(null, options))
    }

    @Test
    fun componentHolderCastsEachComponent() {
        // One object implements all six component interfaces, so each holder field can be checked
        // by identity.
        val component = object : Tracker, Scheduler, Store, Sink, TaskExecutor, Clock {}
        val builder = ComponentBuilder().apply {
            tracker = component; scheduler = component; store = component; sink = component; executor = component; clock = component
        }
        val holder = ComponentHolder(builder)
        // Each component is cast from the builder, and an unset config stays null.
        assertEquals(listOf<Any?>(component, component, component, component, component, component, null),
            with(holder) { listOf(tracker, scheduler, store, sink, executor, clock, config) })
        builder.config = "not a config"
        // A config of the wrong type fails with ClassCastException while the holder is being
        // built.
        assertThrows(ClassCastException::class.java) { ComponentHolder(builder) }
    }

    @Test
    fun exclusiveRunnableRecordsOwnerAndShowsTask() {
        val task = object : ScheduledTask {
            override fun toString() = "task"
        }
        val runnable = ExclusiveRunnable(task)
        // setOwner records the thread as the exclusive owner of the runnable's synchronizer.
        ExclusiveRunnable.setOwner(runnable, Thread.currentThread())
        // getExclusiveOwnerThread is protected, so it is read through reflection with access
        // enabled.
        val owner = AbstractOwnableSynchronizer::class.java.getDeclaredMethod("getExclusiveOwnerThread")
        owner.isAccessible = true
        assertSame(Thread.currentThread(), owner.invoke(runnable))
        // toString gives the wrapped task's text.
        assertEquals("task", runnable.toString())
    }

    @Test
    fun registrarsRegisterFieldSpecsOnceAndRejectValues() {
        // Twelve registrar singletons, each expected to refuse the value it is given.
        val encoders = listOf(SingleRegistrar.INSTANCE, PairRegistrar.INSTANCE, CoupleRegistrar.INSTANCE,
            DualRegistrar.INSTANCE, DuplexRegistrar.INSTANCE, TrioRegistrar.INSTANCE, TripleRegistrar.INSTANCE,
            TripletRegistrar.INSTANCE, QuadRegistrar.INSTANCE, QuadFieldRegistrar.INSTANCE,
            QuartetRegistrar.INSTANCE, NineFieldRegistrar.INSTANCE)
        val fields = EncoderRegistry.FIELDS[FieldTarget::class.java]!!
        // The field specs for FieldTarget are keyed by field number, and exactly numbers 1 to 9
        // are present.
        assertEquals((1..9).toSet(), fields.keys)
        // Each spec's number equals its key, and each uses the default encoding.
        assertTrue(fields.all { (number, spec) -> spec.number == number && spec.encoding == FieldEncoding.DEFAULT })
        for (encoder in encoders) {
            // Encoding the Integer 42 throws, and the message names the value's class.
            val error = assertThrows(RuntimeException::class.java) { encoder.encode(42, null) }
            assertTrue(error.message!!.contains("java.lang.Integer"))
        }
    }

    @Test
    fun createSessionOpensAPlaybackSession() {
        val player = PlayerCore()
        // Creating a session with true registers one metrics listener on the player's hub.
        val identity = MediaMetricsSessions.createSession(context, player, true, "main")
        val listener = player.analyticsHub.listeners.single() as MetricsListener
        // The returned identity carries the listener's session id and the given player name.
        assertEquals(listener.session.sessionId, identity.sessionId)
        assertEquals("main", identity.playerName)
        // Called with false, it adds no further listener, so the hub still holds one.
        MediaMetricsSessions.createSession(context, player, false, "main")
        assertEquals(1, player.analyticsHub.listeners.size)
        // A context whose getSystemService returns null for every name, which forces the fallback
        // path.
        val noService = object : ContextWrapper(context) {
            override fun getSystemService(name: String): Any? = null
        }
        val fallback = MediaMetricsSessions.createSession(noService, player, true, "main")
        // Without the service, the identity falls back to LOG_SESSION_ID_NONE and a warning
        // mentioning unavailable is logged.
        assertEquals(LogSessionId.LOG_SESSION_ID_NONE, fallback.sessionId)
        assertTrue(ShadowLog.getLogs().any { it.type == Log.WARN && it.msg.contains("unavailable") })
    }
}
