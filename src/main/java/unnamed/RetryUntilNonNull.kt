package unnamed

class RetryUntilNonNull(
    val block: ValueSource
) {
    // Emits values from the source until it returns null
    suspend operator fun invoke(collector: YieldScope) {
        while (true) {
            // A null first value emits nothing. A source that never returns null loops forever.
            val value = block.invoke() ?: break
            collector.emit(value)
        }
    }
}
