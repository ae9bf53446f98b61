/*
 * Parcelable creator that rebuilds a kl from a parcel laid out as a header followed by tagged
 * fields. Each field begins with an int that is passed to the ParcelReader call for that field.
 * Ids 2 to 11 fill the locals, and any other id is skipped, so unknown fields do not stop parsing.
 * A field that never appears keeps its default of 0, null or false.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import t4.ParcelReader;

public final class ll implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        long disk=0;
        long phone=0;
        String name=null;
        String storage=null;
        String package1=null;
        String package2=null;
        Bundle bundle=null;
        String app=null;
        boolean flag=false;
        int permission2=0;
        int end=ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int temp = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header int, so an int whose low 16
            // bits equal 3 selects case 3.
            switch ((char)temp) {
                case 2:name=ParcelReader.readString(parcel, temp);break;
                case 3:disk = ParcelReader.readLong(parcel, temp);break;
                case 4:storage = ParcelReader.readString(parcel, temp);break;
                case 5:package1 = ParcelReader.readString(parcel, temp);break;
                case 6:package2 = ParcelReader.readString(parcel, temp);break;
                case 7:bundle = ParcelReader.readBundle(parcel, temp);break;
                case '\b':flag = ParcelReader.readBoolean(parcel, temp);break;
                case '\t':phone = ParcelReader.readLong(parcel, temp);break;
                case '\n':app = ParcelReader.readString(parcel, temp);break;
                case 11:permission2 = ParcelReader.readInt(parcel, temp);break;
                default:ParcelReader.skipField(parcel, temp);break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // The constructor arguments follow field ids 2 to 11 in order.
        kl l=new kl(name,disk,storage,package1,package2,bundle,flag,phone,app,permission2);
        return l;
    }

    @Override
    public final Object[] newArray(int i) { return new kl[i]; }
}
