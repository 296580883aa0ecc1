package unnamed;

/**
 * The weather a notification builder was made with; it has data unless that weather is missing.
 */
public final class DataState {
    public final Object data;

    public DataState(Object data) {
        this.data = data;
    }

    public final boolean hasData() {
        return this.data != null;
    }
}
