/*
 * Launches the app under Robolectric against an in-process backend, then prints the visible screen
 * texts and saves a PNG screenshot. start() boots the server first and writes its real port into
 * the system property, so later reads of that property find it. It then resolves the launcher
 * activity through the package manager and drives the main looper. Finally it walks the decor view
 * tree through texts() and draws the view into a bitmap. The server is stopped in finally, even
 * when launching or drawing throws.
 */
package com.belrolor.scanner.eventmanager

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the backend replacement, launches the app as Android would (the App and
 * the manifest's launcher activity) under Robolectric, prints the texts on the screen and saves a screenshot.
 * Surefire leaves it out of the test run; `-Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // With the property unset this binds port 0, and the socket then takes any free port. The
        // line below replaces that 0 with the port actually bound.
        val server = BackendServer.start(Integer.getInteger(BackendServer.PORT_PROPERTY, 0))
        System.setProperty(BackendServer.PORT_PROPERTY, server.port().toString())
        try {
            val context = RuntimeEnvironment.getApplication()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(launcher, launch).setup().get()
            // Twenty rounds of idling with 50 ms sleeps give about one second of real time. In
            // that time, work on other threads, such as backend calls, can post results that the
            // next idle then runs on the UI.
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            val root = activity.window.decorView
            println("Started ${launcher.simpleName}; backend on ${server.baseUrl()}")
            texts(root).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(System.getProperty("start.screenshot", "target/start-screen.png"))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        } finally {
            server.stop()
        }
    }

    /**
     * Depth-first in child order. A view that is INVISIBLE or GONE drops its whole subtree. A
     * TextView with blank text gives its hint in brackets, so an empty field hinted Email yields
     * "[Email]". A TextView with neither text nor hint yields nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(
            view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        else -> emptyList()
    }
}
