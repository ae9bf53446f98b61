// Stand-in for the ad SDK's ad manager banner view (see com.google.android.gms.ads.AdHandle).
package q3;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdHandle;

public class AdBannerView extends AdHandle {
    public AdBannerView(Context context) {
        super(context);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
