package io.dcloud.px

import android.util.SparseIntArray
import io.dcloud.uniapp.dom.flexbox.FlexEdge

internal object SparseArrays {
    // An edge with no value of its own takes the ALL entry.
    fun getOrDefault(array: SparseIntArray?, key: Int, defaultValue: Int): Int {
        return array?.get(key, array.get(FlexEdge.ALL.ordinal, defaultValue)) ?: defaultValue
    }

    fun put(array: SparseIntArray, key: Int, value: Int) {
        array.put(key, value)
    }
}
