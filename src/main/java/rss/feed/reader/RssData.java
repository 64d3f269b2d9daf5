package rss.feed.reader;

import java.util.Date;

/**
 * One item of an RSS feed as BackgroundTask parsed it.
 */
public class RssData {
    /**
     * Package-private so BackgroundTask fills them directly. Each field stays null when the item
     * lacks that element.
     */
    String title;
    String description;
    String link;
    Date pubDate;
    String image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public String getImage() {
        return image;
    }
}
