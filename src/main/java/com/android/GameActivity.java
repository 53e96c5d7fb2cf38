/*
 * Hosts the game as one full-screen activity and exposes static entry points (commands, settings,
 * audio and drawing) that work through the static instance, renderer, audio and handler fields.
 * onCreate must run before those entry points, since they dereference these fields: it builds the
 * GameView whose bitmap is handed to m.g, the SoundPlayer and the KeyPad. UI work requested
 * through the entry points is posted as integer codes to GameHandler, while input and lifecycle
 * events are forwarded to m.s. When the on-screen keypad is shown, touches go to it first, and
 * only the ones it does not take reach m.s.
 */
package com.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.m;
import com.ironsource.mobilcore.MobileCore;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;
import com.thinkparlor.skeetshooting.R;
import com.umeng.a.a_2;

public class GameActivity extends Activity
{
	/**
	 * Set in onCreate; the static entry points use it for preferences, dialogs and starting
	 * activities, so they need onCreate to have run.
	 */
	public static GameActivity instance = null;

	public static KeyPad keyPad = null;

    public static GameView renderer = null;

    public static SoundPlayer audio = null;

    /**
     * Picks the requested orientation and which display side counts as width in onCreate, and
     * which orientation onConfigurationChanged treats as visible.
     */
    public boolean landscape = true;

    /**
     * Shown by openMoreApps on its dialog path and dismissed by StartupTask if still set when that
     * task runs.
     */
    public static ProgressDialog loadingDialog = null;

    /**
     * Receives message codes 1 to 7 from the entry points and focus changes; it is created at
     * class initialization, before any activity exists.
     */
    public static Handler handler = new GameHandler();

    /**
     * Set by submitScore; ScoreObserver callbacks act only while it is non-null and clear it
     * afterwards.
     */
    public static ProgressDialog scoreDialog = null;
    /**
     * Written by the score command, read by submitScore, and reset to 0 by ScoreObserver after
     * either outcome.
     */
    public static double score = 0;

    public static String apiKey = "YOUR_API_KEY";

    /**
     * Cleared in onDestroy; handler codes 1 and 2 check it for null, so with no adView the show
     * and hide requests do nothing.
     */
    public static View adView = null;
    
    /**
     * Root layout that holds the GameView and, while the pad is shown, the KeyView buttons.
     */
    public FrameLayout frame = null;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Regaining focus shows adView (code 2), losing it hides it (code 1). A zero delay
        // queues the change instead of running it inline.
        if(hasFocus) {
            // Codes 6 and 5 are the same values that onResume and onPause send to m.s.
            m.s(6, 0, 0);
            handler.sendEmptyMessageDelayed(2, 0);
        } else {
            m.s(5, 0, 0);
            handler.sendEmptyMessageDelayed(1, 0);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDestroy() {
        // Removed through the application WindowManager, then the static is cleared so later
        // handler codes 1 and 2 see null.
        if (adView != null) {
            ((WindowManager) this.getApplicationContext().getSystemService(WINDOW_SERVICE)).removeView(adView);
            adView = null;
        }
        m.s(7, 0, 0);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sends the same code 5 as onPause, after super.onStop.
        m.s(5, 0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The window is hidden while the device reports the other orientation.
        if (landscape) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setVisible(true);
            }
            else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setVisible(false);
            }
        }
        else {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setVisible(true);
            }
            else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setVisible(false);
            }
        }
    }


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		a_2.a();
		a_2.c(this);

        // Set first so the static entry points have an activity to use as soon as anything below
        // can reach them.
        instance = this;
        
        // Window features must be requested before setContentView further down; fullscreen hides
        // the status bar and KEEP_SCREEN_ON stops the display sleeping while this window shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        Display display = getWindowManager().getDefaultDisplay(); 
        DisplayMetrics  dm = new DisplayMetrics(); 
        display.getMetrics(dm);

        int screenWidth, screenHeight;

        // Width and height are taken as the larger and smaller side (the reverse in portrait), so
        // the result does not depend on the orientation at launch; metrics of 480x800 give 800x480
        // when landscape is true.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            screenWidth = Math.max(dm.widthPixels, dm.heightPixels);
            screenHeight = Math.min(dm.widthPixels, dm.heightPixels);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
            screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
        }
        frame = new FrameLayout(this);
        
        int sdk_ver = android.os.Build.VERSION.SDK_INT;

        // Back buffer bitmap is RGB565
        Bitmap.Config desiredFormat = Bitmap.Config.RGB_565;
        
        audio = new SoundPlayer();

        // The renderer must exist before m.g, which receives its bitmap buffer together with the
        // SDK level and the chosen size.
        renderer = new GameView(this, screenWidth, screenHeight, desiredFormat);
        m.g(sdk_ver, screenWidth, screenHeight, renderer.getBuffer(), new m());

        frame.addView(renderer);
        
        setContentView(frame);
        
        // Built after setContentView on the same frame; it adds no views until show is called.
        keyPad = new KeyPad(this, frame);

        // Initializes MobileCore, whose offer wall the menu key and handler code 7 later show.
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);

        // This Handler is bound to the current thread's looper, so StartupTask runs there about
        // 3000 ms later.
        new Handler().postDelayed(new StartupTask(this), 3000L);
    }

    public final void initReceiver() {
        AppReceiver.init();
    }

    public static void clearState() {
    }

    /**
     * Matches case-insensitively. scoreboard opens com.google.l directly, while more, showkeypad,
     * hidekeypad and exit post handler codes 6, 5, 4 and 7 so the work runs on the handler's
     * thread. Unknown commands are only logged, and the result is always 1.
     */
    public static int handleCommand(String command) {
        Log.i("Command", "command = " + command);
        if (command.equalsIgnoreCase("scoreboard")) {
            instance.startActivity(new Intent(instance, com.google.l.class));
        } else if (command.equalsIgnoreCase("more")) {
            if (GameActivity.handler != null) {
                GameActivity.handler.sendEmptyMessageDelayed(6, 0);
            }
        } else if (command.equalsIgnoreCase("showkeypad")) {
        	if (GameActivity.handler != null) {
        		GameActivity.handler.sendEmptyMessageDelayed(5, 0);
        	}
        } else if (command.equalsIgnoreCase("hidekeypad")) {
        	if (GameActivity.handler != null) {
        		GameActivity.handler.sendEmptyMessageDelayed(4, 0);
        	}
        } else if (command.equalsIgnoreCase("exit")) {
        	if (GameActivity.handler != null) {
        		GameActivity.handler.sendEmptyMessageDelayed(7, 0);
        	}
        }
        return 1;
    }

    /**
     * key names the SharedPreferences file and subkey the entry; commit writes synchronously, and
     * the method returns 1 whatever commit reports.
     */
    public static int saveSetting(String key, String subkey, String value) {
        Log.i("SetVar", "key = " + key + " subkey = " + subkey + " value = " + value);
        SharedPreferences shared = instance.getSharedPreferences(key, MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(subkey, value);
        editor.commit();
        return 1;
    }

    /**
     * Commands are matched case-insensitively; every branch, including unknown commands, returns
     * 1.
     */
    public static int handleCommandWithValue(String command, String value) {
        Log.i("Fcommand2_Command", "command = " + command + "value = " + value);
        if (command.equalsIgnoreCase("score")) {
            double d = 0;
            try {
                // A value that is not a number, such as "abc", falls back to 0; "12.5" gives 12.5.
                d = Double.valueOf(value);
            }
            catch (NumberFormatException e) {
                d = 0;
            }

            score = d;

            // Code 3 makes the handler call submitScore, which reads the static score, so the
            // score is stored before posting.
            GameActivity.handler.sendEmptyMessageDelayed(3, 0);
        } else if (command.equalsIgnoreCase("sound")) {
            // Only true or false, in any case, change the mute state; any other value leaves it
            // unchanged.
            if (value.equalsIgnoreCase("true")) {
                audio.unmute();
            } else if (value.equalsIgnoreCase("false")) {
                audio.mute();
            }
        } else if (command.equalsIgnoreCase("ads")) {
        	// "true" shows adView (code 2) and "false" hides it (code 1).
        	if (value.equalsIgnoreCase("true")) {
        		if (GameActivity.handler != null) {
        			GameActivity.handler.sendEmptyMessageDelayed(2, 0);
        		}
        	} else if (value.equalsIgnoreCase("false")) {
        		if (GameActivity.handler != null) {
        			GameActivity.handler.sendEmptyMessageDelayed(1, 0);
        		}
        	}
        } else if (command.equalsIgnoreCase("url")) {
        	// The value goes straight to Uri.parse and is opened with ACTION_VIEW from instance;
        	// if no activity handles the URI, startActivity throws ActivityNotFoundException.
        	Uri uri = Uri.parse(value);
        	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        	instance.startActivity(intent);
        }
        return 1;
    }

    public static String loadSetting(String key, String subkey) {
        Log.i("GetVar", "key = " + key + "subkey = " + subkey);
        SharedPreferences shared = instance.getSharedPreferences(key, MODE_PRIVATE);
        // Returns an empty string when the file or the entry does not exist.
        String value = shared.getString(subkey, "");
        return value;
    }

    public static int writeAudio(short[] data, int len) {
        // Returns SoundPlayer.write's count, which is len unchanged while muted or not playing.
        return audio.write(data, len);
    }

    public static int initAudio(int sampleRate, int channels, int format, int buffSize) {
        // Replaces any previous track; returns 1 when playback started, 0 for an unsupported
        // format or channel count or a failed initialization.
        return audio.start(sampleRate, channels, format, buffSize);
    }

    public static void stopAudio() {
        audio.stop();
    }

    public static void drawToSurface(int x, int y, int width, int height) {
        // Does nothing before onCreate builds the renderer, and drawBuffer itself draws nothing
        // until the surface exists.
        if (GameActivity.renderer != null)
            GameActivity.renderer.drawBuffer(x, y, width, height);
    }

    public static void submitScore() {
    	final Score sc = new Score(score, null);
        final ScoreObserver scoreObserver = new ScoreObserver();
        final ScoreController scoreController = new ScoreController(scoreObserver);
        // Reached through handler code 3; the dialog is stored before submitting so that
        // ScoreObserver finds it and dismisses it on either outcome.
        scoreDialog = ProgressDialog.show(
                GameActivity.instance, "",
                "Submitting your Score...");
        scoreController.submitScore(sc);
    }

    public final void openMoreApps(){
        // The MORE_APP_LINK string picks the action: OFF, empty or any other unmatched value opens
        // the app_pub resource as a link, while the one special literal only shows a
        // non-cancelable loading dialog that StartupTask dismisses if it runs afterwards.
        String adName = a_2.a(this, "MORE_APP_LINK");
        if (adName.equalsIgnoreCase("OFF") || adName.length() == 0) {
        	final Uri uri = Uri.parse(getString(R.string.app_pub));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} else {
			if (adName.equalsIgnoreCase("airpush")) {
                loadingDialog = ProgressDialog.show(
                        GameActivity.this, "Loading...",
                        "Please wait...", true, false);
			} else {
				final Uri uri = Uri.parse(getString(R.string.app_pub));
	            startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		}
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        super.onOptionsItemSelected(item);
        // Item id 1 opens the app_pub link; every item, known or not, reports true.
        switch(item.getItemId())
        {
            case 1:
                final Uri uri = Uri.parse(getString(R.string.app_pub));
                this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }
        return true;
    }

	@Override
	public void onResume() {
        super.onResume();
        a_2.b(this);
        m.s(6, 0, 0);
	}

    @Override
    public void onPause() {
    	super.onPause();
    	a_2.a(this);
        m.s(5, 0, 0);
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Keypad path, only while the pad is shown: a touch it consumes never reaches m.s, and one
    	// it does not take falls through to the game path below.
    	if (keyPad != null && keyPad.enabled) {
    		boolean handled = false;
    		KeyPad pad = keyPad;
    		// The pointer index comes from the action's index bits, so a second finger going down
    		// gives 1; an index at or beyond the pointer count skips the keypad checks.
    		int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    		if (pointerIndex < event.getPointerCount()) {
    			switch (event.getAction() & MotionEvent.ACTION_MASK) {
    				case MotionEvent.ACTION_DOWN:
    				case MotionEvent.ACTION_POINTER_DOWN: {
    					int x = (int) event.getX(pointerIndex);
    					int y = (int) event.getY(pointerIndex);
    					// press the first key under the touch point
    					for (int n = 0; n < pad.keys.size(); n++) {
    						KeyView view = pad.keys.get(n);
    						// Bounds are strict, so a touch exactly on a key's edge pixel does not
    						// hit it; the first key in keys order wins.
    						if (x > view.getLeft() && x < view.getRight() && y > view.getTop()
    								&& y < view.getBottom()) {
    							view.setClick(true);
    							view.downX = x;
    							view.downY = y;
    							// pointerId stores this pointer index, which the POINTER_UP branch
    							// matches against.
    							view.pointerId = pointerIndex;
    							view.togglePress();
    							handled = true;
    							break;
    						}
    					}
    					break;
    				}
    				case MotionEvent.ACTION_UP:
    					// release the first key still held by any pointer
    					for (int n = 0; n < pad.keys.size(); n++) {
    						KeyView view = pad.keys.get(n);
    						if (view.pointerId != -1) {
    							view.setClick(false);
    							view.togglePress();
    							view.pointerId = -1;
    							handled = true;
    							break;
    						}
    					}
    					break;
    				case MotionEvent.ACTION_POINTER_UP:
    					// release the key held by the lifted pointer
    					for (int n = 0; n < pad.keys.size(); n++) {
    						KeyView view = pad.keys.get(n);
    						if (view.pointerId == pointerIndex) {
    							view.setClick(false);
    							view.togglePress();
    							view.pointerId = -1;
    							handled = true;
    							break;
    						}
    					}
    					break;
    				default:
    					break;
    			}
    		}
    		// A handled touch goes to super instead of m.s; unhandled ones, such as moves over the
    		// pad, continue to the game path.
    		if (handled)
    			return super.onTouchEvent(event);
    	}
    	
        // The raw action is compared, so only plain DOWN, MOVE and UP match (codes 1, 3 and 2 with
        // the first pointer's coordinates); pointer down and up events go to super.
        int touchopt = event.getAction();
        int touchx = (int) event.getX();
        int touchy = (int) event.getY();
        if (touchopt == MotionEvent.ACTION_MOVE) {
            m.s(3, touchx, touchy);
            return true;
        }
        if (touchopt == MotionEvent.ACTION_DOWN) {
        	m.s(1, touchx, touchy);
            return true;
        }
        if (touchopt == MotionEvent.ACTION_UP) {
        	m.s(2, touchx, touchy);
            return true;
        }
        
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean retVal = false;
        // Back sends m.s(4, 4, …) with 16, 18 and 17, is not passed to super and returns false;
        // menu opens the offer wall and consumes the key; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	m.s(4, 4, 16);
        	m.s(4, 4, 18);
        	m.s(4, 4, 17);
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            MobileCore.showOfferWall(this, new OfferWallListener(this));
            retVal = true;
        }
        else
        	retVal = super.onKeyDown(keyCode, event);
        
        return retVal;
    }
}
