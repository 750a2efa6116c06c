/*
 * Walks through three uses of the library end to end under Robolectric. It reads notification
 * parameters from a bundle, creates a barcode detector through the service proxy, and sends a
 * navigation call over a local messenger. Each step prints its result rather than asserting it.
 */
package app

import android.os.Bundle
import app.internal.DetectorConfigParcel
import app.internal.NativeBarcodeDetectorProxy
import app.wrap.ObjectWrapper
import channel.BufferCodec
import detector.DetectorService
import engine.LocalMessenger
import java.nio.ByteBuffer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import wrapping.WrappedObject

/** The library as a caller uses it: run with `mvn -q test -Dtest=Example`. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // The wrapper reads from a copy of this bundle, so later changes to the bundle would not
        // show.
        val params = ObjectWrapper(Bundle().apply {
            putString("gcm.n.title", "Hello")
            putString("gcm.n.light_settings", "[\"#00ff00\", 300, 700]")
            putString("gcm.n.body_loc_key", "ok")
        })
        println("title: " + params.getString("gcm.n.title"))
        val light = params.getLightSettings()!!
        // The colour comes back as a packed int with full alpha, so #00ff00 prints as ff00ff00;
        // the on and off times stay in milliseconds.
        println("light settings: #" + Integer.toHexString(light[0]) + ", on " + light[1] + " ms, off " + light[2] + " ms")
        // No gcm.n.body value is set, so the body comes from the string resource ok in the android
        // package, named by body_loc_key.
        println("localized body: " + params.getLocalizedString(RuntimeEnvironment.getApplication().resources, "android", "gcm.n.body"))

        val service = DetectorService()
        val detector = NativeBarcodeDetectorProxy(service, DetectorService.DESCRIPTOR, 0)
            .createDetector(WrappedObject("camera frame"), DetectorConfigParcel().apply { name = "qr" })
        // Prints true when the detector is backed by the binder the service just created.
        println("detector: " + detector.javaClass.simpleName + " over the service's new binder: " + (detector.asBinder() === service.lastDetector))

        val messenger = LocalMessenger()
        // Building the wrapper over the messenger registers the navigation handler, so the wrapper
        // itself need not be kept.
        ObjectWrapper(messenger)
        val call = ByteBuffer.wrap("{\"method\": \"pushRoute\", \"args\": \"/home\"}".toByteArray())
        // The callback gets the encoded reply; a success with no value decodes to [null].
        messenger.send("flutter/navigation", call) { println("navigation reply: " + BufferCodec.decode(it)) }
    }
}
