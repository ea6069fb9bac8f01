/*
 * Gson model of a tracking reply: status, a current status string, message, and a "details" array
 * whose entries each carry only a name.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("current_status")
    public String currentStatus;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("details")
    public List<Detail> details = null;

    public class Detail {

        @Expose
        @SerializedName("name")
        public String name;

    }

}
