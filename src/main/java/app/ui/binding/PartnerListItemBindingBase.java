/*
 * Abstract parent of the partner row binding that keeps the included divider binding and eight
 * views of the row as public final fields. Parameter names map onto field names: item becomes
 * itemLayout, lastTime lastTimeText, moreBtn moreButton, name nameText, sectionDivider
 * sectionDividerLayout, sectionDividerTitle sectionTitleText and summaryMessage summaryText.
 * dividerBinding and profileView keep their names. The subclass must supply arguments in exactly
 * this order, because several neighbouring parameters share a type and a swap would still compile.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PartnerListItemBindingBase extends ViewDataBinding {

    public PartnerListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , app.ui.binding.DividerBindingBase dividerBinding
            , android.widget.LinearLayout item
            , android.widget.TextView lastTime
            , android.widget.TextView moreBtn
            , android.widget.TextView name
            , android.widget.LinearLayout nameWrap
            , ai.telvabex.vito.ui.view.ProfileImageView profileView
            , android.widget.LinearLayout sectionDivider
            , android.widget.TextView sectionDividerTitle
            , com.android.example.text.styling.roundedbg.RoundedBgTextView summaryMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBinding = dividerBinding;
        this.itemLayout = item;
        this.lastTimeText = lastTime;
        this.moreButton = moreBtn;
        this.nameText = name;
        this.profileView = profileView;
        this.sectionDividerLayout = sectionDivider;
        this.sectionTitleText = sectionDividerTitle;
        this.summaryText = summaryMessage;
    }
    public final app.ui.binding.DividerBindingBase dividerBinding;
    public final android.widget.LinearLayout itemLayout;
    public final android.widget.TextView lastTimeText;
    public final android.widget.TextView moreButton;
    public final android.widget.TextView nameText;
    public final ai.telvabex.vito.ui.view.ProfileImageView profileView;
    public final android.widget.LinearLayout sectionDividerLayout;
    public final android.widget.TextView sectionTitleText;
    public final com.android.example.text.styling.roundedbg.RoundedBgTextView summaryText;
}
