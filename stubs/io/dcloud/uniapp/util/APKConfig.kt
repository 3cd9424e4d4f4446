// Stand-in for the framework's build flags (io.dcloud.uniapp.util.APKConfig); this is a debug build.
package io.dcloud.uniapp.util

object APKConfig {
    @JvmField var DEBUG: Boolean = true
    @JvmField var AUTO_TEST: Boolean = false
}
