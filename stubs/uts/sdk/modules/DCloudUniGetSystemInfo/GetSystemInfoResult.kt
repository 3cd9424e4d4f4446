// Stands in for the framework's built-in system-info module's result class (uts.sdk.modules.DCloudUniGetSystemInfo).
package uts.sdk.modules.DCloudUniGetSystemInfo

// sizes in px (Android dp), as the app lays out with them
open class GetSystemInfoResult(
    var appId: String,
    var appName: String,
    var appVersion: String,
    var appVersionCode: String,
    var appWgtVersion: String?,
    var appLanguage: String,
    var brand: String,
    var deviceBrand: String,
    var deviceId: String,
    var deviceModel: String,
    var deviceType: String,
    var devicePixelRatio: Number,
    var osName: String,
    var osVersion: String,
    var platform: String,
    var romName: String,
    var romVersion: String,
    var screenWidth: Number,
    var screenHeight: Number,
    var windowWidth: Number,
    var windowHeight: Number,
    var ua: String,
    var browserName: String?,
    var browserVersion: String?,
    var uniPlatform: String,
    var uniRuntimeVersion: String,
    var uniRuntimeVersionCode: Number,
    var uniCompilerVersion: String,
    var uniCompilerVersionCode: Number
)
