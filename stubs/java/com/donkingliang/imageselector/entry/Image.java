// Stand-in for the image picker's picture entry (com.donkingliang.imageselector, ImageSelector, not
// served): the picture's file path, the one member the app calls.
package com.donkingliang.imageselector.entry;

public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
