/*
 * Formats a date as two-digit day, two-digit month and four-digit year, separated by dots.
 */
package com.renritro.emiltonia.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CommonUtils {

    fun createDateString(date: Date): String =
        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)
}
