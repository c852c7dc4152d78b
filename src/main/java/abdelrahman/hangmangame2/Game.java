/*
 * Runs one round of an Arabic-letter hangman game on top of an ad-enabled base activity. onCreate
 * calls PrepareNewGame, which loads hint and score counters from the "mySettings" preferences,
 * picks a random category and word, sets up eight letter slots and wires the letter grid. Each tap
 * either raises Error and advances the hangman picture through ErrorImages, or reveals matching
 * slots through RevelLetter, whose WinArray tally decides a win. Both endings save counters and go
 * through OncCloseAd, which relaunches this screen and opens Result. HintClick spends a stored
 * hint to undo one error.
 */
package abdelrahman.hangmangame2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;
import java.util.Random;

public class Game extends TestingAdmobActivity {
	/**
	 * One entry per grid position, matching Letters; 1 marks a letter already tapped so a second
	 * tap is ignored.
	 */
	int[] CheckedState = new int[28];
	/**
	 * Boxed so it can be shown with toString(); loaded from preferences with a default of 15.
	 */
	Integer Hints;
	/**
	 * Wrong guesses so far; values 0 to 9 pick a hangman picture and reaching 10 ends the round as
	 * a loss.
	 */
	int Error = 0;

	int Wins;
	int Loses;
	int NumberOfPlays;

	
	/**
	 * Grid position i stands for Letters[i]; its order must match the order of the images shown in
	 * the letter grid.
	 */
	String[] Letters = { "خ", "ح", "ج", "ث", "ت", "ب", "ا", "ص", "ش", "س", "ز",
			"ر", "ذ", "د", "ق", "ف", "غ", "ع", "ظ", "ط", "ض", "ي", "و", "ه",
			"ن", "م", "ل", "ك" };
	/**
	 * Drawable ids for the eight word slots, filled from LetterIntoInteger in PrepareNewGame.
	 */
	int[] LettersImages = new int[8];
	ProgressDialog dialog;
	CountDownTimer mCountDown;
	double lat, lon;
	/**
	 * Number of real letters in the chosen word; RevelLetter compares its revealed-slot count
	 * against this.
	 */
	int PointsToWin = 8;
	String WantedWord = "";
	/**
	 * Set to 1 for each slot that has been revealed; RevelLetter sums it to detect a win.
	 */
	int[] WinArray = new int[8];
	/**
	 * Tells OncCloseAd how the round ended: 1 means a loss, any other value (2 is used) a win.
	 */
	int OnCloseAd;
	private String userAgent;
	private MediaPlayer mp;
	String rndWord = "";
	boolean checkAD = false;
	boolean z = false;
	Map<String, String> targetParams;
	boolean doubleBackToExitPressedOnce;
	int AdLoadedCode;
	String interstitialSiteId = "YOUR_SITE_ID";
	String interstitialSiteIdVideo = "YOUR_SITE_ID";
	String partnerId = "YOUR_PARTNER_ID";

	int videoOrInt = 1;
	InterstitialAd AdMobInterstitial;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.game);

		PrepareNewGame();
		SetupAds();
	}

	/**
	 * Shows a modal wait dialog and dismisses it when a two-second countdown finishes.
	 */
	void PleaseWait() {
		dialog = ProgressDialog.show(Game.this, "", getString(R.string.wait),
				true);
		mCountDown = new CountDownTimer(2 * 1000, 1000) {

			@Override
			public void onTick(long arg0) {
			}

			@Override
			public void onFinish() {
				mCountDown.cancel();
				dialog.dismiss();
			}
		}.start();
	}

	/**
	 * Restarts this activity with its own intent and no transition animation, then opens Result
	 * with the outcome and the full word. finish() only schedules teardown, so the code after it
	 * keeps running.
	 */
	void OncCloseAd() {
		if (OnCloseAd == 1) {
			Intent intent = getIntent();
			overridePendingTransition(0, 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			finish();
			overridePendingTransition(0, 0);
			startActivity(intent);
			Intent i = new Intent(this, Result.class);

			i.putExtra("Win", false);
			i.putExtra("WantedWord", WantedWord);
			startActivity(i);
			finish();
		}  
		else {
		
			Intent intent = getIntent();
			overridePendingTransition(0, 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			finish();
			overridePendingTransition(0, 0);
			startActivity(intent);
			Intent i = new Intent(this, Result.class);
			i.putExtra("Win", true);
			i.putExtra("WantedWord", WantedWord);
			startActivity(i);  
		}
	}

	/**
	 * Maps the error count to a hangman image. On some counts it also shakes the hint button;
	 * count 10 is the losing case.
	 */
	private void ErrorImages(int code) {
		ImageView iv = (ImageView) findViewById(R.id.ivHangMan);
		Button btn = (Button) findViewById(R.id.imgHint);
		Animation shake = AnimationUtils.loadAnimation(Game.this, R.anim.shake);
		switch (code) {
		case 0:

			iv.setImageResource(R.drawable.error_00);
			break;
		case 1:

			iv.setImageResource(R.drawable.error_01);
			break;
		case 2:

			iv.setImageResource(R.drawable.error_02);
			break;
		case 3:

			iv.setImageResource(R.drawable.error_03);
			btn.startAnimation(shake);
			break;
		case 4:

			iv.setImageResource(R.drawable.error_04);
			break;
		case 5:

			iv.setImageResource(R.drawable.error_05);
			break;
		case 6:

			iv.setImageResource(R.drawable.error_06);
			btn.startAnimation(shake);
			break;
		case 7:

			iv.setImageResource(R.drawable.error_07);
			btn.startAnimation(shake);
			break;
		case 8:

			iv.setImageResource(R.drawable.error_08);
			btn.startAnimation(shake);
			break;
		case 9:

			iv.setImageResource(R.drawable.error_09);
			btn.startAnimation(shake);
			break;
		// Reports the loss first, then disables the grid and saves Loses and NumberOfPlays
		// incremented from the values loaded at start.
		case 10:
			OnCloseAd = 1;
			OncCloseAd();
			

			iv.setImageResource(R.drawable.error_10);
			GridView gv = (GridView) findViewById(R.id.gvChecks);
			gv.setEnabled(false);

			SharedPreferences settings = getSharedPreferences("mySettings", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("Loses", Loses + 1);
			editor.putInt("NumberOfPlays", NumberOfPlays + 1);
			editor.commit();

			break;

		}

	}

	/**
	 * Pads the letter pieces to exactly eight slots with "*". For example, pieces {a,b,c} give
	 * {a,b,c,*,*,*,*,*}. A word with more than eight pieces would overflow the array and throw.
	 */
	public String[] AddStarsToWord(String[] word) {
		String[] retval = new String[8];
		retval[0] = "*";
		retval[1] = "*";
		retval[2] = "*";
		retval[3] = "*";
		retval[4] = "*";
		retval[5] = "*";
		retval[6] = "*";
		retval[7] = "*";

		for (int i = 0; i < word.length; i++) {
			retval[i] = word[i];
		}

		return retval;
	}

	/**
	 * Hides each slot view whose padded entry is the "*" literal, so only as many slots show as
	 * the word has letters.
	 */
	public void HideStars(String[] word) {

		ImageView iv1 = (ImageView) findViewById(R.id.ivLetter_01);
		ImageView iv2 = (ImageView) findViewById(R.id.ivLetter_02);
		ImageView iv3 = (ImageView) findViewById(R.id.ivLetter_03);
		ImageView iv4 = (ImageView) findViewById(R.id.ivLetter_04);
		ImageView iv5 = (ImageView) findViewById(R.id.ivLetter_05);
		ImageView iv6 = (ImageView) findViewById(R.id.ivLetter_06);
		ImageView iv7 = (ImageView) findViewById(R.id.ivLetter_07);
		ImageView iv8 = (ImageView) findViewById(R.id.ivLetter_08);

		if (word[0] == "*")
			iv1.setVisibility(ImageView.GONE);
		if (word[1] == "*")
			iv2.setVisibility(ImageView.GONE);
		if (word[2] == "*")
			iv3.setVisibility(ImageView.GONE);
		if (word[3] == "*")
			iv4.setVisibility(ImageView.GONE);
		if (word[4] == "*")
			iv5.setVisibility(ImageView.GONE);
		if (word[5] == "*")
			iv6.setVisibility(ImageView.GONE);
		if (word[6] == "*")
			iv7.setVisibility(ImageView.GONE);
		if (word[7] == "*")
			iv8.setVisibility(ImageView.GONE);
	}

	/**
	 * Does nothing when no hints remain or there are no errors to undo. Otherwise it steps the
	 * hangman back one picture, plays a bell, and saves the lowered hint count.
	 */
	public void HintClick(View v) {
		if (Hints == 0)
			return;
		if (Error == 0)
			return;
		Error--;
		ErrorImages(Error);
		Hints -= 1;
		// Releases the previous player before making a new one, so only one MediaPlayer is held at
		// a time.
		if (mp != null)
			mp.release();
		mp = MediaPlayer.create(Game.this, R.raw.bell);
		mp.seekTo(0);
		mp.start();

		Button btn = (Button) findViewById(R.id.imgHint);
		btn.setText(Hints.toString());
		SharedPreferences settings = getSharedPreferences("mySettings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("Hints", Hints);
		editor.commit();

		Animation shake = AnimationUtils.loadAnimation(Game.this, R.anim.shake);
		btn.startAnimation(shake);

	}

	/**
	 * Uses the first letter in this chain that the string contains. A "*" padding slot matches
	 * none of them and keeps the empty drawable.
	 */
	public Integer LetterIntoInteger(String letter) {
		Integer intLetter = R.drawable.empty;
		if (letter.contains("ا"))
			intLetter = R.drawable.letter_01;
		else if (letter.contains("ب"))
			intLetter = R.drawable.letter_02;
		else if (letter.contains("ت"))
			intLetter = R.drawable.letter_03;
		else if (letter.contains("ث"))
			intLetter = R.drawable.letter_04;
		else if (letter.contains("ج"))
			intLetter = R.drawable.letter_05;
		else if (letter.contains("ح"))
			intLetter = R.drawable.letter_06;
		else if (letter.contains("خ"))
			intLetter = R.drawable.letter_07;
		else if (letter.contains("د"))
			intLetter = R.drawable.letter_08;
		else if (letter.contains("ذ"))
			intLetter = R.drawable.letter_09;
		else if (letter.contains("ر"))
			intLetter = R.drawable.letter_10;
		else if (letter.contains("ز"))
			intLetter = R.drawable.letter_11;
		else if (letter.contains("س"))
			intLetter = R.drawable.letter_12;
		else if (letter.contains("ش"))
			intLetter = R.drawable.letter_13;
		else if (letter.contains("ص"))
			intLetter = R.drawable.letter_14;
		else if (letter.contains("ض"))
			intLetter = R.drawable.letter_15;
		else if (letter.contains("ط"))
			intLetter = R.drawable.letter_16;
		else if (letter.contains("ظ"))
			intLetter = R.drawable.letter_17;
		else if (letter.contains("ع"))
			intLetter = R.drawable.letter_18;
		else if (letter.contains("غ"))
			intLetter = R.drawable.letter_19;
		else if (letter.contains("ف"))
			intLetter = R.drawable.letter_20;
		else if (letter.contains("ق"))
			intLetter = R.drawable.letter_21;
		else if (letter.contains("ك"))
			intLetter = R.drawable.letter_22;
		else if (letter.contains("ل"))
			intLetter = R.drawable.letter_23;
		else if (letter.contains("م"))
			intLetter = R.drawable.letter_24;
		else if (letter.contains("ن"))
			intLetter = R.drawable.letter_25;
		else if (letter.contains("ه"))
			intLetter = R.drawable.letter_26;
		else if (letter.contains("و"))
			intLetter = R.drawable.letter_27;
		else if (letter.contains("ي"))
			intLetter = R.drawable.letter_28;
		return intLetter;
	}

	/**
	 * Plays one of five chalk sounds chosen at random, releasing any earlier player first.
	 */
	public void PlaySound() {
		Random rand = new Random();
		switch (rand.nextInt(5)) {
		case 0:
			if (mp != null)
				mp.release();
			mp = MediaPlayer.create(Game.this, R.raw.chalk_01);
			mp.seekTo(0);
			mp.start();
			break;
		case 1:
			if (mp != null)
				mp.release();
			mp = MediaPlayer.create(Game.this, R.raw.chalk_02);
			mp.seekTo(0);
			mp.start();
			break;
		case 2:
			if (mp != null)
				mp.release();
			mp = MediaPlayer.create(Game.this, R.raw.chalk_03);
			mp.seekTo(0);
			mp.start();
			break;
		case 3:
			if (mp != null)
				mp.release();
			mp = MediaPlayer.create(Game.this, R.raw.chalk_04);
			mp.seekTo(0);
			mp.start();
			break;
		case 4:
			if (mp != null)
				mp.release();
			mp = MediaPlayer.create(Game.this, R.raw.chalk_05);
			mp.seekTo(0);
			mp.start();
			break;
		}
	}

	/**
	 * Must run after setContentView because it looks up views from the game layout. It picks one
	 * of ten categories, each with its own word array and category image.
	 */
	public void PrepareNewGame() {
		
		SharedPreferences settings = getSharedPreferences("mySettings", Context.MODE_PRIVATE);
		Hints = settings.getInt("Hints", 15);
		Wins = settings.getInt("Wins", 0);
		Loses = settings.getInt("Loses", 0);
		NumberOfPlays = settings.getInt("NumberOfPlays", 0);

		Button btn = (Button) findViewById(R.id.imgHint);
		btn.setText(Hints.toString());
		Random rand = new Random();
		switch (rand.nextInt(10)) {
		case 0:
			String[] Animals = getResources().getStringArray(R.array.Animals);
			rndWord = Animals[rand.nextInt(Animals.length)];

			ImageView ivc = (ImageView) findViewById(R.id.ivCategory);
			ivc.setImageResource(R.drawable.cat_animals);
			break;

		case 1:
			String[] Countries = getResources().getStringArray(
					R.array.Countries);
			rndWord = Countries[rand.nextInt(Countries.length)];

			ImageView ivc1 = (ImageView) findViewById(R.id.ivCategory);
			ivc1.setImageResource(R.drawable.cat_countries);
			break;

		case 2:
			String[] Fruits = getResources().getStringArray(R.array.Fruits);
			rndWord = Fruits[rand.nextInt(Fruits.length)];

			ImageView ivc2 = (ImageView) findViewById(R.id.ivCategory);
			ivc2.setImageResource(R.drawable.cat_fruits);
			break;

		case 3:
			String[] Boys = getResources().getStringArray(R.array.Boys);
			rndWord = Boys[rand.nextInt(Boys.length)];
			ImageView ivc3 = (ImageView) findViewById(R.id.ivCategory);
			ivc3.setImageResource(R.drawable.cat_boys);
			break;

		case 4:
			String[] Girls = getResources().getStringArray(R.array.Girls);
			rndWord = Girls[rand.nextInt(Girls.length)];

			ImageView ivc4 = (ImageView) findViewById(R.id.ivCategory);
			ivc4.setImageResource(R.drawable.cat_girls);
			break;
		case 5:
			String[] Quran = getResources().getStringArray(R.array.Quran);
			rndWord = Quran[rand.nextInt(Quran.length)];
			ImageView ivc5 = (ImageView) findViewById(R.id.ivCategory);
			ivc5.setImageResource(R.drawable.cat_quran);
			break;
		case 6:
			String[] Saudi_Cities = getResources().getStringArray(
					R.array.Saudi_Cities);
			rndWord = Saudi_Cities[rand.nextInt(Saudi_Cities.length)];
			ImageView ivc6 = (ImageView) findViewById(R.id.ivCategory);
			ivc6.setImageResource(R.drawable.cat_saudi_cities);
			break;
		case 7:
			String[] Jordan_Cities = getResources().getStringArray(
					R.array.Jordan_Cities);
			rndWord = Jordan_Cities[rand.nextInt(Jordan_Cities.length)];
			ImageView ivc7 = (ImageView) findViewById(R.id.ivCategory);
			ivc7.setImageResource(R.drawable.cat_jordanian_cities);
			break;
		case 8:
			String[] Syrian_Cities = getResources().getStringArray(
					R.array.Syrian_Cities);
			rndWord = Syrian_Cities[rand.nextInt(Syrian_Cities.length)];
			ImageView ivc8 = (ImageView) findViewById(R.id.ivCategory);
			ivc8.setImageResource(R.drawable.cat_syrian_cities);
			break;
		case 9:
			String[] Palestine_Cities = getResources().getStringArray(
					R.array.Palestine_Cities);
			rndWord = Palestine_Cities[rand.nextInt(Palestine_Cities.length)];
			ImageView ivc9 = (ImageView) findViewById(R.id.ivCategory);
			ivc9.setImageResource(R.drawable.cat_pal_cities);
			break;
		}

		// Words are stored with "|" between letters, written as a character class so the pipe is
		// taken literally. For example, "a|b|c" gives three pieces and PointsToWin becomes 3.
		String[] wantedArray = rndWord.split("[|]");

		for (int i = 0; i < wantedArray.length; i++) {
			// Joins the pieces without separators to get the plain word shown on the result
			// screen.
			WantedWord += wantedArray[i];
		}

		PointsToWin = wantedArray.length;
		final String[] starredArray = AddStarsToWord(wantedArray);
		HideStars(starredArray);

		for (int i = 0; i < 8; i++) {
			LettersImages[i] = LetterIntoInteger(starredArray[i]);
		}

		GridView gdLetter = (GridView) findViewById(R.id.gvLetters);
		gdLetter.setAdapter(new ImageAdapter(this));

		GridView gv = (GridView) findViewById(R.id.gvChecks);
		gv.setAdapter(new CheckImageAdapter(this));

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(android.widget.AdapterView parent,
					View v, int position, long id) {

				// The first tap on a position marks it and plays a sound. Repeat taps on the same
				// position do nothing.
				if (CheckedState[position] == 0) {
					CheckedState[position] = 1;
					((ImageView) v).setImageResource(R.drawable.check);
					PlaySound();
					// A letter missing from the word counts as an error. Otherwise the matching
					// slots are revealed, and a completed word triggers the win path.
					if (!rndWord.contains(Letters[position])) {
						Error += 1;
						ErrorImages(Error);
					} else {
						for (int i = 0; i < rndWord.length() - 1; i++) {
							if (RevelLetter(Letters[position], starredArray)) {
								ImageView ivhangMan = (ImageView) findViewById(R.id.ivHangMan);
								ivhangMan.setImageResource(R.drawable.win);
								GridView gv = (GridView) findViewById(R.id.gvChecks);
								gv.setEnabled(false);
								OnCloseAd = 2;
								OncCloseAd();
								// A win rewards one extra hint and saves Hints, Wins and
								// NumberOfPlays together in a single commit.
								Hints += 1;
								Button btn = (Button) findViewById(R.id.imgHint);
								btn.setText(Hints.toString());
								SharedPreferences settings = getSharedPreferences(
										"mySettings", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = settings
										.edit();
								editor.putInt("Hints", Hints);
								editor.putInt("Wins", Wins + 1);
								editor.putInt("NumberOfPlays",
										NumberOfPlays + 1);

								editor.commit();

								// Stops revealing again once the win has been recorded.
								break;
							}
						}
					}
				}
			}
		});

	}

	/**
	 * Reveals every slot that contains the letter and marks it in WinArray. It returns true once
	 * the marked count equals PointsToWin. Padding slots never contain a letter, so a four-letter
	 * word wins when the count reaches 4.
	 */
	public boolean RevelLetter(String letter, String[] wantedArray) {

		ImageView iv1 = (ImageView) findViewById(R.id.ivLetter_01);
		ImageView iv2 = (ImageView) findViewById(R.id.ivLetter_02);
		ImageView iv3 = (ImageView) findViewById(R.id.ivLetter_03);
		ImageView iv4 = (ImageView) findViewById(R.id.ivLetter_04);
		ImageView iv5 = (ImageView) findViewById(R.id.ivLetter_05);
		ImageView iv6 = (ImageView) findViewById(R.id.ivLetter_06);
		ImageView iv7 = (ImageView) findViewById(R.id.ivLetter_07);
		ImageView iv8 = (ImageView) findViewById(R.id.ivLetter_08);

		if (wantedArray[0].contains(letter)) {
			iv1.setImageResource(LettersImages[0]);
			WinArray[0] = 1;
		}
		if (wantedArray[1].contains(letter)) {
			iv2.setImageResource(LettersImages[1]);
			WinArray[1] = 1;
		}
		if (wantedArray[2].contains(letter)) {
			iv3.setImageResource(LettersImages[2]);
			WinArray[2] = 1;
		}
		if (wantedArray[3].contains(letter)) {
			iv4.setImageResource(LettersImages[3]);
			WinArray[3] = 1;
		}
		if (wantedArray[4].contains(letter)) {
			iv5.setImageResource(LettersImages[4]);
			WinArray[4] = 1;
		}
		if (wantedArray[5].contains(letter)) {
			iv6.setImageResource(LettersImages[5]);
			WinArray[5] = 1;
		}
		if (wantedArray[6].contains(letter)) {
			iv7.setImageResource(LettersImages[6]);
			WinArray[6] = 1;
		}
		if (wantedArray[7].contains(letter)) {
			iv8.setImageResource(LettersImages[7]);
			WinArray[7] = 1;
		}

		// The sum covers every earlier call as well, because WinArray is never cleared during a
		// round.
		int counter = 0;
		for (int i = 0; i < 8; i++) {
			counter += WinArray[i];
		}
		if (counter == PointsToWin)
			return true;
		else
			return false;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// adView and requestIntervalTimer are inherited from the ad base class and are freed here
		// when the activity is destroyed.
		if (adView != null) {
			adView.destroy();
		}
		if (requestIntervalTimer != null) {
			requestIntervalTimer.cancel();
			requestIntervalTimer.purge();
			requestIntervalTimer = null;
		}
	}

	/**
	 * Releases the sound player so no audio resources stay held while the game is paused.
	 */
	public void onPause() {
		super.onPause();
		if (mp != null)
			mp.release();
	}

	public void onResume() {
		super.onResume();
	}

	public void onStop() {
		super.onStop();
	}

	/**
	 * The first press only warns and arms a flag. A second press within 2000 ms performs the
	 * normal back action.
	 */
	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}

		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();

		// Disarms the flag after two seconds, so a later single press only warns again.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}
}
