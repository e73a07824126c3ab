// Stand-in for the Pix picker: what to pick and where the picked files go.
package com.fxn.pix;

import android.content.pm.ActivityInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class Options implements Serializable {
    public static final int SCREEN_ORIENTATION_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public enum Mode { All, Picture, Video }

    private int requestCode;
    private int count = 1;
    private Mode mode = Mode.All;
    private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private String path = "Pix";

    private Options() {
    }

    public static Options init() {
        return new Options();
    }

    public Options setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** The most files one pick returns. */
    public Options setCount(int count) {
        this.count = count;
        return this;
    }

    /** The stand-in picks existing files and opens no camera, so the camera options change nothing. */
    public Options setFrontfacing(boolean frontFacing) {
        return this;
    }

    public Options setVideoDurationLimitinSeconds(int seconds) {
        return this;
    }

    /** The stand-in shows no grid of its own, so the grid options change nothing. */
    public Options setPreSelectedUrls(ArrayList<String> preSelectedUrls) {
        return this;
    }

    public Options setSpanCount(int spanCount) {
        return this;
    }

    public Options setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public Options setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }

    /** The folder for the picked files, under the app's external files folder. */
    public Options setPath(String path) {
        this.path = path;
        return this;
    }

    int getRequestCode() {
        return requestCode;
    }

    int getCount() {
        return count;
    }

    Mode getMode() {
        return mode;
    }

    int getScreenOrientation() {
        return screenOrientation;
    }

    String getPath() {
        return path;
    }
}
