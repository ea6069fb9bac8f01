/*
 * Gson model of an order list: status, "path", message, and entries with ids, prescription, bill
 * prescription, creation and delivery times, address, payment type and pay status.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderListPojo {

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
        @SerializedName("or_id")
        public String orderId;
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
        @SerializedName("delivery_time")
        public String deliveryTime;
        @Expose
        @SerializedName("address")
        public String address;
        @Expose
        @SerializedName("paymentype")
        public String paymentType;
        @Expose
        @SerializedName("pay_status")
        public String payStatus;

    }

}
