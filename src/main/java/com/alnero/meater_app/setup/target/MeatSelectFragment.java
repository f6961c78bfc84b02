/*
 * Supplies the first step of guided cook setup: in onCreate it gives the shared item list its
 * title and the full Meats.meats list, then records a screen view for analytics.
 */
package com.alnero.meater_app.setup.target;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.GATracking;
import com.alnero.meater_app.data.Meats;

public class MeatSelectFragment extends MeatItemSelectListFragment<Meats.Meat, Meats.Item> {


    public MeatSelectFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.guided_cook_fragment_label_1);

        this.setItems(Meats.meats);
        GATracking.trackScreenView(getActivity(), "Setup MeaterCook (Smart)");
    }

}
