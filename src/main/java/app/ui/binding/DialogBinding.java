/*
 * Binding for a dialog layout with a title, a body, two dividers and two buttons. It finds those
 * views once through the VIEW_INDEXES id table, passes them to ButtonsBinding and keeps the root
 * FrameLayout itself. It binds no variables or observables, so its cycle only flips pendingFlags:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class DialogBinding extends ButtonsBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for the
   * root.
   */
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  /**
   * Starts with every bit set, then the constructor's invalidateAll sets it to 1; any nonzero
   * value reports pending bindings.
   */
  public long pendingFlags = -1L;

  public final FrameLayout root;

  static {
    VIEW_INDEXES.put(R.id.titleTv, 1);
    VIEW_INDEXES.put(R.id.bodyTv, 2);
    VIEW_INDEXES.put(R.id.divider_horizontal, 3);
    VIEW_INDEXES.put(R.id.btn_cancel, 4);
    VIEW_INDEXES.put(R.id.divider_vertical, 5);
    VIEW_INDEXES.put(R.id.btn_goto_eldelin, 6);
  }

  public DialogBinding(androidx.databinding.DataBindingComponent component, View root) {
    // Seven slots: the root in slot 0 plus the six ids registered above.
    this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, VIEW_INDEXES));
  }

  // Maps the layout's views once and hands them to the superclass.
  private DialogBinding(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
    // Zero local fields, so onFieldChange never has anything to dispatch. The casts follow
    // ButtonsBinding's parameter order, for example bodyTv from slot 2 first and titleTv from slot
    // 1 last.
    super(component, root, 0,
        (TextView) views[2],
        (Button) views[4],
        (Button) views[6],
        (View) views[3],
        (View) views[5],
        (TextView) views[1]);
    this.root = (FrameLayout) views[0];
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
