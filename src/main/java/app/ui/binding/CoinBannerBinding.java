/*
 * Binds a banner layout that has no variables. mapBindings fills four view slots, the constructor
 * casts them into fields and into the base class, and invalidateAll sets a single dirty bit. The
 * first executeBindings pass sees that bit and hands each text view a fixed pipe-separated string
 * and the primary color to TextViewUtil.applyColors. After that, only another invalidateAll sets
 * the bit again.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class CoinBannerBinding extends CoinBannerBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only coin_count is found by id, and it lands in slot 3; slots 0 to 2 come from the
        // layout's own binding tags.
        sViewsWithIds.put(R.id.coin_count, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView coinCountText;
    @NonNull
    public final android.widget.TextView inviteText;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public CoinBannerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CoinBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the base class, so this index must match the id map above.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coinCountText = (android.widget.TextView) bindings[1];
        this.coinCountText.setTag(null);
        this.inviteText = (android.widget.TextView) bindings[2];
        this.inviteText.setTag(null);
        setRootTag(root);
        // Field initializers run as soon as super returns, so this call replaces the all-ones
        // start value of mDirtyFlags with 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an invalidateAll that arrives mid-pass
            // sets a new bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll, so the coloring runs on the first bind and after
        // each full invalidate.
        if ((dirtyFlags & 0x1L) != 0) {
            app.logging.TextViewUtil.applyColors(this.coinCountText,
                    "베타|친구초대|횟수 당|횟수 당 무료 코인 20개",
                    ViewDataBinding.getColorFromResource(this.coinCountText, R.color.colorPrimary));
            app.logging.TextViewUtil.applyColors(this.inviteText,
                    "친구초대 보상|새롭게 리셋",
                    ViewDataBinding.getColorFromResource(this.inviteText, R.color.colorPrimary));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
