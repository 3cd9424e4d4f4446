package io.dcloud.px

/**
 * The css border-style values a border edge can take.
 */
enum class BorderLineStyle {
    SOLID, DASHED, DOTTED
}
