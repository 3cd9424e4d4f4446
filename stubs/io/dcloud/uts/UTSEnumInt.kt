// Stand-in for the UTS runtime's UTSEnumInt (io.dcloud.uts): an enum carrying its numeric value, written from its callers.
package io.dcloud.uts

interface UTSEnumInt {
    val value: Int
}
