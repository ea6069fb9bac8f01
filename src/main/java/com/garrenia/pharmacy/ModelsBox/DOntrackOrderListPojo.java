/*
 * Gson model of in-progress orders under "details": each entry pairs the order id and display id
 * with the user's name and mobile, paid amount, time, address, payment type and pay status.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DOntrackOrderListPojo {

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
        @SerializedName("or_id")
        public String orderId;
        @Expose
        @SerializedName("uname")
        public String userName;
        @Expose
        @SerializedName("display_orid")
        public String displayOrderId;
        @Expose
        @SerializedName("paid_amt")
        public String paidAmount;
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
        @SerializedName("mobile")
        public String mobile;
        @Expose
        @SerializedName("pay_status")
        public String payStatus;

    }

}
