/*
 * Launches GameActivity under Robolectric before every test and drives it through the inputs the
 * tests use. Those inputs are Android callbacks (touches, keys, lifecycle and configuration
 * changes) and the static calls handleCommand, handleCommandWithValue, drawToSurface, initAudio,
 * writeAudio and the settings methods. Results are read back from static state that launch resets:
 * the events and callback count in m, the scores in ScoreController, the a_2 parameters, and
 * GameActivity's own static dialogs and views. Posted work on the main looper runs only when a
 * test calls idle or idleFor, so most commands are followed by idle before their effects are
 * checked. Two nested shadows replace the surface holder and the audio track setup, but only for
 * the tests that name them in Config.
 */
package com.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.google.l;
import com.google.m;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Client;
import com.umeng.a.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Arrays;

/** The app launched in Robolectric, driven the way Android and the native engine drive it. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * The Market search link that the publisher page is expected to open, both from the more
	 * command and from menu item 1.
	 */
	private static final String APP_PUB = "market://search?q=pub:Example";

	/**
	 * Made fresh in launch for each test; the controller drives later lifecycle steps and
	 * configuration changes on this same activity.
	 */
	private ActivityController<GameActivity> controller;
	private GameActivity activity;

	@Before
	public void launch() {
		// These lists and static fields keep their values from one test to the next, and the tests
		// read their results from them, so each is emptied or nulled before the activity is built.
		m.events.clear();
		m.callbacks = 0;
		a_2.parameters.clear();
		ScoreController.scores.clear();
		GameActivity.loadingDialog = null;
		GameActivity.adView = null;
		// setup runs create, start, post-create, resume and makes the activity visible, as Android
		// does when it launches it.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		idle();
		// Events recorded during launch are dropped last, so a test's first assertEvents sees only
		// what that test caused.
		m.events.clear();
	}

	/**
	 * Runs whatever the main looper has due within the next 50 ms of its clock; the clock does not
	 * move by itself, so posted and delayed work waits until a test calls this.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/**
	 * Pops the next intent passed to startActivity, or null when none is left, so each call checks
	 * a new one.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Compares the events m recorded, in order, with the given ones and then clears them, so later
	 * checks in the same test see only new events; no arguments checks that nothing was sent.
	 */
	private static void assertEvents(String... events) {
		assertEquals(Arrays.asList(events), m.events);
		m.events.clear();
	}

	/** Sends a touch with one pointer per x, y pair; the pointer ids are their indexes. */
	private boolean touch(int action, int... xy) {
		// Integer division, so an odd trailing value in xy is dropped.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The event has down and event time 0, x and y precision 1, and meta state, buttons,
		// device, edge flags, source and flags all 0; it goes straight to the activity's
		// onTouchEvent, whose result is returned.
		return activity.onTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static KeyView key(int index) {
		// Keys in the order the pad holds them: key(0) sends code 32 and key(1) sends 14, as
		// keypadKeysSendTheirCodes shows.
		return GameActivity.keyPad.keys.get(index);
	}

	private static int[] center(KeyView key) {
		// Midpoint of the key's layout bounds, rounded down by integer division: left 10 and right
		// 71 give x 40.
		return new int[] {(key.getLeft() + key.getRight()) / 2, (key.getTop() + key.getBottom()) / 2};
	}

	private static AlertDialog dialog() {
		// The latest dialog shown; the assertion fails if it was already dismissed, and the cast
		// throws if it is not an AlertDialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return (AlertDialog) dialog;
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void launchBuildsTheScreenAndRunsStartupAfterThreeSeconds() {
		// The launch is expected to have opened a score session.
		assertNotNull(Client.session);
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// Robolectric's screen is 320x470 portrait: the landscape buffer sorts the sides.
		assertSame(GameActivity.renderer.getBuffer(), m.buffer);
		assertEquals(470, m.buffer.getWidth());
		assertEquals(320, m.buffer.getHeight());
		assertEquals(Bitmap.Config.RGB_565, m.buffer.getConfig());
		assertSame(activity.frame, GameActivity.renderer.getParent());
		assertNotNull(GameActivity.keyPad);

		// With MORE_APP_LINK set to airpush, more shows loadingDialog instead of opening a page.
		// Moving the clock 3000 ms past launch lets the delayed startup work run, which is
		// expected to dismiss that dialog and clear the field.
		a_2.parameters.put("MORE_APP_LINK", "airpush");
		GameActivity.handleCommand("more");
		idle();
		Dialog loading = GameActivity.loadingDialog;
		assertTrue(loading.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertFalse(loading.isShowing());
		assertNull(GameActivity.loadingDialog);
	}

	/** Gives SurfaceView a holder whose canvas draws on screen, which Robolectric's has not. */
	@Implements(SurfaceView.class)
	public static class DrawnSurface extends ShadowSurfaceView {
		/**
		 * Read by every canvas the holder hands out; a test sets it before drawing, and while it
		 * is null, building the Canvas in lockCanvas throws.
		 */
		static Bitmap screen;
		/**
		 * Every lockCanvas call returns a new canvas over the whole screen bitmap, whatever dirty
		 * rectangle is asked for, so the activity's drawing lands in pixels the test can read.
		 */
		private final SurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				return new Canvas(screen);
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			// The same holder every time, so the holder the test passes to surfaceCreated is the
			// one the view draws through.
			return holder;
		}
	}

	@Test
	@Config(shadows = DrawnSurface.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawToSurfaceDrawsTheBufferWhileTheSurfaceExists() {
		// Same 470x320 size as the buffer, so a full-size draw covers it; it starts fully
		// transparent, so a pixel of 0 means nothing was drawn.
		DrawnSurface.screen = Bitmap.createBitmap(470, 320, Bitmap.Config.ARGB_8888);
		GameView view = GameActivity.renderer;
		m.buffer.eraseColor(Color.RED);
		GameActivity.drawToSurface(0, 0, 470, 320);
		// Before surfaceCreated nothing reaches the screen.
		assertEquals(0, DrawnSurface.screen.getPixel(10, 10));

		view.surfaceCreated(view.getHolder());
		GameActivity.drawToSurface(0, 0, 470, 320);
		assertEquals(Color.RED, DrawnSurface.screen.getPixel(10, 10));

		// After surfaceDestroyed, drawBuffer reports false and the blue buffer never reaches the
		// screen, which still shows the earlier red.
		view.surfaceDestroyed(view.getHolder());
		m.buffer.eraseColor(Color.BLUE);
		assertFalse(view.drawBuffer(0, 0, 470, 320));
		assertEquals(Color.RED, DrawnSurface.screen.getPixel(10, 10));
	}

	@Test
	public void touchesGoToTheGame() {
		assertTrue(touch(MotionEvent.ACTION_DOWN, 10, 20));
		assertTrue(touch(MotionEvent.ACTION_MOVE, 30, 40));
		assertTrue(touch(MotionEvent.ACTION_UP, 50, 60));
		// A plain touch is consumed and passed on with its coordinates: down arrives as event 1,
		// move as 3 and up as 2.
		assertEvents("1,10,20", "3,30,40", "2,50,60");
	}

	@Test
	public void keypadKeysSendTheirCodes() {
		// The keypad appears only after idle, adding six key views beside the game view, for seven
		// children in the frame.
		GameActivity.handleCommand("showkeypad");
		idle();
		assertEquals(7, activity.frame.getChildCount());
		KeyView center = key(0);
		KeyView left = key(1);
		assertEquals(32, center.keyCode);
		int[] c = center(center);
		int[] l = center(left);

		// A press on a key is sent as two events carrying that key's code, 16 then 18, instead of
		// as touch event 1.
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		assertEvents("4,32,16", "4,32,18");
		// A second pointer on another key, then its release, leaves the first key held.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), c[0], c[1], l[0], l[1]);
		assertEvents("4,14,16", "4,14,18");
		// The up of pointer index 1 releases only the left key, with the single event 17.
		touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), c[0], c[1], l[0], l[1]);
		assertEvents("4,14,17");
		// The center key keeps pointer id 0 of the finger still on it, and the id is reset to -1
		// after the last up.
		assertEquals(0, center.pointerId);
		touch(MotionEvent.ACTION_UP, c[0], c[1]);
		assertEvents("4,32,17");
		assertEquals(-1, center.pointerId);

		// After hidekeypad, only the game view is left and the pad is disabled, so the same spot
		// reaches the game as a plain touch.
		GameActivity.handleCommand("hidekeypad");
		idle();
		assertEquals(1, activity.frame.getChildCount());
		assertFalse(GameActivity.keyPad.enabled);
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		assertEvents("1," + c[0] + "," + c[1]);
	}

	@Test
	public void backSendsTheKeyCodesAndMenuShowsTheOfferWall() {
		// Back is left unconsumed (false) yet still sends three events for key code 4, 16, 18 and
		// 17, from this one call.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEvents("4,4,16", "4,4,18", "4,4,17");
		// Menu is consumed and shows the offer wall.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		// The positive answer leaves the activity running, unlike cancelling the wall that EXIT
		// shows.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesTheGame() {
		// The ad view is attached through the window manager before it is set as adView, which the
		// activity then hides and shows with focus.
		View ad = new View(activity);
		activity.getWindowManager().addView(ad, new WindowManager.LayoutParams());
		GameActivity.adView = ad;
		// Losing focus hides the ad and sends event 5; regaining focus shows it and sends 6.
		controller.windowFocusChanged(false);
		idle();
		assertEquals(View.INVISIBLE, ad.getVisibility());
		controller.windowFocusChanged(true);
		idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEvents("5,0,0", "6,0,0");
		controller.pause().resume().pause().stop().destroy();
		assertEvents("5,0,0", "6,0,0", "5,0,0", "5,0,0", "7,0,0");
		assertNull(GameActivity.adView);
	}

	@Test
	public void windowHidesWhileTheDeviceReportsTheOtherOrientation() {
		// Android marks the resumed activity's window as shown; Robolectric does not.
		ReflectionHelpers.setField(activity, "mVisibleFromServer", true);
		View decor = activity.getWindow().getDecorView();
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		// configurationChange hands the new configuration to the running activity; while landscape
		// is true, a portrait report hides the decor view and a landscape report shows it.
		controller.configurationChange(config);
		assertEquals(View.INVISIBLE, decor.getVisibility());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
		assertEquals(View.VISIBLE, decor.getVisibility());

		// With landscape false the rule flips, so the field decides which orientation shows the
		// window, not a fixed choice.
		activity.landscape = false;
		controller.configurationChange(config);
		assertEquals(View.INVISIBLE, decor.getVisibility());
		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		controller.configurationChange(config);
		assertEquals(View.VISIBLE, decor.getVisibility());
	}

	@Test
	public void scoreboardOpensTheLeaderboard() {
		// The intent is read with no idle in between, so this command starts l directly instead of
		// posting the start.
		GameActivity.handleCommand("Scoreboard");
		assertEquals(l.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void scoreIsSubmittedAndItsLeaderboardButtonOpensTheLeaderboard() {
		// The value is parsed as a number and submitted. Afterwards the pending scoreDialog and
		// score are expected to be back at null and 0, and the result dialog's positive button
		// opens l.
		GameActivity.handleCommandWithValue("score", "12.5");
		idle();
		assertEquals(Arrays.asList(12.5), ScoreController.scores);
		assertNull(GameActivity.scoreDialog);
		// Compared as doubles with tolerance 0, so only exactly 0 passes.
		assertEquals(0, GameActivity.score, 0);
		AlertDialog result = dialog();
		assertTrue(message(result).startsWith("Your Score was submitted"));
		result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(l.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void failedOrUnparsableScores() {
		// A value that does not parse is submitted as 0.0 rather than refused.
		GameActivity.handleCommandWithValue("score", "abc");
		idle();
		assertEquals(Arrays.asList(0.0), ScoreController.scores);

		// Client.session is static and shared with later tests, so finally puts it back even if
		// the command throws.
		Client session = Client.session;
		Client.session = null;
		try {
			GameActivity.handleCommandWithValue("score", "7");
			idle();
		} finally {
			Client.session = session;
		}
		// With no session the submission fails: no score is added, the same fields are cleared as
		// on success, and the dialog shows the failure message.
		assertEquals(Arrays.asList(0.0), ScoreController.scores);
		assertNull(GameActivity.scoreDialog);
		assertEquals(0, GameActivity.score, 0);
		assertEquals("The score could not be submitted.", message(dialog()));
	}

	@Test
	public void moreOpensThePublisherPageOrTheLoadingDialog() {
		// An empty, off or any other value opens the publisher page at once; only airpush, matched
		// here in mixed case, shows the loading dialog instead and starts nothing.
		for (String link : new String[] {"", "off", "other"}) {
			a_2.parameters.put("MORE_APP_LINK", link);
			GameActivity.handleCommand("more");
			idle();
			Intent intent = started();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(APP_PUB, intent.getDataString());
		}
		// None of the three page cases leaves a loading dialog behind.
		assertNull(GameActivity.loadingDialog);
		a_2.parameters.put("MORE_APP_LINK", "AirPush");
		GameActivity.handleCommand("more");
		idle();
		assertNull(started());
		assertTrue(GameActivity.loadingDialog.isShowing());
	}

	@Test
	public void exitFinishesOnAnyAnswerOfTheOfferWall() {
		// EXIT only shows the offer wall at first; cancelling the wall, which answers BACK in the
		// MobileCore these tests run with, is expected to finish the activity.
		GameActivity.handleCommand("EXIT");
		idle();
		assertFalse(activity.isFinishing());
		dialog().cancel();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void soundMutesAndUnmutes() {
		// Mono 16-bit at 22050 Hz with buffer size 4096 is accepted, reported as 1.
		assertEquals(1, GameActivity.initAudio(22050, 1, 16, 4096));
		short[] data = new short[100];
		// Robolectric's track takes no samples, so a write that reaches it reports 0.
		assertEquals(0, GameActivity.writeAudio(data, 100));
		// While sound is off, writeAudio reports the whole count of 100 without the track taking
		// anything, so 100 marks a muted write and 0 one that reached the track. maybe is not
		// taken as true, while True and SOUND in capitals turn sound back on.
		GameActivity.handleCommandWithValue("sound", "false");
		assertEquals(100, GameActivity.writeAudio(data, 100));
		GameActivity.handleCommandWithValue("sound", "maybe");
		assertEquals(100, GameActivity.writeAudio(data, 100));
		GameActivity.handleCommandWithValue("SOUND", "True");
		assertEquals(0, GameActivity.writeAudio(data, 100));
	}

	@Test
	public void adsShowAndHideTheAdView() {
		// With adView still null, ads true must run without failing; the view is set afterwards to
		// check that ads false hides it and ads true shows it.
		GameActivity.handleCommandWithValue("ads", "true");
		idle();
		View ad = new View(activity);
		GameActivity.adView = ad;
		GameActivity.handleCommandWithValue("ads", "false");
		idle();
		assertEquals(View.INVISIBLE, ad.getVisibility());
		GameActivity.handleCommandWithValue("ads", "true");
		idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	@Test
	public void urlOpensTheAddress() {
		// The intent is read without idle, so url starts the activity directly.
		GameActivity.handleCommandWithValue("url", "http://localhost/page");
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/page", intent.getDataString());
	}

	@Test
	public void settingsAreSavedInAPreferencesFilePerKey() {
		// saveSetting reports success as 1. Its first argument names the SharedPreferences file
		// and its second the key, read back here in mode 0 (private). A missing file or key gives
		// the empty string, not null.
		assertEquals(1, GameActivity.saveSetting("game", "best", "42"));
		assertEquals("42", activity.getSharedPreferences("game", 0).getString("best", null));
		assertEquals("42", GameActivity.loadSetting("game", "best"));
		assertEquals("", GameActivity.loadSetting("other", "best"));
		assertEquals("", GameActivity.loadSetting("game", "worst"));
	}

	@Test
	public void audioPlaysAndReportsPlaybackPositions() {
		// Stereo 16-bit at 44100 Hz with buffer size 100 is accepted, and the track is already
		// playing, so initAudio also starts playback.
		assertEquals(1, GameActivity.initAudio(44100, 2, 16, 100));
		// Reads the private field track of GameActivity.audio by reflection.
		AudioTrack track = ReflectionHelpers.getField(GameActivity.audio, "track");
		assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
		// The platform reports a periodic notification (4) and a marker (3) this way.
		for (int what : new int[] {4, 3}) {
			// postEventFromNative is the private static method AudioTrack's native side calls. It
			// finds the track through the weak reference and passes the event on through a
			// handler, which is why idle runs before the count. Each of the two events is expected
			// to reach m.c once, for 2.
			ReflectionHelpers.callStaticMethod(AudioTrack.class, "postEventFromNative",
					ClassParameter.from(Object.class, new WeakReference<AudioTrack>(track)),
					ClassParameter.from(int.class, what), ClassParameter.from(int.class, 0),
					ClassParameter.from(int.class, 0), ClassParameter.from(Object.class, null));
		}
		idle();
		assertEquals(2, m.callbacks);
		// stopAudio is expected to release the track, leaving it uninitialized.
		GameActivity.stopAudio();
		assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
	}

	/** A track that the device fails to set up, as for a rate or buffer that it can't take. */
	@Implements(AudioTrack.class)
	public static class RefusedTrack extends ShadowAudioTrack {
		/**
		 * A non-zero result from native_setup makes AudioTrack treat setup as failed and stay
		 * uninitialized. The parameter list must match native_setup on the SDK level Robolectric
		 * runs, or this method replaces nothing.
		 */
		@Implementation
		@Override
		protected int native_setup(Object track, Object attributes, int[] sampleRate, int channelMask,
				int channelIndexMask, int audioFormat, int buffSizeInBytes, int mode, int[] sessionId,
				Parcel attributionSource, long nativeAudioTrack, boolean offload, int encapsulationMode,
				Object tunerConfiguration, String opPackageName) {
			return -20;
		}
	}

	@Test
	@Config(shadows = RefusedTrack.class)
	public void audioReportsATrackThatFailsToInitialize() {
		// A failed setup is reported as 0, and stopAudio afterwards must not throw.
		assertEquals(0, GameActivity.initAudio(44100, 2, 16, 4096));
		GameActivity.stopAudio();
	}

	@Test
	public void audioRefusesOtherFormatsAndChannelCounts() {
		// 24-bit samples and 6 channels are refused with 0, while 8-bit stereo is accepted.
		assertEquals(0, GameActivity.initAudio(22050, 1, 24, 4096));
		assertEquals(0, GameActivity.initAudio(22050, 6, 16, 4096));
		assertEquals(1, GameActivity.initAudio(22050, 2, 8, 4096));
	}

	@Test
	public void menuItemOneOpensThePublisherPage() {
		// Both item ids are reported as handled, but only id 1 starts an activity.
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(1)));
		assertEquals(APP_PUB, started().getDataString());
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(2)));
		assertNull(started());
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp")
	public void keypadSizesByScreenWidthAndShowsOnce() {
		// Sent twice in two letter cases, yet the frame still gains only six keys, so the pad is
		// added once.
		GameActivity.handleCommand("SHOWKEYPAD");
		GameActivity.handleCommand("showkeypad");
		idle();
		assertEquals(7, activity.frame.getChildCount());
		// At 1280dp width the keys are 150 wide, and the expected margin is written as its sum, 10
		// + 300 + 60 = 370.
		assertEquals(150, key(0).getLayoutParams().width);
		assertEquals(10 + 150 * 2 + 30 * 2, ((android.widget.FrameLayout.LayoutParams) key(0).getLayoutParams()).bottomMargin);
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp")
	public void keypadMiddleTier() {
		GameActivity.handleCommand("showkeypad");
		idle();
		// 800dp width gives 100, between the 150 of 1280dp and the 60 of 240dp.
		assertEquals(100, key(0).getLayoutParams().width);
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp")
	public void keypadSmallestTierAndKeyEdges() {
		GameActivity.handleCommand("showkeypad");
		idle();
		KeyView center = key(0);
		assertEquals(60, center.getLayoutParams().width);
		int[] c = center(center);
		// Exactly on the left edge misses the key and goes to the game.
		touch(MotionEvent.ACTION_DOWN, center.getLeft(), c[1]);
		assertEvents("1," + center.getLeft() + "," + c[1]);
		// One pixel inside the left edge hits the key, so the key's left bound itself is excluded.
		touch(MotionEvent.ACTION_DOWN, center.getLeft() + 1, c[1]);
		assertEvents("4,32,16", "4,32,18");
	}
}
