/*
 * Sets up empty font maps and, when constructed, takes an AssetManager from the context of the
 * view passed in as the drawable callback.
 */
package app.animation.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.common.Variant;
import logging.Logger;

import java.util.HashMap;

public final class FontAssetLoader {
    public final Variant cache = new Variant(5);
    public final AssetManager assets;
    public final HashMap fontFamilies = new HashMap<>();
    public final HashMap fontMap = new HashMap<>();
    public final String fileExtension = ".ttf";

    public FontAssetLoader(Drawable.Callback callback) {
        AssetManager assetManager = null;
        // A callback that is not a View, including null, leaves assets null after a warning is
        // logged.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
        } else {
            assetManager = ((View) callback).getContext().getAssets();
        }
        this.assets = assetManager;
    }
}
