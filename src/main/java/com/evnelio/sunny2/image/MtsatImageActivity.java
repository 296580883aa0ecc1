/*
 * Launches RadarImageActivity with IMAGE_TYPE 2, which that screen treats as satellite mode, then
 * finishes so this screen does not stay in the back stack.
 */
package com.evnelio.sunny2.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * ส่งต่อไปยัง radar activity ในโหมดภาพถ่ายดาวเทียม แล้วปิดหน้านี้
 */
public final class MtsatImageActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, RadarImageActivity.class);
        intent.putExtra("IMAGE_TYPE", 2);
        startActivity(intent);
        finish();
    }
}
