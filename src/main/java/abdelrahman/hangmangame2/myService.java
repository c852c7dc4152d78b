/*
 * Posts one status-bar notification per handled intent; it is titled with the game name and opens
 * Home when tapped. Its text depends on i, so every intent handled by the same service instance
 * shows the same message.
 */
package abdelrahman.hangmangame2;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Random;

/**
 * Simple IntentService which posts a notification on the status bar containing a Pending Intent.
 */
public class myService extends IntentService{

    /**
     * A fixed id makes each notify call update the one existing notification rather than stacking
     * new ones.
     */
    private static final int NOTIF_ID = 1;

    public myService() {
        super("myService");
    }
    /**
     * These are the inclusive bounds for the draw of i below.
     */
    int Low = 1;
    int High = 29;
    Random random = new Random();
    /**
     * Picked once, when the service object is built, not per intent. nextInt(29) + 1 gives 1..29,
     * e.g. nextInt returning 0 gives 1 and 28 gives 29.
     */
    int i = random.nextInt(High - Low + 1) + Low;

    /**
     * Suppresses lint's API-level warning; the SDK check at the end calls build() only on Jelly
     * Bean and later.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onHandleIntent(Intent intent) {
    	
        // Pending Intent that opens the Home activity when the notification is selected
    	Intent intent1 = new Intent(this, Home.class);
    	// With request code 0 and no flags, Android hands back the existing PendingIntent when one
    	// matching this Home intent is already registered.
    	PendingIntent mContentIntent = PendingIntent.getActivity(this, 0,
        		intent1, 0);
          // A small icon is required for the notification to show; the content text is set in the
          // branches below.
          Notification.Builder mBuilder = new Notification.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher_bc)
                        .setContentTitle("لعبة حبل المشنقة 2")
                        .setContentIntent(mContentIntent);
        // i of 1 shows the new-words text, 2..6 the daily-help text and 8..9 the win-streak
        // challenge. 11..29 each show one word riddle.
        if (i == 1){
            mBuilder.setContentText("تم اضافة كلمات جديدة!");
          }
        else if (i > 1 && i < 7){
            mBuilder.setContentText("افتح اللعبة كل يوم لتحصل علي مساعدة جديدة!");
          }
        else if (i > 7 && i < 10){
          mBuilder.setContentText("هل يمكنك تحقيق 100 فوز بدون خسارة؟");
        }
        else if(i == 11) {
          mBuilder.setContentText("جماد من ثلاث حروف ويبدأ بحرف الـ ق؟");}
        else if(i == 12) {
          mBuilder.setContentText("جماد من خمس حروف ويبدأ بحرف الـ ت؟");}
        else if(i == 13) {
          mBuilder.setContentText("وظيفة من خمس حروف وتبدأ بحرف الـ ص؟");}
        else if(i == 14) {
          mBuilder.setContentText("وظيفة من سبع حروف وتبدأ بحرف الـ م؟");}
        else if(i == 15) {
          mBuilder.setContentText("وظيفة من اربع حروف وتنتهي بحرف الـ ر؟");}
        else if(i == 16) {
          mBuilder.setContentText("وظيفة من اربع حروف وتنتهي بحرف الـ ج؟");}
        else if(i == 17) {
          mBuilder.setContentText("اسم بنت يبدأ وينتهي بحرف الـ م؟");}
        else if(i == 18) {
          mBuilder.setContentText("اسم ولد يبدأ وينتهي بحرف الـ د؟");}
        else if(i == 19) {
          mBuilder.setContentText("خضار من حرفين ينتهي بحرف الـ س؟");}
        else if(i == 20) {
          mBuilder.setContentText("خضار من ثلاث حروف ينتهي بحرف الـ ر؟");}
        else if(i == 21) {
          mBuilder.setContentText("حيوان من حرفين ينتهي بحرف الـ ب؟");}
        else if(i == 22) {
          mBuilder.setContentText("حيوان من حرفين يبدأ بحرف الـ ض؟");}
        else if(i == 23) {
          mBuilder.setContentText("دولة من اربع حروف تنتهي بحرف الـ ا؟");}
        else if(i == 24) {
          mBuilder.setContentText("دولة من سبع حروف تبدأ بحرف الـ ك؟");}
        else if(i == 25) {
          mBuilder.setContentText("دولة من ثلاث حروف تنتهي بحرف الـ ر؟");}
        else if(i == 26) {
          mBuilder.setContentText("وظيفة من اربع حروف وتبدأ بحرف الـ و؟");}
        else if(i == 27) {
          mBuilder.setContentText("جماد من خمس حروف ويبدأ بحرف الـ ط؟");}
        else if(i == 28) {
          mBuilder.setContentText("حيوان من ثلاث حروف ينتهي بحرف الـ د؟");}
        else if(i == 29) {
          // The final else below catches i = 7 and i = 10, which no range above covers, and sets
          // new-words text without the exclamation mark.
          mBuilder.setContentText("جماد من تسع حروف ويبدأ بحرف الـ ب؟");}
        else
          mBuilder.setContentText("تم اضافة كلمات جديدة");
          
      NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

          // Before Jelly Bean, where build() does not exist, getNotification produces the
          // notification; from Jelly Bean on, build() is used. Either way the post reuses
          // NOTIF_ID.
          if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
              mNM.notify(NOTIF_ID, mBuilder.getNotification());
          else
              mNM.notify(NOTIF_ID, mBuilder.build());
    }
}
