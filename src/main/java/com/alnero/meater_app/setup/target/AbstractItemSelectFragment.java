/*
 * A Fragment base class that receives an optional parent item through its arguments bundle and
 * reports the user's chosen item to a listener. Subclasses build their arguments with the static
 * getArguments(parent), and onCreate reads that parent back for getParentItem. During onAttach the
 * listener is looked up, first among ancestor fragments and then on the activity, unless one was
 * already set. selectItem then passes the chosen item, or null, to that listener.
 */
package com.alnero.meater_app.setup.target;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alnero.meater_app.data.Meats;

public abstract class AbstractItemSelectFragment<Item extends Meats.Item, Parent extends Meats.Item> extends Fragment {
    private static final String KEY_PARENT_ITEM = "parent";

    /**
     * Stores the parent item, which may be null, as a Parcelable under KEY_PARENT_ITEM, the same
     * key that onCreate reads back.
     */
    protected static <Parent extends Meats.Item> Bundle getArguments(@Nullable Parent parentItem) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_PARENT_ITEM, parentItem);
        return args;
    }

    private OnItemSelectedListener listener;
    private Parent parentItem;

    public interface OnItemSelectedListener {
        void onItemSelected(AbstractItemSelectFragment<?, ?> fragment, @Nullable Meats.Item item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // A fragment created without arguments keeps parentItem null, so getParentItem returns
        // null for it.
        if (args != null)
            parentItem = args.getParcelable(KEY_PARENT_ITEM);
    }

    /**
     * Try to find the parent OnItemSelectedListener listener.
     * It may be either the fragment parent or a contained in it parent fragment.
     * The Activity is also checked in last place.
     * */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = this;
        // Walks up from this fragment and stops at the first ancestor that implements the
        // listener. A listener set through setOnItemSelectedListener before attach skips the
        // search, because the loop only runs while listener is null.
        while (listener == null && fragment != null) {
            fragment = fragment.getParentFragment();
            if (fragment instanceof OnItemSelectedListener)
                setOnItemSelectedListener((OnItemSelectedListener) fragment);
        }
        // The activity is used only when no ancestor fragment matched and no listener was set
        // earlier.
        if (listener == null && context instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) context;
        }
    }

    protected Parent getParentItem() {
        return parentItem;
    }

    /**
     * If no listener was found or set, the selection is dropped. A null item is passed through
     * unchanged.
     */
    public void selectItem(@Nullable Item item) {
        if (listener != null)
            listener.onItemSelected(this, item);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
