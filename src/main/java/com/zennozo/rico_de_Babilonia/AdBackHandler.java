package com.zennozo.rico_de_Babilonia;

import android.content.Intent;

import androidx.activity.result.c_2;

/**
 * After dismissal, sends the user on from AdActivity to MainActivity.
 */
public final class AdBackHandler extends c_2 {

    public final AdActivity owner;

    public AdBackHandler(AdActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void f() {
        Intent main_intent = new Intent(owner, MainActivity.class);
        owner.startActivity(main_intent);
    }
}
