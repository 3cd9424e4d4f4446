// Stand-in for the framework's event object factory (io.dcloud.uniapp.util.EventDataHelper).
package io.dcloud.uniapp.util

import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniKeyEvent
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uniapp.runtime.UniThemeChangeEvent

object EventDataHelper {
    fun getKeyEventData(type: String, keyCode: Int): UniKeyEvent = UniKeyEvent(type, keyCode)
    fun getAppEventData(type: String): UniEvent = UniEvent(type)
    fun getPageEventData(type: String): UniPageEvent = UniPageEvent(type)
    fun getUniThemeChangeEventData(type: String, theme: String): UniThemeChangeEvent = UniThemeChangeEvent(type, theme)
}
