// Stands in for the framework's getSystemInfoSync / getDeviceInfo (io.dcloud.uniapp.extapi): read from Android's DisplayMetrics, Build and package info.
package io.dcloud.uniapp.extapi

import android.os.Build
import android.provider.Settings
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import java.util.Locale

// the framework's id of this app (e.g. "__UNI__XXXXXXX"); the host sets it from the app's config
var uniAppId: String = ""

// the version of this stand-in of the framework, reported as the runtime and compiler version
private const val RUNTIME_VERSION = "4.0"

fun getSystemInfoSync(): GetSystemInfoResult {
    val context = UTSAndroid.getAppContext()!!
    val dm = context.resources.displayMetrics
    val pkg = context.packageManager.getPackageInfo(context.packageName, 0)
    @Suppress("DEPRECATION")
    val versionCode = pkg.versionCode.toString()
    val width = dm.widthPixels / dm.density
    val height = dm.heightPixels / dm.density
    // Window size is the full screen size in dp here, while uni-app's windowHeight leaves out the
    // navigation and tab bars.
    return GetSystemInfoResult(
        appId = uniAppId,
        appName = context.applicationInfo.loadLabel(context.packageManager).toString(),
        appVersion = pkg.versionName ?: "",
        appVersionCode = versionCode,
        appWgtVersion = pkg.versionName,
        appLanguage = Locale.getDefault().toLanguageTag(),
        brand = Build.BRAND.lowercase(),
        deviceBrand = Build.BRAND.lowercase(),
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "",
        deviceModel = Build.MODEL,
        deviceType = if (context.resources.configuration.smallestScreenWidthDp >= 600) "pad" else "phone",
        devicePixelRatio = dm.density.toDouble(),
        osName = "android",
        osVersion = Build.VERSION.RELEASE,
        platform = "android",
        romName = Build.MANUFACTURER,
        romVersion = Build.DISPLAY,
        screenWidth = width.toDouble(),
        screenHeight = height.toDouble(),
        windowWidth = width.toDouble(),
        windowHeight = height.toDouble(),
        ua = System.getProperty("http.agent") ?: "",
        browserName = null,
        browserVersion = null,
        uniPlatform = "app",
        uniRuntimeVersion = RUNTIME_VERSION,
        uniRuntimeVersionCode = 40,
        uniCompilerVersion = RUNTIME_VERSION,
        uniCompilerVersionCode = 40
    )
}

open class GetDeviceInfoOptions

open class GetDeviceInfoResult(
    var brand: String?,
    var deviceBrand: String?,
    var deviceModel: String?,
    var deviceType: String?,
    var devicePixelRatio: Number?,
    var osName: String?,
    var osVersion: String?
)

/**
 * Options are ignored and only seven fields are filled, fewer than uni-app's getDeviceInfo, which
 * also gives deviceId among others.
 */
fun getDeviceInfo(options: GetDeviceInfoOptions?): GetDeviceInfoResult {
    val info = getSystemInfoSync()
    return GetDeviceInfoResult(info.brand, info.deviceBrand, info.deviceModel, info.deviceType, info.devicePixelRatio, info.osName, info.osVersion)
}
