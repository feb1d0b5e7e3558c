/*
 * Reports an ad click on a background thread. It posts a form with this app's package name, the
 * clicked package name and ad type 1 to the click-count endpoint, then keeps the server's reply in
 * activity.response. It overrides no onPostExecute, so nothing follows on the UI thread.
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

final class AdClickCountTask extends AsyncTask {
	final TapToStartActivity activity;

	AdClickCountTask(TapToStartActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Callers must pass at least one package name. params[0] becomes clickedpackagename and
		// any further elements are ignored.
		String[] packageNames = (String[]) params;
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(
				"http://ads.example/adserviceclocklivewallpaper/updatecount.php");
		try {
			List nameValuePairs = new ArrayList();
			nameValuePairs.add(new BasicNameValuePair("frompackagename",
					this.activity.context.getPackageName()));
			nameValuePairs
					.add(new BasicNameValuePair("clickedpackagename",
							packageNames[0]));
			nameValuePairs.add(new BasicNameValuePair("adtype", "1"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse httpResponse = httpclient.execute(httppost);
			// DownloadCountTask also writes response, so the field holds whichever reply was
			// stored last.
			this.activity.response = EntityUtils.toString(httpResponse
					.getEntity());
			Log.i("Response : ", this.activity.response);
		} catch (ClientProtocolException e) {

		} catch (IOException e) {

		}
		// The result is always null because the reply is kept on the activity instead.
		return null;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
