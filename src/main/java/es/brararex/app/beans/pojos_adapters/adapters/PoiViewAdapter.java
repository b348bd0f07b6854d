/*
 * Builds the Google Maps info window for a marker from the single PoiPojo given at construction.
 * The window shows a title, the localised description and an image that Picasso loads from the
 * app's base URL. The marker is used only for logging and for InfoWindowRefresher, which redraws
 * the window once the image arrives. getInfoWindow returns a full view, so the map uses it for the
 * whole window rather than getInfoContents.
 */
package es.brararex.app.beans.pojos_adapters.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Callback;

import es.brararex.app.R;
import es.brararex.app.beans.pojos_adapters.pojos.pois.PoiPojo;
import es.brararex.app.setup.AppRequests;
import es.brararex.base.picasso.PicassoBrararex;

public class PoiViewAdapter implements GoogleMap.InfoWindowAdapter {

    public static final String LOGTAG = "PoiViewAdapter";
    private Context mContext;
    private final PoiPojo mPoiClicked;
    View view;

    @BindView(R.id.imagePoi)
    ImageView imagePoi;
    @BindView(R.id.titlePoi)
    TextView titlePoi;
    @BindView(R.id.descriptionPoi)
    TextView descriptionPoi;

    public PoiViewAdapter(Context context, PoiPojo poiClicked) {
        mContext = context;
        mPoiClicked = poiClicked;
    }

    @Override
    public View getInfoWindow(final Marker marker) {

        // The context must be an Activity or the cast throws. A new view is inflated and bound on
        // every call, so the bound fields point at the latest window.
        view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_poi_view, null);
        ButterKnife.bind(this, view);
        Log.d("getInfoContents ------>", marker.toString());

        // With no PoiPojo, the layout is returned unfilled.
        if (mPoiClicked != null) {

            titlePoi.setText(mPoiClicked.getTitlePoi());
            descriptionPoi.setText(mPoiClicked.getDescriptionLocaliced());

            PicassoBrararex.getPicasso().load(String.format("%s%s%s", AppRequests.getBaseUrl(), "/media/images/pois/", mPoiClicked.getImagePoi()))
                    .placeholder(mContext.getDrawable(R.drawable.img_mapa_playa_placeholder))
                    .into(imagePoi, new InfoWindowRefresher(marker));

        }

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    public class InfoWindowRefresher implements Callback {
        private Marker markerToRefresh;

        public InfoWindowRefresher(Marker markerToRefresh) {
            this.markerToRefresh = markerToRefresh;
        }

        @Override
        public void onSuccess() {
            // The map draws an info window once as a still image, so an image that loads later
            // appears only after the window is hidden and shown again, which calls getInfoWindow
            // anew. Nothing happens if the window was closed in the meantime.
            if (markerToRefresh != null && markerToRefresh.isInfoWindowShown()) {
                markerToRefresh.hideInfoWindow();
                markerToRefresh.showInfoWindow();
            }
        }

        @Override
        public void onError() {

        }
    }
}
