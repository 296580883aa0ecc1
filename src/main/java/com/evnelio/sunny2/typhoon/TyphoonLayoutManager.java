/*
 * LinearLayoutManager that takes its orientation from the caller and never lays items out in
 * reverse.
 */
package com.evnelio.sunny2.typhoon;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class TyphoonLayoutManager extends LinearLayoutManager {
   public TyphoonLayoutManager(Context context, int orientation) {
      super(context, orientation, false);
   }
}
