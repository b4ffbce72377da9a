/*
 * Binds a transaction record item: a ConstraintLayout root whose panel includes a record header
 * and seven record info layouts (closed, processing, failed, locked, big locked, opened, too
 * long), plus a guide text, a top divider and an overlay. All eight included bindings are
 * contained in this one, handled as local fields 0 to 7 in onFieldChange, and given the same
 * lifecycle owner. Each field change sets its own dirty bit and invalidateAll sets 0x100, but
 * executeBindings clears every bit and rebinds every include whichever bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mingchuangyi.sujibao.R;

public class TransRecordBinding extends MemoDetailBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bits 0x1 to 0x80 mark a change in local fields 0 to 7, that is, 1 shifted left by the field
   * id; 0x100 marks a full invalidation.
   */
  public long dirtyFlags;

  public TransRecordBinding(DataBindingComponent r, View view) {
    // Thirteen slots: 0 is the tagged root, 1 is the tagged LinearLayout holding the includes, 2
    // to 9 are the eight includes in the order of the setIncludes arrays, and 10 to 12 are the
    // guide, top_divider and overlay views.
    this(r, view, ViewDataBinding.mapBindings(r, view, 13, includes, viewIds));
  }

  private TransRecordBinding(DataBindingComponent r, View view, Object[] bindings) {
    // Eight local fields are declared, one per include. Slots are passed by type: for example,
    // slot 2 (item_trans_record_header) goes in as RecordSummaryBinding and slot 4
    // (record_info_processing) as IconTextBinding.
    super(r, view, 8, (android.widget.LinearLayout) bindings[1], (TextView) bindings[10],
        (app.ui.binding.RoundedLabelBinding) bindings[3],
        (app.ui.binding.AvatarBinding) bindings[5], (app.ui.binding.TitleBinding) bindings[6],
        (app.ui.binding.TextPairBinding) bindings[7], (app.ui.binding.TextButtonBinding) bindings[8],
        (app.ui.binding.IconTextBinding) bindings[4],
        (app.ui.binding.EmptyBinding2) bindings[9]
        , (android.view.View) bindings[12],
        (app.ui.binding.RecordSummaryBinding) bindings[2]
        , (android.view.View) bindings[11]
        );
    // All bits are set until invalidateAll at the end of the constructor replaces them with 0x100.
    this.dirtyFlags = -1L;

    this.itemsPanel.setTag(null);
    // Every include is contained before invalidateAll, so the child rebind requests it triggers go
    // through this binding instead of each scheduling its own.
    setContainedBinding(this.headerView);
    setContainedBinding(this.avatar);
    setContainedBinding(this.footerPanel);
    setContainedBinding(this.tagPanel);
    setContainedBinding(this.attachmentPanel);
    setContainedBinding(this.actionPanel);
    setContainedBinding(this.editorPanel);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.toolbarPanel);

    // Lets DataBindingUtil.getBinding find this object from the root view.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id picks the include and its bit: 0 actionPanel, 1 headerView, 2 tagPanel, 3
    // editorPanel, 4 attachmentPanel, 5 avatar, 6 toolbarPanel, 7 footerPanel; any other id
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeActionPanel((app.ui.binding.IconTextBinding) object, fieldId);
      case 1 :
        return onChangeHeaderView((app.ui.binding.RoundedLabelBinding) object, fieldId);
      case 2 :
        return onChangeTagPanel((app.ui.binding.TextPairBinding) object, fieldId);
      case 3 :
        return onChangeEditorPanel((app.ui.binding.EmptyBinding2) object, fieldId);
      case 4 :
        return onChangeAttachmentPanel((app.ui.binding.TextButtonBinding) object, fieldId);
      case 5 :
        return onChangeAvatar((app.ui.binding.AvatarBinding) object, fieldId);
      case 6 :
        return onChangeToolbarPanel((app.ui.binding.RecordSummaryBinding) object, fieldId);
      case 7 :
        return onChangeFooterPanel((app.ui.binding.TitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActionPanel(app.ui.binding.IconTextBinding ActionPanel, int fieldId) {
    // Only fieldId 0, the id for a whole-object change, marks the bit and returns true to request
    // a rebind; every handler below follows the same rule.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderView(app.ui.binding.RoundedLabelBinding HeaderView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTagPanel(app.ui.binding.TextPairBinding TagPanel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEditorPanel(app.ui.binding.EmptyBinding2 EditorPanel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAttachmentPanel(app.ui.binding.TextButtonBinding AttachmentPanel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAvatar(app.ui.binding.AvatarBinding Avatar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Example: local field 5 gives 1 << 5, which is 0x20.
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbarPanel(app.ui.binding.RecordSummaryBinding ToolbarPanel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooterPanel(app.ui.binding.TitleBinding FooterPanel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Each include gets the owner explicitly; none of them inherits it from this binding.
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarPanel.setLifecycleOwner(lifecycleOwner);
    this.headerView.setLifecycleOwner(lifecycleOwner);
    this.actionPanel.setLifecycleOwner(lifecycleOwner);
    this.avatar.setLifecycleOwner(lifecycleOwner);
    this.footerPanel.setLifecycleOwner(lifecycleOwner);
    this.tagPanel.setLifecycleOwner(lifecycleOwner);
    this.attachmentPanel.setLifecycleOwner(lifecycleOwner);
    this.editorPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    // The flags are cleared without being read, so a change in any one include still rebinds all
    // eight, in the order below.
    synchronized(this) {
      dirtyFlags = 0L;
    }
    executeBindingsOn(toolbarPanel);
    executeBindingsOn(headerView);
    executeBindingsOn(actionPanel);
    executeBindingsOn(avatar);
    executeBindingsOn(footerPanel);
    executeBindingsOn(tagPanel);
    executeBindingsOn(attachmentPanel);
    executeBindingsOn(editorPanel);
  }

  @Override
  public boolean hasPendingBindings() {
    // This binding's own bits are checked first, then each include in turn; the first pending one
    // returns true.
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (toolbarPanel.hasPendingBindings()) {
      return true;
    }
    if (headerView.hasPendingBindings()) {
      return true;
    }
    if (actionPanel.hasPendingBindings()) {
      return true;
    }
    if (avatar.hasPendingBindings()) {
      return true;
    }
    if (footerPanel.hasPendingBindings()) {
      return true;
    }
    if (tagPanel.hasPendingBindings()) {
      return true;
    }
    if (attachmentPanel.hasPendingBindings()) {
      return true;
    }
    if (editorPanel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 lies above the eight per-field bits, so it never overlaps a field change.
      dirtyFlags = 0x100L;
    }
    // Invalidating every include makes the next bind pass refresh all of them.
    toolbarPanel.invalidateAll();
    headerView.invalidateAll();
    actionPanel.invalidateAll();
    avatar.invalidateAll();
    footerPanel.invalidateAll();
    tagPanel.invalidateAll();
    attachmentPanel.invalidateAll();
    editorPanel.invalidateAll();
    requestRebind();
  }
  public static final IncludedLayouts includes;
  public static final SparseIntArray viewIds;
  static {
    includes = new IncludedLayouts(13);
    includes.setIncludes(1,
        new String[] {"item_trans_record_header", "record_info_closed", "record_info_processing", "record_info_failed", "record_info_locked", "record_info_locked_big", "record_info_opened", "record_info_too_long"},
        new int[] {2, 3, 4, 5, 6, 7, 8, 9},
        new int[] {R.layout.item_trans_record_header, R.layout.record_info_closed, R.layout.record_info_processing, R.layout.record_info_failed, R.layout.record_info_locked, R.layout.record_info_locked_big, R.layout.record_info_opened, R.layout.record_info_too_long});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.guide, 10);
    viewIds.put(R.id.top_divider, 11);
    viewIds.put(R.id.overlay, 12);
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
