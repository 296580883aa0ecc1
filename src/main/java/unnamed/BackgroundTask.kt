package unnamed

class BackgroundTask(private val factory: ListHost, originalSequence: Int) {
    /**
     * The target index is fixed when the task is built, not when it runs.
     */
    private val sequence = originalSequence

    // Scrolls the host's list to the item at [sequence]
    suspend fun invoke() {
        val scrollState = factory.listController.scrollState
        scrollState.scroll(ScrollPriority.Default, ScrollToIndexBlock(scrollState, sequence, null))
    }
}
