/*
 * Shows one baby's profile and its list of scale events, with the data loaded through an injected
 * presenter that calls back into the View methods such as setScreenData and showList. onCreate
 * reads the baby id and the shared and revoked flags from the intent, themes the screen by gender,
 * and requests the profile. It also wires pull-to-refresh, the graph and scale buttons, and an
 * event-bus subscription that reloads on UpdateViewBaby. While the screen is resumed, a Timer
 * posts an AsyncTask every minute to refetch the scale events, and onPause cancels it. The
 * isShared flag decides throughout whether the own or the shared presenter calls are used, and
 * leaving by back or up returns the baby's summary as RESULT_OK extras.
 */
package com.renritro.emiltonia.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.renritro.emiltonia.Const
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.data.entity.ScaleEntity
import com.renritro.emiltonia.events.RxEventBus
import com.renritro.emiltonia.events.UpdateViewBaby
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.base.recycler.ItemClickListener
import com.renritro.emiltonia.ui.edit.EditBabyActivity
import com.renritro.emiltonia.ui.scale.prepare.PrepareScaleActivity
import com.renritro.emiltonia.ui.shareInfo.ShareInfoActivity
import com.renritro.emiltonia.ui.who.graph.WhoGraphActivity
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.color
import com.renritro.emiltonia.utils.extensions.drawable
import com.renritro.emiltonia.utils.extensions.regexDots
import com.renritro.emiltonia.utils.extensions.string
import com.renritro.emiltonia.utils.rx.RxViewsClick

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_view_baby.*

class ViewBabyActivity : BaseInjectActivity(), ViewBabyContract.View {

    override fun showProgress(tag: Any?) {
        // Const.Tag.SWIPE_REFRESH sends the indicator to the pull-to-refresh layout. Untagged calls use
        // the base activity's progress.
        if(tag == Const.Tag.SWIPE_REFRESH){
            viewBabySwipeRefreshLayout.isRefreshing = true
        } else {
            super.showProgress(tag)
        }

    }

    // Mirrors showProgress and must get the same tag, or the indicator that was started is never
    // stopped.
    override fun hideProgress(tag: Any?) {
        if(tag == Const.Tag.SWIPE_REFRESH){
            viewBabySwipeRefreshLayout.isRefreshing = false
        } else {
            super.hideProgress(tag)
        }
    }

    // isShared and isTimerCanceled live in the companion, so they hold one value per process
    // rather than per screen. Each onCreate overwrites isShared, and the nested
    // PerformBackgroundTask reads it from here.
    companion object {
        /**
         * Passed to setResult as the result code after a shared baby is deleted, so the caller can
         * tell that outcome apart from RESULT_OK.
         */
        const val REQUEST_DELETE_SHARED_BABY = 97
        private var isShared: Boolean = false
        private var isTimerCanceled = false
        /**
         * The same keys name the extras this screen reads from its intent and the extras it passes
         * on to the graph and scale screens.
         */
        private const val KEY_EXTRA_BABY_GENDER = "KEY_EXTRA_BABY_GENDER"
        private const val KEY_EXTRA_BABY_AGE = "KEY_EXTRA_BABY_AGE"
        private const val KEY_EXTRA_BABY_ID = "KEY_EXTRA_BABY_ID"
        private const val KEY_EXTRA_BABY_WEIGHT = "KEY_EXTRA_BABY_WEIGHT"
        private const val KEY_EXTRA_BABY_NAME = "KEY_EXTRA_BABY_NAME"
        private const val KEY_EXTRA_IS_SHARED = "KEY_EXTRA_IS_SHARED"
        private const val KEY_EXTRA_IS_REVOKED = "KEY_EXTRA_IS_REVOKED"

        /**
         * Extras under these keys carry the shared-element transition names that setColorTheme
         * gives the icon and name views.
         */
        private const val KEY_MALE_ICON_TRANS = "KEY_MALE_ICON_TRANS"
        private const val KEY_MALE_NAME_TRANS = "KEY_MALE_NAME_TRANS"

        private const val KEY_FEMALE_ICON_TRANS = "KEY_FEMALE_ICON_TRANS"
        private const val KEY_FEMALE_NAME_TRANS = "KEY_FEMALE_NAME_TRANS"

        private const val KEY_SCALE_ICON_TRANS = "KEY_SCALE_ICON_TRANS"

    }

    // Filled by presentationComponent.inject in onCreate, so nothing may touch it before that
    // call.
    @Inject
    override lateinit var presenter: ViewBabyPresenter
    @Inject
    lateinit var rxBus: RxEventBus

    // Holds only the task from the latest timer tick; each tick replaces it.
    var performBackgroundTask: PerformBackgroundTask? = null

    var babyId: Int = 0
    // Stays 0 until setScreenData sees a non-null baby.sharedBabyId, and that value is what the
    // edit and delete menu actions send.
    private var sharedBabyId: Int = 0
    private var babyName: String = ""
    private var isRevoked: Boolean = false
    private var gender: String = ""
    private var babyAge: Int = 0
    // Null until the first setScreenData, so result extras built earlier carry nulls.
    private var baby: BabyEntity? = null
    // Replaced in callAsynchronousTask whenever a cancelled timer refuses a new schedule.
    private var timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_baby)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // A missing id extra gives 0, which the presenter calls then receive.
        babyId = intent.getIntExtra(KEY_EXTRA_BABY_ID, 0)
        isShared = intent.getBooleanExtra(KEY_EXTRA_IS_SHARED, false)
        isRevoked = intent.getBooleanExtra(KEY_EXTRA_IS_REVOKED, false)
        // The gender extra is required: getStringExtra yields a platform type, and assigning it to
        // this non-null String fails at once if the extra is absent.
        gender = intent.getStringExtra(KEY_EXTRA_BABY_GENDER)
        // Themes the screen from the intent before any data arrives, so the transition views have
        // their names from the start; setScreenData applies the theme again from the loaded
        // gender.
        setThemeByGender(gender)
        // Builds the same result extras as onKeyDown, from whatever baby is loaded at the time of
        // the click.
        toolbar.setNavigationOnClickListener {
            val intent = Intent()
            intent.putExtra("extra_gender", gender)
            intent.putExtra("extra_name", baby?.name)
            intent.putExtra("extra_birth", baby?.birthday)
            intent.putExtra("extra_age", baby?.age)
            intent.putExtra("extra_weightLast", baby?.lastWeight)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        toolbar.setNavigationIcon(R.drawable.ic_back)

        // Injection has to come before attachToView and before any presenter call below.
        presentationComponent.inject(this)
        presenter.attachToView(this)

        // Only the profile is fetched here; the scale events come from the timer started in
        // onResume, whose first run has no delay.
        if (!isShared)
            presenter.getBabyInfo(babyId)
        else
            presenter.getSharedBabiesInfo(babyId)

        // Both requests carry SWIPE_REFRESH, so showProgress and hideProgress drive the
        // pull-to-refresh spinner instead of the base indicator.
        viewBabySwipeRefreshLayout.setOnRefreshListener {
            if (!isShared) {
                presenter.getBabyInfo(babyId, Const.Tag.SWIPE_REFRESH)
                presenter.getBabyScaleEvents(babyId, Const.Tag.SWIPE_REFRESH)
            } else {
                presenter.getSharedBabiesInfo(babyId, Const.Tag.SWIPE_REFRESH)
                presenter.getSharedBabyScaleEvents(babyId, Const.Tag.SWIPE_REFRESH)
            }
        }

        // One subscription handles clicks on both buttons and is disposed with destroyDisposable.
        RxViewsClick
                .create(viewBabyScaleBtn, viewBabyGraphBtn)
                .subscribe({
                    when (it.id) {
                        R.id.viewBabyGraphBtn -> {

                            // Both branches start the graph screen with the same extras, so it
                            // opens whether or not any scale events have loaded.
                            val listSize = presenter.list.size
                            if (listSize > 0) {
                                val intent = Intent(this, WhoGraphActivity::class.java)
                                intent.putExtra(KEY_EXTRA_BABY_NAME, babyName)
                                intent.putExtra(KEY_EXTRA_BABY_AGE, babyAge)
                                intent.putExtra(KEY_EXTRA_BABY_GENDER, gender)
                                intent.putExtra(KEY_EXTRA_BABY_ID, babyId)
                                // Holds null if the baby has not loaded yet.
                                intent.putExtra(KEY_EXTRA_BABY_WEIGHT, baby?.birthWeight)
                                intent.putExtra(KEY_EXTRA_IS_SHARED, isShared)
                                startActivity(intent)
                            } else {
                                val intent = Intent(this, WhoGraphActivity::class.java)
                                intent.putExtra(KEY_EXTRA_BABY_NAME, babyName)
                                intent.putExtra(KEY_EXTRA_BABY_AGE, babyAge)
                                intent.putExtra(KEY_EXTRA_BABY_GENDER, gender)
                                intent.putExtra(KEY_EXTRA_BABY_ID, babyId)
                                intent.putExtra(KEY_EXTRA_IS_SHARED, isShared)
                                intent.putExtra(KEY_EXTRA_BABY_WEIGHT, baby?.birthWeight)
                                startActivity(intent)
                            }
                        }
                        R.id.viewBabyScaleBtn -> {
                            // A revoked shared baby cannot start a new scale event; the snackbar
                            // is anchored to the list.
                            if (!isRevoked) {
                                startPrepareScaleScreen()
                            } else {
                                Snackbar.make(
                                    viewBabyScaleList,
                                    string(
                                        R.string.view_baby_revoked_scaling
                                    ), Snackbar.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }, { throwable -> throwable.printStackTrace() }).addTo(destroyDisposable)


        // The ids come from the event, not from this screen. A non-zero babyId means an own baby,
        // otherwise babySharedId is used, and only the profile is reloaded, not the scale events.
        rxBus
                .filteredObservable(UpdateViewBaby::class.java)
                .subscribe({
                    if(it.babyId != 0)
                        presenter.getBabyInfo(it.babyId, Const.Tag.SWIPE_REFRESH)
                    else
                        presenter.getSharedBabiesInfo(it.babySharedId, Const.Tag.SWIPE_REFRESH)
                }, { it.printStackTrace() }).addTo(destroyDisposable)

    }

    override fun onResume() {
        super.onResume()
        // Resets the flag set by onPause; without this reset, callAsynchronousTask would skip
        // scheduling after any pause.
        isTimerCanceled = false
        callAsynchronousTask()
    }

    // Reloads the scale events once a minute while the screen is visible
    private fun callAsynchronousTask() {
        // Created on the main thread during onResume, so the posted block runs there, and
        // AsyncTask.execute is meant to be called on that thread.
        val handler = Handler()
        val doAsynchronousTask = object : TimerTask() {
            override fun run() {
                handler.post {
                    try {
                        // A new task is built on each tick because an AsyncTask instance can
                        // execute only once; any exception here is swallowed.
                        performBackgroundTask = PerformBackgroundTask(presenter, babyId)
                        performBackgroundTask!!.execute()
                    } catch (e: Exception) {
                    }
                }
            }
        }
        if (!isTimerCanceled) {
            try {
                // Runs at once, then every 60,000 ms, until onPause cancels the timer.
                timer.schedule(doAsynchronousTask, 0, 60000)
            } catch (e: IllegalStateException) {
                // a cancelled timer cannot be reused
                timer = Timer()
                // The retry builds a fresh TimerTask as well and schedules it on the new timer.
                callAsynchronousTask()
            }
        }
    }

    // A nested class, not an inner one, so it reaches isShared through the companion. The
    // presenter calls run on the AsyncTask worker thread.
    class PerformBackgroundTask(val presenter: ViewBabyPresenter, val babyId: Int) :
            AsyncTask<Void, Int, String>() {

        override fun doInBackground(vararg params: Void?): String {
            if (!isShared) {
                presenter.getBabyScaleEvents(babyId)
            } else {
                presenter.getSharedBabyScaleEvents(babyId)
            }
            return "s"
        }
    }

    override fun onPause() {
        // Stops future ticks, but a block already posted to the handler can still run. The
        // cancelled timer is replaced on the next resume.
        timer.cancel()
        isTimerCanceled = true
        super.onPause()
    }

    // The two keys pick transition names out of the intent. The drawable ids and textColor are
    // resource ids, turned into objects by drawable() and color().
    private fun setColorTheme(
        keyLogoAnim: String,
        keyNameAnim: String,
        headerBackgroundDrawableId: Int,
        viewBabyIconDrawableId: Int,
        favDrawableId: Int,
        textColor: Int,
        confirmBtnDrawableId: Int
    ) {

        // If the intent has no extra under the key, the transition name is set to null.
        viewBabyIcon.transitionName = intent.getStringExtra(keyLogoAnim)
        viewBabyName.transitionName = intent.getStringExtra(keyNameAnim)

        viewBabyBackground.background = drawable(headerBackgroundDrawableId)

        Glide
            .with(this)
            .load(drawable(viewBabyIconDrawableId))
            .listener(object : RequestListener<Drawable> {
                // Success and failure both start the postponed enter transition, so the animation
                // is released either way. Returning false lets Glide put the drawable into the
                // view itself.
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    supportStartPostponedEnterTransition()
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    supportStartPostponedEnterTransition()
                    return false
                }
            })
            .into(viewBabyIcon)

        // The favourite icon loads without a listener, so it plays no part in starting the
        // transition.
        Glide
            .with(this)
            .load(drawable(favDrawableId))
            .into(viewBabyFavIcon)

        viewBabyBirthdayText.setTextColor(color(textColor))
        viewBabyBirthWeightText.setTextColor(color(textColor))
        viewBabyBirthSizeText.setTextColor(color(textColor))
        viewBabyHeadSizeText.setTextColor(color(textColor))
        viewBabyCalcDateText.setTextColor(color(textColor))

        viewBabyScaleBtn.background = drawable(confirmBtnDrawableId)
        viewBabyGraphBtn.background = drawable(confirmBtnDrawableId)
    }

    private fun setThemeByGender(gender: String) {
        // Any value other than Const.Genders.MALE, including an empty string, gets the female
        // theme.
        if (gender == Const.Genders.MALE) {
            setColorTheme(KEY_MALE_ICON_TRANS, KEY_MALE_NAME_TRANS, R.drawable.bg_male, R.drawable.ic_male, R.drawable.ic_male_favorite, R.color.colorBlueLight, R.drawable.bg_male_color_btn)
        } else {
            setColorTheme(KEY_FEMALE_ICON_TRANS, KEY_FEMALE_NAME_TRANS, R.drawable.bg_female, R.drawable.ic_female, R.drawable.ic_female_favorites, R.color.colorAccent, R.drawable.bg_confirm_btn)
        }
    }

    // Any returning child screen, whatever its codes or data, triggers a full reload of the
    // profile and the scale events.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("MAINAPP:", "ViewBabyActivity onActivityResult $resultCode : $requestCode")
        getBabyInfo()
    }

    private fun startPrepareScaleScreen() {
        // The name comes from a string resource and is set right before the options are built, so
        // the extra and the shared element carry the same name.
        viewBabyScaleBtnIcon.transitionName = string(R.string.view_baby_new_scale_event)
        val intent = Intent(this, PrepareScaleActivity::class.java)
        intent.putExtra(KEY_SCALE_ICON_TRANS, ViewCompat.getTransitionName(viewBabyScaleBtnIcon))
        intent.putExtra(KEY_EXTRA_BABY_ID, babyId)
        intent.putExtra(KEY_EXTRA_IS_SHARED, isShared)
        intent.putExtra(KEY_EXTRA_BABY_GENDER, gender)


        // Request code 111 is not checked in onActivityResult.
        startActivityForResult(
            intent,
            111,
            ActivityOptionsCompat
                .makeSceneTransitionAnimation(
                    this,
                    viewBabyScaleBtnIcon,
                    ViewCompat.getTransitionName(viewBabyScaleBtnIcon)
                )
                .toBundle()
        )
    }

    // Makes the same four calls as pull-to-refresh, so the swipe spinner shows during the reload.
    private fun getBabyInfo() {
        if (!isShared) {
            presenter.getBabyInfo(babyId, Const.Tag.SWIPE_REFRESH)
            presenter.getBabyScaleEvents(babyId, Const.Tag.SWIPE_REFRESH)
        } else {
            presenter.getSharedBabiesInfo(babyId, Const.Tag.SWIPE_REFRESH)
            presenter.getSharedBabyScaleEvents(babyId, Const.Tag.SWIPE_REFRESH)
        }
    }

    override fun setScreenData(baby: BabyEntity, isRevoked: Boolean?) {
        this.baby = baby
        // Together with the when block below, this applies the gender theme from the loaded data,
        // which may differ from the intent's gender.
        setThemeByGender(baby.gender)
        // The presenter must pass a non-null isRevoked, and baby.age must also be non-null.
        // Otherwise !! throws.
        this.isRevoked = isRevoked!!
        // Runs after isRevoked is stored, so the rebuilt menu reflects the loaded value.
        invalidateOptionsMenu()
        if(baby.sharedBabyId != null){
            sharedBabyId = baby.sharedBabyId
        }
        this.gender = baby.gender
        babyName = baby.name
        babyAge = baby.age!!
        when (baby.gender) {
            Const.Genders.MALE -> {
                setColorTheme(
                    KEY_MALE_ICON_TRANS, KEY_MALE_NAME_TRANS,
                    R.drawable.bg_male,
                    R.drawable.ic_male,
                    R.drawable.ic_male_favorite,
                    R.color.colorBlueLight,
                    R.drawable.bg_male_color_btn
                )
            }
            else -> {
                setColorTheme(
                    KEY_FEMALE_ICON_TRANS, KEY_FEMALE_NAME_TRANS,
                    R.drawable.bg_female,
                    R.drawable.ic_female,
                    R.drawable.ic_female_favorites,
                    R.color.colorAccent,
                    R.drawable.bg_confirm_btn
                )
            }
        }

        toolbarTitle.text = string(R.string.view_baby_title, baby.name)
        viewBabyName.text = baby.name

        val lastWeight = baby.lastWeight
        // The weight is truncated, not rounded, before formatting; for example, 3450.7 becomes
        // "3450". A null lastWeight leaves the number out.
        val weight = lastWeight?.toInt()?.toString()?.regexDots().orEmpty()
        // Reads this.gender, which was just set from the loaded baby.
        if (gender == Const.Genders.MALE) {
            viewBabyCurrentWeight.setTextColor(color(R.color.colorMaleBold))
        } else {
            viewBabyCurrentWeight.setTextColor(color(R.color.colorFemaleBold))
        }
        // An empty weight string is still formatted into the resource, so the label shows without
        // a number.
        this.viewBabyCurrentWeight.text = resources.getString(R.string.main_current_weight_g, weight)

        this.viewBabyBirthdayValue.text = baby.birthday
        // Unlike lastWeight, birthWeight is used without a null check and is truncated the same
        // way, so 3200.9 is shown from "3200".
        val birthWeight = baby.birthWeight.toInt().toString().regexDots()
        this.viewBabyBirthWeightValue.text = resources.getString(R.string.main_current_weight_g, birthWeight)
        this.viewBabyBirthSizeValue.text = resources.getString(R.string.view_baby_size_cm, baby.birthSize)
        this.viewBabyHeadSizeValue.text = resources.getString(R.string.view_baby_size_cm, baby.headSize)
        this.viewBabyCalcDateValue.text = baby.calcBirthDate
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Own babies get the full menu. Shared ones get one of two menus chosen by isRevoked as it
        // stands when the menu is built; setScreenData rebuilds it once the loaded state is known.
        if (!isShared) {
            menuInflater.inflate(R.menu.menu_view_baby, menu)
        } else if (!isRevoked) {
            menuInflater.inflate(R.menu.menu_view_shared_baby, menu)
        } else {
            menuInflater.inflate(R.menu.menu_view_shared_baby_revoked, menu)
        }
        return true
    }

    // For an own baby, edit passes 0 as the shared id. Delete sends sharedBabyId, which is still 0
    // before the data loads. Every branch falls through to super.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item?.itemId) {
            R.id.action_edit -> {
                if (!isShared)
                    EditBabyActivity.startActivity(this, babyId, 0, isShared)
                else
                    EditBabyActivity.startActivity(this, babyId, sharedBabyId, isShared)
            }
            R.id.action_shareInfo -> {
                ShareInfoActivity.startActivity(this, babyId)
            }
            R.id.action_delete -> {
                presenter.deleteSharedBaby(sharedBabyId)
            }
        }
        return super.onOptionsItemSelected(item)
    }
    // Back ends the screen and returns the same RESULT_OK extras as the toolbar's up button; other
    // keys keep their usual handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)

        val intent = Intent()
        intent.putExtra("extra_gender", gender)
        intent.putExtra("extra_name", baby?.name)
        intent.putExtra("extra_birth", baby?.birthday)
        intent.putExtra("extra_age", baby?.age)
        intent.putExtra("extra_weightLast", baby?.lastWeight)
        setResult(Activity.RESULT_OK, intent)
        finish()

        return super.onKeyDown(keyCode, event)
    }

    // Only taps on the delete button act. Items with a null id are ignored, and the shared flag
    // picks which delete call runs.
    private fun setClickListener(): ItemClickListener<ScaleEntity> {
        return object : ItemClickListener<ScaleEntity> {
            override fun onItemClick(view: View, pos: Int, item: ScaleEntity) {
                when (view.id) {
                    R.id.scaleEventDeleteBtn -> {
                        item.id?.let {
                            if (!isShared)
                                presenter.deleteScaleEvent(it)
                            else
                                presenter.deleteSharedScaleEvent(it)
                        }
                    }
                }
            }
        }
    }

    // Refetches the list so the deleted event disappears; showList then builds a new adapter.
    override fun deleteScaleSuccess() {
        presenter.getBabyScaleEvents(babyId)
    }

    override fun deleteSharedScaleSuccess() {
        presenter.getSharedBabyScaleEvents(babyId)
    }

    // Returns code 97 with the baby's id, which is null if no data had loaded, and closes the
    // screen.
    override fun deleteSharedBabySuccess() {
        val intent = Intent()
        intent.putExtra("EXTRA_BABY_ID", baby?.id)
        setResult(REQUEST_DELETE_SHARED_BABY, intent)
        finish()
    }

    override fun showList() {
        setupList()
    }

    // Each showList call builds a new adapter over presenter.list. It passes isShared and
    // isRevoked as they stand at that moment, and presenter.userId must be set, or the !! throws.
    private fun setupList() {
        val adapter =
            ViewBabyAdapter(presenter.list, this.setClickListener(), this, presenter.userId!!, isShared, isRevoked)

        with(viewBabyScaleList) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            isNestedScrollingEnabled = false
        }
    }

}
