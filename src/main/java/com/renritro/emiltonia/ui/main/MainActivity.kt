/*
 * Shows the user's list of babies and a banner for pending invites, driven by an injected
 * MainPresenter that calls back into the view methods here. onCreate attaches the presenter and
 * loads babies, and pull-to-refresh reloads both babies and invites. While the screen is resumed,
 * a Timer fires every 60 seconds and posts an AsyncTask to the main thread that asks the presenter
 * for invites; onPause stops it. Tapping a row stores that baby's id, gender, shared and revoked
 * flags in fields. These are sent to the child activities and read again in onActivityResult,
 * which edits the presenter's list in place and notifies the adapter.
 */
package com.renritro.emiltonia.ui.main

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.support.v4.view.ViewCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import com.renritro.emiltonia.Const
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.BabyEntity
import com.renritro.emiltonia.ui.add.baby.AddBabyActivity
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.base.recycler.ItemClickListener
import com.renritro.emiltonia.ui.scale.prepare.PrepareScaleActivity
import com.renritro.emiltonia.ui.settings.SettingsActivity
import com.renritro.emiltonia.ui.view.ViewBabyActivity
import com.renritro.emiltonia.ui.view.invite.ViewInviteActivity
import com.renritro.emiltonia.ui.widget.ProgressButtonView
import com.renritro.emiltonia.utils.behaviour.FabRecyclerListener
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.dimen
import com.renritro.emiltonia.utils.extensions.string
import com.renritro.emiltonia.utils.rx.RxViewsClick

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

import timber.log.Timber

/**
 * Main activity of application
 */
class MainActivity: BaseInjectActivity(), MainContract.View {

  /**
   * Filled by presentationComponent.inject in onCreate; being lateinit, any use before that call
   * throws.
   */
  @Inject
  override lateinit var presenter: MainPresenter

  /**
   * The baby last tapped in the list, set in onItemClick. onActivityResult reuses it for both the
   * scale return and the ViewBabyActivity update, so it stays 0 until the first tap.
   */
  private var babyId: Int = 0
  private var isShared: Boolean = false
  /**
   * Nullable because it copies item.revoked; in the scale branches null is treated like false.
   */
  private var isRevoked: Boolean? = false
  private var gender: String = Const.Genders.MALE
  /**
   * Replaced by a fresh task on every timer tick, since an AsyncTask instance can be executed only
   * once.
   */
  var performBackgroundTask : PerformBackgroundTask? = null
  /**
   * A Timer cannot schedule again after cancel(), so callAsynchronousTask swaps in a new one when
   * scheduling throws.
   */
  private var timer: Timer = Timer()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    toolbarTitle.setText(R.string.main_title)
    // Injection must come before attachToView and getBabies, which both touch the lateinit
    // presenter.
    presentationComponent.inject(this)
    presenter.attachToView(this)
    presenter.getBabies()
    // The SWIPE_REFRESH tag makes showProgress and hideProgress drive the pull-to-refresh spinner
    // instead of the base indicator.
    mainSwipeRefreshLayout.setOnRefreshListener {
      presenter.getBabies(Const.Tag.SWIPE_REFRESH)
      presenter.getInvites(Const.Tag.SWIPE_REFRESH)
    }
    // One click stream serves both views and is dispatched by view id. The subscription is added
    // to destroyDisposable, and errors are only printed.
    RxViewsClick.create(fab, mainNewInviteContainer)
            .subscribe({
              when (it.id) {
                R.id.fab -> startActivityForResult(Intent(this, AddBabyActivity::class.java), REQUEST_CODE_ADD_BABY)
                R.id.mainNewInviteContainer -> startActivityForResult(Intent(this, ViewInviteActivity::class.java),
                        REQUEST_CODE_VIEW_INVITE)
              }
            }, Throwable::printStackTrace)
            .addTo(destroyDisposable)
    // Logs -1 when the activity was started without the deletedBabyId extra, as the one-argument
    // startActivity does.
    Timber.e("deletedBabyId = ${this.intent.getIntExtra("deletedBabyId", -1)}")
  }

  override fun onResume() {
    super.onResume()
    // Clears the flag set in onPause so the schedule below runs again.
    isTimerCanceled = false
    callAsynchronousTask()
  }

  /**
   * The Handler is created on the thread calling this method, the main thread from onResume. The
   * timer thread only posts, so the AsyncTask is built and executed on the main thread. Delay 0
   * and period 60000 give a first invite check at once, then one every minute. After onPause has
   * cancelled the timer, schedule throws IllegalStateException; the catch installs a new Timer and
   * calls this method once more, which then succeeds.
   */
  private fun callAsynchronousTask(){
    val handler = Handler()
    val doAsynchronousTask = object : TimerTask(){
      override fun run() {
        handler.post {
          // An exception from creating or starting the task is caught and dropped, so the timer
          // keeps ticking.
          try{
            performBackgroundTask = PerformBackgroundTask(presenter)
            performBackgroundTask!!.execute()
          }catch (e : Exception){
          }
        }
      }
    }
    if (!isTimerCanceled) {
      try {
        timer.schedule(doAsynchronousTask, 0, 60000)
      } catch (exception: IllegalStateException) {
        Timber.e("Timer already cancelled")
        timer = Timer()
        callAsynchronousTask()
      }
    }
  }

  /**
   * A nested, not inner, class, so it holds only the presenter and no reference to the activity.
   * doInBackground runs getInvites off the main thread with no tag; the returned string is not
   * used.
   */
  class PerformBackgroundTask(val presenter: MainPresenter)  : AsyncTask<Void, Int, String>(){
    override fun doInBackground(vararg params: Void?): String {
      presenter.getInvites()
      return "s"
    }
  }

  override fun onPause() {
    // cancel() drops the pending ticks. The flag keeps callAsynchronousTask from scheduling until
    // onResume clears it.
    timer.cancel()
    isTimerCanceled = true
    super.onPause()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_main, menu)
    return true
  }

  /**
   * Every menu item opens settings; the item is not checked.
   */
  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    SettingsActivity.startActivity(this)
    return super.onOptionsItemSelected(item)
  }

  /**
   * Dispatches first on request code, then on the result code the child returned. Result codes not
   * listed, such as a cancelled child, change nothing.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    Log.e("MAINAPP:", "MainActivity onActivityResult $resultCode : $requestCode")
    when (requestCode) {
      REQUEST_CODE_VIEW_INVITE -> when (resultCode) {
        // Result 101 means the last invite was accepted: hide the banner and reload both lists.
        // Result 98 reloads, and the fresh invite query decides the banner. Result 99 only hides
        // the banner.
        REQUEST_ACCEPT_INVITE_LAST -> {
          hideInviteMessage()
          presenter.getBabies(Const.Tag.SWIPE_REFRESH)
          presenter.getInvites(Const.Tag.SWIPE_REFRESH)
        }
        REQUEST_ACCEPT_INVITE -> {
          presenter.getBabies(Const.Tag.SWIPE_REFRESH)
          presenter.getInvites(Const.Tag.SWIPE_REFRESH)
        }
        REQUEST_DECLINE_INVITE -> {
          hideInviteMessage()
        }
      }
      // returned from PrepareScaleActivity
      111 -> {
        // Babies reload in every case. ViewBabyActivity opens only when the returned data carries
        // the from-scale flag as true; a null data intent or a missing flag opens nothing.
        presenter.getBabies(Const.Tag.SWIPE_REFRESH)
        val checkPrepareScaleActivity = data?.getBooleanExtra(KEY_EXTRA_FROM_PREPARE_SCALE_ACTIVITY, false)
        if (checkPrepareScaleActivity != null) {
          if (checkPrepareScaleActivity) {
            val intent = Intent(this, ViewBabyActivity::class.java)
            intent.putExtra(KEY_EXTRA_BABY_ID, babyId)
            intent.putExtra(KEY_EXTRA_IS_SHARED, isShared)
            intent.putExtra(KEY_EXTRA_IS_REVOKED, isRevoked)
            intent.putExtra(KEY_EXTRA_BABY_GENDER, gender)
            startActivityForResult(intent, REQUEST_CODE_VIEW_BABY)
          }
        }
      }
      // Rebuilds the new baby from the result extras and appends it to the presenter's list, which
      // the adapter shares. A missing id reads as -1, and the weight fills two constructor slots.
      // The name, birth, weight, birth-calculate and gender checks also guarantee data was not
      // null.
      REQUEST_CODE_ADD_BABY -> {
        val extraId = data?.getIntExtra("extra_id", -1)
        val extraAge = data?.getIntExtra("extra_age", -1)
        val extraName = data?.getStringExtra("extra_name")
        val extraGender = data?.getStringExtra("extra_gender")
        val extraBirth = data?.getStringExtra("extra_birth")
        val extraWeight = data?.getFloatExtra("extra_weight", -1f)
        val extraBirthDet = data?.getStringExtra("extra_birthCalculate")
        if (extraName != null && extraBirth != null && extraWeight != null && extraBirthDet != null && extraGender != null) {
          val newBaby = BabyEntity(extraId, extraName, extraBirth, extraWeight, 0f, 0f, extraBirthDet,
                  extraGender, 0, 0, 0, false, false, extraAge, extraWeight)
          presenter.getListBabies().add(newBaby)
          // A null adapter means the list was never shown, for example while showEmptyList was
          // active. In that case showListSharedBabies builds the adapter over the list just
          // extended.
          if (mainBabiesList.adapter != null) mainBabiesList.adapter.notifyDataSetChanged()
          else showListSharedBabies()
        }
      }
      REQUEST_CODE_VIEW_BABY -> {
        if (resultCode == REQUEST_DELETE_SHARED_BABY) {
          Timber.e("resultCode == ViewBabyActivity.REQUEST_DELETE_SHARED_BABY")
          val idBaby = data?.getIntExtra("EXTRA_BABY_ID", -1)
          // The break is required. Removing from the list while its withIndex iterator continues
          // would fail on the next step, so only the first matching baby is removed.
          for ((index, baby) in presenter.getListBabies().withIndex()) {
            if (baby.id == idBaby) {
              presenter.getListBabies().removeAt(index)
              mainBabiesList.adapter.notifyDataSetChanged()
              break
            }
          }
        } else {
          // The row is updated only when gender, name and birth come back; Back gives no data
          // intent, and a baby that has not loaded yet gives no name or birth.
          val extraGender = data?.getStringExtra("extra_gender")
          val extraName = data?.getStringExtra("extra_name")
          val extraAge = data?.getIntExtra("extra_age", 0)
          val extraLastWeight = data?.getFloatExtra("extra_weightLast", 0f)
          val extraBirth = data?.getStringExtra("extra_birth")
          // Matches on the stored babyId, not on an id from the result, and notifyItemChanged
          // redraws just that row. For example, tapping the baby at index 2 and editing its name
          // refreshes only row 2.
          for ((index, baby) in presenter.getListBabies().withIndex()) {
            if (baby.id == babyId && extraGender != null && extraName != null && extraBirth != null) {
              baby.gender = extraGender
              baby.name = extraName
              baby.age = extraAge
              baby.lastWeight = extraLastWeight
              baby.birthday = extraBirth
              mainBabiesList.adapter.notifyItemChanged(index)
            }
          }
        }
      }
    }
  }

  override fun showProgress(tag: Any?) {
    // Const.Tag.SWIPE_REFRESH must match the tag passed to the presenter. It routes progress to the
    // pull-to-refresh spinner, and any other tag uses the base indicator.
    if (tag == Const.Tag.SWIPE_REFRESH) {
      mainSwipeRefreshLayout.isRefreshing = true
    } else {
      super.showProgress(tag)
    }
  }

  override fun hideProgress(tag: Any?) {
    // Must receive the same tag as the matching showProgress call, or the spinner and the base
    // indicator get out of step.
    if (tag == Const.Tag.SWIPE_REFRESH) {
      mainSwipeRefreshLayout.isRefreshing = false
    } else {
      super.hideProgress(tag)
    }
  }

  /**
   * Each call runs setupList, which builds a fresh adapter over the presenter's current list.
   */
  override fun showListSharedBabies() {
    mainSwipeContainer.visibility = View.VISIBLE
    mainSwipeRefreshLayout.visibility = View.VISIBLE
    mainFirstAddTextContainer.visibility = View.GONE
    mainLogo.visibility = View.GONE
    setupList()
  }

  /**
   * Hides only the refresh layout. mainSwipeContainer keeps its visibility, and the logo and
   * first-add prompt are shown.
   */
  override fun showEmptyList() {
    mainSwipeRefreshLayout.visibility = View.GONE
    mainFirstAddTextContainer.visibility = View.VISIBLE
    mainLogo.visibility = View.VISIBLE
  }

  /**
   * isMany picks the plural or singular title. The list container is pushed down by the larger top
   * margin to make room for the banner.
   */
  override fun showInviteMessage(isMany: Boolean) {
    if (isMany) {
      mainInviteTitle.text = string(R.string.main_new_invites)
    } else {
      mainInviteTitle.text = string(R.string.main_new_invite)
    }
    mainNewInviteContainer.visibility = View.VISIBLE
    setSwipeContainerParams(dimen(R.dimen.auth_margin_top_under_toolbar_big))
  }

  override fun hideInviteMessage() {
    mainNewInviteContainer.visibility = View.GONE
    setSwipeContainerParams(dimen(R.dimen.auth_margin_top_under_toolbar))
  }

  /**
   * Replaces the container's layout params rather than editing them. The result is MATCH_PARENT in
   * both directions with only a top margin, the big dimen while the banner shows and the normal
   * one otherwise.
   */
  private fun setSwipeContainerParams(top: Int) {
    val params = ConstraintLayout
            .LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    params.setMargins(0, top, 0, 0)
    mainSwipeContainer.layoutParams = params
  }

  /**
   * Requires a non-null item.id. All four fields are set before branching, so a later
   * onActivityResult sees the tapped baby.
   */
  private fun setClickListener(): ItemClickListener<BabyEntity> {
    return object : ItemClickListener<BabyEntity> {

      override fun onItemClick(view: View, pos: Int, item: BabyEntity) {
        babyId = item.id!!
        gender = item.gender
        isShared = item.isSharedForMe
        isRevoked = item.revoked
        Timber.e("item.revoked = ${item.revoked}")
        when (view.id) {
          // A revoked baby gets a snackbar and no scale screen. For null or false, isRevoked is
          // set to false so a plain Boolean goes into the extras, and PrepareScaleActivity opens
          // under request code 111 with the button as shared element.
          R.id.femaleScaleBtn -> {
            if (isRevoked != null && isRevoked!!) {
              Snackbar.make(mainBabiesList, this@MainActivity.string(R.string.view_baby_revoked_scaling),
                      Snackbar.LENGTH_LONG).show()
            } else {
              isRevoked = false
              if (!isRevoked!!) {
                val intent = Intent(this@MainActivity, PrepareScaleActivity::class.java)
                intent.putExtra(KEY_SCALE_ICON_TRANS,
                        ViewCompat.getTransitionName(view.findViewById<ProgressButtonView>(R.id.femaleScaleBtn)))
                Timber.d("GENDER ${item.gender}")
                intent.putExtra(KEY_EXTRA_BABY_ID, babyId)
                intent.putExtra(KEY_EXTRA_IS_SHARED, isShared)
                intent.putExtra(KEY_EXTRA_IS_REVOKED, isRevoked!!)
                // This flag is the one onActivityResult looks for under request code 111 before
                // opening ViewBabyActivity.
                intent.putExtra(KEY_EXTRA_FROM_PREPARE_SCALE_ACTIVITY, true)
                intent.putExtra(KEY_EXTRA_BABY_GENDER, gender)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@MainActivity,
                        view.findViewById<ProgressButtonView>(R.id.femaleScaleBtn),
                        ViewCompat.getTransitionName(view.findViewById<ProgressButtonView>(R.id.femaleScaleBtn)))
                startActivityForResult(intent, 111, options.toBundle())
              }
            }
          }
          // Opens the baby's detail screen with the icon and name as shared elements. Their
          // transition names also travel as extras so the target can give its views the same
          // names.
          R.id.femaleItemContainer -> {
            val intent = Intent(this@MainActivity, ViewBabyActivity::class.java)
            intent.putExtra(KEY_EXTRA_IS_SHARED, isShared)
            intent.putExtra(KEY_EXTRA_IS_REVOKED, isRevoked)
            intent.putExtra(KEY_EXTRA_BABY_ID, babyId)
            intent.putExtra(KEY_EXTRA_BABY_GENDER, gender)
            intent.putExtra(KEY_FEMALE_ICON_TRANS,
                    ViewCompat.getTransitionName(view.findViewById<AppCompatImageView>(R.id.femaleIcon)))
            intent.putExtra(KEY_FEMALE_NAME_TRANS,
                    ViewCompat.getTransitionName(view.findViewById<AppCompatTextView>(R.id.femaleName)))
            val p1 = Pair<View, String>(view.findViewById<AppCompatImageView>(R.id.femaleIcon),
                    ViewCompat.getTransitionName(view.findViewById<AppCompatImageView>(R.id.femaleIcon)))
            val p2 = Pair.create<View, String>(view.findViewById<AppCompatTextView>(R.id.femaleName),
                    ViewCompat.getTransitionName(view.findViewById<AppCompatTextView>(R.id.femaleName)))
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@MainActivity, p1, p2)
            startActivityForResult(intent, REQUEST_CODE_VIEW_BABY, options.toBundle())
          }
          // Same flow as the female scale button, using the male row's button.
          R.id.maleScaleBtn -> {
            if (isRevoked != null && isRevoked!!) {
              Snackbar.make(mainBabiesList, this@MainActivity.string(R.string.view_baby_revoked_scaling),
                      Snackbar.LENGTH_LONG).show()
            } else {
              isRevoked = false
              if (!isRevoked!!) {
                val intent = Intent(this@MainActivity, PrepareScaleActivity::class.java)
                intent.putExtra(KEY_SCALE_ICON_TRANS,
                        ViewCompat.getTransitionName(view.findViewById<ProgressButtonView>(R.id.maleScaleBtn)))
                intent.putExtra(KEY_EXTRA_BABY_ID, babyId)
                intent.putExtra(KEY_EXTRA_IS_SHARED, isShared)
                intent.putExtra(KEY_EXTRA_IS_REVOKED, isRevoked!!)
                intent.putExtra(KEY_EXTRA_FROM_PREPARE_SCALE_ACTIVITY, true)
                intent.putExtra(KEY_EXTRA_BABY_GENDER, gender)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@MainActivity,
                        view.findViewById<ProgressButtonView>(R.id.maleScaleBtn),
                        ViewCompat.getTransitionName(view.findViewById<ProgressButtonView>(R.id.maleScaleBtn)))
                startActivityForResult(intent, 111, options.toBundle())
              }
            }
          }
          // Same flow as the female row, using the male icon and name views and the male
          // transition keys.
          R.id.maleItemContainer -> {
            val intent = Intent(this@MainActivity, ViewBabyActivity::class.java)
            intent.putExtra(KEY_EXTRA_IS_SHARED, isShared)
            intent.putExtra(KEY_EXTRA_IS_REVOKED, isRevoked)
            intent.putExtra(KEY_EXTRA_BABY_ID, babyId)
            intent.putExtra(KEY_EXTRA_BABY_GENDER, gender)
            intent.putExtra(KEY_MALE_ICON_TRANS,
                    ViewCompat.getTransitionName(view.findViewById<AppCompatImageView>(R.id.maleIcon)))
            intent.putExtra(KEY_MALE_NAME_TRANS,
                    ViewCompat.getTransitionName(view.findViewById<AppCompatTextView>(R.id.maleName)))
            val p1 = Pair.create<View, String>(view.findViewById<AppCompatTextView>(R.id.maleName),
                    ViewCompat.getTransitionName(view.findViewById<AppCompatTextView>(R.id.maleName)))
            val p2 = Pair<View, String>(view.findViewById<AppCompatImageView>(R.id.maleIcon),
                    ViewCompat.getTransitionName(view.findViewById<AppCompatImageView>(R.id.maleIcon)))
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@MainActivity, p1, p2)
            startActivityForResult(intent, REQUEST_CODE_VIEW_BABY, options.toBundle())
          }
        }
      }
    }
  }

  /**
   * The adapter is handed the presenter's list object itself, so the add, remove and field edits
   * in onActivityResult show up after a notify call. Each call also adds another
   * FabRecyclerListener for the fab.
   */
  private fun setupList() {
    with(mainBabiesList) {
      layoutManager = LinearLayoutManager(this@MainActivity)
      adapter = MainAdapter(presenter.getListBabies(), setClickListener(), this@MainActivity)
      addOnScrollListener(FabRecyclerListener(fab))
    }
  }

  companion object {
    /**
     * Request codes this activity passes to startActivityForResult; the PrepareScaleActivity
     * launch uses the literal 111 instead.
     */
    const val REQUEST_CODE_ADD_BABY = 5
    const val REQUEST_CODE_VIEW_BABY = 6
    const val REQUEST_CODE_VIEW_INVITE = 7

    /**
     * Result codes expected back from ViewBabyActivity and ViewInviteActivity.
     */
    const val REQUEST_DELETE_SHARED_BABY = 97
    const val REQUEST_ACCEPT_INVITE = 98
    const val REQUEST_DECLINE_INVITE = 99
    private const val REQUEST_ACCEPT_INVITE_LAST = 101
    private const val KEY_SCALE_ICON_TRANS = "KEY_SCALE_ICON_TRANS"
    private const val KEY_EXTRA_BABY_ID = "KEY_EXTRA_BABY_ID"
    private const val KEY_EXTRA_IS_SHARED = "KEY_EXTRA_IS_SHARED"
    private const val KEY_EXTRA_IS_REVOKED = "KEY_EXTRA_IS_REVOKED"
    private const val KEY_EXTRA_FROM_PREPARE_SCALE_ACTIVITY = "KEY_EXTRA_FROM_PREPARE_SCALE_ACTIVITY"
    private const val KEY_EXTRA_BABY_GENDER = "KEY_EXTRA_BABY_GENDER"
    private const val KEY_FEMALE_ICON_TRANS = "KEY_FEMALE_ICON_TRANS"
    private const val KEY_FEMALE_NAME_TRANS = "KEY_FEMALE_NAME_TRANS"
    private const val KEY_MALE_ICON_TRANS = "KEY_MALE_ICON_TRANS"
    private const val KEY_MALE_NAME_TRANS = "KEY_MALE_NAME_TRANS"
    /**
     * Lives in the companion, so one flag is shared by every MainActivity instance in the process.
     */
    private var isTimerCanceled: Boolean = false

    /**
     * NEW_TASK with CLEAR_TASK makes this the only activity in a fresh task, so Back does not
     * return to the caller.
     */
    fun startActivity(context: Context) {
      val intent = Intent(context, MainActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      context.startActivity(intent)
    }

    /**
     * Same launch as above, plus the deletedBabyId extra that onCreate reads and logs.
     */
    fun startActivity(context: Context, deletedBabyId: Int) {
      val intent = Intent(context, MainActivity::class.java)
      intent.putExtra("deletedBabyId", deletedBabyId)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      context.startActivity(intent)
    }
  }
}
