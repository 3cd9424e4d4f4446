/*
 * Drains transitionQueue one status at a time, and only the first caller runs the loop while later
 * callers just enqueue. Each stage emits the before- and main events, waits on sleep, then sets
 * classes from the eventName and eventName-to entries of getClassNames. A final timer clears
 * isTransitionEnd once the loop is idle.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times

// 执行过渡动画和事件触发的异步函数
// 需要传入相关状态和函数作为参数
suspend fun performTransition(
    status: kotlin.jvm.internal.Ref.ObjectRef<TransitionStatus>,
    newStatus: TransitionStatus,
    transitionQueue: Ref<UTSArray<TransitionStatus>>,
    isTransitioning: kotlin.jvm.internal.Ref.BooleanRef,
    isTransitionEnd: kotlin.jvm.internal.Ref.BooleanRef,
    emitEvent: (event: String) -> Unit,
    eventName: String,
    sleep: () -> UTSPromise<Unit>,
    getClassNames: (name: String?) -> Map<String, String?>,
    name: Ref<String>,
    inited: Ref<Boolean>,
    display: Ref<Boolean>,
    classes: Ref<String>,
    options: UseTransitionOptions,
    duration: Number,
    timeoutId: kotlin.jvm.internal.Ref.ObjectRef<Number?>,
    finished: () -> Unit
): Unit {
    // 如果当前状态已经是要过渡的状态，则直接返回
    if (status.element == newStatus) {
        return
    }

    // 将新的状态推入过渡队列
    transitionQueue.value.push(newStatus)

    // 如果已经处于过渡状态，则直接返回
    if (isTransitioning.element) {
        // Every request, duplicates included, is already queued at this point. The running loop
        // will take it in FIFO order, so this caller returns before its transition runs.
        return
    }

    // 标记为过渡状态，开始执行过渡操作
    isTransitioning.element = true
    // Stays true until the end timer below clears it.
    isTransitionEnd.element = true

    // 循环处理过渡队列中的状态
    while(compareTo(transitionQueue.value.length, 0) > 0){
        // 从过渡队列中取出下一个状态
        val nextStatus = transitionQueue.value.shift()!!
        // Set before the awaits so that a new call with this same status returns at the top.
        status.element = nextStatus

        // 触发事件：before-eventName
        emitEvent("before-" + eventName)

        // 等待两次 sleep() 来确保事件触发和动画效果
        sleep().await()
        sleep().await()

        // 如果当前状态不是 nextStatus，跳过后续操作
        if (status.element != nextStatus) {
            // status is a shared reference, so other code may change it during the awaits. When
            // that happens this stage is dropped and the next queued status is taken.
            continue
        }

        // 获取类名，并设置过渡样式
        val cls = getClassNames(name.value)
        inited.value = true
        display.value = true
        // The !! throws if eventName is missing from the map or maps to null. For enter, the keys
        // read are enter and then enter-to.
        classes.value = cls[eventName]!!

        // 触发事件：eventName
        emitEvent(eventName)

        // 如果提供了 onNextTick 回调，则调用它
        options.onNextTick?.invoke(eventName)?.await()

        // 再次等待 sleep() 来保证动画过渡
        sleep().await()

        // 如果当前状态仍然是 nextStatus，设置新的类名
        if (status.element != nextStatus) {
            continue
        }

        classes.value = cls[eventName + "-to"]!!

        // 如果当前状态是 "leave"，则在 duration 后调用 finished
        if (status.element == "leave") {
            setTimeout({
                finished()
            }, duration);
        }
    }

    // 处理完过渡队列后，清除定时器
    clearTimeout(timeoutId.element)

    // 设置新的定时器，用于处理过渡完成后的状态
    timeoutId.element = setTimeout({
        // Fires after 80% of duration, for example 240 when duration is 300. It clears
        // isTransitionEnd only if nothing was queued since and status still equals this call's
        // newStatus.
        if (numberEquals(transitionQueue.value.length, 0) && status.element == newStatus) {
            isTransitionEnd.element = false
        }
    }, times(duration, 0.8));

    // 标记为过渡结束
    isTransitioning.element = false
}
