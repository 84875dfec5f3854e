package com.bratatia.photosquare.color;

/**
 * A named group of drawables (a pattern or sticker category) with the icon shown for it.
 */
public class PatternModern {
    public String name;
    private int thumbnail;
    private int[] listimages;

    public PatternModern(String name, int thumbnail, int[] images) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.listimages = images;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public int[] getListimages() {
        return listimages;
    }
}
