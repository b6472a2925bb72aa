/*
 * Receives volume callbacks through d.b_2, logs them, and forwards the volume to the wrapped
 * container's H5 end card view only when MBTempContainer.d reports isMraid; any exception thrown
 * on the way is caught and logged.
 */
package com.mbridge.msdk.video.bt.module;

import com.mbridge.msdk.foundation.tools.x_2;
import com.mbridge.msdk.mbsignalcommon.mraid.d;
import com.mbridge.msdk.video.module.MBridgeContainerView;

final class MBTempContainerVolumeListener implements d.b_2 {

    final MBTempContainer tempContainer;

    public MBTempContainerVolumeListener(MBTempContainer mBTempContainer) {
        this.tempContainer = mBTempContainer;
    }

    // Forwards MRAID volume changes to the H5 end card view.
    @Override
    public final void a(double volume) {
        x_2.d(MBTempContainer.a(), "volume is : " + volume);
        try {
            if (MBTempContainer.d(this.tempContainer).isMraid()) {
                MBridgeContainerView containerView = this.tempContainer.f;
                // The field f is read again on the next line, so both it and its end card view
                // must be non-null before volumeChange runs.
                if (containerView != null && containerView.getH5EndCardView() != null) {
                    this.tempContainer.f.getH5EndCardView().volumeChange(volume);
                }
            }
        } catch (Exception e) {
            x_2.d(MBTempContainer.a(), e.getMessage());
        }
    }
}
