// The transition helper's status ("enter", "leave", ...) and its options, as performTransition uses them
package uni.UNIB929AC0

import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise

typealias TransitionStatus = String

open class UseTransitionOptions (
    // awaited after each stage's event, with the stage's event name
    open var onNextTick: ((name: String) -> UTSPromise<Unit>)? = null,
) : UTSObject() {
}
