/*
 * Flips the stored battery flag between 1 and 0 on each tap and swaps the image to match onCreate.
 * Flag 1 shows the no image and any other value shows yes.
 */
package digital.clock.animated;

import android.view.View;

final class BatteryToggleListener implements View.OnClickListener
{
	final MyWallpaperSettings settings;
	
	  
	  BatteryToggleListener(MyWallpaperSettings settings) {
	    this.settings = settings;
	  }
	
	@Override
	public final void onClick(View view) {
		// Any value other than 1 is treated as 0, so it becomes 1.
		if(PreferenceStore.getBatteryVisible(settings.context)==1)
        {
		  settings.batteryImage.setImageResource(R.drawable.yes);
		  PreferenceStore.setBatteryVisible(settings.context, 0);
		}
		else
		{	
		  settings.batteryImage.setImageResource(R.drawable.no);
		  PreferenceStore.setBatteryVisible(settings.context, 1); 
		}
		
	}


}
