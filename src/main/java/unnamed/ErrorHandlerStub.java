/*
 * Error handler whose handleError never returns, because throw null raises NullPointerException.
 */
package unnamed;

public final class ErrorHandlerStub extends AbstractHandler {
    @Override
    public final boolean handleError(Throwable th) {
        throw null;
    }
}
