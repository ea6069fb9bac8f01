/*
 * Gson model of a reply with only a status and a "details" array; each entry holds an order count,
 * grand total, receiver name and mobile, and creation time.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchWiseListPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("details")
    public List<Detail> details = null;

    public class Detail {

        @Expose
        @SerializedName("no_of_orders")
        public String noOfOrders;
        @Expose
        @SerializedName("grand_total_amt")
        public String grandTotalAmount;
        @Expose
        @SerializedName("receiving_per_name")
        public String receiverName;
        @Expose
        @SerializedName("receiving_per_mobile")
        public String receiverMobile;
        @Expose
        @SerializedName("created_at")
        public String createdAt;

    }

}
