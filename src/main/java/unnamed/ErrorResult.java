/*
 * Wraps a Throwable as a result, handing Integer.MAX_VALUE to the base class.
 */
package unnamed;

public final class ErrorResult extends ResultBase {

	public final Throwable cause;

	public ErrorResult(Throwable cause) {
		super(Integer.MAX_VALUE);
		this.cause = cause;
	}
}
