/*
 * Builds an on-screen pad of six KeyView buttons over the game frame, three stacked at the bottom
 * left and three at the bottom right. show sizes and adds them and fills keys, the list
 * GameActivity.onTouchEvent hit-tests; hide removes them. The enabled flag makes repeated show or
 * hide calls no-ops and tells onTouchEvent whether to check the pad.
 */
package com.android;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public final class KeyPad {
	private KeyView keyLeft;
	private KeyView keyRight;
	private KeyView keyFire;
	private KeyView keyBack;
	private KeyView keyCenter;
	private KeyView keyMenu;
	
	private FrameLayout container;
	
	public boolean enabled = false;
	
	/**
	 * Holds the shown keys in insertion order, empty while hidden; onTouchEvent scans it front to
	 * back.
	 */
	public List<KeyView> keys = new ArrayList<KeyView>();
	
	private int screenWidth;

	public KeyPad(Context context, FrameLayout parentView) {
		container = parentView;
		
		keyLeft = new KeyView(this, context, 14);

		keyRight = new KeyView(this, context, 15);

		keyFire = new KeyView(this, context, 1);

		keyBack = new KeyView(this, context, 2);
		
		keyCenter = new KeyView(this, context, 32);
		
		keyMenu = new KeyView(this, context, 303);
		
		// Display width is read once here; show sizes the keys from it, so a later rotation does
		// not change their size.
		screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
	}
	
	public final void show() {
		if (enabled)
			return;
		
		keys.clear();
		
		final int offsetBottom = 10;
		final int keyWidth;
		int space;
		
		// Key size and gap depend on width: a 1280-wide screen gets 150-pixel keys with 30-pixel
		// gaps, 800 gets 100 and 20, and 320 gets 80 and 10.
		if (screenWidth >= 1280) {
			keyWidth = 150;
			space = 30;
		} else if (screenWidth >= 800) {
			keyWidth = 100;
			space = 20;
		} else if (screenWidth >= 320) {
			keyWidth = 80;
			space = 10;
		} else {
			keyWidth = 60;
			space = 10;
		}
		
		// Each column stacks bottom up with margins of 10, 10+size+gap and 10+2·size+2·gap; with
		// 80-pixel keys and 10-pixel gaps that is 10, 100 and 190.
		container.addView(keyCenter, createLeftParams(keyWidth, keyWidth, offsetBottom + keyWidth * 2 + space * 2));
		keys.add(keyCenter);
		
		container.addView(keyLeft, createLeftParams(keyWidth, keyWidth, offsetBottom + keyWidth * 1 + space));
		keys.add(keyLeft);
		
		container.addView(keyRight, createLeftParams(keyWidth, keyWidth, offsetBottom));
		keys.add(keyRight);

		container.addView(keyMenu, createRightParams(keyWidth, keyWidth, offsetBottom + keyWidth * 2 + space * 2));
		keys.add(keyMenu);
		
		container.addView(keyFire, createRightParams(keyWidth, keyWidth, offsetBottom + keyWidth * 1 + space));
		keys.add(keyFire);

		container.addView(keyBack, createRightParams(keyWidth, keyWidth, offsetBottom));
		keys.add(keyBack);
		
		enabled = true;
	}
	
	private static FrameLayout.LayoutParams createLeftParams(int width, int height, int marginBottom) {
		final int offsetLeft = 10;
		final FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(width, height);
		lParams.leftMargin = offsetLeft;
		lParams.bottomMargin = marginBottom;
		lParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
		return lParams;
	}
	
	private static FrameLayout.LayoutParams createRightParams(int width, int height, int marginBottom) {
		final int offsetRight = 10;
		final FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(width, height);
		lParams.rightMargin = offsetRight;
		lParams.bottomMargin = marginBottom;
		lParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		return lParams;
	}

	public final void hide() {
		if (!enabled)
			return;

		// keys is cleared after the views are removed, so a later show starts from an empty list.
		enabled = false;
		for (int i = 0; i < keys.size(); i++) {
			KeyView view = keys.get(i);
			container.removeView(view);
		}
		keys.clear();
	}
}
