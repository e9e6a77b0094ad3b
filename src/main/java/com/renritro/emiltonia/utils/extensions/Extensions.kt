package com.renritro.emiltonia.utils.extensions

import android.Manifest
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs the work on the io scheduler and delivers the result on the main thread.
 */
fun <T> Single<T>.applySchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.applySchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/**
 * Null and blank text are always wrong, whatever min is; otherwise the trimmed length is compared.
 */
fun CharSequence?.isWrongLength(min: Int): Boolean =
    this == null || isBlank() || trim().length < min

fun Context.string(@StringRes res: Int, vararg args: Any): String = getString(res, *args)

@ColorInt
fun Context.color(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

fun Context.drawable(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(this, res)

fun Context.dimen(@DimenRes res: Int): Int = resources.getDimensionPixelSize(res)

fun Fragment.string(@StringRes res: Int, vararg args: Any): String = getString(res, *args)

@ColorInt
fun Fragment.color(@ColorRes res: Int): Int = requireContext().color(res)

/**
 * Groups the digits by thousands with dots: "3250" gives "3.250", "500" stays "500".
 */
fun String.regexDots(): String = replace(THOUSANDS_REGEX, "$1.")

private val THOUSANDS_REGEX = "(\\d)(?=(\\d{3})+$)".toRegex()

/**
 * The keyboard counts as open when it hides more than a sixth of the root view.
 */
fun View.isOpenKeyboard(): Boolean {
    val visibleFrame = Rect()
    rootView.getWindowVisibleDisplayFrame(visibleFrame)
    val hiddenHeight = rootView.height - visibleFrame.height()
    return hiddenHeight > rootView.height / 6
}

fun View.setGone(isGone: Boolean) {
    visibility = if (isGone) View.GONE else View.VISIBLE
}

/**
 * Colours text where it stands in the builder; text that is not there yet is appended first.
 */
fun SpannableStringBuilder.addColorSpannable(text: String, @ColorInt color: Int): SpannableStringBuilder {
    val start = indexOf(text).takeIf { it >= 0 } ?: length.also { append(text) }
    setSpan(ForegroundColorSpan(color), start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun RxPermissions.requestLocationPermission(): Observable<Boolean> =
    request(Manifest.permission.ACCESS_FINE_LOCATION)
