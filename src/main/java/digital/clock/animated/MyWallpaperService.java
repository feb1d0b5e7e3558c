/*
 * Hands the system a new LiveWallpaperEngine each time it asks this wallpaper service for an
 * engine.
 */
package digital.clock.animated;

import android.service.wallpaper.WallpaperService;

public class MyWallpaperService extends WallpaperService
{
   final static String TAG = MyWallpaperService.class.getSimpleName();

   @Override
   public Engine onCreateEngine()
   {
      return new LiveWallpaperEngine(this);
   }
}
