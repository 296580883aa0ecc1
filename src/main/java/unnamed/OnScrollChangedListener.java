package unnamed;

/** What NotifyingScrollView tells of its scrolling (the header fade, ScrollFadeHandler). */
public interface OnScrollChangedListener {
}
