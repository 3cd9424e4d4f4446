/*
 * Declares a detail holder and an event class for each web-view event: message, load, loaded,
 * loading, download, content-height change and error. Each event takes its type string separately,
 * so one class can serve any type name. Each takes the element it belongs to as its target. The
 * detail fields match the keys NativeWebViewImpl emits, and the error detail adds errSubject.
 */
package uts.sdk.modules.DCloudUniWebView

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uts.UTSArray

// The events the web-view component emits, each with the web-view element as its target.

open class UniWebViewMessageEventDetail(open var data: UTSArray<Any>)

open class UniWebViewMessageEvent(target: UniElement, type: String, open var detail: UniWebViewMessageEventDetail) : UniEvent(type) {
    init {
        // UniEvent's constructor takes only the type, so the target is assigned right after
        // construction; every event class here follows the same pattern.
        this.target = target
    }
}

open class UniWebViewLoadEventDetail(open var url: String, open var src: String)

open class UniWebViewLoadEvent(target: UniElement, type: String, open var detail: UniWebViewLoadEventDetail) : UniEvent(type) {
    init {
        this.target = target
    }
}

open class UniWebViewLoadedEventDetail(open var url: String, open var src: String)

open class UniWebViewLoadedEvent(target: UniElement, type: String, open var detail: UniWebViewLoadedEventDetail) : UniEvent(type) {
    init {
        this.target = target
    }
}

open class UniWebViewLoadingEventDetail(open var url: String, open var src: String)

open class UniWebViewLoadingEvent(target: UniElement, type: String, open var detail: UniWebViewLoadingEventDetail) : UniEvent(type) {
    init {
        this.target = target
    }
}

/**
 * contentLength is a Number because the WebView download listener reports it as a Long.
 */
open class UniWebViewDownloadEventDetail(open var url: String, open var userAgent: String, open var contentDisposition: String, open var mimetype: String, open var contentLength: Number)

open class UniWebViewDownloadEvent(target: UniElement, type: String, open var detail: UniWebViewDownloadEventDetail) : UniEvent(type) {
    init {
        this.target = target
    }
}

open class UniWebViewContentHeightChangeEventDetail(open var height: Number)

open class UniWebViewContentHeightChangeEvent(target: UniElement, type: String, open var detail: UniWebViewContentHeightChangeEventDetail) : UniEvent(type) {
    init {
        this.target = target
    }
}

/**
 * errSubject has no matching key in the error JSON that NativeWebViewImpl emits.
 */
open class UniWebViewErrorEventDetail(open var errSubject: String, open var errCode: Number, open var errMsg: String, open var url: String, open var fullUrl: String, open var src: String)

open class UniWebViewErrorEvent(target: UniElement, type: String, open var detail: UniWebViewErrorEventDetail) : UniEvent(type) {
    init {
        this.target = target
    }
}
