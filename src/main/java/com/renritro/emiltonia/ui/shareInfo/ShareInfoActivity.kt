/*
 * Lets the user share a baby's data with another account by email and manages the list of existing
 * shares. Typing in the email field triggers a debounced user lookup through the presenter, and
 * the presenter answers through the View callbacks. Two flags link the confirm button to that
 * lookup: isReadyForShareBefore says a lookup has answered, and isReadyForShareAfter says the
 * email passed validation while the answer was still pending. Whichever comes last calls
 * presenter.addShare. Deleting and listing shares go through the presenter, and the list is
 * rebuilt from presenter.getListUsers.
 */
package com.renritro.emiltonia.ui.shareInfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.ShareEntity
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.base.recycler.ItemClickListener
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.string
import com.renritro.emiltonia.utils.rx.RxTextWatcher
import com.renritro.emiltonia.utils.rx.RxViewsClick

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_share_info.*

class ShareInfoActivity : BaseInjectActivity(), ShareInfoContract.View {
    companion object {
        private const val KEY_EXTRA_BABY_ID = "KEY_EXTRA_BABY_ID"
        /**
         * The baby id travels as an Intent extra; onCreate reads it back with 0 as the fallback.
         */
        fun startActivity(context: Context, babyId: Int) {
            val intent = Intent(context, ShareInfoActivity::class.java)
            intent.putExtra(KEY_EXTRA_BABY_ID, babyId)
            context.startActivity(intent)
        }
    }

    private var babyId: Int = 0

    // Set once the presenter reports a user lookup through beforeShowUser, and cleared when the
    // email changes; until then a share must wait for the lookup result.
    private var isReadyForShareBefore: Boolean = false
    // Set when confirm passes email validation before any lookup has answered, so that the next
    // showInvitedUserName or showNotFoundUserName call finishes the share. It is cleared once that
    // retry runs.
    private var isReadyForShareAfter: Boolean = false

    @Inject
    override lateinit var presenter: ShareInfoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_info)

        setSupportActionBar(this.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        this.toolbarTitle.setText(R.string.share_info_title)
        this.toolbar.setNavigationOnClickListener { onBackPressed() }
        this.toolbar.setNavigationIcon(R.drawable.ic_back)

        babyId = intent.getIntExtra(KEY_EXTRA_BABY_ID, 0)
        // Injection must come before attachToView, because presenter is lateinit and reading it
        // earlier throws.
        presentationComponent.inject(this)
        presenter.attachToView(this)
        activateValidation()
        // The click subscription is disposed together with destroyDisposable when the activity is
        // destroyed.
        RxViewsClick.create(this.shareConfirmBtn).subscribe({ view ->
            when (view.id) {
                R.id.shareConfirmBtn -> {
                    validateAllData()
                }
            }
        }, { e ->
            e.printStackTrace()
        }).addTo(destroyDisposable)

        this.shareInfoInvitedUsersList.setOnTouchListener { v, _ ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            // Returning false leaves the touch unconsumed, so the list still scrolls and handles
            // clicks after the keyboard is hidden.
            false
        }

        setupList()
        // setupList runs first, so the adapter is in place before getSharings calls back into
        // showListSharings or showEmptyList.
        presenter.getSharings(babyId)
        // Searches only after typing pauses for 3000 ms, and skips blank or whitespace-only input.
        // Any edit makes the shown name stale, so a share waits for the next lookup.
        RxTextWatcher.create(shareInfoEmail).doOnNext { isReadyForShareBefore = false }.debounce(3000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe({ text ->
            val searchText = text.toString().trim()
            if (searchText.isNotEmpty())
                presenter.searchUserByEmail(searchText)
        }, { e ->
            e.printStackTrace()
        }).addTo(destroyDisposable)


    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only after onCreate.
        presenter.subscribe()
    }

    override fun showEmptyList() {
        showInvitedList(false)
    }

    override fun beforeShowUser() {
        isReadyForShareBefore = true
    }

    override fun showInvitedUserName(name: String) {
        shareUserName.text = name
        // Example: the user taps confirm 1 s after typing. The lookup has not answered, so only
        // the after flag is set. At 3 s the lookup answers, this branch calls validateAllData
        // again, and the share is added with the name just shown.
        if (isReadyForShareAfter) {
            validateAllData()
            isReadyForShareAfter = false
        }
    }

    override fun showNotFoundUserName() {
        shareUserName.text = string(R.string.share_info_user_not_found)
        // The pending share is retried the same way when no user was found, and it then reads the
        // not-found text from shareUserName.
        if (isReadyForShareAfter) {
            validateAllData()
            isReadyForShareAfter = false
        }
    }

    override fun showListSharings(list: List<ShareEntity>) {
        // The current adapter is notified first, and then setupList replaces it with a new adapter
        // built from presenter.getListUsers.
        shareInfoInvitedUsersList.adapter.notifyDataSetChanged()
        setupList()
        showInvitedList(list.isNotEmpty())
    }

    override fun shareSuccess() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun deleteSuccess() {
        // Visibility follows the presenter's list after the delete, so removing the last share
        // hides the title and the list.
        showInvitedList(presenter.getListUsers().isNotEmpty())
        this.shareInfoInvitedUsersList.adapter.notifyDataSetChanged()
    }

    override fun shareSameNameError() {
        Snackbar.make(this.shareInfoInvitedUsersList, string(R.string.share_info_same_name_dialog_header), Snackbar.LENGTH_LONG).show()
    }

    override fun showShareDuplicate(userName: String) {
        Snackbar.make(this.shareUserNameHint, string(R.string.share_info_duplicate_invite, userName), Snackbar.LENGTH_LONG).show()
    }

    private fun showInvitedList(isShow: Boolean) {
        if (!isShow) {

            shareInfoInvitedUsersTitle.visibility = View.GONE
            shareInfoInvitedUsersList.visibility = View.GONE
        } else {
            shareInfoInvitedUsersTitle.visibility = View.VISIBLE
            shareInfoInvitedUsersList.visibility = View.VISIBLE
        }

    }

    private fun activateValidation() {
        // Leaving the field only shows a validation error on it and never starts a share.
        this.shareInfoEmail.setOnFocusChangeListener { view: View, isFocus: Boolean ->
            if (!isFocus) {
                validateEmail()
            }
        }
    }

    private fun validateEmail() {
        val emailValidation = presenter.validateEmail(this.shareInfoEmail.getString(true))
        // This subscription is not added to destroyDisposable, and success does nothing.
        emailValidation.subscribe({
        }, { e: Throwable ->
            this.shareInfoEmail.setError(e.message, true)
        })
    }

    /**
     * Validates the email and adds the share once the invited user has been looked up.
     */
    private fun validateAllData() {
        if (!isReadyForShareBefore)
            // Progress is shown only while the user lookup is still outstanding.
            showProgress()
        presenter.validateEmailData(this.shareInfoEmail.getString(true))
                .subscribe({
                    // The after flag is always set first, so that a lookup arriving later can
                    // finish the share.
                    isReadyForShareAfter = true
                    if (isReadyForShareBefore) {
                        val userName = this.shareUserName.text.toString()
                        val email = this.shareInfoEmail.getString(true)
                        presenter.addShare(userName, email, babyId)
                        // The share goes through now, so clearing the flag stops a later lookup
                        // callback from adding it a second time.
                        isReadyForShareAfter = false
                    }
                }, { e: Throwable ->
                    e.message?.let {
                        // A validation failure that has no message is silently ignored.
                        showMessage(it)
                    }
                }).addTo(destroyDisposable)
    }

    private fun setClickListener() = object : ItemClickListener<ShareEntity> {
        override fun onItemClick(view: View, pos: Int, item: ShareEntity) {
            when (view.id) {
                R.id.deleteShare -> {
                    // The !! throws if a listed share has a null id.
                    presenter.deleteShare(item.id!!, pos)
                }
            }
        }
    }

    private fun setupList() {
        // Every call builds a new adapter and a new click listener around the presenter's current
        // list.
        val listUsers = presenter.getListUsers()
        val shareInfoAdapter = ShareInfoAdapter(listUsers, setClickListener(), this)
        shareInfoInvitedUsersList.apply {
            layoutManager = LinearLayoutManager(this@ShareInfoActivity)
            adapter = shareInfoAdapter
        }
    }

}
