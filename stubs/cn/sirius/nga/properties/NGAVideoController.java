// Stand-in for the UC ad network SDK, which no registry serves and which is not rebuilt here: a
// network that fills every request, with only what the GalrovelUC* classes call.
package cn.sirius.nga.properties;

/** A loaded video stays cached until it is shown or destroyed; shown, it plays to the end. */
public class NGAVideoController extends NGAdController {
    private boolean cached = true;

    NGAVideoController(NGAVideoListener listener) {
        super(listener);
    }

    public boolean hasCacheAd() {
        return cached;
    }

    @Override
    public void showAd() {
        cached = false;
        super.showAd();
        ((NGAVideoListener) listener).onCompletedAd();
    }

    public void destroyAd() {
        cached = false;
    }
}
