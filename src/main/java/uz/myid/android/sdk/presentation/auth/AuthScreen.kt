/*
 * Builds a login screen in code and feeds what the user types into AuthViewModel. onCreate lays
 * out the views first. If any of three client values in SdkConfig is empty, it returns error code
 * 103 and ends the screen. Otherwise it sets up the fields, and SdkConfig's resident type and
 * nonResident flag choose the passport field's labels, mask and note. The continue button calls
 * submit. Each Intent the view model emits is launched, and that launch's result is copied back as
 * this screen's own result before finishing.
 */
package uz.myid.android.sdk.presentation.auth

import android.animation.AnimatorInflater
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import app.identification.IdentificationUi
import app.identification.LayoutParamsDp
import base.BaseActivity
import config.SdkConfig
import errors.ApiError
import font.FontResources
import insets.PoweredByInsetsListener
import insets.WindowInsetsListener
import listener.NonResidentCheckedListener
import uz.asaxiy.market.R
import uz.myid.android.sdk.capture.model.MyIdResidentType
import uz.myid.android.sdk.ui.component.PoweredByView
import viewmodel.AuthViewModel
import widget.AuthFieldStyle
import widget.ContinueButtonStyle

class AuthScreen : BaseActivity() {

    private val passportInput by lazy { AuthFieldStyle(this) }
    private val dateInput by lazy { AuthFieldStyle(this) }
    private val noResidentCheckbox by lazy { CheckBox(this) }
    private val buttonContinue by lazy { ContinueButtonStyle(this) }
    private val poweredByView by lazy { PoweredByView(this) }
    private val viewModel: AuthViewModel by viewModels()
    /**
     * Passes the launched flow's result code and data through unchanged as this activity's result,
     * then closes the screen.
     */
    private val resultLauncher =
        IdentificationUi.registerForResult(this) { result ->
            setResult(result.resultCode, result.data)
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layout = LinearLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(LayoutParamsDp.sizeToPx(context, ViewGroup.LayoutParams.MATCH_PARENT), LayoutParamsDp.sizeToPx(context, ViewGroup.LayoutParams.MATCH_PARENT))
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)

            val scrollView = NestedScrollView(context, null).apply {
                layoutParams = LayoutParamsDp.weightedParams(context, ViewGroup.LayoutParams.MATCH_PARENT, 0)

                removeAllViews()
                addView(LinearLayout(context).apply {
                    // The last argument is the mask of margins left at their defaults
                    layoutParams = LayoutParamsDp.marginParams(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, 120)

                    gravity = Gravity.CENTER_HORIZONTAL
                    orientation = LinearLayout.VERTICAL

                    addView(ImageButton(context).apply {
                        layoutParams = LayoutParamsDp.marginParams(context, 56, 56, 0, 0, 0, 0, 120).apply {
                            gravity = Gravity.START
                        }
                        stateListAnimator =
                            AnimatorInflater.loadStateListAnimator(context, R.animator.myid_scale_animator)
                        setBackgroundColor(Color.TRANSPARENT)
                        setImageResource(R.drawable.myid_icon_arrow_back)
                        setColorFilter(Color.BLACK)
                        IdentificationUi.onClick(this) {
                            finish()
                        }
                    })

                    addView(ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(IdentificationUi.dpToPx(context, 240), IdentificationUi.dpToPx(context, 60)).apply {
                            setMargins(
                                IdentificationUi.dpToPx(context, 24),
                                IdentificationUi.dpToPx(context, 24),
                                IdentificationUi.dpToPx(context, 24),
                                IdentificationUi.dpToPx(context, 24)
                            )
                        }
                        adjustViewBounds = true
                        setBackgroundColor(Color.TRANSPARENT)

                        // Uses the logo from SdkConfig.appearance when one is set, and a fixed
                        // resource id otherwise.
                        setImageResource(SdkConfig.appearance.logo ?: 2131231519)
                    })

                    addView(IdentificationUi.blackTextView(context).apply {
                        layoutParams = LayoutParamsDp.marginParams(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 24, 32, 24, 0, 64)
                        typeface = FontResources.getFont(context, R.font.myid_bold)
                        gravity = Gravity.CENTER_HORIZONTAL
                        // Language codes "en" and "ru" pick their own strings, and every other
                        // code falls back to the third string. All other localized texts in this
                        // screen follow the same rule.
                        text = when (SdkConfig.locale.language) {
                            "en" -> "Login or register"
                            "ru" -> "\u0412\u0445\u043e\u0434 \u0438\u043b\u0438 \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044f"
                            else -> "Kirish yoki ro'yxatdan o'tish"
                        }
                        textSize = 24f
                    })

                    addView(passportInput)

                    addView(dateInput)

                    addView(noResidentCheckbox)

                    addView(buttonContinue)
                })
            }

            removeAllViews()
            addView(scrollView)
            addView(poweredByView)
        }
        // The content view is set before the configuration checks, so the screen is already laid
        // out even when one of them finishes it at once.
        setContentView(layout)
        IdentificationUi.drawBehindSystemBars(this)

        // The three checks run in order: client ID, then hash, then hash ID. Only the first empty
        // value is recorded in SdkConfig.error. Each check returns, so a failed screen never
        // attaches listeners or starts collecting results.
        if (SdkConfig.clientId.isEmpty()) {
            SdkConfig.error = ApiError("Client ID is empty", 103)
            setResult(103, Intent())
            finish()
            return
        }

        if (SdkConfig.clientHash.isEmpty()) {
            SdkConfig.error = ApiError("Client hash is empty", 103)
            setResult(103, Intent())
            finish()
            return
        }

        if (SdkConfig.clientHashId.isEmpty()) {
            SdkConfig.error = ApiError("Client hash ID is empty", 103)
            setResult(103, Intent())
            finish()
            return
        }

        // These are the default labels. The block below replaces them when isPinRequired is true,
        // so this call must come first.
        passportInput.setTitleAndHint(
            when (SdkConfig.locale.language) {
                "en" -> "Serial and number of passport or PIN"
                "ru" -> "\u0421\u0435\u0440\u0438\u044f \u0438 \u043d\u043e\u043c\u0435\u0440 \u043f\u0430\u0441\u043f\u043e\u0440\u0442\u0430 \u0438\u043b\u0438 \u041f\u0418\u041d\u0424\u041b"
                else -> "Pasport seriyasi, raqami yoki JSHSHIR"
            },
            when (SdkConfig.locale.language) {
                "en" -> "AA1234567 | PIN"
                "ru" -> "AA1234567 | \u041f\u0418\u041d\u0424\u041b"
                else -> "AA1234567 | JSHSHIR"
            }
        )

        // Every text change is forwarded to the view model. Separately, the mask callback below
        // reports completion through setPassportComplete.
        passportInput.setOnTextChanged {
            viewModel.setPassport(it)
        }

        dateInput.setTitleAndHint(
            when (SdkConfig.locale.language) {
                "en" -> "Date of birth"
                "ru" -> "\u0414\u0430\u0442\u0430 \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u044f"
                else -> "Tug'ilgan kun"
            },
            when (SdkConfig.locale.language) {
                "en" -> "dd.mm.yyyy"
                "ru" -> "\u0434\u0434.\u043c\u043c.\u0433\u0433\u0433\u0433"
                else -> "kk.oo.yyyy"
            }
        )

        // Handle window insets
        val windowInsetsListener = WindowInsetsListener(window)
        ViewCompat.setOnApplyWindowInsetsListener(layout, windowInsetsListener)
        ViewCompat.setOnApplyWindowInsetsListener(layout, windowInsetsListener)
        ViewCompat.setOnApplyWindowInsetsListener(poweredByView, PoweredByInsetsListener(poweredByView))

        // In USER_DEFINED mode the flag is reset on every onCreate, so the checkbox always starts
        // unchecked. This must run before the flag is read below.
        if (SdkConfig.residentType == MyIdResidentType.USER_DEFINED) {
            SdkConfig.nonResident = false
        }

        // The checked state is set before the listener is attached, so this initial value does not
        // trigger the listener.
        noResidentCheckbox.isChecked = SdkConfig.nonResident
        noResidentCheckbox.setOnCheckedChangeListener(NonResidentCheckedListener(this))

        // For USER_DEFINED the expression reduces to SdkConfig.nonResident. For any other type it
        // is true only when the type is NON_RESIDENT. Because nonResident was just reset for
        // USER_DEFINED, that mode always gives false here.
        var isPinRequired =
            !(if (SdkConfig.residentType == MyIdResidentType.USER_DEFINED) !SdkConfig.nonResident else SdkConfig.residentType != MyIdResidentType.NON_RESIDENT)

        if (isPinRequired) {
            // When the flag is true, both the title and the hint become the short identifier-only
            // text.
            passportInput.setTitleAndHint(
                when (SdkConfig.locale.language) {
                    "en" -> "PIN"
                    "ru" -> "\u041f\u0418\u041d\u0424\u041b"
                    else -> "JSHSHIR"
                },
                when (SdkConfig.locale.language) {
                    "en" -> "PIN"
                    "ru" -> "\u041f\u0418\u041d\u0424\u041b"
                    else -> "JSHSHIR"
                }
            )
        }

        // The same flag selects the input mask. Completed input goes to setPassportComplete.
        passportInput.setMask(isPinRequired) {
            viewModel.setPassportComplete(it)
        }

        // Called after the checkbox is initialised, so the note reflects the starting state of
        // SdkConfig.nonResident.
        updateNonResidentNote()

        // Only the date reported when input is complete reaches the view model; intermediate text
        // is not forwarded.
        dateInput.setOnInputComplete {
            viewModel.setBirthDate(it)
        }

        // submit produces no direct result. Its outcome arrives through viewModel.result,
        // collected below.
        IdentificationUi.onClick(buttonContinue) {
            viewModel.submit()
        }

        // Each Intent emitted by viewModel.result is launched through resultLauncher, whose
        // callback sets this screen's result and finishes it.
        IdentificationUi.launchIn(this) {
            viewModel.result.collect { intent ->
                resultLauncher.launch(intent)
            }
        }
    }

    /**
     * Shows the powered-by view on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        IdentificationUi.show(poweredByView)
    }

    /**
     * Recomputes its flag from SdkConfig on each call rather than using the value captured in
     * onCreate. A caller that changes SdkConfig.nonResident can therefore refresh the note. The
     * flag is the same expression as isPinRequired: true for NON_RESIDENT, or for USER_DEFINED
     * with nonResident set.
     */
    fun updateNonResidentNote() {
        passportInput.setNote(
            when (SdkConfig.locale.language) {
                "en" -> "* Identification is carried out for non-resident's data"
                "ru" -> "* \u0418\u0434\u0435\u043d\u0442\u0438\u0444\u0438\u043a\u0430\u0446\u0438\u044f \u0431\u0443\u0434\u0435\u0442 \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u044c\u0441\u044f \u043f\u043e \u0434\u0430\u043d\u043d\u044b\u043c \u0434\u043b\u044f \u043d\u0435\u0440\u0435\u0437\u0438\u0434\u0435\u043d\u0442\u0430"
                else -> "* Identifikatsiya norezident ma'lumotlariga ko'ra amalga oshiriladi"
            },
            !(if (SdkConfig.residentType == MyIdResidentType.USER_DEFINED) !SdkConfig.nonResident else SdkConfig.residentType != MyIdResidentType.NON_RESIDENT)
        )
    }
}
