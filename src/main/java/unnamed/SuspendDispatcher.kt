/*
 * Forwards values to an inner ValueCollector after filtering them, with the filter chosen by
 * caseId. Id 0 forwards a list of only the MatchingItem entries of an ItemBatch, and id 1 forwards
 * only AcceptedValue objects. Id 2 unwraps a StoreState, and any other id forwards a Boolean only
 * when it is false. Each branch is a hand-written suspend state machine with its own frame type,
 * where label 0 is a fresh call and label 1 is a resumption after inner.emit suspended.
 * Filtered-out values return Unit without reaching inner.
 */
package unnamed

import java.util.ArrayList

// Each caseId selects how an emitted value is filtered before it reaches the inner collector
class SuspendDispatcher(
	@JvmField val inner: ValueCollector,
	@JvmField val caseId: Byte
) : ValueCollector {

	override fun emit(obj: Any?, continuation: SuspendContinuation?): Any? {
		val caseId = this.caseId
		var result: Any? = UnitValue.INSTANCE
		val inner = this.inner
		val suspended = SuspendState.COROUTINE_SUSPENDED
		when (caseId.toInt()) {
			0 -> {
				val frame: ListEmitFrame
				// A frame of this type with the sign bit of its label set is this call's own
				// continuation being resumed, and subtracting the bit restores its label;
				// otherwise a new frame wraps the caller's continuation.
				if (continuation is ListEmitFrame && (continuation.label and Int.MIN_VALUE) != 0) {
					frame = continuation
					frame.label -= Int.MIN_VALUE
				} else {
					frame = ListEmitFrame(this, continuation)
				}
				val frameResult = frame.result
				val label = frame.label
				// Label 1 means inner.emit has already run; only its failure is rethrown, and Unit
				// is returned.
				if (label != 0) {
					if (label == 1) {
						ResultChecks.throwOnFailure(frameResult)
					} else {
						Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
						result = null
					}
				} else {
					ResultChecks.throwOnFailure(frameResult)
					val items = (obj as ItemBatch).items
					// Example: items [MatchingItem a, other b, MatchingItem c] forward [a, c], and
					// a batch with no matches still forwards an empty list.
					val list = ArrayList<Any?>()
					for (item in items) {
						if (item is MatchingItem) {
							list.add(item)
						}
					}
					// The label is set before the call so that a resumption enters the label-1
					// branch.
					frame.label = 1
					// COROUTINE_SUSPENDED from inner is passed up unchanged; otherwise Unit is
					// returned.
					if (inner.emit(list, frame) == suspended) {
						result = suspended
					}
				}
				return result
			}

			1 -> {
				val frame: TypedEmitFrame
				if (continuation is TypedEmitFrame && (continuation.label and Int.MIN_VALUE) != 0) {
					frame = continuation
					frame.label -= Int.MIN_VALUE
				} else {
					frame = TypedEmitFrame(this, continuation)
				}
				val frameResult = frame.result
				val label = frame.label
				if (label != 0) {
					if (label == 1) {
						ResultChecks.throwOnFailure(frameResult)
					} else {
						Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
						result = null
					}
				} else {
					ResultChecks.throwOnFailure(frameResult)
					// Input that is not an AcceptedValue is dropped, and Unit is returned.
					if (obj is AcceptedValue) {
						frame.label = 1
						if (inner.emit(obj, frame) == suspended) {
							result = suspended
						}
					}
				}
				return result
			}

			2 -> {
				val frame: StateEmitFrame
				if (continuation is StateEmitFrame && (continuation.label and Int.MIN_VALUE) != 0) {
					frame = continuation
					frame.label -= Int.MIN_VALUE
				} else {
					frame = StateEmitFrame(this, continuation)
				}
				val frameResult = frame.result
				val label = frame.label
				if (label != 0) {
					if (label == 1) {
						ResultChecks.throwOnFailure(frameResult)
						return result
					}
					Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
				} else {
					ResultChecks.throwOnFailure(frameResult)
					val state = obj as StoreState?
					if (state is FinalState) {
						throw state.finalException
					}
					// Only a DataState forwards anything, and what it forwards is its unwrapped
					// value.
					if (state is DataState) {
						val value = state.value
						frame.label = 1
						if (inner.emit(value, frame) == suspended) {
							result = suspended
						}
						return result
					}
					// Initial, error and empty states go to illegalState, and any other type goes
					// to noWhenBranch.
					if (state !is InitialState && state !is ErrorState && state !is EmptyState) {
						Unreachable.noWhenBranch()
					} else {
						Errors.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
					}
				}
				return null
			}

			else -> {
				val frame: FlagEmitFrame
				if (continuation is FlagEmitFrame && (continuation.label and Int.MIN_VALUE) != 0) {
					frame = continuation
					frame.label -= Int.MIN_VALUE
				} else {
					frame = FlagEmitFrame(this, continuation)
				}
				val frameResult = frame.result
				val label = frame.label
				if (label != 0) {
					if (label == 1) {
						ResultChecks.throwOnFailure(frameResult)
					} else {
						Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
						result = null
					}
				} else {
					ResultChecks.throwOnFailure(frameResult)
					// Example: true is dropped and returns Unit, while false is forwarded, so
					// inner only ever sees false.
					if (!(obj as Boolean)) {
						frame.label = 1
						if (inner.emit(obj, frame) == suspended) {
							result = suspended
						}
					}
				}
				return result
			}
		}
	}
}
