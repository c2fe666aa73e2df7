/*
 * Loads a bitmap off the UI thread and sets it on an ImageView only if the view still wants that
 * image. doInBackground tags the view with the URL plus an optional suffix and fetches through
 * MRJApp.getBitmap. onPostExecute rebuilds the same key and compares it with the current tag, so a
 * view retagged by a later task keeps its newer image. optQiNiuImgArg builds such a suffix.
 */
package com.sellelia.mrjapp.view.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.prilator.android.utils.U4Java;
import com.sellelia.mrjapp.app.MRJApp;

/**
 * Params are the ImageView, the URL and an optional suffix string.
 */
public class AsyncTask4Image extends AsyncTask<Object, Void, Bitmap> {
    private ImageView imgView;
    private String imgUrl;
    private String imgArg;

    @Override
    protected Bitmap doInBackground(Object... params) {
        imgView = (ImageView) params[0];
        imgUrl = (String) params[1];
        // An empty URL returns null, leaving the tag and image unchanged.
        if (U4Java.isEmpty(imgUrl)) {
            return null;
        }
        if (params.length == 3) {
            imgArg = (String) params[2];
            imgView.setTag(new StringBuilder(String.valueOf(imgUrl)).append(imgArg).toString());
        } else {
            imgView.setTag(imgUrl);
        }
        String imgUrl4Temp = imgView.getTag().toString();
        return MRJApp.getBitmap(imgUrl4Temp);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            // The tag is read again here because another task may have replaced it meanwhile.
            String imgUrl4Temp = imgView.getTag().toString();
            if (U4Java.isEmpty(imgArg)) {
                if (imgUrl.equals(imgUrl4Temp)) {
                    imgView.setImageBitmap(bitmap);
                }
            } else {
                String imgUrlStr = new StringBuilder(String.valueOf(imgUrl)).append(imgArg).toString();
                if (imgUrlStr.equals(imgUrl4Temp)) {
                    imgView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Height is checked first, e.g. (1, 200, 0) gives
     * "?imageView2/1/w/200/q/100/interlace/1/format/png". When both values are zero or less, the
     * width branch is still used.
     */
    public static String optQiNiuImgArg(int m, int w, int h) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("?imageView2/");
        stringBuffer.append(m);
        if (h <= 0) {
            stringBuffer.append("/w/");
            stringBuffer.append(w);
        } else if (w <= 0) {
            stringBuffer.append("/h/");
            stringBuffer.append(h);
        } else {
            stringBuffer.append("/w/");
            stringBuffer.append(w);
            stringBuffer.append("/h/");
            stringBuffer.append(h);
        }
        stringBuffer.append("/q/100/interlace/1/format/png");
        return stringBuffer.toString();
    }
}
