/*
 * Implements the juicy_recyler_adapter binding by tracking pending work in a bit mask:
 * setJuicyCookVideo sets 0x1, invalidateAll sets 0x2, and each then requests a rebind.
 * executeBindings takes and clears the mask under the object's lock and passes the current
 * VideoObject's title and thumbnail to DataBindingAdapters for the ThumbnailView. Nothing
 * observable is registered, so edits inside a VideoObject reach the view only when it is set again
 * or the binding is invalidated.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnero.meater_app.data.VideoObject;

public class JuicyRecylerAdapterBindingImpl extends JuicyRecylerAdapterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public JuicyRecylerAdapterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots filled from the layout's tagged views: 0 is the root RelativeLayout, 1 the
        // ThumbnailView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private JuicyRecylerAdapterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alnero.meater_app.views.ThumbnailView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbnailView.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value, so the first
                // pass sees exactly 0x2, which still meets the 0x3 mask.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51: juicyCookVideo variable id
        if (51 == variableId) {
            setJuicyCookVideo((VideoObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJuicyCookVideo(@Nullable VideoObject JuicyCookVideo) {
        this.mJuicyCookVideo = JuicyCookVideo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the mask out under the lock lets a setter called mid-pass set fresh bits and
        // trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String juicyCookVideoThumbNail = null;
        java.lang.String juicyCookVideoTitle = null;
        com.alnero.meater_app.data.VideoObject juicyCookVideo = mJuicyCookVideo;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null video leaves both strings null, and those nulls are still passed to the
                // adapters.
                if (juicyCookVideo != null) {
                    // read juicyCookVideo.thumbNail
                    juicyCookVideoThumbNail = juicyCookVideo.getThumbNail();
                    // read juicyCookVideo.title
                    juicyCookVideoTitle = juicyCookVideo.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.alnero.meater_app.databinding.DataBindingAdapters.updateVideoTitle(this.thumbnailView, juicyCookVideoTitle);
            com.alnero.meater_app.databinding.DataBindingAdapters.updateVideoThumbnail(this.thumbnailView, juicyCookVideoThumbNail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
