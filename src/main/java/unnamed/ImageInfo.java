package unnamed;

/**
 * A header photo to load: its URL, the model that keys it in Glide's caches (the id of the
 * weather it belongs to), and the name of the photo's owner that the attribution shows.
 */
public final class ImageInfo {
    public final String url;
    public final Object model;
    public final String ownerName;

    public ImageInfo(String url, Object model, String ownerName) {
        this.url = url;
        this.model = model;
        this.ownerName = ownerName;
    }
}
