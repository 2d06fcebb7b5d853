/*
 * Tests the saved-card screens end to end: listing, adding a card confirmed by its SMS code,
 * opening one and deleting it, each checked against the test server's store. Each test drives the
 * UI through the AccountScreens helpers (open, type, click, waitUntil, shows, destination) and
 * then reads the store's "cards" and "sms" lists to see what the app sent. The seed holds one
 * connected card shown as "8600 **** **** 1234", which the list waits for and the counts rely on.
 * The add-card steps must run in order: the list, then the add form, then the filled form asking
 * for a code.
 */
package uz.asaxiy.market

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** My cards, adding a card with its SMS code, a card's details and deleting it. */
@RunWith(AppTestRunner::class)
class CardsTest : AccountScreens() {
    /**
     * Reads the store's "cards" list anew on every call, so each call sees what the app's requests
     * have done so far.
     */
    private fun cards() = rule.server.store.list("cards").map { it.asJsonObject }

    /**
     * Waits for the seeded card's row before tapping add, so the tap lands on a loaded list.
     */
    private fun openAddCard() {
        open(R.id.profileCardListFragment, R.id.my_cards)
        waitUntil("cards") { shows("8600 **** **** 1234") }
        click(R.id.add_card)
        // Both the destination and the screen's view are awaited, so that later type() calls can
        // find the form's fields.
        waitUntil("add card") { destination() == R.id.profileCardDataFragment && screen()?.view != null }
    }

    /**
     * Returns once the code field shows, after the app has asked for a code, so callers can read
     * the new card and the SMS record from the store.
     */
    private fun addCard(number: String) {
        openAddCard()
        type(R.id.card_number, number)
        type(R.id.month, "09")
        type(R.id.year, "28")
        click(R.id.get_verification_btn)
        waitUntil("code field") { find<android.view.View>(R.id.verification_code).isShown }
    }

    @Test
    fun cardConfirmedWithTheServersCodeIsListed() {
        addCard("9860 1111 2222 3333")
        // This object is read before the code is confirmed. The is_connected assertion below
        // passes only if the store updates this same object in place.
        val card = cards().last()
        // the code comes by SMS to the user's phone
        val sms = rule.server.store.list("sms").last().asJsonObject
        assertEquals("+998901234567", sms["phone"].asString)
        type(R.id.verification_code, sms["text"].asString)
        click(R.id.continue_btn)
        waitUntil("back to the list") { destination() == R.id.profileCardListFragment && shows("9860 **** **** 3333") }
        assertTrue(card["is_connected"].asBoolean)
        // The stored expiry is the year followed by the month: year "28" and month "09" give
        // "2809".
        assertEquals("2809", card["expiry"].asString)
    }

    @Test
    fun wrongCodeKeepsTheCardUnconfirmed() {
        addCard("8600 5555 6666 7777")
        // Picks a code that cannot match: "999999" unless that is the card's stored otp, and then
        // "111111".
        type(R.id.verification_code, "999999".takeIf { it != cards().last()["otp"].asString } ?: "111111")
        click(R.id.continue_btn)
        waitUntil("error") { dialogTexts().contains("Tasdiqlash kodi noto‘g‘ri") }
        // After a wrong code the app stays on the add form.
        assertEquals(R.id.profileCardDataFragment, destination())
        assertEquals(false, cards().last()["is_connected"].asBoolean)
    }

    @Test
    fun unconfirmedCardShowsItsMarkerWhichOpensTheCard() {
        addCard("9860 1111 2222 3333")
        click(R.id.back_btn)
        waitUntil("new card listed") { destination() == R.id.profileCardListFragment && shows("9860 **** **** 3333") }
        val list = find<RecyclerView>(R.id.rv_card)
        // Takes the row view at each adapter position, so every row must be laid out on screen.
        // Here there are two cards.
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // Finds the one row that contains the masked number and returns its not_confirmed view.
        // single() throws if no row or more than one row matches.
        fun marker(pan: String) = rows.single { it.find(pan) != null }.findViewById<android.view.View>(R.id.not_confirmed)
        assertFalse("confirmed card marked", marker("8600 **** **** 1234").isShown)
        assertEquals("unconfirmed card's marker", listOf("Tasdiqlanmagan"), marker("9860 **** **** 3333").visibleTexts())
        marker("9860 **** **** 3333").performClick()
        waitUntil("card") { destination() == R.id.profileSingleCardFragment && shows("9860 **** **** 3333") }
    }

    @Test
    fun shortCardNumberIsNotSent() {
        openAddCard()
        type(R.id.card_number, "8600 1234")
        click(R.id.get_verification_btn)
        waitUntil("snackbar") { scenario.texts().contains("Karta raqami noto‘g‘ri") }
        // Only the seeded card is left, so the short number never reached the server as a card.
        assertEquals(1, cards().size)
    }

    @Test
    fun cardOpensAndIsDeleted() {
        open(R.id.profileCardListFragment, R.id.my_cards)
        waitUntil("cards") { shows("8600 **** **** 1234") }
        find<RecyclerView>(R.id.rv_card).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("card") { destination() == R.id.profileSingleCardFragment && shows("AZIZA KARIMOVA") }
        click(R.id.delete_card)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("empty list") { destination() == R.id.profileCardListFragment && shows("Sizda hali karta yo‘q") }
        // The seed's only card was deleted, so the store's list is now empty.
        assertTrue(cards().isEmpty())
    }

    @Test
    fun guestGetsAnErrorInsteadOfCards() {
        open(R.id.profileCardListFragment, signedIn = false)
        waitUntil("error") { dialogTexts().isNotEmpty() }
        // A signed-out user gets an error dialog, and no request path contains "my-cards".
        assertTrue(rule.server.requests.none { it.contains("my-cards") })
    }
}
