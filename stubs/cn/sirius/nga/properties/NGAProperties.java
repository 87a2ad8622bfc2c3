// Stand-in for the UC ad network SDK, which no registry serves and which is not rebuilt here: a
// network that fills every request, with only what the GalrovelUC* classes call.
package cn.sirius.nga.properties;

import android.app.Activity;

/** What a load request names: the activity, the app, the ad slot and who hears of it. */
public abstract class NGAProperties<L extends NGAdListener> {
    protected final Activity activity;
    protected final String appId;
    protected final String posId;
    protected L listener;

    NGAProperties(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }

    public abstract NGAdController createController();
}
