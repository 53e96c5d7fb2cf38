/*
 * One pad button showing the icon drawable that reports its key code to m.s. onTouchEvent calls
 * setClick, then togglePress, which reads the flag setClick left. A touch down, setClick(true),
 * grows the view by 4 pixels and sends m.s(4, keyCode, 16) and then 18, clearing the flag. A
 * release, setClick(false), shrinks it back and sends 17.
 */
package com.android;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.m;
import com.thinkparlor.skeetshooting.R;

public class KeyView extends FrameLayout{
	
	final KeyPad owner;

	public float downX;
	public float downY;
	private boolean pressed = false;
	public int keyCode = -1;
	public int iconRes = -1;
	public int pointerId = -1;
	
	public KeyView(KeyPad keyPad, Context context, int keycode) {
		super(context);
		owner = keyPad;
		keyCode = keycode;
		
		iconRes = R.drawable.icon;
		
		this.setBackgroundResource(iconRes);
	}

	public final void togglePress() {
		if (pressed) {
			final FrameLayout.LayoutParams lParams = (LayoutParams) getLayoutParams();
			lParams.width += 4;
			lParams.height += 4;
			setLayoutParams(lParams);
			m.s(4, keyCode, 16);
			m.s(4, keyCode, 18);
			pressed = false;
		} else {
			final FrameLayout.LayoutParams lParams = (LayoutParams) getLayoutParams();
			lParams.width -= 4;
			lParams.height -= 4;
			setLayoutParams(lParams);
			m.s(4, keyCode, 17);
			Log.i("key event ", "mKeyCode: KEYUP " + keyCode);
		}
	}

	public void setClick(boolean c) {
		pressed = c;
	}
}
