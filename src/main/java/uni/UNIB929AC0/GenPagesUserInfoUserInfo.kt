/*
 * A user-profile editing page that loads the signed-in user's nickname, signature and avatar, then
 * writes edits back through `userApi.updateInfo`. Every time the page is shown it reads `uid` from
 * storage and fetches the details. It fills the refs and records a `Snapshot` of what the server
 * holds. Typing into either input passes through a watcher into a 600 ms debounce. The update then
 * sends only the fields that differ from the snapshot. Picking an avatar compresses the image,
 * turns it into a data URL for preview and uploads the bare base64. The companion helpers receive
 * the page's refs as parameters, so they all read and write the same state as `setup`.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.compressImage as uni_compressImage
import io.dcloud.uniapp.extapi.getImageInfo as uni_getImageInfo
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import kotlin.reflect.KFunction

import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.CompressImageOptions
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.limeFileUtils.ProcessFileOptions
import uts.sdk.modules.limeFileUtils.processFile

/**
 * Page component whose behaviour lives entirely in the companion: `setup` builds the reactive
 * state and returns the render function, and `styles` supplies the class table it uses.
 */
open class GenPagesUserInfoUserInfo : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance; the returned lambda is re-run to re-render whenever a ref
         * it reads changes.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesUserInfoUserInfo) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserInfoUserInfo
            val _cache = __ins.renderCache
            // Starts as a bundled image path and is replaced by a data URL from the server, local
            // storage or the picker; the render binds it directly as the image `src`.
            val avatarUrl = ref("/static/logo.png")
            val userName = ref("")
            val signature = ref("")
            val uid = ref("")
            val loaded = ref(false)
            val saving = ref(false)
            val changingAvatar = ref(false)
            // Handle of the pending debounce timer; 0 means none is pending, which is why
            // `scheduleUpdate` only clears it when it is above 0.
            var timerId: Number = 0
            // Field waiting for the debounce to fire, where null stands for either "nothing
            // queued" or "send every field", depending on whether a timer is pending.
            var queuedField: String? = null
            // Values last known to be on the server; `doUpdate` compares against these so
            // untouched fields are left out of the payload.
            val snapshot = ref(Snapshot("", "", ""))
            fun gen_toDataUrlFromBase64_fn(base64: String): String {
                return GenPagesUserInfoUserInfoToDataUrlFromBase64Closure(base64)
            }
            // Taken as a function reference because the companion helpers accept `KFunction`
            // parameters and cast them back to plain lambdas before calling.
            val toDataUrlFromBase64 = ::gen_toDataUrlFromBase64_fn
            fun gen_applyAvatarFromLocal_fn() {
                return GenPagesUserInfoUserInfoApplyAvatarFromLocalClosure(avatarUrl, toDataUrlFromBase64)()
            }
            val applyAvatarFromLocal = ::gen_applyAvatarFromLocal_fn
            val toBase64TextForServer = GenPagesUserInfoUserInfoToBase64TextForServerClosure
            val fetchDetails = GenPagesUserInfoUserInfoFetchDetailsClosure(uid, userName, signature, changingAvatar, avatarUrl, toDataUrlFromBase64, applyAvatarFromLocal, snapshot, loaded)
            // Sends one update; a null `field` means check nickname, signature and avatar
            // together, otherwise only the named field is considered.
            fun doUpdate(field: String? = null) {
                console.log("userInfo doUpdate 开始, field=", field, "saving=", saving.value, "uid=", uid.value)
                // Only one request is in flight at a time: while one is saving, this call
                // re-schedules itself every 400 ms with the same field until `saving` clears.
                if (saving.value == true) {
                    // 如果正在保存，稍后再试
                    console.log("userInfo doUpdate saving 中, 延迟重试, field=", field)
                    setTimeout(fun(){
                        doUpdate(field)
                    }
                    , 400)
                    return
                }
                // Without a uid (not yet fetched, or missing from storage) nothing can be
                // addressed, so the edit is silently dropped.
                if (uid.value.length == 0) {
                    return
                }
                // The payload always carries `uid`; `hasChanged` decides whether anything beyond
                // it is worth sending.
                val payload = _uO("uid" to uid.value)
                var hasChanged = false
                // 仅当对应字段变更时携带对应字段，避免误覆盖
                if (field == null || field == "user_name") {
                    if (userName.value !== snapshot.value["user_name"]) {
                        payload["user_name"] = userName.value
                        hasChanged = true
                    }
                }
                if (field == null || field == "signature") {
                    if (signature.value !== snapshot.value["signature"]) {
                        payload["signature"] = signature.value
                        hasChanged = true
                    }
                }
                // The avatar goes out only while a new one is being applied; e.g. the default
                // "/static/logo.png" comes back unchanged from `toBase64TextForServer`, so it is
                // non-empty, but with `changingAvatar` false it is not sent.
                if (field == null || field == "head_portrait") {
                    val base64ToSend = toBase64TextForServer(avatarUrl.value)
                    console.log("userInfo doUpdate head_portrait base64ToSend len=", base64ToSend.length, "preview=", base64ToSend.substring(0, 60))
                    if (base64ToSend.length > 0 && changingAvatar.value == true) {
                        payload["head_portrait"] = base64ToSend
                        hasChanged = true
                    }
                }
                if (!hasChanged) {
                    return
                }
                console.log("userInfo doUpdate 最终 payload 即将提交, field=", field)
                // Set before the request and cleared first thing in both the success and failure
                // handlers, so retries queued at the top of this method can proceed.
                saving.value = true
                userApi.updateInfo(payload).then(fun(res: Any?){
                    saving.value = false
                    val resObj = res as UTSJSONObject
                    val code = resObj.get("code") as Number?
                    console.log("userInfo updateInfo 返回 code=", code, "res=", resObj)
                    // Only a numeric `code` of 200 counts as success; any other value, including a
                    // missing code, takes the else branch.
                    if (numberEquals(code, 200)) {
                        // 按字段退出更换头像状态
                        if (field == null || field == "head_portrait") {
                            changingAvatar.value = false
                        }
                        // 根据接口返回更新快照
                        snapshot.value = Snapshot(userName.value, signature.value, if (field == "head_portrait") toBase64TextForServer(avatarUrl.value) else snapshot.value.head_portrait)

                        // 同步本地存储用户信息（head_portrait 使用去前缀的 base64）
                        try {
                            // Stored user info may be a JSON string or an object; an empty string
                            // is treated as absent, and absent info is not created here.
                            val raw = uni_getStorageSync("userInfo")
                            val lu: UTSJSONObject? = if (raw == null) null else if (UTSAndroid.`typeof`(raw) === "string") { if ((raw as String).length > 0) JSON.parse(raw as String) as UTSJSONObject else null } else raw as UTSJSONObject
                            if (lu != null) {
                                lu["user_name"] = userName.value
                                lu["signature"] = signature.value
                                // The stored avatar is the prefix-free base64 already put in the
                                // snapshot on the line above, not the data URL shown on screen.
                                if (field == "head_portrait") {
                                    lu["head_portrait"] = snapshot.value.head_portrait
                                }
                                uni_setStorageSync("userInfo", lu)
                            }
                        } catch (e: Throwable) {
                            console.log("userInfo 更新本地用户信息失败:", e)
                        }
                    } else {
                        console.log("userInfo 更新失败, 非200, res=", res)
                        // On rejection by the server the avatar flag is still dropped, so the
                        // preview stays but is no longer marked for upload.
                        if (field == null || field == "head_portrait") {
                            changingAvatar.value = false
                        }
                    }
                }
                ).`catch`(fun(e: Any?){
                    // A thrown or rejected request is handled like a non-200 reply: saving ends
                    // and any avatar change is abandoned.
                    saving.value = false
                    if (field == null || field == "head_portrait") {
                        changingAvatar.value = false
                    }
                    console.log("userInfo 更新接口异常:", e)
                }
                )
            }
            // Debounces edits so a burst of changes yields one `doUpdate` 600 ms after the last
            // call.
            fun scheduleUpdate(field: String? = null) {
                // 合并短时间内的多次变更，仅确保最后只发送一次
                if (queuedField == null) {
                    queuedField = field
                } else {
                    // 如果不同字段连续变更，可升级为合并所有字段（queuedField = null）
                    if (field != null && queuedField != null && field != queuedField) {
                        queuedField = null
                    }
                }
                console.log("userInfo scheduleUpdate 调用, field=", field, "当前 queuedField=", queuedField)
                // 清除之前的定时
                if (timerId > 0) {
                    clearTimeout(timerId)
                }
                // The callback reads and clears `queuedField` before calling `doUpdate`, so edits
                // made during the save start a fresh batch.
                timerId = setTimeout(fun(){
                    val fieldToUpdate = queuedField
                    queuedField = null
                    console.log("userInfo scheduleUpdate 定时触发 doUpdate, field=", fieldToUpdate)
                    doUpdate(fieldToUpdate)
                }
                , 600)
            }
            // Also fires when `fetchDetails` fills the fields; by the time the 600 ms timer runs
            // the snapshot already holds those values, so no update is sent.
            watch(userName, fun(){
                scheduleUpdate("user_name")
            }
            )
            watch(signature, fun(){
                scheduleUpdate("signature")
            }
            )
            // Re-fetches on every show, not just the first, so the page reflects changes made
            // elsewhere.
            onPageShow(fun(){
                fetchDetails()
            }
            )
            val maybeCompressAvatar = GenPagesUserInfoUserInfoMaybeCompressAvatarClosure
            val chooseAvatar = fun(){
                // One image from album or camera; only the first temp path is used.
                uni_chooseImage(ChooseImageOptions(count = 1, sizeType = _uA(
                    "original",
                    "compressed"
                ), sourceType = _uA(
                    "album",
                    "camera"
                ), success = fun(res){
                    if (res.tempFilePaths.length > 0) {
                        val path = res.tempFilePaths[0]
                        console.log("userInfo 选择头像 path=", path)
                        // Set before compression and conversion so a `fetchDetails` arriving
                        // meanwhile keeps the local preview, and so `doUpdate` includes the
                        // avatar.
                        changingAvatar.value = true
                        // 对选择的图片按比例压缩（上限 1440px）
                        maybeCompressAvatar(path).then(fun(finalPath: String){
                            // 使用 limeFileUtils.processFile 转为 DataURL
                            processFile(ProcessFileOptions(type = "toDataURL", tempFilePath = finalPath, success = fun(dataUrl: String){
                                // On success the data URL becomes the preview, and the scheduled
                                // update strips its prefix before sending.
                                console.log("userInfo processFile success dataUrl 前60=", dataUrl.substring(0, 60))
                                // 直接写入 dataURL 到预览
                                avatarUrl.value = dataUrl
                                // 触发更新，自动去掉前缀
                                scheduleUpdate("head_portrait")
                            }
                            , fail = fun(e: Any?){
                                console.log("头像转DataURL失败:", e)
                                // 兜底：显示压缩后的本地路径
                                avatarUrl.value = finalPath
                                changingAvatar.value = false
                            }
                            , complete = fun(_res){}
                            )
                            )
                        }
                        )
                    }
                }
                , fail = fun(err: IMediaError){
                    console.log("选择图片失败:", err)
                }
                ))
            }
            // Render function; the inputs write straight into the refs, and those writes feed the
            // watchers and the debounce.
            return fun(): Any? {
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "content"), _uA(
                        _cE("view", _uM("class" to "user-info-card"), _uA(
                            _cE("view", _uM("class" to "user-info-item avatar-item"), _uA(
                                _cE("text", _uM("class" to "label"), "头像"),
                                _cE("view", _uM("class" to "avatar-container", "onClick" to chooseAvatar), _uA(
                                    _cE("image", _uM("class" to "avatar", "src" to avatarUrl.value, "mode" to "aspectFill"), null, 8, _uA(
                                        "src"
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "user-info-item input-item"), _uA(
                                _cE("text", _uM("class" to "label"), "昵称"),
                                _cE("input", _uM("class" to "value", "modelValue" to userName.value, "onInput" to fun(e: UniInputEvent){
                                    // Every keystroke updates the ref; the watcher and debounce
                                    // turn a run of keystrokes into a single save.
                                    userName.value = e.detail.value
                                }
                                , "placeholder" to "请输入昵称"), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            )),
                            _cE("view", _uM("class" to "user-info-item input-item"), _uA(
                                _cE("text", _uM("class" to "label"), "我的签名"),
                                _cE("input", _uM("class" to "placeholder", "modelValue" to signature.value, "onInput" to fun(e: UniInputEvent){
                                    signature.value = e.detail.value
                                }
                                , "placeholder" to "请输入签名"), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            ))
                        ))
                    ))
                ))
            }
        }
        /**
         * Wraps bare base64 in a data URL, choosing the MIME type from the first ten characters:
         * "iVBOR" gives png, "R0lGOD" gives gif, and anything unrecognised defaults to jpeg. Empty
         * input returns "".
         */
        fun genToDataUrlFromBase64Fn(base64: String): String {
            if (base64.length <= 0) {
                return ""
            }
            // 简单嗅探常见图片类型
            val head = base64.substring(0, 10)
            var mime = "image/jpeg"
            if (numberEquals(head.indexOf("iVBOR"), 0)) {
                mime = "image/png"
            } else if (numberEquals(head.indexOf("/9j/"), 0)) {
                mime = "image/jpeg"
            } else if (numberEquals(head.indexOf("R0lGOD"), 0)) {
                mime = "image/gif"
            }
            return "data:" + mime + ";base64," + base64
        }
        /**
         * Falls back to the avatar kept in local "userInfo" storage. It tries, in order, a ready
         * data URL, the "dataimage/jpegbase64" form, then bare base64 longer than 20 characters.
         * Any other value, a missing one or a read error leaves `avatarUrl` untouched.
         */
        fun genApplyAvatarFromLocalFn(avatarUrl: Ref<String>, toDataUrlFromBase64: KFunction<String>) {
            try {
                val raw = uni_getStorageSync("userInfo")
                val obj: UTSJSONObject? = if (raw == null) null else if (UTSAndroid.`typeof`(raw) === "string") { if ((raw as String).length > 0) JSON.parse(raw as String) as UTSJSONObject else null } else raw as UTSJSONObject
                if (obj != null) {
                    val rawVal: Any? = obj.get("head_portrait")
                    // Converts whatever is stored to text, so a non-string value becomes its
                    // string form and null becomes "".
                    val src = if (rawVal != null) rawVal.toString(10) else ""
                    if (src.length > 0) {
                        if (src.startsWith("data:image/")) {
                            avatarUrl.value = src
                            return
                        }
                        if (src.startsWith("dataimage/jpegbase64")) {
                            // This form lacks the colon, semicolon and comma, so its prefix is
                            // rewritten into a proper jpeg data-URL header and the payload after
                            // it is kept.
                            avatarUrl.value = src.replace("dataimage/jpegbase64", "data:image/jpeg;base64,")
                            return
                        }
                        if (src.length > 20) {
                            // The reference is cast back to a plain function so it can be called
                            // with the stored string.
                            avatarUrl.value = (toDataUrlFromBase64 as (String) -> String)(src)
                            return
                        }
                        return
                    }
                }
            } catch (e: Throwable) {
                console.log("读取本地头像失败:", e)
            }
        // 未找到头像时，不覆盖当前值（可能已由接口设置）
        }
        // 去掉 DataURL 前缀，只保留 Base64 内容
        fun genToBase64TextForServerFn(input: String): String {
            var s = input
            if (s.length <= 0) {
                return ""
            }
            if (numberEquals(s.indexOf("dataimage/jpegbase64"), 0)) {
                // Normalising this form first lets it go through the same comma split below.
                s = s.replace("dataimage/jpegbase64", "data:image/jpeg;base64,")
            }
            if (numberEquals(s.indexOf("data:image/"), 0)) {
                val idx = s.indexOf(",")
                if (idx > -1) {
                    return s.substring(idx + 1)
                }
                return s
            }
            return s
        }
        /**
         * Loads the profile for the stored uid and fills the page refs. On success it sets the
         * nickname and signature (null becomes ""), the avatar when no change is in progress, and
         * then the snapshot and `loaded`. On failure it only applies the local avatar.
         */
        fun genFetchDetailsFn(uid: Ref<String>, userName: Ref<String>, signature: Ref<String>, changingAvatar: Ref<Boolean>, avatarUrl: Ref<String>, toDataUrlFromBase64: KFunction<String>, applyAvatarFromLocal: KFunction<Unit>, snapshot: Ref<Snapshot>, loaded: Ref<Boolean>) {
            val uidRaw = uni_getStorageSync("uid")
            // A missing uid becomes "", which ends the fetch before any request is made.
            uid.value = if (uidRaw != null) uidRaw.toString(10) else ""
            if (uid.value.length == 0) {
                return
            }
            val data = _uO("uid" to uid.value)
            userApi.getUserDetails(data).then(fun(res: Any?){
                // Assumes the reply has a `data` object; if it does not, the cast throws and the
                // rejection handler below runs.
                val userData = (res as UTSJSONObject).get("data") as UTSJSONObject
                val nickname = userData.get("user_name") as String?
                val sign = userData.get("signature") as String?
                val headPortrait = userData.get("head_portrait") as String?
                console.log("userInfo fetchDetails 返回 head_portrait:", if (headPortrait != null) headPortrait.substring(0, 60) else "null", "len=", if (headPortrait != null) headPortrait.length else 0)
                userName.value = if (nickname == null) "" else nickname
                signature.value = if (sign == null) "" else sign
                // 当正在通过本地设置更换头像时，避免接口返回覆盖本地即时预览
                if (changingAvatar.value == false) {
                    if (headPortrait != null && headPortrait.length > 0) {
                        if (headPortrait.startsWith("data:image/")) {
                            avatarUrl.value = headPortrait
                        } else if (headPortrait.startsWith("dataimage/jpegbase64")) {
                            avatarUrl.value = headPortrait.replace("dataimage/jpegbase64", "data:image/jpeg;base64,")
                        } else if (headPortrait.length > 20) {
                            // 远端是纯 Base64，转成 DataURL 方便预览
                            avatarUrl.value = (toDataUrlFromBase64 as (String) -> String)(headPortrait)
                        } else {
                            // 其他情况使用本地头像
                            (applyAvatarFromLocal as () -> Unit)()
                        }
                    } else {
                        // 远端无头像则使用本地
                        (applyAvatarFromLocal as () -> Unit)()
                    }
                    console.log("userInfo fetchDetails 设置 avatarUrl 为:", avatarUrl.value.substring(0, 60))
                } else {
                    console.log("userInfo fetchDetails 检测到正在更换头像, 不覆盖 avatarUrl")
                }
                // 记录快照
                snapshot.value = Snapshot(userName.value, signature.value, if (headPortrait != null) headPortrait else "")
                loaded.value = true
            }
            ).`catch`(fun(e: Any?){
                console.log("获取用户详情失败:", e)
                // 失败兜底：仍然用本地头像
                (applyAvatarFromLocal as () -> Unit)()
                loaded.value = true
            }
            )
        }
        // 图片最长边超过 1440px 时压缩，失败时沿用原路径
        fun genMaybeCompressAvatarFn(path: String): UTSPromise<String> {
            return UTSPromise(fun(resolve, reject){
                try {
                    uni_getImageInfo(GetImageInfoOptions(src = path, success = fun(info: GetImageInfoSuccess){
                        // A width or height that is not a number counts as 0. For example,
                        // 1200×900 gives 1200 and the original is kept, 4000×3000 gives 4000 and
                        // is compressed, and unknown sizes give 0 and are also compressed.
                        val maxEdge = Math.max(if (UTSAndroid.`typeof`(info.width) === "number") info.width else 0, if (UTSAndroid.`typeof`(info.height) === "number") info.height else 0)
                        if (maxEdge > 0 && maxEdge <= 1440) {
                            resolve(path)
                            return
                        }
                        // Bounds both sides at 1440 px at quality 82; resizing only applies to
                        // images whose longest edge exceeds 1440 or is unknown.
                        uni_compressImage(CompressImageOptions(src = path, quality = 82, compressedWidth = 1440, compressedHeight = 1440, success = fun(comp){
                            // A missing or empty output path falls back to the input path.
                            val outPath = if (comp != null && comp.tempFilePath != null) comp.tempFilePath.toString() else ""
                            resolve(if (outPath.length > 0) outPath else path)
                        }
                        , fail = fun(_e: IMediaError){
                            resolve(path)
                        }
                        ))
                    }
                    , fail = fun(_e1: IMediaError){
                        resolve(path)
                    }
                    ))
                } catch (e: Throwable) {
                    resolve(path)
                }
            }
            )
        }
        /**
         * Built lazily, once, from the single table in `styles0`.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(GenPagesUserInfoUserInfo.styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are class names; an entry such as ".input-item " holds the rule for that
                // class inside the named parent, and the "" entry holds its base rule.
                return _uM("page" to _pS(_uM("backgroundColor" to "#F4F5F7", "height" to "100%", "paddingBottom" to "20rpx")), "content" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx")), "user-info-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "overflow" to "hidden", "width" to "100%")), "user-info-item" to _pS(_uM("display" to "flex", "alignItems" to "center", "paddingTop" to "32rpx", "paddingRight" to "24rpx", "paddingBottom" to "32rpx", "paddingLeft" to "24rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "flexDirection" to "row", "width" to "100%", "boxSizing" to "border-box", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")), "avatar-item" to _pS(_uM("justifyContent" to "space-between")), "label" to _uM(".avatar-item " to _uM("flexShrink" to 0), ".input-item " to _uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto", "marginRight" to "20rpx"), "" to _uM("fontSize" to "32rpx", "color" to "#999999", "fontWeight" to "bold")), "avatar-container" to _uM(".avatar-item " to _uM("flexShrink" to 0), "" to _uM("width" to "140rpx", "height" to "140rpx", "borderTopLeftRadius" to "70rpx", "borderTopRightRadius" to "70rpx", "borderBottomRightRadius" to "70rpx", "borderBottomLeftRadius" to "70rpx", "overflow" to "hidden", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#F4F5F7")), "input-item" to _pS(_uM("display" to "flex", "alignItems" to "center")), "value" to _uM(".input-item " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0), "" to _uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "400", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0)", "textAlign" to "right", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "marginTop" to 0, "marginRight" to 0, "marginBottom" to 0, "marginLeft" to 0)), "placeholder" to _uM(".input-item " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0), "" to _uM("fontSize" to "32rpx", "color" to "#999999", "fontWeight" to "400", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0)", "textAlign" to "right", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "marginTop" to 0, "marginRight" to 0, "marginBottom" to 0, "marginLeft" to 0, "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0)), "arrow" to _uM(".input-item " to _uM("flexShrink" to 0), "" to _uM("fontSize" to "36rpx", "color" to "#999999")), "label-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginRight" to "20rpx")), "hint" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "marginTop" to "4rpx")), "avatar" to _pS(_uM("width" to "100%", "height" to "100%", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "transform" to "scale(1)")))
            }
        /**
         * The page declares no props, emits, injections or child components; these are the empty
         * options the framework reads.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
