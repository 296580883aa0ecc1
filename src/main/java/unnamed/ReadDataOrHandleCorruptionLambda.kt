/*
 * Dispatches a DataStore read by kind. Kind 0 wraps the source, handler and keepOnError flag in an
 * inner lambda and hands it to the source's own read. Any other kind builds a read lambda over the
 * corrupted-data source and runs it through Helpers.read under a fixed label.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ReadDataOrHandleCorruptionLambda(
    val kind: Byte,
    val keepOnError: Boolean,
    val dataStore: Any,
    val handler: Any,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        return when (kind.toInt()) {
            0 -> {
                val source = dataStore as ReadDataOrHandleCorruptionLambdaSource
                val inner = ReadDataOrHandleCorruptionLambdaInner(
                    null,
                    source,
                    handler as ReadHandler,
                    keepOnError
                )
                // keepOnError is passed to the read call and is also captured in the inner lambda.
                source.readWith(keepOnError, inner)
            }

            else -> {
                val corruptedSource = dataStore as LoadCorruptedSource
                val readLambda = DataStoreReadLambda<Any?>(
                    keepOnError, corruptedSource, handler as Function2<*, *, *>, null
                )
                Helpers.read(
                    "DataStore.readDataOrHandleCorruption",
                    null,
                    readLambda
                )
            }
        }
    }

}
