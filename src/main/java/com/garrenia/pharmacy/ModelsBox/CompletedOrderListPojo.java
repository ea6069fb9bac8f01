/*
 * Gson model of completed orders: status, "path", message, and entries with display id,
 * prescription, bill prescription, time, address and payment type.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompletedOrderListPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("path")
    public String path;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("list")
    public java.util.List<List> orders = null;

    public class List {

        @Expose
        @SerializedName("display_orid")
        public String displayOrderId;
        @Expose
        @SerializedName("prescription")
        public String prescription;
        @Expose
        @SerializedName("bill_prescription")
        public String billPrescription;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("address")
        public String address;
        @Expose
        @SerializedName("paymentype")
        public String paymentType;

    }

}
