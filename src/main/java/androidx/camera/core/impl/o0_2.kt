/*
 * Runs one of several posted jobs chosen by kind, casting target, firstArg and secondArg unchecked
 * to the types that job expects, so a kind paired with the wrong arguments throws
 * ClassCastException. Kinds 0 to 4 are short. Any other kind shows a Balloon popup. That job sizes
 * the body window and styles the arrow. It then picks the body and overlay animation styles and
 * posts follow-up work to the card and content views. Last, it computes drop-down offsets from the
 * placement and shows the window against mainAnchor.
 */
package androidx.camera.core.impl

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.camera.camera2.internal.b2_2
import androidx.camera.camera2.internal.n
import androidx.camera.core.j0_2
import androidx.fragment.app.SpecialEffectsController

import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.gms.internal.measurement.t0_2
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonOverlayAnimation
import com.skydoves.balloon.radius.RadiusLayout
import com.skydoves.balloon.vectortext.VectorTextView

import effects.CircularRevealRunnable

import kotlin.NoWhenBranchMatchedException
import kotlin.Pair

import uz.asaxiy.market.R

import views.BalloonBinding

import widget.ImageViewTint

/**
 * Runs one of several posted tasks; [kind] selects which one.
 */
class o0_2(
    val target: Any?,
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as p0_2<Any?>
                val old = firstArg as p0_2.a_2<Any?>?
                val new = secondArg as p0_2.a_2<Any?>

                val data = holder.a

                // The old value may be null and is then skipped; when present it goes to i before
                // new goes to f, so the two calls always run in that order on the same data
                // object.
                if (old != null) data.i(old)
                data.f(new)
            }
            1 -> {
                val controller: SpecialEffectsController = target as androidx.fragment.app.h_2
                val view = firstArg as View
                val animationInfo: androidx.fragment.app.h_2.b_2 = secondArg as androidx.fragment.app.h_2.a_2
                // The view's transition is ended on controller.a before animationInfo.a() is
                // called, so that call sees the transition already finished.
                controller.a.endViewTransition(view)
                animationInfo.a()
            }
            2 -> {
                val drmEventInfo = target as com.google.android.exoplayer2.drm.c_2.a_2
                val drmListener = firstArg as com.google.android.exoplayer2.drm.c_2
                val exception = secondArg as Exception

                // Fields a and b of the event info go to H together with the exception; nothing
                // else happens in this branch.
                drmListener.H(drmEventInfo.a, drmEventInfo.b, exception)
            }
            3 -> {
                target as AdsMediaSource.a_2
                // This task always fails.
                throw NullPointerException()
            }
            4 -> {
                val executorHolder = target as com.google.firebase.concurrent.g_2
                val command = firstArg as Runnable
                val completer = secondArg as com.google.firebase.concurrent.h_2.b_2

                // Command and completer are wrapped together in an n instance and handed to
                // executor a, so they run there rather than on the thread running this task.
                executorHolder.a.execute(n(10, command, completer))
            }
            else -> {
                val balloon = target as Balloon
                val mainAnchor = firstArg as View
                val placement = secondArg as com.skydoves.balloon.h_2
                // All showing work below is gated on c returning true for mainAnchor; when it
                // returns false the task ends with nothing changed.
                if (balloon.c(mainAnchor)) {
                    val builder = balloon.b
                    balloon.f = true
                    val autoDismissDelay = builder.F
                    // A delay of -1 means no delayed post; any other value posts the runnable held
                    // in i on the handler held in h after that many milliseconds, so 3000 posts it
                    // three seconds later.
                    if (autoDismissDelay != -1L) {
                        (balloon.h.value as Handler)
                            .postDelayed(balloon.i.value as com.skydoves.balloon.a_2, autoDismissDelay)
                    }
                    val binding: BalloonBinding = balloon.c
                    // When B is set the card alone goes to n; otherwise the text view and card go
                    // to k together.
                    if (builder.B != null) {
                        val balloonCard: RadiusLayout = binding.balloonCard
                        balloon.n(balloonCard)
                    } else {
                        val balloonText: VectorTextView = binding.balloonText
                        val balloonCard: RadiusLayout = binding.balloonCard
                        balloon.k(balloonText, balloonCard)
                    }
                    // Both specs of 0 are MeasureSpec.UNSPECIFIED, so the root measures to the
                    // size its content asks for; this runs before the window width and height are
                    // set from i and h.
                    binding.root.measure(0, 0)
                    val bodyWindow: PopupWindow = balloon.d
                    bodyWindow.width = balloon.i()
                    bodyWindow.height = balloon.h()
                    // -1 is MATCH_PARENT, so the text fills its parent both ways, while the arrow
                    // below gets a square arrowSize by arrowSize frame.
                    binding.balloonText.layoutParams = FrameLayout.LayoutParams(-1, -1)
                    val arrowSize = builder.g
                    val arrow: ImageView = binding.balloonArrow
                    arrow.layoutParams = FrameLayout.LayoutParams(arrowSize, arrowSize)
                    arrow.alpha = builder.z
                    val arrowDrawable: Drawable? = builder.l
                    if (arrowDrawable != null) {
                        arrow.setImageDrawable(arrowDrawable)
                    }
                    arrow.setPadding(0, 0, 0, 0)
                    // Int.MIN_VALUE marks no arrow colour, and the tint then falls back to
                    // builder.o; any other value of f is used as a single-colour list.
                    val arrowColor = builder.f
                    ImageViewTint.setTintList(
                        arrow,
                        ColorStateList.valueOf(if (arrowColor == Int.MIN_VALUE) builder.o else arrowColor)
                    )
                    arrow.outlineProvider = ViewOutlineProvider.BOUNDS
                    // This is posted rather than run inline, so it runs later on the card's queue,
                    // with both the anchor and the styled arrow passed along.
                    binding.balloonCard.post(j0_2(balloon, 2, mainAnchor, arrow))
                    balloon.j()

                    val overlayWindow: PopupWindow = balloon.e
                    val animationStyle = builder.H
                    val overlayAnimationStyle = builder.I
                    val overlayStyle: Int = if (overlayAnimationStyle == Int.MIN_VALUE) {
                        when (builder.K) {
                            BalloonOverlayAnimation.FADE -> R.style.Balloon_Fade_Anim
                            else -> R.style.Balloon_Normal_Anim
                        }
                    } else {
                        animationStyle
                    }
                    overlayWindow.animationStyle = overlayStyle

                    // Int.MIN_VALUE in H means the body style comes from J; any other H value is
                    // set directly. A J value with no branch leaves the window's animation style
                    // as it was.
                    if (animationStyle == Int.MIN_VALUE) {
                        when (builder.J) {
                            BalloonAnimation.ELASTIC -> bodyWindow.animationStyle = R.style.Balloon_Elastic_Anim
                            // The content starts invisible and a reveal runnable built with L is
                            // posted to it, while the window itself takes the dispose style.
                            BalloonAnimation.CIRCULAR -> {
                                val contentView = bodyWindow.contentView
                                contentView.visibility = View.INVISIBLE
                                contentView.post(CircularRevealRunnable(contentView, builder.L))
                                bodyWindow.animationStyle = R.style.Balloon_Normal_Dispose_Anim
                            }
                            BalloonAnimation.FADE -> bodyWindow.animationStyle = R.style.Balloon_Fade_Anim
                            BalloonAnimation.OVERSHOOT -> bodyWindow.animationStyle = R.style.Balloon_Overshoot_Anim
                            BalloonAnimation.NONE -> bodyWindow.animationStyle = R.style.Balloon_None_Anim
                            else -> {
                            }
                        }
                    } else {
                        bodyWindow.animationStyle = animationStyle
                    }

                    // This is queued on the content view to run later instead of inline.
                    binding.balloonContent.post(b2_2(balloon, 8))

                    // The drop-down offsets depend on the placement type and the alignment to the anchor.
                    val placementType = placement.f.ordinal
                    val yOffset = placement.e
                    val xOffset = placement.d
                    // Type ordinal 1 uses the placement offsets unchanged. Ordinals 0 and 2 build
                    // offsets from the sizes of placement.a and the balloon, then multiply x by P,
                    // so with P = -1 an x of 20 becomes -20. Any other ordinal throws
                    // NoWhenBranchMatchedException.
                    val offsets: Pair<Int, Int> = when (placementType) {
                        1 -> Pair(xOffset, yOffset)
                        else -> {
                            val rtlFactor = builder.P
                            val align: BalloonAlign = placement.c
                            val anchor: View = placement.a
                            when (placementType) {
                                // Offsets start from the anchor's bottom-left, the drop-down
                                // origin, so y = 0 places the balloon's top just below the anchor.
                                0 -> {
                                    val halfAnchorWidth = t0_2.p0(anchor.measuredWidth * 0.5f)
                                    val halfAnchorHeight = t0_2.p0(anchor.measuredHeight * 0.5f)
                                    val halfBalloonWidth = t0_2.p0(balloon.i() * 0.5f)
                                    val halfBalloonHeight = t0_2.p0(balloon.h() * 0.5f)
                                    when (align) {
                                        BalloonAlign.TOP -> {
                                            // x centres the balloon on the anchor: halves of 50
                                            // and 30 with xOffset 0 give x = 50 - 30 = 20.
                                            val x = (halfAnchorWidth - halfBalloonWidth + xOffset) * rtlFactor
                                            val balloonHeight = balloon.h()
                                            // With anchor height 40, balloon height 30 and yOffset
                                            // 0, y = -(40 + 30) = -70, lifting the balloon fully
                                            // above the anchor.
                                            Pair(x, -(anchor.measuredHeight + balloonHeight) + yOffset)
                                        }
                                        BalloonAlign.BOTTOM -> Pair(
                                            (halfAnchorWidth - halfBalloonWidth + xOffset) * rtlFactor,
                                            yOffset
                                        )
                                        // START puts the balloon's right edge at the anchor's
                                        // left, and y raises it by both half heights so the two
                                        // vertical centres line up.
                                        BalloonAlign.START -> Pair(
                                            (-balloon.i() + xOffset) * rtlFactor,
                                            -(halfBalloonHeight + halfAnchorHeight) + yOffset
                                        )
                                        // END starts the balloon at the anchor's right edge, with
                                        // the same centred y as START.
                                        BalloonAlign.END -> Pair(
                                            (anchor.measuredWidth + xOffset) * rtlFactor,
                                            -(halfBalloonHeight + halfAnchorHeight) + yOffset
                                        )
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                }
                                // Each result here is shifted by half the anchor, placing the
                                // balloon from the anchor's centre; BOTTOM, for example, uses y =
                                // -halfAnchorHeight, moving the balloon's top up to the anchor's
                                // middle.
                                2 -> {
                                    val halfAnchorWidth = t0_2.p0(anchor.measuredWidth * 0.5f)
                                    val halfAnchorHeight = t0_2.p0(anchor.measuredHeight * 0.5f)
                                    val halfBalloonWidth = t0_2.p0(balloon.i() * 0.5f)
                                    val halfBalloonHeight = t0_2.p0(balloon.h() * 0.5f)
                                    when (align) {
                                        BalloonAlign.TOP -> Pair(
                                            (halfAnchorWidth - halfBalloonWidth + xOffset) * rtlFactor,
                                            -(balloon.h() + halfAnchorHeight) + yOffset
                                        )
                                        BalloonAlign.BOTTOM -> Pair(
                                            (halfAnchorWidth - halfBalloonWidth + xOffset) * rtlFactor,
                                            -halfAnchorHeight + yOffset
                                        )
                                        // START and END take x from the anchor's horizontal
                                        // centre: with half width 50 and balloon width 60, START
                                        // gives 50 - 60 = -10 and END gives 50.
                                        BalloonAlign.START -> Pair(
                                            (halfAnchorWidth - balloon.i() + xOffset) * rtlFactor,
                                            -halfBalloonHeight - halfAnchorHeight + yOffset
                                        )
                                        BalloonAlign.END -> Pair(
                                            (halfAnchorWidth + xOffset) * rtlFactor,
                                            -halfBalloonHeight - halfAnchorHeight + yOffset
                                        )
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                    // The popup is shown against mainAnchor, with the offsets computed above as
                    // its x and y.
                    bodyWindow.showAsDropDown(mainAnchor, offsets.component1(), offsets.component2())
                }
            }
        }
    }
}
