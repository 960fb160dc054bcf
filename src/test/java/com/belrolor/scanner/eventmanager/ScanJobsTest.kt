/*
 * Robolectric tests of the scan screen: checking tickets in and out, a waiver that cannot be
 * uploaded, bibs, and vendor badge scans online, offline and with their question answers. Before
 * each test a back camera is registered and camera permission granted. A helper then logs in,
 * opens event details or vendor details, waits for the scannable records in Realm and clicks the
 * scan button. openScan builds the ScanActivity it started and fires surfaceCreated so the camera
 * opens. showCode then feeds a preview frame holding a QR code, and each test checks the result
 * views or what the `server` object recorded.
 */
package com.belrolor.scanner.eventmanager

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.net.ConnectivityManager
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.CurrentUserResponse
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.persistence.model.ScanTicketDTO
import com.belrolor.scanner.eventmanager.ui.custom_questions.CustomQuestionsActivity
import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.EventDetailsActivity
import com.belrolor.scanner.eventmanager.ui.scan.ScanActivity
import com.belrolor.scanner.eventmanager.ui.scan.contrib.CameraSource
import com.belrolor.scanner.eventmanager.ui.scan.contrib.CameraSourcePreview
import com.belrolor.scanner.eventmanager.ui.terms_of_service.TermsOfServiceActivity
import com.belrolor.scanner.eventmanager.ui.terms_of_service.UserSignatures
import com.belrolor.scanner.eventmanager.ui.vendor.VendorDetailsActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The scan screen driven through Robolectric's camera: a back camera, the preview surface created,
 * and NV21 preview frames holding a QR code that the app's frame processor decodes.
 */
@RunWith(RobolectricTestRunner::class)
class ScanJobsTest : JobTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun camera() {
        // Camera id 0 is listed as back-facing so the scan screen has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // With the permission already granted, the screen opens the camera without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /** Opens event details, waits for its tickets, clicks [button] and opens the scan screen it starts. */
    private fun scanFromEventDetails(eventId: Int, button: Int): ScanActivity {
        storeLogin()
        // The login screen also stores the user; queued check-ins carry its id.
        var user: CurrentUserResponse? = null
        // The callback stores the user; waitUntil polls until it has arrived.
        Service.shared.getCurrentUser { response, _ -> user = response }
        waitUntil { user != null }
        SettingsKeys.UserResponse.put(user!!.user)
        val intent = Intent(app, EventDetailsActivity::class.java).putExtra("Event", event(eventId))
        val details = Robolectric.buildActivity(EventDetailsActivity::class.java, intent).setup().get()
        val realm = Realm.getDefaultInstance()
        // Waits until details has finished loading and at least one ScanTicketDTO for the event is
        // in Realm.
        waitUntil { details.isLoading() == false && realm.where(ScanTicketDTO::class.java).equalTo("eventId", eventId).findAll().size > 0 }
        details.findViewById<View>(button).performClick()
        // The scan screen is built from the intent the button started.
        return openScan(shadowOf(details).nextStartedActivity)
    }

    private fun openScan(intent: Intent): ScanActivity {
        // The click must have launched ScanActivity.
        assertEquals(ScanActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
        // The preview's surface comes up, so the camera opens and starts its preview.
        val surface = activity.findViewById<CameraSourcePreview>(R.id.camera_preview).getChildAt(0) as SurfaceView
        // Every callback registered on the fake holder is told the surface exists.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        // The camera field becomes non-null once the source has opened the camera.
        waitUntil { camera(activity) != null }
        return activity
    }

    private fun camera(activity: ScanActivity): Camera? {
        // Both fields are read by reflection: cameraSource on the activity, then camera on that
        // source.
        val source = ScanActivity::class.java.getDeclaredField("cameraSource").apply { isAccessible = true }.get(activity) as CameraSource?
        return CameraSource::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(source) as Camera?
    }

    /** One 640x480 NV21 preview frame showing [code] as a QR code. */
    private fun showCode(activity: ScanActivity, code: String) {
        // The frame is 640x480, and the QR code is rendered as a 400x400 module matrix.
        val width = 640
        val height = 480
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400)
        // NV21 holds width*height luma bytes followed by half as many chroma bytes, 640*480*3/2 =
        // 460800 in all; 128 leaves the chroma neutral.
        val frame = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) for (x in 0 until width) {
            // The code is offset by (120, 40), which centres 400 pixels in 640 and 480:
            // (640-400)/2 and (480-400)/2.
            val mx = x - 120
            val my = y - 40
            val black = mx in 0 until 400 && my in 0 until 400 && matrix.get(mx, my)
            // Only the luma plane is written: set modules become 0 (black) and everything else 255
            // (white).
            frame[y * width + x] = if (black) 0 else 255.toByte()
        }
        // The frame goes to the preview callback the app registered on the camera.
        shadowOf(camera(activity)!!).invokePreviewCallback(frame)
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * Moves the main looper's clock forward, so tasks posted with a delay of up to that long run.
     */
    private fun idleSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun `J21 a scanned ticket code checks the ticket in, the check-in reaches the server, scan out checks it out`() {
        val activity = scanFromEventDetails(102, R.id.scanTicketsButton)
        val result = activity.findViewById<View>(R.id.scan_result_view)
        // An unknown code shows the not-found result, and the next code is read after it.
        showCode(activity, "BL102-0000")
        waitUntil { result.isShown && text(result, R.id.scan_status_text) == "Ticket not found" }
        result.findViewById<View>(R.id.scan_next).performClick()
        // A known ticket of event 102 checks in and shows its holder.
        showCode(activity, "BL102-5104")
        waitUntil { result.isShown && text(result, R.id.scan_status_text) == "Ticket checked in" }
        assertEquals("Ben Turner", text(result, R.id.product_owner_name))
        waitForUpload { server.ticket(5104)!!["checked_in"].asBoolean }

        result.findViewById<View>(R.id.scan_next).performClick()
        // Scan-out mode makes the same code check the ticket out.
        activity.findViewById<View>(R.id.optionScanOut).performClick()
        waitUntil { true }
        showCode(activity, "BL102-5104")
        waitUntil { result.isShown && text(result, R.id.scan_status_text) == "Ticket checked out" }
        waitForUpload { !server.ticket(5104)!!["checked_in"].asBoolean }
    }

    @Test
    fun `J41 a waiver whose signature cannot be uploaded does not check the scanned ticket in`() {
        val activity = scanFromEventDetails(101, R.id.scanTicketsButton)
        // Robolectric also lists the start of the scan screen itself.
        while (shadowOf(activity).nextStartedActivityForResult != null) continue
        showCode(activity, "BL101-5002")
        // peek leaves the started waiver intent in the queue for the next line to take.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val terms = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TermsOfServiceActivity::class.java.name, terms.intent.component!!.className)
        // The connection is lost while the holder signs.
        System.setProperty(BackendServer.PORT_PROPERTY, java.net.ServerSocket(0).use { it.localPort }.toString())
        val signed = Intent().putExtra(UserSignatures::class.simpleName, UserSignatures("data:image/png;base64, AAAA", "Diego Martinez"))
        // The signed waiver arrives while the backend cannot be reached.
        shadowOf(activity).receiveResult(terms.intent, Activity.RESULT_OK, signed)
        // The second dialog text reports the lost connection.
        waitUntil { dialogTexts()[1] == "Network connection unavailable" }
        // The ticket result is not shown, as the check-in did not go through.
        assertTrue(activity.findViewById<View>(R.id.scan_result_view).visibility != View.VISIBLE)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()

        // Back online, the next scan of the ticket asks for the waiver again.
        System.setProperty(BackendServer.PORT_PROPERTY, server.port().toString())
        showCode(activity, "BL101-5002")
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The waiver screen starts again for the same ticket.
        assertEquals(TermsOfServiceActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun `J22 a scanned bib shows its holder`() {
        val activity = scanFromEventDetails(102, R.id.scanBibButton)
        // A bib scan reads the plain number.
        showCode(activity, "1001")
        val bibView = activity.findViewById<View>(R.id.bib_scan_result_view)
        waitUntil { bibView.isShown }
        assertEquals("Lucas Meyer", text(bibView, R.id.nameLabel))
        assertTrue(text(bibView, R.id.bibLabel).contains("1001"))
    }

    @Test
    fun `J23 a bib is assigned to a scanned ticket by scan, and by typing`() {
        val activity = scanFromEventDetails(102, R.id.scanTicketsButton)
        val result = activity.findViewById<View>(R.id.scan_result_view)
        showCode(activity, "BL102-5104")
        waitUntil { result.isShown }
        // Assign Bib waits for a bib code, and the next code read is taken as that bib.
        result.findViewById<View>(R.id.assign_bib).performClick()
        waitUntil { activity.findViewById<View>(R.id.manualBibAssign).isShown }
        showCode(activity, "3001")
        waitUntil { result.isShown && text(result, R.id.scan_status_text) == "Bib assigned" }
        // The server stores the bib on ticket 5104.
        assertEquals("3001", server.ticket(5104)!!["bib_code_number"].asString)

        // Typed: back to scanning, the next ticket, Assign Bib, then the manual entry dialog.
        result.findViewById<View>(R.id.scan_next).performClick()
        waitUntil { true }
        showCode(activity, "BL102-5103")
        // The next ticket must be showing before its bib is assigned.
        waitUntil { result.isShown && text(result, R.id.product_owner_name) == "Sofia Alvarez" }
        result.findViewById<View>(R.id.assign_bib).performClick()
        waitUntil { activity.findViewById<View>(R.id.manualBibAssign).isShown }
        activity.findViewById<View>(R.id.manualBibAssign).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The typed bib goes into the manual entry dialog's field.
        dialog.findViewById<EditText>(R.id.assignBibEditText)!!.setText("3002")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The field may be missing or JSON null until the assignment arrives, hence the safe
        // calls.
        waitUntil { server.ticket(5103)!!["bib_code_number"]?.takeIf { !it.isJsonNull }?.asString == "3002" }
    }

    /**
     * Logs in as a vendor and opens vendor details for event 101. After the badge records are in
     * Realm, beforeScan runs, then the scan button opens the scan screen.
     */
    private fun badgeScan(beforeScan: () -> Unit = {}): ScanActivity {
        storeLogin("vendor@belrolor.test", "vendor-pass")
        val intent = Intent(app, VendorDetailsActivity::class.java).putExtra("Event", event(101))
        val vendor = Robolectric.buildActivity(VendorDetailsActivity::class.java, intent).setup().get()
        val realm = Realm.getDefaultInstance()
        waitUntil {
            realm.where(com.belrolor.scanner.eventmanager.persistence.model.BibBadgeScanTicketDTO::class.java)
                .equalTo("eventId", 101).findAll().size > 0
        }
        beforeScan()
        vendor.findViewById<View>(R.id.scanBadge).performClick()
        return openScan(shadowOf(vendor).nextStartedActivity)
    }

    @Test
    fun `J24 a scanned badge is saved with notes online`() {
        val activity = badgeScan()
        showCode(activity, "BL101-5005")
        val badgeView = activity.findViewById<View>(R.id.badge_scan_result_view)
        waitUntil { badgeView.isShown }
        assertEquals("Priya Shah", text(badgeView, R.id.nameLabel).trim())
        badgeView.findViewById<EditText>(R.id.notesInput).setText("Wants a demo")
        badgeView.findViewById<View>(R.id.okButton).performClick()
        // Pressing OK finishes the scan screen.
        waitUntil { activity.isFinishing }
        // The newest recorded scan is the one just saved.
        val scan = server.scans().map { it.asJsonObject }.last()
        assertEquals(5005, scan["ticket_id"].asInt)
        assertEquals("Wants a demo", scan["notes"].asString)
    }

    @Test
    fun `J24 a badge scanned offline is queued and uploaded when back online`() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // The current network is kept so it can be put back later.
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // With no active network, the badge scan is taken offline.
        val scanning = badgeScan { connectivity.setActiveNetworkInfo(null) }
        showCode(scanning, "BL101-5009")
        val badgeView = scanning.findViewById<View>(R.id.badge_scan_result_view)
        waitUntil { badgeView.isShown }
        badgeView.findViewById<EditText>(R.id.notesInput).setText("Met at the booth")
        badgeView.findViewById<View>(R.id.okButton).performClick()
        waitUntil { scanning.isFinishing }
        // Nothing for ticket 5009 has reached the server yet.
        assertTrue(server.scans().none { it.asJsonObject["ticket_id"].asInt == 5009 })

        // Restoring the network lets the queued scan upload.
        connectivity.setActiveNetworkInfo(network)
        waitUntil {
            // Each poll advances the clock a second, so delayed upload work gets to run.
            idleSeconds(1)
            server.scans().any { it.asJsonObject["ticket_id"].asInt == 5009 && it.asJsonObject["notes"].asString == "Met at the booth" }
        }
    }

    @Test
    fun `J25 a badge's custom-question answers open from the scan result`() {
        val activity = badgeScan()
        showCode(activity, "BL101-5005")
        val badgeView = activity.findViewById<View>(R.id.badge_scan_result_view)
        waitUntil { badgeView.isShown }
        badgeView.findViewById<View>(R.id.viewDetails).performClick()
        // View Details starts the custom questions screen.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CustomQuestionsActivity::class.java.name, intent.component!!.className)
        val questions = Robolectric.buildActivity(CustomQuestionsActivity::class.java, intent).setup().get()
        val holder = questions.findViewById<android.view.ViewGroup>(R.id.customQuestionHolder)
        waitUntil { holder.childCount > 0 }
        // Exactly one question, with its answer, is shown.
        assertEquals(1, holder.childCount)
        assertEquals("T-shirt size", text(holder.getChildAt(0), R.id.questionLabel))
        assertEquals("M", text(holder.getChildAt(0), R.id.answerLabel))
    }
}
