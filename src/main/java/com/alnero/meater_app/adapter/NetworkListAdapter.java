/*
 * Shows Wi-Fi networks from a scan as rows, each with a name, a padlock for secured networks and a
 * three-level signal icon. Row taps are reported by position to a RowClickListener. The list comes
 * from the constructor or from setNetworkFoundList, and neither one notifies the adapter.
 */
package com.alnero.meater_app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.RowClickListener;
import com.alnero.meater_app.data.SSIDs;
import com.alnero.meater_app.databinding.NetworkListAdapterBinding;
import com.alnero.meater_app.meaterLink.Ble.MEATERBlockBLEConnection;
import com.alnero.meater_app.protobuf.MEATERSSIDEncryptionType;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MEATERFontSize;

import java.util.ArrayList;

public class NetworkListAdapter extends RecyclerView.Adapter<NetworkListAdapter.ViewHolder> {

    Context context;
    ArrayList<SSIDs> availableSSIDs;
    private RowClickListener clickListener;

    public NetworkListAdapter(Context context){
        this.context = context;
    }

    public NetworkListAdapter(Context context, ArrayList<SSIDs> availableSSIDs){
        this.context = context;
        this.availableSSIDs = availableSSIDs;
    }

    @Override
    public NetworkListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        NetworkListAdapterBinding networkAdapterBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.network_list_adapter, parent, false);
        return new ViewHolder(networkAdapterBinding.getRoot(), networkAdapterBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SSIDs network = availableSSIDs.get(position);
        // The SSID arrives as bytes and is turned into display text by
        // MEATERBlockBLEConnection.WiFiNetworkNameFromBuffer.
        String networkName = MEATERBlockBLEConnection.WiFiNetworkNameFromBuffer(network.getName().toByteArray());

        holder.adapterBinding.connectionName.setText(networkName);

        // Open networks hide the padlock with INVISIBLE, so it keeps its space in the row.
        if(network.getMeaterssidEncryptionType() == MEATERSSIDEncryptionType.MEATER_SSID_ENCRYPTION_TYPE_NONE){
            holder.adapterBinding.padLockImage.setVisibility(View.INVISIBLE);
        }else{
            holder.adapterBinding.padLockImage.setVisibility(View.VISIBLE);
        }

        // The icon is chosen from RSSI in dBm: below -82 shows low, -82 to -76 shows medium, and
        // -75 or above shows high. For example, -80 shows medium.
        if(network.getRSSI() < -82){
            holder.adapterBinding.wifiImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_wifi_low));
        }else if(network.getRSSI() < -75){
            holder.adapterBinding.wifiImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_wifi_medium));
        }else {
            holder.adapterBinding.wifiImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_wifi_high));
        }

        holder.adapterBinding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the holder's current adapter position, not the one it was bound at; taps
                // are ignored until a listener is set.
                if (clickListener != null) {
                    clickListener.onRowItemClicked(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is not set yet when created with the context-only constructor
        return availableSSIDs == null ? 0 : availableSSIDs.size();
    }

    public void setClickListener(RowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list reference without notifying the adapter, so rows change only when the
     * RecyclerView next rebinds.
     */
    public void setNetworkFoundList(ArrayList<SSIDs> availableSSIDList){
        availableSSIDs = availableSSIDList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        NetworkListAdapterBinding adapterBinding;
        public ViewHolder(View itemView, NetworkListAdapterBinding networkListAdapterBinding) {
            super(itemView);
            adapterBinding = networkListAdapterBinding;
            // Unit 0 is pixels, taken directly from MEATERFontSize's normal size.
            adapterBinding.connectionName.setTextSize(0, MEATERFontSize.getNormalTextSize());

        }

    }
}
