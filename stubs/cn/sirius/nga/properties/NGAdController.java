// Stand-in for the UC ad network SDK, which no registry serves and which is not rebuilt here: a
// network that fills every request, with only what the GalrovelUC* classes call.
package cn.sirius.nga.properties;

public abstract class NGAdController {
    protected final NGAdListener listener;

    NGAdController(NGAdListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        System.out.println("NGA " + getClass().getSimpleName() + " showAd");
        listener.onShowAd();
    }
}
