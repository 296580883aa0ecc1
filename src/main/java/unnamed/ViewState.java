/*
 * Pairs a color source with a counter that is built from zero.
 */
package unnamed;

public final class ViewState {

	public final ColorSource source;
	public final IntCounter counter;

	public ViewState(ColorSource source) {
		this.source = source;
		counter = new IntCounter(0);
	}
}
