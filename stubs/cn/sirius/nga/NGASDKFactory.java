// Stand-in for the UC ad network SDK, which no registry serves and which is not rebuilt here: a
// network that fills every request, with only what the GalrovelUC* classes call.
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK ngasdk = new NGASDK();

    public static NGASDK getNGASDK() {
        return ngasdk;
    }
}
