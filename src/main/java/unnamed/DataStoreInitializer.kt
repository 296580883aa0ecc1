/*
 * Runs a data transform under a suspend lock during initialization, persisting and keeping a
 * changed result and returning the current value.
 */
package unnamed

class DataStoreInitializer(
    private val mutex: SuspendLock,
    private val initState: InitState,
    private val currentData: DataRef,
    private val writer: DataWriter,
) {
    suspend fun updateData(transform: DataTransform): Any? {
        mutex.lock()
        try {
            if (initState.complete) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization is complete."
                )
            }
            val newData = transform.transform(currentData.value)
            // Only write through when the transform actually changed the data
            if (newData != currentData.value) {
                // Writing before assigning means a throwing writeData leaves currentData
                // unchanged; finally still releases the lock.
                writer.writeData(newData, false)
                currentData.value = newData
            }
            return currentData.value
        } finally {
            mutex.unlock(null)
        }
    }
}
