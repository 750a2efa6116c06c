/*
 * Tests the many shapes of ObjectWrapper, each built by a different constructor. The shapes are
 * crop regions, stream sharing settings, feature group resolution, list bounds, row counts and
 * bitmap decoding. Future callbacks, permission results, image planes, result text, flow
 * collection and preset values are covered too. Each test wraps a small real or hand-made object
 * and checks what the wrapper returns or changes, with worked numbers for the bounds and cache
 * cases.
 */
package app.wrap

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.Image
import android.util.Size
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.LaunchedFragmentInfo
import cache.BoundedMap
import camera.CloseableHandle
import camera.CropRegion
import camera.FeatureGroupRequest
import config.CameraDetails
import config.CaptureKind
import config.MutableSettings
import config.ResultValue
import config.UseCaseSettings
import feature.CameraFeature
import features.Supported
import features.Unsupported
import flow.ValueCollector
import function.Transform
import grouping.FeatureGroup
import imaging.DecodeOptions
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import options.TargetOptions
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import recycler.ItemParams
import recycler.ListLayout
import sharing.SharedStream
import sharing.SharedStreamConfig

@RunWith(RobolectricTestRunner::class)
class WrapperJobsTest {
    @Test
    fun cropRegionWrapperEqualsItsRegion() {
        val region = CropRegion(Size(4, 3), Rect(0, 0, 2, 2), 90)
        val wrapper = ObjectWrapper(Size(4, 3), Rect(0, 0, 2, 2), 90)
        // Equality compares size, crop rect and rotation against a real CropRegion, and rotation 0
        // instead of 90 breaks it.
        assertTrue(wrapper.equals(region))
        assertFalse(wrapper.equals(CropRegion(Size(4, 3), Rect(0, 0, 2, 2), 0)))
        // hashCode and toString agree with those of the equal region.
        assertEquals(region.hashCode(), wrapper.hashCode())
        assertEquals(region.toString(), wrapper.toString())
    }

    @Test
    fun streamSharingSetsItsTargetOnce() {
        val settings = MutableSettings()
        // Building the wrapper writes the capture kind, target class and target name into
        // settings.
        val wrapper = ObjectWrapper(settings)
        assertEquals(CaptureKind.STREAM_SHARING, settings.retrieve(UseCaseSettings.CAPTURE_KIND, null))
        assertEquals(SharedStream::class.java, settings.retrieve(TargetOptions.TARGET_CLASS, null))
        val name = settings.retrieve(TargetOptions.TARGET_NAME, null) as String
        // The name is the class name, a dash, and a suffix that differs between settings objects.
        assertTrue(name.startsWith("sharing.SharedStream-"))
        assertFalse(name == MutableSettings().also { ObjectWrapper(it) }.retrieve(TargetOptions.TARGET_NAME, null))
        // A second wrapper over the same settings keeps the existing name.
        ObjectWrapper(settings)
        assertEquals(name, settings.retrieve(TargetOptions.TARGET_NAME, null))
        // getStreamSpec takes a snapshot of the settings, so the later insert of changed does not
        // reach it.
        val spec = wrapper.getStreamSpec() as SharedStreamConfig
        settings.insert(TargetOptions.TARGET_NAME, "changed")
        assertEquals(name, spec.settings.retrieve(TargetOptions.TARGET_NAME, null))
        // Both config getters return the very settings object that was given.
        assertSame(settings, wrapper.getCameraConfig())
        assertSame(settings, wrapper.getConfig())
        val other = MutableSettings().apply { insert(TargetOptions.TARGET_CLASS, String::class.java) }
        // A target class other than SharedStream is rejected.
        assertThrows(IllegalArgumentException::class.java) { ObjectWrapper(other) }
        // The rejection comes before anything is written, so no capture kind is set.
        assertNull(other.retrieve(UseCaseSettings.CAPTURE_KIND, null))
    }

    @Test
    fun featureGroupPrefersEarlierSupportedCandidates() {
        val (a, b, c, d) = listOf("a", "b", "c", "d").map(::CameraFeature)
        // The camera supports a, b and c in the groups {a,b} and {a,c}; it does not support d.
        val camera = ObjectWrapper(CameraDetails(setOf(a, b, c), listOf(setOf(a, b), setOf(a, c))), 0)
        // Resolves the required features and the candidates against the wrapper, for a request
        // with one preview surface.
        fun resolve(wrapper: ObjectWrapper, features: Set<CameraFeature>, vararg candidates: CameraFeature) =
            wrapper.resolveFeatureGroup(FeatureGroupRequest(features, listOf("preview")), arrayListOf(*candidates), 0, listOf<Any>())
        // Candidates are tried in order: b joins a in the supported group {a,b}, so c and d are
        // not needed.
        assertEquals(Supported(FeatureGroup(setOf(a, b))), resolve(camera, setOf(a), b, c, d))
        // d is skipped because the camera lacks it, and c then forms {a,c}.
        assertEquals(Supported(FeatureGroup(setOf(a, c))), resolve(camera, setOf(a), d, c))
        // A required unsupported feature makes the whole request unsupported.
        assertSame(Unsupported.INSTANCE, resolve(camera, setOf(d)))
        // b and c are each supported but never grouped together, so the request fails.
        assertSame(Unsupported.INSTANCE, resolve(camera, setOf(b, c)))
        // A camera without a group list supports no group at all.
        assertSame(Unsupported.INSTANCE, resolve(ObjectWrapper(CameraDetails(setOf(a), null), 0), setOf(a)))
    }

    @Test
    fun listBoundsIncludeInsetsAndMargins() {
        // A bare ViewGroup subclass whose onLayout is empty, because the child is placed by hand
        // below.
        val group = object : ViewGroup(RuntimeEnvironment.getApplication()) {
            override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
        }
        // The right padding of 5 is what getRemainingSpace subtracts.
        group.setPadding(0, 0, 5, 0)
        val child = View(group.context)
        // Margins of top 4 and bottom 2, and decoration insets of top 8 and bottom 3.
        val params = ItemParams(10, 50).apply { topMargin = 4; bottomMargin = 2; decorInsets.set(0, 8, 0, 3) }
        group.addView(child, params)
        group.layout(0, 0, 200, 300)
        child.layout(0, 100, 10, 150)
        val bounds = ObjectWrapper(ListLayout(group), 0)
        assertEquals(1, bounds.getChildCount())
        assertSame(child, bounds.getChildAt(0))
        // Bottom 150 + margin 2 + inset 3 = 155.
        assertEquals(155, bounds.getBottomWithMargin(child))
        // Top 100 - margin 4 - inset 8 = 88.
        assertEquals(88, bounds.getViewTopMargin(child))
        // Width 200 - right padding 5 = 195.
        assertEquals(195, bounds.getRemainingSpace())
    }

    @Test
    fun countRowsCountsFullRows() {
        // Only full rows count: 7 items at 3 per row give 2, and so do 6.
        assertEquals(2, ObjectWrapper.countRows(7, 3))
        assertEquals(2, ObjectWrapper.countRows(6, 3))
        assertEquals(4, ObjectWrapper.countRows(3, 0))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun decodeBitmapDecodesImagesOnly() {
        val png = ByteArrayOutputStream()
        // Encodes a real 3 by 2 bitmap to PNG to feed the decoder.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        val bitmap = ObjectWrapper(0).decodeBitmap(ByteBuffer.wrap(png.toByteArray()), DecodeOptions())!!
        assertEquals(listOf(3, 2), listOf(bitmap.width, bitmap.height))
        // Four arbitrary bytes are not an image, so decoding gives null instead of throwing.
        assertNull(ObjectWrapper(0).decodeBitmap(ByteBuffer.wrap(byteArrayOf(1, 2, 3, 4)), DecodeOptions()))
    }

    @Test
    fun futuresTransformAndClose() {
        // The transform runs at once, so the returned future is already done with done!.
        val result = ObjectWrapper(Transform { "$it!" }, 0).apply("done")
        assertTrue(result.isDone)
        assertEquals("done!", result.get())
        var closed = 0
        val handle = ObjectWrapper(CloseableHandle { closed++ }, 0)
        // Success leaves the handle open, and failure closes it exactly once.
        handle.onSuccess(null)
        assertEquals(0, closed)
        handle.onFailure(IOException())
        assertEquals(1, closed)
    }

    @Test
    fun permissionsResultReachesTheRequestingFragment() {
        var received: Triple<Int, Array<String>, IntArray>? = null
        val manager = FragmentManager()
        // Registers a fragment under the id f1 among the manager's active fragments.
        manager.mFragmentStore.active["f1"] = object : Fragment() {
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
                received = Triple(requestCode, permissions, grantResults)
            }
        }
        // Two launches are queued: f1 with request code 42, then an id that no fragment has.
        manager.mLaunchedFragments.add(LaunchedFragmentInfo("f1", 42))
        manager.mLaunchedFragments.add(LaunchedFragmentInfo("unknown", 7))
        val wrapper = ObjectWrapper(manager, 0)
        // The oldest launch gets the result, and linkedMapOf keeps camera before microphone.
        wrapper.onPermissionsResult(linkedMapOf("camera" to true, "microphone" to false))
        assertEquals(42, received!!.first)
        assertArrayEquals(arrayOf("camera", "microphone"), received!!.second)
        // Granted maps to 0 and denied to -1.
        assertArrayEquals(intArrayOf(0, -1), received!!.third)
        received = null
        // The next launch names no fragment, so its result is dropped; the third call finds the
        // queue empty and does nothing.
        wrapper.onPermissionsResult(mapOf("camera" to true))
        wrapper.onPermissionsResult(mapOf("camera" to true))
        assertNull(received)
        // Each result removed one launch, leaving none.
        assertTrue(manager.mLaunchedFragments.isEmpty())
    }

    @Test
    fun imagePlaneValuesPassThrough() {
        val pixels = ByteBuffer.allocate(8)
        val plane = object : Image.Plane() {
            override fun getRowStride() = 4
            override fun getPixelStride() = 2
            override fun getBuffer() = pixels
        }
        val source = ObjectWrapper(plane, 0)
        // Row stride, pixel stride and buffer are all passed straight through from the plane.
        assertEquals(listOf<Any>(4, 2, pixels), listOf(source.getRowStride(), source.getPixelStride(), source.getBuffer()))
    }

    @Test
    fun resultDescriptionShowsTheValue() {
        // The value's own text is nested inside the result's text.
        assertEquals("[Result: <Value: 42>]", ObjectWrapper(ResultValue(42), 9).toString())
    }

    /**
     * Starts block with no dispatcher. The blocks here never suspend, so outcome is set before
     * startCoroutine returns, and getOrThrow rethrows any failure.
     */
    private fun runCoroutine(block: suspend () -> Unit) {
        var outcome: Result<Unit>? = null
        block.startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it })
        outcome!!.getOrThrow()
    }

    @Test
    fun flowEmitsThroughACheckedCollectorUntilReleased() {
        val values = mutableListOf<Any?>()
        val collector = object : ValueCollector {
            override suspend fun emit(value: Any?) {
                values.add(value)
            }
        }
        var captured: ValueCollector? = null
        // Keeps the collector it was handed, so the test can try emitting after collection ends.
        val emitting: suspend ValueCollector.() -> Unit = { captured = this; emit(1); emit(2) }
        // Values pass through the checked collector to the real one, in order.
        runCoroutine { ObjectWrapper(emitting, 0).collectSuspending(collector) }
        assertEquals(listOf(1, 2), values)
        // Once collection has returned, the kept collector refuses any further emit.
        assertThrows(IllegalStateException::class.java) { runCoroutine { captured!!.emit(3) } }
        val failing: suspend ValueCollector.() -> Unit = { captured = this; throw IOException() }
        // A failure inside the flow propagates out of collectSuspending.
        assertThrows(IOException::class.java) { runCoroutine { ObjectWrapper(failing, 0).collectSuspending(collector) } }
        // The collector is also released after a failure, and no later value got through.
        assertThrows(IllegalStateException::class.java) { runCoroutine { captured!!.emit(4) } }
        assertEquals(listOf(1, 2), values)
    }

    @Test
    fun presetsHoldTheirValues() {
        @Suppress("UNCHECKED_CAST")
        val cache = ObjectWrapper(14).value as BoundedMap
        (1..6).forEach { cache[it] = it }
        // Six insertions into the map built from 14 leave keys 2 to 6: it holds five entries and
        // drops the oldest.
        assertEquals(listOf(2, 3, 4, 5, 6), cache.keys.toList())
        // The wrapper built from 19 gives an empty SparseIntArray, and the one built from 3 gives
        // null.
        assertEquals(0, (ObjectWrapper(19).value as SparseIntArray).size())
        assertNull(ObjectWrapper(3).value)
        val function = { _: Any?, _: Any? -> Unit }
        // A function passed in comes back as the same object.
        assertSame(function, ObjectWrapper(function as kotlin.jvm.functions.Function2<*, *, *>).value)
    }
}
