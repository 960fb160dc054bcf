/*
 * Exercises badge and test-label printing. printers() sends printer output to a fresh temp
 * directory, lists one printer through system properties as address and name, and grants the
 * Bluetooth and location permissions used for discovery. printed() returns what reached that
 * printer's output file, or an empty string if nothing did. Each test waits for discovery to fill
 * a list, connects by tapping the first row, and then checks the printed output, plus the server's
 * print count for badges.
 */
package com.belrolor.scanner.eventmanager

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.ui.ZebraTestActivity
import com.belrolor.scanner.eventmanager.ui.ticket_details.TicketDetailsActivity
import com.belrolor.scanner.eventmanager.ui.zebra.ZebraPrinterDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class PrintJobsTest : JobTest() {

    private lateinit var printerDir: File

    @Before
    fun printers() {
        printerDir = Files.createTempDirectory("zebra").toFile()
        System.setProperty("zebra.output.dir", printerDir.path)
        System.setProperty("zebra.printers", "AC:3F:A4:00:00:01=Zebra ZD410")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * An empty string when no file exists yet lets waits and contains checks run before anything
     * has printed.
     */
    private fun printed(): String = File(printerDir, "AC_3F_A4_00_00_01").takeIf { it.exists() }?.readText() ?: ""

    private fun printerDialog(activity: TicketDetailsActivity) =
        activity.supportFragmentManager.findFragmentByTag("ZebraPrinterDiscovery") as ZebraPrinterDialogFragment?

    @Test
    fun `J38 J39 a printer is found and connected, the badge template prints and the count goes up`() {
        storeLogin()
        // Ticket 5001 of event 101 opens as the ticket list would open it.
        val activity = openTicketDetails(101, "5001")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.printBadgeSticker))
        // Discovery is asynchronous, so this waits until the first printer row is laid out.
        waitUntil { printerDialog(activity)?.view?.findViewById<RecyclerView>(R.id.printer_list)?.findViewHolderForAdapterPosition(0) != null }
        val row = printerDialog(activity)!!.requireView().findViewById<RecyclerView>(R.id.printer_list).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Zebra ZD410", row.findViewById<android.widget.TextView>(R.id.printerName).text.toString())
        row.performClick()
        // Tapping the printer connects and dismisses the dialog, which removes its fragment.
        waitUntil { printerDialog(activity) == null }
        assertTrue(activity.zebraPrinterManager.isPrinterConnected())

        // With a printer connected, the same menu item now prints.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.printBadgeSticker))
        // The server's print count reaching 1 marks that the print went through.
        waitUntil { server.ticket(5001).get("print_count").asInt == 1 }
        // The first argument is the failure message, so a failed check shows what was printed.
        assertTrue(printed(), printed().startsWith("^XA") && printed().contains("Ava"))

        // Disconnecting: the printer dialog's button drops the connection.
        ZebraPrinterDialogFragment().show(activity.supportFragmentManager, "ZebraPrinterDiscovery")
        waitUntil { printerDialog(activity)?.view != null }
        printerDialog(activity)!!.requireView().findViewById<android.view.View>(R.id.saveButton).performClick()
        // Checked right after the click with no wait, so the disconnect must take effect at once.
        assertFalse(activity.zebraPrinterManager.isPrinterConnected())
    }

    @Test
    fun `J40 the test print screen finds a printer and prints the test label`() {
        val activity = Robolectric.buildActivity(ZebraTestActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.printerList)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // Print stays disabled until a printer is chosen.
        assertFalse(activity.findViewById<android.view.View>(R.id.printTest).isEnabled)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.findViewById<android.view.View>(R.id.printTest).performClick()
        // Only the label's text is matched in the output, not its full content.
        waitUntil { printed().contains("This is a ZPL test.") }
    }
}
