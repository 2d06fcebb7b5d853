/*
 * Tests the signed-in user's coupon screen through its UI and the server store held by rule. Each
 * test signs in, opens the list from the profile and waits for the seeded WELCOME10 row. It then
 * adds a coupon either by a typed code or by a QR frame fed to the scanner view. The checks read
 * both the adapter's item count and the store's coupons row, whose user_id shows whether a code
 * was claimed.
 */
package uz.asaxiy.market

import android.Manifest
import android.app.Application
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.budiyev.android.codescanner.CodeScannerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My coupons (list, add by code), scanning a coupon's QR code. */
@RunWith(AppTestRunner::class)
class CouponTest : MemberScreenTest() {

    /**
     * Counts through the adapter rather than visible children, so rows scrolled off screen still
     * count; the !! fails the test if no adapter is set yet.
     */
    private fun couponCount() = find<RecyclerView>(R.id.rv_coupon).adapter!!.itemCount

    private fun openCoupons() {
        signIn()
        openFromProfile(R.id.coupons, R.id.couponFragment)
        // Waiting for WELCOME10 means the list has loaded, so every test starts from exactly one
        // coupon.
        waitShows("WELCOME10")
    }

    /** Types a code into the add-coupon sheet and adds it. */
    private fun addByCode(code: String) {
        click(R.id.add_coupon)
        // The add button opens a bottom sheet, taken as the latest dialog; the cast fails if some
        // other dialog was shown last.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<EditText>(R.id.code)!!.setText(code)
        // The sheet's button has the same id as the screen's add button, so it is looked up on the
        // sheet, not the fragment.
        sheet.findViewById<android.view.View>(R.id.add_coupon)!!.performClick()
    }

    @Test
    fun couponAddedByCodeIsListed() {
        openCoupons()
        assertEquals(1, couponCount())
        addByCode("NEWYEAR50")
        waitShows("NEWYEAR50")
        assertEquals(2, couponCount())
        // user_id 1 on the store row shows the claim reached the server, not only the list.
        assertEquals(1, rule.server.store.find("coupons", "code", "NEWYEAR50")["user_id"].asInt)
    }

    @Test
    fun unknownCouponIsRefused() {
        openCoupons()
        addByCode("NOSUCH1")
        waitUntil("error") { errorDialog()?.contains("Bunday kupon topilmadi") == true }
        assertEquals(1, couponCount())
    }

    @Test
    fun couponsAskToSignIn() {
        // Opened without signIn, the screen must show the not-signed-in error.
        open(R.id.couponFragment)
        waitUntil("error") { errorDialog()?.contains("Avtorizatsiyadan o‘tilmagan") == true }
    }

    /** The camera stand-in sees a QR code holding the text, as a frame's luminance plane. */
    private fun showQr(text: String) {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        // Row-major plane: index it is pixel (it % 200, it / 200), so index 201 is (1, 1); dark
        // modules become 0, light ones 255.toByte().
        val frame = ByteArray(200 * 200) { if (matrix[it % 200, it / 200]) 0 else 255.toByte() }
        // The width and height passed must match the 200 by 200 plane built above.
        find<CodeScannerView>(R.id.scanner_view).onPreviewFrame(frame, 200, 200)
    }

    @Test
    fun scannedQrCodeActivatesTheCoupon() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        openCoupons()
        click(R.id.qr_scanner)
        at(R.id.scannerFragment)
        showQr("PLUS25")
        at(R.id.couponFragment)
        waitShows("PLUS25")
        assertEquals(2, couponCount())
    }

    @Test
    fun scannedUnknownCodeIsRefusedAndATapScansAgain() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        openCoupons()
        click(R.id.qr_scanner)
        at(R.id.scannerFragment)
        showQr("NOSUCH1")
        waitUntil("error") { errorDialog()?.contains("Bunday kupon topilmadi") == true }
        // Dismissing the error alone does not resume scanning, as the check below shows.
        ShadowDialog.getLatestDialog().dismiss()
        showQr("NEWYEAR50")
        waitUntil("idle") { true }
        // A null user_id proves the frame shown before the tap was ignored.
        assertTrue(rule.server.store.find("coupons", "code", "NEWYEAR50")["user_id"].isJsonNull)
        // The tap resumes scanning, so the same code shown again is claimed and the screen returns
        // to the list.
        click(R.id.scanner_view)
        showQr("NEWYEAR50")
        at(R.id.couponFragment)
        waitShows("NEWYEAR50")
    }
}
