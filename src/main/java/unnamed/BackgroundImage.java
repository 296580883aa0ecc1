package unnamed;

import java.util.Objects;

/**
 * The header photo of the weather: its URL, its owner's name and page, and whether network
 * images were not allowed when it was chosen.
 */
public final class BackgroundImage {
    public final String imageUrl;
    public final String ownerName;
    public final String ownerUrl;
    public final boolean networkImageDisallowed;

    public BackgroundImage(String imageUrl, String ownerName, String ownerUrl, boolean networkImageDisallowed) {
        this.imageUrl = imageUrl;
        this.ownerName = ownerName;
        this.ownerUrl = ownerUrl;
        this.networkImageDisallowed = networkImageDisallowed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BackgroundImage)) return false;
        BackgroundImage other = (BackgroundImage) o;
        return Objects.equals(imageUrl, other.imageUrl) && Objects.equals(ownerName, other.ownerName)
                && Objects.equals(ownerUrl, other.ownerUrl) && networkImageDisallowed == other.networkImageDisallowed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(imageUrl, ownerName, ownerUrl, networkImageDisallowed);
    }
}
