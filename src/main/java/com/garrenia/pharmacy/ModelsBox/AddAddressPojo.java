/*
 * Gson model of the reply to adding an address: a status code, a message, and the new address id
 * read from "s_ad_id" as a number.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAddressPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("s_ad_id")
    public Integer addressId;
    @Expose
    @SerializedName("message")
    public String message;

}
