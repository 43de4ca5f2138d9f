package com.evrerio.watoolsvisit;

/**
 * One text quote in TwstGetData's list; its image name is the quote's text.
 */
public class MenuItem {

    private final String imageName;

    public MenuItem(String imageName) {
        this.imageName = imageName;
    }

    public String getImageName() {
        return imageName;
    }
}
