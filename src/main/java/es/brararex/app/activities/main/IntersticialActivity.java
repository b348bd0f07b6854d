/*
 * Shows a full-screen advert for about six seconds, then opens MainActivity and finishes itself.
 * The advert is fetched over Retrofit while a countdown shows the remaining seconds; a null body
 * or a failure shows the bundled image instead. Destroying the screen cancels the timer.
 */
package es.brararex.app.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.brararex.app.R;
import es.brararex.app.beans.pojos_adapters.pojos.publicity.Publicity;
import es.brararex.app.beans.pojos_adapters.pojos.publicity.PublicityResponse;
import es.brararex.app.setup.AppRequests;
import es.brararex.base.activities.BaseSpiceActivity;
import es.brararex.base.api.services.BrararexApi;
import es.brararex.base.picasso.PicassoBrararex;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntersticialActivity extends BaseSpiceActivity {
  private static final String LOGTAG = IntersticialActivity.class.getSimpleName();

  @BindView(R.id.imgPubli) ImageView resourceBanner;
  @BindView(R.id.timerCount) TextView timerCount;
  private Publicity mPublicity;

  /**
   * Starts at 6 and drops by one on each tick.
   */
  public int counter = 6;
  private CountDownTimer mTimer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_intersticial);
    ButterKnife.bind(this);

    requestPublicity();

    // Runs 6000 ms with a tick every 1100 ms; whatever value the ticks last showed, onFinish
    // displays 0 and moves on.
    mTimer = new CountDownTimer(6000, 1100) {

      public void onTick(long millisUntilFinished) {
        counter--;
        timerCount.setText(String.valueOf(counter));
      }

      public void onFinish() {
        timerCount.setText("0");
        continueToHome();
      }
    }.start();
  }

  @Override
  protected void onDestroy() {
    // A screen left before the countdown ends moves on no more.
    mTimer.cancel();
    super.onDestroy();
  }

  /**
   * Finishing removes the advert from the back stack, so Back from the home screen does not return
   * to it.
   */
  void continueToHome(){
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  void requestPublicity(){
    BrararexApi.getApiService(this).requestPublicityIntersticial().enqueue(new Callback<PublicityResponse>() {
      @Override public void onResponse(Call<PublicityResponse> call, Response<PublicityResponse> response) {
        if (response.body() != null) {
          mPublicity = response.body().getPublicity();
          // Same address form as the banner: base URL, the fixed media path, then the returned
          // file name.
          String newUrl = String.format("%s%s%s", AppRequests.getBaseUrl(), "/media/images/publicity/", mPublicity.getImage());
          PicassoBrararex.getPicasso().load(newUrl).into(resourceBanner);
        }else{
          resourceBanner.setImageResource(R.drawable.img_trasmapi_intersticial);
        }
      }

      @Override public void onFailure(Call<PublicityResponse> call, Throwable t) {
        Log.d(LOGTAG, "onFailure: "+t.getLocalizedMessage());
        resourceBanner.setImageResource(R.drawable.img_trasmapi_intersticial);
      }
    });
  }
}
