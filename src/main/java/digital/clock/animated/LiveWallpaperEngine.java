/*
 * Frame loop for the live wallpaper. The engine keeps the latest surface and its size from
 * onSurfaceChanged, and a visibility flag from onVisibilityChanged. Each of these callbacks calls
 * drawFrame, which draws one ClockRenderer frame and posts drawRunner on the main-thread handler
 * to run drawFrame again FRAME_DELAY later. Losing either visibility or the surface ends the
 * chain, because drawFrame returns before posting again. Destroying the surface or the engine also
 * removes any pending run.
 */
package digital.clock.animated;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Draws one ClockRenderer frame after another while the wallpaper is visible and its surface
 * exists; hiding or destroying it stops the frames, showing it again restarts them.
 */
final class LiveWallpaperEngine extends WallpaperService.Engine
{
	/** Delay between two frames, in milliseconds. */
	static final int FRAME_DELAY = 40;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ClockRenderer renderer;
	private final Runnable drawRunner = new Runnable() {
		@Override
		public void run() {
			drawFrame();
		}
	};
	private SurfaceHolder surface;
	private int width;
	private int height;
	private boolean visible;

	/**
	 * The engine is an inner class of WallpaperService, so it must be built with service.super()
	 * on the owning service instance.
	 */
	LiveWallpaperEngine(MyWallpaperService service)
	{
		service.super();
		renderer = new ClockRenderer(service);
	}

	@Override
	public void onVisibilityChanged(boolean visible)
	{
		this.visible = visible;
		drawFrame();
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		super.onSurfaceChanged(holder, format, width, height);
		surface = holder;
		this.width = width;
		this.height = height;
		drawFrame();
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder)
	{
		super.onSurfaceDestroyed(holder);
		surface = null;
		handler.removeCallbacks(drawRunner);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		visible = false;
		handler.removeCallbacks(drawRunner);
	}

	/**
	 * Pending runs are removed first, so a callback that arrives while a run is queued replaces it
	 * rather than starting a second loop beside it.
	 */
	private void drawFrame()
	{
		handler.removeCallbacks(drawRunner);
		if (!visible || surface == null)
			return;
		Canvas canvas = surface.lockCanvas();
		// lockCanvas can return null; no frame is drawn then, but the next attempt is still
		// scheduled.
		if (canvas != null) {
			try {
				// The renderer takes height before width, the reverse of the order in which
				// onSurfaceChanged reports them.
				renderer.drawClock(canvas, height, width);
			} finally {
				// Posting inside finally releases the locked canvas even if drawing throws.
				surface.unlockCanvasAndPost(canvas);
			}
		}
		handler.postDelayed(drawRunner, FRAME_DELAY);
	}
}
