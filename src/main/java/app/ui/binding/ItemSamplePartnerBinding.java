/*
 * Builds one list row from R.layout.item_sample_partner via the static inflate and keeps six of
 * its views as final fields: three TextViews, an ImageView, a ProfileImageView and a Guideline.
 * The references stay the same for the life of the binding, so a reused row is updated through the
 * same objects.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.ProfileImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mingchuangyi.sujibao.R;

/**
 * Binding class of layout item_sample_partner, in the form the data-binding compiler generates;
 * ProfileGuideBinding passes its views up under these names.
 */
public abstract class ItemSamplePartnerBinding extends ViewDataBinding {
    @NonNull
    public final TextView createdTime;
    @NonNull
    public final ImageView guideTag;
    /**
     * The Guideline only anchors constraints and draws nothing; changing its position moves every
     * view constrained to it.
     */
    @NonNull
    public final Guideline guidelineProfileimageEnd;
    @NonNull
    public final TextView message;
    @NonNull
    public final ProfileImageView profileView;
    @NonNull
    public final TextView title;

    protected ItemSamplePartnerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView createdTime
            , ImageView guideTag
            , Guideline guidelineProfileimageEnd
            , TextView message
            , ProfileImageView profileView
            , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createdTime = createdTime;
        this.guideTag = guideTag;
        this.guidelineProfileimageEnd = guidelineProfileimageEnd;
        this.message = message;
        this.profileView = profileView;
        this.title = title;
    }

    /**
     * The layout must be bound to this class; otherwise the inferred cast in
     * DataBindingUtil.inflate throws ClassCastException.
     */
    @NonNull
    public static ItemSamplePartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_sample_partner, root, attachToRoot);
    }
}
