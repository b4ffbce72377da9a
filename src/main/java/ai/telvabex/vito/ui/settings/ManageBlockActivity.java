/*
 * Shows a two-tab screen for blocking contacts: tab 0 lists contacts with a search box and block
 * buttons, and tab 1 lists blocked contacts with unblock buttons. The activity wires the toolbar,
 * a ViewPager2 of two BlockContactsFragment pages and the tab bar. It then starts contact loading
 * and routes search text, error messages and the blocked list's scroll state through
 * ManageBlockViewModel. Each page builds a ContactAdapter that turns a partner list into contact
 * rows plus one header per initial. Scrolling the blocked list writes isScrolledToTop, which
 * TabAnimationSuspend turns into an app bar elevation change while tab 1 is selected.
 */
package ai.telvabex.vito.ui.settings;

import ai.telvabex.vito.App;
import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.view.MemoView;
import ai.telvabex.vito.ui.view.ProfileImageView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.auth.AppExtensionsKt;
import app.ui.binding.ProfileMemoBinding;
import app.ui.binding.RecyclerSearchBinding;
import app.ui.binding.TabsBaseBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.ToolbarBindingBase;
import app.ui.BaseActivity;
import app.settings.menu.BlockedItemComparator;
import app.settings.menu.LoadContactsCoroutineKt;
import app.settings.menu.ManageBlockViewModel;
import app.util.UtilsKt;
import app.util.ViewUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mingchuangyi.sujibao.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ManageBlockActivity extends BaseActivity {

    /**
     * The inflated tabbed layout, which TabAnimationSuspend reads for the tab bar and the app bar.
     */
    public TabsBaseBinding binding;
    /**
     * Resolved on its first getValue, which happens in onCreate; the synchronized mode makes
     * concurrent first reads share one instance.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, null, null));

    // Page of the pager: type 0 lists contacts to block, type 1 lists blocked contacts.
    public static final class BlockContactsFragment extends Fragment {

        public static final Companion Companion = new Companion(null);

        /**
         * Set in onCreateView and read by onViewCreated, the scroll listener and the empty-view
         * observer, so all of these must run after inflation.
         */
        public RecyclerSearchBinding binding;
        /**
         * Taken from the activity's ViewModelProvider, so both pages share one instance.
         */
        public ManageBlockViewModel viewModel;

        /**
         * The page type, computed once on first read and used by onViewCreated both as the adapter
         * mode and to pick the layout branch.
         */
        public final Lazy typeArg$delegate = LazyKt.lazy(new TypeArgumentProvider());

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_blockcontacts, viewGroup, false);
            RecyclerSearchBinding recyclerSearchBinding = (RecyclerSearchBinding) inflate;
            this.binding = recyclerSearchBinding;
            return recyclerSearchBinding.getRoot();
        }

        @Override
        public void onViewCreated(View view, Bundle bundle) {
            FragmentActivity activity = requireActivity();
            ViewModel providerOf = new ViewModelProvider(activity).get(ManageBlockViewModel.class);
            ManageBlockViewModel localViewModel = this.viewModel = (ManageBlockViewModel) providerOf;

            RecyclerSearchBinding localBinding = this.binding;
            localBinding.setViewModel(localViewModel);
            // Using the view lifecycle owner ties binding updates and the adapter's observer to
            // this view, so they stop when the view is destroyed even if the fragment lives on.
            localBinding.setLifecycleOwner(getViewLifecycleOwner());
            RecyclerView recyclerView = localBinding.recyclerView;
            // The adapter mode is the page type, so page 0 rows get block buttons and page 1 rows
            // get unblock buttons.
            recyclerView.setAdapter(new ContactAdapter(getViewLifecycleOwner(), this.viewModel, ((Number) this.typeArg$delegate.getValue()).intValue()));

            int typeArg = ((Number) this.typeArg$delegate.getValue()).intValue();
            // Page 0 shows the search box (0 is View.VISIBLE) and removes the empty text (8 is
            // View.GONE); a type other than 0 or 1 takes neither branch.
            if (typeArg == 0) {
                View editText = localBinding.searchEdit;
                editText.setVisibility(0);
                View empty = localBinding.titleText;
                empty.setVisibility(8);
                RecyclerSearchBinding b5 = this.binding;
                FrameLayout editWrap = b5.frameRoot;
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                RecyclerSearchBinding b6 = this.binding;
                RecyclerView recyclerView1 = b6.recyclerView;
                ViewUtils.bindElevation(editWrap, lifecycleOwner, recyclerView1);
            } else if (typeArg == 1) {
                View editText2 = localBinding.searchEdit;
                editText2.setVisibility(8);
                // Only the blocked list reports its scroll position, so only tab 1 drives the app
                // bar elevation.
                localBinding.recyclerView.setOnScrollChangeListener(new ScrollListener(localBinding, this));
                ManageBlockViewModel localViewModel3 = this.viewModel;
                // Page 1 watches the same partners source as its adapter to toggle the empty text;
                // a null value counts as empty.
                localViewModel3.getPartners().observe(getViewLifecycleOwner(), new Observer<List<? extends Partner>>() {

                    @Override
                    public void onChanged(List<? extends Partner> list) {
                        Collection<? extends Partner> collection = list;
                        RecyclerSearchBinding b = BlockContactsFragment.this.binding;
                        View empty = b.titleText;
                        // The empty view shows only when there is nothing in the list.
                        empty.setVisibility((collection != null && !collection.isEmpty()) ? 8 : 0);
                    }
                });
            }
        }

        /**
         * Bundle.getInt also returns 0 for a missing key, so missing arguments and a missing
         * "type" both give page 0.
         */
        private final class TypeArgumentProvider extends Lambda<Integer> implements Function0<Integer> {
            TypeArgumentProvider() {
                super(0);
            }

            @Override
            public Integer invoke() {
                Bundle bundle = BlockContactsFragment.this.getArguments();
                return Integer.valueOf(bundle != null ? bundle.getInt("type") : 0);
            }
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    // Raises the app bar on the block list tab while the list is scrolled away from the top.
    private final class TabAnimationSuspend extends SuspendLambda implements Function2<Boolean, Continuation<? super Unit>, Object> {

        /**
         * The isScrolledToTop value this run handles, copied in by create.
         */
        public boolean selected;

        @Override
        public final Object invoke(Boolean bool, Continuation<? super Unit> continuation) {
            // Each emitted value builds a fresh instance through create and runs it at once, so
            // runs never share a selected value.
            return ((TabAnimationSuspend) (Object) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        TabAnimationSuspend(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            TabAnimationSuspend tabAnimationSuspend = new TabAnimationSuspend(completion);
            boolean booleanValue = ((Boolean) value).booleanValue();
            tabAnimationSuspend.selected = booleanValue;
            return (Continuation<Unit>) (Continuation) tabAnimationSuspend;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            boolean z = this.selected;
            TabLayout tabLayout = ManageBlockActivity.this.binding.tabbar;
            // Values that arrive while another tab is selected are ignored; TabSelectedListener
            // handles elevation on tab switches.
            if (tabLayout.getSelectedTabPosition() != 1) {
                return Unit.INSTANCE;
            }
            ViewPropertyAnimator animator = ManageBlockActivity.this.binding.appbar.animate();
            // At the top the bar goes flat (0); otherwise it lifts to 10. For example, scrolling
            // the blocked list down emits false and animates translationZ to 10 over 200 ms.
            animator.translationZ(z ? 0.0f : 10.0f);
            animator.setDuration(200);
            animator.start();
            return Unit.INSTANCE;
        }
    }

    // mode 0 shows every contact with a block button, mode 1 shows blocked contacts with an unblock button.
    public static final class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Rebuilt on every list change by the observer in the constructor; holds the contact rows
         * and headers already sorted together.
         */
        public List<Item> items;
        public final ManageBlockViewModel viewModel;
        /**
         * Fixed at construction; it picks which view model list is observed and which buttons a
         * row shows.
         */
        public final int mode;

        @Override
        public int getItemViewType(int i) {
            // The view type comes straight from the item, so onCreateViewHolder sees 0 for
            // contacts and 1 for headers.
            return this.items.get(i).viewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The two holder checks run independently; the holder class was fixed by
            // onCreateViewHolder from the item's view type.
            Item item = this.items.get(i);
            if (holder instanceof ContactViewHolder) {
                ProfileMemoBinding profileMemoBinding = ((ContactViewHolder) holder).binding;
                Partner partner = item.partner;
                String partnerName = partner.displayName();
                String str = partner.number;
                // localNumber is kept only for the visibility test below; the displayed number is
                // converted again.
                String localNumber = str != null ? AppExtensionsKt.toLocalNumber(str) : null;
                TextView textView = profileMemoBinding.amountText;
                textView.setText(partner.displayName());
                TextView textView2 = profileMemoBinding.categoryText;
                String number = partner.number;
                String numberText;
                // A missing number, or one that toLocalNumber turns into null, shows the
                // BlankNumber text instead.
                if (number == null || (numberText = AppExtensionsKt.toLocalNumber(number)) == null) {
                    numberText = App.Companion.getInstance().getString(R.string.BlankNumber);
                }
                textView2.setText(numberText);
                TextView textView3 = profileMemoBinding.categoryText;
                // The number line is hidden when it equals the display name, for example when a
                // partner's name is their own local number. With no number, localNumber is null,
                // so the line stays visible with the placeholder unless the name is null too.
                ViewUtils.setVisible(textView3, !Objects.equals(localNumber, partnerName), false);
                ProfileImageView profileImageView = profileMemoBinding.profileImage;
                ProfileImageView.bindPartnerTo(profileImageView, partner, false, null, true, false, false, 6);
                MemoView memoView = profileMemoBinding.memoView;
                MemoView.populate(memoView, partner.memos, false, false, null, false, false, true, 62);
                TextView textView4 = profileMemoBinding.dateText;
                // Both click handlers are set on every bind; only the visibility settings below
                // decide which one the user can reach.
                UtilsKt.setOnClick(textView4, true, new UnblockClickListener(profileMemoBinding, partner, this, item));
                TextView textView5 = profileMemoBinding.nameText;
                UtilsKt.setOnClick(textView5, true, new BlockClickListener(profileMemoBinding, partner, this, item));
                // In mode 0 a row shows the block button (nameText) when the partner is not
                // blocked and shows phoneText when it is; in mode 1 only the unblock button
                // (dateText) shows. For example, a blocked partner in mode 0 hides nameText, shows
                // phoneText and hides dateText.
                boolean blocked = partner.status == Partner.PartnerStatus.BLOCKED;
                TextView textView6 = profileMemoBinding.nameText;
                ViewUtils.setVisible(textView6, this.mode == 0 && !blocked, false);
                TextView textView7 = profileMemoBinding.phoneText;
                ViewUtils.setVisible(textView7, this.mode == 0 && blocked, false);
                TextView textView10 = profileMemoBinding.dateText;
                ViewUtils.setVisible(textView10, this.mode == 1, false);
            }
            if (holder instanceof HeaderViewHolder) {
                TextView textView11 = ((HeaderViewHolder) holder).binding.messageText;
                textView11.setText(item.sectionTitle);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Any view type other than 0 gets the header layout.
            if (i != 0) {
                TextItemBinding binding = (TextItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_contact_header, viewGroup, false);
                return new HeaderViewHolder(binding);
            }
            ProfileMemoBinding binding = (ProfileMemoBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_contact, viewGroup, false);
            return new ContactViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public static final class ContactViewHolder extends RecyclerView.ViewHolder {
            public final ProfileMemoBinding binding;

            public ContactViewHolder(ProfileMemoBinding profileMemoBinding) {
                super(profileMemoBinding.getRoot());
                this.binding = profileMemoBinding;
            }
        }

        public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
            public final TextItemBinding binding;

            public HeaderViewHolder(TextItemBinding textItemBinding) {
                super(textItemBinding.getRoot());
                this.binding = textItemBinding;
            }
        }

        // viewType 0 is a contact row, viewType 1 is a section header.
        public static final class Item {
            public final Partner partner;
            /**
             * For contact rows this holds the display name; for headers it holds the section
             * initial.
             */
            public final String sectionTitle;
            public final int viewType;

            public Item(int viewType, Partner partner, String sectionTitle) {
                this.viewType = viewType;
                this.partner = partner;
                this.sectionTitle = sectionTitle;
            }
        }

        /**
         * The observer is registered here, so items stay empty until the observed LiveData emits.
         */
        public ContactAdapter(LifecycleOwner lifecycleOwner, ManageBlockViewModel manageBlockViewModel, int i) {
            this.viewModel = manageBlockViewModel;
            this.mode = i;
            this.items = new ArrayList<>();
            (i == 0 ? manageBlockViewModel.mutablePartners : manageBlockViewModel.getPartners()).observe(lifecycleOwner, new Observer<List<? extends Partner>>() {

                @Override
                public void onChanged(List<? extends Partner> list) {
                    Character ch;
                    // Items are cleared and rebuilt from scratch on each emission.
                    ContactAdapter.this.items.clear();
                    // The LinkedHashSet keeps one key per distinct initial in first-seen order, so
                    // each initial gets a single header.
                    LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
                    List<? extends Partner> list2 = list;
                    Iterator<? extends Partner> it = list2.iterator();
                    while (it.hasNext()) {
                        Partner partner = it.next();
                        String name = partner.displayName();
                        // The first character after NFD decomposition is the section header of the contact.
                        String normalize = Normalizer.normalize(name, Normalizer.Form.NFD);
                        // For example, "Émile" decomposes to "E" plus a combining accent, so it
                        // lands under the same "E" header as "Eva"; an empty name gives the key ""
                        // and a header with an empty title.
                        if (!(normalize.length() == 0)) {
                            ch = Character.valueOf(normalize.charAt(0));
                        } else {
                            ch = null;
                        }
                        String str;
                        if (ch == null || (str = String.valueOf(ch.charValue())) == null) {
                            str = "";
                        }
                        linkedHashSet.add(str);
                        ContactAdapter.this.items.add(new Item(0, partner, partner.displayName()));
                    }
                    Iterator<String> it2 = linkedHashSet.iterator();
                    while (it2.hasNext()) {
                        // Headers are appended after all contacts, and the sort below decides
                        // where they end up.
                        ContactAdapter.this.items.add(new Item(1, null, it2.next()));
                    }
                    // The sorted copy replaces the list, and notifyDataSetChanged redraws every
                    // row because no per-item diff is kept.
                    ContactAdapter.this.items = CollectionsKt.toMutableList(CollectionsKt.sortedWith(ContactAdapter.this.items, BlockedItemComparator.INSTANCE));
                    ContactAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates the tabbed layout as the content view; the binding is stored in the field only
        // near the end of this method.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_manage_block);
        TabsBaseBinding tabsBaseBinding = (TabsBaseBinding) contentBinding;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The outer and toolbar bindings both get this activity as lifecycle owner, so their bound
        // LiveData updates the views.
        tabsBaseBinding.setLifecycleOwner(this);
        ToolbarBindingBase toolbarBinding = tabsBaseBinding.toolbarInclude;
        toolbarBinding.setLifecycleOwner(this);
        TextView textView = toolbarBinding.titleText;
        textView.setText(getString(R.string.block_call_record));
        ImageButton imageButton = toolbarBinding.backButton;
        final class BackClickAction extends Lambda<Unit> implements Function1<View, Unit> {
            BackClickAction() {
                super(1);
            }

            @Override
            public Unit invoke(View view) {
                // Back goes through the back dispatcher, so any enabled back callback gets the
                // event before the default back behaviour.
                ManageBlockActivity.this.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
        }
        UtilsKt.setOnClick(imageButton, true, new BackClickAction());
        ViewPager2 viewPager2 = tabsBaseBinding.container;
        // The pager holds two pages, and PagerAdapter passes each page its position as the page
        // type.
        viewPager2.setAdapter(new PagerAdapter(this, this));
        TabLayout tabLayout = tabsBaseBinding.tabbar;
        AppExtensionsKt.addBoldTextSelectedListener(tabLayout);
        TabLayout tabLayout2 = tabsBaseBinding.tabbar;
        // Added after the bold-text listener; it saves and restores the app bar elevation across
        // tab switches.
        tabLayout2.addOnTabSelectedListener(new TabSelectedListener(tabsBaseBinding, this));
        new TabLayoutMediator(tabLayout2, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {

            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int i) {
                // Tab 0 is titled register_block and tab 1 list_block; any other position gets no
                // text.
                if (i != 0) {
                    if (i == 1) {
                        tab.setText(ManageBlockActivity.this.getString(R.string.list_block));
                    }
                } else {
                    tab.setText(ManageBlockActivity.this.getString(R.string.register_block));
                }
            }
        }).attach();
        ManageBlockViewModel vm = (ManageBlockViewModel) this.viewModel.getValue();
        // Contact loading runs in the view model's scope rather than the activity's, so it keeps
        // running across recreation until the view model is cleared; it is started again on each
        // onCreate.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadContactsCoroutineKt.loadContacts(vm, continuation));
        // Searching is driven by changes to searchQuery rather than by a text watcher here.
        vm.searchQuery.addOnPropertyChangedCallback(new SearchChangedCallback(vm));
        vm.errorMessage.observe(this, new Observer<String>() {

            @Override
            public void onChanged(String str) {
                String str2 = str;
                ManageBlockActivity manageBlockActivity = ManageBlockActivity.this;
                // Each error message is shown as a short toast (length 0 is LENGTH_SHORT).
                Toast.makeText(manageBlockActivity, str2, 0).show();
            }
        });
        this.binding = (TabsBaseBinding) contentBinding;
        // Each isScrolledToTop value goes to TabAnimationSuspend under this activity's lifecycle;
        // binding is assigned just above because that code reads it.
        AppExtensionsKt.observeFlow(((ManageBlockViewModel) this.viewModel.getValue()).isScrolledToTop, this, new TabAnimationSuspend(null));
    }

}
