package com.renritro.emiltonia.data.preference

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import javax.inject.Inject

/**
 * Keeps values in SharedPreferences as Gson JSON, so a stored String keeps its quotes.
 */
class PreferenceManager @Inject constructor(context: Context, private val gson: Gson) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun has(key: String): Boolean = preferences.contains(key)

    /**
     * The stored JSON text as it is, or defaultValue when the key is absent.
     */
    fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun <T> putObject(key: String, value: T, clazz: Class<T>) {
        preferences.edit().putString(key, gson.toJson(value, clazz)).apply()
    }

    fun <T> getObject(key: String, clazz: Class<T>): T? {
        if (!has(key)) return null
        return gson.fromJson(getString(key, ""), clazz)
    }

    fun removeValue(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "emiltonia_preferences"
    }
}
