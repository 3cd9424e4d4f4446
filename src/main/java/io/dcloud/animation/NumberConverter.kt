package io.dcloud.animation

import io.dcloud.uniapp.util.SingleFunctionParser

/**
 * Reads each function argument as a float.
 */
class NumberConverter : SingleFunctionParser.Converter<Float> {
    override fun convert(value: String): Float {
        return value.trim().toFloat()
    }
}
