/*
 * Screen that shares a saved image file and shows the name of the baby it belongs to.
 * startActivity passes the file path and the baby id as extras. onCreate reads them, wires the
 * toolbar and the share button, and subscribes to the presenter's updateUser. Only then does it
 * call bound with the id, which loads the baby and pushes it to the name view.
 */
package com.renritro.emiltonia.ui.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.renritro.emiltonia.R
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.graph.common.ImageUtils
import com.renritro.emiltonia.ui.widget.ErrorEditText
import com.renritro.emiltonia.ui.widget.ProgressButtonView
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.string
import java.io.File
import javax.inject.Inject

class ShareActivity : BaseInjectActivity(),
    ShareContract.View {


    @Inject
    override lateinit var presenter: SharePresenter

    private lateinit var path: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        // Injection must run before presenter is used below, because it is lateinit.
        presentationComponent.inject(this)



        path = intent.getStringExtra(
            KEY_PATH
        )
        findViewById<TextView>(R.id.toolbarTitle).text = string(R.string.share_info)
        findViewById<AppCompatImageView>(R.id.toolbarLogo).visibility = View.VISIBLE
        findViewById<Toolbar>(R.id.include).setNavigationIcon(R.drawable.ic_back)
        findViewById<Toolbar>(R.id.include).setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<ProgressButtonView>(R.id.shareBtn).setOnClickListener {
            // The file is checked when the button is tapped; if it no longer exists, the tap does
            // nothing.
            val file = File(path)
            if (file.exists()) {
                val uri = Uri.fromFile(file)
                ImageUtils.shareImageUri(
                    uri,
                    this,
                    findViewById<ErrorEditText>(R.id.email).text.toString()
                )
            }
        }

        // The subscription comes before bound because a PublishSubject does not replay, so a baby
        // emitted earlier would be lost.
        presenter.updateUser
            .subscribe {
                findViewById<TextView>(R.id.babyName).text = it.name
            }.addTo(destroyDisposable)


        // Without a KEY_ID extra, the id falls back to 0.
        presenter.bound(intent.getIntExtra(
            KEY_ID,
            0
        ))


    }

    companion object {
        private const val KEY_ID = "KEY_ID"
        private const val KEY_PATH = "KEY_PATH"
        /**
         * Both extras set here are read back in onCreate.
         */
        fun startActivity(context: Context, path: String, id: Int) {
            context.startActivity(Intent(context, ShareActivity::class.java).apply {
                putExtra(
                    KEY_PATH,
                    path
                )
                putExtra(
                    KEY_ID,
                    id
                )
            })
        }
    }
}
