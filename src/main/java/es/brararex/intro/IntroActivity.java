package es.brararex.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

import es.brararex.app.R;
import es.brararex.base.activities.BaseActivity;

/**
 * <h3>IntroActivity</h3>
 * Shows the intro pages in a pager with a page indicator; the button of a page finishes it with
 * RESULT_OK, while Back leaves it cancelled.
 */
public class IntroActivity extends BaseActivity {
    public static final String LOGTAG = "IntroActivity";

    public static final String PAGE_KEY = "PAGE_LIST_KEY";

    private IntroPageList mList;

    /**
     * The result arrives in the fragment's onActivityResult with the given request code.
     */
    public static void startForResult(Fragment fragment, IntroPageList pages, int animKey, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), IntroActivity.class);
        intent.putExtra("ANIM_KEY", animKey);
        intent.putExtra(PAGE_KEY, pages.serialize());
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        mList = IntroPageList.deserialize(getIntent().getStringExtra(PAGE_KEY));

        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        PageIndicatorView pageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        pageIndicatorView.setSelectedColor(ContextCompat.getColor(this, mList.getColorIndicatorSelected()));
        pageIndicatorView.setUnselectedColor(ContextCompat.getColor(this, mList.getColorIndicatorUnselected()));
        pager.setAdapter(new IntroPagerAdapter());
    }

    /**
     * One view per page, built from its IntroPage.
     */
    private class IntroPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.getPages().size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            IntroPage page = mList.getPages().get(position);
            View view = getLayoutInflater().inflate(R.layout.item_intro_page, container, false);
            view.setBackgroundColor(ContextCompat.getColor(IntroActivity.this, page.getBackgroundColor()));

            ((TextView) view.findViewById(R.id.titleIntro)).setText(page.getTitle());
            ((TextView) view.findViewById(R.id.descriptionIntro)).setText(page.getDescription());

            ImageView imageView = (ImageView) view.findViewById(R.id.imageIntro);
            if (TextUtils.isEmpty(page.getImageUrl())) {
                imageView.setImageResource(page.getImageDrawable());
            } else {
                Picasso.with(IntroActivity.this)
                        .load(page.getImageUrl())
                        .placeholder(page.getImageDrawable())
                        .into(imageView);
            }

            // Only a page with a button text gets the button.
            Button button = (Button) view.findViewById(R.id.buttonIntro);
            if (page.getButtonText() != null) {
                button.setText(page.getButtonText());
                button.setTextColor(ContextCompat.getColor(IntroActivity.this, page.getButtonTextColor()));
                button.setBackgroundResource(page.getButtonBackgroundDrawable());
                button.setOnClickListener(v -> {
                    setResult(Activity.RESULT_OK);
                    finish();
                });
            } else {
                button.setVisibility(View.GONE);
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
