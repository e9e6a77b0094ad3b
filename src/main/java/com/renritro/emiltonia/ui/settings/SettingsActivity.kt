/*
 * Settings screen that shows the user's name and email, renames the user through a dialog, opens
 * the tutorial or the device list, and logs out. The injected presenter is attached in onCreate
 * before getUserInfo is requested, and it answers through the View callbacks setData,
 * logoutSuccess and onNameUpdated. The name typed in the dialog is held in newName until
 * onNameUpdated copies it onto the screen. The scale label is refreshed from DeviceUtils.device on
 * every resume.
 */
package com.renritro.emiltonia.ui.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.view.inputmethod.InputMethodManager

import com.renritro.emiltonia.R
import com.renritro.emiltonia.ui.auth.login.LoginActivity
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.settings.devices.DevicesActivity
import com.renritro.emiltonia.ui.tutorial.TutorialActivity
import com.renritro.emiltonia.ui.widget.dialog.DialogBuilder
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.isOpenKeyboard
import com.renritro.emiltonia.utils.extensions.string
import com.renritro.emiltonia.utils.rx.RxViewsClick
import com.renritro.emiltonia.utils.system.DeviceUtils

import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_settings.*

import timber.log.Timber

class SettingsActivity : BaseInjectActivity(), SettingsContract.View {
    /**
     * Written by the dialog's Change button before the blank check; onNameUpdated takes no
     * argument and shows whatever this holds.
     */
    var newName = ""
    @Inject
    override lateinit var presenter: SettingsPresenter

    companion object {
        /**
         * Launches the screen from any context; the Intent carries no extras.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        toolbarTitle.text = string(R.string.settings_title)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Injection must come before attachToView and getUserInfo, because presenter is lateinit
        // and reading it earlier would throw.
        presentationComponent.inject(this)
        presenter.attachToView(this)

        presenter.getUserInfo()

        // One subscription serves four views and branches on the clicked view's id; errors are
        // printed instead of crashing, and the disposable is handed to destroyDisposable.
        RxViewsClick.create(
                settingsInstructionsContainer,
                settingsLogoutBtn,
                settingsNameContainer,settingsScaleContainer).subscribe(Consumer {
            when (it.id) {
                R.id.settingsInstructionsContainer -> TutorialActivity.startActivity(this, true)
                R.id.settingsLogoutBtn -> presenter.logout()
                R.id.settingsNameContainer -> createNameDialog()
                R.id.settingsScaleContainer -> DevicesActivity.startActivity(this)
            }
        }, Consumer { it.printStackTrace() }).addTo(destroyDisposable)
    }

    override fun onResume() {
        // Running on each resume lets the label reflect DeviceUtils.device after returning from
        // DevicesActivity; with no device, the handheld text is shown.
        super.onResume()
        // Table scales are recognised by the connected device's name
        if (DeviceUtils.device != null && DeviceUtils.device!!.name.contains("Chipsea-BLE"))
            settingsScaleText.text = settingsScaleText.context.getString(R.string.table_scales)
        else
            settingsScaleText.text = settingsScaleText.context.getString(R.string.handing_scales)
    }

    /**
     * A null value leaves the current text in place, so a partial reply does not blank a field.
     */
    override fun setData(userName: String?, email: String?) {
        userName?.let { settingsNameText.text = userName }
        email?.let { settingsEmailText.text = email }
    }

    override fun logoutSuccess() {
        LoginActivity.startActivity(this)
    }

    /**
     * toggleSoftInput with SHOW_FORCED opens the keyboard when hidden and hides it when shown, so
     * the cancel paths check isOpenKeyboard first and only ever close it.
     */
    internal fun changeKeyboardState() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun createNameDialog() {
        val editTextLayout = layoutInflater.inflate(R.layout.dialog_name, null)
        val nameEditText = editTextLayout.findViewById<AppCompatEditText>(R.id.nameDialogEditText)
        val nameText = settingsNameText.text

        // Pre-fills the current name and puts the cursor at its end.
        nameEditText.run {
            setText(nameText)
            setSelection(length())
        }

        val dialog = DialogBuilder.createAlertDialog(this) {
            positiveButton {
                textId = R.string.settings_dialog_change
                // Blank or whitespace-only input sends nothing; for example, "  Ann " is sent as
                // "Ann".
                callback = DialogInterface.OnClickListener { dialog, which ->
                    newName = nameEditText.text.toString().trim()
                    Timber.d("newName " + newName)
                    if (newName != "") {
                        presenter.changeName(newName)
                        // Toggles back the keyboard that was forced open before the dialog
                        // appeared.
                        changeKeyboardState()
                    }
                }
            }
            negativeButton {
                textId = R.string.settings_dialog_cancel
                callback = DialogInterface.OnClickListener { dialog, which ->
                    if (settingsInstructionsContainer.isOpenKeyboard()) {
                        changeKeyboardState()
                    }
                    dialog.dismiss()
                }
            }
            contentView { setLayoutView(editTextLayout) }
        }
        // Handles back press or an outside tap, which bypass the negative button.
        dialog.setOnCancelListener {
            if (settingsInstructionsContainer.isOpenKeyboard()) {
                changeKeyboardState()
            }
        }
        // Forces the keyboard open before showing the dialog so typing can start at once.
        changeKeyboardState()
        dialog.show()
    }

    /**
     * Shows the name last sent from the dialog, not a value read back from the server.
     */
    override fun onNameUpdated() {
        settingsNameText.text = newName
    }

}
