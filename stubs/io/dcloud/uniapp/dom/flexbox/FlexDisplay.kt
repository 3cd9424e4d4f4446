// Stand-in for the framework's flexbox display value (io.dcloud.uniapp.dom.flexbox.FlexDisplay).
package io.dcloud.uniapp.dom.flexbox

enum class FlexDisplay { FLEX, NONE }
