/*
 * Shows a Google map centred on Ibiza whose points of interest come from a remote request and are
 * grouped by a ClusterManager. After the view is inflated, the location permission result (granted
 * or denied) leads to setUpMapIfNeeded and setUpBanner. Once the map is ready, the request is
 * enqueued and setUpMap builds the cluster manager and its click listeners. The shared listPois
 * field holds the latest list, taken from the network or the AppPreferences cache. setPois redraws
 * that list through fillPois, filtered by three flags that the three status buttons toggle.
 */
package es.brararex.app.activities.mapIbiza;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;

import es.brararex.app.R;
import es.brararex.app.activities.main.BannerPubliFragment;
import es.brararex.app.activities.premium.PremiumActivity;
import es.brararex.app.beans.pojos_adapters.adapters.PoiViewAdapter;
import es.brararex.app.beans.pojos_adapters.pojos.pois.ListPoisPojo;
import es.brararex.app.beans.pojos_adapters.pojos.pois.PoiPojo;
import es.brararex.app.setup.AppPreferences;
import es.brararex.base.activities.BaseActivity;
import es.brararex.base.api.services.BrararexApi;
import es.brararex.base.builders.DialogBuilder;
import es.brararex.base.fragments.BaseFragment;
import es.brararex.base.fragments.ErrorConexionFragment;
import es.brararex.base.sharedpreferences.ObscuredSharedPreferences;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapIbizaFragment extends BaseFragment {

    public static final String LOGTAG = "MapIbizaFragment";
    public static final String LOGGED_TAG = "LOGGED_TAG";
    /**
     * Set in onAttach, which runs before onCreate, so every later use of the context (preferences,
     * API service, cluster manager, dialogs) depends on the fragment being attached.
     */
    private Context mContext;
    /**
     * Latest list from the response or the cached copy; stays null until the first callback, and
     * while it is null fillPois only clears the map.
     */
    private ListPoisPojo listPois;
    /**
     * Stays null until the getMapAsync callback runs; setUpMapIfNeeded uses that null to build the
     * map only once per fragment instance.
     */
    GoogleMap mMap;
    /**
     * Last tapped item, handed to PoiViewAdapter each time the info window adapter is rebuilt.
     */
    private PoiPojo mPoiClicked;
    private ClusterManager<PoiPojo> mClusterManager;
    private HashMap<String, PoiPojo> mapPois;
    /**
     * Read from AppPreferences in onCreate and onResume; it decides whether the first-time premium
     * dialog appears and is the default premium value sent with the request.
     */
    boolean isPremium;
    /**
     * The three filters all start true, so every status is shown at first; fillPois maps
     * desfavorable to getOnePois, intermedio to getTwoPois and favorable to getThreePois.
     */
    boolean favorable=true;
    boolean desfavorable=true;
    boolean intermedio=true;
    /**
     * Initial camera target in degrees, used with zoom 10 when the map becomes ready.
     */
    double ibizaLat= 38.819979,ibizaLng= 1.434473;
    /**
     * Becomes true only when the location permissions are granted and stays false on denial.
     */
    private boolean mLocationUserEnabled = false;
    /**
     * The bound views are assigned by ButterKnife.bind in onCreateView and are null before that
     * call.
     */
    @BindView(R.id.lastUpdateText)
    TextView mlastUpdate;
    @BindView(R.id.containerPubli)
    View containerPubli;
    @BindView(R.id.favorableState)
    LinearLayout favorableView;
    @BindView(R.id.intermedioState)
    LinearLayout intermedioView;
    @BindView(R.id.desfavorableState)
    LinearLayout desfavorableView;
    @BindView(R.id.favorableIcon)
    ImageView favorableIcon;
    @BindView(R.id.intermedioIcon)
    ImageView intermedioIcon;
    @BindView(R.id.desfavorableIcon)
    ImageView desfavorableIcon;
    public static MapIbizaFragment newInstance(){
        return new MapIbizaFragment();
    }

    /**
     * Re-reads the premium flag each time the fragment resumes, so a change made while another
     * screen was in front is seen here.
     */
    @Override
    public void onResume() {
        super.onResume();
        ObscuredSharedPreferences prefs = new ObscuredSharedPreferences( mContext, mContext.getSharedPreferences("", Context.MODE_PRIVATE) );
         isPremium=AppPreferences.isPremium();
    }

    /**
     * The flag is read here as well, before onCreateView, which needs it to decide on the
     * first-time dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onResume();
        ObscuredSharedPreferences prefs = new ObscuredSharedPreferences( mContext, mContext.getSharedPreferences("", Context.MODE_PRIVATE) );
         isPremium=AppPreferences.isPremium();
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_map_ibiza, container, false);
        ButterKnife.bind(this, view);
        // Both callbacks set up the map and banner, so the map appears whether or not location
        // access is allowed.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                mLocationUserEnabled = true;
                setUpMapIfNeeded();
                setUpBanner();
            }
            @Override
            public void onDenied(String permission) {
                setUpMapIfNeeded();
                setUpBanner();
            }
        });

        // Each status button flips its flag, swaps the icon to its _off variant or back, and
        // redraws; tapping favorable once removes the getThreePois group, and tapping it again
        // restores that group.
        favorableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(LOGTAG,"Favorable tocado!");
                favorable =! favorable;
                if (favorable){
                    favorableIcon.setImageResource( R.drawable.ic_estado_favorable );
                }else {
                    favorableIcon.setImageResource( R.drawable.ic_estado_favorable_off );
                }
                setPois();

            }
        } );


        intermedioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(LOGTAG,"Intermedio tocado!");
                intermedio =! intermedio;
                if (intermedio){
                    intermedioIcon.setImageResource( R.drawable.ic_estado_intermedio );
                }else {
                    intermedioIcon.setImageResource( R.drawable.ic_estado_intermedio_off );
                }
                setPois();

            }
        } );


        desfavorableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(LOGTAG,"Desfavorable tocado!");
                desfavorable =! desfavorable;
                if (desfavorable){
                    desfavorableIcon.setImageResource( R.drawable.ic_estado_desfavorable );
                }else {
                    desfavorableIcon.setImageResource( R.drawable.ic_estado_desfavorable_off );
                }
                setPois();

            }
        } );




        // The first-time flag is cleared before any check on premium, so the prompt is offered at
        // most once and premium users use up that single chance without seeing it.
        if (AppPreferences.isFirstTimeMap()){
            AppPreferences.setFirstTimeMap(false);

            // The positive button opens PremiumActivity; the cancel button only closes the dialog.
            if (!isPremium)
                DialogBuilder.showDialogCustom(mContext, getString(R.string.premium_alert_title), getString(R.string.premium_alert_message)
                        , v->PremiumActivity.start(this, BaseActivity.ANIM_LATERAL),
                        getString(R.string.hazte_premium),getString(R.string.cancel));

        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    /**
     * Runs only while mMap is null. It reuses a child SupportMapFragment found by the tag
     * "mapFragment" and adds a new one only when none is found.
     */
    public void setUpMapIfNeeded() {
        if (mMap == null) {
            Log.d(LOGTAG, "-------->mMap no null: ");
            final FragmentManager fragmentManager = getChildFragmentManager();
            SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentByTag("mapFragment");
            if (mapFragment == null) {
                Log.d(LOGTAG, "-------->MapFragment no null: ");
                mapFragment = new SupportMapFragment();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.containerMap, mapFragment, "mapFragment");
                fragmentTransaction.commit();
                // Runs the add now so the map fragment is attached before getMapAsync is called on
                // it.
                fragmentManager.executePendingTransactions();
            }

            // On the main thread once the map exists: centres the camera, hooks re-clustering,
            // starts the request, builds the cluster manager and draws the current list.
            mapFragment.getMapAsync(googleMap -> {
                mMap = googleMap;
                LatLng ibiza= new LatLng( ibizaLat, ibizaLng );
                mMap.moveCamera( CameraUpdateFactory.newLatLngZoom(ibiza, 10f));
                // Re-clusters on every camera move, so groupings follow the zoom level.
                mMap.setOnCameraMoveListener( new GoogleMap.OnCameraMoveListener() {
                    @Override
                    public void onCameraMove() {
                        mClusterManager.cluster();
                    }
                } );
                // The request is enqueued before setUpMap, but its callback is delivered later on
                // the main thread, after this block ends, so mClusterManager exists by the time
                // the callback draws.
                getPoiInfo();
                mapPois = new HashMap<>();
                if (mMap != null) {
                    Log.d(LOGTAG, "-------->mMap no null: ");
                    setUpMap();
                }
                // Draws whatever listPois already holds; on a first load it is still null and
                // nothing appears until the response arrives.
                fillPois( listPois );
            });
        }
    }

    /**
     * Clears every item, then adds the group of each enabled status and re-clusters; for example,
     * with favorable off, only the getOnePois and getTwoPois groups are drawn. A null list leaves
     * the map cleared.
     */
    private void fillPois(ListPoisPojo listPois) {
        if (mClusterManager !=null) {
            mClusterManager.clearItems();
        }

        if (listPois!=null) {
            if (desfavorable){
                mClusterManager.addItems(listPois.getPois().getOnePois());
            }
            if (intermedio){
                mClusterManager.addItems( listPois.getPois().getTwoPois() );
            }
            if (favorable){
                mClusterManager.addItems( listPois.getPois().getThreePois() );
            }



            // Recomputes the groups and re-renders the markers after the item set has changed.
            mClusterManager.cluster();
        }
    }
    /**
     * Only for non-premium users: adds a BannerPubliFragment to containerPubli unless one is
     * already in that container.
     */
    void setUpBanner() {
        ObscuredSharedPreferences prefs = new ObscuredSharedPreferences( mContext, mContext.getSharedPreferences("", Context.MODE_PRIVATE) );
        if (!AppPreferences.isPremium()) {
            final FragmentManager fragmentManager = getChildFragmentManager();
            BannerPubliFragment bannerPubliFragment = (BannerPubliFragment) fragmentManager.findFragmentById(R.id.containerPubli);
            if (bannerPubliFragment==null) {
                Log.d(LOGTAG, "setUpBanner: ");
                bannerPubliFragment = new BannerPubliFragment();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.containerPubli, bannerPubliFragment, "bannerContainer");
                fragmentTransaction.commit();
                // Runs the add immediately, as in setUpMapIfNeeded.
                fragmentManager.executePendingTransactions();
            }
        }
    }

    /**
     * Builds a marker from comma-decimal coordinate strings converted by latLngConversor, with a
     * drawable resource as the icon.
     */
    public MarkerOptions createPoi(String lat, String lng, String title, int resImage){
        LatLng latLng = latLngConversor( lat, lng );
        return new MarkerOptions()
                .position(latLng)
                .icon( BitmapDescriptorFactory.fromResource( resImage ) )
                .title(title);
    }
    public MarkerOptions createPoi(LatLng latLng,String title, int resImage ){
        return new MarkerOptions()
                .position(latLng)
                .icon( BitmapDescriptorFactory.fromResource( resImage ) )
                .title(title);
    }

    /**
     * Formats epoch milliseconds with the given formatter, which uses the device's default time
     * zone and locale.
     */
    public static String getDate(long milliSeconds, SimpleDateFormat dateFormat)
    {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return dateFormat.format(calendar.getTime());
    }
    private void getPoiInfo() {
    requestPois();

    }
    /**
     * Sends the cached list's version, or 0 when nothing is cached, with the premium flag; the
     * callback then decides between the server list and the cache.
     */
    void requestPois(){
        int versionPois=(AppPreferences.getPoiLastUpdate() != null) ? AppPreferences.getPoiLastUpdate().getVersion():0;
        // Uses the stored PREMIUM_KEY value and falls back to isPremium only when that key is
        // absent.
        Call<ListPoisPojo> data = BrararexApi.getApiService(mContext).requestPois(versionPois,AppPreferences.getPref().getBoolean("PREMIUM_KEY", isPremium ));
        data.enqueue(new Callback<ListPoisPojo>() {
            @SuppressLint("NewApi")
            @Override
            public void onResponse(Call<ListPoisPojo> call, Response<ListPoisPojo> response) {
                // An error status has no body; it is handled below as the cache's fallback.
                if(response.body()!=null || !response.isSuccessful()) {
                    // For a successful response with a body, the server list replaces the cache
                    // only when it is newer or nothing was cached.
                    if (response.isSuccessful()) {
                        Log.d(LOGTAG, "onResponse: isSuccessful" + response.body());
                        ListPoisPojo poisPojo= response.body();

                        // Example: cached version 4 and response version 5 store and show the new
                        // list; a response with version 4 or lower keeps the cached list.
                        if ( AppPreferences.getPoiLastUpdate()!=null )
                        if(poisPojo.getVersion() > AppPreferences.getPoiLastUpdate().getVersion()) {
                            listPois = poisPojo;
                            AppPreferences.setPoiLastUpdate(listPois);
                            // lastUpdate holds milliseconds as a string; "dd MMM HH:mm" prints the
                            // day, the short month name and the 24-hour time.
                            SimpleDateFormat dateFormat=new SimpleDateFormat("dd MMM HH:mm");
                            String dateString = getDate(Long.parseLong(listPois.getLastUpdate()), dateFormat );
                            mlastUpdate.setText(dateString);
                        } else {
                            listPois = AppPreferences.getPoiLastUpdate();
                            SimpleDateFormat dateFormat= new SimpleDateFormat("dd MMM HH:mm");
                            String dateString = getDate( Long.parseLong(listPois.getLastUpdate()), dateFormat );
                            mlastUpdate.setText(dateString);

                        } else {
                            // Nothing was cached, so the first downloaded list is stored as it is.
                            listPois = poisPojo;
                            AppPreferences.setPoiLastUpdate( listPois );

                            SimpleDateFormat dateFormat= new SimpleDateFormat("dd MMM HH:mm");
                            String dateString = getDate( Long.parseLong(listPois.getLastUpdate()), dateFormat );
                            mlastUpdate.setText(dateString);

                        }

                    } else if (AppPreferences.getPoiLastUpdate() == null) {
                        // With nothing cached, an error status is shown as a failed call.
                        onFailure(call, new IOException("HTTP " + response.code()));
                        // Returns so that setPois is not called twice, since onFailure draws the
                        // screen on its own.
                        return;
                    } else {
                        // A non-successful response falls back to the cache.
                        listPois = AppPreferences.getPoiLastUpdate();
                        SimpleDateFormat dateFormat= new SimpleDateFormat("dd MMM HH:mm");
                        String dateString = getDate( Long.parseLong(listPois.getLastUpdate()), dateFormat );
                        mlastUpdate.setText(dateString);
                        Log.d(LOGTAG, "onResponse: ERROR: " + response.errorBody() + " BODY: " + response.body());
                    }
                    // Redraws unless a successful response came without a body, which leaves the
                    // map as it was.
                    setPois();
                }

            }

            // Falls back to the cached list and its update time when there is one.
            @Override
            public void onFailure(Call<ListPoisPojo> call, Throwable t) {
                Log.d(LOGTAG, "onFailure, poiLastUpdate: " + AppPreferences.getPoiLastUpdate());
                Log.d(LOGTAG, "onFailure: Error: " + t);
                // With no cached list, the map area is replaced by the connection-error screen
                // while the fragment is still attached.
                if ( AppPreferences.getPoiLastUpdate()!=null) {
                    Log.d(LOGTAG, "onFailure: Pois ");
                    listPois = AppPreferences.getPoiLastUpdate();

                    SimpleDateFormat dateFormat = new SimpleDateFormat( "dd MMM HH:mm" );
                    String dateString = getDate( Long.parseLong( listPois.getLastUpdate() ), dateFormat );
                    mlastUpdate.setText( dateString );

                    setPois();

                } else if (getActivity() != null) {
                        Log.d(LOGTAG, "onFailure: Error conexion Fragment ");
                        // The error screen goes into the activity's R.id.container and takes the
                        // activity title.
                        ErrorConexionFragment.inflate( getActivity(), R.id.container, R.drawable.ic_inicio_mapa, getActivity().getTitle().toString() );


                }

            }
        });
    }

    @SuppressLint("MissingPermission")
    private void setUpMap() {
        Log.d(LOGTAG, "-------->setUpMap: ");
            // The arguments are left, top, right and bottom in pixels; 350 at the top and 20 at
            // the bottom shrink the area that the camera centres in and where map controls sit.
            mMap.setPadding( 0, 350, 0, 20 );

            mMap.setMyLocationEnabled( false );
            UiSettings uiSettings = mMap.getUiSettings();
            uiSettings.setMapToolbarEnabled( false );
            uiSettings.setZoomControlsEnabled( false );

            mClusterManager = new ClusterManager<PoiPojo>( mContext, mMap );
            OwnIconRendered renderer = new OwnIconRendered( mContext, mMap, mClusterManager );
            mClusterManager.setRenderer( renderer );
            // At this point mPoiClicked is usually still null; the adapter is replaced with the
            // tapped item on each item click.
            mClusterManager.getMarkerCollection().setOnInfoWindowAdapter( new PoiViewAdapter( mContext, mPoiClicked ) );

        // Without these three registrations the map would not hand marker clicks and info windows
        // to the cluster manager, and the item listeners below would never fire.
        mMap.setOnMarkerClickListener( mClusterManager );
        mMap.setInfoWindowAdapter( mClusterManager.getMarkerManager() );
        mMap.setOnInfoWindowClickListener( mClusterManager );

        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        mClusterManager.setOnClusterClickListener( cluster -> false );
        // Stores the tapped item and rebuilds the info window adapter for it; returning false lets
        // the info window open as usual.
        mClusterManager.setOnClusterItemClickListener( poi -> {
                  this.mPoiClicked= poi;
                  mClusterManager.getMarkerCollection().setOnInfoWindowAdapter( new PoiViewAdapter( mContext, this.mPoiClicked ) );
        return false;
        });

       // Tapping an item's info window opens the detail screen with that item's image, title,
       // localized description and route, route coordinates and debugPoi.
       mClusterManager.setOnClusterItemInfoWindowClickListener( pojo -> {
           MapDetailPoiActivity.start(getActivity(),BaseActivity.ANIM_LATERAL,pojo.imagePoi,pojo.titlePoi, pojo.getDescriptionLocaliced(),
                   pojo.getRouteLocalicedPoi(),pojo.routeLatitude,pojo.routeLongitude,pojo.debugPoi);

        } );

        setPois();
    }


    /**
     * Redraws the current list with the current filters; the status buttons, setUpMap and the
     * request callbacks all call it.
     */
    public void setPois() {
        fillPois( listPois );
    }

    private FragmentManager getFragmentManagerFixed(){
        return  getChildFragmentManager();
    }
    /**
     * Takes latitude first, then longitude, and returns them in the same order as a LatLng.
     */
    public LatLng latLngConversor(String latitude, String longitud){
        double lng = parseCommaToPoint( longitud );
        double lat = parseCommaToPoint( latitude );
        return new LatLng( lat,lng );
    }
    /**
     * The French number format treats a comma as the decimal separator, so "38,819979" parses to
     * 38.819979; a ParseException is only printed.
     */
    public double parseCommaToPoint(String decimal){
        NumberFormat nf = NumberFormat.getInstance(Locale.FRANCE);
        Number number = null;
        try {
            number = nf.parse(decimal);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return number.doubleValue();
    }
    /**
     * Maps status 1 to the unfavorable icon, 2 to the intermediate one and 3 to the favorable one;
     * any other code gets the generic POI mipmap.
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
