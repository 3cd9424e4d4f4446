/*
 * Holds one global, mutable design width, 750 by default, shared through the companion.
 */
package io.dcloud.animation

internal abstract class RpxConfig {
    companion object {
        var designWidth = 750f // 可根据需求修改
    }
}
