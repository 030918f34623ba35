/*
 * Turns incoming Firebase data messages about expenses and groups into local notifications, and
 * keeps the device's FCM token in preferences and on the server. Injection in onCreate must run
 * before onMessageReceived or onNewToken, since both read the injected fields. For each message,
 * the expense and group JSON entries are parsed with Gson and a title is chosen from the message
 * action. A PendingIntent to ExpenseActivity or GroupActivity is then built, and showNotification
 * posts everything on channel CHANNEL1 under the fixed id 1, replacing any earlier notification
 * from this service.
 */
package com.elrivio.wally.firebase.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.model.ItemAction
import app.expense.model.Expense
import app.expense.model.Group
import app.viewmodel.UserRepository
import app.session.PrefsStore
import com.google.firebase.messaging.FirebaseMessagingService
import com.elrivio.wally.R
import com.elrivio.wally.ui.ExpenseActivity
import com.elrivio.wally.ui.activity.GroupActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import dagger.android.AndroidInjection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class WallyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Filled by AndroidInjection.inject in onCreate; reading these fields before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferences: PrefsStore
    @Inject
    lateinit var repository: UserRepository

    /**
     * Runs on the main dispatcher and is used only by onNewToken to send the new token.
     */
    val serviceScope: CoroutineScope

    init {
        // Adds a job to the dispatcher's context when it has none
        serviceScope = CoroutineScope(Dispatchers.Main)
    }

    /**
     * Gets called when the service is initialised
     */
    override fun onCreate() {
        super.onCreate()
        // AndroidInjection looks up the service injector from WallyApp, which has an entry for
        // this class, and fills the @Inject fields after super.onCreate has run.
        AndroidInjection.inject(this)
    }

    /**
     * Destroys the service
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Called when data sent via firebase gets received. Shows a notification for the expense or group it contains.
     *
     * @param remoteMessage The received message.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Timber.d("From: ${remoteMessage.from}")

        // Create channels for notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Channel setup runs on every message, but creating a channel whose id already exists
            // does not add a second one. Below Android O, channels do not exist and the builder
            // ignores its channel id.
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel("CHANNEL1", name, importance)

            mChannel.description = description
            val notificationManager = getSystemService(NotificationManager::class.java)
            // getSystemService can return null, hence the safe call.
            notificationManager?.createNotificationChannel(mChannel)
        }

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {

            // The action text is matched against ItemAction names below; a missing or unknown
            // value falls to the else branch, which reports a deletion.
            val stateAction = remoteMessage.data["message"]
            val expenseJson = remoteMessage.data["expense"]
            // Expense and group entries are handled independently, so a message with both posts
            // two notifications, and the second replaces the first under id 1.
            if (expenseJson != null) {

                val myType = object : TypeToken<Expense>() {}.type
                // Malformed JSON makes Gson throw here, and nothing in this method catches it.
                val expense = Gson().fromJson<Expense>(expenseJson, myType)
                // A payload without an amount throws NullPointerException here.
                val amount = expense.amount!!
                val amountFormat = getString(R.string.amount_string)
                val symbol = preferences.getCurrency()?.symbol

                // Formats the amount with ',' grouping and '.' decimals
                val amountText = amount.toString()
                val plainAmount = amountText.replace(",", "")
                // Separators are fixed to ',' and '.', so the amount looks the same whatever the
                // device locale.
                val symbols = DecimalFormatSymbols.getInstance(Locale.getDefault())
                symbols.groupingSeparator = ','
                symbols.decimalSeparator = '.'
                val formattedAmount = if (amountText.isNotEmpty() && amountText != "0" && amountText != "0.0") {
                    DecimalFormat("#,##0.00", symbols).format(plainAmount.toDouble())
                } else {
                    "0.00"
                }

                // Only the creation text carries the formatted amount; the update and delete texts
                // just name the user.
                val added = "${expense.user?.firstName} added " + String.format(amountFormat, symbol, formattedAmount)
                var deleted = "${expense.user?.firstName} deleted expense"
                val updated = "${expense.user?.firstName} updated expense"

                // Name the person who deleted the expense when it is sent
                remoteMessage.data?.let { notification ->
                    notification["person_deleted"]?.let { statusUpdate ->
                        deleted = "$statusUpdate deleted expense"
                    }
                }
                // Create and update open the expense with the deleted flag off, while every other
                // action uses the delete text and passes true.
                when (stateAction) {
                    ItemAction.create.name -> showNotification(added, expense.text, expensePendingIntent(expense, false))
                    ItemAction.update.name -> showNotification(updated, expense.text, expensePendingIntent(expense, false))
                    else -> showNotification(deleted, expense.text, expensePendingIntent(expense, true))
                }
            }

            val groupJson = remoteMessage.data["group"]
            if (groupJson != null) {

                val myType = object : TypeToken<Group>() {}.type
                val group = Gson().fromJson<Group>(groupJson, myType)
                val created = "${group.createdBy?.firstName} created group"
                val deleted = "${group.createdBy?.firstName} deleted group"
                val updated = "${group.createdBy?.firstName} updated group"
                var left = "${group.createdBy?.firstName} left the group"

                // When person_left is sent, it replaces the creator's name in the leave text.
                remoteMessage.data?.let { notification ->
                    notification["person_left"]?.let { statusUpdate ->
                        left = "$statusUpdate left the group"
                    }
                }

                // A deleted group gets no PendingIntent, so tapping its notification opens
                // nothing.
                when (stateAction) {
                    ItemAction.create.name -> showNotification(created, group.name, groupPendingIntent(this, group, false))
                    ItemAction.update.name -> showNotification(updated, group.name, groupPendingIntent(this, group, false))
                    ItemAction.left.name -> showNotification(left, group.name, groupPendingIntent(this, group, false))
                    else -> showNotification(deleted, group.name, null)
                }
            }
        }
    }

    /**
     * Handles the token for firebase messaging. This is called whenever a new token is generated.
     *
     * @param fcmToken The device token.
     */
    override fun onNewToken(fcmToken: String) {

        Timber.d("FCM Token received")
        // The token is written into both the stored user object and a separate prefs key, then
        // sent to the server when the user has a phone number; with no stored user, nothing is
        // saved.
        if (null != preferences.getUserData()) {

            val user = preferences.getUserData()
            if (user != null) {
                user.setToken(fcmToken)
                preferences.saveUserData(user)
                // apply writes the key asynchronously, so this callback is not blocked.
                val editor = preferences.prefs.edit()
                editor.putString(preferences.fcmTokenKey, fcmToken)
                editor.apply()
                // await suspends the coroutine on the main dispatcher instead of blocking, and its
                // result is not used.
                user.phoneNumber?.let { phoneNumber ->
                    serviceScope.launch { repository.updateFcmToken(phoneNumber, fcmToken).await() }
                }
            }
        }
    }

    /**
     * Method that intents to [ExpenseActivity]
     *
     * @param expense The expense to show.
     * @param expenseDeleted Whether the expense was deleted.
     * @return Returns the pending intent
     */
    fun expensePendingIntent(expense: Expense, expenseDeleted: Boolean): PendingIntent? {

        // Intents to ExpenseActivity differ only in their extras, which PendingIntent matching
        // ignores, so request codes 0 and 1 keep the deleted case apart from the others; within
        // each case, FLAG_UPDATE_CURRENT puts the newest extras into the existing PendingIntent.
        val intent = Intent(this, ExpenseActivity::class.java)
        intent.putExtra("INTENT_EXPENSE", expense)
        intent.putExtra("INTENT_EXPENSE_DELETED", expenseDeleted)
        if (expenseDeleted) {
            return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Method that intents to [GroupActivity]
     *
     * @param service
     * @param group
     * @param groupUpdated
     * @return Returns the pending intent
     */
    fun groupPendingIntent(service: WallyFirebaseMessagingService, group: Group, groupUpdated: Boolean): PendingIntent {
        // NEW_TASK is set because a service has no task of its own in which to start an activity.
        val intentGroup = Intent(service, GroupActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("INTENT_GROUP", group)
        }
        // Request code 0 is also used for the deleted-expense intent, but the target class
        // differs, so the two PendingIntents stay separate.
        return PendingIntent.getActivity(service, 0, intentGroup, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Shows a notification with the given texts.
     *
     * @param title The notification title.
     * @param message The notification text.
     * @param intent The intent opened on click.
     */
    fun showNotification(title: String, message: String?, intent: PendingIntent?) {

        // The channel id must equal the one created in onMessageReceived for the notification to
        // show on Android O and later.
        val builder = NotificationCompat.Builder(this, "CHANNEL1")
        builder.setSmallIcon(R.drawable.ic_stat_ic_logo)
        builder.setContentText(message)
        builder.setContentTitle(title)
        builder.setContentIntent(intent)
        builder.setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(this)
        val notification = builder.build()
        notificationManager.notify(1, notification)
    }
}
