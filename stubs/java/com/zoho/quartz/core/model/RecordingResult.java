/*
 * Stand-in for the screen-recording library's result type (com.zoho.quartz, not served by any
 * registry). The analytics library only passes it through a Bundle, so it is a plain Parcelable.
 */
package com.zoho.quartz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordingResult implements Parcelable {

    public RecordingResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RecordingResult> CREATOR = new Creator<RecordingResult>() {
        @Override
        public RecordingResult createFromParcel(Parcel in) {
            return new RecordingResult();
        }

        @Override
        public RecordingResult[] newArray(int size) {
            return new RecordingResult[size];
        }
    };
}
