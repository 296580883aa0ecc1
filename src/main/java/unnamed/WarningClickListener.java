package unnamed;

import android.view.View;

import kotlin.Unit;

/** A tap on a card of the warnings carousel; index counts the tips card first. */
public interface WarningClickListener {
    Unit onClick(View view, int index);
}
