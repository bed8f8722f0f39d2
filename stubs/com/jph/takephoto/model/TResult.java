/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no reachable registry serves: the outcome of a
 * pick, naming the file that holds the image.
 */
package com.jph.takephoto.model;

public class TResult {
    private final String image;

    public TResult(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
