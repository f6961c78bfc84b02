/*
 * Flattens parent devices and probes into one mixed row list for a swipe-capable RecyclerView, and
 * binds each row to a probe card, a device header or a blank layout. updateList rebuilds
 * itemslist; setProbes and updateProbeParentList also lead to it. getItemViewType maps each
 * entry's class to a view type, and onCreateViewHolder inflates and sizes the matching holder.
 * onBindViewHolder then pushes probe or device state into the bound views. The card height from
 * onCreateViewHolder is kept in rowHeight and read by the card holder's layout code, so it is set
 * before each card holder is built.
 */
package com.alnero.meater_app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.DeviceHeaderModel;
import com.alnero.meater_app.data.ProbeListClickListener;
import com.alnero.meater_app.data.ProbeParentDevice;
import com.alnero.meater_app.databinding.EmptyContainerBinding;
import com.alnero.meater_app.databinding.ItemMeaterCardsBinding;
import com.alnero.meater_app.databinding.ItemMeaterWithContainerBinding;
import com.alnero.meater_app.utils.PeripheralComparator;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.viewmodel.ProbeListViewModel;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterSingleton;
import com.alnero.meater_app.views.ProgressArcView;
import com.alnero.meater_app.views.RippleBackgroundForList;
import com.alnero.meater_app.views.TemperatureIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.MeaterPeripheral;
import model.MeaterProbe;

import ru.rambler.libs.swipe_layout.SwipeLayout;


/**
 * Entries in itemslist are ProbeParentDevice headers, MeaterProbe cards, or a bare Object that
 * stands for a blank row; any other class would also get the blank view type.
 */
public class MEATERListAdapter extends SwipingRecyclerViewAdapter<SwipingRecyclerViewAdapter.SwipingViewHolder> {

    private final ProbeListClickListener mProbeListClickListener;
    private Context mContext;
    /**
     * Overwritten by each ProbeListContainerVH that is built, so it refers only to the latest
     * header's model; each header binding keeps its own.
     */
    private DeviceHeaderModel deviceHeaderModel;
    /**
     * Card height in pixels, set in onCreateViewHolder before a MeaterCardVH is constructed; that
     * holder's layoutViews reads it to size the connection icon, the indicator margin and the cook
     * name, and it stays 0 until the first card is created.
     */
    private int rowHeight = 0;
    /**
     * Overwritten by every MeaterCardVH constructor and setBinding call; each card binding keeps
     * its own model, reached through getProbeListModel.
     */
    private ProbeListViewModel probeListViewModel;
    /**
     * Last probe list passed to updateList, held by reference; updateProbeParentList rebuilds from
     * it, and its size is compared with the next list to choose between a full refresh and per-row
     * updates.
     */
    private ArrayList<MeaterProbe> probes = new ArrayList<>();
    /**
     * Sorted in place on each rebuild; while it is non-empty and block probes are off, cards lose
     * an 8 dp gap and use the smaller cook-name size presets.
     */
    private List<ProbeParentDevice> probeParentDevicesList = new ArrayList<>();
    private ArrayList<Object> itemslist = new ArrayList<>();

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; only their
     * distinctness matters.
     */
    int CONTAINER_ITEM = 0;
    int NORMAL_ITEM = 1;
    int Empty_ITEM=2;

    public MEATERListAdapter(Context context, @Nullable ProbeListClickListener probeSummaryClickListener) {
        mProbeListClickListener = probeSummaryClickListener;
        mContext = context;
    }

    @Override
    public SwipingRecyclerViewAdapter.SwipingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwipingRecyclerViewAdapter.SwipingViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int gap = 0;
        if (viewType == NORMAL_ITEM) {
            // With parent headers shown and block probes off, each card is 8 dp shorter than a
            // quarter of the parent's measured height.
            gap = probeParentDevicesList.size() > 0 && !MeaterApp.getUserPref().isBlockProbesEnabled() ? Utils.dpToPx(8) : 0;

            ItemMeaterCardsBinding itemCellBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_meater_cards, parent, false);
            int cellHeight =  ((int) (parent.getMeasuredHeight()/4)) - gap;
            int cellWidth = (int) parent.getMeasuredWidth() ;
            // If four cells would cover less than half the screen, the row uses a quarter of the
            // screen height instead. On a 1920 px screen a 1000 px parent gives 250 px cells, and
            // 1000 is at least 960, so rowHeight is 250; an 800 px parent gives 200 px cells, 800
            // < 960, so rowHeight becomes 480.
            if(4*cellHeight<MeaterSingleton.screenHeightInPx/2) {
                rowHeight = (int) (MeaterSingleton.screenHeightInPx/4);
            } else {
                rowHeight = cellHeight;

            }
            itemCellBinding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(cellWidth, rowHeight));
            // The holder's constructor lays out its views from rowHeight, so it must be created
            // after rowHeight is assigned above.
            viewHolder = new MeaterCardVH(itemCellBinding.getRoot(), itemCellBinding);
        } else if (viewType == CONTAINER_ITEM) {
            ItemMeaterWithContainerBinding itemCellBinding1 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_meater_with_container, parent, false);
            viewHolder = new ProbeListContainerVH(itemCellBinding1.getRoot(), itemCellBinding1);
        } else {
            // Empty
            EmptyContainerBinding emptyContainerBinding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.empty_container, parent, false);
            viewHolder = new EmptyContainerVH(emptyContainerBinding.getRoot(), emptyContainerBinding);
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(SwipingViewHolder holder) {
        // Rebinds on every attach with a known position, so a card that returns without a fresh
        // bind still shows current probe data.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
            onBindViewHolder(holder, holder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(SwipingRecyclerViewAdapter.SwipingViewHolder holder, int position) {
        // Returns before get(position), which would throw on an empty list.
        if(itemslist.size()==0)
            return;
        Object currentObject = itemslist.get(position);
        // getItemViewType picks the holder type from the entry's class, so the casts below match
        // the holder created for this row.
        if (currentObject instanceof MeaterProbe) {
            MeaterCardVH viewHolder = (MeaterCardVH) holder;
            MeaterProbe probe = (MeaterProbe) currentObject;

            boolean cookingOngoing = probe.isCookingOngoing();
            // A probe that is not cooking has any half-open swipe on this card closed.
            if (!cookingOngoing)
                viewHolder.swipeLayout.animateReset();

            // The probe is pushed into the data binding, the row view model and each custom view,
            // then pending bindings are flushed so the card shows this probe within this bind.
            viewHolder.adapterBinding.setDevice(probe);
            viewHolder.adapterBinding.meaterView.setProbe(probe);
            viewHolder.adapterBinding.getProbeListModel().updateRowViews(probe);

            viewHolder.adapterBinding.tempIndicatorInternal.setTemperatureValues(probe, TemperatureIndicatorView.IndicatorViewType.Internal);
            viewHolder.adapterBinding.tempIndicatorTarget.setTemperatureValues(probe, TemperatureIndicatorView.IndicatorViewType.Target);
            viewHolder.adapterBinding.tempIndicatorAmbient.setTemperatureValues(probe, TemperatureIndicatorView.IndicatorViewType.Ambient);
            viewHolder.adapterBinding.connectionImage.update(probe);
            viewHolder.adapterBinding.maskLayerView.calculateAngle(probe);
            viewHolder.adapterBinding.circleRippleView.updateAnimation(probe);
            viewHolder.adapterBinding.progressArcView.updateArcAnimation(probe);
            viewHolder.adapterBinding.executePendingBindings();

            // Replaced on every bind so it captures the probe now in this row; any open swipe is
            // closed before the click is reported.
            viewHolder.adapterBinding.rowBackGroundContainer.setOnClickListener(view -> {
                endSwipe();
                mProbeListClickListener.onProbeItemClicked(probe);
            });

            // A card whose probe no longer shows as connected has its swipe closed before swiping
            // is turned off below.
            if (viewHolder.swipeLayout.isSwipeEnabled() && !probe.displayAsConnected())
                endSwipe();


            // Swiping to reach the cancel button is allowed only while a cook is running on a
            // probe shown as connected.
            viewHolder.swipeLayout.setSwipeEnabled(cookingOngoing && probe.displayAsConnected());

            if (cookingOngoing)
                viewHolder.adapterBinding.cancelCookButton.setOnClickListener(view -> mProbeListClickListener.onProbeCookStop(probe));



        }
        else if(currentObject instanceof ProbeParentDevice){
            ProbeListContainerVH viewHolder = (ProbeListContainerVH) holder;
            final ProbeParentDevice parentDevice = (ProbeParentDevice) currentObject;
            // The header's DeviceHeaderModel refreshes its bound fields from the device before the
            // online check sets icon visibility.
            viewHolder.itemMeaterWithContainerBinding.getProbeParentDevice().updateParentContainerViews(parentDevice);
            boolean appearsToBeOnline = parentDevice.appearsToBeOnline();
            if(viewHolder.itemMeaterWithContainerBinding.cloudImage != null) {
                viewHolder.itemMeaterWithContainerBinding.cloudImage.setConnectionState(parentDevice.getCloudConnectionState());
            }

            // Online, the cloud icon shows only for a MEATER Block parent, the battery and Wi-Fi
            // icons show, the background turns light blue, and the firmware button appears only
            // when an update is possible. Offline, the status icons become INVISIBLE, keeping
            // their space, and the firmware button is GONE.
            if(appearsToBeOnline) {


                if (parentDevice.getType() == ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERBlock)
                    viewHolder.itemMeaterWithContainerBinding.cloudImage.setVisibility(View.VISIBLE);
                else
                    viewHolder.itemMeaterWithContainerBinding.cloudImage.setVisibility(View.GONE);
                viewHolder.itemMeaterWithContainerBinding.batteryImage.setVisibility(View.VISIBLE);
                viewHolder.itemMeaterWithContainerBinding.wifiImage.setVisibility(View.VISIBLE);
                viewHolder.itemMeaterWithContainerBinding.baseLayoutContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_blue));

               if(parentDevice.canUpdateFirmware()) {
                   viewHolder.itemMeaterWithContainerBinding.firmWareUpdate.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.itemMeaterWithContainerBinding.firmWareUpdate.setVisibility(View.GONE);
                }
            } else {
                viewHolder.itemMeaterWithContainerBinding.batteryImage.setVisibility(View.INVISIBLE);
                viewHolder.itemMeaterWithContainerBinding.cloudImage.setVisibility(View.INVISIBLE);
                viewHolder.itemMeaterWithContainerBinding.wifiImage.setVisibility(View.INVISIBLE);
                viewHolder.itemMeaterWithContainerBinding.firmWareUpdate.setVisibility(View.GONE);

            }

            // Rebound each time with the current device; any open swipe is closed before the
            // firmware update request is reported.
            viewHolder.itemMeaterWithContainerBinding.firmWareUpdate.setOnClickListener( new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                          MEATERListAdapter.this.endSwipe();
                          mProbeListClickListener.onProbeFirmWareUpdateClick(parentDevice);

                       }
                   });
        }
    }

    @Override
    public int getItemCount() { return itemslist.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void setProbes(ArrayList<MeaterProbe> probes) {
       updateList(probes);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to the card type; the blank Object entries that
        // updateList adds get the blank row type.
        if (Utils.isListHasThisPosition(position, itemslist.size())) {
            if (itemslist.get(position) instanceof ProbeParentDevice) return CONTAINER_ITEM;
            else if (itemslist.get(position) instanceof MeaterProbe) return NORMAL_ITEM;
            else return Empty_ITEM;
        } else return NORMAL_ITEM;
    }

    public void resetSwipe() {
        endSwipe();
    }

    /**
     * Redraws every row from the objects already in itemslist without rebuilding the list.
     */
    public void updateAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Rebuilds rows from the last probe list only when the number of parent devices changes; with
     * the same count the new list is just stored for the next updateList call.
     */
    public void updateProbeParentList(List<ProbeParentDevice> items) {
        if (probeParentDevicesList.size() != items.size()) {
            probeParentDevicesList=items;
            updateList(probes);
        } else
            probeParentDevicesList=items;
    }

    /**
     * Row order: each parent device in sorted order, followed by the probes matching its children
     * by serial number, then a blank row when more probes exist than children counted so far;
     * probes that are not MEATER Plus are appended at the end.
     */
    public void updateList(ArrayList<MeaterProbe> items) {
        int oldRowCount = itemslist.size();
        itemslist.clear();
        // Sorts the parent list in place by ProbeParentDevice's natural order.
        Collections.sort(probeParentDevicesList);
        int counter=0;
        for (ProbeParentDevice item : probeParentDevicesList) {
            // If type is not plus and block probes are on
            if (MeaterApp.getUserPref().isBlockProbesEnabled() && item.getType() != ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERPlus)
                continue;
            // With no probes the loop stops before any header is added, and the trailing loop adds
            // nothing, so the list ends up empty.
            if(items.size()==0)
                break;

            itemslist.add(item);

            // The child list is used raw and sorted in place with PeripheralComparator before
            // matching.
            List peripherals = item.getChildDevices();

            Collections.sort(peripherals, new PeripheralComparator());

            for (MeaterPeripheral peripheral : (List<MeaterPeripheral>) peripherals) {
                // counter counts every child peripheral across the parents seen so far, whether or
                // not a probe matches it; a child without a matching probe adds no row.
                counter++;
                MeaterProbe childProbe = getProbeFromParentList(peripheral.getSerialNumber(), items);
                if (childProbe != null)
                    itemslist.add(childProbe);
            }

            // Example: with 3 probes and a first parent with 2 children, counter is 2, and since 3
            // > 2 a blank row follows that parent's probes; a second parent with 1 child brings
            // counter to 3 and adds none.
            if(items.size()>counter)
                itemslist.add(new Object());
        }


        // MEATER Plus probes are skipped here, so they appear only under a parent header. With
        // block probes enabled every other probe is added; otherwise only those with probe id 0.
        for (MeaterProbe item : items) {
            if(!item.isMEATERPlus()) {
                if (MeaterApp.getUserPref().isBlockProbesEnabled()) {
                    itemslist.add(item);
                    continue;
                }else  if (!MeaterApp.getUserPref().isBlockProbesEnabled() && item.getProbeId() == 0)
                    itemslist.add(item);
            }
        }

        // A change in probe count or row count forces a full refresh. With the same counts, each
        // row of the rebuilt list is refreshed one by one.
        if(probes.size()!=items.size() || oldRowCount!=itemslist.size())
            notifyDataSetChanged();
        else for(int i=0; i<itemslist.size(); i++)
            notifyItemChanged(i);

        // Assigned after the notify check so the size comparison above uses the previous list.
        this.probes=items;
    }

    /**
     * Linear search comparing each probe's serial number with the value passed in; it returns the
     * first match, or null when none matches.
     */
    private MeaterProbe getProbeFromParentList(long probeId, ArrayList<MeaterProbe> items) {
        for (MeaterProbe i : items) {
            if (i.getSerialNumber() == probeId)
                return i;
        }
        return null;
    }

    /**
     * Holder for a probe card; its constructor sizes and places the card's views from the screen
     * width, the font size and rowHeight.
     */
    class MeaterCardVH extends SwipingViewHolder {

        private ItemMeaterCardsBinding adapterBinding;

        public ItemMeaterCardsBinding getBinding() {
            return adapterBinding;
        }

        public void setBinding(ItemMeaterCardsBinding binding) {
            adapterBinding = binding;
            // Replaces the binding and gives it a fresh ProbeListViewModel; unlike the
            // constructor, it does not rerun layoutViews.
            probeListViewModel = new ProbeListViewModel();
            adapterBinding.setProbeListModel(probeListViewModel);
        }

        MeaterCardVH(View itemView, ItemMeaterCardsBinding binding) {
            super(itemView);
            adapterBinding = binding;
            probeListViewModel = new ProbeListViewModel();
            adapterBinding.setProbeListModel(probeListViewModel);

            if (binding == null) {
                return;
            }

            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so sizes here are raw pixels scaled from
            // MEATERFontSize.
            binding.debugInfo.setTextSize(0, (float) (MEATERFontSize.getNormalTextSize() * 0.77f));
            layoutViews();
        }

        @Override
        public SwipeLayout getSwipeLayout() {
            // Both holder types look up the SwipeLayout by the same swipe id inside their own row.
            return itemView.findViewById(R.id.swipe);
        }

        private void layoutViews(){
            int[] cookNameSizePreset;
            // Six cook-name sizes for preset auto-sizing, scaled from the normal text size; the
            // smaller set is used when parent headers are shown.
            if(probeParentDevicesList.size()>0 && !MeaterApp.getUserPref().isBlockProbesEnabled()){//do if has container
                cookNameSizePreset = new int[]{(int) (MEATERFontSize.getNormalTextSize() * 0.7), (int) (MEATERFontSize.getNormalTextSize() * 0.8),
                        (int) (MEATERFontSize.getNormalTextSize() * 1.0f), (int) (MEATERFontSize.getNormalTextSize() * 1.1f),
                        (int) (MEATERFontSize.getNormalTextSize() * 1.25), (int) (MEATERFontSize.getNormalTextSize() * 1.4f)};
            }else{//no container
                cookNameSizePreset = new int[]{(int) (MEATERFontSize.getNormalTextSize() * 0.8), (int) (MEATERFontSize.getNormalTextSize() * 0.9),
                        (int) (MEATERFontSize.getNormalTextSize() * 1.1f), (int) (MEATERFontSize.getNormalTextSize() * 1.25f),
                        (int) (MEATERFontSize.getNormalTextSize() * 1.45), (int) (MEATERFontSize.getNormalTextSize() * 1.55f)};
            }
            // The probe graphic is sized from the screen width. A 1080 px screen gives 1080 / 2.45
            // = 440 px, a ripple value of 440 / 3.2 = 137.5, and ripple and mask views of 485 px.
            int maskLayerSize = (int)(MeaterSingleton.screenWidthInPx/2.45f) ;
            adapterBinding.circleRippleView.setValues(maskLayerSize/3.2f, 5000, 7, 1.85f);
            ((RelativeLayout.LayoutParams) (adapterBinding.textCookName.getLayoutParams())).setMargins(maskLayerSize/18,0,maskLayerSize/12, -15 );
            adapterBinding.textCookName.setTextSize(0, MEATERFontSize.getNormalTextSize() * 1.5f);

            adapterBinding.connectionImage.getLayoutParams().width = rowHeight/5;
            adapterBinding.connectionImage.getLayoutParams().height = rowHeight/5;
            adapterBinding.connectionImage.requestLayout();

            adapterBinding.meaterView.getLayoutParams().width = maskLayerSize;
            adapterBinding.meaterView.getLayoutParams().height = maskLayerSize;
            adapterBinding.meaterView.requestLayout();

            adapterBinding.circleRippleView.getLayoutParams().width = maskLayerSize + 45;
            adapterBinding.circleRippleView.getLayoutParams().height = maskLayerSize + 45;
            adapterBinding.circleRippleView.requestLayout();

            ((FrameLayout.LayoutParams) adapterBinding.meaterView.getLayoutParams()).setMargins(0,0,0, -(int)(maskLayerSize/8.62f));
            adapterBinding.meaterView.setLayerType(RelativeLayout.LAYER_TYPE_HARDWARE, null);
            ((FrameLayout.LayoutParams) adapterBinding.circleRippleView.getLayoutParams()).setMargins(0,0,0, -(int)(maskLayerSize/8.62f));

            adapterBinding.progressArcView.getLayoutParams().width = maskLayerSize;
            adapterBinding.progressArcView.getLayoutParams().height = maskLayerSize;
            adapterBinding.progressArcView.requestLayout();
            adapterBinding.progressArcView.setPadding(maskLayerSize/34, maskLayerSize/34, maskLayerSize/34, maskLayerSize/34);
            ((FrameLayout.LayoutParams)adapterBinding.progressArcView.getLayoutParams()).setMargins(0,0,0, -(int)(maskLayerSize/8.62f));
            adapterBinding.maskLayerView.getLayoutParams().width = maskLayerSize + 45;
            adapterBinding.maskLayerView.getLayoutParams().height = maskLayerSize + 45;
            adapterBinding.maskLayerView.requestLayout();
            ((FrameLayout.LayoutParams) adapterBinding.maskLayerView.getLayoutParams()).setMargins(0,0,0, -(int)(maskLayerSize/8.62f));
            ((RelativeLayout.LayoutParams) (adapterBinding.tempIndicatorsContainer.getLayoutParams())).setMargins(0,0,0, rowHeight/25);
            // This height is provisional; the posted task below replaces it once the row has been
            // measured.
            adapterBinding.textCookName.getLayoutParams().height = (int) (rowHeight / 2.66f);
            adapterBinding.textCookName.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 1.8f);
            adapterBinding.textCookName.requestLayout();

            adapterBinding.cancelButton.setTextSize(0, (float) (MEATERFontSize.getNormalTextSize() * 1.0f));
            ((FrameLayout.LayoutParams) adapterBinding.fireLayer.getLayoutParams()).setMargins(0, -(MeaterApp.isTablet() ? Utils.dpToPx(20):Utils.dpToPx(40)),0,0);

            // Posted so it runs after layout, when measured heights exist. With a 300 px container
            // and 112 px indicators, the cook name gets 300 - 112 + 20 = 208 px, and auto-sizing
            // then picks the largest preset that fits.
            adapterBinding.baseLayoutContainer.post(new Runnable() {
                public void run() {
                    int tempHeight = adapterBinding.tempIndicatorsContainer.getMeasuredHeight();
                    int maxTextCookNameHeight = adapterBinding.baseLayoutContainer.getMeasuredHeight() - tempHeight + (int) (tempHeight / 5.6f);
                    adapterBinding.textCookName.getLayoutParams().height = maxTextCookNameHeight;
                    TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(adapterBinding.textCookName, cookNameSizePreset, 0);
                    adapterBinding.textCookName.requestLayout();
                }
            });
        }


    }

    /**
     * Holder for a parent-device header row.
     */
    class ProbeListContainerVH extends SwipingViewHolder {

        private ItemMeaterWithContainerBinding itemMeaterWithContainerBinding;

        public ItemMeaterWithContainerBinding getBinding() {
            return itemMeaterWithContainerBinding;
        }


        ProbeListContainerVH(View itemView, ItemMeaterWithContainerBinding binding) {
            super(itemView);
            itemMeaterWithContainerBinding = binding;
            // Each header binds its own DeviceHeaderModel as probeParentDevice, which
            // onBindViewHolder later updates.
            deviceHeaderModel = new DeviceHeaderModel(mContext);
            itemMeaterWithContainerBinding.setProbeParentDevice(deviceHeaderModel);

            if (binding == null) {
                return;
            }

            binding.notConnectedTextView.setTextSize(0, (float) (MEATERFontSize.getNormalTextSize() * 1.03f));
        }

        @Override
        public SwipeLayout getSwipeLayout() {
            return itemView.findViewById(R.id.swipe);
        }
    }

    /**
     * Holder for the blank Object rows; it inflates the empty_container layout and binds no data.
     */
    class EmptyContainerVH extends SwipingViewHolder {
        EmptyContainerVH(View itemView, EmptyContainerBinding binding){
            super(itemView);
            if(binding == null)
                return;
            layoutViews();

        }

        private void layoutViews(){

        }
    }
}
