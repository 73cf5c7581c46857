/*
 * Resolves layout and view ids by name in the context's package at run time; getIdentifier returns
 * 0 for an unknown name.
 */
package com.valnonor.sdk.util;

import android.content.Context;

public class MResource {
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
