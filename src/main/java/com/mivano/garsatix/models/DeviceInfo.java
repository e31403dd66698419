package com.mivano.garsatix.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel holds four strings in fixed order. writeToParcel and the Parcel constructor must list
 * the fields in the same sequence.
 */
public class DeviceInfo implements Parcelable {

    public String model;
    public String serialNumber;
    public String fnNumber;
    public String regNumber;


    public static final Creator<DeviceInfo> CREATOR = new Creator() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.model);
        dest.writeString(this.serialNumber);
        dest.writeString(this.fnNumber);
        dest.writeString(this.regNumber);
    }

    public DeviceInfo() {}

    /**
     * Reads mirror the order in writeToParcel. A field written as null comes back as null.
     */
    public DeviceInfo(Parcel in) {
        this.model = in.readString();
        this.serialNumber = in.readString();
        this.fnNumber = in.readString();
        this.regNumber = in.readString();
    }
}
