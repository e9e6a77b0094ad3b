/*
 * Lets the user change a stored baby's name, dates, weight, sizes and gender, and then save or
 * delete the record through the presenter. onCreate reads the ids from the launching intent,
 * injects dependencies, attaches the presenter and asks it to load either an own or a shared baby.
 * The presenter answers through setData, which fills the form. Clicks on the confirm button, both
 * gender buttons and both date fields arrive through one click stream and are routed by view id.
 * Saving has the presenter validate every value before an entity is built and sent down the own or
 * shared edit path; editingSuccess then posts an update event and leaves the screen.
 */
package com.renritro.emiltonia.ui.edit

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem

import com.renritro.emiltonia.Const
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.events.RxEventBus
import com.renritro.emiltonia.events.UpdateViewBaby
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.main.MainActivity
import com.renritro.emiltonia.ui.widget.ErrorEditText
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.string
import com.renritro.emiltonia.utils.rx.RxViewsClick

import kotlinx.android.synthetic.main.activity_edit_baby.*

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class EditBabyActivity : BaseInjectActivity(), EditBabyContract.View {

    /**
     * Filled by presentationComponent.inject, so onCreate must inject before attachToView and the
     * load call touch it.
     */
    @Inject
    override lateinit var presenter: EditBabyPresenter

    @Inject
    lateinit var rxBus: RxEventBus

    /**
     * Scratch values shared by both date dialogs. Each dialog rewrites them from its own date just
     * before opening, with the month zero-based as Calendar and DatePickerDialog use it.
     */
    private var currentDay: Int = 0
    private var currentMonth: Int = 0
    private var currentYear: Int = 0

    /**
     * Used to load, edit and announce both own and shared babies; sharedBabyId is only passed to
     * the shared delete call.
     */
    private var babyId: Int = 0
    private var sharedBabyId: Int = 0
    /**
     * Starts from the intent extra and is overwritten by setData with the flag the presenter
     * reports. It picks the own or shared branch for delete, edit and the update event.
     */
    private var isShared = false

    /**
     * Stays null until maleBtnClick or femaleBtnClick runs, either from a tap or from setData.
     * validateAllData passes it to the presenter, and asserts it non-null only in the success
     * branch.
     */
    private var gender: String? = null
    /**
     * Scratch text for the weight watcher, holding the field text with every dot removed.
     */
    private var currentWeight: String = ""
    /**
     * These two strings, not the text fields, are what validateAllData sends for the dates; the
     * dialogs write them in yyyy-MM-dd form.
     */
    var birthDateString: String = ""
    var calcBirthDateString: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_baby)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarTitle.setText(R.string.edit_baby_title)

        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setNavigationIcon(R.drawable.ic_back)
        // Missing extras fall back to 0 and false.
        babyId = intent.getIntExtra(KEY_EXTRA_BABY_ID, 0)
        sharedBabyId = intent.getIntExtra(KEY_EXTRA_SHARED_BABY_ID, 0)
        isShared = intent.getBooleanExtra(KEY_EXTRA_IS_SHARED, false)
        presentationComponent.inject(this)
        presenter.attachToView(this)

        // Both load paths take babyId, and the loaded baby comes back through setData.
        if (!isShared) {
            presenter.getBaby(babyId)
        } else {
            presenter.getSharedBaby(babyId)
        }

        activateValidation()

        // Errors in the click stream are only printed, and the subscription is disposed together
        // with destroyDisposable.
        val disposable = RxViewsClick.create(editBabyConfirmBtn, editBabyMaleBtn, editBabyFemaleBtn, editBabyDate, editBabyCalculatedDate)
                .subscribe({
                    when (it.id) {
                        R.id.editBabyConfirmBtn -> validateAllData()
                        R.id.editBabyMaleBtn -> maleBtnClick()
                        R.id.editBabyFemaleBtn -> femaleBtnClick()
                        R.id.editBabyDate -> showBirthDateDialog()
                        R.id.editBabyCalculatedDate -> showCalcBirthDateDialog()
                    }
                }, { it.printStackTrace() })
        disposable.addTo(destroyDisposable)
    }

    override fun setData(baby: BabyEntity, isShared: Boolean) {
        this.isShared = isShared
        editBabyName.setText(baby.name)
        birthDateString = baby.birthday
        editBabyDate.setText(birthDateString)
        // The weight is truncated, e.g. 3250.7 shows as "3250"; the sizes show as stored, e.g.
        // 49.7 shows as "49.7".
        editBabyWeight.setText(baby.birthWeight.toInt().toString())
        editBabySize.setText(baby.birthSize.toString())
        calcBirthDateString = baby.calcBirthDate
        editBabyCalculatedDate.setText(calcBirthDateString)
        editBabyHeadSize.setText(baby.headSize.toString())
        // Any gender value other than MALE selects female, so after setData exactly one button is
        // checked and gender is set.
        if(baby.gender == Const.Genders.MALE)
            maleBtnClick()
        else
            femaleBtnClick()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit_baby, menu)
        return true
    }

    /**
     * Every menu item, whatever its id, starts a delete: own babies by babyId, shared ones by
     * sharedBabyId.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (!isShared) {
            presenter.deleteBaby(babyId)
        } else {
            presenter.deleteSharedBaby(sharedBabyId)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens the main screen with the id the presenter hands back.
     */
    override fun deleteSuccess(babyId: Int) {
        MainActivity.startActivity(this, babyId)
    }

    /**
     * The checked button is disabled so it can't be tapped again while the other is re-enabled,
     * which keeps exactly one of the pair checked.
     */
    private fun femaleBtnClick() {
        editBabyMaleBtn.isEnabled = true
        editBabyFemaleBtn.isEnabled = false
        editBabyFemaleBtn.isChecked = true
        editBabyMaleBtn.isChecked = false
        gender = Const.Genders.FEMALE
    }

    private fun maleBtnClick() {
        editBabyMaleBtn.isEnabled = false
        editBabyFemaleBtn.isEnabled = true
        editBabyFemaleBtn.isChecked = false
        editBabyMaleBtn.isChecked = true
        gender = Const.Genders.MALE
    }

    /**
     * Opens on the stored birth date, or today, and refuses any date after the moment the dialog
     * is built.
     */
    private fun showBirthDateDialog() {
        val currentCalendar = Calendar.getInstance()

        val birthCalendar = Calendar.getInstance()
        // Today's date stands in until birthDateString holds a yyyy-MM-dd date, e.g. while it is
        // still "".
        birthCalendar.time = getDateFromString(birthDateString)
        currentYear = birthCalendar.get(Calendar.YEAR)
        currentMonth = birthCalendar.get(Calendar.MONTH)
        currentDay = birthCalendar.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(

                this, DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            val newCalendar = Calendar.getInstance()
            // The picked date keeps the current time of day, which the yyyy-MM-dd format drops;
            // month index 0 with day 5 formats as "-01-05".
            newCalendar.set(year, monthOfYear, dayOfMonth)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            birthDateString = dateFormat.format(newCalendar.time)
            editBabyDate.setText(birthDateString)

        }, currentYear, currentMonth, currentDay)

        val datePicker = dialog.datePicker
        // Taken from currentCalendar, created at the top of this method, so no future birth date
        // can be chosen.
        datePicker.maxDate = currentCalendar.timeInMillis

        dialog.show()
    }

    /**
     * Works like showBirthDateDialog but sets no upper limit on the date.
     */
    private fun showCalcBirthDateDialog() {
        val calcBirthCalendar = Calendar.getInstance()
        // As for the birth date, today stands in until calcBirthDateString holds a yyyy-MM-dd date.
        calcBirthCalendar.time = getDateFromString(calcBirthDateString)
        currentYear = calcBirthCalendar.get(Calendar.YEAR)
        currentMonth = calcBirthCalendar.get(Calendar.MONTH)
        currentDay = calcBirthCalendar.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val newCalendar = Calendar.getInstance()
            newCalendar.set(year, month, day)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            calcBirthDateString = dateFormat.format(newCalendar.time)
            editBabyCalculatedDate.setText(calcBirthDateString)
        }, currentYear, currentMonth, currentDay).show()
    }

    /**
     * Only the failure path acts, showing the presenter's error message on the field; a passing
     * value leaves the field as it is.
     */
    private fun validateField(errorEditText: ErrorEditText) {
        presenter
                .validateField(errorEditText.getString(true))
                .subscribe({ }, {
                    errorEditText.setError(it.message, true)
                })
    }

    private fun getDateFromString(dateString: String): Date {
        return try { SimpleDateFormat("yyyy-MM-dd").parse(dateString) } catch (e: ParseException) { Date() }
    }

    /**
     * Each field is checked on its own when it loses focus; the weight field also gets a watcher
     * that reformats it while typing.
     */
    private fun activateValidation() {
        editBabyName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateField(editBabyName)
            }
        }
        editBabyDate.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateField(editBabyDate)
            }
        }
        // Once the weight has more than three digits, keeps a decimal point after the first digit
        editBabyWeight.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Trace: typing "3250" gives "3.250"; one more digit gives "3.2501", where the dot is
            // already present and the first digit is kept; deleting back to "3.25" leaves only
            // three digits, so "325" is written and the dot disappears.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                currentWeight = editBabyWeight.text.toString().replace(".", "")

                // Detached during the rewrite because setText would otherwise fire this same
                // callback again and recurse.
                editBabyWeight.removeTextChangedListener(this)
                if (currentWeight.length > 3) {
                    currentWeight = if (editBabyWeight.text.toString().contains(".")) {
                        currentWeight.substring(0, 1)
                                .plus(editBabyWeight.text.toString().substring(1, editBabyWeight.length()))
                    } else {
                        currentWeight.substring(0, 1)
                                .plus(".")
                                .plus(editBabyWeight.text.toString().substring(1, editBabyWeight.length()))
                    }
                }

                editBabyWeight.setText(currentWeight)

                editBabyWeight.addTextChangedListener(this)
                // Puts the cursor back at the end after the text was replaced.
                editBabyWeight.setSelection(editBabyWeight.text.length)
            }
        })
        editBabyWeight.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateField(editBabyWeight)
            }
        }
        editBabySize.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateField(editBabySize)
            }
        }
        editBabyHeadSize.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateField(editBabyHeadSize)
            }
        }
        editBabyCalculatedDate.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateField(editBabyCalculatedDate)
            }
        }
    }

    /**
     * The entity is built only when the presenter's combined check succeeds. The weight has its
     * dots stripped before parsing, so "3.250" becomes 3250f, the same whole-number form setData
     * shows. Both sizes are parsed straight to floats. Any validation error, whatever its cause,
     * shows the same empty-fields message.
     */
    private fun validateAllData() {
        val disposable = presenter
                .validateEditBabyData(
                        editBabyName.getString(true),
                        birthDateString,
                        editBabyWeight.getString(true),
                        editBabySize.getString(true),
                        editBabyHeadSize.getString(true),
                        calcBirthDateString,
                        gender)
                .subscribe({
                    val baby = presenter.makeBabyEntity(
                            babyId = babyId,
                            name = editBabyName.getString(true),
                            birthDate = birthDateString,
                            birthWeight = editBabyWeight.text.toString().replace(".", "").toFloat(),
                            birthSize = editBabySize.getString(true).toFloat(),
                            calcBirthDate = calcBirthDateString,
                            birthHeadSize = editBabyHeadSize.getString(true).toFloat(),
                            gender = gender!!)
                    // The shared edit also uses babyId, not sharedBabyId.
                    if (!isShared) {
                        presenter.editBaby(babyId, baby)
                    } else {
                        presenter.editSharedBaby(babyId, baby)
                    }
                }, {
                    showMessage(string(R.string.empty_fields_exception))
                })
        disposable.addTo(destroyDisposable)
    }

    /**
     * The tag is ignored; progress is shown only on the confirm button.
     */
    override fun showProgress(tag: Any?) {
        editBabyConfirmBtn.showProgress(true)
    }

    override fun hideProgress(tag: Any?) {
        editBabyConfirmBtn.showProgress(false)

    }

    /**
     * UpdateViewBaby carries the id in the first slot for own babies and in the second for shared
     * ones, with 0 in the other slot. The screen closes after the event is posted.
     */
    override fun editingSuccess() {
        if (!isShared) {
            rxBus.post(UpdateViewBaby(babyId, 0))
        } else {
            rxBus.post(UpdateViewBaby(0, babyId))
        }
        onBackPressed()
    }

    companion object {
        private const val KEY_EXTRA_BABY_ID: String = "KEY_EXTRA_BABY_ID"
        private const val KEY_EXTRA_SHARED_BABY_ID: String = "KEY_EXTRA_SHARED_BABY_ID"
        private const val KEY_EXTRA_IS_SHARED: String = "KEY_EXTRA_IS_SHARED"

        /**
         * Writes the three extras that onCreate reads back.
         */
        fun startActivity(context: Context, babyId: Int, sharedBabyId: Int, isShared: Boolean) {
            val intent = Intent(context, EditBabyActivity::class.java)
            intent.putExtra(KEY_EXTRA_BABY_ID, babyId)
            intent.putExtra(KEY_EXTRA_SHARED_BABY_ID, sharedBabyId)
            intent.putExtra(KEY_EXTRA_IS_SHARED, isShared)
            context.startActivity(intent)
        }
    }
}
