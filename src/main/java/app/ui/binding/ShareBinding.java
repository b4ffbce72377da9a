/*
 * Binds a share panel inside a scroll view: a tagged title text, an illustration area with a back
 * image, a screen image and two more images, and a second text at id title. The text in slot 1 is
 * found by its layout tag rather than an id, and it is the only view with bound work: each full
 * rebind calls TextViewUtil.applyTransform on it. Nothing is observed, so bit 0x1 is set only by
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

import app.logging.TextViewUtil;

public class ShareBinding extends ItemIconBinding {
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ScrollView rootScrollView;

    public long dirtyFlags = -1;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // The ids start at slot 2: slot 0 is the scroll view root and slot 1 the tagged title
        // text.
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.illust, 3);
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.illust_back, 4);
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.illust_screen, 5);
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.illust_qq, 6);
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.illust_wechat, 7);
    }

    public ShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the tagged text and six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the base class's titleText, while slot 2, the view with id title, is
        // passed last.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (TextView) bindings[2]);
        // Clears the marker tag on the tagged title once it has been found.
        this.titleText.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset happen together under the lock, so a later invalidateAll sets the
            // bit again for the next pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Applied on the first pass scheduled by the constructor and on every pass after
            // invalidateAll.
            TextViewUtil.applyTransform(this.titleText, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables; any id returns true.
        boolean variableSet = true;
            return variableSet;
    }
}
