/*
 * Converts names between hyphenated and camelCase forms, and rebuilds a UTS map with its keys
 * camelCased, recursing into nested UTS maps.
 */
package io.dcloud.animation

import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uts.Map
import io.dcloud.uts.utsMapOf

/**
 * 将map中的key递归转换为驼峰格式
 */
fun Map<String, Any?>.toCamelCaseKeys(): Map<String, Any?> {
    val result: Map<String, Any?> = utsMapOf()
    try {
        for (entry in this) {
            val key = entry.key.hyphenToCamel()
            // Only values of this UTS Map type are recursed into; other values, including other
            // map types, are stored as they are.
            if (entry.value is Map<*, *>) {
                val nestedValue = entry.value as Map<String, Any?>
                result[key] = nestedValue.toCamelCaseKeys()
            } else {
                result[key] = entry.value
            }
        }
        return result
    } catch (e: Exception) {
        // Any failure returns the input map untouched. A nested map that fails is kept
        // unconverted, while its siblings still convert.
        return this
    }
}
fun String.hyphenToCamel(): String {
    // Strings without a hyphen, names in UniElementImpl.camelCaseWhiteList and names starting with
    // a listed prefix are returned unchanged.
    if (this.isEmpty() || !contains('-')) {
        return this
    }
    // 检查是否在白名单中
    if(UniElementImpl.camelCaseWhiteList.contains(this)){
        return this
    }
    for (prefix in UniElementImpl.camelCasePrefixWhiteList) {
        if (this.startsWith(prefix)) {
            return this
        }
    }
    val result = StringBuilder()
    var capitalizeNext = false
    // Each hyphen is dropped and uppercases the next character: border-top-color gives
    // borderTopColor, and a leading hyphen capitalizes the first letter.
    for (char in this) {
        when (char) {
            '-' -> capitalizeNext = true
            else -> {
                if (capitalizeNext) {
                    result.append(char.uppercaseChar())
                    capitalizeNext = false
                } else {
                    result.append(char)
                }
            }
        }
    }
    return result.toString()
}

fun String.camelToHyphen(): String {
    if (isEmpty()) return this

    // 使用正则表达式在大小写边界处插入连字符
    // (?<=[a-z])(?=[A-Z])        小写字母后紧跟大写字母的位置
    // |                          或
    // (?<=[A-Z])(?=[A-Z][a-z])   大写字母后紧跟"大写+小写"序列的位置 (XMLHttp -> XML-Http)
    return replace(Regex("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])"), "-")
        .lowercase()
}
