package com.garrenia.pharmacy.utils;

import com.garrenia.pharmacy.ModelsBox.SuccessUpdateMessagePojo;

import d.D;
import d.N;

import f.b_2;
import f.c.i;
import f.c.l;
import f.c.n;

public interface  MyPicService {
    class Factory {
    }

    /**
     * Multipart upload of a profile image. The file part is unnamed, and the user id goes in the
     * u_id part.
     */
    @i
    @l("profileimage")
    b_2<SuccessUpdateMessagePojo> uploadProfileImage(@n D.b_2 filename, @n("u_id") N userId);

}
