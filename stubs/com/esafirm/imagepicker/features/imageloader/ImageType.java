// Stand-in for the esafirm image picker: what a thumbnail stands for.
package com.esafirm.imagepicker.features.imageloader;

public enum ImageType {
    FOLDER,
    GALLERY
}
