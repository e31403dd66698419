/*
 * Holds six text lines and an enabled flag as public, mutable fields, and lets Android pass the
 * whole object between components through a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR is what the platform calls to rebuild instances
 * and arrays.
 */
package com.mivano.core.models.view;

import android.os.Parcel;
import android.os.Parcelable;

public class FiscalReportModel implements Parcelable {
    public String firstLine;
    public String secondLine;
    public String thirdLine;
    public String fourthLine;
    public String fifthLine;
    public String sixthLine;
    public boolean enabled;

    public FiscalReportModel(String firstLine, String secondLine, String thirdLine, String fourthLine, String fifthLine, String sixthLine, boolean enabled) {
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.fourthLine = fourthLine;
        this.fifthLine = fifthLine;
        this.sixthLine = sixthLine;
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstLine);
        dest.writeString(this.secondLine);
        dest.writeString(this.thirdLine);
        dest.writeString(this.fourthLine);
        dest.writeString(this.fifthLine);
        dest.writeString(this.sixthLine);
        // The flag is stored as a byte, 1 for true and 0 for false, to match readByte in the
        // Parcel constructor.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes, and any byte other than 0 becomes true.
     * Reordering either side would shift text into the wrong lines and read a string slot as the
     * flag.
     */
    public FiscalReportModel(Parcel in) {
        this.firstLine = in.readString();
        this.secondLine = in.readString();
        this.thirdLine = in.readString();
        this.fourthLine = in.readString();
        this.fifthLine = in.readString();
        this.sixthLine = in.readString();
        this.enabled = in.readByte() != 0;
    }

    public static final Creator<FiscalReportModel> CREATOR = new Creator<FiscalReportModel>() {
        @Override
        public FiscalReportModel createFromParcel(Parcel source) {
            return new FiscalReportModel(source);
        }

        @Override
        public FiscalReportModel[] newArray(int size) {
            return new FiscalReportModel[size];
        }
    };
}
