/*
 * Binds the ten named views of one list row and, unlike most bindings here, offers a static
 * inflate that builds the row from R.layout.item_partner_list. Callers inflate it, then set text,
 * images and check state through the public fields. The fields never change after construction, so
 * a reused row keeps the same view objects.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.MemoView;
import ai.telvabex.vito.ui.view.ProfileImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.android.example.text.styling.roundedbg.RoundedBgTextView;
import com.mingchuangyi.sujibao.R;

/**
 * Binding class of layout item_partner_list, in the form the data-binding compiler generates; MemoItemBaseBinding
 * passes its views up under these names.
 */
public abstract class ItemPartnerListBinding extends ViewDataBinding {
    @NonNull
    public final TextView badgeCount;
    @NonNull
    public final AppCompatCheckBox check;
    @NonNull
    public final ConstraintLayout content;
    /**
     * A Guideline is an invisible ConstraintLayout anchor at a fixed offset or percentage; views
     * placed against it move when it moves, and it takes no drawing space.
     */
    @NonNull
    public final Guideline guidelineProfileimageEnd;
    @NonNull
    public final TextView lastTime;
    @NonNull
    public final MemoView memos;
    @NonNull
    public final RoundedBgTextView name;
    @NonNull
    public final LinearLayout nameWrap;
    @NonNull
    public final ProfileImageView profileView;
    @NonNull
    public final TextView summaryMessage;

    protected ItemPartnerListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView badgeCount
            , AppCompatCheckBox check
            , ConstraintLayout content
            , Guideline guidelineProfileimageEnd
            , TextView lastTime
            , MemoView memos
            , RoundedBgTextView name
            , LinearLayout nameWrap
            , ProfileImageView profileView
            , TextView summaryMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeCount = badgeCount;
        this.check = check;
        this.content = content;
        this.guidelineProfileimageEnd = guidelineProfileimageEnd;
        this.lastTime = lastTime;
        this.memos = memos;
        this.name = name;
        this.nameWrap = nameWrap;
        this.profileView = profileView;
        this.summaryMessage = summaryMessage;
    }

    /**
     * DataBindingUtil.inflate infers its type from this return, so the layout must be bound to
     * this class or the call fails with ClassCastException. With a null root the layout's own
     * layout_ parameters are ignored; when rows go into a RecyclerView, attachToRoot has to be
     * false because the RecyclerView adds the view itself.
     */
    @NonNull
    public static ItemPartnerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_partner_list, root, attachToRoot);
    }
}
