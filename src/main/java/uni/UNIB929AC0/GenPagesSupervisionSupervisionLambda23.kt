/*
 * Packages a call to GenPagesSupervisionSupervision.handleSubmitComment as a no-argument function,
 * holding every argument from construction so the call can be handed elsewhere and run later.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class GenPagesSupervisionSupervisionLambda23 (val ref0: Ref<Boolean>, val ref1: Ref<Boolean>, val ref2: Ref<Boolean>, val number: Number?, val ref3: Ref<String>, val ref4: Ref<String>, val ref5: Ref<String>, val ref6: Ref<UTSArray<Number>>, val ref7: Ref<UTSJSONObject?>, val ref8: Ref<UTSArray<String>?>, val ref9: Ref<UTSJSONObject?>, val ref10: Ref<UTSArray<String>?>, val callback: () -> Any?, val ref11: Ref<UTSArray<SubmitCommentComment2>>, val ref12: Ref<UTSJSONObject?>, val ref13: Ref<UTSArray<String>?>, val transform: (Any?) -> Any?): Function0<Any?> {
    override fun invoke(): Any? {
        // Forwards all seventeen held values in constructor order on each invocation, and returns
        // whatever the handler returns.
        return GenPagesSupervisionSupervision.handleSubmitComment(ref0, ref1, ref2, number, ref3, ref4, ref5, ref6, ref7, ref8, ref9, ref10, callback, ref11, ref12, ref13, transform);
    }
}
