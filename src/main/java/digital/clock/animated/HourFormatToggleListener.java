/*
 * Toggles the stored time format between 1 and 0 and swaps the image to show the new value. As in
 * onCreate, 1 uses the twentyforu image and any other value uses twelw.
 */
package digital.clock.animated;

import android.view.View;

final class HourFormatToggleListener implements View.OnClickListener
{
	final MyWallpaperSettings settings;
	
	  
	  HourFormatToggleListener(MyWallpaperSettings settings) {
	    this.settings = settings;
	  }
	
	@Override
	public final void onClick(View view) {
		// Any value other than 1 counts as 0, so the next value is 1.
		if(PreferenceStore.getTimeFormat(settings.context)==1)
        {
		  settings.hourImage.setImageResource(R.drawable.twelw);
		  PreferenceStore.setTimeFormat(settings.context, 0);
		}
		else
		{	
		  settings.hourImage.setImageResource(R.drawable.twentyforu);
		  PreferenceStore.setTimeFormat(settings.context, 1); 
		}
		
	}


}
