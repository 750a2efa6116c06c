package flow

/** Takes the values a flow emits. */
interface ValueCollector {
    suspend fun emit(value: Any?)
}
