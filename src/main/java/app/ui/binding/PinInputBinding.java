/*
 * Binds a PIN entry screen to a PinEntryViewModel. The layout has eleven keypad views (ten digit
 * Buttons and a backspace ImageView) plus the CheckableItemBinding views: four CheckBoxes, a
 * message text, a mode text, an image and the input row. Each key gets its own ClickListener
 * carrying a source id, and every listener calls back into onItemClick. That method turns the id
 * into appendDigit or a backspace on the model's digits flow. The constructor creates the
 * listeners, and the first executeBindings after invalidateAll attaches them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import c.a.a.click.ClickListener;
import app.settings.menu.PinEntryViewModel;
import com.mingchuangyi.sujibao.R;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Binds the PIN keypad: ten digit keys and a backspace, each routed through one ClickListener
 * whose id selects the action in onItemClick.
 */
public class PinInputBinding extends CheckableItemBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 12 to 19 are listed; slots 1 to 11 for the keys are found through binding tags in
     * the layout, which mapBindings resolves without this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView2, 12);
        sViewsWithIds.put(R.id.pin_input, 13);
        sViewsWithIds.put(R.id.pin_1, 14);
        sViewsWithIds.put(R.id.pin_2, 15);
        sViewsWithIds.put(R.id.pin_3, 16);
        sViewsWithIds.put(R.id.pin_4, 17);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.message, 18);
        sViewsWithIds.put(R.id.mode, 19);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button key1Button;
    @NonNull
    public final Button key0Button;
    @NonNull
    public final ImageView backspaceButton;
    @NonNull
    public final Button key2Button;
    @NonNull
    public final Button key3Button;
    @NonNull
    public final Button key4Button;
    @NonNull
    public final Button key5Button;
    @NonNull
    public final Button key6Button;
    @NonNull
    public final Button key7Button;
    @NonNull
    public final Button key8Button;
    @NonNull
    public final Button key9Button;
    // listeners
    public final View.OnClickListener backspaceListener;
    public final View.OnClickListener key9Listener;
    public final View.OnClickListener key0Listener;
    public final View.OnClickListener key8Listener;
    public final View.OnClickListener key6Listener;
    public final View.OnClickListener key7Listener;
    public final View.OnClickListener key4Listener;
    public final View.OnClickListener key5Listener;
    public final View.OnClickListener key2Listener;
    public final View.OnClickListener key3Listener;
    public final View.OnClickListener key1Listener;

    public long mDirtyFlags = -1L;

    public PinInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 is one more than the highest slot, 19; a new keypad view needs a new slot
        // and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed on, since the super call has to come first.
    private PinInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives only the status views from slots 12 to 19, while the key views
        // in slots 1 to 11 become fields of this class.
        super(bindingComponent, root,
                0,
                (ImageView) bindings[12],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (CheckBox) bindings[14],
                (CheckBox) bindings[15],
                (CheckBox) bindings[16],
                (CheckBox) bindings[17],
                (LinearLayout) bindings[13]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.key1Button = (Button) bindings[1];
        this.key1Button.setTag(null);
        this.key0Button = (Button) bindings[10];
        this.key0Button.setTag(null);
        this.backspaceButton = (ImageView) bindings[11];
        this.backspaceButton.setTag(null);
        this.key2Button = (Button) bindings[2];
        this.key2Button.setTag(null);
        this.key3Button = (Button) bindings[3];
        this.key3Button.setTag(null);
        this.key4Button = (Button) bindings[4];
        this.key4Button.setTag(null);
        this.key5Button = (Button) bindings[5];
        this.key5Button.setTag(null);
        this.key6Button = (Button) bindings[6];
        this.key6Button.setTag(null);
        this.key7Button = (Button) bindings[7];
        this.key7Button.setTag(null);
        this.key8Button = (Button) bindings[8];
        this.key8Button.setTag(null);
        this.key9Button = (Button) bindings[9];
        this.key9Button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source ids mirror the bindings slots: keys 1 to 9 use their own digit, key 0 uses 10 and
        // backspace uses 11, matching the cases in onItemClick.
        this.backspaceListener = new ClickListener(this, 11);
        this.key9Listener = new ClickListener(this, 9);
        this.key0Listener = new ClickListener(this, 10);
        this.key8Listener = new ClickListener(this, 8);
        this.key6Listener = new ClickListener(this, 6);
        this.key7Listener = new ClickListener(this, 7);
        this.key4Listener = new ClickListener(this, 4);
        this.key5Listener = new ClickListener(this, 5);
        this.key2Listener = new ClickListener(this, 2);
        this.key3Listener = new ClickListener(this, 3);
        this.key1Listener = new ClickListener(this, 1);
        // Sets the flags to 2 so the first executeBindings attaches the listeners created above.
        // The listeners must be assigned before that pass, or setOnClickListener would receive
        // null.
        invalidateAll();
    }

    /**
     * Stores the new model first, so any click handled from now on uses it even before a rebind
     * has run.
     */
    @Override
    public void setViewModel(@Nullable PinEntryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 records a model change. executeBindings acts only on bit 2, so a new model
            // does not reattach the listeners; they do not need it, because onItemClick reads
            // viewModel at click time.
            this.mDirtyFlags |= 1;
        }
        // Tells observers that the viewModel property changed, then schedules a rebind pass.
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.viewModel);
        requestRebind();
    }

    /**
     * Source ids 1 to 9 append that digit, 10 appends 0 and 11 removes the last digit; any other
     * id does nothing. A null viewModel makes each case return without effect, so key presses
     * before setViewModel are dropped.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                PinEntryViewModel viewModel = this.viewModel;
                // The char-versus-zero comparison is only a null check; it is true exactly when
                // viewModel is set.
                if ((viewModel != null ? (char) 1 : 0) != 0) {
                    viewModel.appendDigit(1);
                    return;
                }
                return;
            case 2:
                PinEntryViewModel viewModel2 = this.viewModel;
                if ((viewModel2 != null ? (char) 1 : 0) != 0) {
                    viewModel2.appendDigit(2);
                    return;
                }
                return;
            case 3:
                PinEntryViewModel viewModel3 = this.viewModel;
                if ((viewModel3 != null ? (char) 1 : 0) != 0) {
                    viewModel3.appendDigit(3);
                    return;
                }
                return;
            case 4:
                PinEntryViewModel viewModel4 = this.viewModel;
                if ((viewModel4 != null ? (char) 1 : 0) != 0) {
                    viewModel4.appendDigit(4);
                    return;
                }
                return;
            case 5:
                PinEntryViewModel viewModel5 = this.viewModel;
                if ((viewModel5 != null ? (char) 1 : 0) != 0) {
                    viewModel5.appendDigit(5);
                    return;
                }
                return;
            case 6:
                PinEntryViewModel viewModel6 = this.viewModel;
                if ((viewModel6 != null ? (char) 1 : 0) != 0) {
                    viewModel6.appendDigit(6);
                    return;
                }
                return;
            case 7:
                PinEntryViewModel viewModel7 = this.viewModel;
                if ((viewModel7 != null ? (char) 1 : 0) != 0) {
                    viewModel7.appendDigit(7);
                    return;
                }
                return;
            case 8:
                PinEntryViewModel viewModel8 = this.viewModel;
                if ((viewModel8 != null ? (char) 1 : 0) != 0) {
                    viewModel8.appendDigit(8);
                    return;
                }
                return;
            case 9:
                PinEntryViewModel viewModel9 = this.viewModel;
                if ((viewModel9 != null ? (char) 1 : 0) != 0) {
                    viewModel9.appendDigit(9);
                    return;
                }
                return;
            case 10:
                PinEntryViewModel viewModel10 = this.viewModel;
                if ((viewModel10 != null ? (char) 1 : 0) != 0) {
                    // Key 0 uses source id 10 because ids 1 to 9 already stand for their own
                    // digits.
                    viewModel10.appendDigit(0);
                    return;
                }
                return;
            case 11:
                PinEntryViewModel viewModel11 = this.viewModel;
                if ((viewModel11 != null)) {
                    // Reads the current PIN text from the state flow and later writes the
                    // shortened text back to the same flow, so observers of digits see the change.
                    MutableStateFlow<String> digits = viewModel11.digits;
                    String value = (String) digits.getValue();
                    // Drops the last digit; an empty input becomes ""
                    String current = value.length() > 0 ? value : null;
                    String shortened;
                    if (current != null) {
                        // Example: for "1234", count is 3 and substring(0, 3) gives "123"; for
                        // "7", count is 0 and the result is "".
                        int count = current.length() - 1;
                        if (count < 0) {
                            count = 0;
                        }
                        if (count < 0) {
                            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
                        }
                        int length = current.length();
                        shortened = current.substring(0, count > length ? length : count);
                    } else {
                        shortened = "";
                    }
                    digits.setValue(shortened);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Reads and clears the flags under the lock, so a change flagged during the pass stays set for
     * the next rebind instead of being lost.
     */
    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 2, set by invalidateAll, attaches the eleven listeners. For example, after
        // setViewModel alone j is 1 and 1 & 2 is 0, so nothing on screen changes.
        if ((j & 2) != 0) {
            this.key1Button.setOnClickListener(this.key1Listener);
            this.key0Button.setOnClickListener(this.key0Listener);
            this.backspaceButton.setOnClickListener(this.backspaceListener);
            this.key2Button.setOnClickListener(this.key2Listener);
            this.key3Button.setOnClickListener(this.key3Listener);
            this.key4Button.setOnClickListener(this.key4Listener);
            this.key5Button.setOnClickListener(this.key5Listener);
            this.key6Button.setOnClickListener(this.key6Listener);
            this.key7Button.setOnClickListener(this.key7Listener);
            this.key8Button.setOnClickListener(this.key8Listener);
            this.key9Button.setOnClickListener(this.key9Listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2; since executeBindings tests only bit 2, this also
            // covers a pending model change.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts only the viewModel id, and the value must be a PinEntryViewModel or the cast throws
     * ClassCastException; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((PinEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
