/*
 * Image loader callback that puts the loaded bitmap into the given image view; the dialog argument
 * is not kept.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.aldavio.sdk.msdk.utils.ImageLoader;

class ExitImageCallback implements ImageLoader.ImageCallback {

    ExitImageCallback(ExitDialog dialog) {
    }

    @Override
    public void onImageLoaded(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
