package digital.clock.animated;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Colour picker opened from both swatches of the settings screen. A tapped colour goes to the ring
 * (color1) when tempu is 1, else to the text (color), and the picker closes.
 */
public class ColorPickerActivity extends Activity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.colorpicker);
		LinearLayout swatches = (LinearLayout) findViewById(R.id.swatches);
		TypedArray colors = getResources().obtainTypedArray(R.array.swatch_colors);
		for (int i = 0; i < colors.length(); i++) {
			int color = colors.getColor(i, 0);
			View swatch = new View(this);
			swatch.setBackgroundColor(color);
			swatch.setTag(color);
			swatch.setOnClickListener(this);
			swatches.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		}
		colors.recycle();
	}

	@Override
	public void onClick(View swatch)
	{
		int color = (Integer) swatch.getTag();
		if (PreferenceStore.getPickerTarget(this) == 1)
			PreferenceStore.setColor1(this, color);
		else
			PreferenceStore.setColor(this, color);
		finish();
	}
}
