/*
 * Adapts a plain callback and its argument into a suspend function of CoroutineScope that ignores
 * the scope.
 */
package io.dcloud.animation

import kotlinx.coroutines.CoroutineScope

class SuspendInvokeBlock(
    private val block: (element: Any?) -> Unit,
    private val element: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block(element)
    }
}
