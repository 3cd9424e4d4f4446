package io.dcloud.animation

/**
 * How the tab bar lays out its items.
 */
enum class TabBarDirection {
    HORIZONTAL, VERTICAL
}
