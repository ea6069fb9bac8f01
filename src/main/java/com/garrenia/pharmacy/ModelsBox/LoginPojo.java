/*
 * Gson model of the login reply: status, message, and the user id from "u_id", read here as a
 * string.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("u_id")
    public String userId;
    @Expose
    @SerializedName("message")
    public String message;

}
