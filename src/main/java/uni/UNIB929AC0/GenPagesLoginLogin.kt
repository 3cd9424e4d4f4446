package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult

open class GenPagesLoginLogin : Page {
  constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
      onLoad(fun(options: OnLoadOptions){
          // 检查用户是否已经同意过隐私政策
          var hasAgreedPrivacy = getStorageSync("hasAgreedPrivacy");
          var hasAgreedToPrivacy = hasAgreedPrivacy === true || hasAgreedPrivacy === "true";
          console.log("onLoad - hasAgreedPrivacy:", hasAgreedToPrivacy);
          console.log("onLoad - initial checked:", this.checked);
          if (hasAgreedToPrivacy) {
              this.checked = true;
              // 直接调用初始化
              this.initPrivacyRelatedServices();
              // 如果已经同意，检查是否有uid，有就直接跳转
              var token = getStorageSync("uid")?.toString(10) ?: "";
              if (token.length > 0) {
                  setTimeout(fun(){
                      switchTab(SwitchTabOptions(url = "/pages/index/index"));
                  }, 100);
                  return;
              }
          }
          console.log("onLoad - final checked:", this.checked);
          this.`$nextTick`(fun(){
              console.log("nextTick - checked:", this.checked);
              if (!this.checked) {
                  console.log("显示弹窗");
                  this.showAgreementModal = true;
              } else {
                  console.log("不显示弹窗，用户已同意");
              }
          });
      }, __ins);
      this.`$watch`(fun(): Boolean {
          return this.checked;
      }, fun(newValue: Boolean){
          if (newValue) {
              setStorageSync("hasAgreedPrivacy", true);
              setStorageSync("hasReadPrivacy", true);
              this.initPrivacyRelatedServices();
              uni__emit("privacy-agreed", null);
              // 执行待处理的登录操作
              if (this.pendingLoginAction != null) {
                  val pendingAction = this.pendingLoginAction!!;
                  this.pendingLoginAction = null;
                  pendingAction();
              }
          } else {
              removeStorageSync("hasAgreedPrivacy");
          }
      });
  }
  override fun `$render`(): Any? {
      val _cache = this.`$`.renderCache
      val _component_radio = resolveComponent("radio")
      return _cE("view", _uM("class" to "login"), _uA(
          _cE("view", _uM("class" to "login-box"), _uA(
              _cE("image", _uM("class" to "header", "src" to loginHeaderImage))
          )),
          _cE("view", _uM("class" to "bottom"), _uA(
              _cE("view", _uM("class" to "btn"), _uA(
                  _cE("button", _uM("type" to "primary", "onClick" to this.handleLoginCode), "验证码登录或注册", 8 /* PROPS */, _uA(
                      "onClick"
                  ))
              ))
          )),
          _cE("view", _uM("class" to "agreement"), _uA(
              _cV(_component_radio, _uM("checked" to this.checked, "style" to _nS(_uM("transform" to "scale(0.7)")), "onClick" to this.handleChecked), null, 8 /* PROPS */, _uA(
                  "checked",
                  "style",
                  "onClick"
              )),
              _cE("text", _uM("class" to "text"), "我已阅读并同意"),
              _cE("text", _uM("class" to "text link", "onClick" to this.goToAgreement), "用户协议", 8 /* PROPS */, _uA(
                  "onClick"
              )),
              _cE("text", _uM("class" to "text"), "&"),
              _cE("text", _uM("class" to "text link", "onClick" to this.goToPrivacy), "隐私政策", 8 /* PROPS */, _uA(
                  "onClick"
              ))
          )),
          if (isTrue(this.showAgreementModal)) {
              _cE("view", _uM("key" to 0, "class" to "modal-overlay"), _uA(
                  _cE("view", _uM("class" to "modal-content"), _uA(
                      _cE("text", _uM("class" to "modal-title"), "隐私政策和用户协议"),
                      _cE("text", _uM("class" to "modal-text"), _uA(
                          "欢迎使用KikLok早睡闹钟！我们非常重视您的隐私保护和个人信息安全。在您使用我们的服务前，确保已仔细阅读并同意",
                          _cE("text", _uM("class" to "link", "onClick" to this.goToPrivacy), "《隐私政策》", 8 /* PROPS */, _uA(
                              "onClick"
                          )),
                          "和",
                          _cE("text", _uM("class" to "link", "onClick" to this.goToAgreement), "《用户协议》", 8 /* PROPS */, _uA(
                              "onClick"
                          )),
                          "，您点击“同意并继续”，即视为您已经阅读并接受所有协议及约定。"
                      )),
                      _cE("view", _uM("class" to "modal-buttons"), _uA(
                          _cE("button", _uM("class" to "modal-btn cancel-btn", "onClick" to this.closeModal), "暂不使用", 8 /* PROPS */, _uA(
                              "onClick"
                          )),
                          _cE("button", _uM("class" to "modal-btn confirm-btn", "onClick" to this.agreeAndLogin), "同意并继续", 8 /* PROPS */, _uA(
                              "onClick"
                          ))
                      ))
                  ))
              ))
          } else {
              _cC("v-if", true)
          }
      ))
  }
  open var checked: Boolean by `$data`
  
  open var cid: String by `$data`
  
  open var showAgreementModal: Boolean by `$data`
  
  open var pendingLoginAction: (() -> Unit)? by `$data`
  
  override fun data(): Map<String, Any?> {
      return _uM("checked" to false, "cid" to getStorageSync("cid") as String, "showAgreementModal" to false, "pendingLoginAction" to null as (() -> Unit)?)
  }
  
  open var ensureCheckedThen = ::gen_ensureCheckedThen_fn
  
  open fun gen_ensureCheckedThen_fn(action: () -> Unit) {
      if (!this.checked) {
          this.pendingLoginAction = action;
          this.showAgreementModal = true;
          return;
      }
      action();
  }
  
  open var handleChecked = ::gen_handleChecked_fn
  
  open fun gen_handleChecked_fn() {
      if (!this.checked) {
          this.checked = true;
          setStorageSync("hasReadPrivacy", true);
      } else {
          this.checked = false;
      }
  }
  
  open var handleLoginCode = ::gen_handleLoginCode_fn
  
  open fun gen_handleLoginCode_fn() {
      this.ensureCheckedThen(fun(){
          navigateTo(NavigateToOptions(url = "/pages/loginCode/loginCode"));
      });
  }
  
  open var closeModal = ::gen_closeModal_fn
  
  open fun gen_closeModal_fn() {
      this.showAgreementModal = false;
      this.pendingLoginAction = null;
      this.checked = false;
      removeStorageSync("hasAgreedPrivacy");
  }
  
  open var agreeAndLogin = ::gen_agreeAndLogin_fn
  
  open fun gen_agreeAndLogin_fn() {
      this.showAgreementModal = false;
      this.checked = true;
      this.initPrivacyRelatedServices();
      console.log("用户已同意隐私政策");
  }
  
  open var goToAgreement = ::gen_goToAgreement_fn
  
  open fun gen_goToAgreement_fn() {
      navigateTo(NavigateToOptions(url = "/pages/agreement/agreement"));
  }
  
  open var goToPrivacy = ::gen_goToPrivacy_fn
  
  open fun gen_goToPrivacy_fn() {
      navigateTo(NavigateToOptions(url = "/pages/agreement/privacy"));
  }
  
  open var initPrivacyRelatedServices = ::gen_initPrivacyRelatedServices_fn
  
  open fun gen_initPrivacyRelatedServices_fn() {
      var hasAgreedPrivacy = getStorageSync("hasAgreedPrivacy");
      var hasAgreedToPrivacy = hasAgreedPrivacy === true || hasAgreedPrivacy === "true";
      if (!hasAgreedToPrivacy) {
          console.warn("用户未同意隐私政策，不初始化隐私相关服务");
          return;
      }
      console.log("隐私相关服务初始化完成");
      val systemInfo = getSystemInfoSync();
      val deviceId = this.generateStableDeviceId(systemInfo);
      console.log("设备信息:", systemInfo);
      console.log("设备标识 (稳定):", deviceId);
      console.log("设备型号:", systemInfo.deviceModel);
      setStorageSync("cid", deviceId);
      this.cid = deviceId;
  }
  
  open var generateStableDeviceId = ::gen_generateStableDeviceId_fn
  
  open fun gen_generateStableDeviceId_fn(systemInfo: GetSystemInfoResult): String {
      // 使用相对稳定的硬件信息组合生成设备标识
      val stableFactors = _uA(
          systemInfo.brand ?: "",
          systemInfo.deviceModel ?: "",
          systemInfo.deviceType ?: "",
          (systemInfo.devicePixelRatio ?: 0).toString(10),
          (systemInfo.screenWidth ?: 0).toString(10),
          (systemInfo.screenHeight ?: 0).toString(10)
      );
      val factorString = stableFactors.join("|");
      // 检查缓存的硬件信息
      val cachedDeviceId = getStorageSync("cached_device_id") as String
      val cachedHardwareInfo = getStorageSync("cached_hardware_info") as String
      // 如果硬件信息没有变化，使用缓存的设备ID
      if (cachedDeviceId.length > 0 && cachedHardwareInfo == factorString) {
          console.log("使用缓存的设备ID:", cachedDeviceId);
          return cachedDeviceId;
      }
      // 简单哈希算法生成设备ID
      var hash: Number = 0;
      if (factorString.length == 0) return hash.toString(10);
      run {
          var i: Number = 0;
          while(i < factorString.length){
              var char = factorString.charCodeAt(i);
              hash = (hash shl 5) - hash + (char ?: 0);
              hash = hash and hash;
              i++;
          }
      }
      // 确保生成正数
      val deviceId = (Math.abs(hash)).toString(36); // 转换为36进制字符串
      // 缓存硬件信息和设备ID
      setStorageSync("cached_device_id", deviceId);
      setStorageSync("cached_hardware_info", factorString);
      console.log("生成新的设备ID:", deviceId);
      return deviceId;
  }
  
  companion object {
      val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
          _nCS(_uA(
              styles0
          ))
      }
      val styles0: Map<String, Map<String, Map<String, Any>>>
          get() {
              return _uM("login" to _pS(_uM("position" to "relative", "width" to "100%", "height" to "100%")), "login-box" to _uM(".login " to _uM("position" to "absolute", "marginTop" to "45%", "left" to "50%", "transform" to "translateX(-50%)", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "header" to _uM(".login .login-box " to _uM("marginBottom" to "10rpx", "width" to "270rpx", "height" to "270rpx")), "bottom" to _uM(".login " to _uM("width" to "100%", "position" to "absolute", "bottom" to 0, "marginBottom" to "300rpx")), "btn" to _uM(".login .bottom " to _uM("paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx")), "agreement" to _pS(_uM("position" to "absolute", "bottom" to 0, "marginBottom" to "100rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "left" to "50%", "transform" to "translateX(-50%)", "paddingTop" to "10rpx", "paddingRight" to "16rpx", "paddingBottom" to "10rpx", "paddingLeft" to "16rpx")), "text" to _uM(".agreement " to _uM("fontSize" to "28rpx", "color" to "#999999")), "modal-overlay" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "100%", "height" to "100%", "backgroundColor" to "rgba(0,0,0,0.5)", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 9999)), "modal-content" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "60rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "marginTop" to 0, "marginRight" to "60rpx", "marginBottom" to 0, "marginLeft" to "60rpx", "maxWidth" to "600rpx", "width" to "100%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "modal-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "40rpx", "textAlign" to "center")), "modal-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to 1.8, "textAlign" to "left", "marginBottom" to "60rpx", "whiteSpace" to "normal", "wordBreak" to "break-word", "width" to "100%")), "modal-buttons" to _pS(_uM("display" to "flex", "flexDirection" to "row", "width" to "100%", "marginLeft" to "20rpx")), "modal-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "fontSize" to "30rpx", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "textAlign" to "center", "lineHeight" to "80rpx")), "cancel-btn" to _pS(_uM("backgroundColor" to "#f5f5f5", "color" to "#666666")), "confirm-btn" to _pS(_uM("backgroundColor" to "#007AFF", "color" to "#FFFFFF")), "link" to _pS(_uM("color" to "#007AFF", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#007AFF", "paddingBottom" to "2rpx")))
          }
      var inheritAttrs = true
      var inject: Map<String, Map<String, Any>> = _uM()
      var emits: Map<String, Any?> = _uM()
      var props = _nP(_uM())
      var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
      var components: Map<String, CreateVueComponent> = _uM()
  }
}
