/*
 * Gson model of an address list reply: status, message, and a JSON array "list" whose entries each
 * hold an address id and the address text.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressListPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("list")
    public java.util.List<List> addresses = null;

    public class List {

        @Expose
        @SerializedName("s_ad_id")
        public String addressId;
        @Expose
        @SerializedName("address")
        public String address;

    }

}
