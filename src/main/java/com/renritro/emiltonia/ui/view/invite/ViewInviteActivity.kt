/*
 * Hosts the invite list screen. After injection it attaches itself to ViewInvitePresenter, builds
 * the list over the presenter's invitesList, and asks for invites, both on open and on
 * pull-to-refresh. Accept and decline clicks from the adapter become presenter calls. The
 * presenter answers through the InviteContract.View methods, which refresh the list, show the
 * empty logo, or close the screen with a result code. The progress methods split by tag, so the
 * refresh spinner only reacts to SWIPE_REFRESH work.
 */
package com.renritro.emiltonia.ui.view.invite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.renritro.emiltonia.Const
import com.renritro.emiltonia.R
import com.renritro.emiltonia.data.entity.InviteEntity
import com.renritro.emiltonia.data.entity.InviteSpecialType
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.base.recycler.ItemClickListener
import kotlinx.android.synthetic.main.activity_view_invite.*
import timber.log.Timber
import javax.inject.Inject

class ViewInviteActivity: BaseInjectActivity(), InviteContract.View {

    @Inject override lateinit var presenter: ViewInvitePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_invite)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        toolbarTitle.setText(R.string.view_invite_title)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        toolbar.setNavigationIcon(R.drawable.ic_back)
        // Injection must come before attachToView and setupList, since presenter is lateinit and
        // reading it earlier throws.
        presentationComponent.inject(this)

        presenter.attachToView(this)

        // The adapter must exist before getInvites, because showList calls notifyDataSetChanged on
        // mainInvitesList.adapter.
        setupList()

        inviteSwipeRefreshLayout.setOnRefreshListener{
            presenter.getInvites(Const.Tag.SWIPE_REFRESH)
        }

        presenter.getInvites()
    }

    override fun showProgress(tag: Any?) {
        // Any other tag, null included, falls through to the base activity's progress display.
        if(tag == Const.Tag.SWIPE_REFRESH) {
            inviteSwipeRefreshLayout.isRefreshing = true
        } else {
            super.showProgress(tag)
        }
    }

    override fun hideProgress(tag: Any?) {
        if(tag == Const.Tag.SWIPE_REFRESH) {
            inviteSwipeRefreshLayout.isRefreshing = false
        } else {
            super.hideProgress(tag)
        }
    }

    private fun setClickListener(): ItemClickListener<InviteSpecialType> {
        return object : ItemClickListener<InviteSpecialType> {

            override fun onItemClick(view: View, pos: Int, item: InviteSpecialType) {
                when(view.id){

                    R.id.acceptConfirmBtn ->
                    {
                        Timber.d("acceptConfirmBtn click:$item")
                        // Accepting sends an InviteEntity with accept set to true alongside the
                        // id, while declining below sends only the id; a null inviteId throws at
                        // the !! in either branch.
                        val itemInvite = InviteEntity(
                                id = item.inviteId,
                                userId = item.userId,
                                sentToUserId = item.sentToUserId,
                                babyId = item.babyId,
                                accept = true)
                        Timber.d("itemInvite:$itemInvite")
                        presenter.acceptInvite(item.inviteId!!, itemInvite)
                    }

                    R.id.declineConfirmBtn ->
                    {
                        Timber.d("declineConfirmBtn click:$item")
                        presenter.declineInvite(item.inviteId!!)
                    }
                }
            }
        }
    }

    override fun showList() {
        inviteSwipeRefreshLayout.visibility = View.VISIBLE
        mainLogo.visibility = View.GONE
        mainInvitesList.adapter.notifyDataSetChanged()
    }

    /**
     * Hiding the refresh layout also hides its pull gesture, so an empty screen cannot be
     * refreshed by swiping.
     */
    override fun showEmptyList() {
        inviteSwipeRefreshLayout.visibility = View.GONE
        mainLogo.visibility = View.VISIBLE
    }

    override fun onDeclineInvite() {
        // Each outcome sets a result code from the companion constants with an empty Intent and
        // then closes the screen.
        val intent = Intent()
        setResult(REQUEST_DECLINE_INVITE, intent)
        finish()
    }

    override fun onAcceptLastInvite() {
        val intent = Intent()
        setResult(REQUEST_ACCEPT_INVITE_LAST, intent)
        finish()
    }

    override fun onAcceptInvite() {
        val intent = Intent()
        setResult(REQUEST_ACCEPT_INVITE, intent)
        finish()
    }

    private fun setupList() {
        mainInvitesList.layoutManager = LinearLayoutManager(this)
        mainInvitesList.adapter =
                InviteAdapter(this.presenter.invitesList, setClickListener(), this)
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, ViewInviteActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears whatever activities the task held, making this
            // screen its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        private const val REQUEST_ACCEPT_INVITE = 98
        private const val REQUEST_DECLINE_INVITE = 99
        private const val REQUEST_ACCEPT_INVITE_LAST = 101
    }
}
