/*
 * Keeps page event callbacks grouped by event type, with each function wrapped in a
 * UniCallbackWrapper whose args record its eventType so it can later be removed by the wrapper
 * alone. onPageScroll and onReachBottom are fed by a ScrollerView listener, which is created on
 * the first scroll-related registration and attached either right away or when setScroller
 * supplies the scroller. Dispatching walks a copy of the callback list, runs valid callbacks
 * inline or on the DOM queue, and prunes invalid ones afterwards. destroy detaches the scroll
 * listener and drops every registration.
 */
package io.dcloud.animation

import android.view.ViewGroup
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.interfaces.IEventHelper
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uniapp.runtime.UniPageScrollEvent
import io.dcloud.uniapp.ui.view.scroller.ScrollerView
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.UniCallbackWrapper

/**
 * When syncDispatch is true, callbacks run on the dispatching thread even when it is not the DOM
 * thread.
 */
internal class PageEventHelper(private val pageId: String, private val syncDispatch: Boolean) :
    IEventHelper<Function1<*, *>, UniPageEvent> {

    /**
     * Maps an event type to its wrappers in registration order, which is also the order of
     * dispatch; a list is created on the first registration for a type.
     */
    private val listeners: MutableMap<String, MutableList<UniCallbackWrapper>> = mutableMapOf()
    private var scroller: ScrollerView? = null
    /**
     * Built lazily by ensureScrollListener; it stays null until a scroll-related event is
     * registered.
     */
    private var scrollListener: ScrollerView.OnScrollListener? = null

    /**
     * Only attaches a listener that already exists; if none exists yet, ensureScrollListener
     * attaches it to this scroller once it is created.
     */
    fun setScroller(scroller: ScrollerView?) {
        this.scroller = scroller
        scrollListener?.let { l -> this.scroller?.addOnScrollListener(l) }
    }

    fun addNavigationBarButtonTapListener(function: Function1<*, *>): UniCallbackWrapper {
        return registerListener("onNavigationBarButtonTap", function)
    }

    fun addNavigationBarSearchInputClickedListener(function: Function1<*, *>): UniCallbackWrapper {
        return registerListener("onNavigationBarSearchInputClicked", function)
    }

    fun addNavigationBarSearchInputChangedListener(function: Function1<*, *>): UniCallbackWrapper {
        return registerListener("onNavigationBarSearchInputChanged", function)
    }

    fun addNavigationBarSearchInputConfirmedListener(function: Function1<*, *>): UniCallbackWrapper {
        return registerListener("onNavigationBarSearchInputConfirmed", function)
    }

    /**
     * The scroll listener must exist before onPageScroll callbacks can receive anything, since
     * only onScrollChanged produces this event.
     */
    fun addPageScrollListener(function: Function1<*, *>): UniCallbackWrapper {
        ensureScrollListener()
        return registerListener("onPageScroll", function)
    }

    fun addResizeListener(listener: Function1<*, *>): UniCallbackWrapper {
        return registerListener("onResize", listener)
    }

    /**
     * Only the two scroll-driven event types need the scroller hook; every other type is simply
     * stored until dispatchEvent is called for it.
     */
    override fun addEventListener(eventType: String, listener: Function1<*, *>): UniCallbackWrapper {
        if ("onReachBottom" == eventType || "onPageScroll" == eventType) {
            ensureScrollListener()
        }
        return registerListener(eventType, listener)
    }

    /**
     * Accepts a function of any arity and registers it without creating the scroll listener.
     */
    fun addEventListener(eventType: String, callFunc: Function<*>): UniCallbackWrapper {
        return registerListener(eventType, callFunc)
    }

    /**
     * A type that was never registered leaves the wrapper untouched and not turned off. The key
     * stays in the map after its last wrapper is removed, so containsEvent keeps returning true.
     */
    override fun removeEventListener(eventType: String, callbackWrapper: UniCallbackWrapper) {
        if (listeners.containsKey(eventType)) {
            listeners[eventType]?.remove(callbackWrapper)
            callbackWrapper.off()
        }
    }

    override fun removeEventListener(callbackWrapper: UniCallbackWrapper) {
        // Reads back the eventType that registerListener stored in args; a wrapper without it is
        // ignored.
        val eventType = UniUtil.getString(callbackWrapper.args?.get("eventType"))
        if (eventType != null) {
            removeEventListener(eventType, callbackWrapper)
        }
    }

    override fun containsEvent(eventType: String): Boolean {
        return listeners.containsKey(eventType)
    }

    /**
     * Fixed set of page-level event names, answered without regard to what is registered.
     */
    override fun belongToEvent(eventType: String): Boolean {
        return when (eventType) {
            "onReady",
            "onHide",
            "onShow",
            "onNavigationBarButtonTap",
            "onNavigationBarSearchInputChanged",
            "onNavigationBarSearchInputClicked",
            "onPageScroll",
            "onReachBottom",
            "onNavigationBarSearchInputConfirmed",
            "onResize",
            "onUnload" -> true

            else -> false
        }
    }

    override fun destroy() {
        // Detaching has to happen before the fields are nulled, so the listener is removed from
        // the same scroller it was added to.
        scrollListener?.let { l -> scroller?.removeOnScrollListener(l) }
        scroller = null
        scrollListener = null
        listeners.clear()
    }

    override fun dispatchEvent(res: UniPageEvent): Boolean {
        return dispatchEvent(res.type, res)
    }

    /**
     * Always returns false, whether or not any callback ran.
     */
    override fun dispatchEvent(eventType: String, res: UniPageEvent): Boolean {
        if (listeners.containsKey(eventType)) {
            listeners[eventType]?.let {
                // Iterating a copy lets callbacks register or remove listeners during dispatch
                // without a concurrent modification of the live list.
                val callbacks = mutableListOf<UniCallbackWrapper>()
                callbacks.addAll(it)
                val invalidCallbacks = mutableListOf<UniCallbackWrapper>()
                callbacks.forEach { callback ->
                    if (callback.isValid()) {
                        dispatchToCallback(callback, res)
                    } else {
                        invalidCallbacks.add(callback)
                    }
                }
                if (invalidCallbacks.isNotEmpty()) {
                    // Invalid wrappers are removed from the live list only after the loop, so the
                    // copy being iterated is never changed.
                    it.removeAll(invalidCallbacks)
                }
            }
        }
        return false
    }

    /**
     * Only onScrollToEdge and onScrollChanged do work. A reach-bottom event is built only for the
     * "bottom" edge, and a scroll event carries the vertical offset t converted by UniUtil.px2dip.
     * Each builds its event only while a listener of that type is registered.
     */
    private fun ensureScrollListener() {
        if (scrollListener == null) {
            scrollListener = object : ScrollerView.OnScrollListener {
                override fun onScrollStopped(scrollView: ViewGroup, l: Int, t: Int) {
                }

                override fun onScroll(
                    scrollView: ViewGroup,
                    l: Int,
                    t: Int,
                    direction: String
                ) {
                }

                override fun onScrollToEdge(
                    scrollView: ViewGroup,
                    l: Int,
                    t: Int,
                    direction: String
                ) {
                    if ("bottom" == direction && containsEvent("onReachBottom")) {
                        val reachBottomRes = UniPageEvent("onReachBottom")
                        dispatchEvent(reachBottomRes.type, reachBottomRes)
                    }
                }

                override fun onScrollChanged(
                    scrollView: ViewGroup,
                    l: Int,
                    t: Int,
                    oldL: Int,
                    oldT: Int
                ) {
                    if (containsEvent("onPageScroll")) {
                        val res = UniPageScrollEvent("onPageScroll", UniUtil.px2dip(t))
                        dispatchEvent(res.type, res)
                    }
                }


            }
            // If no scroller is set yet, setScroller attaches this listener later.
            scrollListener?.let { l -> scroller?.addOnScrollListener(l) }
        }
    }

    private fun registerListener(
        eventType: String, listener: Function<*>?
    ): UniCallbackWrapper {
        val callback = UniCallbackWrapper(listener)
        // The stored eventType is what lets removeEventListener(callbackWrapper) find the right
        // list.
        callback.args = io.dcloud.uts.Map<String, Any>().also {
            it["eventType"] = eventType
        }

        if (listeners.containsKey(eventType)) {
            listeners[eventType]?.add(callback)
            return callback
        }

        listeners[eventType] = mutableListOf<UniCallbackWrapper>().also {
            it.add(callback)
        }

        return callback
    }

    private fun dispatchToCallback(callback: UniCallbackWrapper, res: UniPageEvent) {
        // Runs inline when syncDispatch is set or the caller is already on the DOM thread.
        // Otherwise the call is queued on the DOM queue, and dispatchEvent returns without waiting
        // for it.
        if (syncDispatch || UniSDKEngine.getQueueManager().isOnDomThread()) {
            callback.invoke(res)
        } else {
            UniSDKEngine.getQueueManager()
                .runOnDomQueue { callback.invoke(res) }
        }
    }


}
