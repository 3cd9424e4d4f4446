// Stand-in for the framework's flexbox edge enum (io.dcloud.uniapp.dom.flexbox.FlexEdge).
package io.dcloud.uniapp.dom.flexbox

enum class FlexEdge { LEFT, TOP, RIGHT, BOTTOM, ALL }
