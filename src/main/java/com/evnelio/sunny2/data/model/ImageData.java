package com.evnelio.sunny2.data.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Image URL with an owner name and URL. All three may be null, which equals, hashCode and toString
 * all handle.
 */
public final class ImageData {

    private final String image_url;

    private final String owner_name;

    private final String owner_url;

    public ImageData(String image_url, String owner_name, String owner_url) {

        super();
        this.image_url = image_url;
        this.owner_name = owner_name;
        this.owner_url = owner_url;
    }

    public final String getImageUrl() {
        return this.image_url;
    }

    public final String getOwnerName() {
        return this.owner_name;
    }

    public final String getOwnerUrl() {
        return this.owner_url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ImageData)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.image_url, ((ImageData) obj).image_url)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.owner_name, ((ImageData) obj).owner_name)) {
            return false;
        }

        return Intrinsics.areEqual(this.owner_url, ((ImageData) obj).owner_url);

    }

    /**
     * Null fields count as 0. For example, with all three null the result is (0 * 31 + 0) * 31 + 0
     * = 0.
     */
    @Override
    public final int hashCode() {
        int ownerUrlHash = 0;
        int imageUrlHash = (this.image_url == null ? 0 : this.image_url.hashCode()) * 0x1F;
        int ownerNameHash = (imageUrlHash + (this.owner_name == null ? 0 : this.owner_name.hashCode())) * 0x1F;
        if (this.owner_url != null) {
            ownerUrlHash = this.owner_url.hashCode();
        }

        return ownerNameHash + ownerUrlHash;
    }

    /**
     * Output looks like "ImageData(image_url=..., owner_name=..., owner_url=...)".
     */
    @Override
    public final String toString() {
        String image_url = this.image_url;
        String owner_name = this.owner_name;
        String owner_url = this.owner_url;

        StringBuilder stringBuilder = new StringBuilder("ImageData(image_url=").append(image_url).append(").append(owner_name=").append(owner_name).append(").append(owner_url=");
        return stringBuilder.append(owner_url).append(")").toString();
    }
}
