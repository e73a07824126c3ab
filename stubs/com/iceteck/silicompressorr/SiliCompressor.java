// Stand-in for SiliCompressor: "compresses" a video by copying it into the destination folder (no transcoding).
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SiliCompressor {
    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /** Returns the path of the new file, VIDEO_ and the time in milliseconds, with the source's extension. */
    public String compressVideo(String videoFilePath, String destinationDir) throws IOException {
        File src = new File(videoFilePath);
        File dir = new File(destinationDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + (dot > 0 ? name.substring(dot) : ".mp4"));
        try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        }
        return out.getPath();
    }
}
