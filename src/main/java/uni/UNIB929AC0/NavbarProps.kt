/*
 * Declares mutable navigation bar settings such as title, colors, fixed positioning, stacking
 * order, safe-area inset and title length limit.
 */
package uni.UNIB929AC0

interface NavbarProps {
    var leftArrow: Boolean
    
    var fixed: Boolean
    
    var zIndex: Number
    
    var title: String
    
    var bgColor: String
    
    var color: String
    
    var delta: Number
    
    var safeAreaInsetTop: Boolean
    
    var placeholder: Boolean
    
    var titleMaxLength: Number
    
    var animation: Boolean
}
