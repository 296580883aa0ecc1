/*
 * Builds a d90 presenter from the given callback once, at construction, and returns that same
 * instance from every getPresenter call.
 */
package unnamed;

public final class PresenterHolder extends b43 {
    public final d90 presenter;

    public PresenterHolder(Callback callback) {
        super(new m4((byte) 11));
        this.presenter = new d90(callback);
    }

    @Override
    public final vf4 getPresenter() {
        return this.presenter;
    }
}
