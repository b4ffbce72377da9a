/*
 * Binding for the consent layout. It maps fourteen view slots, hands them to ConsentBinding, and
 * in executeBindings sets the enabled and checked states of the submit button and the four
 * checkboxes and attaches inverse-binding listeners. Each of six observable inputs owns a bit in
 * pendingFlags (0x1 to 0x20), set through onFieldChange, and invalidateAll sets 0x80. The values
 * executeBindings reads are null constants unboxed to false, and its registrations are all to
 * null, so each pass leaves the checkboxes enabled and unchecked and the submit button disabled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.logging.TextViewUtil;

import com.mingchuangyi.sujibao.R;

import java.util.Objects;

public class TermsBinding extends ConsentBinding {
  /**
   * Slots 6 to 13 are looked up by id; the submit button and checkboxes (slots 1 to 5) and the
   * root (slot 0) are the views whose tags the constructor clears.
   */
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  // Inverse bindings: the new check state is read but nothing stores it.
  public InverseBindingListener serviceListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // This listener is attached to privacyTermCheck in executeBindings, so it reads the box it
      // listens to.
      TermsBinding.this.privacyTermCheck.isChecked();
      Objects.requireNonNull(TermsBinding.this);
    }
  };

  public InverseBindingListener privacyListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Attached to marketingCheck, the box it reads.
      TermsBinding.this.marketingCheck.isChecked();
      Objects.requireNonNull(TermsBinding.this);
    }
  };

  public InverseBindingListener marketingListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Attached to thirdPartyCheck, the box it reads; serviceTermCheck gets no inverse listener
      // at all.
      TermsBinding.this.thirdPartyCheck.isChecked();
      Objects.requireNonNull(TermsBinding.this);
    }
  };

  /**
   * -1 until the constructor's invalidateAll sets it to 0x80; bits 0x1 to 0x20 come from the
   * onChange handlers.
   */
  public long pendingFlags = -1L;

  public final ConstraintLayout root;

  static {
    VIEW_INDEXES.put(R.id.constraintLayout2, 6);
    VIEW_INDEXES.put(R.id.btn_close, 7);
    VIEW_INDEXES.put(R.id.textView, 8);
    VIEW_INDEXES.put(R.id.textView2, 9);
    VIEW_INDEXES.put(R.id.view, 10);
    VIEW_INDEXES.put(R.id.view2, 11);
    VIEW_INDEXES.put(R.id.showServiceTermBtn, 12);
    VIEW_INDEXES.put(R.id.showPrivacyTermBtn, 13);
  }

  public TermsBinding(DataBindingComponent component, View root) {
    // Fourteen slots: the root in 0, the bound views in 1 to 5 and the id-mapped views in 6 to 13.
    this(component, root, ViewDataBinding.mapBindings(component, root, 14, null, VIEW_INDEXES));
  }

  // Maps the layout's views once and hands them to the superclass.
  private TermsBinding(DataBindingComponent component, View root, Object[] views) {
    // Six local fields, the ids 0 to 5 dispatched by onFieldChange. Checkbox slots map as service
    // 1, third party 2, marketing 3 and privacy 4, so a reordered layout must keep these casts
    // matching.
    super(component, root, 6,
        (Button) views[5],
        (ImageButton) views[7],
        (CheckBox) views[1],
        (CheckBox) views[4],
        (CheckBox) views[3],
        (CheckBox) views[2],
        (ConstraintLayout) views[6],
        (ImageButton) views[13],
        (ImageButton) views[12],
        (TextView) views[8],
        (TextView) views[9],
        (View) views[10],
        (View) views[11]);
    this.submitButton.setTag(null);
    this.serviceTermCheck.setTag(null);
    this.privacyTermCheck.setTag(null);
    this.marketingCheck.setTag(null);
    this.thirdPartyCheck.setTag(null);
    this.root = (ConstraintLayout) views[0];
    this.root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 is in every mask in executeBindings except the 0x200 test, and the listener
      // attachment tests it alone, so listeners are set only on a full invalidate.
      pendingFlags = 128L;
    }
    requestRebind();
  }

  /**
   * Evaluates all pending bindings, if any.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock keeps changes made during the pass for the next one.
    synchronized (this) {
      dirtyFlags = this.pendingFlags;
      this.pendingFlags = 0L;
    }
    boolean loading;
    boolean notLoading;
    boolean checksEnabled;
    // 0x84 is the loading bit (0x4) plus invalidate. A null loading value unboxes to false, so
    // notLoading and checksEnabled come out true.
    if ((dirtyFlags & 0x84L) != 0L) {
      loading = ViewDataBinding.safeUnbox((Boolean) null);
      notLoading = !loading;
      checksEnabled = ViewDataBinding.safeUnbox(notLoading);
    } else {
      loading = false;
      notLoading = false;
      checksEnabled = false;
    }
    boolean thirdPartyChecked;
    boolean privacyChecked;
    boolean serviceChecked;
    boolean allRequired;
    boolean marketingChecked;
    // 0xff covers every input bit and invalidate, so this block runs whenever anything is dirty.
    if ((0xffL & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0xc1L) != 0L) {
        // Registering null in slot 0 detaches any LiveData observed there earlier; the null value
        // then unboxes to false. The other slots below follow the same pattern.
        updateLiveDataRegistration(0, null);
        thirdPartyChecked = ViewDataBinding.safeUnbox((Boolean) null);
      } else {
        thirdPartyChecked = false;
      }
      if ((dirtyFlags & 0xc2L) != 0L) {
        updateLiveDataRegistration(1, null);
        privacyChecked = ViewDataBinding.safeUnbox((Boolean) null);
      } else {
        privacyChecked = false;
      }
      if ((dirtyFlags & 0xc8L) != 0L) {
        updateLiveDataRegistration(3, null);
        serviceChecked = ViewDataBinding.safeUnbox((Boolean) null);
      } else {
        serviceChecked = false;
      }
      // 0xd4 covers allRequired (0x10), loading (0x4) and invalidate, the inputs that decide the
      // submit button's enabled state.
      long submitFlags = dirtyFlags & 0xd4L;
      if (submitFlags != 0L) {
        updateLiveDataRegistration(4, null);
        allRequired = ViewDataBinding.safeUnbox((Boolean) null);
        // A true allRequired adds 0x200 so loading is reread below for the submit state; a false
        // one adds 0x100.
        if (submitFlags != 0L) {
          if (allRequired) {
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x100L;
          }
        }
      } else {
        allRequired = false;
      }
      if ((dirtyFlags & 0xe0L) != 0L) {
        updateLiveDataRegistration(5, null);
        marketingChecked = ViewDataBinding.safeUnbox((Boolean) null);
      } else {
        marketingChecked = false;
      }
    } else {
      allRequired = false;
      marketingChecked = false;
      privacyChecked = false;
      thirdPartyChecked = false;
      serviceChecked = false;
    }
    // Reached only when allRequired was true in this pass, and the notLoading computed here
    // decides the submit state.
    if ((dirtyFlags & 0x200L) != 0L) {
      loading = ViewDataBinding.safeUnbox((Boolean) null);
      notLoading = !loading;
    }
    long submitFlags = dirtyFlags & 0xd4L;
    // Enabled only when allRequired is true and loading is false. Here allRequired unboxes from
    // null to false, so the button is disabled whatever loading is.
    boolean submitEnabled = submitFlags != 0L ? allRequired ? notLoading : false : false;

    if (submitFlags != 0L) {
      this.submitButton.setEnabled(submitEnabled);
    }
    if ((dirtyFlags & 0x84L) != 0L) {
      // The submit button's progress follows loading, and all four checkboxes share one enabled
      // flag, the inverse of loading.
      TextViewUtil.setProgress(this.submitButton, loading);
      this.serviceTermCheck.setEnabled(checksEnabled);
      this.privacyTermCheck.setEnabled(checksEnabled);
      this.marketingCheck.setEnabled(checksEnabled);
      this.thirdPartyCheck.setEnabled(checksEnabled);
    }
    if ((dirtyFlags & 0xc8L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.serviceTermCheck, serviceChecked);
    }
    if ((0xc2L & dirtyFlags) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.privacyTermCheck, privacyChecked);
    }
    // The null checked-change listener means only the inverse listener runs when one of these
    // boxes is toggled.
    if ((0x80L & dirtyFlags) != 0L) {
      CompoundButtonBindingAdapter.setListeners(this.privacyTermCheck, null, serviceListener);
      CompoundButtonBindingAdapter.setListeners(this.marketingCheck, null, privacyListener);
      CompoundButtonBindingAdapter.setListeners(this.thirdPartyCheck, null, marketingListener);
    }
    if ((dirtyFlags & 0xe0L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.marketingCheck, marketingChecked);
    }
    if ((dirtyFlags & 0xc1L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.thirdPartyCheck, thirdPartyChecked);
    }
  }

  /**
   * Each handler sets its one bit for fieldId 0 and returns true; any other id sets nothing and
   * returns false.
   */
  private boolean onChangeThirdPartyChecked(MutableLiveData<Boolean> thirdPartyChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.pendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePrivacyChecked(MutableLiveData<Boolean> privacyChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.pendingFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x4 is in both 0x84 and 0xd4, so a loading change updates checkbox enablement, the
   * progress state and the submit button.
   */
  private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.pendingFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeServiceChecked(LiveData<Boolean> serviceChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.pendingFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x10 reaches only the 0xd4 mask, which drives the submit button.
   */
  private boolean onChangeAllRequired(LiveData<Boolean> allRequired, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.pendingFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeMarketingChecked(MutableLiveData<Boolean> marketingChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.pendingFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids match the registration slots: 0 third party, 1 privacy, 2 loading, 3 service, 4
    // allRequired and 5 marketing. Unknown ids return false.
    switch (localFieldId) {
      case 0:
        return onChangeThirdPartyChecked((MutableLiveData<Boolean>) object, fieldId);
      case 1:
        return onChangePrivacyChecked((MutableLiveData<Boolean>) object, fieldId);
      case 2:
        return onChangeLoading((LiveData<Boolean>) object, fieldId);
      case 3:
        return onChangeServiceChecked((LiveData<Boolean>) object, fieldId);
      case 4:
        return onChangeAllRequired((LiveData<Boolean>) object, fieldId);
      case 5:
        return onChangeMarketingChecked((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id, and no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
