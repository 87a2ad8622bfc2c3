// Stand-in for the channel's payment SDK behind GalrovelPay, a billing service that no registry
// serves and that is not rebuilt here. Every purchase answers unpaid; only a test's own
// setPaid(true) lets one go through.
package pay;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class PaySDK {
    private static final String TAG = "PaySDK";
    private static Activity activity;
    private static boolean paid = false;

    public interface PayCallback {
        void onResult(boolean paid);
    }

    public static void init(Activity gameActivity, Map<String, String> products) {
        activity = gameActivity;
        Log.i(TAG, "init " + products.size() + " products");
    }

    public static void pay(String productId, String price, PayCallback callback) {
        boolean result = paid && activity != null;
        Log.i(TAG, "pay " + productId + " " + price + " -> " + (result ? "paid" : "unpaid"));
        callback.onResult(result);
    }

    public static void release() {
        activity = null;
    }

    public static void setPaid(boolean value) {
        paid = value;
    }
}
