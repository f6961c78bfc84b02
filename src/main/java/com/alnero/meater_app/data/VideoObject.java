/*
 * Immutable pair of strings fixed at construction; neither is checked for null.
 */
package com.alnero.meater_app.data;

/**
 * One cook video of the playlist: its title and the address of its thumbnail picture.
 */
public class VideoObject {
    private final String title;
    /**
     * Kept as given; nothing here loads or validates the address.
     */
    private final String thumbNail;

    public VideoObject(String title, String thumbNail) {
        this.title = title;
        this.thumbNail = thumbNail;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbNail() {
        return thumbNail;
    }
}
