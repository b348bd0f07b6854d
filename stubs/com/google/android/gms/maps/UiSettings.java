// Stand-in for the Google Maps SDK (a renderer, not rebuilt): map controls; the list-shaped map draws none.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
