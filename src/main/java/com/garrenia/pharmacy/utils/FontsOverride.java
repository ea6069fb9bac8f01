package com.garrenia.pharmacy.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static defaults (DEFAULT, SERIF, ...) with a font from the assets.
 */
public final class FontsOverride {

    public static void overrideFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // A missing asset throws here, outside the try, so the caller sees the failure.
        Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // The target is null because the field is static. Every later read of it in the
            // process gets the new font.
            field.set(null, regular);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A wrong field name is only logged, and the default font stays.
            e.printStackTrace();
        }
    }
}
