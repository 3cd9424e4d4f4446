package io.dcloud.px

/**
 * The css border-style values a border edge can take.
 */
enum class BorderStyle2 {
    SOLID, DASHED, DOTTED
}
