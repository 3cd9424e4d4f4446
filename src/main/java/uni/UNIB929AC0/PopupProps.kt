/*
 * Declares a popup component's props: visibility, overlay and close behaviour, position, safe-area
 * insets, styling and transition.
 */
package uni.UNIB929AC0

interface PopupProps {
    /**
     * visible is the only nullable Boolean in this interface.
     */
    var visible: Boolean?
    var overlay: Boolean
    var destroyOnClose: Boolean
    var duration: Number
    var position: String

    var bgColor: String
    var safeAreaInsetTop: Boolean
    var safeAreaInsetBottom: Boolean
    var overlayStyle: Any?
    var closeable: Boolean
    var closeIcon: String
    var zIndex: Number
    var lStyle: Any?
    var closeOnClickOverlay: Boolean
    var preventScrollThrough: Boolean
    var radius: Any?
    var iconColor: String
    var transitionName: String
}
