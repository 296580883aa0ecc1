/*
 * Callback that receives one Payload value and returns nothing.
 */
package unnamed;

public interface ValueConsumer
{
    void accept(final Payload value);
}
