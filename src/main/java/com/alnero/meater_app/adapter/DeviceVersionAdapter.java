/*
 * Builds a flat, mixed-type row list for a device firmware screen. Each parent device is followed
 * by the probes whose serial numbers match its child peripherals. A plain Object heading row then
 * leads any standalone probes. getItemViewType maps each entry's runtime type to a view type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder formats that entry's text.
 * updateList rebuilds the rows from a non-empty probe list and the last parent list stored by
 * updateProbeParentList, and rows are also rebound whenever they reattach to the window.
 */
package com.alnero.meater_app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.ProbeParentDevice;
import com.alnero.meater_app.databinding.SingleHeadingRowBinding;
import com.alnero.meater_app.databinding.SingleTextRowBinding;
import com.alnero.meater_app.utils.PeripheralComparator;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MEATERFontSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.MeaterPeripheral;
import model.MeaterProbe;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class DeviceVersionAdapter extends SwipingRecyclerViewAdapter<SwipingRecyclerViewAdapter.SwipingViewHolder> {

    private List<MeaterProbe> probes = new ArrayList<>();
    private List<ProbeParentDevice> probeParentDevicesList = new ArrayList<>();
    private ArrayList<Object> itemslist = new ArrayList<>();
    /**
     * The plain Object heading entry is neither a parent nor a probe, so it maps to NORMAL_PROBE.
     */
    int PARENT_ITEM=0, CHILD_ITEM =1, NORMAL_PROBE = 2;
    private Context mContext;

    public DeviceVersionAdapter(Context mContext) {
        setHasStableIds(true);
        this.mContext = mContext;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public SwipingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater.from(parent.getContext());
        SwipingViewHolder holder = null;
        // Parent and heading rows share the single_heading_row layout but use different holder
        // classes. onBindViewHolder casts by entry type, so view type and entry type must stay in
        // step.
        if (viewType == CHILD_ITEM) {
            SingleTextRowBinding adapterBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.single_text_row, parent, false);
            holder = new MeaterCardVH(adapterBinding.getRoot(), adapterBinding);
        }else if(viewType == PARENT_ITEM){
            SingleHeadingRowBinding itemMeaterWithContainerBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.single_heading_row, parent, false);
            holder = new ProbeListContainerVH(itemMeaterWithContainerBinding.getRoot(), itemMeaterWithContainerBinding);
        } else{
            SingleHeadingRowBinding itemWithContainerBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.single_heading_row, parent, false);
            holder = new NormalProbeHeadingVH(itemWithContainerBinding.getRoot(), itemWithContainerBinding);
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(SwipingViewHolder holder) {
        // Rebinding on attach refreshes text for rows scrolling back into view; a negative
        // position means the holder no longer maps to an item, so it is skipped.
        int position = holder.getAdapterPosition();
        if (position < 0) return;
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(SwipingRecyclerViewAdapter.SwipingViewHolder holder1, int position) {
        if (itemslist.size() == 0){
            return;
        }
        Object object = itemslist.get(position);
        // These casts hold only because getItemViewType chose the holder from the same entry's
        // type.
        if (object instanceof MeaterProbe) {
            MeaterCardVH holder = (MeaterCardVH) holder1;
            MeaterProbe probe = (MeaterProbe) object;
            holder.adapterBinding.deviceDetail.setText(getProbeInfoText(probe));
        } else if(object instanceof ProbeParentDevice) {
            ProbeListContainerVH viewHolder = (ProbeListContainerVH) holder1;
            ProbeParentDevice parentDevice = (ProbeParentDevice) object;
            viewHolder.itemMeaterWithContainerBinding.debugInfo.setText(getParentInfoText(parentDevice));
        }else{
            NormalProbeHeadingVH viewHolder = (NormalProbeHeadingVH) holder1;
            viewHolder.singleHeadingRowBinding.debugInfo.setText(mContext.getString(R.string.meater_probe));
        }
    }

    /**
     * A Block parent shows its block firmware and any other type shows its MEATER Plus firmware,
     * e.g. "<block name> (V )" where V is getVersionAsString. Offline parents also get "
     * (<not-connected text>)" appended.
     */
    private String getParentInfoText(ProbeParentDevice parentDevice) {
        String textToReturn;
        if (parentDevice.getType() == ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERBlock) {
            final android.content.res.Resources res = mContext.getResources();
            textToReturn = res.getString(R.string.meater_block);
            if(parentDevice.getFirmwareVersion() != null) {
                textToReturn = textToReturn + " (" + parentDevice.getFirmwareVersion().getVersionAsString() + " )";
            }
        }else{
            textToReturn = mContext.getString(R.string.meater_plus);
            if(parentDevice.getMeaterPlusfirmwareVersion() != null){
                textToReturn = textToReturn + " (" + parentDevice.getMeaterPlusfirmwareVersion().getVersionAsString() + " )";
            }
        }
        if(!parentDevice.appearsToBeOnline()){
            textToReturn = textToReturn + " (" + mContext.getString(R.string.probe_not_disconnected) + ")";
        }
        return textToReturn;
    }


    /**
     * Builds a bold-ish main line and an optional smaller second line. Block probes are labelled
     * with their probe id. MEATER Plus probes count as connected only when displayAsConnected and
     * meaterPlusProbeConnected both hold, and they get a firmware line only if it is non-empty.
     * All other probes always get a firmware line.
     */
    private SpannableStringBuilder getProbeInfoText(MeaterProbe probe) {

        String mainText;
        String subText = null;

        if(probe.isBlockProbe()){
            // An empty connection-type string means no connection annotation is added to the
            // label.
            if(!probe.getConnectionType().toString().isEmpty()){
                mainText = mContext.getString(R.string.meater_probe) + " " + probe.getProbeId() + (" (" + probe.getConnectionType() + " )");
            }else{
                mainText = mContext.getString(R.string.meater_probe) + " "+ probe.getProbeId();
            }
            if(probe.displayAsConnected()){
                mainText = mainText + " - " + mContext.getString(R.string.probe_connected);
            }
        } else if (probe.isMEATERPlus()){
            if (!probe.getConnectionType().toString().isEmpty()){
                mainText = mContext.getString(R.string.meater_plus) + " " + ("(" + probe.getConnectionType()  + " )");
            }else {
                mainText = mContext.getString(R.string.meater_plus);
            }
            if(probe.displayAsConnected() && probe.meaterPlusProbeConnected){
                mainText = mainText + " - " + mContext.getString(R.string.probe_connected);
            }
            if(probe.getMeaterPlusProbeFirmwareVersion()!=null && !probe.getMeaterPlusProbeFirmwareVersion().isEmpty()){
                subText = "\n" + probe.getMeaterPlusProbeFirmwareVersion();
            }

        }  else {
            if(!probe.getConnectionType().toString().isEmpty()){
                mainText = mContext.getString(R.string.meater_probe) + " " + ("(" + probe.getConnectionType()  + " )") ;
            }else{
                mainText = mContext.getString(R.string.meater_probe);
            }
            if(probe.getFirmwareVersion()!=null){
                probe.getFirmwareVersion().isEmpty();
            }
            subText = "\n" + probe.getFirmwareVersion();

        }
        return getSpString(mainText, subText);
    }

    /**
     * The main text is scaled to 1.05x and the subtext to 0.95x of the view's text size; the
     * subtext begins with a newline, so it renders as a second line, and a null subtext leaves a
     * single line.
     */
    private SpannableStringBuilder getSpString(String mainText, String subText) {
        SpannableStringBuilder str = new SpannableStringBuilder();

        SpannableString sp = new SpannableString(mainText);
        sp.setSpan(new RelativeSizeSpan(1.05f), 0, sp.length(), 0);
        str.append(sp);
        if(subText != null) {
            sp = new SpannableString(subText);
            sp.setSpan(new RelativeSizeSpan(0.95f), 0, sp.length(), 0);
            str.append(sp);
        }

        return str;
    }

    @Override
    public int getItemCount() {
        return itemslist.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to SwipingRecyclerViewAdapter rather than returning the position as the other
        // adapters do.
        return super.getItemId(position);
    }

    public void setProbes(List<MeaterProbe> probes){
        // Same as updateList; it stores the probes and rebuilds the rows.
        updateList(probes);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside itemslist fall back to CHILD_ITEM.
        if(Utils.isListHasThisPosition(position, itemslist.size())) {
            if(itemslist.get(position) instanceof ProbeParentDevice){
                return PARENT_ITEM;
            }else if (itemslist.get(position) instanceof MeaterProbe){
                return CHILD_ITEM;
            }
            return NORMAL_PROBE;
        }
        return CHILD_ITEM;

    }

    /**
     * Only a change in the number of parents triggers a rebuild, using the probes stored by the
     * last updateList. With the same count, the new list is only stored and shows up at the next
     * updateList.
     */
    public void updateProbeParentList(List<ProbeParentDevice> probeParentDevicesList){
        if (this.probeParentDevicesList.size()!=probeParentDevicesList.size()){
            this.probeParentDevicesList = probeParentDevicesList;
            updateList(probes);
        }else {
            this.probeParentDevicesList = probeParentDevicesList;
        }
    }

    public void updateList(List<MeaterProbe> probes) {
        // An empty probe list returns before itemslist is cleared, so the previous rows stay on
        // screen and this.probes is not replaced.
        if (probes.size() < 1) return;

        int oldItemCount = itemslist.size();
        itemslist.clear();
        // Sorts the stored parent list in place, which is the list object the caller handed to
        // updateProbeParentList.
        Collections.sort(probeParentDevicesList);
        int adaptorIndex = 0;
        for(ProbeParentDevice parentDevice : probeParentDevicesList){
            // When block probes are enabled in the user preferences, only MEATER Plus parents are
            // listed and every other parent is skipped.
            if (MeaterApp.getUserPref().isBlockProbesEnabled()) {
                if(parentDevice.getType() != ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERPlus) {
                    continue;
                }
            }
            if(probes.size() == 0) break;
            itemslist.add(parentDevice);
            List<MeaterPeripheral> childDevices = parentDevice.getChildDevices();
            // Children are sorted in place by PeripheralComparator. adaptorIndex counts every
            // child peripheral, whether or not a probe matches it.
            Collections.sort(childDevices, new PeripheralComparator());
            for (MeaterPeripheral peripheral : childDevices) {
                adaptorIndex++;
                MeaterProbe probe = getProbeFromParentList(peripheral.getSerialNumber(), probes);
                if(probe != null) {
                    itemslist.add(probe);
                }
            }
        }

        // Heading row for probes not attached to a parent device
        if (probes.size() > adaptorIndex){
            // For example, 3 probes and a single parent with 2 children give an adaptorIndex of 2,
            // which is less than 3, so the heading is added.
            itemslist.add(new Object());
        }

        // MEATER Plus probes are never added in this pass. With block probes enabled, every other
        // probe is appended; with it disabled, only probes whose probe id is 0 are appended.
        for (MeaterProbe probe: probes){
            if (!probe.isMEATERPlus()){
                if (MeaterApp.getUserPref().isBlockProbesEnabled()) {
                    if (MeaterApp.getUserPref().isBlockProbesEnabled()) {
                        itemslist.add(probe);
                    }
                }else if (!MeaterApp.getUserPref().isBlockProbesEnabled() && probe.getProbeId() == 0){
                    itemslist.add(probe);
                }
            }
        }

        // A change in probe or row count gets a full refresh, otherwise each row is marked changed.
        // The probe count is compared before this.probes is replaced.
        if(this.probes.size() != probes.size() || oldItemCount != itemslist.size()) {
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < itemslist.size(); i++) {
                notifyItemChanged(i);
            }
        }
        // Stored last, so the size comparison above sees the previous list; the stored reference
        // is also what updateProbeParentList rebuilds from.
        this.probes = probes;
    }

    /**
     * Linear scan that returns the first probe with the given serial, or null when none matches.
     */
    private MeaterProbe getProbeFromParentList(long serialNumber, List<MeaterProbe>probeList) {
        for(MeaterProbe probe : probeList) {
            if(probe.getSerialNumber() == serialNumber) {
                return probe;
            }
        }
        return null;
    }

    /**
     * Holder for a probe row; its text auto-sizes between 78% and 93% of MEATERFontSize's normal
     * size, in 1 px steps.
     */
    class MeaterCardVH extends SwipingViewHolder{
        private SingleTextRowBinding adapterBinding;

        public SingleTextRowBinding getBinding() {
            return adapterBinding;
        }

        public void setBinding(SingleTextRowBinding adapterBinding) {
            this.adapterBinding = adapterBinding;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @SuppressLint("RestrictedApi")
        MeaterCardVH(View itemView, SingleTextRowBinding adapterBinding) {
            super(itemView);
            this.adapterBinding = adapterBinding;
            // A null binding leaves the holder without text sizing.
            if (adapterBinding == null) return;
            adapterBinding.deviceDetail.setAutoSizeTextTypeUniformWithConfiguration((int)(0.78f * MEATERFontSize.getNormalTextSize()), (int)((0.93f * MEATERFontSize.getNormalTextSize())), 1, TypedValue.COMPLEX_UNIT_PX);
        }

    }

    class NormalProbeHeadingVH extends SwipingViewHolder{
        private SingleHeadingRowBinding singleHeadingRowBinding;

        public SingleHeadingRowBinding getBinding() {
            return singleHeadingRowBinding;
        }

        NormalProbeHeadingVH(View itemView, SingleHeadingRowBinding singleHeadingRowBinding) {
            super(itemView);
            this.singleHeadingRowBinding = singleHeadingRowBinding;
            if (singleHeadingRowBinding == null) return;
            // Heading text is fixed at 95% of the normal text size in pixels.
            singleHeadingRowBinding.debugInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.95f * MEATERFontSize.getNormalTextSize());
        }

        @Override
        public SwipeLayout getSwipeLayout() {
            // Looks up the row's R.id.swipe view instead of any layout reference held by the base
            // holder.
            return itemView.findViewById(R.id.swipe);
        }
    }

    class ProbeListContainerVH extends SwipingViewHolder {
        private SingleHeadingRowBinding itemMeaterWithContainerBinding;

        public SingleHeadingRowBinding getBinding() {
            return itemMeaterWithContainerBinding;
        }

        ProbeListContainerVH(View itemView, SingleHeadingRowBinding itemMeaterWithContainerBinding) {
            super(itemView);
            this.itemMeaterWithContainerBinding = itemMeaterWithContainerBinding;
            if (itemMeaterWithContainerBinding == null) return;
            // Uses the same 95% fixed size as the standalone heading, since both share the heading
            // layout.
            itemMeaterWithContainerBinding.debugInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.95f * MEATERFontSize.getNormalTextSize());
        }

        @Override
        public SwipeLayout getSwipeLayout() {
            return itemView.findViewById(R.id.swipe);
        }
    }
}
