/*
 * Connects the annotated view fields of a WeatherPageFragment to views in an inflated layout, and
 * later disconnects them. The constructor looks up each id in source, checks the view's type and
 * stores it in the matching field. unbind sets those same sixteen fields to null and can run only
 * once for each binding object.
 */
package es.brararex.app.activities.weather.weatherPages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.brararex.app.R;

public class WeatherPageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is active. unbind sets it to null to mark the bindings as cleared.
   */
  private WeatherPageFragment target;

  @UiThread
  public WeatherPageFragment_ViewBinding(WeatherPageFragment target, View source) {
    this.target = target;

    // The quoted field description appears in the exception ButterKnife throws when the id is not
    // found under source or the view is not an ImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.weatherImage, "field 'mImageView'", ImageView.class);
    target.mTemperature = Utils.findRequiredViewAsType(source, R.id.temperatureText, "field 'mTemperature'", TextView.class);
    target.mCloudly = Utils.findRequiredViewAsType(source, R.id.cloudlyText, "field 'mCloudly'", TextView.class);
    target.mHumidity = Utils.findRequiredViewAsType(source, R.id.humidityText, "field 'mHumidity'", TextView.class);
    target.mWind = Utils.findRequiredViewAsType(source, R.id.windText, "field 'mWind'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'mDay'", TextView.class);
    // Every lookup here is required, so construction stops at the first id missing from source.
    target.imageArrow9 = Utils.findRequiredViewAsType(source, R.id.arrow9, "field 'imageArrow9'", ImageView.class);
    target.imageArrow12 = Utils.findRequiredViewAsType(source, R.id.arrow12, "field 'imageArrow12'", ImageView.class);
    target.imageArrow15 = Utils.findRequiredViewAsType(source, R.id.arrow15, "field 'imageArrow15'", ImageView.class);
    target.imageArrow18 = Utils.findRequiredViewAsType(source, R.id.arrow18, "field 'imageArrow18'", ImageView.class);
    target.imageArrow21 = Utils.findRequiredViewAsType(source, R.id.arrow21, "field 'imageArrow21'", ImageView.class);
    target.mhour9Image = Utils.findRequiredViewAsType(source, R.id.hour9Image, "field 'mhour9Image'", ImageView.class);
    target.mhour12Image = Utils.findRequiredViewAsType(source, R.id.hour12Image, "field 'mhour12Image'", ImageView.class);
    target.mhour15Image = Utils.findRequiredViewAsType(source, R.id.hour15Image, "field 'mhour15Image'", ImageView.class);
    target.mhour18Image = Utils.findRequiredViewAsType(source, R.id.hour18Image, "field 'mhour18Image'", ImageView.class);
    target.mhour21Image = Utils.findRequiredViewAsType(source, R.id.hour21Image, "field 'mhour21Image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherPageFragment target = this.target;
    // A second call to unbind finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are. The local copy keeps the fragment reachable for
    // the nulling below.
    this.target = null;

    target.mImageView = null;
    target.mTemperature = null;
    target.mCloudly = null;
    target.mHumidity = null;
    target.mWind = null;
    target.mDay = null;
    target.imageArrow9 = null;
    target.imageArrow12 = null;
    target.imageArrow15 = null;
    target.imageArrow18 = null;
    target.imageArrow21 = null;
    target.mhour9Image = null;
    target.mhour12Image = null;
    target.mhour15Image = null;
    target.mhour18Image = null;
    target.mhour21Image = null;
  }
}
