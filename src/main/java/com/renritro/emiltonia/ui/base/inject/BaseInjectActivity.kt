/*
 * Activity base that builds its own presentation subcomponent from the app component and shows
 * progress and messages through an injected DialogProvider. Subclasses inject from
 * presentationComponent, which sets dialog, and may override presenter so that onDestroy detaches
 * it. Until injection, dialog is null and the progress and message calls do nothing.
 */
package com.renritro.emiltonia.ui.base.inject

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.renritro.emiltonia.App
import com.renritro.emiltonia.di.component.PresentationComponent
import com.renritro.emiltonia.di.module.PresentationModule
import com.renritro.emiltonia.ui.base.BaseContract
import com.renritro.emiltonia.ui.base.DialogProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

abstract class BaseInjectActivity : AppCompatActivity(), BaseContract.View {

    @Inject
    @JvmField
    var dialog: DialogProvider? = null

    open val presenter: BaseContract.Presenter<*>? = null

    val destroyDisposable = CompositeDisposable()

    /**
     * lazy builds the subcomponent on first use and keeps it for this activity instance, bound to
     * this activity through PresentationModule(this).
     */
    val presentationComponent: PresentationComponent by lazy {
        (application as App).componentProvider.getAppComponent()
            .plusPresentationComponent()
            .presentationModule(PresentationModule(this))
            .build()
    }

    /**
     * The presenter is detached, which nulls its view, before the dialog is dismissed, so no late
     * result can show progress again on this activity.
     */
    override fun onDestroy() {
        destroyDisposable.dispose()
        presenter?.detachView()
        dialog?.hideProgress()
        super.onDestroy()
    }

    override fun showProgress(tag: Any?) {
        dialog?.showProgress()
    }

    override fun hideProgress(tag: Any?) {
        dialog?.hideProgress()
    }

    override fun showMessage(message: String) {
        dialog?.showMessage(message)
    }

    override fun showMessage(messageRes: Int) {
        showMessage(getString(messageRes))
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    fun requestStatusBarOverlay() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
