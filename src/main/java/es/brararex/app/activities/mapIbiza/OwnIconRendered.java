/*
 * Draws the map markers for PoiPojo items on behalf of a ClusterManager. Each single item gets the
 * icon chosen from its status id through imageResourceFromCode, plus its title and snippet, and
 * any group of two or more items is drawn as a cluster. A helper can also compose a fixed circle
 * background and an offset icon into one bitmap.
 */
package es.brararex.app.activities.mapIbiza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import es.brararex.app.R;
import es.brararex.app.beans.pojos_adapters.pojos.pois.PoiPojo;

public class OwnIconRendered extends DefaultClusterRenderer<PoiPojo> {
    /**
     * Kept for building the drawables in bitmapDescriptorFromVector.
     */
    private final Context mContext;

    public OwnIconRendered(Context context, GoogleMap map, ClusterManager<PoiPojo> clusterManager) {
        super(context, map, clusterManager);
        mContext = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(PoiPojo item, MarkerOptions markerOptions) {
        markerOptions.icon( BitmapDescriptorFactory.fromResource( imageResourceFromCode(item.getStatusPoi().getId()))  );
        markerOptions.snippet(item.getSnippet());
        markerOptions.title(item.getTitle());
        super.onBeforeClusterItemRendered(item, markerOptions);
    }


    @Override
    protected boolean shouldRenderAsCluster(Cluster<PoiPojo> cluster) {
        return cluster.getSize() > 1;
    }

    /**
     * The bitmap takes the circle's intrinsic size, and the icon is drawn 40 px right and 20 px
     * down; with an assumed 120x120 circle and a 48x48 icon, the icon covers 40..88 by 20..68, and
     * any part past the circle's edge is cut off.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int id) {
        Drawable mDrawable = ContextCompat.getDrawable(context, R.drawable.circle);
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        Drawable drawable = ContextCompat.getDrawable( context, id );
        drawable.setBounds(40, 20, drawable.getIntrinsicWidth()+40, drawable.getIntrinsicHeight()+20);
        Bitmap bitmap = Bitmap.createBitmap( mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas(bitmap);
        mDrawable.draw(canvas);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
    /**
     * Uses the same mapping as the fragment: 1 gives the unfavorable icon, 2 the intermediate one,
     * 3 the favorable one and any other code the generic POI mipmap.
     */
    public int imageResourceFromCode(int code) {
        int imageResource;
        switch (code) {
            case 1:
                imageResource = R.drawable.ic_estado_desfavorable;
                break;
            case 2:
                imageResource = R.drawable.ic_estado_intermedio;
                break;
            case 3:
                imageResource = R.drawable.ic_estado_favorable;
                break;
            default:
                imageResource = R.mipmap.ic_poi;

        }
        return imageResource;
    }
}
