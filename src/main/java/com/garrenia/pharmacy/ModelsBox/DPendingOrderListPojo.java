/*
 * Gson model of pending orders: status, message, and a "list" array whose entries give order id,
 * display id, time, address, payment type and pay status.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DPendingOrderListPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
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
        @SerializedName("created_at")
        public String createdAt;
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
