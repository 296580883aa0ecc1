/*
 * Handles the end of an ArrowHost animation. A cancel only sets a flag, so the end callback that
 * follows it is ignored. A natural end reads the animator's final value and moves the host to
 * state 0 or 2.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CancelAwareAnimatorListener extends AnimatorListenerAdapter {


  public CancelAwareAnimatorListener(ArrowHost host) {
    this.host = host;
  }
  public boolean cancelled = false;
  public final ArrowHost host;

  @Override
  public final void onAnimationCancel(Animator animation) {
    this.cancelled = true;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    // Clearing the flag lets the next run's end be handled normally.
    if (cancelled) {
      cancelled = false;
    } else {
      ArrowHost arrowHost = host;
      Object value = arrowHost.animator.getAnimatedValue();
      Float angle = (Float) value;
      // The Float is unboxed here, so a final value of exactly 0 selects state 0.
      if (angle == 0.0f) {
        arrowHost.state = 0;
        arrowHost.onStateChanged(0);
      } else {
        arrowHost.state = 2;
        arrowHost.view.invalidate();
      }
    }
  }
}
