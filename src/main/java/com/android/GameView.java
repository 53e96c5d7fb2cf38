/*
 * SurfaceView that owns an off-screen bitmap of the given size and format; GameActivity hands that
 * bitmap to m.g, and drawToSurface copies it to the surface through drawBuffer. The ready flag is
 * raised in surfaceCreated and dropped in surfaceDestroyed, so draws made before the surface
 * exists or after it is gone return false.
 */
package com.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	private int width;

	private int height;

	private Bitmap buffer;

	private SurfaceHolder holder;

	private int pixelFormat;

	private  boolean ready = false;

	public GameView(Context context, int width, int height, Bitmap.Config bufferFormat) {
		super(context);
		this.width = width;
		this.height = height;
		this.pixelFormat = PixelFormat.RGB_565;
		this.holder = getHolder();
		this.holder.addCallback(this);
		this.buffer = Bitmap.createBitmap(width, height, bufferFormat);
	}

	public final Bitmap getBuffer() {
		return buffer;
	}

	public final boolean drawBuffer(int x, int y, int width, int height) {
		if(ready) {
			// lockCanvas can return null, for example while the surface is not valid; then nothing
			// is posted and false is returned.
			Canvas canvas = holder.lockCanvas(new Rect(x, y, width, height));
			if(canvas != null) {
				canvas.drawBitmap(buffer, 0.0f, 0.0f, null);
				holder.unlockCanvasAndPost(canvas);
				return true;
			}
		}
		return false;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Sets the surface to RGB_565, the same format GameActivity uses for the back buffer.
		holder.setFormat(pixelFormat);
		ready = true;
		Log.d("GameView", "surfaceCreated: width:" + width + " height:" + height);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Redraws the whole buffer on every change, using the stored view size rather than the new
		// dimensions passed in.
		drawBuffer(0, 0, this.width, this.height);
		Log.d("GameView", "Update: width:" + this.width + " height:" + this.height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		ready = false;
	}
}
