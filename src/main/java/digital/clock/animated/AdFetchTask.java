/*
 * Fetches home-screen ads on a background thread. It posts this app's package name as a form,
 * saves the raw reply in the static lastResponse and parses it as JSON. When success is 1, each
 * data entry becomes an AppAd appended to activity.adList, and AppAd.homeAdList is pointed at that
 * same list. onPostExecute then calls ExitAdFetchTask.showAds to build the grid on the UI thread.
 */
package digital.clock.animated;

import android.os.AsyncTask;
import android.util.Log;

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

final class AdFetchTask extends AsyncTask {
	
	final TapToStartActivity activity;

	AdFetchTask(TapToStartActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(
				"http://ads.example/adserviceclocklivewallpaper/getad.php");
		try {
			List nameValuePairs = new ArrayList(3);
			nameValuePairs.add(new BasicNameValuePair("packagename",
					activity.context.getPackageName()));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse httpResponse = httpclient.execute(httppost);
			String body = EntityUtils
					.toString(httpResponse.getEntity());
			TapToStartActivity.lastResponse = body;

			Log.i("Response : ", body);

			// For example, the reply
			// {"success":1,"data":[{"app_name":"A","package_name":"p","app_icon":"i"}]} adds one
			// AppAd. A missing key throws JSONException, and entries added before it stay in the
			// list.
			JSONObject jsonObject = new JSONObject(body);
			// ExitAdFetchTask writes successFlag too, so whichever task parses last decides what
			// showAds sees.
			activity.successFlag = jsonObject.getInt("success");

			if (activity.successFlag == 1) {
				JSONArray dataArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject jsonObj = dataArray.getJSONObject(i);
					String appName = jsonObj.getString("app_name");
					String pkgName = jsonObj.getString("package_name");
					String appIcon = jsonObj.getString("app_icon");
					AppAd ad = new AppAd();
					ad.appName = appName;
					ad.packageName = pkgName;
					ad.appIcon = appIcon;
					activity.adList.add(ad);
					// setHomeAdList stores the list reference itself, so later additions to adList
					// also appear in homeAdList.
					AppAd.setHomeAdList(activity.adList);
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
		// Runs on the UI thread after doInBackground, even when the request or parsing failed.
		ExitAdFetchTask.showAds(activity);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
