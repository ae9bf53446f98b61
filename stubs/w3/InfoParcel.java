// Stand-in for the ad SDK's ad error parcel: code, message and domain.
package w3;

import android.os.Parcel;
import android.os.Parcelable;

public final class InfoParcel implements Parcelable {
    public final int code;
    public final String message;
    public final String domain;

    public InfoParcel(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes plain values in a fixed order, not the ad SDK's SafeParcel field headers; CREATOR
     * reads them back in this order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
        out.writeString(domain);
    }

    public static final Parcelable.Creator<InfoParcel> CREATOR = new Parcelable.Creator<InfoParcel>() {
        @Override
        public InfoParcel createFromParcel(Parcel in) {
            int code = in.readInt();
            String message = in.readString();
            String domain = in.readString();
            return new InfoParcel(code, message, domain);
        }

        @Override
        public InfoParcel[] newArray(int size) {
            return new InfoParcel[size];
        }
    };
}
