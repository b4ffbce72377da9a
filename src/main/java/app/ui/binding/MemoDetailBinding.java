/*
 * Extends the record-info binding with a container, a title text, two plain views and eight nested
 * bindings of included layouts. Of these, dateText, toolbar and view also go to the superclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MemoDetailBinding extends ItemTransRecordInfoBinding {
    public static final int DEFAULT_VALUE;
    public final android.widget.LinearLayout itemsPanel;
    public final android.widget.TextView titleText;
    public final app.ui.binding.RoundedLabelBinding headerView;
    public final app.ui.binding.AvatarBinding avatar;
    public final app.ui.binding.TitleBinding footerPanel;
    public final app.ui.binding.TextPairBinding tagPanel;
    public final app.ui.binding.TextButtonBinding attachmentPanel;
    public final app.ui.binding.IconTextBinding actionPanel;
    public final app.ui.binding.EmptyBinding2 editorPanel;
    public final android.view.View dividerView;
    public final app.ui.binding.RecordSummaryBinding toolbarPanel;
    public final android.view.View bottomDivider;

    static  {
        // Because this static final is assigned in a static block, it is not a compile-time
        // constant. Other classes read the field itself rather than an inlined 0.
        DEFAULT_VALUE = 0;
    }

    public MemoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.TextView dateText
        , app.ui.binding.RoundedLabelBinding headerDate
        , app.ui.binding.AvatarBinding headerIcon
        , app.ui.binding.TitleBinding headerInfo
        , app.ui.binding.TextPairBinding headerOriginInfo
        , app.ui.binding.TextButtonBinding headerText
        , app.ui.binding.IconTextBinding iconInfo
        , app.ui.binding.EmptyBinding2 memoContent
        , android.view.View toolbar
        , app.ui.binding.RecordSummaryBinding toolbarInclude
        , android.view.View view
    ) {
        // The superclass receives these three views in this order. The same objects are kept again
        // below as titleText, dividerView and bottomDivider.
        super(_bindingComponent, _root, _localFieldCount, dateText, toolbar, view);
        // Fields are assigned in argument order, but their names differ from the argument names.
        // For example, headerInfo becomes footerPanel, memoContent becomes editorPanel and toolbar
        // becomes dividerView.
        this.itemsPanel = container;
        this.titleText = dateText;
        this.headerView = headerDate;
        this.avatar = headerIcon;
        this.footerPanel = headerInfo;
        this.tagPanel = headerOriginInfo;
        this.attachmentPanel = headerText;
        this.actionPanel = iconInfo;
        this.editorPanel = memoContent;
        this.dividerView = toolbar;
        this.toolbarPanel = toolbarInclude;
        this.bottomDivider = view;
    }


}
