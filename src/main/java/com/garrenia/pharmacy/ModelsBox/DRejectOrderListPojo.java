/*
 * Gson model of rejected orders under "details": each entry gives a display order id, rejection
 * reason, creation time and address.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DRejectOrderListPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("details")
    public List<Detail> details = null;

    public class Detail {

        @Expose
        @SerializedName("display_orid")
        public String displayOrderId;
        @Expose
        @SerializedName("reason")
        public String reason;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("address")
        public String address;

    }

}
