/*
 * Shows a page where the user enters a promotion code and then either submits it or skips. Both
 * paths store "invitationCodeCompleted" as "true". setup creates the invitationCode ref, two
 * handlers and a render function. The input writes into the ref, and the button's handler nextStep
 * reads it and sends it with the stored uid through userApi.getAvatarframe. A response code of 200
 * can save a returned avatar frame under a per-uid storage key and then switches to the home tab.
 * The static style table is built lazily from styles0.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesInvitationCodeInvitationCode : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance. It keeps the state and handlers in closures and returns the
        // render function that the framework calls to build the view.
        var setup: (__props: GenPagesInvitationCodeInvitationCode) -> Any = fun(__props: GenPagesInvitationCodeInvitationCode): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesInvitationCodeInvitationCode
            val _cache = __ins.renderCache
            // Holds the current input text. It starts empty and is replaced on every input event,
            // so nextStep always reads the latest typed value.
            val invitationCode = ref("")
            val nextStep = fun() {
                console.log("invitationCode", invitationCode.value);
                // Only a zero-length value is rejected. A code of spaces passes this check and is
                // sent as typed.
                if (invitationCode.value.length == 0) {
                    showToast(ShowToastOptions(title = "请输入正确的推广码", icon = "none"));
                    return;
                }
                // Marked as completed before the request, regardless of its outcome
                uni_setStorageSync("invitationCodeCompleted", "true");
                // The uid is read from storage at submit time, so the request carries whatever uid
                // is stored then.
                val invitationCodeBody: UTSJSONObject = _uO("invite_code" to invitationCode.value, "uid" to uni_getStorageSync("uid"));
                userApi.getAvatarframe(invitationCodeBody).then(fun(res: Any?){
                    val resRecord = res as UTSJSONObject;
                    // A missing or null code becomes 0 and falls into the failure branch. A
                    // missing message or avatar_frame becomes "", which selects the default toast
                    // text or skips the storage write.
                    val codeValue = resRecord["code"] as Number? ?: 0;
                    val messageValue = resRecord["message"] as String? ?: "";
                    val avatarFrameValue = (((resRecord["data"] as UTSJSONObject?)?.get("avatar_frame")) as String?) ?: "";
                    // For example, a response with code 200 and data.avatar_frame "f.png", with
                    // uid 42 in storage, writes "f.png" under "avatar_frame_42". It then shows the
                    // default success text if message is empty.
                    if(numberEquals(codeValue, 200)) {
                        showToast(ShowToastOptions(title = if(messageValue.length > 0) messageValue else "领取成功", icon = "none"));
                        if(avatarFrameValue.length > 0) {
                            val userUidValue = uni_getStorageSync("uid");
                            // A null uid gives an empty string, and the check below then skips the
                            // write. Any other stored value is turned into its string form.
                            val userUid = if (userUidValue != null) userUidValue.toString_number_nullable(10) else "";
                            if(userUid.length > 0) {
                                uni_setStorageSync("avatar_frame_" + userUid, avatarFrameValue);
                            }
                        }
                        // The tab switch runs 100 ms later in a timer, not right after the toast
                        // call, and happens only on success.
                        setTimeout(fun(){
                            uni_switchTab(SwitchTabOptions(url = "/pages/index/index"));
                        }, 100);
                    } else {
                        // On failure the page stays open for another try, but the completed flag
                        // stored before the request stays set.
                        val errText = if(messageValue.length > 0) messageValue else "领取失败，请重试";
                        showToast(ShowToastOptions(title = errText, icon = "none"));
                    }
                }    );
            }
            // Sets the same completed flag as a submit but makes no request and sends no code,
            // then switches to the home tab after the same 100 ms delay.
            val skipToHome = fun() {
                uni_setStorageSync("invitationCodeCompleted", "true");
                setTimeout(fun(){
                    uni_switchTab(SwitchTabOptions(url = "/pages/index/index"));
                }, 100);
            }
            return fun(): Any? {
                return _cE("view", _uM("class" to "invitation-code"), _uA(
                    _cE("view", _uM("class" to "invitation-code-box"), _uA(
                        _cE("text", _uM("class" to "invitation-code-title"), "推广码"),
                        _cE("input", _uM("type" to "text", "placeholder" to "请输入推广码", "class" to "invitation-code-input", "modelValue" to unref(invitationCode), "onInput" to fun(`$event`: UniInputEvent){
                            // Copies the native input's text into the ref, which keeps the bound
                            // modelValue and nextStep's read in step.
                            trySetRefValue(invitationCode, `$event`.detail.value);
                        }
                        ), null, 40, _uA(
                            "modelValue"
                        ))
                    )),
                    _cE("button", _uM("type" to "primary", "class" to "invitation-code-button", "onClick" to nextStep), "确认登陆"),
                    _cE("view", _uM("class" to "invitation-code-skip"), _uA(
                        _cE("text", _uM("class" to "invitation-code-skip-text", "onClick" to skipToHome), "跳过")
                    ))
                ));
            }

        }
        ;
        // Normalized once on first access. Later reads reuse the result, so styles0 is only
        // evaluated when this is first built.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        };
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Each key is a class name. It maps either to a flat style or to the ancestor
                // selector string it must sit under, with the declarations for that match.
                return _uM("invitation-code" to _pS(_uM("width" to "100%", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx")), "invitation-code-box" to _uM(".invitation-code " to _uM("marginBottom" to "20rpx", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#DFDFDF")), "invitation-code-title" to _uM(".invitation-code .invitation-code-box " to _uM("fontSize" to "30rpx", "color" to "#999999")), "invitation-code-input" to _uM(".invitation-code .invitation-code-box " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "textAlign" to "right", "fontSize" to "30rpx", "color" to "#333333")), "invitation-code-button" to _uM(".invitation-code " to _uM("marginTop" to "131rpx", "backgroundImage" to "none", "backgroundColor" to "#398AF9", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "height" to "86rpx")), "invitation-code-skip" to _uM(".invitation-code " to _uM("marginTop" to "20rpx", "width" to "100%", "textAlign" to "center", "display" to "flex", "alignItems" to "center")), "invitation-code-skip-text" to _uM(".invitation-code .invitation-code-skip " to _uM("fontSize" to "28rpx", "color" to "#398AF9")));
            }
    }
}
