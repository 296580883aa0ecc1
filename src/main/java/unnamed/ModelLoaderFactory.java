/*
 * Loader factory whose kind picks the model it accepts. Kind 0 takes any model and kind 1 a File,
 * each wrapped in a ValueKey and a SimpleFetcher. Other kinds accept nothing and build no data.
 */
package unnamed;

import java.io.File;

public final class ModelLoaderFactory implements LoaderFactory {
    public static final ModelLoaderFactory DEFAULT_INSTANCE = new ModelLoaderFactory((byte) 0);
    public final byte kind;

    public ModelLoaderFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean handles(Object o) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                // A non-File model fails this cast with ClassCastException instead of returning
                // false.
                File file = (File) o;
                return true;
            default:
                return false;
        }
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, InsetsConfig insetsConfig) {
        switch (this.kind) {
            case 0:
                return new LoadData(new ValueKey(obj), new SimpleFetcher(obj, (byte) 1));
            case 1:
                File file = (File) obj;
                return new LoadData(new ValueKey(file), new SimpleFetcher(file, (byte) 0));
            default:
                return null;
        }
    }
}
