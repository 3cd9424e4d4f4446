/*
 * Starts the app and defines what the engine needs to do so. main registers the page routes,
 * creates the app from GenAppClass and connects the native show, hide, exit and back-button events
 * to PageHost. Only then does it launch and show the app and open the entry page named by
 * UniAppConfig. Each Gen...Class value pairs a page or component class with a builder of its
 * options, read from the class's companion, and a factory of instances. Around these sit shared
 * constants for images and the time picker, the back-press state and a battery-optimisation check.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.extapi.PageRoutes
import io.dcloud.uniapp.extapi.uniAppId
import io.dcloud.uniapp.extapi.closeDialogPage
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.console
import uts.sdk.modules.qdBatteryOptimize.checkBatteryOptimizeStatus

// Images that ship with the app (src/main/assets/static/images), as the pages' image tags load them
val loginHeaderImage = "/static/images/login-header.png"
val clockBgImage = "/static/images/clock-bg.png"
val clockLineImage = "/static/images/clock-line.png"
val clockBaseImage = "/static/images/clock-base.png"
val clockHandHourImage = "/static/images/clock-hand-hour.png"
val clockHourDotImage = "/static/images/clock-hour-dot.png"
val clockHandMinuteImage = "/static/images/clock-hand-minute.png"
val clockTopDotImage = "/static/images/clock-top-dot.png"
val focusStatisticsImage = "/static/images/focus-statistics.png"
val focusCircleImage = "/static/images/focus-circle.png"
val focusTriangleImage = "/static/images/focus-triangle.png"
val focusSquareImage = "/static/images/focus-square.png"
val focusLozengeImage = "/static/images/focus-lozenge.png"

// The time picker's columns: hours 0-23 and minutes 0-59 of a countdown
val countdownhoursList: UTSArray<Number> = _uA(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23)
/**
 * Each list holds its index as its value (minuList[25] is 25, countdownhoursList[7] is 7), so a
 * selected index equals the hour or minute itself. countdownhoursList has 24 entries and minuList
 * has 60.
 */
val minuList: UTSArray<Number> = _uA(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59)

// Whether a value is defined (not null)
fun isDef(value: Any?): Boolean {
    // Only null counts as undefined: 0 and false both return true.
    return value != null
}

// ---- The app's start: its configuration, entry, app class and pages (called by the engine) ----

// The app's configuration, loaded by the engine by the app id's package
class UniAppConfig : AppConfig() {
    /**
     * main takes uniAppId from native.appid, not from this field, so changing only this field does
     * not change uniAppId.
     */
    override var appid = "__UNI__B929AC0"
    /**
     * main opens this page last and looks up its class with !!, so the path must stay among those
     * registered in main; it is registered there as the first route.
     */
    override var entryPagePath = "pages/login/login"
}

// The app's entry: registers the pages (tab and dialog pages among them), creates the app, relays the app's
// show/hide/exit and back key to it and its pages, then opens the entry page.
fun main(app: UniNativeApp) {
    // A native app that is not an IUniNativeApp fails here with ClassCastException, before
    // anything is registered.
    val native = app as IUniNativeApp
    // Read once from the config; the onShow listener and the final launch, show and open calls all
    // use this same path.
    val entry = native.appConfig.entryPagePath
    // Set first, before any route is registered or the app is created.
    uniAppId = native.appid
    // missing pages (no class, or a class not in the build yet), left unregistered:
    // pages/supervision/supervision, pages/wxCode/wxCode
    PageRoutes.register("pages/login/login", GenPagesLoginLoginClass)
    // Routes are keyed by these exact strings; if the login path above did not match the entry
    // path, the final PageRoutes.pages[entry]!! would throw.
    PageRoutes.register("pages/about/about", GenPagesAboutAboutClass)
    PageRoutes.register("pages/agreement/agreement", GenPagesAgreementAgreementClass)
    PageRoutes.register("pages/agreement/subscription", GenPagesAgreementSubscriptionClass)
    PageRoutes.register("pages/agreement/privacy", GenPagesAgreementPrivacyClass)
    PageRoutes.register("pages/bill/bill", GenPagesBillBillClass)
    PageRoutes.register("pages/feedback/feedback", GenPagesFeedbackFeedbackClass)
    PageRoutes.register("pages/invitationCode/invitationCode", GenPagesInvitationCodeInvitationCodeClass)
    PageRoutes.register("pages/loginCode/loginCode", GenPagesLoginCodeLoginCodeClass)
    // Mine, index and focus are the only three routes registered with a third argument, true; all
    // the others pass two.
    PageRoutes.register("pages/mine/mine", GenPagesMineMineClass, true)
    PageRoutes.register("pages/statistics/statistics", GenPagesStatisticsStatisticsClass)
    PageRoutes.register("pages/focusDetail/focusDetail", GenPagesFocusDetailFocusDetailClass)
    PageRoutes.register("pages/payment/payment", GenPagesPaymentPaymentClass)
    PageRoutes.register("pages/index/index", GenPagesIndexIndexClass, true)
    PageRoutes.register("pages/focus/focus", GenPagesFocusFocusClass, true)
    PageRoutes.register("pages/setting/setting", GenPagesSettingSettingClass)
    PageRoutes.register("pages/calendar/calendar", GenPagesCalendarCalendarClass)
    PageRoutes.register("pages/focusCalendar/focusCalendar", GenPagesFocusCalendarFocusCalendarClass)
    PageRoutes.register("pages/userInfo/userInfo", GenPagesUserInfoUserInfoClass)
    PageRoutes.register("pages/webview/webview", GenPagesWebviewWebviewClass)
    // The app is created after the routes and before the native listeners are added, so every
    // listener below finds an app to act on.
    PageHost.createApp(GenAppClass)
    // The app is shown before its top page; lastOrNull skips the page step if no page is open. The
    // show options always name the entry path, whichever page is on top.
    native.addEventListener("onShow") { _: Any? -> PageHost.showApp(OnShowOptions(entry)); PageHost.pages.lastOrNull()?.let { PageHost.showPage(it) } }
    // Runs in the reverse order of onShow: the top page is hidden before the app, and with no page
    // open only the app is hidden.
    native.addEventListener("onHide") { _: Any? -> PageHost.pages.lastOrNull()?.let { PageHost.hidePage(it) }; PageHost.hideApp() }
    // Exit goes straight to the app; no page is hidden first.
    native.addEventListener("onExit") { _: Any? -> PageHost.exitApp() }
    // back: closes the top dialog page, else the page's onBackPress may keep it, else back a page or the app's last-page hook
    native.addEventListener("onBackButton") { _: Any? ->
        val top = PageHost.pages.last()
        // pages.last() above throws if no page is open, so this handler assumes at least one page.
        // If the top page has a dialog page open, that dialog is closed first, and the page's own
        // back handling is not asked at all.
        if (top.getDialogPages().isNotEmpty()) closeDialogPage(null)
        else if (!PageHost.backPress(top)) if (PageHost.pages.size > 1) navigateBack(null) else PageHost.lastPageBackPress()
        // The listener returns true in every branch, whichever action it took.
        true
    }
    // Launch, then show, then open: the entry page opens only after the app has launched and been
    // shown, both times with the entry path as options.
    PageHost.launchApp(OnLaunchOptions(entry))
    PageHost.showApp(OnShowOptions(entry))
    // The !! throws NullPointerException if the entry path from UniAppConfig is not among the
    // routes registered above.
    PageHost.openPage(PageRoutes.pages[entry]!!, entry)
}

/**
 * The app's options carry only its type and its styles from GenApp; its factory ignores the second
 * argument and builds GenApp from the instance alone.
 */
val GenAppClass = CreateVueComponent(GenApp::class.java, { VueComponentOptions(type = "app", styles = GenApp.styles) }, { i, _ -> GenApp(i) })

// The app's pages and the components its pages use
val GenPagesLoginLoginClass = CreateVueComponent(GenPagesLoginLogin::class.java, { GenPagesLoginLogin.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles) } }, { i, r -> GenPagesLoginLogin(i, r) })
/**
 * Page entries share one shape. The options builder runs in the companion's scope, so props,
 * styles and setup here are the page class's own. The setup lambda casts the instance to that
 * class before calling it, and the factory hands the instance and the second argument to the page
 * constructor. The login entry above passes no setup.
 */
val GenPagesAboutAboutClass = CreateVueComponent(GenPagesAboutAbout::class.java, { GenPagesAboutAbout.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesAboutAbout) }) } }, { i, r -> GenPagesAboutAbout(i, r) })
val GenPagesAgreementAgreementClass = CreateVueComponent(GenPagesAgreementAgreement::class.java, { GenPagesAgreementAgreement.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesAgreementAgreement) }) } }, { i, r -> GenPagesAgreementAgreement(i, r) })
val GenPagesAgreementPrivacyClass = CreateVueComponent(GenPagesAgreementPrivacy::class.java, { GenPagesAgreementPrivacy.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesAgreementPrivacy) }) } }, { i, r -> GenPagesAgreementPrivacy(i, r) })
val GenPagesAgreementSubscriptionClass = CreateVueComponent(GenPagesAgreementSubscription::class.java, { GenPagesAgreementSubscription.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesAgreementSubscription) }) } }, { i, r -> GenPagesAgreementSubscription(i, r) })
/**
 * Bill's factory asserts the second argument with !!, so creating the page with null there throws
 * NullPointerException; most other pages pass it through as it comes.
 */
val GenPagesBillBillClass = CreateVueComponent(GenPagesBillBill::class.java, { GenPagesBillBill.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesBillBill) }) } }, { i, r -> GenPagesBillBill(i, r!!) })
val GenPagesFeedbackFeedbackClass = CreateVueComponent(GenPagesFeedbackFeedback::class.java, { GenPagesFeedbackFeedback.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesFeedbackFeedback) }) } }, { i, r -> GenPagesFeedbackFeedback(i, r) })
/**
 * Invitation code passes only inheritAttrs, props, propsNeedCastKeys and setup; inject, emits,
 * components and styles are left out of its options.
 */
val GenPagesInvitationCodeInvitationCodeClass = CreateVueComponent(GenPagesInvitationCodeInvitationCode::class.java, { GenPagesInvitationCodeInvitationCode.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, props = props, propsNeedCastKeys = propsNeedCastKeys, setup = { setup(it as GenPagesInvitationCodeInvitationCode) }) } }, { i, r -> GenPagesInvitationCodeInvitationCode(i, r) })
/**
 * Like bill, login code requires a non-null second argument.
 */
val GenPagesLoginCodeLoginCodeClass = CreateVueComponent(GenPagesLoginCodeLoginCode::class.java, { GenPagesLoginCodeLoginCode.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesLoginCodeLoginCode) }) } }, { i, r -> GenPagesLoginCodeLoginCode(i, r!!) })
val GenPagesMineMineClass = CreateVueComponent(GenPagesMineMine::class.java, { GenPagesMineMine.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesMineMine) }) } }, { i, r -> GenPagesMineMine(i, r) })
val GenPagesUserInfoUserInfoClass = CreateVueComponent(GenPagesUserInfoUserInfo::class.java, { GenPagesUserInfoUserInfo.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesUserInfoUserInfo) }) } }, { i, r -> GenPagesUserInfoUserInfo(i, r) })
val GenPagesWebviewWebviewClass = CreateVueComponent(GenPagesWebviewWebview::class.java, { GenPagesWebviewWebview.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesWebviewWebview) }) } }, { i, r -> GenPagesWebviewWebview(i, r) })
val GenPagesSettingSettingClass = CreateVueComponent(GenPagesSettingSetting::class.java, { GenPagesSettingSetting.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesSettingSetting) }) } }, { i, r -> GenPagesSettingSetting(i, r) })
val GenPagesCalendarCalendarClass = CreateVueComponent(GenPagesCalendarCalendar::class.java, { GenPagesCalendarCalendar.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesCalendarCalendar) }) } }, { i, r -> GenPagesCalendarCalendar(i, r) })
val GenPagesFocusCalendarFocusCalendarClass = CreateVueComponent(GenPagesFocusCalendarFocusCalendar::class.java, { GenPagesFocusCalendarFocusCalendar.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesFocusCalendarFocusCalendar) }) } }, { i, r -> GenPagesFocusCalendarFocusCalendar(i, r) })
/**
 * Component entries use type "component" and factories that drop the second argument. Calendar
 * list, focus calendar, calendar list year and both focus calendar list entries pass no setup;
 * clock, colour block, select calendar and time picker do.
 */
val GenComponentCalendarListCalendarListClass = CreateVueComponent(GenComponentCalendarListCalendarList::class.java, { GenComponentCalendarListCalendarList.run { VueComponentOptions(type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles) } }, { i, _ -> GenComponentCalendarListCalendarList(i) })
val GenComponentFocusCalendarFocusCalendarClass = CreateVueComponent(GenComponentFocusCalendarFocusCalendar::class.java, { GenComponentFocusCalendarFocusCalendar.run { VueComponentOptions(type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles) } }, { i, _ -> GenComponentFocusCalendarFocusCalendar(i) })
val GenComponentCalendarListCalendarListYearClass = CreateVueComponent(GenComponentCalendarListCalendarListYear::class.java, { GenComponentCalendarListCalendarListYear.run { VueComponentOptions(type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles) } }, { i, _ -> GenComponentCalendarListCalendarListYear(i) })
val GenComponentClockClockNewClass = CreateVueComponent(GenComponentClockClockNew::class.java, { GenComponentClockClockNew.run { VueComponentOptions(type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenComponentClockClockNew) }) } }, { i, _ -> GenComponentClockClockNew(i) })
val GenComponentColorBlockColorBlockClass = CreateVueComponent(GenComponentColorBlockColorBlock::class.java, { GenComponentColorBlockColorBlock.run { VueComponentOptions(type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenComponentColorBlockColorBlock) }) } }, { i, _ -> GenComponentColorBlockColorBlock(i) })
val GenComponentFocusCalendarListFocusCalendarListClass = CreateVueComponent(GenComponentFocusCalendarListFocusCalendarList::class.java, { GenComponentFocusCalendarListFocusCalendarList.run { VueComponentOptions(type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles) } }, { i, _ -> GenComponentFocusCalendarListFocusCalendarList(i) })
val GenComponentFocusCalendarListFocusCalendarListYearClass = CreateVueComponent(GenComponentFocusCalendarListFocusCalendarListYear::class.java, { GenComponentFocusCalendarListFocusCalendarListYear.run { VueComponentOptions(type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles) } }, { i, _ -> GenComponentFocusCalendarListFocusCalendarListYear(i) })
val GenComponentSelectCalendarSelectCalendarClass = CreateVueComponent(GenComponentSelectCalendarSelectCalendar::class.java, { GenComponentSelectCalendarSelectCalendar.run { VueComponentOptions(type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenComponentSelectCalendarSelectCalendar) }) } }, { i, _ -> GenComponentSelectCalendarSelectCalendar(i) })
val GenComponentTimePickerTimePickerClass = CreateVueComponent(GenComponentTimePickerTimePicker::class.java, { GenComponentTimePickerTimePicker.run { VueComponentOptions(type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenComponentTimePickerTimePicker) }) } }, { i, _ -> GenComponentTimePickerTimePicker(i) })

// GenApp's state: the time of the first of two back presses (0: none pending) and whether the app is exiting
var firstBackTime: Number = 0
/**
 * These are top-level vars: one copy for the whole process, shared by every reader, and no code
 * here resets them.
 */
var isExiting = false

// After privacy consent and sign-in: asks the battery plug-in whether the system exempts the app from battery
// optimisation; without it the app relies on its foreground service
fun runBatteryOptimizeFlow() {
    // The check is asynchronous: runBatteryOptimizeFlow returns at once, and the answer, true or
    // false, is only logged; no code here acts on it.
    checkBatteryOptimizeStatus().then(fun(ignored: Boolean) {
        console.log("battery optimisation ignored:", ignored)
    })
}
/**
 * The entries from here to the end keep the two shapes above: pages pass the second factory
 * argument on, and components drop it.
 */
val GenPagesPaymentPaymentClass = CreateVueComponent(GenPagesPaymentPayment::class.java, { GenPagesPaymentPayment.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesPaymentPayment) }) } }, { i, r -> GenPagesPaymentPayment(i, r) })
/**
 * The navbar's options take its companion's setup, its props with their defaults and its lazily
 * built styles.
 */
val GenUniModulesLimeNavbarComponentsLNavbarLNavbarClass = CreateVueComponent(GenUniModulesLimeNavbarComponentsLNavbarLNavbar::class.java, { GenUniModulesLimeNavbarComponentsLNavbarLNavbar.run { VueComponentOptions(type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenUniModulesLimeNavbarComponentsLNavbarLNavbar) }) } }, { i, _ -> GenUniModulesLimeNavbarComponentsLNavbarLNavbar(i) })
/**
 * The popup's emits, which hold update:modelValue, reach the framework through this entry.
 */
val GenUniModulesLimePopupComponentsLPopupLPopupClass = CreateVueComponent(GenUniModulesLimePopupComponentsLPopupLPopup::class.java, { GenUniModulesLimePopupComponentsLPopupLPopup.run { VueComponentOptions(type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenUniModulesLimePopupComponentsLPopupLPopup) }) } }, { i, _ -> GenUniModulesLimePopupComponentsLPopupLPopup(i) })
val GenPagesIndexIndexClass = CreateVueComponent(GenPagesIndexIndex::class.java, { GenPagesIndexIndex.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesIndexIndex) }) } }, { i, r -> GenPagesIndexIndex(i, r) })
val GenComponentStartAndEndPickerStartAndEndPickerClass = CreateVueComponent(GenComponentStartAndEndPickerStartAndEndPicker::class.java, { GenComponentStartAndEndPickerStartAndEndPicker.run { VueComponentOptions(type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenComponentStartAndEndPickerStartAndEndPicker) }) } }, { i, _ -> GenComponentStartAndEndPickerStartAndEndPicker(i) })
val GenPagesFocusFocusClass = CreateVueComponent(GenPagesFocusFocus::class.java, { GenPagesFocusFocus.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesFocusFocus) }) } }, { i, r -> GenPagesFocusFocus(i, r) })
val GenPagesFocusDetailFocusDetailClass = CreateVueComponent(GenPagesFocusDetailFocusDetail::class.java, { GenPagesFocusDetailFocusDetail.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesFocusDetailFocusDetail) }) } }, { i, r -> GenPagesFocusDetailFocusDetail(i, r) })
val GenPagesStatisticsStatisticsClass = CreateVueComponent(GenPagesStatisticsStatistics::class.java, { GenPagesStatisticsStatistics.run { VueComponentOptions(type = "page", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles, setup = { setup(it as GenPagesStatisticsStatistics) }) } }, { i, r -> GenPagesStatisticsStatistics(i, r) })
/**
 * The only entry that also passes name, taken from the EChart class's companion; like the calendar
 * list entries, it passes no setup.
 */
val GenUniModulesEChartComponentsEChartEChartClass = CreateVueComponent(GenUniModulesEChartComponentsEChartEChart::class.java, { GenUniModulesEChartComponentsEChartEChart.run { VueComponentOptions(name = name, type = "component", inheritAttrs = inheritAttrs, inject = inject, props = props, propsNeedCastKeys = propsNeedCastKeys, emits = emits, components = components, styles = styles) } }, { i, _ -> GenUniModulesEChartComponentsEChartEChart(i) })
