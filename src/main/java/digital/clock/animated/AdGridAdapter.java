package digital.clock.animated;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid adapter over the home ad list. The context must be an Activity, because getView casts it to
 * get the layout inflater.
 */
final class AdGridAdapter extends ArrayAdapter {
	final TapToStartActivity activity;
	ArrayList ads = new ArrayList();

	Context context;
	int itemLayout = R.layout.adview_listitem;

	public AdGridAdapter(TapToStartActivity paramTapToStartActivity,
			Context paramContext, ArrayList paramArrayList) {
		super(paramContext, R.layout.adview_listitem, paramArrayList);
		this.activity = paramTapToStartActivity;
		this.context = paramContext;
		this.ads = paramArrayList;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		View localView = paramView;
		AdItemViewHolder holder;

		// A cell is inflated only when the grid has none to recycle. The holder kept in the tag
		// saves repeated child lookups.
		if (localView == null) {
			localView = ((Activity) this.context).getLayoutInflater().inflate(
					this.itemLayout, paramViewGroup, false);
			holder = new AdItemViewHolder();
			holder.icon = ((ImageView) localView.findViewById(R.id.appicon));
			holder.name = ((TextView) localView.findViewById(R.id.appname));

			// The animation starts once per inflated cell, not on every rebind.
			holder.icon.startAnimation(this.activity.clockwiseAnimation);
			localView.setTag(holder);
		} else {

			holder = (AdItemViewHolder) localView.getTag();
		}

		AppAd appAd = (AppAd) this.ads.get(paramInt);
		holder.name.setText(appAd.appName);
		return localView;
	}
}
