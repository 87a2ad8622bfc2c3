// Stand-in for the UC ad network SDK, which no registry serves and which is not rebuilt here: a
// network that fills every request, with only what the GalrovelUC* classes call.
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable t);
    }

    /** Succeeds when the map gives an appId. */
    public void init(Activity activity, Map<String, Object> params, InitCallback callback) {
        Object appId = params.get("appId");
        if (appId == null || appId.toString().isEmpty()) {
            callback.fail(new IllegalArgumentException("appId is empty"));
        } else {
            callback.success();
        }
    }

    /** Every request is filled: onRequestAd, then onReadyAd with a controller of the kind asked. */
    public void loadAd(NGAProperties<?> properties) {
        properties.getListener().onRequestAd();
        properties.getListener().onReadyAd(properties.createController());
    }
}
