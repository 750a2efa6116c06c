package flow

/** A flow of values, collected into a collector. */
interface ValueFlow {
    suspend fun collectSuspending(collector: ValueCollector)
}
