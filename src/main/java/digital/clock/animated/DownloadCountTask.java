/*
 * Reports a download on a background thread by posting this app's package name as packagename to
 * the download-count endpoint. The reply goes to activity.response, a field AdClickCountTask also
 * writes. TapToStartActivity starts this task only on first launch.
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

final class DownloadCountTask extends AsyncTask {
	final TapToStartActivity activity;

	DownloadCountTask(TapToStartActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(
				"http://ads.example/adserviceclocklivewallpaper/updatedownloadcount.php");
		try {
			List nameValuePairs = new ArrayList();
			nameValuePairs.add(new BasicNameValuePair("packagename",
					this.activity.context.getPackageName()));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse httpResponse = httpclient.execute(httppost);
			// EntityUtils.toString reads the whole reply body; an IOException here leaves response
			// unchanged.
			this.activity.response = EntityUtils.toString(httpResponse
					.getEntity());
			Log.i("Response : ", this.activity.response);
		} catch (ClientProtocolException e) {

		} catch (IOException e) {

		}
		// The result is always null because nothing is passed on to the UI thread.
		return null;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
