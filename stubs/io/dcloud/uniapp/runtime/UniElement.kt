// Stands in for the framework's element interface (io.dcloud.uniapp.runtime.UniElement): what pages and modules read from an element.
package io.dcloud.uniapp.runtime

import android.view.View

interface UniElement {
    val tagName: String
    val parentElement: UniElement?
    val parentNode: UniElement?
    val androidView: View?
    fun querySelector(selector: String): UniElement?
}
