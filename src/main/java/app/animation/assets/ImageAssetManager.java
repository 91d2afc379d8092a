/*
 * Keeps an image folder path and a map of image assets keyed by id, and lets callers attach a
 * Bitmap to an asset under one lock shared by every instance.
 */
package app.animation.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.animation.model.LottieImageAsset;
import logging.Logger;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetManager {
    public static final Object lock = new Object();
    public final String imageFolder;
    public final Map<String, LottieImageAsset> imageAssets;
    public final Context context;

    public ImageAssetManager(Drawable.Callback callback, String str, Map map) {
        // Adds a trailing slash: "images" becomes "images/", while "images/", empty and null stay
        // as they are.
        if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) != '/') {
            str = str.concat("/");
        }
        this.imageFolder = str;
        Context viewContext = null;
        // Without a View host the supplied map is replaced by an empty one and context stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap<>();
        } else {
            viewContext = ((View) callback).getContext();
            this.imageAssets = map;
        }
        this.context = viewContext;
    }

    /**
     * The id must already be a key in imageAssets, and the static lock serializes calls across all
     * instances.
     */
    public final void setBitmap(Bitmap bitmap, String str) {
        synchronized (lock) {
            this.imageAssets.get(str).bitmap = bitmap;
        }
    }
}
