/*
 * Turns the shared ad list into grid cells that show each ad's app name. A new cell is inflated
 * from the item layout, caches its icon and name views in an AdItemViewHolder tag and starts the
 * activity's clockwise animation. A recycled cell reuses its cached holder.
 */
package digital.clock.animated;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

final class AdGridAdapter extends ArrayAdapter {
	final TapToStartActivity activity;
	ArrayList ads = new ArrayList();

	Context context;
	int itemLayout = R.layout.adview_listitem;

	public AdGridAdapter(TapToStartActivity activity,
			Context context, ArrayList ads) {
		super(context, R.layout.adview_listitem, ads);
		this.activity = activity;
		this.context = context;
		this.ads = ads;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		AdItemViewHolder holder;

		if (view == null) {
			// The cast requires context to be an Activity. showAds passes TapToStartActivity's
			// context, which its onCreate sets to the activity itself.
			view = ((Activity) this.context).getLayoutInflater().inflate(
					this.itemLayout, parent, false);
			holder = new AdItemViewHolder();
			holder.icon = ((ImageView) view.findViewById(R.id.appicon));
			holder.name = ((TextView) view.findViewById(R.id.appname));

			// Only newly inflated cells start the animation; recycled cells keep the animation
			// they already had.
			holder.icon.startAnimation(this.activity.clockwiseAnimation);
			view.setTag(holder);
		} else {

			holder = (AdItemViewHolder) view.getTag();
		}

		// Reads the same list that was passed to super, so positions match the count the adapter
		// reports.
		AppAd appAd = (AppAd) this.ads.get(position);
		holder.name.setText(appAd.appName);
		return view;
	}
}
