/*
 * Fetches exit ads on a background thread from the exit endpoint, the same way AdFetchTask fetches
 * home ads. Each parsed entry is appended to activity.exitAdList, and AppAd.exitAdList is pointed
 * at that list. This task and AdFetchTask both write activity.successFlag, and each one's
 * onPostExecute calls the static showAds on the UI thread. showAds builds the grid only from the
 * home list adList.
 */
package digital.clock.animated;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ExitAdFetchTask extends AsyncTask {
	final TapToStartActivity activity;

	ExitAdFetchTask(TapToStartActivity paramtapToStartActivity) {
		this.activity = paramtapToStartActivity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(
				"http://ads.example/adserviceclocklivewallpaper/getadexit.php");
		try {
			List nameValuePairs = new ArrayList(3);
			nameValuePairs.add(new BasicNameValuePair("packagename",
					this.activity.context.getPackageName()));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse httpResponse = httpclient.execute(httppost);
			String body = EntityUtils.toString(httpResponse.getEntity());
			Log.i("Response : ", body);
			JSONObject jsonObject = new JSONObject(body);
			// This can overwrite the flag that the home fetch already set, and showAds reads it
			// afterwards.
			this.activity.successFlag = jsonObject.getInt("success");
			if (this.activity.successFlag == 1) {
				JSONArray dataArray = jsonObject.getJSONArray("data");
				// A missing key throws JSONException and stops the loop; entries added before that
				// point stay in exitAdList.
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject jsonObj = dataArray.getJSONObject(i);
					String appName = jsonObj.getString("app_name");
					String pkgName = jsonObj.getString("package_name");
					String appIcon = jsonObj.getString("app_icon");
					AppAd ad = new AppAd();
					ad.appName = appName;
					ad.packageName = pkgName;
					ad.appIcon = appIcon;
					this.activity.exitAdList.add(ad);
					// Stores the list reference itself, so exitAdList grows as the loop continues.
					AppAd.setExitAdList(this.activity.exitAdList);
				}
			}
		} catch (ClientProtocolException e) {

		} catch (IOException e) {

		} catch (JSONException e) {
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		showAds(this.activity);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Worked cases: flag 1 with three home ads shows a grid of three. Flag 1 with no home ads, or
	 * any other flag value, shows nothing.
	 */
	static void showAds(TapToStartActivity activity) {
		boolean showGrid = false;
		if (activity.successFlag == 1)
			if (activity.adList.size() > 0)
				showGrid = true;
			else
				showGrid = false;
		if (showGrid) {
			RelativeLayout adLayout = (RelativeLayout) activity
					.findViewById(R.id.adView);

			// The grid layout is inflated without a parent and then appended to the adView
			// container, so each qualifying call appends another grid.
			View gridLayout = ((LayoutInflater) activity.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.adview_layout, null);
			adLayout.addView(gridLayout);

			activity.adGrid = (GridView) gridLayout.findViewById(R.id.gridView1);

			// The adapter and the item click listener both index adList, so a tapped position maps
			// to the ad that cell shows.
			AdGridAdapter adapter = new AdGridAdapter(activity,
					activity.context, activity.adList);
			activity.adGrid.setAdapter(adapter);
			activity.adGrid.setOnItemClickListener(new ItemClickListener(activity));
		}
	}
}
