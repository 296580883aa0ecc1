package unnamed;

/**
 * A base screen that loads its content: subclasses override setLoading to show the state (and call
 * super, which keeps it).
 */
public abstract class LoadingActivity extends BaseActivity {
    public boolean loading;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
