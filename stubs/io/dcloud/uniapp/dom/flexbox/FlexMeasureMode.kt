// Stand-in for the framework's flexbox measure mode (io.dcloud.uniapp.dom.flexbox.FlexMeasureMode).
package io.dcloud.uniapp.dom.flexbox

enum class FlexMeasureMode { UNDEFINED, EXACTLY, AT_MOST }
