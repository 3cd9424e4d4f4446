// Stand-in for the framework's four-slot shorthand values (io.dcloud.uniapp.dom.flexbox.FlexStyleShorthand).
package io.dcloud.uniapp.dom.flexbox

class FlexStyleShorthand(val type: TYPE) {
    enum class TYPE { BORDER }
    enum class CORNER { BORDER_TOP_LEFT, BORDER_TOP_RIGHT, BORDER_BOTTOM_RIGHT, BORDER_BOTTOM_LEFT, ALL }

    // Four slots: edges LEFT/TOP/RIGHT/BOTTOM and corners TOP_LEFT/TOP_RIGHT/BOTTOM_RIGHT/BOTTOM_LEFT
    // share them by ordinal; ALL writes every slot.
    private val values = FloatArray(4)

    operator fun get(edge: FlexEdge): Float = if (edge == FlexEdge.ALL) values[0] else values[edge.ordinal]
    operator fun get(corner: CORNER): Float = if (corner == CORNER.ALL) values[0] else values[corner.ordinal]
    operator fun set(edge: FlexEdge, value: Float) {
        if (edge == FlexEdge.ALL) values.fill(value) else values[edge.ordinal] = value
    }
    operator fun set(corner: CORNER, value: Float) {
        if (corner == CORNER.ALL) values.fill(value) else values[corner.ordinal] = value
    }
}
