/*
 * Gson model of the reply to adding a deposit: status, message, and the deposit id read from
 * "d_id" as a string.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddDepositPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("d_id")
    public String depositId;
    @Expose
    @SerializedName("message")
    public String message;

}
