/*
 * Declares the settable props of an overlay component; it holds no logic.
 */
package uni.UNIB929AC0

interface OverlayProps {
    var duration: Number
    var visible: Boolean
    var preventScrollThrough: Boolean
    var bgColor: String
    var zIndex: Number
    var ariaLabel: String
    var ariaRole: String
    var lClass: String
    var lStyle: String
}
