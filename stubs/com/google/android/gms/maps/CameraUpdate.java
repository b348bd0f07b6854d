// Stand-in for the Google Maps SDK (a renderer, not rebuilt): a camera move; the list-shaped map has no camera to place.
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
