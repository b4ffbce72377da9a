package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

/**
 * Promo dialog binding with no variables. It is wired the same way as DialogBinding.
 */
public class PromoDialogBinding extends TextQuadBinding {
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  public long pendingFlags = -1L;

  public final LinearLayout root;

  static {
    // The title id comes from the imported R class, which is the app's own R like the other ids.
    // Both must resolve to the ids used in the layout.
    VIEW_INDEXES.put(R.id.title, 1);
    VIEW_INDEXES.put(com.mingchuangyi.sujibao.R.id.description1, 2);
    VIEW_INDEXES.put(com.mingchuangyi.sujibao.R.id.description2, 3);
    VIEW_INDEXES.put(com.mingchuangyi.sujibao.R.id.close_btn, 4);
  }

  public PromoDialogBinding(androidx.databinding.DataBindingComponent component, View root) {
    // The count of 5 covers the root in slot 0 and slots 1 to 4.
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, VIEW_INDEXES));
  }

  // Maps the layout's views once and hands them to the superclass.
  private PromoDialogBinding(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
    super(component, root, 0,
        (TextView) views[4],
        (TextView) views[2],
        (TextView) views[3],
        (TextView) views[1]);
    this.root = (LinearLayout) views[0];
    this.root.setTag(null);
    root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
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
      // A single bit is enough, because executeBindings only clears the flags.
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
        boolean variableSet = true;
            return variableSet;
    }
}
