/*
 * Callbacks from a probe list: a firmware click passes a ProbeParentDevice, while item clicks and
 * cook stops pass a MeaterProbe.
 */
package com.alnero.meater_app.data;

import model.MeaterProbe;

public interface ProbeListClickListener {

    void onProbeFirmWareUpdateClick(ProbeParentDevice meaterProbe);

    void onProbeItemClicked(MeaterProbe meaterProbe);

    void onProbeCookStop(MeaterProbe meaterProbe);
}
