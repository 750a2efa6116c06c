package flowsafe

import flow.ValueCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Passes values on to [collector] while it is in use: emitting after [release], or from another
 * coroutine context than [context], throws IllegalStateException.
 */
class CheckedCollector(private val collector: ValueCollector, private val context: CoroutineContext) : ValueCollector {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow collector used after the flow completed" }
        check(coroutineContext == context) { "Flow collector used from another coroutine context" }
        collector.emit(value)
    }

    fun release() {
        released = true
    }
}
