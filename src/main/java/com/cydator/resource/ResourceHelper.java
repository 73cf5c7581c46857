/*
 * Looks up layouts and drawables by resource name in the context's own package. Nothing is cached,
 * and each getInstance call builds a new helper.
 */
package com.cydator.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

public class ResourceHelper {
    private final Context context;

    private ResourceHelper(Context context) {
        this.context = context;
    }

    public static ResourceHelper getInstance(Context context) {
        return new ResourceHelper(context);
    }

    public View inflateLayout(String name) {
        // getIdentifier returns 0 when no resource has that name and type. Inflating with a null
        // root returns the layout's own root view, without parent layout params.
        return LayoutInflater.from(context).inflate(context.getResources().getIdentifier(name, "layout", context.getPackageName()), null);
    }

    public Drawable getDrawable(String name) {
        return context.getDrawable(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }
}
