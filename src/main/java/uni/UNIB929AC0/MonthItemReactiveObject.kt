/*
 * Reactive proxy over a MonthItem: year, month and displayText are read from and written to the
 * wrapped raw item. Reads pass through _tRG with the readonly and shallow flags, and writes are
 * reported to _tRS after a __v_canSet check. MonthItem.__v_create builds one, and __v_clone builds
 * another around the same raw item.
 */
package uni.UNIB929AC0

class MonthItemReactiveObject : MonthItem, io.dcloud.uniapp.vue.IUTSReactive<MonthItem> {
    override var __v_raw: MonthItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override var year: Number
        get() {
            return io.dcloud.uniapp.vue._tRG(__v_raw, "year", __v_raw.year, __v_isReadonly, __v_isShallow)
        }
        set(value) {
                // When __v_canSet rejects the key, the setter returns before assigning, so the raw
                // item keeps its value and no report is sent.
                if (!__v_canSet("year")) {
                    return
                }
                val oldValue = this.__v_raw.year
                this.__v_raw.year = value
                io.dcloud.uniapp.vue._tRS(this.__v_raw, "year", oldValue, value)
        }
    override var month: Number
        get() {
            return io.dcloud.uniapp.vue._tRG(__v_raw, "month", __v_raw.month, __v_isReadonly, __v_isShallow)
        }
        set(value) {
                if (!__v_canSet("month")) {
                    return
                }
                val oldValue = this.__v_raw.month
                this.__v_raw.month = value
                io.dcloud.uniapp.vue._tRS(this.__v_raw, "month", oldValue, value)
        }
    override var displayText: String
        get() {
            return io.dcloud.uniapp.vue._tRG(__v_raw, "displayText", __v_raw.displayText, __v_isReadonly, __v_isShallow)
        }
        set(value) {
                if (!__v_canSet("displayText")) {
                    return
                }
                val oldValue = this.__v_raw.displayText
                this.__v_raw.displayText = value
                io.dcloud.uniapp.vue._tRS(this.__v_raw, "displayText", oldValue, value)
        }
    /**
     * The values passed to the superclass go unused by these accessors, which always go through
     * __v_raw.
     */
    constructor(__v_raw: MonthItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.year, __v_raw.month, __v_raw.displayText) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Both wrappers share one raw item, so a write through either one is visible through the
     * other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MonthItemReactiveObject {
        return MonthItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
