// Stand-in for the UTS runtime's UTSPromise, await and wrapUTSPromise (io.dcloud.uts): JS promises settled on the main looper, written from its callers.
package io.dcloud.uts

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

private val promiseHandler by lazy { Handler(Looper.getMainLooper()) }

/** Thrown by `await` when a promise rejects with a value that is not a Throwable. */
class UTSPromiseRejection(val reason: Any?) : RuntimeException(JSON.valueToText(reason))

open class UTSPromise<T> {
    private var state = 0 // 0 pending, 1 fulfilled, 2 rejected
    private var result: Any? = null
    private val reactions = ArrayList<() -> Unit>()

    constructor(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) {
        try {
            executor({ v -> settleWith(v) }, { e -> settle(2, e) })
        } catch (e: Throwable) {
            settle(2, e)
        }
    }

    private constructor()

    private fun settleWith(v: Any?) {
        if (state != 0) return
        if (v is UTSPromise<*>) {
            v.subscribe({ settle(1, it) }, { settle(2, it) })
        } else {
            settle(1, v)
        }
    }

    @Synchronized
    private fun settle(s: Int, v: Any?) {
        if (state != 0) return
        state = s
        result = v
        val list = ArrayList(reactions)
        reactions.clear()
        for (r in list) promiseHandler.post(r)
    }

    @Synchronized
    private fun subscribe(onOk: (Any?) -> Unit, onErr: (Any?) -> Unit) {
        val r = { if (state == 1) onOk(result) else onErr(result) }
        if (state == 0) reactions.add(r) else promiseHandler.post(r)
    }

    private fun <R> chain(onOk: ((Any?) -> Any?)?, onErr: ((Any?) -> Any?)?): UTSPromise<R> {
        val next = UTSPromise<R>()
        subscribe({ v ->
            if (onOk == null) next.settle(1, v) else try { next.settleWith(onOk(v)) } catch (e: Throwable) { next.settle(2, e) }
        }, { e ->
            if (onErr == null) next.settle(2, e) else try { next.settleWith(onErr(e)) } catch (t: Throwable) { next.settle(2, t) }
        })
        return next
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("thenValue")
    fun <R> then(onFulfilled: (T) -> R): UTSPromise<R> = chain({ onFulfilled(it as T) }, null)

    @JvmName("thenValue0")
    fun <R> then(onFulfilled: () -> R): UTSPromise<R> = chain({ onFulfilled() }, null)

    /** E is what the rejection handler returns; the handler takes the reason as its own declared type. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("thenBoth")
    fun <R, E> then(onFulfilled: (T) -> R, onRejected: ((Nothing) -> E)? = null): UTSPromise<R> =
        chain({ onFulfilled(it as T) }, onRejected?.let { h -> { e: Any? -> (h as (Any?) -> Any?)(e) } })

    fun catch(onRejected: (Any?) -> Any?): UTSPromise<T> = chain(null, onRejected)

    fun finally(onFinally: () -> Unit): UTSPromise<T> =
        chain({ v -> onFinally(); v }, { e -> onFinally(); UTSPromise.reject<T>(e) })

    /** `await promise` written as a call on the promise. */
    suspend fun await(): T = io.dcloud.uts.await(this)

    companion object {
        fun resolve(): UTSPromise<Unit> = resolve(Unit)
        fun <T> resolve(value: T): UTSPromise<T> { val p = UTSPromise<T>(); p.settleWith(value); return p }
        fun <T> resolve(value: UTSPromise<T>): UTSPromise<T> = value
        fun <T> reject(reason: Any? = null): UTSPromise<T> { val p = UTSPromise<T>(); p.settle(2, reason); return p }

        @Suppress("UNCHECKED_CAST")
        fun <T> all(promises: List<UTSPromise<T>>): UTSPromise<UTSArray<T>> {
            val out = UTSPromise<UTSArray<T>>()
            val values = arrayOfNulls<Any?>(promises.size)
            var left = promises.size
            if (left == 0) out.settle(1, UTSArray<T>())
            promises.forEachIndexed { i, p ->
                p.subscribe({ v ->
                    values[i] = v
                    if (--left == 0) out.settle(1, UTSArray(values.toList() as List<T>))
                }, { e -> out.settle(2, e) })
            }
            return out
        }
    }
}

/** Suspends until the promise settles: its value, or its reason thrown. */
suspend fun <T> await(promise: UTSPromise<T>): T = suspendCoroutine { c ->
    promise.then({ v: T -> c.resume(v) }, { e: Any? -> c.resumeWithException(if (e is Throwable) e else UTSPromiseRejection(e)) })
}

/** `await` on a value that is not a promise gives the value itself. */
@JvmName("awaitValue")
suspend fun <T> await(value: T): T = value

/** Runs a suspending body as a JS async function: synchronously up to its first await, settling the returned promise. */
fun <T> wrapUTSPromise(block: suspend () -> T): UTSPromise<T> = UTSPromise { resolve, reject ->
    block.startCoroutine(object : Continuation<T> {
        override val context: CoroutineContext = EmptyCoroutineContext
        override fun resumeWith(result: Result<T>) {
            result.fold({ resolve(it) }, { reject(it) })
        }
    })
}

