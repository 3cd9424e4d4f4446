// Stand-in for the UTS runtime's UTSAndroid (io.dcloud.uts): typeof, generic type capture, the host's context/activity and its activity callbacks, written from its callers.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import io.dcloud.uniapp.runtime.UniActivityCallback
import java.lang.reflect.Type

object UTSAndroid {
    /** Set by the framework host. */
    var hostContext: Context? = null
    var hostActivity: Activity? = null

    fun getAppContext(): Context? = hostContext
    fun getUniActivity(): Activity? = hostActivity

    /** The callbacks the host activity hands its results to. */
    val activityCallbacks = linkedSetOf<UniActivityCallback>()
    fun onActivityCallback(callback: UniActivityCallback) {
        activityCallbacks.add(callback)
    }
    fun offActivityCallback(callback: UniActivityCallback) {
        activityCallbacks.remove(callback)
    }

    /** JS typeof. */
    fun `typeof`(value: Any?): String = when (value) {
        null -> "object"
        is String, is Char -> "string"
        is Number -> "number"
        is Boolean -> "boolean"
        is Function<*> -> "function"
        else -> "object"
    }

    inline fun <reified T> getGenericType(): Type = object : io.dcloud.uts.gson.reflect.TypeToken<T>() {}.getType()
    inline fun <reified T> getGenericClassName(): String = com.google.gson.internal.`$Gson$Types`.getRawType(getGenericType<T>()).name

    /** No privacy-consent listeners are registered in this host, so there are none to drop. */
    fun unRegisterPrivacyAgreeAllListener() {}
}
