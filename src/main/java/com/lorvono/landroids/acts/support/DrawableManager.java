/*
 * Provides one shared DrawableManager that forwards drawable and color-state-list lookups to a
 * ResourceManager, after installing a tint delegate that maps AppCompat drawable ids to tint
 * lists. getInstance creates the instance lazily through initialize. initialize builds the
 * manager, takes ResourceManager.get(), and assigns an anonymous TintDelegate while holding the
 * resource manager's lock. The delegate reads tint colors from theme attributes through ThemeAttrs
 * and from color resources through AppCompatResources, and it also builds button tint lists and
 * rating-bar layer drawables. applyTint and getPorterDuffColorFilter are static and call
 * ResourceManager's static methods directly, so they need no instance.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.core.graphics.ColorUtils;

public final class DrawableManager {
    /**
     * Stays null until initialize runs; the synchronized static methods read and write it under
     * the class lock.
     */
    public static DrawableManager instance = null;

    static {
        StringDecoder.decode("");
    }

    /**
     * Assigned once in initialize; every instance lookup method delegates to it.
     */
    public ResourceManager resourceManager;

    /**
     * SRC_IN is the fallback tintDrawable uses when the caller passes no mode; it keeps the
     * drawable's alpha and takes its color from the tint.
     */
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    /**
     * getInstance and initialize both lock the class, so two threads making the first call still
     * produce only one instance.
     */
    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            initialize();
        }
        return instance;
    }

    /**
     * Does nothing once an instance exists, so repeated calls keep the first manager and delegate.
     */
    public static synchronized void initialize() {
        if (instance == null) {
            instance = new DrawableManager();
            instance.resourceManager = ResourceManager.get();
            ResourceManager resourceManager = instance.resourceManager;
            // The delegate's id tables are scanned linearly by containsId, so the order of ids
            // inside each array does not matter.
            ResourceManager.TintDelegate delegate = new ResourceManager.TintDelegate() {
                public final int[] controlNormalFilterIds = {R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
                // Ids in this table get the theme's colorControlNormal list in getTintList.
                public final int[] controlNormalTintIds = {R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
                public final int[] controlActivatedFilterIds = {R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
                public final int[] multiplyFilterIds = {R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
                // Ids in this table resolve to the abc_tint_default color list.
                public final int[] defaultTintIds = {R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
                // Ids in this table, including the animated check and radio variants, resolve to
                // abc_tint_btn_checkable.
                public final int[] checkableTintIds = {R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};

                // Tests resId against single ids and id tables in a fixed order, and the first
                // match decides the result; unknown ids return null. For example,
                // abc_btn_borderless_material builds a button list on base color 0, so pressed and
                // focused show only the highlight color.
                @Override
                public ColorStateList getTintList(Context context, int resId) {
                    if (resId == R.drawable.abc_edit_text_material) {
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
                    } else if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
                    } else if (resId == R.drawable.abc_switch_thumb_material) {
                        // ColorStateList uses the first entry whose states match the view's state,
                        // so the disabled entry wins over checked; keep this order when adding
                        // entries.
                        int[][] states = new int[3][];
                        int[] colors = new int[3];
                        ColorStateList thumbColor = ThemeAttrs.getThemeColorStateList(context, R.attr.colorSwitchThumbNormal);
                        // A stateful theme list supplies its own disabled and default colors;
                        // otherwise the disabled color comes from getThemeColorFallback and the
                        // default from the plain theme color.
                        if (thumbColor != null && thumbColor.isStateful()) {
                            // Disabled state
                            states[0] = ThemeAttrs.DISABLED_STATE;
                            colors[0] = thumbColor.getColorForState(states[0], 0);
                            // Checked state
                            states[1] = ThemeAttrs.CHECKED_STATE;
                            colors[1] = ThemeAttrs.getThemeColor(context, R.attr.colorControlActivated);
                            // Default state
                            states[2] = ThemeAttrs.EMPTY_STATE;
                            colors[2] = thumbColor.getDefaultColor();
                        } else {
                            // Disabled state
                            states[0] = ThemeAttrs.DISABLED_STATE;
                            colors[0] = ThemeAttrs.getThemeColorFallback(context, R.attr.colorSwitchThumbNormal);
                            // Checked state
                            states[1] = ThemeAttrs.CHECKED_STATE;
                            colors[1] = ThemeAttrs.getThemeColor(context, R.attr.colorControlActivated);
                            // Default state
                            states[2] = ThemeAttrs.EMPTY_STATE;
                            colors[2] = ThemeAttrs.getThemeColor(context, R.attr.colorSwitchThumbNormal);
                        }
                        return new ColorStateList(states, colors);
                    } else if (resId == R.drawable.abc_btn_default_mtrl_shape) {
                        // The Button tint
                        return createButtonTintList(context, ThemeAttrs.getThemeColor(context, R.attr.colorButtonNormal));
                    } else if (resId == R.drawable.abc_btn_borderless_material) {
                        // The Borderless Button tint
                        return createButtonTintList(context, 0);
                    } else if (resId == R.drawable.abc_btn_colored_material) {
                        // The Colored Button tint
                        return createButtonTintList(context, ThemeAttrs.getThemeColor(context, R.attr.colorAccent));
                    } else if (resId == R.drawable.abc_spinner_mtrl_am_alpha
                            || resId == R.drawable.abc_spinner_textfield_background_material) {
                        // The Spinner tint
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
                    } else if (containsId(controlNormalTintIds, resId)) {
                        // Default theme tint
                        return ThemeAttrs.getThemeColorStateList(context, R.attr.colorControlNormal);
                    } else if (containsId(defaultTintIds, resId)) {
                        // Default theme tab indicator tint
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_default);
                    } else if (containsId(checkableTintIds, resId)) {
                        // Default theme distinct control (i.e. checkable) tint
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
                    } else if (resId == R.drawable.abc_seekbar_thumb_material) {
                        // Seekbar thumb tint
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
                    }
                    // No tint for any other drawable
                    return null;
                }

                // Mutates the drawable only when DrawableUtils allows it, so the color filter
                // stays off other drawables that share the same constant state; a null mode falls
                // back to DEFAULT_MODE.
                public final void tintDrawable(Drawable drawable, int tintColor,
                                               PorterDuff.Mode tintMode) {
                    if (DrawableUtils.canSafelyMutateDrawable(drawable)) drawable = drawable.mutate();
                    if (tintMode == null) tintMode = DEFAULT_MODE;
                    drawable.setColorFilter(getPorterDuffColorFilter(tintColor, tintMode));
                }

                // Builds four entries: disabled uses the colorButtonNormal fallback, pressed and
                // focused lay colorControlHighlight over baseColor, and the last entry is
                // baseColor itself. With baseColor 0 the composite is just the highlight color,
                // because compositing over fully transparent returns the foreground.
                public final ColorStateList createButtonTintList(Context context, int baseColor) {
                    int[][] states = new int[4][];
                    int[] colors = new int[4];
                    int colorControlHighlight = ThemeAttrs.getThemeColor(context, R.attr.colorControlHighlight);
                    int colorButtonNormal = ThemeAttrs.getThemeColorFallback(context, R.attr.colorButtonNormal);

                    // Disabled state
                    states[0] = ThemeAttrs.DISABLED_STATE;
                    colors[0] = colorButtonNormal;

                    // Pressed state
                    states[1] = ThemeAttrs.PRESSED_STATE;
                    colors[1] = ColorUtils.compositeColors(colorControlHighlight, baseColor);

                    // Focused state
                    states[2] = ThemeAttrs.FOCUSED_STATE;
                    colors[2] = ColorUtils.compositeColors(colorControlHighlight, baseColor);

                    // Empty state
                    states[3] = ThemeAttrs.EMPTY_STATE;
                    colors[3] = baseColor;

                    return new ColorStateList(states, colors);
                }

                // Returns false for an empty array.
                public final boolean containsId(int[] drawableIds, int drawableId) {
                    for (int id : drawableIds) if (id == drawableId) return true;
                    return false;
                }

                // Builds a three-layer rating bar: the full star as background, the half star as
                // secondary progress, and a horizontally repeating star as progress, all sized to
                // the dimension in pixels.
                public final LayerDrawable createRatingDrawable(ResourceManager resourceManager,
                                                                Context context, int dimenId) {
                    int ratingBarSize = context.getResources().getDimensionPixelSize(dimenId);
                    Drawable starDrawable = resourceManager.getDrawable(context, R.drawable.abc_star_black_48dp);
                    Drawable starHalfDrawable = resourceManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);
                    BitmapDrawable starBmpDrawable;
                    BitmapDrawable barBmpDrawable;
                    // Reuses a bitmap only when it already has the exact target size in both
                    // directions; any other drawable is drawn into a new bitmap.
                    if (starDrawable instanceof BitmapDrawable
                            && starDrawable.getIntrinsicWidth() == ratingBarSize
                            && starDrawable.getIntrinsicHeight() == ratingBarSize) {
                        starBmpDrawable = (BitmapDrawable) starDrawable;
                        // The bar gets its own BitmapDrawable so that its REPEAT tile mode does
                        // not affect the background star layer.
                        barBmpDrawable = new BitmapDrawable(starBmpDrawable.getBitmap());
                    } else {
                        // Draws the star into a square ARGB_8888 bitmap of the target size; for
                        // example, a 16 px dimension gives a 16×16 bitmap.
                        Bitmap bmp = Bitmap.createBitmap(ratingBarSize, ratingBarSize, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmp);
                        starDrawable.setBounds(0, 0, ratingBarSize, ratingBarSize);
                        starDrawable.draw(canvas);
                        starBmpDrawable = new BitmapDrawable(bmp);
                        barBmpDrawable = new BitmapDrawable(bmp);
                    }
                    // REPEAT on the x axis tiles stars across the progress layer's width.
                    barBmpDrawable.setTileModeX(Shader.TileMode.REPEAT);
                    BitmapDrawable starHalfBmpDrawable;
                    if (starHalfDrawable instanceof BitmapDrawable
                            && starHalfDrawable.getIntrinsicWidth() == ratingBarSize
                            && starHalfDrawable.getIntrinsicHeight() == ratingBarSize) {
                        starHalfBmpDrawable = (BitmapDrawable) starHalfDrawable;
                    } else {
                        Bitmap bmp = Bitmap.createBitmap(ratingBarSize, ratingBarSize, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmp);
                        starHalfDrawable.setBounds(0, 0, ratingBarSize, ratingBarSize);
                        starHalfDrawable.draw(canvas);
                        starHalfBmpDrawable = new BitmapDrawable(bmp);
                    }
                    LayerDrawable layerDrawable =
                            new LayerDrawable(new Drawable[]{starBmpDrawable, starHalfBmpDrawable, barBmpDrawable});
                    // These ids let a progress widget find each layer; the indices follow the
                    // order of the array above.
                    layerDrawable.setId(0, android.R.id.background);
                    layerDrawable.setId(1, android.R.id.secondaryProgress);
                    layerDrawable.setId(2, android.R.id.progress);
                    return layerDrawable;
                }
            };
            // Assigns the delegate under the resource manager's own monitor, so code that
            // synchronizes on the same object sees it.
            synchronized (resourceManager) {
                resourceManager.delegate = delegate;
            }
        }
    }

    /**
     * Synchronized on this manager and forwarded to resourceManager.
     */
    public synchronized Drawable getDrawable(Context context, int resId) {
        return resourceManager.getDrawable(context, resId);
    }

    public synchronized ColorStateList getColorStateList(Context context, int resId) {
        return resourceManager.getColorStateList(context, resId);
    }

    public static void applyTint(Drawable drawable, TintInfo tint, int[] state) {
        ResourceManager.applyTint(drawable, tint, state);
    }

    /**
     * Locks the class and then delegates to ResourceManager's static method.
     */
    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color,
                                                                              PorterDuff.Mode mode) {
        return ResourceManager.getPorterDuffColorFilter(color, mode);
    }
}
