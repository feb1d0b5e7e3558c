/*
 * Opens the system live wallpaper picker and finishes as soon as the picker returns, whatever its
 * result. On Jelly Bean and later, the intent names MyWallpaperService as the component to show
 * directly. Earlier versions get the general live wallpaper chooser.
 */
package digital.clock.animated;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class SetWallpaperActivity extends Activity
{
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{				  
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// The ComponentName is built from this package's name and the service's canonical
			// class name.
			String pkg = MyWallpaperService.class.getPackage().getName();
			String cls = MyWallpaperService.class.getCanonicalName();
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));
		}
		else
		{
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		}
		// Request code 0 is not checked, because onActivityResult finishes on any return.
		startActivityForResult(intent, 0);
	}
}
