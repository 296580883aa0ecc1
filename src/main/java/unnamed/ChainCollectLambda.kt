/*
 * Yields the child jobs of `flow` into a YieldScope as a restricted suspend lambda, one at a time.
 * On its first run it reads the job's current state. A lone ChildNode yields its childJob, and the
 * lambda then finishes on resume. An IncompleteState with a node list is walked from its first
 * node up to the list head, and each ChildNode found yields its childJob. Between yields, head,
 * node and receiver keep the walk position and label records where to resume; invoke builds a
 * fresh instance through create, which stores the scope in receiver, and then runs it.
 */
package unnamed

class ChainCollectLambda(
	@JvmField val flow: JobBase,
	completion: SuspendContinuation?
) : RestrictedSuspendBlock(2, completion), TwoArgFunction {
	/**
	 * List head kept across a suspension so a resumed walk knows where to stop.
	 */
	@JvmField
	var head: NodeListHead? = null

	@JvmField
	var node: ChildNode? = null

	/**
	 * 0 is a fresh run, 1 is resumption after yielding a single child, 2 is resumption inside the
	 * walk; any other value is rejected.
	 */
	@JvmField
	var label: Byte = 0

	@JvmField
	var receiver: SuspendContinuation? = null

	override fun invoke(value: Any?, completion: Any?): Any? {
		val scope = value as YieldScope?
		return (create(completion as SuspendContinuation?, scope) as ChainCollectLambda).invokeSuspend(UnitValue.INSTANCE)
	}

	override fun create(completion: SuspendContinuation?, value: Any?): SuspendContinuation {
		val chainCollectLambda = ChainCollectLambda(flow, completion)
		chainCollectLambda.receiver = value as SuspendContinuation?
		return chainCollectLambda
	}

	override fun invokeSuspend(obj: Any?): Any? {
		val scope = this.receiver as YieldScope?
		val state = this.label
		val suspended = SuspendState.COROUTINE_SUSPENDED
		var listHead: NodeListHead?
		var current: LinkedNode
		if (state.toInt() != 0) {
			if (state.toInt() == 1) {
				ResultChecks.throwOnFailure(obj)
				return UnitValue.INSTANCE
			}
			if (state.toInt() != 2) {
				Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			val child = this.node
			listHead = this.head
			ResultChecks.throwOnFailure(obj)
			// Continues with the node after the one that was yielded last.
			current = child!!.nextNode()
		} else {
			ResultChecks.throwOnFailure(obj)
			val value = flow.currentState()
			// A single child is yielded directly, otherwise the node list is walked
			if (value is ChildNode) {
				val childJob = value.childJob
				// The scope is cleared because the label-1 path never reads it again.
				this.receiver = null
				this.label = 1
				scope!!.yieldValue(this, childJob)
				return suspended
			}
			if (value !is IncompleteState) {
				return UnitValue.INSTANCE
			}
			listHead = value.nodeList()
			if (listHead == null) {
				return UnitValue.INSTANCE
			}
			val next = listHead.nextRaw()
			current = next as LinkedNode
		}
		// The walk ends once it reaches listHead again, so a list holding only its head yields
		// nothing.
		while (!current.equals(listHead)) {
			if (current is ChildNode) {
				val childJob = current.childJob
				// Saves the scope and position before suspending so the label-2 path can resume
				// from the next node.
				this.receiver = scope
				this.head = listHead
				this.node = current
				this.label = 2
				scope!!.yieldValue(this, childJob)
				return suspended
			}
			current = current.nextNode()
		}
		return UnitValue.INSTANCE
	}
}
