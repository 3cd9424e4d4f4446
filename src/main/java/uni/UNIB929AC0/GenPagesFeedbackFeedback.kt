/*
 * Feedback form page: setup creates shared reactive state (a loading flag and a FormData holding
 * type, description and contact), defines the handlers, and returns a render function that draws a
 * radio group, a textarea, an input and a submit button. Every input event writes straight into
 * the FormData fields, and the render reads them back, so state and view stay in step. Submit
 * checks the three fields in order, stops at the first blank one, then sends them with the stored
 * uid through userApi.createSuggest. The loading flag disables the button from send until a
 * response or rejection arrives.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.UniRadioGroupChangeEvent
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesFeedbackFeedback : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs once per page instance; the handlers and the returned render closure all capture
         * the same loading and content refs, which is how input, validation and rendering share
         * state.
         */
        var setup: (__props: GenPagesFeedbackFeedback) -> Any? = fun(__props: GenPagesFeedbackFeedback): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesFeedbackFeedback
            val _cache = __ins.renderCache
            // Bound to the button's disabled attribute, so the button stays inert while a request
            // is in flight.
            val loading = ref(false)
            // The FormData inside is mutated field by field, never replaced; an empty string means
            // the field is not filled in and is what the submit checks look for.
            var content = ref(
                FormData(
                    feedback_type = "",
                    content = "",
                    contact_way = ""
                )
            )
            
            // detail.value is the value of the chosen radio, so feedback_type becomes "matter" or
            // "suggest" as declared on the two radios below.
            val handleRadioChange = fun(evt: UniRadioGroupChangeEvent){
                content.value.feedback_type = evt.detail.value
            }
            // 提交反馈
            val handleSubmit = fun(){
                // 校验反馈类型是否为空
                if(content.value.feedback_type == ""){
                    showToast(ShowToastOptions(
                        title = "请选择问题类型",
                        icon = "none"
                    ))
                    // Each check returns early, so only the first missing field gets a toast; with
                    // all three blank the user sees only the type prompt. Checks compare to ""
                    // exactly, so text of only spaces passes.
                    return
                }
                // 校验内容是否为空
                if(content.value.content == ""){
                    showToast(ShowToastOptions(
                        title = "请填写问题描述",
                        icon = "none"
                    ))
                    return
                }
                
                // 校验联系方式是否为空
                if(content.value.contact_way == ""){
                    showToast(ShowToastOptions(
                        title = "请填写联系方式",
                        icon = "none"
                    ))
                    return
                }
                // Set only after all checks pass, so a rejected form leaves the button enabled.
                loading.value = true
                // 获取数据
                var data = _uO(
                    "uid" to getStorageSync("uid"),
                    "feedback_type" to content.value.feedback_type,
                    "content" to content.value.content,
                    "contact_way" to content.value.contact_way
                )

                // 提交数据到后端
                userApi.createSuggest(data).then(fun(res){
                    // The response is cast to UTSJSONObject, and message is cast to String, so a
                    // response without a string message fails at this cast.
                    val obj = res as UTSJSONObject
                    
                    val responseCode = obj["code"]
                    val responseMsg = obj["message"] as String
                    // Compares code with 200 as numbers, so an integer 200 and a decimal 200.0
                    // both count as success.
                    if(numberEquals(responseCode, 200)){ // 提交成功
                        // 清空输入范围
                        content.value.feedback_type = ""
                        content.value.content = ""
                        content.value.contact_way = ""
                        loading.value = false
                        showToast(ShowToastOptions(
                            title = responseMsg,
                            icon = "none"
                        ))
                    }else { // 提交失败
                        // On a non-200 code the form keeps its values, so the user can correct
                        // them and submit again.
                        loading.value = false
                        showToast(ShowToastOptions(
                            title = responseMsg,
                            icon = "none"
                        ))
                        return
                    }
                }).`catch`(fun(err){
                    // A rejected request only re-enables the button; no toast is shown and the
                    // form keeps its values.
                    loading.value = false
                })
            }
            // Re-runs whenever content or loading changes, rebuilding the tree from current state.
            return fun(): Any? {
                // radio and radio-group are resolved by name here because the components map below
                // registers nothing.
                val _component_radio = resolveComponent("radio")
                val _component_radio_group = resolveComponent("radio-group")
                return _cE("view", _uM("class" to "feedback-container"), _uA(
                    _cE("view", _uM("class" to "feedback-content"), _uA(
                        _cE("text", _uM("class" to "title"), "问题类型"),
                        _cE("view", _uM("class" to "feedback-content-item"), _uA(
                            _cV(_component_radio_group, _uM("class" to "feedback-content-item-radio", "onChange" to handleRadioChange), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return _uA(
                                    _cV(_component_radio, _uM("value" to "matter", "checked" to (content.value.feedback_type == "matter")), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _cE("text", null, "问题")
                                        )
                                    }
                                    ), "_" to 1), 8, _uA(
                                        "checked"
                                    )),
                                    _cV(_component_radio, _uM("value" to "suggest", "checked" to (content.value.feedback_type == "suggest"), "style" to _nS(_uM("margin-left" to "220rpx"))), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _cE("text", null, "建议")
                                        )
                                    }
                                    ), "_" to 1), 8, _uA(
                                        "checked",
                                        "style"
                                    ))
                                )
                            }
                            ), "_" to 1 /* STABLE */))
                        ))
                    )),
                    _cE("view", _uM("class" to "feedback-content"), _uA(
                        _cE("text", _uM("class" to "title"), "描述"),
                        _cE("view", _uM("class" to "feedback-content-item", "style" to _nS(_uM("height" to "350rpx"))), _uA(
                            _cE("textarea", _uM("class" to "feedback-content-item-textarea", "modelValue" to content.value.content, "onInput" to fun(`$event`: UniInputEvent){
                                content.value.content = `$event`.detail.value
                            }
                            , "placeholder" to "您的宝贵意见和建议对我们非常重，我们会认真对待每一天反馈"), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            ))
                        ), 4 /* STYLE */)
                    )),
                    _cE("view", _uM("class" to "feedback-content"), _uA(
                        _cE("text", _uM("class" to "title"), "联系方式"),
                        _cE("view", _uM("class" to "feedback-content-item"), _uA(
                            _cE("input", _uM("class" to "feedback-content-item-input", "modelValue" to content.value.contact_way, "onInput" to fun(`$event`: UniInputEvent){
                                // Same pattern as the textarea: the input's displayed value comes
                                // from contact_way and is updated on every input event.
                                content.value.contact_way = `$event`.detail.value
                            }
                            , "placeholder" to "请填写您的联系方式，如微信等"), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "feedback-btns"), _uA(
                        _cE("button", _uM("class" to "feedback-btn", "onClick" to handleSubmit, "disabled" to loading.value), "提交", 8, _uA(
                            "disabled"
                        ))
                    ))
                ))
            }
        }
        ;
        /**
         * Built lazily on first access by passing styles0 through _nCS, then reused for every
         * later access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so each call builds a fresh map: the outer key is a class name, the next is an
         * ancestor selector string such as ".feedback-container ", then the property map.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("feedback-container" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#F4F5F6", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx")), "feedback-btns" to _uM(".feedback-container " to _uM("paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx", "width" to "100%", "position" to "fixed", "bottom" to 0, "marginBottom" to "40rpx")), "feedback-btn" to _uM(".feedback-container .feedback-btns " to _uM("width" to "100%", "height" to "86rpx", "backgroundImage" to "none", "backgroundColor" to "#3FA3F8", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "color" to "#ffffff")), "feedback-content" to _pS(_uM("width" to "100%", "paddingTop" to "32rpx")), "title" to _uM(".feedback-content " to _uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "feedback-content-item" to _uM(".feedback-content " to _uM("width" to "100%", "height" to "160rpx", "paddingTop" to "34rpx", "paddingRight" to "34rpx", "paddingBottom" to "34rpx", "paddingLeft" to "34rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "marginTop" to "14rpx", "boxShadow" to "0rpx 0rpx 16rpx 0rpx #F3F3F3")), "feedback-content-item-radio" to _uM(".feedback-content .feedback-content-item " to _uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "width" to "100%", "height" to "100%", "marginLeft:last-child" to "200rpx")), "feedback-content-item-textarea" to _uM(".feedback-content .feedback-content-item " to _uM("width" to "100%", "height" to "100%", "fontSize" to "24rpx", "color" to "#333333", "backgroundColor" to "#ffffff")), "feedback-content-item-input" to _uM(".feedback-content .feedback-content-item " to _uM("width" to "100%", "height" to "100%", "fontSize" to "24rpx", "color" to "#333333", "backgroundColor" to "#ffffff")))
            }
        /**
         * Static component options: no props, emits or injections are declared, so the page takes
         * all its data from its own setup state.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
