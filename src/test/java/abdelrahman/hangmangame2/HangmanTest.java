/*
 * Drives the app the way a player would, through Robolectric: it opens Home from the launcher
 * intent, clicks play, and builds Game from the intent Home started. Letters are tapped on the
 * check grid. What the screen shows is read back as the resource id each drawable was created
 * from. The hooks in Host fill the shared sounds and players lists, and Played and the Result test
 * read them. Saved progress is read from the same preference file the game writes, and the tests
 * also read Game's Letters, rndWord and Error fields directly.
 */
package abdelrahman.hangmangame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The game played from the launcher icon, as a player taps through it.
 */
@RunWith(RobolectricTestRunner.class)
public class HangmanTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each data source handed to any MediaPlayer, in order, so a test can ask whether a given raw
	 * sound was used.
	 */
	final List<DataSource> sounds = new ArrayList<>();
	final List<ShadowMediaPlayer> players = new ArrayList<>();
	/**
	 * The eight word slots; slot i shows letter i of the word, so a word can hold at most eight
	 * letters.
	 */
	final int[] Slots = { R.id.ivLetter_01, R.id.ivLetter_02, R.id.ivLetter_03, R.id.ivLetter_04,
			R.id.ivLetter_05, R.id.ivLetter_06, R.id.ivLetter_07, R.id.ivLetter_08 };
	/**
	 * Each row pairs a word array with the drawable Game should show as its category icon.
	 */
	final int[][] Categories = { { R.array.Animals, R.drawable.cat_animals },
			{ R.array.Countries, R.drawable.cat_countries }, { R.array.Fruits, R.drawable.cat_fruits },
			{ R.array.Boys, R.drawable.cat_boys }, { R.array.Girls, R.drawable.cat_girls },
			{ R.array.Quran, R.drawable.cat_quran }, { R.array.Saudi_Cities, R.drawable.cat_saudi_cities },
			{ R.array.Jordan_Cities, R.drawable.cat_jordanian_cities },
			{ R.array.Syrian_Cities, R.drawable.cat_syrian_cities },
			{ R.array.Palestine_Cities, R.drawable.cat_pal_cities } };

	/**
	 * Runs before each test, so every player created in it is recorded and reports a 100 ms sound
	 * that needs no preparation time.
	 */
	@Before
	public void Host() {
		// The host's part: Robolectric's MediaPlayer plays only media it is told of.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			sounds.add(ds);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/**
	 * This resolves to the activity the package marks as its launcher; the first test checks that
	 * it is Home.
	 */
	Intent LauncherIntent() {
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	/** Taps the launcher icon, then Home's play button, and starts the Game that Home asked for. */
	Game StartGame() {
		Home home = Robolectric.buildActivity(Home.class, LauncherIntent()).setup().get();
		home.findViewById(R.id.play).performClick();
		Game game = Robolectric.buildActivity(Game.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Idling the main looper runs posted layout work, so both grids have their child cells
		// before a test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	/**
	 * A letter's index in Letters is also its cell in both grids, and the click goes to gvChecks
	 * because that grid lies on top and takes the taps.
	 */
	void Tap(Game game, String letter) {
		int position = Arrays.asList(game.Letters).indexOf(letter);
		GridView gv = game.findViewById(R.id.gvChecks);
		gv.performItemClick(gv.getChildAt(position), position, position);
	}

	List<String> Word(Game game) {
		// rndWord keeps its letters separated by '|'. The bracket makes the bar literal, so
		// "a|b|c" splits into [a, b, c] and not into single characters around empty alternatives.
		return Arrays.asList(game.rndWord.split("[|]"));
	}

	List<String> Wrong(Game game) {
		// A letter counts as right if it occurs anywhere in the joined word string, so this yields
		// only letters that cannot reveal a slot.
		return Arrays.stream(game.Letters).filter(l -> !game.rndWord.contains(l)).collect(Collectors.toList());
	}

	int Shown(View v) {
		Drawable d = ((ImageView) v).getDrawable();
		// An ImageView with no drawable yields 0, which no R.drawable id equals.
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	String Text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Takes several ids because any one of the listed variants counts as the sound being played;
	 * each is matched by its android.resource URI built from the package and raw id.
	 */
	boolean Played(int... ids) {
		for (int id : ids)
			if (sounds.contains(DataSource.toDataSource("android.resource://abdelrahman.hangmangame2/" + id)))
				return true;
		return false;
	}

	SharedPreferences Settings() {
		return app.getSharedPreferences("mySettings", Context.MODE_PRIVATE);
	}

	@Test
	public void TheLauncherOpensHomeWhichSchedulesTheReminderAndOpensGame() {
		Intent launch = LauncherIntent();
		assertEquals(Home.class.getName(), launch.getComponent().getClassName());
		Home home = Robolectric.buildActivity(Home.class, launch).setup().get();
		List<ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
		assertEquals(1, alarms.size());
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());
		home.findViewById(R.id.play).performClick();
		assertEquals(Game.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void TheAlarmRunsMyServiceWhoseNotificationOpensHome() throws Exception {
		Robolectric.buildActivity(Home.class, LauncherIntent()).setup();
		// Firing the alarm's PendingIntent starts myService; handleIntent then runs the service
		// body at once, so its notification can be checked without waiting.
		shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().get(0).operation.send();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(myService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildIntentService(myService.class, started).create().handleIntent();
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("لعبة حبل المشنقة 2", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).length() > 0);
		assertEquals(Home.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void ANewRoundShowsTheHintsItsCategoryASlotPerLetterAndTheGrids() {
		Game game = StartGame();
		assertEquals("15", Text(game, R.id.imgHint));
		int category = 0;
		for (int[] c : Categories)
			if (Shown(game.findViewById(R.id.ivCategory)) == c[1]
					&& Arrays.asList(game.getResources().getStringArray(c[0])).contains(game.rndWord))
				category++;
		assertEquals(1, category);
		for (int i = 0; i < 8; i++)
			assertEquals(i < Word(game).size(), game.findViewById(Slots[i]).getVisibility() == View.VISIBLE);
		GridView letters = game.findViewById(R.id.gvLetters);
		GridView checks = game.findViewById(R.id.gvChecks);
		assertEquals(28, letters.getChildCount());
		assertEquals(28, checks.getChildCount());
		assertEquals(R.drawable.letter_01, Shown(letters.getChildAt(6)));
		assertEquals(R.drawable.letter_28, Shown(letters.getChildAt(21)));
		assertEquals(R.drawable.empty, Shown(checks.getChildAt(21)));
		assertEquals(letters.getChildAt(27).getBottom(), checks.getChildAt(27).getBottom());
	}

	@Test
	public void EveryWordCanBeWon() {
		Game game = StartGame();
		for (int[] c : Categories)
			for (String word : app.getResources().getStringArray(c[0])) {
				List<String> letters = Arrays.asList(word.split("[|]"));
				assertTrue(word, letters.size() >= 2 && letters.size() <= 8);
				assertTrue(word, Arrays.asList(game.Letters).containsAll(letters));
			}
	}

	@Test
	public void AGuessCountsOnceAWrongLetterHangsAndARightOneRevealsEachOfItsSlots() {
		Game game = StartGame();
		String wrong = Wrong(game).get(0);
		Tap(game, wrong);
		GridView letters = game.findViewById(R.id.gvLetters);
		GridView checks = game.findViewById(R.id.gvChecks);
		assertEquals(R.drawable.check, Shown(checks.getChildAt(Arrays.asList(game.Letters).indexOf(wrong))));
		assertTrue(Played(R.raw.chalk_01, R.raw.chalk_02, R.raw.chalk_03, R.raw.chalk_04, R.raw.chalk_05));
		assertEquals(R.drawable.error_01, Shown(game.findViewById(R.id.ivHangMan)));
		Tap(game, wrong);
		assertEquals(1, game.Error);
		String right = Word(game).get(0);
		Tap(game, right);
		assertEquals(1, game.Error);
		int tile = Shown(letters.getChildAt(Arrays.asList(game.Letters).indexOf(right)));
		for (int i = 0; i < Word(game).size(); i++)
			assertEquals(Word(game).get(i).equals(right), Shown(game.findViewById(Slots[i])) == tile);
	}

	@Test
	public void RevealingEveryLetterWinsAHintAndOpensTheThankYouResult() {
		Game game = StartGame();
		// LinkedHashSet taps each distinct letter once in word order, so repeated letters are not
		// tapped twice.
		for (String letter : new LinkedHashSet<>(Word(game)))
			Tap(game, letter);
		assertEquals(R.drawable.win, Shown(game.findViewById(R.id.ivHangMan)));
		assertFalse(game.findViewById(R.id.gvChecks).isEnabled());
		// The win adds one hint to the starting 15 and records one win and one play.
		assertEquals(16, Settings().getInt("Hints", 0));
		assertEquals(1, Settings().getInt("Wins", 0));
		assertEquals(1, Settings().getInt("NumberOfPlays", 0));
		// The game starts its relaunch and then Result on top; Robolectric hands back the last first.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Result.class.getName(), intent.getComponent().getClassName());
		Intent next = shadowOf(game).getNextStartedActivity();
		// The relaunched Game reads the saved count, so its hint button must show 16.
		assertEquals("16", Text(Robolectric.buildActivity(Game.class, next).setup().get(), R.id.imgHint));
		Result result = Robolectric.buildActivity(Result.class, intent).create().get();
		assertEquals(R.drawable.thankyou, Shown(result.findViewById(R.id.imgResult)));
		assertEquals(String.join("", Word(game)), Text(result, R.id.txtWated));
		assertEquals("لقد حصلت علي مساعدة اضافية !", Text(result, R.id.txtHint));
		assertEquals(View.VISIBLE, result.findViewById(R.id.imgHint).getVisibility());
		assertNotNull(result.findViewById(R.id.imgHint).getAnimation());
		assertTrue(Played(R.raw.win_01, R.raw.win_02, R.raw.win_03, R.raw.win_04, R.raw.win_05));
	}

	@Test
	public void TheTenthWrongLetterLosesAndOpensTheGoodLuckResult() {
		Game game = StartGame();
		View hint = game.findViewById(R.id.imgHint);
		for (int i = 0; i < 10; i++) {
			// The check runs before tap i, so the hint button must start animating once three
			// errors have been made, not before.
			assertEquals(i >= 3, hint.getAnimation() != null);
			Tap(game, Wrong(game).get(i));
		}
		// A loss records one lose and one play; unlike the win, Result comes first and the
		// relaunched Game second.
		assertEquals(1, Settings().getInt("Loses", 0));
		assertEquals(1, Settings().getInt("NumberOfPlays", 0));
		Result result = Robolectric.buildActivity(Result.class, shadowOf(game).getNextStartedActivity()).setup().get();
		assertEquals(Game.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.drawable.goodluck, Shown(result.findViewById(R.id.imgResult)));
		assertEquals(String.join("", Word(game)), Text(result, R.id.txtWated));
		assertEquals(View.INVISIBLE, result.findViewById(R.id.imgHint).getVisibility());
		assertTrue(Played(R.raw.lose_1, R.raw.lose_2, R.raw.lose_3, R.raw.lose_4, R.raw.lose_5));
	}

	@Test
	public void AHintTakesOneErrorBackAndWithNoErrorDoesNothing() {
		Game game = StartGame();
		Button hint = game.findViewById(R.id.imgHint);
		hint.performClick();
		assertEquals("15", hint.getText().toString());
		Tap(game, Wrong(game).get(0));
		hint.performClick();
		assertEquals(0, game.Error);
		assertEquals(R.drawable.error_00, Shown(game.findViewById(R.id.ivHangMan)));
		assertEquals("14", hint.getText().toString());
		assertEquals(14, Settings().getInt("Hints", 0));
		assertTrue(Played(R.raw.bell));
	}

	@Test
	public void WithNoHintLeftTheHintButtonDoesNothing() {
		// commit writes at once, so Game reads zero hints when it starts.
		Settings().edit().putInt("Hints", 0).commit();
		Game game = StartGame();
		Tap(game, Wrong(game).get(0));
		game.findViewById(R.id.imgHint).performClick();
		assertEquals(1, game.Error);
		assertFalse(Played(R.raw.bell));
	}

	@Test
	public void ResultWithNoExtrasShowsTheLoseScreenIgnoresBackAndContinueClosesReleasingItsSound() {
		ActivityController<Result> screen = Robolectric.buildActivity(Result.class).setup();
		Result result = screen.get();
		assertEquals(R.drawable.goodluck, Shown(result.findViewById(R.id.imgResult)));
		assertEquals("", Text(result, R.id.txtWated));
		result.onBackPressed();
		assertFalse(result.isFinishing());
		result.findViewById(R.id.Continue).performClick();
		assertTrue(result.isFinishing());
		screen.destroy();
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void BackShowsTheExitNoticeAndASecondBackWithinTwoSecondsLeaves() {
		Game game = StartGame();
		game.onBackPressed();
		assertEquals(game.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		game.onBackPressed();
		assertFalse(game.isFinishing());
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void TheHiddenBannerIsShownAndLoadedOnce() {
		Game game = StartGame();
		assertEquals(View.VISIBLE, game.findViewById(R.id.adView1).getVisibility());
		game.Admob();
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
	}
}
