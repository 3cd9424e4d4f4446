/*
 * Drives the profile ("mine") page, re-reading state every time the page becomes visible. On each
 * show it reads cid and uid from storage and starts a server request for user details when a uid
 * exists. It then fills nickname, signature and avatar from two local sources: the stored userInfo
 * record and a cached profile card. It also restores a per-uid avatar frame. Because the server
 * reply arrives asynchronously, the local values are applied first and the server values overwrite
 * them later. The render function reads every ref through unref, so changes to those refs
 * re-render the header, the stats row and the menu cards.
 */
package uni.UNIB929AC0

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.replace
import io.dcloud.uts.substring
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component for the profile tab; all behaviour lives in the companion's setup closure, and
 * instances only forward their construction arguments.
 */
open class GenPagesMineMine : Page {
    /**
     * Hands the component instance and renderer name to Page unchanged; no per-instance state is
     * kept here.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMineMine) -> Any? = fun(__props): Any? {
            // The !! makes setup throw a NullPointerException if it ever runs outside an active
            // component instance.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesMineMine;
            val _cache = __ins.renderCache;
            // Empty uid means no logged-in user; it is reset from storage on every page show and
            // is also the suffix of the avatar frame storage key.
            val uid = ref("");
            val nickname = ref("");
            val signature = ref("");
            // The three counters start at 0 and change only when a server reply is parsed, so the
            // stats row shows 0 until fetchUserDetail succeeds.
            val focusesTotalTime = ref<Number>(0);
            val focusesDegree = ref<Number>(0);
            val earlyBedtimeDone = ref<Number>(0);
            // Refreshed from storage on each show.
            val cid = ref("");
            // Bundled placeholder shown until one of the three sources supplies a usable avatar.
            val avatar = ref("/static/logo.png");
            // 头像框图片URL
            val avatarFrameUrl = ref("");
            // Turns a bare base64 payload into a data URL by inspecting its first characters. An
            // empty input returns "" rather than a data URL. The PNG branch turns "iVBORw0..."
            // into "data:image/png;base64,iVBORw0...".
            val formatAvatar = fun(raw: String): String {
                if (raw.length <= 0) {
                    return "";
                }
                // 嗅探base64前缀
                // 取前几个字符，避免对大字符串调用 indexOf
                val head = raw.substring(0, 10);
                var mime = "image/jpeg";
                if (numberEquals(head.indexOf("iVBOR"), 0)) {
                    mime = "image/png";
                } else if (numberEquals(head.indexOf("/9j/"), 0) || !numberEquals(head.indexOf("R0lGOD"), 0)) {
                    mime = "image/jpeg";
                } else {
                    mime = "image/gif";
                }
                // The payload is appended unchanged; only the prefix is built here.
                return "data:" + mime + ";base64," + raw;
            };
            // Pushes the given page path onto the navigation stack; used by the header and the
            // in-app menu items.
            val navigate = fun(url: String) {
                navigateTo(NavigateToOptions(url = url));
            };
            val openBrowser = fun(url: String?) {
                var urlStr = if (url != null) {
                    url.toString();
                } else {
                    "";
                };
                if (numberEquals(urlStr.indexOf("http://"), 0)) {
                    urlStr = "https://" + urlStr.substring(7);
                }
                try {
                    // Uses the application context rather than an Activity, which is why the
                    // new-task flag below is needed.
                    val context = UTSAndroid.getAppContext() as Context;
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
                    // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                    // non-Activity context; without it the call throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (e: Throwable) {
                    showToast(ShowToastOptions(title = "请先安装浏览器,方便查看使用必看内容", icon = "none"));
                }
            };
            // Asks before leaving the app. Only an explicit confirm (res.confirm == true) opens
            // the browser; cancelling or dismissing the dialog does nothing.
            val confirmOpenBrowser = fun(url: String) {
                showModal(ShowModalOptions(title = "", content = "即将离开应用，打开浏览器", showCancel = true, cancelText = "取消", cancelColor = null, confirmText = "允许", confirmColor = null, editable = null, placeholderText = null, success = fun(res: UniShowModalResult) {
                    if (res.confirm == true) {
                        openBrowser(url);
                    }
                }
                , fail = null, complete = null));
            };
            // Saves the displayed card as a JSON string under mineProfileCache; onPageShow reads
            // it back on the next show, and the stored avatar is already in its final display
            // form.
            val cacheProfile = fun(name: String, signature: String, avatar: String) {
                setStorageSync("mineProfileCache", JSON.stringify(_uO("name" to name, "signature" to signature, "avatar" to avatar)));
            };
            // Requests details for the current uid and applies them when the promise resolves. All
            // fields are cast before any ref is written, so a missing or mistyped field throws
            // inside the callback and leaves every ref unchanged.
            val fetchUserDetail = fun() {
                val data = _uO("uid" to uid.value);
                userApi.getUserDetails(data).then(fun(res: Any?) {
                    val resAny = res as UTSJSONObject;
                    val userObj = resAny.get("data") as UTSJSONObject;
                    console.log("mine用户详情:", userObj.get("user_name"), userObj.get("uid"));
                    val userName = userObj.get("user_name") as String;
                    val sign = userObj.get("signature") as String;
                    val focus = userObj.get("focuses_degree") as Number;
                    val focusTime = userObj.get("focuses_total_time") as Number;
                    val earlyBed = userObj.get("early_bedtime_done") as Number;
                    // 读取服务端返回的头像
                    val avatarRaw = userObj.get("head_portrait") as String?;
                    nickname.value = userName;
                    // An empty server signature keeps whatever signature the local sources already
                    // set.
                    if (sign.length > 0) {
                        signature.value = sign;
                    }
                    focusesDegree.value = focus;
                    focusesTotalTime.value = focusTime;
                    earlyBedtimeDone.value = earlyBed;
                    // Accepts three avatar shapes: a "dataimage/jpegbase64" prefix, which is
                    // rewritten to the proper data URL prefix; an existing data URL, which is kept
                    // as is; or any other string longer than 20 characters, which is treated as
                    // bare base64. Anything shorter leaves the current avatar.
                    if (avatarRaw != null && avatarRaw.length > 0) {
                        val raw = avatarRaw.toString();
                        if (numberEquals(raw.indexOf("dataimage/jpegbase64"), 0)) {
                            avatar.value = raw.replace("dataimage/jpegbase64", "data:image/jpeg;base64,");
                        } else if (numberEquals(raw.indexOf("data:image/"), 0)) {
                            avatar.value = raw;
                        } else if (raw.length > 20) {
                            avatar.value = formatAvatar(raw);
                        }
                    }
                    // Caches the raw server signature even when it is empty. The avatar cached is
                    // whatever is currently displayed, which may come from an earlier local source
                    // if the server avatar was unusable.
                    cacheProfile(userName, sign, avatar.value);
                    val cloudFrameUrl = userObj.get("avatar_frame_url") as String?;
                    // The frame is replaced only by a non-empty value. It is stored per uid so the
                    // next page show can display it before the server replies.
                    if (cloudFrameUrl != null && cloudFrameUrl.length > 0) {
                        avatarFrameUrl.value = cloudFrameUrl;
                        setStorageSync("avatar_frame_" + uid.value, cloudFrameUrl);
                    }
                });
            };
            // Copies nickname, signature and avatar from the stored userInfo record, which may be
            // either a JSON string or an already parsed object. An empty string ends the load with
            // no changes. Parse and cast failures are caught and only logged.
            val loadUserInfo = fun() {
                try {
                    val stored = getStorageSync("userInfo");
                    if (stored != null) {
                        var info: UTSJSONObject? = null;
                        if (UTSAndroid.`typeof`(stored) == "string") {
                            val typeString = stored as String;
                            if (typeString.length > 0) {
                                info = JSON.parse(typeString) as UTSJSONObject;
                            } else {
                                info = null;
                            }
                        } else {
                            info = stored as UTSJSONObject;
                        }
                        val info_ = info;
                        if (info_ == null) {
                            return;
                        }
                        val existingNick = info_.get("user_name");
                        // Values are converted with toString_number_nullable(10), so non-string
                        // stored values are also accepted when their text is non-empty.
                        if (existingNick != null && existingNick.toString_number_nullable(10).length > 0) {
                            nickname.value = existingNick.toString_number_nullable(10);
                        }
                        val existingSig = info_.get("signature");
                        if (existingSig != null && existingSig.toString_number_nullable(10).length > 0) {
                            signature.value = existingSig.toString_number_nullable(10);
                        }
                        val existingAv = info_.get("head_portrait");
                        var avatarStr = "";
                        if (existingAv != null) {
                            avatarStr = existingAv.toString_number_nullable(10);
                        }
                        if (avatarStr.length > 0) {
                            // 本地头像也需要转换为 data URL（如果是 base64）
                            if (avatarStr.startsWith("data:image/")) {
                                avatar.value = avatarStr;
                            } else if (avatarStr.startsWith("dataimage/jpegbase64")) {
                                avatar.value = avatarStr.replace("dataimage/jpegbase64", "data:image/jpeg;base64,");
                            } else if (avatarStr.length > 20) {
                                avatar.value = formatAvatar(avatarStr);
                            } else {
                                console.log("mine头像格式异常:", avatarStr.substring(0, 50));
                            }
                        }
                    }
                } catch (e: Throwable) {
                    console.log("mine页面获取用户信息失败:", e);
                }
            };
            // Fires on every return to this page, not just the first. The order matters: the
            // server request starts first but completes later, userInfo is applied next, the
            // profile cache then overrides userInfo, and the server reply finally overwrites both
            // when it resolves.
            onPageShow(fun() {
                val storedCid = getStorageSync("cid");
                cid.value = if (storedCid != null) {
                    storedCid.toString_number_nullable(10);
                } else {
                    "";
                };
                val storedUid = getStorageSync("uid");
                uid.value = if (storedUid != null) {
                    storedUid.toString_number_nullable(10);
                } else {
                    "";
                };
                // With no uid the server step is skipped, but the local sources below still fill
                // the card.
                if (uid.value.length > 0) {
                    fetchUserDetail();
                } else {
                    console.log("mine页面未获取到uid，跳过服务器详情请求");
                }
                // 从本地存储 userInfo 填充资料
                loadUserInfo();
                try {
                    // 读取之前缓存的卡片资料（如果存在）
                    val prof = getStorageSync("mineProfileCache") as String?;
                    if (prof != null && prof.length > 0) {
                        val pobj = JSON.parse(prof) as UTSJSONObject;
                        val pname = pobj.get("name") as String?;
                        val psign = pobj.get("signature") as String?;
                        val pavatar = pobj.get("avatar") as String?;
                        if (pname != null && pname.length > 0) {
                            nickname.value = pname;
                        }
                        if (psign != null && psign.length > 0) {
                            signature.value = psign;
                        }
                        // Cached avatars of 20 characters or fewer are ignored. For example, a
                        // cached "/static/logo.png" (16 characters) does not replace the current
                        // avatar.
                        if (pavatar != null && pavatar.length > 20) {
                            avatar.value = pavatar;
                        }
                    }
                } catch (e1: Throwable) {
                }
                // 读取当前用户的专属头像框
                val myFrame = getStorageSync("avatar_frame_" + uid.value);
                // A missing frame entry clears the overlay. A stored URL is trimmed, so a value of
                // only spaces also hides the frame.
                avatarFrameUrl.value = if (myFrame != null) {
                    (myFrame as String).trim();
                } else {
                    "";
                };
            });
            // Builds the vnode tree. Each unref read registers a dependency, so a later change to
            // any of these refs, such as the async server reply, causes this function to run
            // again.
            return fun(): Any? {
                return _cE("view", _uM("class" to "mine-root"), _uA(
                    _cE("scroll-view", _uM("class" to "mine-scroll", "scroll-y" to "true", "show-scrollbar" to "false"), _uA(
                        _cE("view", _uM("class" to "mine-container"), _uA(
                            _cE("view", _uM("class" to "profile", "onClick" to fun() {
                                // Tapping anywhere on the avatar and name header opens the profile
                                // editing page.
                                navigate("/pages/userInfo/userInfo");
                            }), _uA(
                                _cE("view", _uM("class" to "avatar-wrap"), _uA(
                                    _cE("image", _uM("class" to "avatar", "src" to unref(avatar)), null, 8, _uA(
                                        "src"
                                    )),
                                    if (unref(avatarFrameUrl).length > 0) {
                                        // The frame image is drawn over the avatar only when a
                                        // frame URL is set. The flag 8 with the "src" list marks
                                        // src as the only dynamic prop to patch.
                                        _cE("image", _uM("key" to 0, "class" to "avatar-frame", "src" to unref(avatarFrameUrl)), null, 8, _uA(
                                            "src"
                                        ));
                                    } else {
                                        // Placeholder comment node that keeps the child position
                                        // stable when the frame is absent.
                                        _cC("v-if", true);
                                    }
                                )),
                                _cE("view", _uM("class" to "profile-info"), _uA(
                                    _cE("text", _uM("style" to _nS(_uM("font-size" to "40rpx", "font-weight" to "bold", "color" to "#000000"))), _tD(unref(nickname)), 5),
                                    _cE("text", _uM("style" to _nS(_uM("font-size" to "30rpx", "color" to "#b8b6b6ff", "margin-top" to "18rpx"))), _tD(unref(signature)), 5)
                                ))
                            ), 8, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to "stats"), _uA(
                                _cE("view", _uM("class" to "stat-item"), _uA(
                                    _cE("view", _uM("class" to "stat-top"), _uA(
                                        _cE("text", _uM("class" to "stat-value-gray"), _tD(unref(earlyBedtimeDone)) + " 天", 1)
                                    )),
                                    _cE("text", _uM("class" to "stat-label"), "早睡天数")
                                )),
                                _cE("view", _uM("class" to "stat-divider")),
                                _cE("view", _uM("class" to "stat-item"), _uA(
                                    _cE("view", _uM("class" to "stat-top"), _uA(
                                        _cE("text", _uM("class" to "stat-value-gray"), _tD(unref(focusesTotalTime)) + " 小时", 1)
                                    )),
                                    _cE("text", _uM("class" to "stat-label"), "专注时长")
                                )),
                                _cE("view", _uM("class" to "stat-divider")),
                                _cE("view", _uM("class" to "stat-item"), _uA(
                                    _cE("view", _uM("class" to "stat-top"), _uA(
                                        _cE("text", _uM("class" to "stat-value"), _tD(unref(focusesDegree)) + " 次", 1)
                                    )),
                                    _cE("text", _uM("class" to "stat-label"), "专注次数")
                                ))
                            )),
                            _cE("view", _uM("class" to "card"), _uA(
                                _cE("view", _uM("class" to "card-item", "onClick" to fun() {
                                    // In-app page; the two external entries below go through the
                                    // confirmation modal instead.
                                    navigate("/pages/statistics/statistics");
                                }), _uA(
                                    _cE("image", _uM("class" to "icon", "src" to "/static/me1.png")),
                                    _cE("text", _uM("class" to "card-text"), "早睡专注统计")
                                ), 8, _uA(
                                    "onClick"
                                ))
                            )),
                            _cE("view", _uM("class" to "card"), _uA(
                                _cE("view", _uM("class" to "card-item", "onClick" to fun() {
                                    // Opens an external page only after the user confirms leaving
                                    // the app.
                                    confirmOpenBrowser("https://app.example/page2.html");
                                }), _uA(
                                    _cE("image", _uM("class" to "icon", "src" to "/static/me2.png")),
                                    _cE("text", _uM("class" to "card-text"), "产品介绍及信息公开")
                                ), 8, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to "card-item", "onClick" to fun() {
                                    // Same confirmation flow as the entry above, for a different
                                    // external page.
                                    confirmOpenBrowser("https://app.example/page1.html");
                                }), _uA(
                                    _cE("image", _uM("class" to "icon", "src" to "/static/me6.png")),
                                    _cE("text", _uM("class" to "card-text"), "使用必看")
                                ), 8, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to "card-item", "onClick" to fun() {
                                    // In-app navigation, handled by the same stack push as the
                                    // header tap.
                                    navigate("/pages/bill/bill");
                                }), _uA(
                                    _cE("image", _uM("class" to "icon", "src" to "/static/me3.png")),
                                    _cE("text", _uM("class" to "card-text"), "账单明细")
                                ), 8, _uA(
                                    "onClick"
                                ))
                            )),
                            _cE("view", _uM("class" to "card"), _uA(
                                _cE("view", _uM("class" to "card-item", "onClick" to fun() {
                                    // Remaining entries are plain in-app navigations.
                                    navigate("/pages/about/about");
                                }), _uA(
                                    _cE("image", _uM("class" to "icon", "src" to "/static/me4.png")),
                                    _cE("text", _uM("class" to "card-text"), "关于我们")
                                ), 8, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to "card-item", "onClick" to fun() {
                                    // Last menu entry.
                                    navigate("/pages/setting/setting");
                                }), _uA(
                                    _cE("image", _uM("class" to "icon", "src" to "/static/me5.png")),
                                    _cE("text", _uM("class" to "card-text"), "设置")
                                ), 8, _uA(
                                    "onClick"
                                ))
                            ))
                        ))
                    ))
                ));
            }
            ;
        };
        /**
         * Normalized once, on first access, from the raw style table below; later reads reuse the
         * same map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0));
        }
        /**
         * Builds a new raw class-to-properties map on each access; sizes use rpx, which the
         * framework scales to the screen width.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The avatar is a 130rpx circle offset 35rpx and 34rpx inside the 200rpx wrapper,
                // and the frame fills the whole wrapper with zIndex 10 so it draws over the
                // avatar.
                return _uM("mine-root" to _pS(_uM("display" to "flex", "flexDirection" to "column", "height" to "100%", "backgroundImage" to "none", "backgroundColor" to "#f7f8fa")), "mine-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "mine-container" to _pS(_uM("paddingTop" to "100rpx", "paddingBottom" to "100rpx")), "profile" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "48rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to "32rpx")), "avatar-wrap" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "position" to "relative", "marginRight" to "5rpx")), "avatar" to _pS(_uM("position" to "absolute", "left" to "35rpx", "top" to "34rpx", "width" to "130rpx", "height" to "130rpx", "borderTopLeftRadius" to "65rpx", "borderTopRightRadius" to "65rpx", "borderBottomRightRadius" to "65rpx", "borderBottomLeftRadius" to "65rpx")), "avatar-frame" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "200rpx", "height" to "200rpx", "zIndex" to 10)), "profile-info" to _pS(_uM("display" to "flex", "flexDirection" to "column", "marginTop" to "30rpx")), "nickname" to _pS(_uM("fontSize" to "48rpx", "fontWeight" to "bold", "color" to "#000000")), "signature" to _pS(_uM("fontSize" to "24rpx", "color" to "#CCCCCC", "marginTop" to "16rpx")), "stats" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-around", "alignItems" to "center", "paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0, "marginBottom" to "24rpx")), "stat-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "stat-divider" to _pS(_uM("width" to 1, "height" to "50rpx", "backgroundColor" to "#f0f0f0")), "stat-top" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "stat-number" to _pS(_uM("fontSize" to "40rpx", "fontWeight" to "bold", "color" to "#333333")), "stat-unit" to _pS(_uM("fontSize" to "24rpx", "color" to "#333333", "marginLeft" to "4rpx", "fontWeight" to "bold")), "stat-value" to _pS(_uM("fontSize" to "40rpx", "fontWeight" to "bold", "color" to "#333333")), "stat-value-gray" to _pS(_uM("fontSize" to "40rpx", "fontWeight" to "bold", "color" to "#333333")), "stat-label" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "marginTop" to "8rpx", "fontWeight" to "400")), "card" to _pS(_uM("backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "marginTop" to 0, "marginRight" to "24rpx", "marginBottom" to "24rpx", "marginLeft" to "24rpx", "boxShadow" to "0 4rpx 16rpx rgba(0,0,0,0.03)", "paddingTop" to "28rpx", "paddingRight" to 0, "paddingBottom" to "28rpx", "paddingLeft" to 0)), "card-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")), "icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "marginRight" to "24rpx")), "card-text" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#222222", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "cid-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "backgroundImage" to "none", "backgroundColor" to "#f5f5f5", "paddingTop" to "8rpx", "paddingRight" to "12rpx", "paddingBottom" to "8rpx", "paddingLeft" to "12rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "maxWidth" to "200rpx")));
            }
        /**
         * Component options: no props, emits, injections or child components are declared, and
         * attributes from a parent fall through to the root view.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        /**
         * An empty props definition, so setup receives no external inputs.
         */
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
