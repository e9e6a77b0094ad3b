package com.renritro.emiltonia.ui.graph.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Saves the chart image and hands it to a mail app.
 */
object ImageUtils {

    /**
     * Writes the bitmap as a PNG to the app's external files folder, replacing the one saved
     * before, and returns the file's path.
     */
    fun saveImageExternal(bitmap: Bitmap, context: Context): String {
        val file = File(context.getExternalFilesDir(null), "chart.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /**
     * Sends the image at uri to email.
     */
    fun shareImageUri(uri: Uri, context: Context, email: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        context.startActivity(intent)
    }
}
