/*
 * Fragment for the setup flow that lists the cuts of one meat, which newInstance packs into its
 * arguments. On creation it hides the host's tabs, fills a text-only list with the meat's cuts,
 * picks a title by whether the meat is fish, shows the meat's image and name, and logs a screen
 * view.
 */
package com.alnero.meater_app.setup.target;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.GATracking;
import com.alnero.meater_app.data.Communicator;
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.protobuf.MeatType;

public class CutSelectFragment extends AbstractItemSelectListFragment<Meats.Cut, Meats.Meat> {


    Communicator communicatorCallBack;


    public static CutSelectFragment newInstance(Meats.Meat meat) {
        CutSelectFragment cutSelectFragment = new CutSelectFragment();
        Bundle args = getArguments(meat);
        cutSelectFragment.setArguments(args);
        return cutSelectFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws if the host activity does not implement Communicator; the null check
        // covers only a detached fragment.
        communicatorCallBack = (Communicator)getActivity();
        if(communicatorCallBack != null){
            communicatorCallBack.onHideTabs(); //Hide tabs during setup
        }

        setHasOptionsMenu(true);
        setIsTextOnlyList(true);

        setItems(getParentItem().cuts);
        // Fish is recognised by matching mlID against the FISH enum ordinal, so reordering
        // MeatType changes which title appears.
        if(getParentItem().mlID == MeatType.FISH.ordinal()) {
            setTitle(getString(R.string.cut_type_fragment_title_2));
        }else{
            setTitle(R.string.cut_type_fragment_title_1);
        }
        setCookItem(getParentItem().imageUrl);
        // A null name is skipped, so no cook item name is set for that meat.
        if(getParentItem().name != null) {
            setCookItemName(getParentItem().name);
        }

        GATracking.trackScreenView(getActivity(), "Setup MeaterCook (Smart) > " + getParentItem().imageUrl + ">  Select Cut");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }
}
