// Stand-in for the TD game statistics SDK behind GalrovelTD, which no registry serves: it keeps
// and logs each event it is given, as "name {key=value}".
package td;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TDSDK {
    private static final String TAG = "TDSDK";
    public static final List<String> events = new ArrayList<String>();

    public static void init(Activity activity, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    public static void onEvent(String name, Map<String, String> params) {
        String event = name + " " + new TreeMap<String, String>(params);
        events.add(event);
        Log.i(TAG, "event " + event);
        System.out.println("TD event " + event);
    }
}
