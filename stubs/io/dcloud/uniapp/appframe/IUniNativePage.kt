// Stand-in for the framework's page interface (io.dcloud.uniapp.appframe.IUniNativePage).
package io.dcloud.uniapp.appframe

import android.app.Activity
import io.dcloud.uts.UniCallbackWrapper

interface IUniNativePage {
    val id: String
    val document: Any?
    val androidActivity: Activity?
    fun removeEventListener(callbackWrapper: UniCallbackWrapper)
}
