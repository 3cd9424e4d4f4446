// Stand-in for the framework's preference store (io.dcloud.uniapp.util.SPUtil), handing on to SharedPreferences.
package io.dcloud.uniapp.util

import android.content.Context
import io.dcloud.uniapp.UniSDKEngine

object SPUtil {
    private fun prefs() = UniSDKEngine.getApplication().getSharedPreferences("uni_app_sp", Context.MODE_PRIVATE)
    fun get(key: String): String? = prefs().getString(key, null)
    fun put(key: String, value: String) { prefs().edit().putString(key, value).apply() }
}
