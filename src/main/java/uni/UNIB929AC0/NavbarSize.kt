/*
 * Holds measured navigation bar dimensions: total height, status bar, bar, capsule size and side
 * padding, plus a fixed flag that defaults to false.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class NavbarSize (
    @JsonNotNull
    open var height: Number,
    @JsonNotNull
    open var statusBarHeight: Number,
    @JsonNotNull
    open var navbarHeight: Number,
    @JsonNotNull
    open var capsuleHeight: Number,
    @JsonNotNull
    open var capsuleWidth: Number,
    @JsonNotNull
    open var paddingLeft: Number,
    @JsonNotNull
    open var paddingRight: Number,
    @JsonNotNull
    open var isFixed: Boolean = false,
) : UTSReactiveObject() {
    /**
     * Passes this instance and the readonly, shallow and skip flags to NavbarSizeReactiveObject,
     * whose result is returned as the reactive version.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return NavbarSizeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
