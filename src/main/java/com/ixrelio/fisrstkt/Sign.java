/*
 * Collects finger strokes into one Path and paints them over an optional earlier signature bitmap.
 * init sets up the pen, setPath loads an earlier PNG as the background, and touch events extend
 * the path. onDraw and save both paint through draw, so the screen and the written PNG show the
 * same two layers. It carries no feature value: getValue is null and the set methods do nothing.
 */
package com.ixrelio.fisrstkt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signature pad. Strokes are drawn with the finger; the signature is kept as a PNG file
 * (save), not as a feature property.
 */
public class Sign extends View implements IControl {
    protected String mFieldName;
    /**
     * Holds every stroke made since the view was created; nothing here resets it.
     */
    protected final Path mPath = new Path();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Earlier signature, null until setPath finds its file; it is drawn beneath the strokes.
     */
    protected Bitmap mBitmap;

    public Sign(Context context) {
        super(context);
    }

    public Sign(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(JSONObject json) throws JSONException {
        JSONObject atts = json.getJSONObject("attributes");
        // The field is optional for this control, so getFieldName can return null.
        mFieldName = atts.optString("field", null);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        // Four density-independent pixels: on a screen with density 2 the line is 8 pixels wide.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows an earlier signature: path is relative to the app's "system" folder of external files,
     * as title/featureId/signature.png. A missing file leaves the pad as it is.
     */
    public void setPath(String path) {
        // The folder path from Environment.getRootDirectory is joined under the app's external
        // files folder, and path is appended after it.
        File file = new File(getContext().getExternalFilesDir(null), Environment.getRootDirectory().getPath() + "/" + path);
        if (file.exists()) {
            mBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture in the middle of a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                // moveTo starts a new sub-path, so separate strokes are not joined by a line.
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                break;
            // Lift, cancel and other actions go to View's own handling and skip the redraw.
            default:
                return super.onTouchEvent(event);
        }
        invalidate();
        // Returning true for the down event keeps the later move events of the gesture coming
        // here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        draw(canvas, getWidth(), getHeight());
    }

    protected void draw(Canvas canvas, int width, int height) {
        // The bitmap is stretched to fill the whole area, without keeping its aspect ratio.
        if (mBitmap != null) canvas.drawBitmap(mBitmap, null, new Rect(0, 0, width, height), null);
        // Strokes stay in view pixel coordinates, so when save uses another size they are not
        // scaled, unlike the bitmap.
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Writes the earlier signature and the new strokes as a width x height PNG, on white unless
     * transparent; missing folders are created.
     */
    public void save(int width, int height, boolean transparent, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill goes down first so that the bitmap and the strokes land on top of it.
        if (!transparent) canvas.drawColor(Color.WHITE);
        draw(canvas, width, height);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closed even when compress throws.
            out.close();
        }
    }

    public String getFieldName() {
        return mFieldName;
    }

    public void addToLayout(ViewGroup vg) {
        vg.addView(this);
    }

    public Object getValue() {
        // A signature is written as a file by save and is not a feature property.
        return null;
    }

    @Override
    public void setValue(JSONObject feature, HashMap<String, Field> fieldsMap) {

    }

    @Override
    public void setTextValue(JSONObject feature, HashMap<String, Field> fieldsMap) {

    }

    @Override
    public void saveState(Bundle outState) {

    }
}
