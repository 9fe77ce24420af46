/*
 * Loads a drawable by resource id, first through AppCompat so that themed and vector resources
 * resolve through the support library. If that path is off or fails, it falls back to
 * ResourcesCompat with the given theme, or the context's own theme when none is given.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {

    /**
     * Cleared for good after the first NoClassDefFoundError, so later calls skip the AppCompat
     * path; volatile so other threads see the change.
     */
    public static volatile boolean supportEnabled = true;

    public static Drawable loadDrawable(Context hostContext, Context context, int id, Resources.Theme theme) {
        Resources.Theme currentTheme;
        try {
            if (supportEnabled) {
                Context ctx = theme != null ? new androidx.appcompat.view.ContextThemeWrapper(context, theme) : context;
                return androidx.appcompat.content.res.AppCompatResources.getDrawable(ctx, id);
            }
        } catch (IllegalStateException exc) {
            // Rethrown only when both contexts share a package; a context from another package is
            // served by ContextCompat instead.
            if (hostContext.getPackageName().equals(context.getPackageName())) {
                throw exc;
            }
            return androidx.core.content.ContextCompat.getDrawable(context, id);
        } catch (NoClassDefFoundError exc2) {
            supportEnabled = false;
        } catch (Resources.NotFoundException exc3) {
        }
        Resources resources = context.getResources();
        if (theme == null) {
            currentTheme = context.getTheme();
        } else {
            currentTheme = theme;
        }
        return androidx.core.content.res.ResourcesCompat.getDrawable(resources, id, currentTheme);
    }
}
