/*
 * Groups Image entries under a folder name, with a selected flag. images stays null until a list
 * is passed in or addImage accepts its first image.
 */
package com.bytedance.bdtracker;

import com.donkingliang.imageselector.entry.Image;

import java.util.ArrayList;

public class ImageFolder {

    public String name;
    public ArrayList<Image> images;
    public boolean selected;

    /**
     * May return null when no list was given to the constructor and no image has been added.
     */
    public ArrayList<Image> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public ImageFolder(String name) {
        this.name = name;
    }

    public ImageFolder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    @Override
    public String toString() {
        // The image list is printed through its own toString, so a large folder gives a long
        // string.
        return "Folder{" +
                "name='" + name + '\'' +
                ", images=" + images +
                '}';
    }

    /**
     * Ignores null images and ones with an empty getPath(); the list is created on the
     * first accepted image.
     */
    public void addImage(Image image) {
        if (image != null && StringUtils.isNotEmpty(image.getPath())) {
            if (images == null) {
                images = new ArrayList<>();
            }
            images.add(image);
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
