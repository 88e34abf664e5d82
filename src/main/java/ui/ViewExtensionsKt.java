/*
 * Gives a view a new GradientDrawable background filled with one color, with the same corner
 * radius on every corner.
 */
package ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ViewExtensionsKt {
    public static final void setRoundedBackground(View view, float cornerRadii, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadii);
        drawable.setColor(color);
        view.setBackground(drawable);
    }
}
