/*
 * A done-page list item that shows one recommendation card, selected by cardType, and reacts to
 * taps on it. bindViewHolder fills a CardViewHolder's icon, title, description and button for card
 * types 0, 1, 2, 4 and 5. On the first bind of those types it sends a show event. It also installs
 * a click listener that opens the matching tool screen or a done pre-page, sends click events, and
 * tags the host activity's intent. Any other cardType leaves the views as they were, but a tap
 * still tags the intent.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.mccmodules.batterysaver.BatterySaverScanActivity;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.app.mccmodules.junkclean.JunkCleanAutoCleanActivity;
import com.oh.app.mccmodules.junkclean.JunkCleanAutoRemoveActivity;
import com.oh.app.mccmodules.spaceclean.SpaceCleanActivity;

import java.util.HashSet;
import java.util.List;

@SuppressWarnings("MagicNumber")
public final class DoneCardAdapter extends AbstractSectionItem {
    /**
     * This host activity starts the target screens, and its own intent is tagged after every tap.
     */
    public final Activity activity;
    /**
     * Fixed per instance; it selects both the card's contents and the action taken on a tap.
     */
    public final int cardType;
    /**
     * Because cardType never changes, this set only ever holds that one value, so it limits the
     * show event to the first bind of this instance.
     */
    public final HashSet<Integer> shownTypes;

    public DoneCardAdapter(@NonNull Activity activity, int cardType) {
        this.activity = activity;
        this.cardType = cardType;
        shownTypes = new HashSet<>();
    }

    @Override
    public int getViewType() {
        // The layout id doubles as the view type, so all cards share one holder layout.
        return R.layout.done_page_list_card_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull View view,
                                                      @NonNull AppListAdapter adapter) {
        // The views are looked up once here and reused on every rebind.
        return new CardViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(@NonNull AppListAdapter adapter,
                               @NonNull RecyclerView.ViewHolder holder, int position,
                               @NonNull List payloads) {
        // The holder always comes from onCreateViewHolder, so this cast matches the type created
        // there.
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        // Each case sets all five views, so a recycled holder keeps nothing from a card of a
        // different type.
        switch (cardType) {
            case 0:
                cardViewHolder.titleView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_clean_wx));
                cardViewHolder.contentView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_clean_wx_desc));
                cardViewHolder.buttonView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_clean_button_content));
                cardViewHolder.buttonView.setBackgroundResource(R.drawable.primary_button_green_dark);
                cardViewHolder.iconView.setImageResource(R.drawable.svg_recommend_card_list_clean_wx);
                // Rebinding, for example when the list scrolls back to this card, does not resend
                // the show event.
                if (!shownTypes.contains(cardType)) {
                    shownTypes.add(cardType);
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
                }
                break;
            case 1:
                cardViewHolder.titleView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_clean_garbage));
                cardViewHolder.contentView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_clean_garbage_desc));
                cardViewHolder.buttonView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_clean_button_content));
                cardViewHolder.buttonView.setBackgroundResource(R.drawable.primary_button_orange);
                cardViewHolder.iconView.setImageResource(R.drawable.svg_recommend_card_list_clean_garbage);
                if (!shownTypes.contains(cardType)) {
                    shownTypes.add(cardType);
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
                }
                break;
            case 2:
                cardViewHolder.titleView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_save_battery));
                cardViewHolder.contentView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_save_battery_desc));
                cardViewHolder.buttonView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_clean_button_content));
                cardViewHolder.buttonView.setBackgroundResource(R.drawable.primary_button_green);
                cardViewHolder.iconView.setImageResource(R.drawable.svg_recommend_card_list_battery_saver);
                if (!shownTypes.contains(cardType)) {
                    shownTypes.add(cardType);
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
                }
                break;
            // There is no case 3; a card of that type keeps whatever the views already showed.
            case 4:
                cardViewHolder.titleView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_wx_cooler_cpu));
                cardViewHolder.contentView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_wx_cooler_cpu_desc));
                cardViewHolder.buttonView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_cooler_cpu_button_content));
                cardViewHolder.buttonView.setBackgroundResource(R.drawable.primary_button_blue_light);
                cardViewHolder.iconView.setImageResource(R.drawable.svg_recommend_card_list_cpu_cooler);
                if (!shownTypes.contains(cardType)) {
                    shownTypes.add(cardType);
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
                }
                break;
            case 5:
                cardViewHolder.titleView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_clean_download));
                cardViewHolder.contentView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_wx_clean_download_desc));
                cardViewHolder.buttonView.setText(AnalyticsHub.CollectionUtils.getText(R.string.card_list_clean_button_content));
                cardViewHolder.buttonView.setBackgroundResource(R.drawable.primary_button_blue_dark);
                cardViewHolder.iconView.setImageResource(R.drawable.svg_recommend_card_list_clean_download);
                if (!shownTypes.contains(cardType)) {
                    shownTypes.add(cardType);
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
                }
                break;
        }

        // The listener is replaced on each bind and reads cardType from this adapter when the tap
        // happens.
        cardViewHolder.itemView.setOnClickListener(v -> {
            switch (cardType) {
                case 0: {
                    // Card 0 opens no screen here; a tap only preloads ads and sends the click
                    // events.
                    DonePageUtils.INSTANCE.preloadAds();
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""),
                            EncodedStrings.decode(""), EncodedStrings.decode(""));
                    break;
                }
                case 1: {
                    Activity activity = DoneCardAdapter.this.activity;

                    // If junk has already been cleaned, the done pre-page appears instead of a
                    // cleaning screen.
                    if (JunkCleanState.INSTANCE.isCleaned()) {
                        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
                        String titleName = activity.getString(R.string.junk_clean_main_toolbar_title);
                        // The toolbar title and the has-cleaned result text go into param through
                        // these helper calls before showPrePage reads it.
                        String doneTitle = StringBuilders.buildMessage("", titleName, param, titleName,
                                activity, R.string.junk_clean_result_has_clean_junk);
                        StringBuilders.fillParam("", doneTitle, param, doneTitle);
                        DonePageUtils.INSTANCE.showPrePage(activity, param, EncodedStrings.decode(""));
                    } else {
                        Intent intent;
                        // The scanner's current state picks which of the two junk-clean screens
                        // opens.
                        if (JunkScanner.INSTANCE.isScanning()) {
                            // SINGLE_TOP with CLEAR_TOP brings an existing instance forward and
                            // drops the activities above it, rather than stacking a second copy.
                            intent = new Intent(activity, JunkCleanAutoRemoveActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            intent = new Intent(activity, JunkCleanAutoCleanActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        activity.startActivity(intent);
                        // Passing zero for both animations switches screens without a transition.
                        activity.overridePendingTransition(0, 0);
                    }
                    DonePageUtils.INSTANCE.preloadAds();
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""),
                            EncodedStrings.decode(""), EncodedStrings.decode(""));

                    break;
                }
                case 2: {
                    Activity activity = DoneCardAdapter.this.activity;

                    long currentTime = System.currentTimeMillis();
                    long lastTime = AppPrefs.getLastTime();

                    // This is a two-minute throttle on the stored time. For example, with lastTime
                    // 100000 and currentTime 190000, the gap of 90000 ms is below 120000, so the
                    // done pre-page is shown and no new scan starts.
                    if (currentTime - lastTime >= 2 * DateUtils.MINUTE_IN_MILLIS) {
                        Intent intent = new Intent(activity, BatterySaverScanActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else {
                        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
                        String titleName = activity.getString(R.string.battery_saver_title);
                        String desc = StringBuilders.buildMessage("", titleName, param, titleName,
                                activity, R.string.battery_saver_done_desc_title);
                        StringBuilders.fillParam("", desc, param, desc);
                        DonePageUtils.INSTANCE.showPrePage(activity, param, EncodedStrings.decode(""));
                    }
                    DonePageUtils.INSTANCE.preloadAds();
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""),
                            EncodedStrings.decode(""), EncodedStrings.decode(""));
                    break;
                }
                // The CPU cooler path leaves navigation to ToolLauncher and, unlike the other
                // cases, does not preload ads.
                case 4: {
                    Activity activity = DoneCardAdapter.this.activity;

                    ToolLauncher.openCpuCooler(activity);

                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""),
                            EncodedStrings.decode(""), EncodedStrings.decode(""));
                    break;
                }
                case 5: {
                    Activity activity = DoneCardAdapter.this.activity;

                    // The space-clean card always opens its screen directly, with no state check.
                    Intent intent = new Intent(activity, SpaceCleanActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    DonePageUtils.INSTANCE.preloadAds();
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""), null);
                    AnalyticsEventSender.sendEvent(EncodedStrings.decode(""),
                            EncodedStrings.decode(""), EncodedStrings.decode(""));
                    break;
                }
            }

            // This tags the host activity's own intent, not the intent that was just started, and
            // it runs for every cardType.
            Intent intent = activity.getIntent();
            AnalyticsHub.CollectionUtils.tagIntent(intent, EncodedStrings.decode(""));
        });
    }

    @Override
    public boolean equals(Object obj) {
        // Only the same instance counts as equal.
        if (obj == this) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal objects are the same instance, so they share this value, as hashCode requires.
        return cardType;
    }

    /**
     * Holds the four views that bindViewHolder fills for each card.
     */
    public static final class CardViewHolder extends BaseClickHolder {
        public final AppCompatImageView iconView;

        public final TextView titleView;

        public final TextView contentView;

        public final TextView buttonView;

        public CardViewHolder(@NonNull View view,
                              @NonNull AppListAdapter<?> adapter) {
            super(view, adapter, false);
            {
                // These casts require the layout to declare these ids with these view types;
                // otherwise construction fails with ClassCastException.
                View iconImageView = view.findViewById(R.id.icon_image_view);
                iconView = (AppCompatImageView) iconImageView;
            }
            {
                View titleLabelView = view.findViewById(R.id.title_label);
                titleView = (TextView) titleLabelView;
            }
            {
                View contentLabelView = view.findViewById(R.id.content_label);
                contentView = (TextView) contentLabelView;
            }
            {
                View buttonLabelView = view.findViewById(R.id.button_label);
                buttonView = (TextView) buttonLabelView;
            }
        }
    }
}
