// Stand-in for the UC ad network SDK, which no registry serves and which is not rebuilt here: a
// network that fills every request, with only what the GalrovelUC* classes call.
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Shows a plain placeholder in the banner's container. */
public class NGABannerController extends NGAdController {
    private final TextView banner;
    private final NGABannerProperties properties;

    NGABannerController(NGABannerProperties properties) {
        super(properties.listener);
        this.properties = properties;
        banner = new TextView(properties.activity);
        banner.setText("AD");
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(230, 120, 0));
        banner.setGravity(Gravity.CENTER);
        banner.setMinimumWidth(320);
        banner.setMinimumHeight(50);
        // A tap on the placeholder stands for the player closing the banner.
        banner.setOnClickListener(v -> {
            closeAd();
            listener.onCloseAd();
        });
    }

    @Override
    public void showAd() {
        if (banner.getParent() == null) {
            properties.container.addView(banner);
        }
        super.showAd();
    }

    public void closeAd() {
        properties.container.removeView(banner);
    }
}
