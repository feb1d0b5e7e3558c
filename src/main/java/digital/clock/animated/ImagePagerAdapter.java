/*
 * Pager adapter that shows one image resource per page from the given id array. Each page is
 * inflated from a layout and gets a click listener bound to its index and to this adapter. Pages
 * are added to and removed from the container directly, and the page count is the array length.
 */
package digital.clock.animated;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImagePagerAdapter extends PagerAdapter {

    Context context;
    int[] imageIds;
    LayoutInflater inflater;
    final Back_Selection activity;

    public ImagePagerAdapter(Back_Selection activity, Context context, int[] imgs) {
        this.activity = activity;
        this.context = context;
        this.imageIds = imgs;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Looked up again on every instantiate call and kept in a field.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.viewpager_itembg, container, false);

        ImageView flagImageView = (ImageView) view.findViewById(R.id.flag);
        flagImageView.setImageResource(imageIds[position]);

        // Each page gets its own listener tied to its position.
        flagImageView.setOnClickListener(new ImageItemClickListener(this, position));// CALL THE ITEM CLICK LISTENER OBJECT

        // The page must be added here; the pager later matches it back to the returned object
        // through isViewFromObject.
        container.addView(view);

        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity.
        return view == object;
    }

    @Override
    public final int getCount() {
        return imageIds.length;
    }
}
