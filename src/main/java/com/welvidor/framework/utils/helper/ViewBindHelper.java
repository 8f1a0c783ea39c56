/*
 * Static helpers that find a child view by id under the given root and cast it to the type the
 * caller needs; setText goes through getTextView.
 */
package com.welvidor.framework.utils.helper;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View look-ups under an arbitrary root view.
 */
public class ViewBindHelper {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViews(View root, @IdRes int id) {
        // The cast is unchecked: with T erased to View, a wrong type fails with ClassCastException
        // where the caller assigns the result.
        return (T) root.findViewById(id);
    }

    public static TextView getTextView(View root, @IdRes int id) {
        return (TextView) root.findViewById(id);
    }

    public static ImageView getImageView(View root, @IdRes int id) {
        return (ImageView) root.findViewById(id);
    }

    public static void setText(View root, @IdRes int id, CharSequence text) {
        // An id missing under root gives null here and so a NullPointerException.
        getTextView(root, id).setText(text);
    }
}
