/*
 * Screen for entering a new baby's name, birth date, weight, size, head size, calculated birth
 * date and gender, checking them through the injected presenter and handing the saved record back
 * as an activity result. onCreate injects and attaches the presenter, installs validation on each
 * field when it loses focus, and sends clicks from six views through one Rx subscription into a
 * single `when`. The two date pickers write yyyy-MM-dd strings into birthDateString and
 * calcBirthDateString, and those strings are sent to the presenter instead of the field text. The
 * weight field is reformatted as it is typed. When the presenter calls addingSuccess, the entity's
 * fields go into the result Intent and the screen finishes.
 */
package com.renritro.emiltonia.ui.add.baby

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.DatePicker

import com.renritro.emiltonia.Const
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.widget.ErrorEditText
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.string
import com.renritro.emiltonia.utils.rx.RxViewsClick

import kotlinx.android.synthetic.main.activity_add_baby.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class AddBabyActivity : BaseInjectActivity(), AddBabyContract.View {


    companion object {
        /**
         * Starts the screen with no extras, so the form always opens empty.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AddBabyActivity::class.java))
        }
    }

    /**
     * These are refreshed from today's date each time a picker opens and are used as the picker's
     * start date. The month is zero-based, as Calendar.MONTH returns it.
     */
    private var currentDay = 0
    private var currentMonth = 0
    private var currentYear = 0
    /**
     * Stays null until one of the gender buttons is clicked, and is passed to the presenter's
     * validation as it stands.
     */
    private var gender: String? = null
    @Inject override lateinit var presenter: AddBabyPresenter

    /**
     * These stay empty until a date is picked in the matching dialog.
     */
    var calcBirthDateString = ""
    var birthDateString = ""
    /**
     * Scratch buffer for the weight TextWatcher, holding the digits with every dot removed before
     * the dot is placed again.
     */
    private var currentWeight = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_baby)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarTitle.setText(R.string.add_baby_title)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setNavigationIcon(R.drawable.ic_back)
        // Injection has to come before attachToView, because presenter is lateinit and reading it
        // earlier throws.
        presentationComponent.inject(this)
        presenter.attachToView(this)


        activateValidation()


        val buttonsObservable = RxViewsClick.create(
                addBabyConfirmBtn,
                addBabyCancelBtn,
                addBabyMaleBtn,
                addBabyFemaleBtn,
                addBabyDate,
                addBabyCalculatedDate)
                .subscribe({
                    // The view id decides the action, so every view passed to RxViewsClick.create
                    // needs a branch here, or its clicks are dropped.
                    when (it.id) {
                        R.id.addBabyConfirmBtn -> validateAllData()
                        R.id.addBabyCancelBtn -> onBackPressed()
                        // The chosen button is disabled so it can't be clicked again, and the
                        // other is enabled so the user can switch. Together the two act like a
                        // radio group.
                        R.id.addBabyMaleBtn -> {
                            addBabyMaleBtn.isEnabled = false
                            addBabyFemaleBtn.isEnabled = true
                            addBabyFemaleBtn.isChecked = false
                            addBabyMaleBtn.isChecked = true
                            gender = Const.Genders.MALE
                        }
                        R.id.addBabyFemaleBtn -> {
                            addBabyMaleBtn.isEnabled = true
                            addBabyFemaleBtn.isEnabled = false
                            addBabyFemaleBtn.isChecked = true
                            addBabyMaleBtn.isChecked = false
                            gender = Const.Genders.FEMALE
                        }
                        R.id.addBabyDate -> {
                            showBirthDateDialog()
                        }
                        R.id.addBabyCalculatedDate -> {
                            showCalcBirthDateDialog()
                        }
                    }
                }, {
                    // Errors in the click stream are only printed, and no message reaches the
                    // user.
                    it.printStackTrace()
                })
        buttonsObservable.addTo(destroyDisposable)

    }

    /**
     * The dialog opens on today's date. In onDateSet the zero-based month is passed back to
     * Calendar, so picker month 0 is formatted as "01".
     */
    private fun showBirthDateDialog() {
        val calendar = Calendar.getInstance()
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH)
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                val calendar = Calendar.getInstance()
                calendar.set(year, month, dayOfMonth)
                val format = SimpleDateFormat("yyyy-MM-dd")
                birthDateString = format.format(calendar.time)
                addBabyDate.setText(birthDateString)
            }
        }, currentYear, currentMonth, currentDay)
        // The limit is the moment the dialog was opened, so no birth date after today can be
        // picked.
        datePickerDialog.datePicker.maxDate = calendar.timeInMillis
        datePickerDialog.show()

    }

    /**
     * Works like showBirthDateDialog but sets no maxDate, so the calculated birth date may lie in
     * the future.
     */
    private fun showCalcBirthDateDialog() {
        val calendar = Calendar.getInstance()
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH)
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                val calendar = Calendar.getInstance()
                calendar.set(year, month, dayOfMonth)
                val format = SimpleDateFormat("yyyy-MM-dd")
                calcBirthDateString = format.format(calendar.time)
                addBabyCalculatedDate.setText(calcBirthDateString)
            }
        }, currentYear, currentMonth, currentDay).show()
    }

    /**
     * Only the error branch matters. The presenter's error message is shown on the field itself,
     * and success leaves any earlier error as it was.
     */
    private fun validateField(errorEditText: ErrorEditText) {
        presenter.validateField(errorEditText.getString(true))
                .subscribe({

                }, {
                    errorEditText.setError(it.message, true)
                })
    }

    private fun getDateFromString(dateString: String): Date {
        return SimpleDateFormat("yyyy-MM-dd").parse(dateString)
    }

    private fun activateValidation() {
        // Each field is validated when it loses focus, not while the user types.
        addBabyName.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                validateField(addBabyName)
            }
        }

        addBabyDate.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                validateField(addBabyDate)
            }
        }

        // Keeps the weight formatted with a dot after the first digit once it has more than three digits
        addBabyWeight.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Example: typing "3456" gives stripped "3456", which is longer than three digits with
            // no dot, so the text becomes "3" + "." + "456" = "3.456". Typing "7" next gives
            // "3.4567": the stripped text has five digits and a dot is present, so it stays "3" +
            // ".4567". Deleting back to "3.45" leaves three digits, so the text becomes "345" and
            // the dot is gone.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                currentWeight = addBabyWeight.text.toString().replace(".", "")
                // The watcher is detached so that its own setText below doesn't call onTextChanged
                // again and loop.
                addBabyWeight.removeTextChangedListener(this)
                if (currentWeight.length > 3) {
                    if (addBabyWeight.text.toString().contains(".")) {

                        currentWeight = currentWeight
                                .substring(0, 1) + addBabyWeight.text.toString().substring(1, addBabyWeight.length())
                    } else {
                        currentWeight = currentWeight
                                .substring(0, 1) + "." + addBabyWeight.text.toString().substring(1, addBabyWeight.length())
                    }
                }
                addBabyWeight.setText(currentWeight)
                addBabyWeight.addTextChangedListener(this)
                // setText moves the cursor to the start, so it is put back at the end for further
                // typing.
                addBabyWeight.setSelection(addBabyWeight.text.length)
            }
        })
        addBabyWeight.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                validateField(addBabyWeight)
            }
        }
        addBabySize.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                validateField(addBabySize)
            }
        }
        addBabyHeadSize.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                validateField(addBabyHeadSize)
            }
        }

        addBabyCalculatedDate.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                validateField(addBabyCalculatedDate)
            }
        }


    }

    /**
     * The picked date strings are sent, not the date fields' text. A failure of any check shows
     * the same empty-fields message.
     */
    private fun validateAllData() {
        presenter.validateAddBabyData(addBabyName.getString(true),
                birthDateString,
                addBabyWeight.getString(true),
                addBabySize.getString(true),
                addBabyHeadSize.getString(true),
                calcBirthDateString,
                gender)
                .subscribe({
                    val name = addBabyName.getString(true)
                    // Weight is read from the raw text with its dots removed, so "3.456" becomes
                    // 3456.0. The dot only changes how the value is shown.
                    val weight = addBabyWeight.text.toString().replace(".", "").toFloat()
                    val size = addBabySize.getString(true).toFloat()
                    val headSize = addBabyHeadSize.getString(true).toFloat()
                    // The argument order differs from validateAddBabyData: calculated date comes
                    // before headSize here.
                    presenter.addBaby(name, birthDateString, weight, size, calcBirthDateString, headSize, gender!!)
                }, {
                    showMessage(string(R.string.empty_fields_exception))
                })
                .addTo(destroyDisposable)

    }

    /**
     * The tag is ignored. Progress appears only on the confirm button.
     */
    override fun showProgress(tag: Any?) {
        addBabyConfirmBtn.showProgress(true)
    }

    override fun hideProgress(tag: Any?) {
        addBabyConfirmBtn.showProgress(false)
    }

    override fun addingSuccess(babyEntity: BabyEntity) {
        // The extras use literal keys, so a caller reading this result must use the same strings.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("extra_id", babyEntity.id)
            putExtra("extra_age", babyEntity.age)
            putExtra("extra_name", babyEntity.name)
            putExtra("extra_gender", babyEntity.gender)
            putExtra("extra_birth",babyEntity.birthday)
            putExtra("extra_weight",babyEntity.birthWeight)
            putExtra("extra_birthCalculate",babyEntity.calcBirthDate)
        })
        finish()
    }
}
