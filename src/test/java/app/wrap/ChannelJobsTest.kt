/*
 * Tests method channels and reply helpers end to end over a LocalMessenger. Each test sends a JSON
 * call as bytes and records every reply as decoded text, with null for an empty reply. A success
 * arrives as a one-element JSON array, and an error as code, message and details. An empty list
 * means no reply came at all.
 */
package app.wrap

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import channel.BufferCodec
import channel.Channel
import channel.JsonCodec
import connectivity.ConnectivityChecker
import engine.BinaryReply
import engine.LocalMessenger
import java.nio.ByteBuffer
import localization.LocalizationPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import reply.ChannelReply
import strings.StringResolver

@RunWith(RobolectricTestRunner::class)
class ChannelJobsTest {
    /**
     * One messenger per test instance, shared by the call helper and every channel the test opens.
     */
    private val messenger = LocalMessenger()

    /** Sends a call on channel and gives each reply it got: its text, or null for an empty one. */
    private fun call(channel: String, call: String): List<String?> {
        val replies = mutableListOf<String?>()
        messenger.send(channel, ByteBuffer.wrap(call.toByteArray()), recorder(replies))
        return replies
    }

    /**
     * Adds the decoded text of each reply, or null when the reply buffer is null.
     */
    private fun recorder(replies: MutableList<String?>) = BinaryReply { replies.add(it?.let(BufferCodec::decode)) }

    /**
     * Registers handler on the named channel with the JSON codec; the channel must be opened
     * before call can reach it.
     */
    private fun open(name: String, handler: ObjectWrapper) = Channel(messenger, name, JsonCodec.INSTANCE, null).setHandler(handler)

    @Test
    fun navigationCallsAreAnsweredWithSuccess() {
        ObjectWrapper(messenger)
        // A navigation call gets a success reply with a null value.
        assertEquals(listOf("[null]"), call("flutter/navigation", """{"method": "pushRoute", "args": "/home"}"""))
    }

    @Test
    fun connectivityCheckNamesTheActiveTransports() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        open("connectivity", ObjectWrapper(ConnectivityChecker(manager), 8))
        // The runner's default active network reports mobile, so the first check names it.
        assertEquals(listOf("[[\"mobile\"]]"), call("connectivity", """{"method": "check"}"""))
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        // Once the active network has Wi-Fi capabilities, only wifi is named.
        assertEquals(listOf("[[\"wifi\"]]"), call("connectivity", """{"method": "check"}"""))
        shadowOf(manager).setActiveNetworkInfo(null)
        // With no active network the answer is none.
        assertEquals(listOf("[[\"none\"]]"), call("connectivity", """{"method": "check"}"""))
        // The listen method gets an empty reply, which tells the caller it is not implemented.
        assertEquals(listOf(null), call("connectivity", """{"method": "listen"}"""))
    }

    @Test
    fun localizationAnswersWithTheProvidersString() {
        val plugin = LocalizationPlugin()
        open("localization", ObjectWrapper(plugin, 5))
        open("silent", ObjectWrapper(plugin, 27))
        val get = """{"method": "Localization.getStringResource", "args": {"key": "hello", "locale": "fr"}}"""
        // Without a provider the call goes unanswered and no reply arrives.
        assertEquals(listOf<String>(), call("localization", get))
        plugin.provider = StringResolver { key, locale -> "$key in $locale" }
        assertEquals(listOf("[\"hello in fr\"]"), call("localization", get))
        // A missing locale reaches the provider as null.
        assertEquals(listOf("[\"hello in null\"]"),
            call("localization", """{"method": "Localization.getStringResource", "args": {"key": "hello"}}"""))
        // A missing key becomes an error reply with the code error and the message No value for
        // key.
        assertEquals(listOf("[\"error\",\"No value for key\",null]"),
            call("localization", """{"method": "Localization.getStringResource", "args": {}}"""))
        // Other methods on this channel are not implemented.
        assertEquals(listOf(null), call("localization", """{"method": "Localization.other"}"""))
        // The handler built with 27 never replies, even with a provider set.
        assertEquals(listOf<String>(), call("silent", get))
    }

    @Test
    fun resultsCarryErrorsAndSuccess() {
        val replies = mutableListOf<String?>()
        val sink = ObjectWrapper(ChannelReply(JsonCodec.INSTANCE, recorder(replies)), 0)
        // Errors are sent with the code sqlite_error, the given message and the details map.
        sink.reportError("locked", hashMapOf("table" to "t"))
        sink.replySuccess(7)
        assertEquals(listOf("[\"sqlite_error\",\"locked\",{\"table\":\"t\"}]", "[7]"), replies)
    }

    @Test
    fun binaryMessagesAreReadToTheirEnd() {
        val buffer = ByteBuffer.wrap("message".toByteArray())
        ObjectWrapper(null, 0).handleMessage(buffer, recorder(mutableListOf()))
        // handleMessage consumes the whole buffer and leaves nothing remaining.
        assertEquals(0, buffer.remaining())
    }
}
