package unnamed;

/**
 * A header photo to load: its URL, and the model that keys it in Glide's caches (the id of the
 * weather it belongs to).
 */
public final class ImageInfo {
    public final String url;
    public final Object model;

    public ImageInfo(String url, Object model) {
        this.url = url;
        this.model = model;
    }
}
