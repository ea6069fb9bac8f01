/*
 * Gson model of a completed-order list under "details": each entry has a user name, display order
 * id, creation time, address, payment type and payment status.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DCompOrderListPojo {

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
        @SerializedName("uname")
        public String userName;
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
