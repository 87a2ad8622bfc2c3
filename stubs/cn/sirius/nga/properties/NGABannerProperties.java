// Stand-in for the UC ad network SDK, which no registry serves and which is not rebuilt here: a
// network that fills every request, with only what the GalrovelUC* classes call.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAProperties<NGABannerListener> {
    final ViewGroup container;

    public NGABannerProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId);
        this.container = container;
    }

    @Override
    public NGAdController createController() {
        return new NGABannerController(this);
    }
}
