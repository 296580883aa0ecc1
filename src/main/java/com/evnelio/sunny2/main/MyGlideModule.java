/*
 * Extends Glide's AppGlideModule without overriding anything, so Glide's default options apply.
 */
package com.evnelio.sunny2.main;

import com.bumptech.glide.module.AppGlideModule;

public final class MyGlideModule extends AppGlideModule {}
