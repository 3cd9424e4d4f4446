// Stand-in for the framework's file helper (io.dcloud.uniapp.util.DHFile).
package io.dcloud.uniapp.util

import java.io.File

object DHFile {
    fun readAll(path: String): ByteArray? = File(path).takeIf { it.isFile }?.readBytes()
}
