/*
 * Shows the hangman game's end-of-round screen. onCreate reads a win flag and the target word from
 * the launching intent's extras and displays the word. It then picks a result image and plays one
 * of five randomly chosen win or lose clips. A win also reveals and shakes the hint button and
 * shows a hint message. The mp field holds the MediaPlayer started here, and onDestroy releases
 * it; back presses are swallowed, so Continue, which finishes the activity, is the way out.
 */
package abdelrahman.hangmangame2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class Result extends Activity {

	/**
	 * These default to a loss with an empty word, and they stay that way when the launching intent
	 * carries no extras.
	 */
	boolean Win = false;
	String WantedWord = "";
	Button continueButton;
	Bundle extras;
	private CountDownTimer mCountDown;
	private TextView counterm;
	private MediaPlayer mp;
	
	/**
	 * The View parameter fits a layout onClick binding. It finishes this activity, returning to
	 * whatever started it, with the pending transition set to none.
	 */
	public void Continue(View view) {
		
		Intent intent = getIntent();
		overridePendingTransition(0,0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		
		counterm = (TextView)findViewById(R.id.counterm);
		continueButton = (Button) findViewById(R.id.Continue);
		Button imgHint = (Button)findViewById(R.id.imgHint);
		
		// The hint button starts hidden; only the win branch below makes it visible.
		imgHint.setVisibility(View.INVISIBLE);
		
		Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/a.ttf");
		Typeface daah=Typeface.createFromAsset(getAssets(), "fonts/b.ttf");
		
		
		TextView txt00=(TextView) findViewById(R.id.textView1);
		TextView txt01=(TextView) findViewById(R.id.textView2);
		txt00.setTypeface(tf);
		
		continueButton.setTypeface(daah);
		
		
		txt01.setTypeface(daah);
		
		
		// Nothing in this class shows the counter again, while the continue button is always
		// visible.
		counterm.setVisibility(View.INVISIBLE);
		continueButton.setVisibility(View.VISIBLE);
		
		// Both extras are read only when the intent has a bundle; a missing Win key reads as
		// false, which sends control to the lose branch.
		if(getIntent().getExtras() != null){

		extras = getIntent().getExtras();
		Win = extras.getBoolean("Win");
		WantedWord = extras.getString("WantedWord");

	}				
		TextView txtWated=(TextView) findViewById(R.id.txtWated);
		txtWated.setText(WantedWord);
				
		if(Win){
			
			ImageView imgResult=(ImageView) findViewById(R.id.imgResult);
			imgResult.setImageResource(R.drawable.thankyou);
			
			imgHint.setVisibility(View.VISIBLE);
			
			
			TextView txtHint=(TextView) findViewById(R.id.txtHint);
			txtHint.setText("لقد حصلت علي مساعدة اضافية !");
			txtHint.setTypeface(tf);
			
			
			
			Animation animShake = AnimationUtils.loadAnimation(this,
			R.anim.shake);
			
			imgHint.startAnimation(animShake);
		
			
			// Play one of five win sounds at random
			Random mRandom = new Random();
			// nextInt(5) returns 0..4, one value per case below; for example, 3 plays win_04.
			int result = mRandom.nextInt(5);
			switch(result)
			{
			case 0:
				// Releasing any earlier player before reassigning leaves mp holding a single
				// player, the one onDestroy frees.
				if (mp != null) {
			         mp.release();
			     }
			 	mp = MediaPlayer.create(Result.this, R.raw.win_01);
			 	mp.seekTo(0);
			 	mp.start();
			 	break;
			 	
			case 1:
				if (mp != null) {
			         mp.release();
			     }
			 	mp = MediaPlayer.create(Result.this, R.raw.win_02);
			 	mp.seekTo(0);
			 	mp.start();
			 	break;
			 	
			case 2:
				if (mp != null) {
			         mp.release();
			     }
			 	mp = MediaPlayer.create(Result.this, R.raw.win_03);
			 	mp.seekTo(0);
			 	mp.start();
			 	break;
		
			case 3:
				if (mp != null) {
			         mp.release();
			     }
			 	mp = MediaPlayer.create(Result.this, R.raw.win_04);
			 	mp.seekTo(0);
			 	mp.start();		
			 	break;
			 	
			case 4:
				if (mp != null) {
			         mp.release();
			     }
			 	mp = MediaPlayer.create(Result.this, R.raw.win_05);
			 	mp.seekTo(0);
			 	mp.start();				
				break;
			}	
			
		}
		
		
		else{
			
			ImageView imgResult=(ImageView) findViewById(R.id.imgResult);
			imgResult.setImageResource(R.drawable.goodluck);
			
			// Play one of five lose sounds at random
			Random mRandom = new Random(System.currentTimeMillis());
			int result = mRandom.nextInt(5);
			switch(result)
			{
			case 0:
				if (mp != null) {
			         mp.release();
			     }
			 	mp = MediaPlayer.create(Result.this, R.raw.lose_1);
			 	mp.seekTo(0);
			 	mp.start();
			 	break;
			 	
			case 1:
				if (mp != null) {
			         mp.release();
			     }
			 	mp = MediaPlayer.create(Result.this, R.raw.lose_2);
			 	mp.seekTo(0);
			 	mp.start();
			 	break;
			 	
			case 2:
				if (mp != null) {
			         mp.release();
			     }
			 	mp = MediaPlayer.create(Result.this, R.raw.lose_3);
			 	mp.seekTo(0);
			 	mp.start();
			 	break;
		
			case 3:
				if (mp != null) {
			         mp.release();
			     }
			 	mp = MediaPlayer.create(Result.this, R.raw.lose_4);
			 	mp.seekTo(0);
			 	mp.start();		
			 	break;
			 	
			case 4:
				if (mp != null) {
			         mp.release();
			     }
			 	mp = MediaPlayer.create(Result.this, R.raw.lose_5);
			 	mp.seekTo(0);
			 	mp.start();				
				break;
			}
			
		}		

		
	}

	
	
	// Back is disabled on the result screen
	@Override
	public void onBackPressed() {
		
		
		// Not calling super.onBackPressed() is what keeps the activity open.
		return;   
		
	}
	
	
	@Override
   protected void onDestroy(){
       super.onDestroy();
       // Frees the player started in onCreate so its audio resources are not held after the screen
       // closes.
       if (mp != null)
           mp.release();
   }
	
}
