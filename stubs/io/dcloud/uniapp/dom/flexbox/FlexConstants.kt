// Stand-in for the framework's flexbox constants (io.dcloud.uniapp.dom.flexbox.FlexConstants).
package io.dcloud.uniapp.dom.flexbox

object FlexConstants {
    fun isUndefined(value: Float): Boolean = value.isNaN()
}
