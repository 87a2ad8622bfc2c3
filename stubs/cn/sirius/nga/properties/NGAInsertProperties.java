// Stand-in for the UC ad network SDK, which no registry serves and which is not rebuilt here: a
// network that fills every request, with only what the GalrovelUC* classes call.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties<NGAInsertListener> {

    public NGAInsertProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId);
    }

    @Override
    public NGAdController createController() {
        return new NGAInsertController(listener);
    }
}
