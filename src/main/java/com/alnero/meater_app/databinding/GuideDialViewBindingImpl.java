/*
 * Implements the dial layout's binding by locating its 17 views through an id-to-slot table and
 * passing them to the parent constructor, while a dirty-flag word tracks pending work.
 * Construction clears the root's tag, registers the binding on the root, and calls invalidateAll,
 * which sets flag 0x2 and asks for a rebind. A change to the observed model sets flag 0x1.
 * executeBindings then takes and clears the flags without writing to any view. Every flag read and
 * write happens under the object's lock.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class GuideDialViewBindingImpl extends GuideDialViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left for the
     * root, so the ids take slots 1 to 16.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headingText, 1);
        sViewsWithIds.put(R.id.meatViews, 2);
        sViewsWithIds.put(R.id.images_layout, 3);
        sViewsWithIds.put(R.id.rounded_layout1, 4);
        sViewsWithIds.put(R.id.image_1, 5);
        sViewsWithIds.put(R.id.rounded_layout2, 6);
        sViewsWithIds.put(R.id.image_2, 7);
        sViewsWithIds.put(R.id.rounded_layout3, 8);
        sViewsWithIds.put(R.id.image_3, 9);
        sViewsWithIds.put(R.id.rounded_layout4, 10);
        sViewsWithIds.put(R.id.image_4, 11);
        sViewsWithIds.put(R.id.rounded_layout5, 12);
        sViewsWithIds.put(R.id.image_5, 13);
        sViewsWithIds.put(R.id.guideCookProcessText, 14);
        sViewsWithIds.put(R.id.dial, 15);
        sViewsWithIds.put(R.id.emptyView, 16);
    }

    public GuideDialViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 17 slots: the root at 0 plus the 16 ids in sViewsWithIds. For example,
        // R.id.dial maps to 15, so bindings[15] is cast to DialComponent and becomes the dial
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private GuideDialViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single case 0 handled in
        // onFieldChange. Each cast must match the element type in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (com.alnero.meater_app.views.DialComponent) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.alnero.meater_app.views.RoundedLayout) bindings[4]
            , (com.alnero.meater_app.views.RoundedLayout) bindings[6]
            , (com.alnero.meater_app.views.RoundedLayout) bindings[8]
            , (com.alnero.meater_app.views.RoundedLayout) bindings[10]
            , (com.alnero.meater_app.views.RoundedLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.viewsContainer.setTag(null);
        // The root's tag is cleared first, and then setRootTag stores this binding on the root
        // view, where DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Field initializers run before this body, so invalidateAll replaces the all-ones starting
        // value with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is an assignment rather than an OR, so any earlier model bit is dropped and
                // only the invalidate bit 0x2 remains.
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released; the rebind later runs executeBindings, which clears
        // the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether 0x1 or 0x2, counts as pending, and only executeBindings sets
            // the word back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: the "model" variable id
        if (9 == variableId) {
            setModel((com.alnero.meater_app.viewmodel.DialViewModel) variable);
        }
        else {
            // An unknown id leaves the binding unchanged and returns false, so the caller can tell
            // the variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alnero.meater_app.viewmodel.DialViewModel Model) {
        // Only stores the reference: it sets no dirty flag, requests no rebind and does not
        // register the model for change observation.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the model slot; the object is cast, so anything other than a
                // DialViewModel there throws.
                return onChangeModel((com.alnero.meater_app.viewmodel.DialViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialViewModel Model, int fieldId) {
        // Only field id 0 sets the model bit 0x1 and returns true; any other id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed in one locked step, so a change that arrives
            // afterwards sets a fresh bit instead of being cleared unseen; the copy is not read
            // further.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
