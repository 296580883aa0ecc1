/*
 * Keeps a running float total: each accumulate call adds the transformed value to current.
 */
package unnamed

import java.io.Serializable

class Accumulator {
    var count: Int
    val transformer: Serializable
    var current: Float

    constructor(size: Int, unused: Boolean) {
        this.count = 0
        this.transformer = FloatArray(size)
        this.current = 1.0f
    }

    /**
     * With this constructor current starts at 0.0, so the total is the plain sum of transformed
     * values.
     */
    constructor(count: Int, transformer: FloatTransformer) {
        this.count = count
        this.transformer = transformer
        this.current = 0.0f
    }

    suspend fun accumulate(value: Float) {
        current += (transformer as FloatTransformer).transform(value).toFloat()
    }
}
