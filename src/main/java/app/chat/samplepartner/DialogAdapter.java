/*
 * Shows a sample conversation as a RecyclerView list whose rows are read from the view model's
 * items LiveData on every call, so the adapter keeps no copy of its own. getItemViewType picks one
 * of five row types: 0 for an empty item, and for dialog items whether the line is the user's or
 * the partner's and whether it continues a run begun by the previous row. onCreateViewHolder
 * inflates the layout that matches the type. Each bubble holder watches the player's state
 * LiveData itself and restyles when playback changes. A tap on a bubble can stop playback, play
 * that dialog's slice of the record, or signal the view model to finish.
 */
package app.chat.samplepartner;

import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.data.model.SampleDialog;
import ai.telvabex.vito.ui.view.BubbleView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppExtensionsKt;
import app.auth.TrackerHolder;
import app.chat.samplepartner.SamplePartnerViewModel.ListItem;
import app.chat.samplepartner.SamplePartnerViewModel.ListItem.EmptyItem;
import app.chat.samplepartner.SamplePartnerViewModel.ListItem.SampleDialogItem;
import app.controller.RecordPlayer;
import app.logging.AppLogger;
import app.ui.binding.ItemSampleDialogMeBinding;
import app.ui.binding.ItemSampleDialogMeContBinding;
import app.ui.binding.ItemSampleDialogPartnerBinding;
import app.ui.binding.ItemSampleDialogPartnerContBinding;
import app.ui.binding.ItemSampleLoadingBinding;
import app.util.UtilsKt;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.mingchuangyi.sujibao.R;

import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Rows come from viewModel.items each time they are needed, so a change to that list must be
 * followed by a notify call on this adapter before the rows update.
 */
public final class DialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owner used for the playback-state observers that each bubble holder registers; LiveData
     * delivers to them only while this owner is at least started.
     */
    public final LifecycleOwner lifecycleOwner;
    /**
     * Source of the row list, the shared RecordPlayer and the record being played.
     */
    public final SamplePartnerViewModel viewModel;

    /**
     * Holder for the empty-item row (view type 0); onBindViewHolder binds nothing into it.
     */
    public final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(ItemSampleLoadingBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
        }
    }

    /**
     * Base for the four dialog-bubble row types: it wires the tap handler, rounds the image
     * corners and keeps the row's styling in step with playback, leaving only background and text
     * colour to subclasses.
     */
    public abstract class BubbleViewHolder extends RecyclerView.ViewHolder {
        public final BubbleView bubbleView;
        public final ShapeableImageView image;
        public final ImageView playingView;

        public BubbleViewHolder(View root, ImageView playingView, BubbleView bubbleView, ShapeableImageView image) {
            super(root);
            Intrinsics.checkNotNullParameter(root, "root");
            Intrinsics.checkNotNullParameter(playingView, "playingView");
            Intrinsics.checkNotNullParameter(bubbleView, "bubbleView");
            Intrinsics.checkNotNullParameter(image, "image");
            this.playingView = playingView;
            this.bubbleView = bubbleView;
            this.image = image;
            // Loads the indicator image once, when the holder is built; bindItem later only
            // toggles its visibility.
            Glide.with(playingView).load(R.drawable.sound_playing).into(playingView);
            bubbleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // getAdapterPosition returns -1 when the holder has no position, and getOrNull
                    // then yields null, so such a tap is ignored.
                    SampleDialogItem dialogItem = BubbleViewHolder.this.getDialogItem(BubbleViewHolder.this.getAdapterPosition());
                    if (dialogItem != null) {
                        TrackerHolder.getTracker().logEvent("bubble_guide_tap", null);
                        SamplePartnerViewModel viewModel = DialogAdapter.this.viewModel;
                        Objects.requireNonNull(viewModel);
                        Intrinsics.checkNotNullParameter(dialogItem, "dialogItem");
                        AppExtensionsKt.logDebug(AppLogger.INSTANCE, "SamplePartnerViewModel", "onClickDialog");
                        // With no player state yet, the tap does nothing at all.
                        RecordPlayer.PlaybackState state = viewModel.player.getState().getValue();
                        if (state != null) {
                            Intrinsics.checkNotNullExpressionValue(state, "player.state.value ?: return");
                            // A missing record means there is nothing to play, so the tap signals
                            // finished instead.
                            if (viewModel.record != null) {
                                // containsState tells whether the current playback belongs to this
                                // dialog: tapping the bubble that is playing stops it, and tapping
                                // any other bubble starts that bubble's own slice.
                                if (dialogItem.containsState(state)) {
                                    viewModel.player.stop();
                                } else {
                                    RecordPlayer recordPlayer = viewModel.player;
                                    Record record = viewModel.record;
                                    if (record != null) {
                                        int startAt = dialogItem.startAt;
                                        // Plays only this dialog's span of the record; for
                                        // example, startAt 1200 and duration 800 give the range
                                        // 1200 to 2000.
                                        recordPlayer.playSingle(record, startAt, startAt + dialogItem.duration);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("record");
                                    throw null;
                                }
                            } else {
                                viewModel.finished.setValue(Unit.INSTANCE);
                            }
                        }
                    }
                }
            });
            ShapeAppearanceModel shapeAppearanceModel = image.getShapeAppearanceModel();
            Objects.requireNonNull(shapeAppearanceModel);
            ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
            // 18 dp converted to pixels for the device density.
            float cornerSize = UtilsKt.dpToPx(18.0f);
            // the same corner treatment on all four corners
            builder.setAllCorners(CornerFamily.ROUNDED, cornerSize);
            image.setShapeAppearanceModel(builder.build());
            // Because each holder observes the state itself, playback changes restyle visible rows
            // without the adapter being notified. The row is looked up by its current position, so
            // the observer follows whatever item the recycled holder now shows.
            DialogAdapter.this.viewModel.player.getState().observe(DialogAdapter.this.lifecycleOwner, new Observer() {
                @Override
                public void onChanged(Object value) {
                    SampleDialogItem dialogItem = BubbleViewHolder.this.getDialogItem(BubbleViewHolder.this.getAdapterPosition());
                    if (dialogItem != null) {
                        BubbleViewHolder.this.bindItem(dialogItem);
                    }
                }
            });
        }

        /**
         * Returns the dialog item at position, or null when the list is absent, the position is
         * out of range (including -1) or the row is an empty item.
         */
        public final SampleDialogItem getDialogItem(int position) {
            ListItem listItem;
            List<ListItem> items = DialogAdapter.this.viewModel.items.getValue();
            if (items != null) {
                listItem = CollectionsKt.getOrNull(items, position);
            } else {
                listItem = null;
            }
            return (SampleDialogItem) (listItem instanceof SampleDialogItem ? listItem : null);
        }

        /**
         * Sets the bubble's background and text colour; each subclass shown uses white text while
         * playing and font_222 otherwise.
         */
        public abstract void applyBubbleStyle(boolean hasImage, boolean isPlaying);

        /**
         * Recomputes the playing state from the player's current value, so both binding and the
         * state observer can call it.
         */
        public final void bindItem(SampleDialogItem item) {
            boolean isPlaying;
            Intrinsics.checkNotNullParameter(item, "item");
            RecordPlayer.PlaybackState state = DialogAdapter.this.viewModel.player.getState().getValue();
            if (state != null) {
                Intrinsics.checkNotNullExpressionValue(state, "it");
                isPlaying = item.containsState(state);
            } else {
                isPlaying = false;
            }
            String imageUrl = item.dialog.imageUrl;
            boolean hasImage = true;
            boolean noImage = imageUrl == null || StringsKt.isBlank(imageUrl);
            // The indicator appears only on a playing item whose isLastDialog is set; with no
            // player state, isPlaying stays false and the indicator is hidden.
            ViewUtils.setVisible(this.playingView, isPlaying && item.isLastDialog, false);
            if (noImage) {
                hasImage = false;
            }
            applyBubbleStyle(hasImage, isPlaying);
        }
    }

    /**
     * Follow-on bubble for the user's own lines (view type 2), used when the previous row is also
     * the user's and is not standalone.
     */
    public final class MeContViewHolder extends BubbleViewHolder {
        public MeContViewHolder(ItemSampleDialogMeContBinding binding) {
            super(binding.getRoot(), binding.playing, binding.transText, binding.image);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
            Intrinsics.checkNotNullExpressionValue(binding.playing, "binding.playing");
            Intrinsics.checkNotNullExpressionValue(binding.transText, "binding.transText");
            Intrinsics.checkNotNullExpressionValue(binding.image, "binding.image");
        }

        @Override
        public void applyBubbleStyle(boolean hasImage, boolean isPlaying) {
            if (isPlaying) {
                // The two follow-on holders share this playing background, while the first bubbles
                // of a run use side-specific ones.
                this.bubbleView.setBackgroundResource(R.drawable.bubble_play_sub);
                BubbleView bubbleView = this.bubbleView;
                bubbleView.setTextColor(bubbleView.getContext().getColor(R.color.color_white));
                return;
            }
            this.bubbleView.setBackgroundResource(R.drawable.bubble_normal_right_sub);
            BubbleView bubbleView2 = this.bubbleView;
            bubbleView2.setTextColor(bubbleView2.getContext().getColor(R.color.font_222));
        }
    }

    /**
     * First bubble of a run of the user's own lines (view type 1).
     */
    public final class MeViewHolder extends BubbleViewHolder {
        public MeViewHolder(ItemSampleDialogMeBinding binding) {
            super(binding.getRoot(), binding.playing, binding.transText, binding.image);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
            Intrinsics.checkNotNullExpressionValue(binding.playing, "binding.playing");
            Intrinsics.checkNotNullExpressionValue(binding.transText, "binding.transText");
            Intrinsics.checkNotNullExpressionValue(binding.image, "binding.image");
        }

        @Override
        public void applyBubbleStyle(boolean hasImage, boolean isPlaying) {
            if (isPlaying) {
                this.bubbleView.setBackgroundResource(R.drawable.bubble_play_right);
                BubbleView bubbleView = this.bubbleView;
                bubbleView.setTextColor(bubbleView.getContext().getColor(R.color.color_white));
                return;
            }
            this.bubbleView.setBackgroundResource(R.drawable.bubble_normal_right);
            BubbleView bubbleView2 = this.bubbleView;
            bubbleView2.setTextColor(bubbleView2.getContext().getColor(R.color.font_222));
        }
    }

    /**
     * Follow-on bubble for the partner's lines (view type 4).
     */
    public final class PartnerContViewHolder extends BubbleViewHolder {
        public PartnerContViewHolder(ItemSampleDialogPartnerContBinding binding) {
            super(binding.getRoot(), binding.playing, binding.transText, binding.image);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
            Intrinsics.checkNotNullExpressionValue(binding.playing, "binding.playing");
            Intrinsics.checkNotNullExpressionValue(binding.transText, "binding.transText");
            Intrinsics.checkNotNullExpressionValue(binding.image, "binding.image");
        }

        @Override
        public void applyBubbleStyle(boolean hasImage, boolean isPlaying) {
            if (isPlaying) {
                this.bubbleView.setBackgroundResource(R.drawable.bubble_play_sub);
                BubbleView bubbleView = this.bubbleView;
                bubbleView.setTextColor(bubbleView.getContext().getColor(R.color.color_white));
                return;
            }
            this.bubbleView.setBackgroundResource(R.drawable.bubble_normal_left_sub);
            BubbleView bubbleView2 = this.bubbleView;
            bubbleView2.setTextColor(bubbleView2.getContext().getColor(R.color.font_222));
        }
    }

    /**
     * First bubble of a run of the partner's lines (view type 3).
     */
    public final class PartnerViewHolder extends BubbleViewHolder {
        public PartnerViewHolder(ItemSampleDialogPartnerBinding binding) {
            super(binding.getRoot(), binding.playing, binding.transText, binding.image);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
            Intrinsics.checkNotNullExpressionValue(binding.playing, "binding.playing");
            Intrinsics.checkNotNullExpressionValue(binding.transText, "binding.transText");
            Intrinsics.checkNotNullExpressionValue(binding.image, "binding.image");
        }

        @Override
        public void applyBubbleStyle(boolean hasImage, boolean isPlaying) {
            if (isPlaying) {
                this.bubbleView.setBackgroundResource(R.drawable.bubble_play_left);
                BubbleView bubbleView = this.bubbleView;
                bubbleView.setTextColor(bubbleView.getContext().getColor(R.color.color_white));
                return;
            }
            this.bubbleView.setBackgroundResource(R.drawable.bubble_normal_left);
            BubbleView bubbleView2 = this.bubbleView;
            bubbleView2.setTextColor(bubbleView2.getContext().getColor(R.color.font_222));
        }
    }

    /**
     * Only stores the view model and owner; observers are registered later, in each bubble holder.
     */
    public DialogAdapter(SamplePartnerViewModel samplePartnerViewModel, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(samplePartnerViewModel, "vm");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.viewModel = samplePartnerViewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public int getItemCount() {
        // A null list, before the view model has published one, counts as zero rows.
        List<ListItem> items = this.viewModel.items.getValue();
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * The type codes must match the branches in onCreateViewHolder: 0 empty, 1 own first, 2 own
     * continued, 3 partner first, 4 partner continued.
     */
    @Override
    public int getItemViewType(int position) {
        SampleDialogItem previousItem;
        List<ListItem> items = this.viewModel.items.getValue();
        if (items != null) {
            ListItem listItem = items.get(position);
            if (listItem != null) {
                if (listItem instanceof EmptyItem) {
                    return 0;
                }
                if (listItem instanceof SampleDialogItem) {
                    List<ListItem> currentItems = this.viewModel.items.getValue();
                    boolean continued = false;
                    if (currentItems != null) {
                        // For position 0 there is no previous item, so getOrNull yields null and the row
                        // starts a new run.
                        ListItem previous = CollectionsKt.getOrNull(currentItems, position - 1);
                        if (previous != null) {
                            previousItem = (SampleDialogItem) (previous instanceof SampleDialogItem ? previous : null);
                        } else {
                            previousItem = null;
                        }
                    } else {
                        previousItem = null;
                    }
                    SampleDialog previousDialog = previousItem == null ? null : previousItem.dialog;
                    SampleDialog dialog = ((SampleDialogItem) listItem).dialog;
                    // A row continues a run when the previous row is a dialog from the same side
                    // and is not standalone. For example, two own lines in a row, the first not
                    // standalone, give types 1 then 2; if the first is standalone, the second is 1
                    // again.
                    if (dialog.isMine()) {
                        if (previousDialog != null && previousDialog.isMine() && !previousDialog.isStandalone()) {
                            continued = true;
                        }
                        if (continued) {
                            return 2;
                        }
                        return 1;
                    } else if (previousDialog != null && !previousDialog.isMine() && !previousDialog.isStandalone()) {
                        return 4;
                    } else {
                        return 3;
                    }
                } else {
                    // Reached for a list item that is neither an EmptyItem nor a SampleDialogItem.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        // Reached when the list is null or holds a null entry at position, meaning the reported
        // count and the data disagree.
        throw new IllegalStateException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Empty-item rows carry no data, so only bubble holders are bound.
        if (holder instanceof BubbleViewHolder) {
            BubbleViewHolder bubbleViewHolder = (BubbleViewHolder) holder;
            SampleDialogItem dialogItem = bubbleViewHolder.getDialogItem(position);
            if (dialogItem != null) {
                bubbleViewHolder.bubbleView.setText(dialogItem.dialog.text);
                String imageUrl = dialogItem.dialog.imageUrl;
                // A null or blank URL counts as no image.
                if (!(imageUrl == null || StringsKt.isBlank(imageUrl))) {
                    ViewUtils.show(bubbleViewHolder.image, false);
                    Intrinsics.checkNotNullExpressionValue(Glide.with(bubbleViewHolder.image).load(dialogItem.dialog.imageUrl).into(bubbleViewHolder.image), "Glide.with(image)\n      …             .into(image)");
                } else {
                    // Clearing the Glide request and the drawable keeps a recycled holder from
                    // showing, or later receiving, the image loaded for its previous row.
                    RequestManager requestManager = Glide.with(bubbleViewHolder.image);
                    ShapeableImageView shapeableImageView = bubbleViewHolder.image;
                    Objects.requireNonNull(requestManager);
                    requestManager.clear(shapeableImageView);
                    bubbleViewHolder.image.setImageDrawable(null);
                    ViewUtils.hide(bubbleViewHolder.image, false);
                }
                // Applies the playing state and bubble style the same way the state observer does.
                bubbleViewHolder.bindItem(dialogItem);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 0) {
            return new LoadingViewHolder((ItemSampleLoadingBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_sample_loading, parent, false));
        }
        if (viewType == 3) {
            return new PartnerViewHolder((ItemSampleDialogPartnerBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_sample_dialog_partner, parent, false));
        }
        if (viewType == 4) {
            return new PartnerContViewHolder((ItemSampleDialogPartnerContBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_sample_dialog_partner_cont, parent, false));
        }
        if (viewType == 1) {
            return new MeViewHolder((ItemSampleDialogMeBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_sample_dialog_me, parent, false));
        }
        if (viewType == 2) {
            return new MeContViewHolder((ItemSampleDialogMeContBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_sample_dialog_me_cont, parent, false));
        }
        // Any code that getItemViewType does not produce is rejected here; each layout above is
        // inflated with attachToRoot false, as RecyclerView requires.
        throw new IllegalStateException("invalid view type");
    }
}
