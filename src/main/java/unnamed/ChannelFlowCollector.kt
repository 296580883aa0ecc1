/*
 * Wraps an upstream flow and picks its collect behaviour by caseId. Case 0 runs the action on a
 * CollectorScope over the collector and then collects upstream. Case 1 sends upstream values
 * through a RefCollector holding a fresh MutableRef. Any other case sends them through
 * GuardedFlowOperator.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class ChannelFlowCollector(
    val upstream: FlowDelegate,
    val action: suspend (Any?) -> Any?,
    val caseId: Byte
) : FlowDelegate {

    constructor(action: suspend (Any?) -> Any?, upstream: FlowDelegate) : this(upstream, action, 0.toByte())

    override suspend fun collect(collector: FlowValue) {
        when (caseId) {
            0.toByte() -> {
                val scope = CollectorScope(collector, coroutineContext)
                try {
                    action(scope)
                } finally {
                    // The scope is released even if the action throws, and always before upstream
                    // collection begins.
                    scope.release()
                }
                this.upstream.collect(collector)
            }
            1.toByte() -> {
                val ref = MutableRef()
                this.upstream.collect(RefCollector(ref, collector, this.action, 1.toByte()))
            }
            else -> {
                this.upstream.collect(GuardedFlowOperator(collector, this.action))
            }
        }
    }
}
