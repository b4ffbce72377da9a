/*
 * Maps the chat layout's overlay, playing indicator, speaker switch, system view and bubble text
 * into AbstractVitoChatBinding's public fields, and keeps the ConstraintLayout root here. No
 * variables or expressions exist, so the dirty-flag methods only track whether the initial pass
 * has run.
 */
package app.ui.binding;

public class VitoChatBinding extends AbstractVitoChatBinding {

    /**
     * Five id-mapped children sit in slots 1 to 5, plus the root at slot 0, so the constructor
     * asks for six slots.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.systemView, 1);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.trans_text, 2);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.speaker_switch_btn, 3);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.playing, 4);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.overlay, 5);
    }
    // dirty bits for pending rebinds
    public long dirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VitoChatBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private VitoChatBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments run in superclass order: overlay (5), playing (4), speaker switch (3),
        // system layout (1), bubble text (2). Each cast must match the view's type in the layout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (ai.telvabex.vito.ui.view.SpeakerSwitchButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ai.telvabex.vito.ui.view.BubbleView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before this binding is stored on it under the dataBinding key.
        this.rootLayout.setTag(null);
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        // Starts with a pending pass. Because nothing is bound, executeBindings() only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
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
