/*
 * Gson model of a payment summary: status, message, and one "details" object with total, discount,
 * paid amount and address.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetailsPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("details")
    public Details details;
    @Expose
    @SerializedName("message")
    public String message;

    public class Details {

        @Expose
        @SerializedName("total_amt")
        public String totalAmount;
        @Expose
        @SerializedName("discount")
        public String discount;
        @Expose
        @SerializedName("paid_amt")
        public String paidAmount;
        @Expose
        @SerializedName("address")
        public String address;

    }

}
