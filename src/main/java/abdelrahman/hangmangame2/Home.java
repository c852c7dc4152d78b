package abdelrahman.hangmangame2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen. Its play button opens Game, and it sets myService going once a day.
 */
public class Home extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		// Request code 0 and no flags, as myService passes them: each start replaces the one alarm.
		PendingIntent mServiceIntent = PendingIntent.getService(this, 0,
				new Intent(this, myService.class), 0);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis()
				+ AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, mServiceIntent);
	}

	public void Play(View view) {
		startActivity(new Intent(this, Game.class));
	}
}
