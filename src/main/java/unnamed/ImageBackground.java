/*
 * Maps one row of the ImageBackground Room table: a photo, the condition it is for, its owner and
 * its display counters, all set once in the constructor. ImageBackgroundDao reads rows back by
 * these column names.
 */
package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A stored background photo for a weather condition, with its owner and how often it was shown.
 */
@Entity
public final class ImageBackground {
    /**
     * The url is the primary key, so there is one row per photo address.
     */
    @PrimaryKey
    private final String url;
    private final String condition;
    private final String owner;
    @ColumnInfo(name = "owner_url")
    private final String ownerUrl;
    private final int displayHour;
    private final int displayCount;
    private final Date updateTime;

    public ImageBackground(String url, String condition, String owner, String ownerUrl, int displayHour, int displayCount, Date updateTime) {
        this.url = url;
        this.condition = condition;
        this.owner = owner;
        this.ownerUrl = ownerUrl;
        this.displayHour = displayHour;
        this.displayCount = displayCount;
        this.updateTime = updateTime;
    }
}
