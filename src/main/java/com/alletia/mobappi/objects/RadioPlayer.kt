/*
 * Streams one fixed radio URL through a single lazily created MediaPlayer and keeps a notification
 * in step with it. The companion functions are the entry points and delegate to one shared
 * instance. Starting or pausing reposts the notification, whose button sends a start or stop
 * intent to RadioService, which calls back into the companion. After a successful start or stop,
 * the one optional listener receives the new playing state. Volume is held as a 0–100 percent
 * value and applied to the player scaled to 0..1.
 */
package com.alletia.mobappi.objects

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_LOW
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.alletia.mobappi.R
import com.alletia.mobappi.objects.MobappiApplication.Companion.app
import com.alletia.mobappi.activities.RadioActivity
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog

private const val NOTIFICATION_ID = 61561
private const val NOTIFICATION_CHANNEL_ID = "radio"

class RadioPlayer {

    /**
     * Only one listener is held, so registering a new one replaces the previous one.
     */
    private var listener: ((Boolean) -> Unit)? = null

    /**
     * MediaPlayer.create can return null; then every player call is skipped and isWorking reports
     * false. The stored percent is applied at creation, e.g. 100f becomes 1.0 on both channels.
     */
    private val player by lazy {
        MediaPlayer.create(app, Uri.parse("https://radio.cdnmedia.tv/radio/8010/radiollanca"))
            ?.apply { setVolume(volume / 100f, volume / 100f) }
    }

    private val notificationManager by lazy {
        NotificationManagerCompat.from(app).also {
            // On API 26+ the low-importance channel is created only if it is not registered yet,
            // and it must exist before notify is called with its id.
            if (SDK_INT >= O && it.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                dlog("Creating notification channel: $NOTIFICATION_CHANNEL_ID", "RadioPlayer")
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "Ràdio Llançà",
                    IMPORTANCE_LOW
                ).apply {
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                }.also { channel ->
                    it.createNotificationChannel(channel)
                }
            }
        }
    }

    /**
     * Percent value, 100 by default; setVolume(40) stores 40f and sets 0.4 on both channels.
     * Without a player the value is only stored.
     */
    private var volume = 100f
    fun setVolume(vol: Int) {
        volume = vol.toFloat()
        player?.setVolume(volume / 100f, volume / 100f)
    }

    private fun start() {
        try {
            // Without a player this returns before the notification is posted or the listener is
            // told.
            player?.start() ?: return
            showNotification()
            listener?.invoke(true)
        } catch (e: Exception) {
            elog(e, "RadioPlayer")
        }
    }

    private fun stop(hideNotification: Boolean = false) {
        try {
            player?.pause()
            // true removes the notification. Otherwise it is reposted so it shows the play button
            // and is no longer ongoing.
            if (hideNotification) {
                notificationManager.cancel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID)
            } else {
                showNotification()
            }
            listener?.invoke(false)
        } catch (e: Exception) {
            elog(e, "RadioPlayer")
        }
    }

    private fun showNotification() {
        notificationManager.notify(NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID, createNotification())
    }

    /**
     * Reads the current playing state, so it must be built after start or pause to show the right
     * button and ongoing flag.
     */
    private fun createNotification(): Notification {
        val mBuilder = if (SDK_INT >= O) {
            NotificationCompat.Builder(app, NOTIFICATION_CHANNEL_ID)
        } else {
            NotificationCompat.Builder(app)
        }
        // Tapping the notification body opens RadioActivity.
        mBuilder.setContentIntent(PendingIntent.getActivity(app, 0, Intent(app, RadioActivity::class.java), 0))
        val rv = RemoteViews(app.packageName, R.layout.notification_radio)
        rv.setTextViewText(R.id.title, "Ràdio Llançà")
        rv.setTextViewText(R.id.subtitle, "90.0 FM")
        rv.setImageViewResource(R.id.play, if (player?.isPlaying == true) R.drawable.radio_pause else R.drawable.radio_play)
        // The play button stops the radio while playing and starts it otherwise
        rv.setOnClickPendingIntent(R.id.play, (player?.isPlaying == true).let {
            if (it) {
                PendingIntent.getService(
                    app, 0,
                    Intent(app, RadioService::class.java).apply { action = ACTION_STOP },
                    0
                )
            } else {
                PendingIntent.getService(
                    app, 0,
                    Intent(app, RadioService::class.java).apply { action = ACTION_START },
                    0
                )
            }
        }
        )
        mBuilder.setContentTitle("Ràdio Llançà")
        mBuilder.setContentText("90.0 FM")
        mBuilder.setCustomContentView(rv)
        mBuilder.setSmallIcon(R.drawable.ic_notification)
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(app.resources, R.drawable.radio_logo))
        mBuilder.setWhen(System.currentTimeMillis())
        mBuilder.setAutoCancel(false)
        // Ongoing only while playing, so a paused notification can be swiped away.
        mBuilder.setOngoing(player?.isPlaying == true)
        mBuilder.setOnlyAlertOnce(true)
        return mBuilder.build()
    }


    companion object{
        /**
         * The single shared instance, created on the first companion call.
         */
        private val instance: RadioPlayer by lazy { RadioPlayer() }

        fun removeNotification() {
            instance.notificationManager.cancel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID)
        }

        fun start() {
            instance.start()
        }

        /**
         * Pauses but keeps the notification, now showing the play button.
         */
        fun stop() {
            instance.stop()
        }

        fun setVolume(vol: Int) {
            instance.setVolume(vol)
        }

        fun getVolume() = instance.volume.toInt()

        fun isPlaying() = (instance.player?.isPlaying ?: false)

        fun isWorking() = instance.player != null

        /**
         * Returns the resulting state. Pausing through this path also removes the notification.
         */
        fun toggle(): Boolean {
            return if (instance.player?.isPlaying == true) {
                instance.stop(true)
                false
            } else {
                instance.start()
                true
            }
        }

        /**
         * Register a new listener to changes in the player state.
         * To avoid memory leaks, unregister it when unneeded
         */
        fun registerListener(newListener: (Boolean) -> Unit) {
            instance.listener = newListener
            // Invoked at once with the current state, so the caller can sync without waiting for a
            // change.
            newListener(instance.player?.isPlaying ?: false)
        }

        /**
         * Unregister the listener to avoid memory leaks
         */
        fun unregisterListener() {
            instance.listener = null
        }
    }

}
