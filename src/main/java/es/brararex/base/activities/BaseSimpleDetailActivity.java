package es.brararex.base.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.ButterKnife;

/**
 * Base Activity for simple detail screens: reads the item extras, inflates the layout and loads the data.
 */
public abstract class BaseSimpleDetailActivity extends BaseActivity {

    /**
     * Constants
     */
    public static final String ITEM_KEY = "ITEM_KEY";
    public static final String ITEM_POSITION_KEY = "ITEM_POSITION_KEY";
    public static final String ITEM_ID_KEY = "ITEM_ID_KEY";
    private static final String LOGTAG = "BaseSimpleDetailActivity";
    protected int mLayoutResId;
    /*
    * Auxiliary Fields for the detail.
    */
    protected String mJSONParam;
    protected int mItemPositionParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                onBackStackChangedListener();
            }
        });

        if (this.thereIsExtras()) {

            this.mJSONParam = this.getIntent().getStringExtra(BaseSimpleDetailActivity.ITEM_KEY);
            // -1 marks that no position was passed.
            this.mItemPositionParam = this.getIntent().getIntExtra(BaseSimpleDetailActivity.ITEM_POSITION_KEY, -1);

            // The hook runs only when extras exist, after the two common fields have been read.
            addExtra();
        }


        // Fixed order: prepare data, inflate, bind views, fill layout, fill views, load. Subclasses
        // must set mLayoutResId before or inside prepareData, or setContentView gets 0.
        prepareData();

        inflateLayout(mLayoutResId);

        fillInLayout();

        fillInViews();

        loadData();


    }

    protected void onBackStackChangedListener() {
    }

    // Inflado del layout e inyección de vistas con ButterKnife
    protected void inflateLayout(int layoutResId) {
        setContentView(layoutResId);
        // Binding must follow setContentView so that ButterKnife finds the injected views.
        ButterKnife.bind(this);
    }

    protected void addExtra() {

    }

    /*
     * Implementar que haga lo necesario para añadir cosas al laytout ya inflado
     */
    protected abstract void fillInLayout();

    protected abstract void prepareData();

    protected abstract void fillInViews();

    protected abstract void loadData();


}
