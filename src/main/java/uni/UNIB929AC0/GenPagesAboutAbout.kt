/*
 * Renders a static page laid out as a white column with a logo, a second image and a footer image,
 * where tapping the footer image opens a web address in an external browser. The companion object
 * holds the component's registration data: empty inject, emits and props, the setup function, and
 * the styles. Setup captures the current instance, defines the tap handler, and returns a render
 * function that builds the element tree. Class names in that tree are matched against keys in
 * styles0, which styles normalizes once.
 */
package uni.UNIB929AC0

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesAboutAbout : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?):super(__ins, __renderer) {
    }
    companion object {
        public var inheritAttrs = true
        public var inject: Map<String, Map<String, Any?>> = _uM()
        public var emits: Map<String, Any?> = _uM()
        public var props = _nP(_uM())
        public var propsNeedCastKeys: UTSArray<String> = UTSArray()
        public var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Setup must run while a component instance is current, because getCurrentInstance()!!
         * throws if none is. It returns a render function rather than elements.
         */
        @JvmStatic
        public var setup: (GenPagesAboutAbout) -> Any? = { __props: GenPagesAboutAbout ->
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesAboutAbout
            val __renderCache = __ins.renderCache
            val openBeian = fun() {
                // Any Throwable from starting the activity is caught, such as when no app can
                // handle the view intent, so the tap shows a toast instead of crashing.
                try {
                    val context = UTSAndroid.getAppContext() as Context
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"))
                    // The application context is not an Activity, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    // The icon value "none" shows the toast as text only.
                    showToast(ShowToastOptions(title = "\u8bf7\u5148\u5b89\u88c5\u6d4f\u89c8\u5668", icon = "none"))
                }
            }
            fun(): Any? {
                // openBeian is attached as the onClick of the footer image, so only that image
                // reacts to taps.
                return _cE("view", _uM("class" to "about-page"), _uA(
                    _cE("view", _uM("class" to "logo-section"), _uA(
                        _cE("image", _uM("class" to "logo", "src" to "/static/KikLoktext.png", "mode" to "aspectFit"))
                    )),
                    _cE("image", _uM("class" to "zhixie-image", "src" to "/static/zhixie.png", "mode" to "widthFix")),
                    _cE("view", _uM("class" to "footer-section"), _uA(
                        _cE("image", _uM("class" to "beian-image", "src" to "/static/beian.png", "mode" to "widthFix", "onClick" to openBeian))
                    ))
                ))
            }
        }
        /**
         * The lazy delegate builds styles from styles0 through _nCS on first access and reuses the
         * result afterwards.
         */
        public val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        public val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The footer-section's marginTop of auto pushes it to the bottom of the flex
                // column. Its width is 60%, so the footer image's 80% is about 48% of the page.
                return _uM("about-page" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#FFFFFF", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingBottom" to "env(safe-area-inset-bottom)", "fontFamily" to "\u5e7c\u5706, YouYuan, Yuanti SC, sans-serif", "color" to "#000000")), "logo-section" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginTop" to "80rpx")), "logo" to _pS(_uM("width" to "260rpx", "height" to "260rpx", "borderTopLeftRadius" to "36rpx", "borderTopRightRadius" to "36rpx", "borderBottomRightRadius" to "36rpx", "borderBottomLeftRadius" to "36rpx")), "app-name" to _pS(_uM("marginTop" to "30rpx", "fontSize" to "36rpx", "fontWeight" to "bold")), "zhixie-image" to _pS(_uM("marginTop" to "480rpx", "width" to "80%", "paddingTop" to 0, "paddingRight" to "40rpx", "paddingBottom" to 0, "paddingLeft" to "40rpx", "boxSizing" to "border-box")), "footer-section" to _pS(_uM("marginTop" to "auto", "paddingBottom" to 0, "marginBottom" to "100rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "width" to "60%", "paddingTop" to 0, "paddingRight" to "40rpx", "paddingLeft" to "40rpx", "boxSizing" to "border-box")), "beian-image" to _pS(_uM("width" to "80%")))
            }
    }
}
