package io.dcloud.px

import android.util.SparseIntArray

internal object SparseArrays {
    fun getOrDefault(array: SparseIntArray?, key: Int, defaultValue: Int): Int {
        return array?.get(key, defaultValue) ?: defaultValue
    }

    fun put(array: SparseIntArray, key: Int, value: Int) {
        array.put(key, value)
    }
}
