/*
 * Implements a loading indicator as a Vue component whose drawing is delegated to a native view.
 * When the companion object is first initialized, it registers the uni-loading-element tag. Setup
 * reads border colors from the computed style. Once the inner native-view fires its init event,
 * setup keeps a NativeLoading handle in reactive state, and two watch effects push color, line
 * width and paused state to that handle. Unmounting destroys the handle, and the props are read
 * back from the instance's $props map through Boolean-cast accessors.
 */
package uts.sdk.modules.DCloudUniLoading

import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.runtime.UniNativeViewInitEvent
import io.dcloud.uniapp.ui.component.ViewComponent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.UseComputedStyleOptions
import io.dcloud.uniapp.vue.useComputedStyle
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.watchEffect
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uM
import io.dcloud.uts._uA

open class UniLoading: VueComponent {
    
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    
    companion object {
        fun registerComponent() {
            UniSDKEngine.registerUniComponent("uni-loading-element", ViewComponent::class.java, UniLoadingElement::class.java)
        }
        
        // Runs once when the companion object is first initialized, registering
        // uni-loading-element with ViewComponent as its component class and UniLoadingElement as
        // its element class.
        init {
            this.registerComponent();
        }
        
        var name: String = "loading";
        
        // 样式
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Each access builds a fresh map: "default" fixes the outer element at 16 by 16,
                // and "defaultNativeView" makes the native view fill that box.
                return _uM(
                    "default" to _pS(
                        _uM(
                            "width" to 16,
                            "height" to 16
                        )
                    ),
                    
                    "defaultNativeView" to _pS(
                        _uM(
                            "width" to "100%",
                            "height" to "100%"
                        )
                    )
                )
            }
        
        // Lazy, so the normalized style table is built from styles0 once, on first use, and then
        // reused.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(
                    styles0
                )
            )
        }
        
        var inheritAttrs: Boolean = true;
        
        var inject: Map<String, Map<String, Any>> = _uM();
        
        // All three props are optional Booleans that default to false, so an unset prop resolves
        // to false rather than being absent.
        var props: Map<String, Map<String, Any>> = _nP(
            _uM(
                "paused" to _uM(
                    "type" to "Boolean",
                    "required" to false,
                    "default" to false
                ),
                "bold" to _uM(
                    "type" to "Boolean",
                    "required" to false,
                    "default" to false
                ),
                "iosSpinner" to _uM(
                    "type" to "Boolean",
                    "required" to false,
                    "default" to false
                )
            )
        );
        
        // Names the props the runtime must cast to their declared type; the list matches the keys
        // of props one for one.
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "paused",
            "bold",
            "iosSpinner"
        );
        
        var emits: Map<String, Any> = _uM();
        
        var components: Map<String, CreateVueComponent> = _uM();
        
        var setup: (__props: UniLoading) -> Any? = fun(__props: UniLoading): Any? {
            
            // Setup must run while the component is being created, where a current instance
            // exists; otherwise the !! throws.
            val currentInstance = getCurrentInstance()!!;
            val proxy = currentInstance.proxy as UniLoading;
            val _cache = currentInstance.renderCache;
            // With reactive set to true, the returned style map follows later style changes, so
            // the computeds that read it re-evaluate.
            val computedStyles = useComputedStyle(
                UseComputedStyleOptions(
                    properties = _uA(
                        "border-top-color",
                        "border-left-color",
                        "border-right-color",
                        "border-bottom-color"
                    ),
                    reactive = true
                )
            )

            // Resolution order is border-color first, then border-top-color, then null; a style
            // that sets only border-top-color yields that value's string.
            val color = computed(
                fun(): String? {
                    // 尝试从border-color获取
                    val borderColor = computedStyles["border-color"]
                    if (borderColor != null) {
                        return borderColor.toString()
                    }
                    // 如果border-color不存在，尝试获取border-top-color作为备选
                    val borderTopColor = computedStyles["border-top-color"]
                    if (borderTopColor != null) {
                        return borderTopColor.toString()
                    }
                    return null
                }
            )

            val strokeColor = computed(
                fun(): String? {
                    return computedStyles["color"]?.toString()
                }
            )

            val strokeWidth = computed(
                fun(): String? {
                    return computedStyles["animation-timing-function"]?.toString()
                }
            )

            // nativeLoading starts as null and stays null until the native view's init event,
            // which is why every use of it goes through a safe call.
            val state = reactive(LoadingState(null))

            watchEffect(
                fun(){
                    val __color = color.value;
                    // bold 时使用粗线宽
                    val __strokeWidth = if (__props.bold) "thick" else "medium";
                    // Before init, the safe call makes this a no-op; after it, the effect re-runs
                    // whenever color or bold changes, for example sending "thick" when bold
                    // becomes true.
                    state.nativeLoading?.updateStyle(__color, __strokeWidth);
                }
            );

            watchEffect(
                fun(){
                    val __paused = __props.paused;
                    // Reading __props.paused inside the effect makes it a dependency, so each
                    // change to paused is forwarded to the native loader.
                    state.nativeLoading?.updatePaused(__paused);
                }
            );

            // native-view 初始化时创建原生 loading
            val onInit = fun(event: UniNativeViewInitEvent){
                // The handle is built on the element of the native view that has just initialized,
                // replacing any handle stored before.
                state.nativeLoading = NativeLoading(event.detail.element);
            }

            onUnmounted(fun(){
                // If init never fired, nativeLoading is still null and there is nothing to
                // destroy.
                state.nativeLoading?.destroy();
            });
            
            // The render function nests the native-view inside uni-loading-element, and the native
            // view's onInit is the only place the native handle is created.
            return fun(): Any? {
                return _cE(
                    "uni-loading-element",
                    _uM(
                        "class" to "default"
                    ),
                    _uA(
                        _cE(
                            "native-view",
                            _uM(
                                "class" to "defaultNativeView",
                                "onInit" to onInit
                            ),
                            null,
                            32
                        )
                    )
                );
            }
        }
        
        
    }
    open var paused: Boolean
        get() {
            // The cast expects $props to hold a Boolean under "paused", which the declared default
            // of false supplies when the parent passes nothing.
            return pausedDelegate.get("paused") as Boolean
        }
        set(value) { 
			pausedDelegate.set("paused", value)
		}
        
    /**
     * All three delegates are this same $props map, so each accessor reads and writes its own key
     * in it.
     */
    private val pausedDelegate = this.`$props`;
    
    open var bold: Boolean
        get() {
            return boldDelegate.get("bold") as Boolean
        }
        set(value) { 
			boldDelegate.set("bold", value)
		}
        
    private val boldDelegate = this.`$props`;
    
    open var iosSpinner: Boolean
        get() {
            return iosSpinnerDelegate.get("iosSpinner") as Boolean
        }
        set(value) { 
			iosSpinnerDelegate.set("iosSpinner", value)
		}
        
    private val iosSpinnerDelegate = this.`$props`;
    
}
