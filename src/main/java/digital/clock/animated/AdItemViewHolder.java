/*
 * Caches one grid cell's icon and name views in its tag.
 */
package digital.clock.animated;

import android.widget.ImageView;
import android.widget.TextView;

final class AdItemViewHolder {
	ImageView icon;

	TextView name;
}
