// Stand-in for the framework's page object (io.dcloud.uniapp.runtime.UniPageImpl): holds its fullscreen element.
package io.dcloud.uniapp.runtime

open class UniPageImpl {
    var fullscreenElement: UniElementImpl? = null
        private set

    fun setTempFullscreenElement(element: UniElementImpl?) {
        fullscreenElement = element
    }
}
