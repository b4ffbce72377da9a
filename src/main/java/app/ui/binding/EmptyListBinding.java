/*
 * Binding for an empty-list layout holding an image, a text view and an included layout's nested
 * binding. The constructor maps the views and the include, adopts the nested binding as a child
 * and calls invalidateAll, which sets bit 0x2 and invalidates the child. executeBindings styles
 * the text only when bit 0x2 is set and always runs the child's pending bindings, so the text is
 * styled on a full rebind while a nested change refreshes only the child.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.logging.TextViewUtil;

import com.mingchuangyi.sujibao.R;

public class EmptyListBinding extends ListHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the root (slot 0) and its binding is stored in slot 2; the size
        // 4 matches the bindings array, slots 0 to 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"item_sample_partner"},
            new int[] {2},
            new int[] {R.layout.item_sample_partner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view_empty_list, 3);
    }
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public EmptyListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmptyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[3],
                (ProfileGuideBinding) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the child's container, so the child's rebind requests are routed here
        // and run through executeBindingsOn below.
        setContainedBinding(this.profileItem);
        this.timeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts too, even when this binding's own flags are
        // zero.
        if (profileItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        profileItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSampleBinding((ProfileGuideBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSampleBinding(ProfileGuideBinding SampleBinding, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which asks for a rebind; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a bit set by another call after the
        // copy is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after a nested change only, the flags are 0x1, 0x1 & 0x2 is 0, so the styling
        // is skipped and only the child is rebound.
        if ((dirtyFlags & 0x2L) != 0) {
                        TextViewUtil.applyBold(this.timeText, timeText.getResources().getString(R.string.no_record_desc_link));
                        TextViewUtil.applyColors(this.timeText, timeText.getResources().getString(R.string.no_record_desc_link), androidx.databinding.ViewDataBinding.getColorFromResource(timeText, R.color.colorPrimary));
        }
        executeBindingsOn(profileItem);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
