/*
 * Tests the el-yurt programme screen for a signed-in user. openProgramme reaches it from the
 * profile and waits until the form is shown. The student tests submit a passport and a date, then
 * read the profile's is_student flag from the rule's server store. The info test finds the
 * programme's bottom sheet by its tag in the screen's child fragment manager.
 */
package uz.asaxiy.market

import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import uz.asaxiy.market.ui.profile.el_yurt.ElYurtBottomSheet

/** The el-yurt trust programme, its info sheet. */
@RunWith(AppTestRunner::class)
class ElYurtTest : MemberScreenTest() {

    private fun openProgramme() {
        signIn()
        openFromProfile(R.id.trust, R.id.elYurtNewFragment)
        waitShows("El-yurt ishonchi jamg‘armasi")
        waitUntil("form") { find<android.view.View>(R.id.form).isShown }
    }

    /**
     * Looks the user up in the store by the token saved in shared preferences, so it reads the
     * user that signIn stored.
     */
    private fun student() = rule.server.store.user(uz.asaxiy.utill.sharedPreferences.getString("token", ""))
        .getAsJsonObject("profile")["is_student"].asBoolean

    @Test
    fun programmesStudentIsConfirmed() {
        openProgramme()
        type(R.id.passport_input, "AB1234567")
        type(R.id.masked_input, "12032001")
        click(R.id.next_input)
        waitShows("Siz dastur talabasisiz: Aziza Karimova, 2024-yil bitiruvchisi")
        assertTrue(student())
        // A confirmed student's form is hidden once the result shows.
        assertFalse(find<android.view.View>(R.id.form).isShown)
    }

    @Test
    fun unknownStudentIsRefused() {
        openProgramme()
        type(R.id.passport_input, "AB7654321")
        type(R.id.masked_input, "12032001")
        click(R.id.next_input)
        waitUntil("error") { errorDialog()?.contains("Bu ma’lumotlar bilan dastur talabasi topilmadi") == true }
        // A refused lookup leaves is_student false in the store.
        assertFalse(student())
    }

    @Test
    fun infoSheetExplainsTheProgramme() {
        openProgramme()
        click(R.id.info)
        // The sheet is found by tag and retried until its dialog is showing, because it may not be
        // added yet right after the click.
        waitUntil("sheet") {
            (screen()!!.childFragmentManager.findFragmentByTag("elYurtBottomSheetDialog") as DialogFragment?)
                ?.dialog?.isShowing == true
        }
        val sheet = screen()!!.childFragmentManager.findFragmentByTag("elYurtBottomSheetDialog") as ElYurtBottomSheet
        // Only one visible text needs to contain the phrase.
        assertTrue(sheet.requireView().visibleTexts().any { "pasport ma’lumotlari bilan tasdiqlanadi" in it })
    }
}
