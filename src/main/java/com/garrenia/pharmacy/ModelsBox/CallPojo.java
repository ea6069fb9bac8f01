/*
 * Gson model of a reply holding a status and a single "details" object whose only field is a
 * number string.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("details")
    public Details details;

    public class Details {

        @Expose
        @SerializedName("number")
        public String number;

    }

}
