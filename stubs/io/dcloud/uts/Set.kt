// Stand-in for the UTS runtime's Set (io.dcloud.uts): a JS-style insertion-ordered set, written from its callers.
package io.dcloud.uts

open class Set<E> : LinkedHashSet<E> {
    constructor() : super()
    constructor(items: Iterable<E>) : super(items.toList())

    fun has(item: E): Boolean = contains(item)
    fun delete(item: E): Boolean = remove(item)
    fun forEach(callback: (E) -> Unit) { for (e in toList()) callback(e) }
}
