/*
 * Attaches key-value tags to views outside the View tag API, keeping one insertion-ordered TagMap
 * per view in storesByView. A view's map is created on its first setTag; for a view that was never
 * tagged, removeTag does nothing and getTag returns null.
 */
package io.dcloud.animation

import android.view.View

object ViewTagStore {
    @JvmField
    val storesByView = linkedMapOf<Int,TagMap>()

    class TagMap() {
        @JvmField
        val tags = linkedMapOf<Int, Any?>()

        fun put(key: Int, value: Any?) {
            tags.put(key, value)
        }

        fun remove(key: Int) {
            tags.remove(key)
        }

        fun get(key: Int): Any? {
            return tags[key]
        }
    }

    fun setTag(view:View, key: Int, value: Any?) {
        // The store is keyed by hashCode, so views with equal hash codes share one TagMap.
        val sKey = view.hashCode()
        if (storesByView.containsKey(sKey)) {
            val store = storesByView.get(sKey)
            store!!.put(key, value)
        } else {
            val store = TagMap()
            store.put(key, value)
            storesByView.put(sKey, store)
        }
    }

    fun removeTag(view:View, key: Int) {
        val sKey = view.hashCode()
        if (storesByView.containsKey(sKey)) {
            val store = storesByView.get(sKey)
            store!!.remove(key)
        }
    }

    fun getTag(view:View, key: Int): Any? {
        val store = storesByView.get(view.hashCode())
        return store?.get(key)
    }
}
