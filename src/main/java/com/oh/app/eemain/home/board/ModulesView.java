/*
 * Builds a home-screen panel of six module tiles. The constructor inflates the panel layout,
 * gathers each tile's container, title, icon and badge views into one ViewHolder per tile, then
 * builds six ModuleItems that each pair a title, a drawable and an action created with this view.
 * bindModuleViews pairs holder i with item i, so both lists must be filled before it runs, as the
 * constructor does at its end. The activity field is only stored and returned through its
 * accessors.
 */
package com.oh.app.eemain.home.board;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvono.landroids.acts.support.ModuleItem;
import com.lorvono.landroids.acts.support.ModulesViewAction;
import com.lorvono.landroids.acts.support.OpenDownloadCleanerAction;
import com.lorvono.landroids.acts.support.OpenRecycleBinAction;
import com.lorvono.landroids.acts.support.OpenSimilarPictureAction;
import com.lorvono.landroids.acts.support.OpenSpaceCleanerAction;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ShowClipboardAction;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.app.R;

import java.util.ArrayList;

public final class ModulesView extends ConstraintLayout {
   /**
    * Starts as null and changes only through setActivity; no other code in this class reads it.
    */
   public Activity activity;
   /**
    * Tile holders in layout order: index 0 holds the module_1 views and index 5 the module_6
    * views. Its size sets how many slots bindModuleViews visits.
    */
   public final ArrayList<ModuleItem.ViewHolder> moduleViews = new ArrayList();
   /**
    * Modules in display order, where index i fills tile i. Items past the number of holders are
    * never shown, because the binding loop is bounded by the holder count.
    */
   public final ArrayList<ModuleItem> moduleItems = new ArrayList();

   public ModulesView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Fails before inflation if no context is given, so no partial layout is attached.
      Preconditions.checkNotNull(context, StringDecoder.decode(""));
      
      // With attachToRoot set to true, inflate returns this view itself, so each lookup below
      // searches this panel's own subtree.
      View root = LayoutInflater.from(context).inflate(R.layout.main_home_modules_view, this, true);
      // Each group of four lookups fills one holder. A missing id fails its check and aborts
      // construction before the holder is added.
      ModuleItem.ViewHolder holder = new ModuleItem.ViewHolder();
      View child = root.findViewById(R.id.module_1_container);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setContainer(child);
      child = root.findViewById(R.id.title_1_label);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      // The casts need the layout to declare titles and badges as TextView and icons as
      // AppCompatImageView; any other type throws ClassCastException here.
      holder.setTitle((TextView)child);
      child = root.findViewById(R.id.icon_1_image_view);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setIcon((AppCompatImageView)child);
      child = root.findViewById(R.id.red_badge_1_label);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setBadge((TextView)child);
      // The order of add calls fixes the slot index, so the holder built from the module_1 ids
      // becomes slot 0.
      this.moduleViews.add(holder);
      holder = new ModuleItem.ViewHolder();
      child = root.findViewById(R.id.module_2_container);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setContainer(child);
      child = root.findViewById(R.id.title_2_label);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setTitle((TextView)child);
      child = root.findViewById(R.id.icon_2_image_view);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setIcon((AppCompatImageView)child);
      child = root.findViewById(R.id.red_badge_2_label);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setBadge((TextView)child);
      this.moduleViews.add(holder);
      holder = new ModuleItem.ViewHolder();
      child = root.findViewById(R.id.module_3_container);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setContainer(child);
      child = root.findViewById(R.id.title_3_label);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setTitle((TextView)child);
      child = root.findViewById(R.id.icon_3_image_view);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setIcon((AppCompatImageView)child);
      child = root.findViewById(R.id.red_badge_3_label);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setBadge((TextView)child);
      this.moduleViews.add(holder);
      holder = new ModuleItem.ViewHolder();
      child = root.findViewById(R.id.module_4_container);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setContainer(child);
      child = root.findViewById(R.id.title_4_label);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setTitle((TextView)child);
      child = root.findViewById(R.id.icon_4_image_view);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setIcon((AppCompatImageView)child);
      child = root.findViewById(R.id.red_badge_4_label);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setBadge((TextView)child);
      this.moduleViews.add(holder);
      holder = new ModuleItem.ViewHolder();
      child = root.findViewById(R.id.module_5_container);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setContainer(child);
      child = root.findViewById(R.id.title_5_label);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setTitle((TextView)child);
      child = root.findViewById(R.id.icon_5_image_view);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setIcon((AppCompatImageView)child);
      child = root.findViewById(R.id.red_badge_5_label);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setBadge((TextView)child);
      this.moduleViews.add(holder);
      holder = new ModuleItem.ViewHolder();
      child = root.findViewById(R.id.module_6_container);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setContainer(child);
      child = root.findViewById(R.id.title_6_label);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setTitle((TextView)child);
      child = root.findViewById(R.id.icon_6_image_view);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setIcon((AppCompatImageView)child);
      child = root.findViewById(R.id.red_badge_6_label);
      Preconditions.checkParameterNotNull(child, StringDecoder.decode(""));
      holder.setBadge((TextView)child);
      this.moduleViews.add(holder);
      // Each action gets this view as its argument. The list order must match the tile order,
      // because the first item is drawn into the module_1 views.
      this.moduleItems.add(new ModuleItem(StringDecoder.decode(""), R.drawable.png_tools_icon_space_cleaner, new OpenSpaceCleanerAction(this)));
      this.moduleItems.add(new ModuleItem(StringDecoder.decode(""), R.drawable.png_tools_icon_similar_picture, new OpenSimilarPictureAction(this)));
      this.moduleItems.add(new ModuleItem(StringDecoder.decode(""), R.drawable.png_tools_icon_download_cleanner, new OpenDownloadCleanerAction(this)));
      this.moduleItems.add(new ModuleItem(StringDecoder.decode(""), R.drawable.png_tools_icon_clipboard, new ShowClipboardAction(this)));
      this.moduleItems.add(new ModuleItem(StringDecoder.decode(""), R.drawable.main_module_recycle_bin, new OpenRecycleBinAction(this)));
      this.moduleItems.add(new ModuleItem(StringDecoder.decode(""), R.drawable.png_tools_icon_check_update, new ModulesViewAction(this)));
      // Runs last, once all six holders and all six items exist.
      this.bindModuleViews();
   }

   // Fills each slot with its module, and clears the slots that have no module.
   public final void bindModuleViews() {
      int slot = 0;

      // Visits every holder exactly once, whatever the item count.
      for(int slotCount = this.moduleViews.size(); slot < slotCount; ++slot) {
         // The position is one-based and is compared with the item count. With six slots and four
         // items, positions 1 to 4 are bound, while positions 5 and 6 exceed 4 and take the
         // clearing branch.
         int position = slot + 1;
         AppCompatImageView icon;
         ModuleItem.ViewHolder holder;
         if (position <= this.moduleItems.size()) {
            ModuleItem item = (ModuleItem)this.moduleItems.get(position - 1);
            Object slotView = this.moduleViews.get(position - 1);
            Preconditions.checkParameterNotNull(slotView, StringDecoder.decode(""));
            holder = (ModuleItem.ViewHolder)slotView;
            Preconditions.checkNotNull(holder, StringDecoder.decode(""));
            icon = holder.icon;
            // If throwError returns, throw null still ends the path with a NullPointerException,
            // so the code after this check never runs with a null icon.
            if (icon == null) {
               Preconditions.throwError(StringDecoder.decode(""));
               throw null;
            }

            // The icon comes from the item's resource id.
            icon.setImageResource(item.iconRes);
            TextView title = holder.title;
            if (title == null) {
               Preconditions.throwError(StringDecoder.decode(""));
               throw null;
            }

            title.setText((CharSequence)item.title);
            // The badge text is set to null, and TextUtils.isEmpty returns true for null. As a
            // result noBadge is always true and the branch below always chooses 8 (View.GONE), so
            // every bound tile's badge is hidden.
            holder.getBadge().setText((CharSequence)null);
            boolean noBadge = TextUtils.isEmpty((CharSequence)null);
            byte hidden = 8;
            byte visibility;
            TextView badgeView;
            if (noBadge) {
               visibility = hidden;
               badgeView = holder.getBadge();
            } else {
               badgeView = holder.getBadge();
               // 0 is View.VISIBLE and would apply only if the badge text were non-empty.
               visibility = 0;
            }

            badgeView.setVisibility(visibility);
            View container = holder.container;
            if (container == null) {
               Preconditions.throwError(StringDecoder.decode(""));
               throw null;
            }

            // The lambda captures this iteration's item, so each tile forwards its own module and
            // the clicked view to handleClick. Binding again replaces the previous listener
            // instead of adding a second one.
            container.setOnClickListener(clickedView -> ModuleItem.handleClick(item, clickedView));
         } else {
            // This slot has no item, so every view in it is reset. Calling bindModuleViews again
            // after the item list shrinks leaves no stale icon, text or listener.
            holder = (ModuleItem.ViewHolder)this.moduleViews.get(position - 1);
            icon = holder.icon;
            if (icon == null) {
               Preconditions.throwError(StringDecoder.decode(""));
               throw null;
            }

            // A null drawable removes any icon left from an earlier binding.
            icon.setImageDrawable(null);
            TextView title = holder.title;
            if (title == null) {
               Preconditions.throwError(StringDecoder.decode(""));
               throw null;
            }

            title.setText((CharSequence)"");
            holder.getBadge().setText((CharSequence)"");
            // Hidden the same way as bound badges, with 8 (View.GONE).
            holder.getBadge().setVisibility(8);
            View container = holder.container;
            if (container == null) {
               Preconditions.throwError(StringDecoder.decode(""));
               throw null;
            }

            // Removing the listener stops an emptied tile from triggering an old module's action.
            container.setOnClickListener(null);
         }
      }

   }

   /**
    * Returns whatever setActivity last stored, or null if it was never called.
    */
   public final Activity getActivity() {
      return this.activity;
   }

   /**
    * Only stores the reference; it does not rebind or change any tile.
    */
   public final void setActivity(Activity activity) {
      this.activity = activity;
   }
}
