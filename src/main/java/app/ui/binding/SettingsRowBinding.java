/*
 * Abstract binding for a layout with image buttons, image views, a progress bar, a switch and text
 * views. Most of the views are stored in two final fields each, so two names point at one view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsRowBinding extends ViewDataBinding {
    public final android.widget.ImageButton backButton;
    public final android.widget.ImageView iconView;
    public final android.widget.ImageView badgeView;
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    public final android.widget.ImageButton moreButton;
    public final androidx.appcompat.widget.SwitchCompat toggleSwitch;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    // The same views under the names of their ids in toolbar_main.
    public final android.widget.ImageButton hamburgerBtn;
    public final android.widget.ImageView ivPerson;
    public final android.widget.ImageView ivTime;
    public final android.widget.ImageButton searchBtn;
    public final androidx.appcompat.widget.SwitchCompat toggleBtn;
    public final android.widget.TextView versionInfo;
    public final android.widget.TextView versionInfo2;

    public SettingsRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton right
        , android.widget.ImageView backBtn
        , android.widget.ImageView badge
        , android.widget.TextView hint
        , androidx.core.widget.ContentLoadingProgressBar progress
        , android.widget.ImageButton view
        , androidx.appcompat.widget.SwitchCompat viewGroup
        , android.widget.TextView setting
        , android.widget.TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are set by argument position, not by name. For example, right becomes backButton
        // and hamburgerBtn, and backBtn becomes iconView and ivPerson.
        this.backButton = right;
        this.iconView = backBtn;
        this.badgeView = badge;
        // progress is stored only as progressBar, and the hint TextView is kept in no field.
        this.progressBar = progress;
        this.moreButton = view;
        this.toggleSwitch = viewGroup;
        this.titleText = setting;
        this.subtitleText = text;
        // These second names alias the same objects as the fields set above, so a listener set
        // through hamburgerBtn is the one on backButton. Changing one assignment without its twin
        // leaves the two names on different views.
        this.hamburgerBtn = right;
        this.ivPerson = backBtn;
        this.ivTime = badge;
        this.searchBtn = view;
        this.toggleBtn = viewGroup;
        this.versionInfo = setting;
        this.versionInfo2 = text;
    }


}
