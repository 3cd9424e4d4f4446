/*
 * Process-wide registry that maps a component tag to its ReflectComponentHolder and, optionally,
 * to a ComponentSpec; writes are synchronized on the companion.
 */
package io.dcloud.animation

import android.text.TextUtils

abstract class ComponentRegistry {
    companion object {
        private var holders = mutableMapOf<String, ReflectComponentHolder>()
        private var specs = mutableMapOf<String, ComponentSpec>()

        @Synchronized
        fun registerHolder(tag: String, holder: ReflectComponentHolder): Boolean {
            return registerHolderWithSpec(tag, holder, null)
        }

        fun getSpec(tag: String): ComponentSpec? {
            return specs[tag]
        }

        fun getHolder(tag: String): ReflectComponentHolder? {
            return holders[tag]
        }

        @Synchronized
        fun registerHolderWithSpec(
            tag: String,
            holder: ReflectComponentHolder,
            spec: ComponentSpec?
        ): Boolean {
            // An empty tag is refused with false. Registering a tag again replaces its holder, and
            // a null spec leaves any earlier spec for that tag in place.
            if (TextUtils.isEmpty(tag)) {
                return false
            }
            holders[tag] = holder
            spec?.let { specs[tag] = it }
            return true
        }
    }
}
