/*
 * Provider that hands an INIT event to the callback on every provide call, while init does
 * nothing.
 */
package unnamed;

import android.content.Context;

public class DefaultProvider implements Provider {
  @Override
  public void provide(Context context, Registry registry, Callback cb) {
    Event event = new Event(Events.INIT);
    cb.accept(event);
  }

  @Override
  public void init(Callback cb) {
    /* no op */
  }
}
