/*
 * Firebase messaging service that turns the "title" and "body" data entries of each incoming
 * message into a notification that opens MainActivity, and stores each new registration token in
 * AppPreferences. Notifications go out on a "default" channel, which on API 26 and later is
 * created right before posting.
 */
package es.brararex.base.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import es.brararex.app.R;
import es.brararex.app.activities.main.MainActivity;
import es.brararex.app.setup.AppPreferences;

public class MessageReceiver extends FirebaseMessagingService
{
	/**
	 * Fixed ID, so each new notification replaces the one still shown instead of stacking beside
	 * it.
	 */
	private static final int NOTIFICATION_ID = 6578;

	private static final int REQUEST_CODE     = 1;

	@Override
	public void onMessageReceived(RemoteMessage message)
	{
		super.onMessageReceived(message);
		// Only the data payload is read; a missing key yields null for that text.
		showNotifications(message.getData().get("title"), message.getData().get("body"));
	}

	@Override
	public void onNewToken(String token)
	{
		super.onNewToken(token);
		// MainActivity binds the stored token to its topic.
		AppPreferences.setFCMToken(token);
	}

	private void showNotifications(String title, String body)
	{
		Notification notification;

		// With a fixed request code and FLAG_UPDATE_CURRENT, every notification reuses the same
		// PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE, new Intent
				(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

		notification = new NotificationCompat.Builder(this, "default")
				.setContentText(body)
				.setContentTitle(title)
				.setContentIntent(pendingIntent)
				.setSmallIcon(R.drawable.divider8p)
				.build();

		NotificationManager manager = (NotificationManager) getSystemService(Context
				.NOTIFICATION_SERVICE);

		if (manager != null)
		{
			// Channels exist only from API 26; this channel ID must match the one given to the
			// builder above.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				manager.createNotificationChannel(new NotificationChannel("default", getString(R.string.avisos),
						NotificationManager.IMPORTANCE_DEFAULT));
			}
			manager.notify(NOTIFICATION_ID, notification);
		}
	}
}
