/*
 * A stateless single object that returns the debounced function built by
 * GenPagesStatisticsStatistics.genDebounceFn for the given fn and delay.
 */
package uni.UNIB929AC0

internal object GenPagesStatisticsStatisticsDebounceClosure : Function2<() -> Unit, Number, () -> Unit> {
    override fun invoke(fn: () -> Unit, delay: Number): () -> Unit {
        return GenPagesStatisticsStatistics.genDebounceFn(fn, delay);
    }
}
