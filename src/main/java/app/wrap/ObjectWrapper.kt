/*
 * Wraps one object and exposes it through many unrelated listener, callback and settings
 * interfaces, each member casting the wrapped value to the one type it needs, so a member only
 * works on a wrapper built around that type. The integer kind, fixed by the constructor, chooses
 * the branch in equals, hashCode, toString and onMethodCall. A large group of readers works on a
 * wrapped Bundle of notification data: getString resolves the short "gcm.n." or long
 * "gcm.notification." spelling of a key, and the typed readers, the JSON readers and
 * getLocalizedString are all built on it. Other members recursively pick a supported camera
 * feature group, route permission results to a waiting fragment, and answer channel method calls.
 */
package app.wrap

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.media.Image
import android.net.ConnectivityManager
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.View
import androidx.fragment.app.FragmentManager
import cache.BoundedMap
import callbacks.OutcomeListener
import camera.CloseableHandle
import camera.ConfigBuilder
import camera.CropRegion
import camera.FeatureGroupRequest
import channel.BufferCodec
import channel.CallHandler
import channel.CallResult
import channel.Channel
import channel.ChannelCall
import channel.JsonCodec
import channel.ResultSink
import checks.FeatureChecks
import concurrent.PendingResult
import config.CameraDetails
import config.CaptureKind
import config.ConfigFactory
import config.ImmutableSettings
import config.MutableSettings
import config.PlaneSource
import config.ReadableSettings
import config.ResultValue
import config.Settings
import config.UseCaseSettings
import connectivity.ConnectivityChecker
import engine.BinaryReply
import engine.Messenger
import feature.CameraFeature
import features.ResolutionResult
import features.Supported
import features.Unsupported
import flow.ValueCollector
import flow.ValueFlow
import flowsafe.CheckedCollector
import function.Transform
import futures.AsyncTransform
import futures.FutureListener
import futures.FutureUtils
import grouping.FeatureGroup
import imaging.DecodeOptions
import imaging.HeaderListener
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.MissingFormatArgumentException
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function2
import localization.LocalizationPlugin
import logging.CameraLogger
import navigation.ChannelHandler
import options.InfoUnavailableException
import options.TargetOptions
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import recycler.BoundsCallback
import recycler.ItemParams
import recycler.ListLayout
import reply.ChannelReply
import result.ResultCallback
import sharing.SharedStream
import sharing.SharedStreamConfig

/**
 * Multi-purpose adapter around a single wrapped [value]; [kind] selects the behaviour
 * of the members whose result depends on it.
 */
internal class ObjectWrapper :
    PlaneSource,
    ConfigBuilder,
    FutureListener,
    OutcomeListener,
    CallHandler,
    AsyncTransform,
    ConfigFactory,
    ValueFlow,
    ResultSink,
    BoundsCallback,
    ResultCallback {
    /**
     * Set once by the constructor; equals, hashCode and toString read it for kinds 3 and 9, and
     * onMethodCall reads it for kinds 8 and 27.
     */
    val kind: Int
    /**
     * Each member casts this to the type it needs, so calling a member on a wrapper built around
     * another type ends in a ClassCastException.
     */
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Builds a JSON-coded channel named "flutter/navigation" and installs the handler on it after
     * the channel has been stored as the value.
     */
    constructor(messenger: Messenger) {
        this.kind = 29
        val handler = ChannelHandler(9)
        val channel = Channel(messenger, "flutter/navigation", JsonCodec.INSTANCE, null)
        this.value = channel
        channel.setHandler(handler)
    }

    /**
     * A null bundle throws at once, so no wrapper ever holds a null Bundle here; the Bundle copy
     * means later puts or removes on the caller's bundle are not seen by the readers below.
     */
    constructor(bundle: Bundle?) {
        this.kind = 26
        if (bundle == null) {
            throw NullPointerException("data")
        } else {
            this.value = Bundle(bundle)
        }
    }

    /**
     * For kind 3, equals, hashCode and toString all delegate to this CropRegion.
     */
    constructor(size: Size, rect: Rect, rotation: Int) {
        this.kind = 3
        this.value = CropRegion(size, rect, rotation)
    }

    /**
     * Changes the passed settings in place. The target-class check has to run before the inserts,
     * because the insert of SharedStream would overwrite a conflicting value and hide it.
     */
    constructor(settings: MutableSettings) {
        this.kind = 16
        this.value = settings
        val targetClassKey = TargetOptions.TARGET_CLASS
        val targetClass = settings.retrieve(targetClassKey, null as Class<*>?) as Class<*>?
        if (targetClass != null && targetClass != SharedStream::class.java) {
            // The message embeds this, which for kind 16 prints through the default toString.
            throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
        }
        settings.insert(UseCaseSettings.CAPTURE_KIND, CaptureKind.STREAM_SHARING)
        settings.insert(targetClassKey, SharedStream::class.java)
        val targetNameKey = TargetOptions.TARGET_NAME
        // A name set by the caller is kept; otherwise the canonical class name plus "-" and a
        // random UUID gives each unnamed config its own name.
        if (settings.retrieve(targetNameKey, null as Any?) == null) {
            settings.insert(targetNameKey, SharedStream::class.java.canonicalName + "-" + UUID.randomUUID())
        }
    }

    constructor(function: Function2<*, *, *>) {
        this.kind = 17
        this.value = function
    }

    /**
     * Only kinds 14 and 19 get a value here; any other kind leaves value null until something
     * assigns it.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> this.value = BoundedMap(5, 1.0f, false)
            19 -> this.value = SparseIntArray()
        }
    }

    /**
     * Forwards the message and details to the wrapped CallResult, always under the error code
     * "sqlite_error".
     */
    override fun reportError(message: String?, details: HashMap<*, *>?) {
        (this.value as CallResult).error("sqlite_error", message, details)
    }

    override fun getCameraConfig(): ReadableSettings {
        return this.value as MutableSettings
    }

    override fun getChildAt(index: Int): View {
        return (this.value as ListLayout).childAt(index)
    }

    override fun getChildCount(): Int {
        return (this.value as ListLayout).childCount()
    }

    /**
     * Bottom edge plus the decoration inset and margin below it; for bottom 100, inset 4 and
     * margin 8 it returns 112.
     */
    override fun getBottomWithMargin(view: View): Int {
        val params = view.layoutParams as ItemParams
        return view.bottom + params.decorInsets.bottom + params.bottomMargin
    }

    /**
     * Each call builds a new SharedStreamConfig from ImmutableSettings.copyOf of the current
     * settings.
     */
    override fun getStreamSpec(): UseCaseSettings {
        return SharedStreamConfig(ImmutableSettings.copyOf(this.value as MutableSettings))
    }

    /**
     * The source is read from the buffer and decoded with a HeaderListener bound to this wrapper;
     * an IOException is logged and yields null instead of propagating.
     */
    fun decodeBitmap(buffer: ByteBuffer, options: DecodeOptions): Bitmap? {
        val source = ImageDecoder.createSource(buffer)
        try {
            return ImageDecoder.decodeBitmap(source, HeaderListener(this))
        } catch (e: IOException) {
            Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", e)
            return null
        }
    }

    /**
     * True for exactly "1" or for "true" in any letter case, since parseBoolean ignores case; a
     * missing key gives null, which parseBoolean turns into false.
     */
    fun getBooleanValue(key: String): Boolean {
        val raw = getString(key)
        return "1" == raw || java.lang.Boolean.parseBoolean(raw)
    }

    companion object {
        @JvmStatic
        fun countRows(itemCount: Int, perRow: Int): Int {
            var column = 0
            var rows = 0
            for (item in 0 until itemCount) {
                column++
                if (column == perRow) {
                    rows++
                    column = 0
                } else if (column > perRow) {
                    rows++
                    column = 1
                }
            }
            return if (column + 1 > perRow) rows + 1 else rows
        }

        /** Whether the message data marks itself as a notification via "gcm.n.e". */
        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            // Either spelling counts, but only the exact string "1"; unlike getBooleanValue,
            // "true" is not accepted here.
            return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString("gcm.notification.e")
        }

        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            // Strips only the six-character short prefix, so "gcm.n.title" becomes "title" while
            // "gcm.notification.title" is returned unchanged; in this class it only shortens keys
            // in log messages.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }
    }

    /**
     * Backtracking search: each level first tries the group with candidates[index] added and only
     * then without it, so earlier candidates win. With candidates [A, B] the groups {A, B}, {A},
     * {B} and {} are tried in that order, up to 2^n leaves.
     */
    fun resolveFeatureGroup(
        request: FeatureGroupRequest,
        candidates: ArrayList<*>,
        index: Int,
        selected: List<*>
    ): ResolutionResult {
        // Base case: every candidate has been decided, so the chosen ones are checked together
        // with the features the request already has.
        if (index >= candidates.size) {
            val features = request.features as Set<*>
            // Adding a list to a Set yields a Set, so a candidate that is also a requested feature
            // appears only once.
            val combined = features + selected
            CameraLogger.debug(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = $combined, useCases = " + (request.useCases as List<*>)
            )
            val featureGroup = FeatureGroup(combined)
            val cameraDetails = this.value as CameraDetails
            // Returns on the first unsupported feature, before the more costly
            // FeatureChecks.validate call.
            for (item in combined) {
                val feature = item as CameraFeature
                if (!feature.isSupported(request, cameraDetails)) {
                    CameraLogger.debug("CameraInfoInternal", "$feature is not supported.")
                    return Unsupported.INSTANCE
                }
            }
            // Both exception types thrown by validation are treated as a plain Unsupported result,
            // so they never reach the recursive callers.
            try {
                FeatureChecks.validate(cameraDetails, request, featureGroup)
            } catch (e: IllegalArgumentException) {
                CameraLogger.error("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return Unsupported.INSTANCE
            } catch (e: InfoUnavailableException) {
                CameraLogger.error("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return Unsupported.INSTANCE
            }
            return Supported(FeatureGroup(combined))
        }
        val nextIndex = index + 1
        // Prefer the group that includes the current candidate, fall back to skipping it.
        val withCandidate = resolveFeatureGroup(request, candidates, nextIndex, selected + candidates[index])
        if (withCandidate is Supported) {
            return withCandidate
        }
        // Only reached when no group containing candidates[index] was supported.
        return resolveFeatureGroup(request, candidates, nextIndex, selected)
    }

    /**
     * Null or empty text gives null without logging; "12" gives 12, while text with spaces or
     * letters logs a warning and also gives null.
     */
    fun getIntValue(key: String): Int? {
        val raw = getString(key)
        return if (!TextUtils.isEmpty(raw)) {
            try {
                raw!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripGcmPrefix(key) + "(" + raw + ") into an int"
                )
                null
            }
        } else null
    }

    /**
     * A missing or empty value returns null silently; only malformed JSON is logged. Every call
     * parses the string again.
     */
    fun getJsonArray(key: String): JSONArray? {
        var jsonArray: JSONArray?
        val raw = getString(key)
        if (!TextUtils.isEmpty(raw)) {
            try {
                jsonArray = JSONArray(raw)
            } catch (e: JSONException) {
                jsonArray = null
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripGcmPrefix(key) + ": " + raw + ", falling back to default"
                )
            }
            return jsonArray
        }
        return null
    }

    /**
     * Expects a three-element array of a colour string and two numbers, returned as {colour,
     * second, third}. optInt turns a missing or non-numeric entry into 0.
     */
    fun getLightSettings(): IntArray? {
        val jsonArray = getJsonArray("gcm.n.light_settings")
        if (jsonArray == null) {
            return null
        }
        val settings = IntArray(3)
        try {
            // A wrong length is thrown as JSONException so that it shares the catch below with
            // other JSON faults.
            if (jsonArray.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            // Color.parseColor throws IllegalArgumentException for an unknown colour string, which
            // lands in the second catch with its message logged.
            val parseColor = Color.parseColor(jsonArray.optString(0))
            // Opaque black is rejected, and is logged through the IllegalArgumentException branch.
            if (parseColor == Color.BLACK) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            settings[0] = parseColor
            settings[1] = jsonArray.optInt(1)
            settings[2] = jsonArray.optInt(2)
            return settings
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: $jsonArray. Skipping setting LightSettings"
            )
        } catch (e: IllegalArgumentException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: $jsonArray. " + e.message + ". Skipping setting LightSettings"
            )
        }
        return null
    }

    /**
     * Each element goes through optString, so numbers become their text. An empty JSON array gives
     * an empty array, not null, and getLocalizedString then still takes its formatting branch.
     */
    fun getLocalizedArgs(key: String): Array<out Any?>? {
        val jsonArray = getJsonArray(key + "_loc_args")
        if (jsonArray == null) {
            return null
        }
        val length = jsonArray.length()
        val args = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            args[i] = jsonArray.optString(i)
        }
        return args
    }

    /**
     * Because it goes through getString, "gcm.n.title" checks "gcm.n.title_loc_key" first and then
     * "gcm.notification.title_loc_key".
     */
    fun getLocalizedKey(key: String): String? {
        return getString(key + "_loc_key")
    }

    /**
     * Same parsing rules as getIntValue, applied to the fixed event-time key and a long.
     */
    fun getEventTime(): Long? {
        val raw = getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(raw)) {
            try {
                return raw!!.toLong()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + raw + ") into a long"
                )
                return null
            }
        }
        return null
    }

    /**
     * A non-empty direct value always wins. Otherwise the _loc_key value names a string resource
     * in packageName, formatted with the _loc_args values when present. A missing key, an unknown
     * resource or a missing format argument all give null.
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        var localized: String? = null
        val direct = getString(key)
        if (!TextUtils.isEmpty(direct)) {
            return direct
        }
        val localizedKey = getLocalizedKey(key)
        if (!TextUtils.isEmpty(localizedKey)) {
            val resourceId = resources.getIdentifier(localizedKey, "string", packageName)
            // getIdentifier returns 0 when no resource of that name and type exists.
            if (resourceId == 0) {
                Log.w(
                    "NotificationParams",
                    stripGcmPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
                )
            } else {
                val localizedArgs = getLocalizedArgs(key)
                localized = if (localizedArgs == null) {
                    resources.getString(resourceId)
                } else {
                    try {
                        resources.getString(resourceId, *localizedArgs)
                    } catch (e: MissingFormatArgumentException) {
                        Log.w(
                            "NotificationParams",
                            "Missing format argument for " + stripGcmPrefix(key) + ": " + localizedArgs.contentToString() + " Default value will be used.",
                            e
                        )
                        null
                    }
                }
            }
        }
        return localized
    }

    /** Reads [key], falling back to the "gcm.notification." spelling of a "gcm.n." key. */
    fun getString(key: String): String? {
        // The long spelling is used only when the short key is absent and the long one present;
        // otherwise the short key is read even if it is missing, which gives null.
        var lookupKey = key
        val bundle: BaseBundle = this.value as Bundle
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val alternateKey = key.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(alternateKey)) {
                lookupKey = alternateKey
            }
        }
        return bundle.getString(lookupKey)
    }

    /**
     * Needs at least two entries, so an array of length 0 or 1 goes through the JSONException
     * branch and gives null. optLong turns non-numeric entries into 0, for example [0, "x", 100]
     * gives {0, 0, 100}.
     */
    fun getVibrateTimings(): LongArray? {
        val jsonArray = getJsonArray("gcm.n.vibrate_timings")
        if (jsonArray == null) {
            return null
        }
        try {
            if (jsonArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = jsonArray.length()
            val timings = LongArray(length)
            for (i in 0 until length) {
                timings[i] = jsonArray.optLong(i)
            }
            return timings
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: $jsonArray. Skipping setting vibrateTimings."
            )
            return null
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: $jsonArray. Skipping setting vibrateTimings."
            )
            return null
        }
    }

    /**
     * Keeps only "from" and keys starting with "google.c.a.". Keys are removed from the copy while
     * the original's key set is iterated, so the set being looped over is never changed.
     */
    fun getFilteredBundle(): Bundle {
        val bundle = this.value as Bundle
        val filtered = Bundle(bundle)
        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                filtered.remove(key)
            }
        }
        return filtered
    }

    override fun apply(obj: Any?): PendingResult {
        // compute runs on the calling thread, and an exception from it reaches the caller directly
        // instead of being stored in the result.
        return FutureUtils.immediate((this.value as Transform).compute(obj))
    }

    /**
     * For kind 3 the argument is handed to CropRegion's equals as it is, without being unwrapped;
     * every other kind uses identity equality from Any.
     */
    override fun equals(obj: Any?): Boolean {
        return when (this.kind) {
            3 -> (this.value as CropRegion) == obj
            else -> super.equals(obj)
        }
    }

    override fun getConfig(): Settings {
        return this.value as Settings
    }

    /**
     * Kept in step with equals so that kind-3 wrappers that compare equal also hash alike.
     */
    override fun hashCode(): Int {
        return when (this.kind) {
            3 -> (this.value as CropRegion).hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Each value must be a Boolean; true maps to PERMISSION_GRANTED and false to
     * PERMISSION_DENIED.
     */
    override fun onPermissionsResult(obj: Any?) {
        @Suppress("UNCHECKED_CAST")
        val results = obj as Map<String, *>
        val permissions = results.keys.toTypedArray()
        val values = ArrayList(results.values)
        val grantResults = IntArray(values.size)
        for (i in 0 until values.size) {
            // Permissions and results come from the same map, so their orders match.
            grantResults[i] = if (values[i] as Boolean) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        val fragmentManager = this.value as FragmentManager
        // Every result uses up the oldest queued request, whichever permissions it contains; an
        // empty queue gives null and only a warning.
        val requestInfo = fragmentManager.mLaunchedFragments.pollFirst()
        if (requestInfo == null) {
            Log.w(
                "FragmentManager",
                "No permissions were requested for $this"
            )
        } else {
            val registry = fragmentManager.mFragmentStore
            val who = requestInfo.mWho
            val fragment = registry.findActiveFragment(who)
            // An unknown fragment is only logged; a known one receives the result.
            if (fragment == null) {
                Log.w(
                    "FragmentManager",
                    "Permission request result delivered for unknown Fragment $who"
                )
            } else {
                fragment.onRequestPermissionsResult(requestInfo.mRequestCode, permissions, grantResults)
            }
        }
    }

    override fun onFailure(throwable: Throwable?) {
        (this.value as CloseableHandle).close()
    }

    /**
     * Kind 8 answers connectivity checks, kind 27 ignores every call, and any other kind treats
     * the value as a LocalizationPlugin. In that last case a missing provider means no reply is
     * sent.
     */
    override fun onMethodCall(call: ChannelCall, result: CallResult) {
        when (this.kind) {
            8 -> {
                if ("check" == call.method) {
                    val checker = this.value as ConnectivityChecker
                    val connectivityManager = checker.manager as ConnectivityManager
                    val list = ConnectivityChecker.typesFor(
                        connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())
                    )
                    (result as ChannelReply).success(list)
                } else {
                    (result as ChannelReply).notImplemented()
                }
            }

            27 -> {
            }

            else -> {
                val plugin = this.value as LocalizationPlugin
                if (plugin.provider != null) {
                    if (call.method != "Localization.getStringResource") {
                        (result as ChannelReply).notImplemented()
                    } else {
                        val arguments = call.arguments as JSONObject
                        try {
                            val key = arguments.getString("key")
                            // The locale is optional, and when it is absent resolve receives null.
                            val locale = if (arguments.has("locale")) arguments.getString("locale") else null
                            val text = plugin.provider.resolve(key, locale)
                            (result as ChannelReply).success(text)
                        } catch (e: JSONException) {
                            (result as ChannelReply).error("error", e.message, null)
                        }
                    }
                }
            }
        }
    }

    override fun onSuccess(obj: Any?) {
        // Only checks the type: a non-null argument that is not a Void throws ClassCastException,
        // and nothing else happens.
        obj as Void?
    }

    override fun getRowStride(): Int {
        return (this.value as Image.Plane).rowStride
    }

    /**
     * Width minus the right padding; a width of 400 with padding 16 gives 384.
     */
    override fun getRemainingSpace(): Int {
        val layout = this.value as ListLayout
        return layout.width - layout.rightPadding()
    }

    override fun getPixelStride(): Int {
        return (this.value as Image.Plane).pixelStride
    }

    override fun getViewTopMargin(view: View): Int {
        val params = view.layoutParams as ItemParams
        // Reverse of getBottomWithMargin: top 20, inset 4 and margin 8 give 8.
        return view.top - params.decorInsets.top - params.topMargin
    }

    override fun toString(): String {
        return when (this.kind) {
            3 -> (this.value as CropRegion).toString()
            // For kind 9 the value must be a ResultValue, and it is printed inside a fixed
            // bracketed frame.
            9 -> {
                "[Result: <Value: ${this.value as ResultValue}>]"
            }

            else -> super.toString()
        }
    }

    override fun handleMessage(buffer: ByteBuffer, reply: BinaryReply) {
        // The decoded value is thrown away, and the reply is never called.
        BufferCodec.decode(buffer)
    }

    override fun replySuccess(obj: Serializable?) {
        (this.value as CallResult).success(obj)
    }

    override fun getBuffer(): ByteBuffer {
        return (this.value as Image.Plane).buffer
    }

    override suspend fun collectSuspending(collector: ValueCollector) {
        // The collector is wrapped together with the current coroutine context before the wrapped
        // suspend block receives it.
        val checkedCollector = CheckedCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (this.value as suspend ValueCollector.() -> Unit).invoke(checkedCollector)
        } finally {
            // The finally block releases the checked collector after normal completion, an
            // exception or a cancellation alike.
            checkedCollector.release()
        }
    }
}
