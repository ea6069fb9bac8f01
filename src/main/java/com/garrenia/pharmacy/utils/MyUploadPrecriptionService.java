package com.garrenia.pharmacy.utils;

import com.garrenia.pharmacy.ModelsBox.UploadPrecriptionPojo;

import d.D;
import d.N;

import f.b_2;
import f.c.i;
import f.c.l;
import f.c.n;

public interface MyUploadPrecriptionService {

    class Factory {
    }

    /**
     * Multipart upload of a prescription. The user, address and payment values go in named parts
     * beside the file.
     */
    @i
    @l("uploadprescription")
    b_2<UploadPrecriptionPojo> uploadPrescription(@n D.b_2 file, @n("u_id") N userId, @n("s_ad_id") N addreId,
                                               @n("payment") N payType);

}
