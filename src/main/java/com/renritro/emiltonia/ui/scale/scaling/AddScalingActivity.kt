/*
 * Shows a weight handed over in the starting intent, takes optional body size, head size and
 * temperature, and passes them with the weight and baby id to the injected presenter. The screen
 * always closes with a result code: RESULT_CANCELED on cancel, 110 on restart or any pause, and
 * 115 when showCreateSuccess is called. The presenter must be injected and attached before the
 * click stream is built, because apply calls it. A toggle switches between an image and the three
 * input fields.
 */
package com.renritro.emiltonia.ui.scale.scaling

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.renritro.emiltonia.R
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.color
import com.renritro.emiltonia.utils.extensions.drawable
import com.renritro.emiltonia.utils.extensions.isOpenKeyboard
import com.renritro.emiltonia.utils.extensions.regexDots
import com.renritro.emiltonia.utils.rx.RxViewsClick
import com.renritro.emiltonia.utils.system.DeviceUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_scaling.*

class AddScalingActivity : BaseInjectActivity(), AddScalingContract.View {

    companion object {
        /**
         * Public so callers can set the weight, while the other two keys stay private.
         */
        const val KEY_WEIGHT_EXTRA = "KEY_WEIGHT_EXTRA"

        private const val KEY_EXTRA_IS_SHARED = "KEY_EXTRA_IS_SHARED"
        private const val KEY_EXTRA_BABY_ID = "KEY_EXTRA_BABY_ID"
        private const val EMPTY_STRING = ""
    }

    @Inject
    override lateinit var presenter: AddScalingPresenter

    // Filled from the intent in onCreate; a missing extra leaves 0 or false.
    var weightValue = 0
    var babyId = 0
    var isShared = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("MAINAPP:", "AddScalingActivity start")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_scaling)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Injection has to come before attachToView, since the lateinit presenter is unset until
        // then.
        presentationComponent.inject(this)
        presenter.attachToView(this)
        weightValue = intent.getIntExtra(KEY_WEIGHT_EXTRA, 0)
        babyId = intent.getIntExtra(KEY_EXTRA_BABY_ID, 0)
        val weightText = weightValue.toString().regexDots()
        isShared = intent.getBooleanExtra(KEY_EXTRA_IS_SHARED, false)
        containerDataWeightText.text = getString(R.string.main_current_weight_g, weightText)
        // The null check and the safe call on name mean that a missing device or name keeps the
        // layout's default image.
        if (DeviceUtils.device != null && DeviceUtils.device!!.name?.contains("Chipsea-BLE") == true) {
            addScalingImage.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_table))
        }
        // One stream carries clicks from all three buttons, told apart by view id, and it is
        // disposed through destroyDisposable.
        RxViewsClick.create(addScalingApplyBtn, addScalingCancelBtn, addScalingRestartBtn)
            .subscribe(
                {
                    when(it.id) {
                        R.id.addScalingApplyBtn -> {
                            // A blank field becomes null so that measurement is left out; a comma
                            // counts as the decimal point, and text that is no number is left out
                            // too.
                            val bodySize = addScalingBodySize.getString(true)
                                .let { if (it == EMPTY_STRING) null else it.replace(',', '.').toFloatOrNull() }
                            val headSize = addScalingHeadSize.getString(true)
                                .let { if (it == EMPTY_STRING) null else it.replace(',', '.').toFloatOrNull() }
                            val temperature = addScalingTemperature.getString(true)
                                .let { if (it == EMPTY_STRING) null else it.replace(',', '.').toFloatOrNull() }
                            // Both branches get the same arguments; for example "12,5" arrives as
                            // 12.5, while "abc" arrives as null.
                            if (!isShared) {
                                presenter.createScaleEvent(babyId, weightValue, headSize, bodySize, temperature)
                            } else {
                                presenter.createSharedScaleEvent(babyId, weightValue, headSize, bodySize, temperature)
                            }
                        }
                        R.id.addScalingCancelBtn -> {
                            Log.e("MAINAPP:","addScalingCancelBtn")
                            val intent = Intent()
                            // An empty intent carries only the result code back to the caller.
                            setResult(Activity.RESULT_CANCELED, intent)
                            finish()
                        }
                        R.id.addScalingRestartBtn -> {
                            Log.e("MAINAPP:","addScalingRestartBtn")
                            val intent = Intent()
                            // 110 is the same code that onPause sets, so a restart and leaving the
                            // screen look alike to the caller.
                            setResult(110, intent)
                            finish()
                        }
                    }
                },
                {
                    // Errors are only printed, and nothing is shown to the user.
                    it.printStackTrace()
                }
            )
            .addTo(destroyDisposable)

        // Checked shows the image and hides the inputs, and unchecked does the reverse, along with
        // a change of background and text colour.
        addScalingPlusMinusBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // changeKeyboardState toggles the keyboard, so it is called only when the keyboard
                // is open; otherwise it would open the keyboard.
                if (addScalingContainerData.isOpenKeyboard()) {
                    changeKeyboardState()
                }
                addScalingImage.animate().translationY(0f).alpha(1f).setDuration(300)
                addScalingBodySizeInput.visibility = View.GONE
                addScalingHeadSizeInput.visibility = View.GONE
                addScalingTemperatureInput.visibility = View.GONE
                addScalingImage.visibility = View.VISIBLE

                addScalingContainerData.background = drawable(R.drawable.bg_add_scaling_container)
                containerDataWeightText.setTextColor(color(R.color.colorWhite))
            } else {
                // The image moves up by its own height while fading out.
                addScalingImage.animate().translationY(-addScalingImage.height.toFloat()).alpha(0f).setDuration(300)
                addScalingBodySizeInput.visibility = View.VISIBLE
                addScalingHeadSizeInput.visibility = View.VISIBLE
                addScalingTemperatureInput.visibility = View.VISIBLE
                addScalingImage.visibility = View.GONE
                addScalingContainerData.background = drawable(R.drawable.bg_new_invite)
                containerDataWeightText.setTextColor(color(R.color.colorGreyDark))
            }
        }
    }

    // toggleSoftInput flips the current keyboard state and does not force it closed, so callers
    // check the state first.
    private fun changeKeyboardState() {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    // 115 is the only code that marks a saved measurement, apart from 110 and RESULT_CANCELED.
    override fun showCreateSuccess() {
        Log.e("MAINAPP:","showCreateSuccess apply")
        setResult(115, Intent())
        finish()
    }

    // Any pause ends the screen with 110.
    override fun onPause() {
        super.onPause()
        setResult(110, Intent())
        finish()
    }
}
