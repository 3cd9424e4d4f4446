/*
 * Drives a chart that lives inside a webview: each call is sent as a JavaScript function call
 * built from JSON-serialized arguments and run with evalJS on the held context. Replies come back
 * only through onWebviewMsg, which routes each message by its type string to two maps. The first
 * holds persistent handlers registered by on. The second holds one-shot callbacks registered by
 * the getters and canvasToTempFilePath. A callback or handler must be stored before its evalJS
 * call so that a reply cannot arrive with nothing registered.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.console
import io.dcloud.uts.resolveUTSValueIterator
import uts.sdk.modules.DCloudUniWebView.UniWebViewMessageEvent
import uts.sdk.modules.DCloudUniWebView.WebviewContext

open class WebviewEchart {
	private var ctx: WebviewContext;
	constructor(ctx: WebviewContext) {
		this.ctx = ctx;
	}
	/**
	 * Persistent handlers keyed by event name; calling on again with the same name replaces the
	 * earlier handler.
	 */
	private val onEventMap = Map<String, (data: UTSJSONObject) -> Unit>();
	/**
	 * One-shot callbacks keyed by reply type; each type holds one callback, so a second getWidth
	 * sent before the first reply replaces the first callback.
	 */
	private val onceEventMap = Map<String, (data: UTSJSONObject) -> Unit>();
	open fun init(theme: String?, opts: UTSJSONObject = _uO()) {
		this.ctx.evalJS("init(" + JSON.stringify(_uO("theme" to theme, "opts" to opts)) + ")");
	}
	/**
	 * 处理 webview 发来的消息
	 */ 
	open fun onWebviewMsg(e: UniWebViewMessageEvent) {
		console.log("onWebviewMsg", e.detail.data);
		// The message payload is iterated as a list of messages. Each message must have a String
		// type and an object data, or the casts throw.
		for(resolveUTSValue in resolveUTSValueIterator(e.detail.data)){
			val resolveUTSValue_obj = resolveUTSValue as UTSJSONObject;
			val type = resolveUTSValue_obj["type"] as String;
			val data = resolveUTSValue_obj["data"] as UTSJSONObject;
			
			this.onEventMap.get(type)?.invoke(data);
			
			// The one-shot callback runs first and is then deleted, so later messages of the same
			// type reach only persistent handlers.
			this.onceEventMap.get(type)?.let{ fn ->
				fn(data)
				this.onceEventMap.delete(type)
			};
		}
	}
	open fun setOption(option: UTSJSONObject, notMerge: Boolean = false, lazyUpdate: Boolean = false) {
		// The Booleans are appended as the literals true or false; setOption({a:1}, true) sends
		// setOption({"a":1}, true, false).
		this.ctx.evalJS("setOption(" + JSON.stringify(option) + ", " + notMerge + ", " + lazyUpdate + ")");
	}
	open fun getOption(success: (data: UTSJSONObject) -> Unit) {
		this.onceEventMap.set("getOption", success);
		this.ctx.evalJS("getOption()");
	}
	open fun getWidth(success: (data: UTSJSONObject) -> Unit) {
		this.onceEventMap.set("getWidth", success);
		this.ctx.evalJS("getWidth()");
	}
	open fun getHeight(success: (data: UTSJSONObject) -> Unit) {
		this.onceEventMap.set("getHeight", success);
		this.ctx.evalJS("getHeight()");
	}
	open fun resize(option: UTSJSONObject = _uO()) {
		this.ctx.evalJS("resize(" + JSON.stringify(option) + ")");
	}
	open fun on(name: String, handler: (data: UTSJSONObject) -> Unit) {
		this.onEventMap.set(name, handler);
		this.ctx.evalJS("on(" + JSON.stringify(_uO("name" to name)) + ")");
	}
	open fun on(name: String, query: Any, handler: (data: UTSJSONObject) -> Unit) {
		this.onEventMap.set(name, handler);
		this.ctx.evalJS("on(" + JSON.stringify(_uO("name" to name, "query" to query)) + ")");
	}
	open fun off(name: String) {
		this.ctx.evalJS("off(" + JSON.stringify(_uO("name" to name)) + ")");
	}
	open fun dispatchAction(option: UTSJSONObject) {
		this.ctx.evalJS("dispatchAction(" + JSON.stringify(option) + ")");
	}
	open fun showLoading(option: UTSJSONObject) {
		this.ctx.evalJS("showLoading(" + JSON.stringify(option) + ")");
	}
	open fun hideLoading() {
		this.ctx.evalJS("hideLoading()");
	}
	open fun appendData(option: UTSJSONObject) {
		this.ctx.evalJS("appendData(" + JSON.stringify(option) + ")");
	}
	open fun canvasToTempFilePath(option: UTSJSONObject) {
		// The success entry must be a function taking a UTSJSONObject, or the cast throws.
		this.onceEventMap.set("canvasToTempFilePath", option["success"] as (data:UTSJSONObject) -> Unit);
		this.ctx.evalJS("canvasToTempFilePath()");
	}
	open fun clear() {
		this.ctx.evalJS("clear()");
	}
	open fun dispose() {
		this.ctx.evalJS("dispose()");
	}
}
