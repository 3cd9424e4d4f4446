/*
 * Represents a web-view DOM element that passes navigation, script evaluation, data loading and
 * content-height queries on to an attached NativeWebView. Until setNativeWebView supplies one,
 * these calls do nothing.
 */
package uts.sdk.modules.DCloudUniWebView

import android.view.View

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.UniNativeViewElement
import io.dcloud.uniapp.runtime.UniViewElementImpl

open class UniWebViewElement : UniViewElementImpl {
    public constructor(data: INodeData, pageNode: PageNode) : super(data, pageNode){

    }

    /**
     * Stays null until setNativeWebView is called, and every forwarding method uses a safe call on
     * it.
     */
    private var nativeWebView : NativeWebView? = null;

    override fun clone(): Any {
        return super.clone();
    }

    override fun getTagName(): String {
        return "WEB-VIEW";
    }
    override fun getNodeName(): String {
        return tagName;
    }
    public fun setNativeWebView(nativeWebView: NativeWebView?): Unit {
        this.nativeWebView = nativeWebView;
    }
    public fun back(): Unit {
        this.nativeWebView?.back();
    }
    public fun forward(): Unit {
        this.nativeWebView?.forward();
    }
    public fun reload(): Unit {
        this.nativeWebView?.reload();
    }
    public fun stop(): Unit {
        this.nativeWebView?.stop();
    }
    public fun evalJS(js : String): Unit {
        this.nativeWebView?.evalJS(js);

    }
    public fun getContentHeight(): Number {
        // Returns 0 when no native view is attached.
        return this.nativeWebView?.getContentHeight() ?: 0;
    }

    /**
     * 加载数据
     */
    public fun loadData(options: UniWebViewElementLoadDataOptions): Unit {
        this.nativeWebView?.loadData(options);
    }

    public fun enableWholeDraw(): Unit {
        // This static WebView switch affects the whole process, not just this element.
        android.webkit.WebView.enableSlowWholeDocumentDraw();
    }

    override fun <T: View> getAndroidView(): T? {
        (this.getFirstChild() as UniNativeViewElement?) ?: return null;
        // Returns null when the element has no first child. Otherwise the Android WebView comes
        // from the native view and is cast unchecked to T.
        return this.nativeWebView?.webViewImpl?.getAndroidWebView() as T?;
    }

}
