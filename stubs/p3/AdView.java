// Stand-in for the ad SDK's AdView banner (see AdHandle).
package p3;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends AdHandle {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
