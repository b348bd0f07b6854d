/*
 * Displays a single notice. newInstance stores four strings in the fragment arguments, and
 * onCreate copies them into fields. onCreateView then binds the views, loads the image with
 * Picasso, fills the title and description, and shows the link button only for a non-empty link.
 * Tapping the button opens the link through BrararexIntents. The Context kept by onAttach is used
 * to fetch the placeholder drawable.
 */
package es.brararex.app.activities.notices;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.brararex.app.R;
import es.brararex.app.setup.AppRequests;
import es.brararex.base.fragments.BaseFragment;
import es.brararex.base.picasso.PicassoBrararex;
import es.brararex.widgets.BrararexIntents;

public class NoticesDetailFragment extends BaseFragment {

    // Constant values for Log.D
    public static final String LOGTAG = "NoticesDetailFragment";
    public static final String LOGGED_TAG = "LOGGED_TAG";

    private static final String ARG_IMAGE = "image";
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_LINK = "link";

    private Context mContext;

    @BindView(R.id.imageNotice)
    ImageView mImageNotice;
    @BindView(R.id.titleNotice)
    TextView mTitleNotice;
    @BindView(R.id.descriptionNotice)
    TextView mDescriptionNotice;
    @BindView(R.id.showNew)
    Button mButtonLink;

    private String mImage;
    private String mTitle;
    private String mDescription;
    private String mLink;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment.
     */
    public static NoticesDetailFragment newInstance(String image,
                                                    String title,
                                                    String description,
                                                    String link) {
        // The values travel in the arguments Bundle because the framework restores a fragment's
        // arguments when it recreates the fragment. A null value is stored as null.
        NoticesDetailFragment fragment = new NoticesDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_IMAGE, image);
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_DESCRIPTION, description);
        bundle.putString(ARG_LINK, link);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave all four fields null. That hides the link button and gives the
        // text views null text.
        if (getArguments() != null) {
            mImage = getArguments().getString(ARG_IMAGE);
            mTitle = getArguments().getString(ARG_TITLE);
            mDescription = getArguments().getString(ARG_DESCRIPTION);
            mLink = getArguments().getString(ARG_LINK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notices_detail, container, false);

        // Binding must come before any view field is touched. It assigns the four view fields and
        // the button's click handler. The image URL is then the base URL, the fixed alerts path
        // and the image name joined with nothing between them; for example, base "B" and image
        // "a.jpg" give "B/media/images/alerts/a.jpg".
        ButterKnife.bind(this, view);

        // Load image
        PicassoBrararex.getPicasso()
                .load(String.format("%s%s%s", AppRequests.getBaseUrl(), "/media/images/alerts/", mImage))
                .placeholder(mContext.getDrawable(R.drawable.img_mapa_playa_detalle_placeholder))
                .into(mImageNotice);

        // Title
        mTitleNotice.setText(mTitle);

        // Description
        mDescriptionNotice.setText(mDescription);

        // Link
        setNewButtonVisible();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept here because onAttach runs before onCreateView, where mContext provides the
        // placeholder drawable.
        this.mContext = context;
    }

    @OnClick(R.id.showNew)
    void onClickShowNewButton() {
        // Opens whatever mLink holds when the button is tapped. The button is shown only for a
        // non-empty link.
        BrararexIntents.openUrl(getActivity(), mLink);
    }

    /**
     * Null and empty links both hide the button with GONE, so it takes no space. Any other string
     * shows it; a blank " " counts as non-empty and shows the button too.
     */
    private void setNewButtonVisible() {
        if (mLink == null) {
            mButtonLink.setVisibility(View.GONE);
        } else if (!mLink.isEmpty()) {
            mButtonLink.setVisibility(View.VISIBLE);
        } else {
            mButtonLink.setVisibility(View.GONE);
        }
    }

}
