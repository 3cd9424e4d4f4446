// Stands in for the framework's storage APIs (io.dcloud.uniapp.extapi getStorageSync/setStorageSync/removeStorageSync): SharedPreferences, the value's type kept.
package io.dcloud.uniapp.extapi

import android.content.Context
import android.content.SharedPreferences
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid

private fun storage(): SharedPreferences =
    UTSAndroid.getAppContext()!!.getSharedPreferences("uni_storage", Context.MODE_PRIVATE)

// Each value is stored as one letter for its type and its text: b(oolean), n(umber), s(tring), j(son object or array).
fun setStorageSync(key: String, data: Any?) {
    val text = when (data) {
        is Boolean -> "b$data"
        is Number -> "n" + JSON.stringify(data)
        is String -> "s$data"
        else -> "j" + JSON.stringify(data)
    }
    storage().edit().putString(key, text).apply()
}

// A key that was never set reads as "" (the framework's answer for a missing key).
fun getStorageSync(key: String): Any? {
    val text = storage().getString(key, null) ?: return ""
    val body = text.substring(1)
    return when (text[0]) {
        'b' -> body == "true"
        'n' -> JSON.parse(body)
        's' -> body
        else -> JSON.parse(body)
    }
}

fun removeStorageSync(key: String) {
    storage().edit().remove(key).apply()
}
