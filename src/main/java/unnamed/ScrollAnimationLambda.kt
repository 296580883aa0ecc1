package unnamed

class ScrollAnimationLambda(
  private val animatableRef: ScrollController,
  private val stateRef: LongHolder,
  private val startValue: Long
) : suspend (ScrollSession) -> Unit {

  override suspend fun invoke(p1: ScrollSession) {
    val scrollScope = ScrollReceiver(animatableRef, p1)
    val animator: ChildHolder = animatableRef.animator
    // The state is read before the animation runs, and the final copy starts from this value.
    val value: Long = stateRef.value
    // take the part of the packed start value that lies along the orientation
    val initialVelocity: Float = animatableRef.convert(
      if (animatableRef.orientation == Orientation.Horizontal) {
        PackedFloats.first(startValue)
      } else {
        PackedFloats.second(startValue)
      }
    )
    // The result is converted back and becomes the new part along the orientation.
    val result = animator.run(initialVelocity, scrollScope)
    val delta = animatableRef.convert((result as Number).toFloat())
    // only the part along the orientation is replaced, the other one is kept
    stateRef.value = if (animatableRef.orientation == Orientation.Horizontal) {
      PackedFloats.copy(value, delta, 0.0F, 2)
    } else {
      PackedFloats.copy(value, 0.0F, delta, 1)
    }
  }

}
