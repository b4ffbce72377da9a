/*
 * Binding for the withdraw_reason layout: a radio group of six reason buttons plus a continue
 * button. These views are found by id through VIEW_INDEXES and handed to RadioGroupBinding2, while
 * the root LinearLayout is kept here. It binds no variables or observables, so pendingFlags only
 * records that a rebind was requested, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class WithdrawReasonBinding extends RadioGroupBinding2 {
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  public long pendingFlags = -1L;

  public final LinearLayout root;

  static {
    // Slot 1 holds the group, 2 to 7 the reasons and 8 the button; the constructor's casts depend
    // on these numbers, so change both together.
    VIEW_INDEXES.put(R.id.withdraw_reason, 1);
    VIEW_INDEXES.put(R.id.withdraw_reason_good_but, 2);
    VIEW_INDEXES.put(R.id.withdraw_reason_accuracy_bad, 3);
    VIEW_INDEXES.put(R.id.withdraw_reason_worry_privacy, 4);
    VIEW_INDEXES.put(R.id.withdraw_reason_too_slow, 5);
    VIEW_INDEXES.put(R.id.withdraw_reason_app_difficult, 6);
    VIEW_INDEXES.put(R.id.withdraw_reason_secret, 7);
    VIEW_INDEXES.put(R.id.btn_continue, 8);
  }

  public WithdrawReasonBinding(DataBindingComponent component, View root) {
    // Nine slots: the root in 0 plus the eight ids above.
    this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, VIEW_INDEXES));
  }

  // Maps the layout's views once and hands them to the superclass.
  private WithdrawReasonBinding(DataBindingComponent component, View root, Object[] views) {
    // The reason buttons follow the superclass's parameter order, not slot order: each cast pairs
    // a slot with the reason its id names. For example, slot 3, withdraw_reason_accuracy_bad,
    // becomes reasonAccuracyBad.
    super(component, root, 0,
        (Button) views[8],
        (RadioGroup) views[1],
        (RadioButton) views[3],
        (RadioButton) views[6],
        (RadioButton) views[2],
        (RadioButton) views[7],
        (RadioButton) views[5],
        (RadioButton) views[4]);
    this.root = (LinearLayout) views[0];
    this.root.setTag(null);
    // Tagging the root with this binding lets data binding find it again for this view instead of
    // binding the view twice.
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
      // Only bit 1 is ever set, and any nonzero value makes hasPendingBindings true.
      pendingFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Evaluates all pending bindings, if any.
   */
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.pendingFlags = 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variable id, and no value is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
