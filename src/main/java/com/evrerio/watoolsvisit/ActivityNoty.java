package com.evrerio.watoolsvisit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Shown by a periodic job to remind the user after a quiet stretch; every path ends in finish(),
 * so the activity never stays on screen.
 */
public class ActivityNoty extends AppCompatActivity {
   private NotificationManager notifManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noty);

        // check if user dont use my app for the configured minutes ( ex : 30, and user use last time the app in 3:20 then no new visitors in 3:60, we showe him nety)
        // Also if the app bieng in the bacground for that time, maybe some visitors and we not get new visitors
if(GetDuration(Get_Long()) >= Get_int()){
    //user not use the app for at least the configured minutes


    // We also make chek if we showe him notification, not showe him again

    if(!G_boolean("notyisavailbele", false)) {
        // no exiting notification yet, so we make a new one

        createNotification();
    }else{

            // notification already shown, nothing to do

            finish();

        }



}else{
    // user use the app , and no need for remainder him
    finish();
}
    }

    //  We get the time lest added, and we compaire this time with the configured minutes, we showe notification
    private Long Get_Long(){
        // All settings live in the private "alldataformyapp" file; a missing "lest_time_added"
        // reads as 0, which GetDuration turns into a duration of 0 minutes.
        SharedPreferences prefs = getSharedPreferences("alldataformyapp", MODE_PRIVATE);
        //retriving Methode
        return  prefs.getLong("lest_time_added", 0);
    }

    // now we set it, if this notification available now or no, then lates we not get available noty untill we clear it.

    private void S_boolean(String Name,boolean IsAvailble){
        // apply() writes in the background, so a read right after sees the new value in memory
        // even before it reaches disk.
        SharedPreferences prefs = getSharedPreferences("alldataformyapp", MODE_PRIVATE);
        // saving methode
        SharedPreferences.Editor editor= prefs.edit();
        editor.putBoolean(Name,IsAvailble);
        editor.apply();
    }

    /**
     * Reads a flag from the same preferences file; DefValue is returned when the key was never
     * written.
     */
    private boolean G_boolean(String Name,boolean DefValue){
        SharedPreferences prefs = getSharedPreferences("alldataformyapp", MODE_PRIVATE);
        return  prefs.getBoolean(Name, DefValue);
    }
    /**
     * Returns whole minutes since timestamp, accepting seconds or milliseconds. A zero, negative or
     * future stamp gives 0, so no reminder fires.
     */
    private int GetDuration(long timestamp){

        // Values below 10^12 are taken as seconds: 1,600,000,000 becomes 1,600,000,000,000 ms,
        // while real millisecond stamps from recent years are already above 10^12.
        if (timestamp < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            timestamp *= 1000;
        }

        long now = System.currentTimeMillis();
        if (timestamp <= now && timestamp > 0) {

            // Integer division truncates: 119,999 ms gives 1 minute. The string round trip throws
            // if the minute count exceeds the int range.
            return  Integer.valueOf(String.valueOf((now-timestamp)/60000));



        } else {
            return 0;
        }

    }
// the defualt time that we showe a alert, it can be 10, and we change it
    private  int Get_int(){
        // A missing "time_foradd" means 10 minutes of inactivity before the reminder.
        SharedPreferences prefs = getSharedPreferences("alldataformyapp", MODE_PRIVATE);
        //retriving Methode
        return  prefs.getInt("time_foradd", 10);
    }
// ++++++++++++++  Notification Methode  ++++++++++++++++++++
    public void createNotification(){

        //we set the shared for notifcatoon exting or not, for fix
        S_boolean("notyisavailbele",true);

        // The flag is set before anything is built, so if building fails the reminder is still
        // treated as shown and won't be retried until the flag is cleared.
        String NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id);

        // Cached so a second call in the same activity reuses the service.
        if (notifManager == null)
        {
            notifManager =  (NotificationManager)ActivityNoty.this.getSystemService(Context.NOTIFICATION_SERVICE) ;        }

        NotificationCompat.Builder mBuilder=null;

        // From Android O onward a notification needs an existing channel; the channel is made once
        // and later runs reuse it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel notificationChannel = notifManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
            if (notificationChannel == null)
            {
                // A channel's importance and vibration are fixed after it is created; changing
                // these lines has no effect on devices where the channel already exists.
                int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "xxaa", importance);
                notificationChannel.enableVibration(true);  //Set if it is necesssary
                notificationChannel.setVibrationPattern(new long[]{100,200, 300, 400, 500, 400, 300, 200, 400});
                notifManager.createNotificationChannel(notificationChannel);
            }

            //Create notification
            mBuilder = new NotificationCompat.Builder(ActivityNoty.this, NOTIFICATION_CHANNEL_ID);
            Intent intent = new Intent(ActivityNoty.this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking a new
            // copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(ActivityNoty.this, 0 /* Request code */, intent,
                    0 /* can be 0 to FLAG_ONE_SHOT */);
            mBuilder.setContentTitle("You have new visitors, touch for more details")
                    .setSmallIcon(R.drawable.notyicon) //set icon for notification
                    .setContentText(getString(R.string.app_name)+"") //set text of notification
                    .setDefaults(Notification.DEFAULT_ALL) //must requires VIBRATE permission
                    .setAutoCancel(true) //to hide notifcication after people klick on it
                    .setContentIntent(pendingIntent) //intent to start an activity
                    .setTicker("New visitors")
                    .setVibrate(new long[]{100,200, 300, 400, 500, 400, 300, 200, 400});
        }
        else
        {
            // Below O the channel id is ignored and setPriority below decides heads-up display.
            mBuilder = new NotificationCompat.Builder(ActivityNoty.this,NOTIFICATION_CHANNEL_ID);
            Intent intent = new Intent(ActivityNoty.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(ActivityNoty.this, 0 /* Request code */, intent,
                    0 /* can be 0 to FLAG_ONE_SHOT */);

            mBuilder.setContentTitle("You have new visitors, touch for more details")
                    .setSmallIcon(R.drawable.notyicon) //set icon for notification
                    .setContentText(getString(R.string.app_name)+"") //set text of notification
                    .setDefaults(Notification.DEFAULT_ALL) //must requires VIBRATE permission
                    .setAutoCancel(true) //to hide notifcication after
                    .setContentIntent(pendingIntent)
                    .setTicker("New visitors")
                    .setVibrate(new long[]{100,200, 300, 400, 500, 400, 300, 200, 400})
                    .setPriority(Notification.PRIORITY_HIGH); //must give priority to High, Max which will considered as heads-up notification
        }

        Notification notification= mBuilder.build();
        // Fixed id 0: a new reminder replaces the old one rather than adding a second.
        notifManager.notify(0, notification);
        finish();
    }
}
