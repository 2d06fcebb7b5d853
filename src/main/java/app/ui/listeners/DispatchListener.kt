/*
 * Routes callbacks from several listener interfaces to one object held in target, whose type
 * depends on the callback. Each override casts target and its argument to the type it expects, so
 * a wrong pairing fails with ClassCastException at call time. The kind code decides the branch in
 * invoke, a and d. The other overrides ignore kind: then releases a latch, f refreshes a view
 * model, apply drains a cursor into q_2.c and b passes a frame to the document screen.
 */
package app.ui.listeners

import android.database.Cursor
import android.util.TypedValue

import androidx.camera.core.b0_2
import androidx.camera.core.h1
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.a1_2
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.y0_2
import com.google.android.material.tabs.TabLayout
import com.google.mlkit.common.MlKitException

import java.util.concurrent.CountDownLatch

import app.ui.binding.ItemTabBinding

import app.ui.listeners.q_2

import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.BasketFragment
import uz.asaxiy.market.ui.categories.CategoriesFragment
import uz.asaxiy.market.ui.home.Dimensions
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment
import uz.asaxiy.market.ui.profile.orders.OrdersFragment
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen

import wf.Function1

/**
 * Shared callback implementation; [kind] selects which behaviour runs against [target].
 */
class DispatchListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : q_2.a_2<Any?, Any?>, c8.k_2.a_2<Any?>, c8.e_2<Any?>, x9.c_2<Any?, Any?>, androidx.activity.result.b_2<Any?>,
    com.google.android.material.tabs.e_2.b_2, SwipeRefreshLayout.f_2, b0_2.a_2 {

    /**
     * The latch is counted down whatever the task's outcome, so a waiting thread resumes on
     * failure as well as on success.
     */
    override fun then(task: x9.j_2<Any?>): Any? {
        val countDownLatch = target as CountDownLatch
        countDownLatch.countDown()
        return null
    }

    override fun invoke(receiver: Any?) {
        // Only kind 1 is tested here; every other kind takes the e0_2.b_2 branch.
        when (kind) {
            1 -> {
                val y0 = target as y0_2
                val listener = receiver as a1_2.b_2
                listener.B(y0.f)
            }

            else -> {
                val source = target as e0_2.b_2
                (receiver as a1_2.b_2).N(source.`this$0`.K)
            }
        }
    }

    override fun accept(p0: Any?) {
        // The exception captured in target is handed to each receiver passed in; the receiver
        // itself is not stored.
        val exception = target as Exception
        (p0 as com.google.android.exoplayer2.drm.c_2.a_2).e(exception)
    }

    override fun a(tab: TabLayout.f_2, position: Int) {
        // Kind 7 styles tabs for BasketFragment; any other kind styles them for OrdersFragment.
        // The two branches differ only in the fragment used.
        when (kind) {
            7 -> {
                val basketFragment = target as BasketFragment
                val tabText = ItemTabBinding.bind(
                    basketFragment.layoutInflater.inflate(R.layout.item_tab, null, false)
                ).root
                // The inflated root is stored on the tab first, so the styling below changes the
                // same view the tab holds.
                tab.e = tabText
                tab.h?.e()
                // Rebinding tabText gives the same view back as root, so tabItemBinding.root and
                // tabText are one object.
                val tabItemBinding = ItemTabBinding.bind(tabText)
                // Horizontal padding is 10 and vertical is 8, each passed through
                // Dimensions.dpToPx with this fragment's display metrics.
                tabText.setPadding(
                    Dimensions.dpToPx(10, basketFragment.resources.displayMetrics),
                    Dimensions.dpToPx(8, basketFragment.resources.displayMetrics),
                    Dimensions.dpToPx(10, basketFragment.resources.displayMetrics),
                    Dimensions.dpToPx(8, basketFragment.resources.displayMetrics)
                )
                // Position 0 gets the standard label, the selected background, medium font and
                // white text. Every other position, not only 1, gets the installment_plan label
                // with the unselected look.
                if (position == 0) {
                    tabItemBinding.root.apply {
                        text = basketFragment.getString(R.string.standard)
                        setBackgroundResource(R.drawable.tab_item_selected)
                        typeface = k1.d_2.a(
                            basketFragment.requireContext(),
                            R.font.roboto_medium
                        )
                        setTextColor(
                            j1.a_2.b_2.a(
                                basketFragment.requireContext(),
                                R.color.white
                            )
                        )
                    }
                } else {
                    tabItemBinding.root.apply {
                        text = basketFragment.getString(R.string.installment_plan)
                        setBackgroundResource(R.drawable.tab_item_unselected)
                        typeface = k1.d_2.a(
                            basketFragment.requireContext(),
                            R.font.roboto_regular
                        )
                        val tv = TypedValue()
                        // resolveRefs is true, so references are followed and tv.data holds the
                        // final color from the current theme.
                        basketFragment.requireContext().theme.resolveAttribute(
                            R.attr.color_main_black_2_gray_5,
                            tv,
                            true
                        )
                        setTextColor(tv.data)
                    }
                }
            }

            else -> {
                val ordersFragment = target as OrdersFragment
                val tabText = ItemTabBinding.bind(
                    ordersFragment.layoutInflater.inflate(R.layout.item_tab, null, false)
                ).root
                tab.e = tabText
                tab.h?.e()
                val tabItemBinding = ItemTabBinding.bind(tabText)
                tabText.setPadding(
                    Dimensions.dpToPx(10, ordersFragment.resources.displayMetrics),
                    Dimensions.dpToPx(8, ordersFragment.resources.displayMetrics),
                    Dimensions.dpToPx(10, ordersFragment.resources.displayMetrics),
                    Dimensions.dpToPx(8, ordersFragment.resources.displayMetrics)
                )
                // Same split as the basket branch: only position 0 is shown as selected.
                if (position == 0) {
                    tabItemBinding.root.apply {
                        text = ordersFragment.getString(R.string.standard)
                        setBackgroundResource(R.drawable.tab_item_selected)
                        typeface = k1.d_2.a(
                            ordersFragment.requireContext(),
                            R.font.roboto_medium
                        )
                        setTextColor(
                            j1.a_2.b_2.a(
                                ordersFragment.requireContext(),
                                R.color.white
                            )
                        )
                    }
                } else {
                    tabItemBinding.root.apply {
                        text = ordersFragment.getString(R.string.installment_plan)
                        setBackgroundResource(R.drawable.tab_item_unselected)
                        typeface = k1.d_2.a(
                            ordersFragment.requireContext(),
                            R.font.roboto_regular
                        )
                        val tv = TypedValue()
                        ordersFragment.requireContext().theme.resolveAttribute(
                            R.attr.color_main_black_2_gray_5,
                            tv,
                            true
                        )
                        setTextColor(tv.data)
                    }
                }
            }
        }
    }

    override fun d(p0: Any?) {
        when (kind) {
            // Kind 6 treats the result as a map of booleans; any other kind passes a nullable
            // Boolean to EditProfileFragment.onCameraResult.
            6 -> {
                val onAction = target as Function1<Any?, Any?>
                val results = p0 as Map<*, *>
                // granted only when every requested permission was granted
                onAction.invoke(results.entries.all { it.value as Boolean })
            }

            else -> EditProfileFragment.onCameraResult(target as EditProfileFragment, p0 as Boolean?)
        }
    }

    override fun f() {
        // The standalone cast smart-casts target, so the next line needs no cast of its own.
        target as CategoriesFragment
        val categoriesFragment = target
        categoriesFragment.getViewModel().refresh()
    }

    override fun apply(p0: Any?): Any? {
        val dao = target as q_2
        val cursor = p0 as Cursor
        // Reads from the cursor's current position to its end. Column 0 is taken as the count and
        // column 1 as the source string.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            // Every row is recorded with the same reason, MESSAGE_TOO_OLD.
            dao.c(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    override fun b(p0: h1) {
        val documentDetectionScreen = target as DocumentDetectionScreen
        try {
            // f is checked for null, so a frame that arrives while f is null is dropped. An
            // MlKitException from c is printed and swallowed, so the caller keeps running.
            documentDetectionScreen.f?.c(p0)
        } catch (e: MlKitException) {
            e.printStackTrace()
        }
    }
}
