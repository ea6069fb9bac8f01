/*
 * Gson model of the online/offline toggle reply: a status, an integer "active" flag and a message.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DOnlineOfflinePojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("active")
    public Integer active;
    @Expose
    @SerializedName("message")
    public String message;

}
