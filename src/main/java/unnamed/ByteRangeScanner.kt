package unnamed

/**
 * Walks the occupied slots of the source map, storing each slot index in [target]
 * and yielding the key held in that slot.
 */
class ByteRangeScanner(private val source: MapKeyView, private val target: KeyIterator) {

    suspend fun invoke(scope: YieldScope<Any?>) {
        val metadata = source.map.metadata
        // srcEnd is the last metadata word visited. Fewer than two words means there is nothing to
        // scan.
        val srcEnd = metadata.size - 2
        if (srcEnd < 0) return
        var wordIndex = 0

        while (true) {
            var buffer = metadata[wordIndex]

            // A group made only of empty or deleted slots has the high bit of every byte set
            if (((buffer.inv() shl 7) and buffer and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Words before srcEnd scan 8 bytes. At srcEnd, 0.inv() ushr 31 is 1, so only 7
                // bytes are scanned.
                val wordMark = 8 - ((wordIndex - srcEnd).inv() ushr 31)

                for (byteIndex in 0 until wordMark) {
                    // A byte below 0x80 marks an occupied slot.
                    if ((buffer and 0xFFL) < 0x80L) {
                        // Slot index is word * 8 + byte. For example, word 2, byte 3 gives slot
                        // 19.
                        val index = (wordIndex shl 3) + byteIndex
                        target.current = index
                        scope.yield(source.map.keys[index])
                    }

                    buffer = buffer shr 8
                }

                // Only the last word is shortened, so the scan ends there.
                if (wordMark != 8) return
            }

            if (wordIndex == srcEnd) return
            wordIndex++
        }
    }
}
