/*
 * Picks the first source value inside 0..1, else 1.0; for example primary 1.5 and secondary 0.3
 * give 0.3.
 */
package unnamed

class FractionResolver(
    val primary: FractionSource,
    val secondary: FractionSource
) {
    fun fraction(): Double =
        primary.value()?.takeIf { it in 0.0..1.0 }
            ?: secondary.value()?.takeIf { it in 0.0..1.0 }
            ?: 1.0

    suspend fun runSequence() {
        primary.resolve()
        secondary.resolve()
    }
}
