// Stand-in for the UC ad network SDK, which no registry serves and which is not rebuilt here: a
// network that fills every request, with only what the GalrovelUC* classes call.
package cn.sirius.nga.properties;

import android.app.Activity;

/** A load request: every slot is filled, so only the activity and who hears of it count. */
public abstract class NGAProperties<L extends NGAdListener> {
    protected final Activity activity;
    protected L listener;

    NGAProperties(Activity activity, String appId, String posId) {
        this.activity = activity;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }

    public abstract NGAdController createController();
}
