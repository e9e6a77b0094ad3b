/*
 * Fragment base whose host must be a BaseInjectActivity, which supplies the dialogs and the
 * presentation component used for injection. The fragment's own subscriptions live in
 * destroyDisposable and are cleared with the view.
 */
package com.renritro.emiltonia.ui.base

import android.support.v4.app.Fragment
import android.view.View

import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity

import io.reactivex.disposables.CompositeDisposable

/**
 * Shows progress and messages through the activity that holds it.
 */
abstract class BaseFragment : Fragment(), BaseContract.View {

    val destroyDisposable = CompositeDisposable()

    /**
     * The cast fails if the fragment sits in any other activity, or if it is detached and activity
     * is null.
     */
    private val baseActivity
        get() = activity as BaseInjectActivity

    val presentationComponent
        get() = baseActivity.presentationComponent

    fun requireView(): View = view!!

    override fun showProgress(tag: Any?) = baseActivity.showProgress(tag)

    override fun hideProgress(tag: Any?) = baseActivity.hideProgress(tag)

    override fun showMessage(message: String) = baseActivity.showMessage(message)

    override fun showMessage(messageRes: Int) = baseActivity.showMessage(messageRes)

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so subscriptions added after the
        // view is created again still run.
        destroyDisposable.clear()
        super.onDestroyView()
    }
}
