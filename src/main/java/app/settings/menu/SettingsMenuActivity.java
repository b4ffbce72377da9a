/*
 * Base screen for settings menus: each subclass supplies its menu items, and this class shows them
 * in a RecyclerView. onCreate binds the layout, wires the back button and adapter, observes the
 * view model's item live data, then publishes the subclass's items; onResume publishes them again.
 * The adapter reads items straight from that live data, so the observer only has to report that
 * the data set changed.
 */
package app.settings.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BaseMenuListBinding;
import app.ui.binding.DualTextBinding;
import app.ui.binding.ToolbarBindingBase;
import app.ui.BaseActivity;
import app.util.UtilsKt;
import com.mingchuangyi.sujibao.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import java.util.List;
import androidx.appcompat.app.ActionBar;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

public abstract class SettingsMenuActivity extends BaseActivity {
    public BaseMenuListBinding binding;

    public final SettingsMenuViewModel getViewModel() {
        return (SettingsMenuViewModel) viewModel.getValue();
    }

    /**
     * Reading the binding before onCreate stores it throws an uninitialized-property exception;
     * the throw null after it is never reached.
     */
    public final BaseMenuListBinding getBinding() {
        BaseMenuListBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Called in onCreate and again on every onResume, so a subclass can build a fresh list each
     * time.
     */
    public abstract List<SettingsMenuViewModel.MenuItem2> getMenuItems();


    /**
     * Created once on first access, under a lock, by asking Koin for a SettingsMenuViewModel tied
     * to this activity.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingsViewModelInitializer(this, null, null));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the settings layout to produce a BaseMenuListBinding.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        BaseMenuListBinding binding = (BaseMenuListBinding) viewDataBinding;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Lifecycle owners go on both the root and the included toolbar binding so their live-data
        // expressions follow this activity.
        binding.setLifecycleOwner(this);
        ToolbarBindingBase toolbarBindingBase = binding.toolbarInclude;
        toolbarBindingBase.setLifecycleOwner(this);
        ImageButton imageButton = toolbarBindingBase.backButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "backBtn");
        UtilsKt.setClickListener(imageButton, true, new BackButtonClickListener());
        RecyclerView recyclerView = binding.menuList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "menuList");
        // The adapter gets the view model, not a copy of the list, so it always reads the current
        // live data value.
        recyclerView.setAdapter(new SettingsMenuActivity.MenuAdapter(this.getViewModel()));
        // Stored before the observer is registered, because the observer reaches the list through
        // getBinding.
        this.binding = binding;
        this.getViewModel().menuItems.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                List items = (List) value;
                // redraw the whole list whenever the menu items change
                RecyclerView menuList = SettingsMenuActivity.this.getBinding().menuList;
                Intrinsics.checkNotNullExpressionValue(menuList, "binding.menuList");
                RecyclerView.Adapter adapter = menuList.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Published after the observer is in place; LiveData delivers it once the activity is at
        // least started, which triggers the redraw.
        this.getViewModel().menuItems.setValue(this.getMenuItems());
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getViewModel().menuItems.setValue(this.getMenuItems());
    }


    /**
     * Adapter with two row kinds, blank spacers for dividers and title-and-summary rows for
     * clickable items; it keeps no list of its own and indexes into the view model's live data on
     * every call.
     */
    public static final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SettingsMenuViewModel viewModel;

        @Override
        public int getItemCount() {
            List items = this.viewModel.menuItems.getValue();
            // An unset live data counts as empty, so nothing shows before the first publish.
            int count = items != null ? items.size() : 0;
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            SettingsMenuViewModel.MenuItem2 menuItem;
            List items = this.viewModel.menuItems.getValue();
            if (items != null) {
                menuItem = (SettingsMenuViewModel.MenuItem2) items.get(position);
            } else {
                menuItem = null;
            }

            SettingsMenuViewModel.MenuItem2 item = menuItem;
            // Dividers map to 0, clickable items to 1, and any other item or a missing list to -1;
            // onCreateViewHolder builds an item row for every type except 0.
            int itemType = item instanceof SettingsMenuViewModel.DividerMenuItem
                    ? 0 : (item instanceof SettingsMenuViewModel.ClickableMenuItem
                    ? 1 : -1);
            return itemType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            if (holder instanceof SettingsMenuActivity.MenuAdapter.ItemViewHolder) {
                DualTextBinding binding = ((SettingsMenuActivity.MenuAdapter.ItemViewHolder) holder)
                        .binding;
                SettingsMenuViewModel currentViewModel = this.viewModel;
                SettingsMenuViewModel.MenuItem2 item = null;
                List items = currentViewModel.menuItems.getValue();
                if (items != null) {
                    item = (SettingsMenuViewModel.MenuItem2) items.get(position);
                }

                // If the item at this position is not clickable, the row is left untouched.
                final SettingsMenuViewModel.ClickableMenuItem menuItem
                        = (SettingsMenuViewModel.ClickableMenuItem) (item instanceof SettingsMenuViewModel.ClickableMenuItem
                        ? item : null);
                if (menuItem != null) {
                    TextView textView = binding.valueText;
                    Intrinsics.checkNotNullExpressionValue(textView, "menuTitle");
                    textView.setText(menuItem.title);
                    textView = binding.labelText;
                    Intrinsics.checkNotNullExpressionValue(textView, "menuSummary");
                    textView.setText(menuItem.summary);
                    // The listener captures this item, so tapping anywhere on the row runs the
                    // onClick of the item bound last to it.
                    binding.getRoot().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            menuItem.onClick.invoke();
                        }
                    }));
                }

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view;
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case 0:
                    // Type 0 rows are plain views as wide as the parent (-1 is MATCH_PARENT) and
                    // 10 dp tall, giving space between groups.
                    view = new View(parent.getContext());
                    view.setLayoutParams((android.view.ViewGroup.LayoutParams) (new android.view.ViewGroup.LayoutParams(-1, UtilsKt.dpToPx(10.0F))));
                    viewHolder = new SettingsMenuActivity.MenuAdapter.SpacerViewHolder(view);
                    break;
                default:
                    // Every other type, -1 included, inflates item_setting without attaching it,
                    // leaving RecyclerView to add the row.
                    viewHolder = new SettingsMenuActivity.MenuAdapter.ItemViewHolder((DualTextBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_setting, parent,
                            false));
            }

            return viewHolder;
        }

        public MenuAdapter(SettingsMenuViewModel viewModel) {

            this.viewModel = viewModel;
        }


        public static final class ItemViewHolder extends RecyclerView.ViewHolder {
            public final DualTextBinding binding;

            public ItemViewHolder(DualTextBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public static final class SpacerViewHolder extends RecyclerView.ViewHolder {
            public SpacerViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Handles back button clicks with the clicked view as argument; as an inner class it reaches
     * the activity to go back.
     */
    private final class BackButtonClickListener extends Lambda implements Function1 {
        BackButtonClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            View it = (View) value;
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsMenuActivity.this.onBackPressed();
            return Unit.INSTANCE;
        }
    }
}
